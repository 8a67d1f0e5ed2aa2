/*
 * Plays a list of audio tracks through one current MediaPlayer, switching tracks by building and
 * preparing a fresh player and then releasing the old one. songPosition indexes musicList; the
 * next and previous methods move it, or pick a random index when shuffleSongs is set, before
 * loading that path. When any player finishes, invokeOnSongCompletion runs, so the caller decides
 * what plays next. Seek bar progress comes from a Timer task that posts the position to the main
 * thread each second. startTimer must run before scheduling, and loading a track cancels the
 * timer.
 */
package com.example.volumebooster.mediaplayer

import android.media.AudioAttributes
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.widget.SeekBar
import androidx.core.content.ContextCompat
import com.example.volumebooster.data.models.Music
import com.example.volumebooster.ui.service.MusicPlayerService
import java.util.Random
import java.util.Timer
import java.util.TimerTask

/**
 * Owns one current MediaPlayer at a time. Each track gets a new player, the previous one is
 * released, and every player built here reports completion to this holder.
 */
class MediaPlayerHolder : MediaPlayer.OnCompletionListener {

    private lateinit var mPlayerService: MusicPlayerService
    private var mediaPlayer = MediaPlayer()
    private var mAudioManager: AudioManager? = null
    private var timer = Timer()
    /**
     * -1 means no track chosen yet, so the first playNextSong call moves it to index 0.
     */
    var songPosition = -1
    var musicList: List<Music> = ArrayList()
    var shuffleSongs = false
    var repeatCurrentSong = false
    var invokeOnSongCompletion: (() -> Unit)? = null
    var speedIndex = 0

    /**
     * Replaces the mediaPlayer field with a new, unprepared player, so tracks still have to be
     * loaded through initMediaPlayer.
     */
    fun setMusicService(playerService: MusicPlayerService) {
        mediaPlayer = MediaPlayer()
        mPlayerService = playerService
        mAudioManager = ContextCompat.getSystemService(mPlayerService, AudioManager::class.java)
    }

    fun initMediaPlayer(path: String) {
        // The seek bar timer tracks the previous player, which is released below.
        cancelTimer()
        val player = MediaPlayer()
        player.setAudioAttributes(
            AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .build()
        )
        player.setOnCompletionListener(this)
        try {
            player.setDataSource(path)
            // prepare() is synchronous and blocks the calling thread until the source is ready.
            player.prepare()
        } catch (e: Exception) {
            player.release()
            throw e
        }
        player.start()
        // The field is replaced only after start() returns, so if setDataSource or prepare throws,
        // the previous player stays current; otherwise it is released.
        mediaPlayer.release()
        mediaPlayer = player
    }

    fun isMediaPlaying() = mediaPlayer.isPlaying

    fun getMediaDuration() = mediaPlayer.duration

    fun getCurrentPosition() = mediaPlayer.currentPosition

    fun getPlayer() = mediaPlayer

    fun stopAndReInitPlayer(path: String) {
        stopMediaPlayer()
        initMediaPlayer(path)
    }

    /**
     * The current playbackParams are read, changed and written back; an IllegalStateException is
     * only logged, and the speed stays as it was.
     */
    fun setMediaPlayerSpeed(speed: Float) {
        try {
            mediaPlayer.playbackParams.also {
                it.setSpeed(speed)
                mediaPlayer.playbackParams = it
            }

        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
    }

    /**
     * With size 3, position 1 plays index 2 and position 2 wraps to 0. An empty musicList makes
     * nextInt or the index throw.
     */
    fun playNextSong() {
        if (shuffleSongs) songPosition = Random().nextInt(musicList.size)
        if (songPosition < musicList.size - 1) {
            stopAndReInitPlayer(musicList[++songPosition].songPath)
        } else {
            songPosition = 0
            stopAndReInitPlayer(musicList[songPosition].songPath)
        }
    }

    /**
     * At position 0 without shuffle, nothing is loaded and the current track keeps playing.
     */
    fun playPreviousSong() {
        if (shuffleSongs) songPosition = Random().nextInt(musicList.size)
        if (songPosition > 0) {
            stopAndReInitPlayer(musicList[--songPosition].songPath)
        }
    }

    fun startMediaPlayer() {
        try {
            mediaPlayer.start()
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
    }

    /**
     * This pauses rather than stops, so the player stays prepared until initMediaPlayer releases
     * it.
     */
    fun stopMediaPlayer() {
        try {
            mediaPlayer.pause()
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
    }

    fun startTimer() {
        // A cancelled Timer cannot schedule again, so call this before updateSeekbarEverySecond.
        // The timer it replaces is cancelled, so only one timer runs.
        timer.cancel()
        timer = Timer()
    }

    fun updateSeekbarEverySecond(seekBar: SeekBar) {
        // The task captures the player that is current now, so it must be rescheduled after each
        // track change. It runs at once, then every 1000 ms.
        timer.scheduleAtFixedRate(ProgressUpdate(mediaPlayer, seekBar), 0, 1000)
    }

    fun cancelTimer() {
        timer.cancel()
    }

    /**
     * Calls through the holder fail until initMediaPlayer or setMusicService sets a new player.
     */
    fun releaseMediaPlayer() {
        mediaPlayer.release()
    }

    override fun onCompletion(player: MediaPlayer?) {
        invokeOnSongCompletion?.invoke()
    }

    /**
     * run() executes on the Timer's background thread, so progress is handed to a main-looper
     * Handler and the SeekBar is only touched there.
     */
    class ProgressUpdate(
        private val mediaPlayer: MediaPlayer?,
        private val seekBar: SeekBar,
    ) : TimerTask() {

        private val mHandler: Handler = object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                seekBar.progress = msg.arg1
            }
        }

        override fun run() {
            // While paused, no message is sent, so the bar keeps its last value.
            if (mediaPlayer != null && mediaPlayer.isPlaying) {
                val msg = Message()
                // The position is in milliseconds, the same unit as getMediaDuration.
                msg.arg1 = mediaPlayer.currentPosition
                mHandler.sendMessage(msg)
            }
        }

    }
}
