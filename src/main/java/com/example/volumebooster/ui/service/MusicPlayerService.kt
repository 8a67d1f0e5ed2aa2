/*
 * Runs music playback as a started foreground service and keeps its notification in step with a
 * shared MediaPlayerHolder. Commands arrive in two ways: intents whose actions handleIntentActions
 * dispatches, and media button intents that MediaButtonReceiver hands to the MediaSessionCompat
 * callback built in onCreate. Each play-state change is also announced through
 * LocalBroadcastManager so other screens can follow it. Audio focus changes are mapped to
 * ServiceConstants states and applied by configurePlayerState. The static
 * ServiceConstants.isServiceRunning flag is set in onStartCommand, cleared in onDestroy, and gates
 * stopMediaPlayerService.
 */
package com.example.volumebooster.ui.service

import android.app.Service
import android.content.Intent
import android.media.AudioManager
import android.os.IBinder
import android.support.v4.media.session.MediaSessionCompat
import android.util.Log
import android.view.KeyEvent

import androidx.core.app.ServiceCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.media.session.MediaButtonReceiver

import com.example.volumebooster.mediaplayer.MediaPlayerHolder
import com.example.volumebooster.shared.utils.ServiceConstants
import com.example.volumebooster.viewmodel.VolumeBoosterViewModel

import org.koin.android.ext.android.inject

class MusicPlayerService : Service(), AudioManager.OnAudioFocusChangeListener {

    /**
     * Holds a ServiceConstants focus state once onAudioFocusChange has run, and an unknown focus
     * code leaves it unchanged.
     */
    private var mCurrentAudioFocusState = AudioManager.AUDIOFOCUS_NONE
    /**
     * Set in the transient-loss path to whether playback was running when focus went away.
     */
    private var playingFocusLost = false
    private lateinit var musicPlayerNotification: MusicPlayerNotification
    private var localBroadcastManager: LocalBroadcastManager? = null
    private val mediaPlayerHolder by inject<MediaPlayerHolder>()
    private val volumeViewModel by inject<VolumeBoosterViewModel>()
    private var sessionCompat: MediaSessionCompat? = null
    /**
     * Lazy, so the system service is looked up only on first use, which comes after the service
     * has a context.
     */
    private val audioManager by lazy { getSystemService(AUDIO_SERVICE) as AudioManager }


    // Service lifecycle methods
    override fun onCreate() {
        super.onCreate()
        localBroadcastManager = LocalBroadcastManager.getInstance(this)

        // The session lives from onCreate until onDestroy releases it. onStartCommand uses it with
        // !!, relying on onCreate having run first, which the Service lifecycle ensures.
        sessionCompat = MediaSessionCompat(this, "ServiceMusic").apply {
            setCallback(object : MediaSessionCompat.Callback() {
                override fun onPlay() {
                    mediaPlayerHolder.startMediaPlayer()
                }

                override fun onPause() {
                    Log.e("TAG", "onPause: ")
                    mediaPlayerHolder.stopMediaPlayer()
                }

                override fun onStop() {
                    mediaPlayerHolder.stopMediaPlayer()
                }

                override fun onSkipToNext() {
                    mediaPlayerHolder.playNextSong()
                }

                override fun onSkipToPrevious() {
                    mediaPlayerHolder.playPreviousSong()
                }

                // Only ACTION_DOWN events act, so one press toggles once rather than once on
                // key-down and again on key-up. Returning true marks every media button intent as
                // handled, including key-up and unlisted keys. Example: a headset hook press while
                // playing calls onPause, which stops the player.
                override fun onMediaButtonEvent(mediaButtonEvent: Intent?): Boolean {
                    val keyEvent = mediaButtonEvent?.getParcelableExtra<KeyEvent>(Intent.EXTRA_KEY_EVENT)
                    if (keyEvent?.action == KeyEvent.ACTION_DOWN) {
                        when (keyEvent.keyCode) {
                            KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE, KeyEvent.KEYCODE_HEADSETHOOK ->
                                if (mediaPlayerHolder.isMediaPlaying()) onPause() else onPlay()
                            KeyEvent.KEYCODE_MEDIA_PLAY -> onPlay()
                            KeyEvent.KEYCODE_MEDIA_PAUSE -> onPause()
                            KeyEvent.KEYCODE_MEDIA_STOP -> onStop()
                            KeyEvent.KEYCODE_MEDIA_NEXT -> onSkipToNext()
                            KeyEvent.KEYCODE_MEDIA_PREVIOUS -> onSkipToPrevious()
                        }
                    }
                    return true
                }

                override fun onSeekTo(pos: Long) {

                }

            })
        }
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    /**
     * Each start rebuilds the notification and registers the completion handler again. The song
     * lookups need musicList to be non-empty and songPosition to be in range, or indexing throws
     * before foreground starts.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        ServiceConstants.isServiceRunning = true
        // Routes ACTION_MEDIA_BUTTON intents to the session callback above, while other intents go
        // on to handleIntentActions.
        MediaButtonReceiver.handleIntent(sessionCompat!!, intent)
        // Must be assigned before handleIntentActions runs, because that method updates this
        // lateinit notification.
        musicPlayerNotification = MusicPlayerNotification(this, mediaPlayerHolder)
        // startForeground runs before the action dispatch, so a CLOSE_ACTION in this same intent
        // removes a notification that already exists.
        startForeground(ServiceConstants.NOTIFICATION_ID, musicPlayerNotification.createNotification(mediaPlayerHolder.musicList[mediaPlayerHolder.songPosition].songName, mediaPlayerHolder.musicList[mediaPlayerHolder.songPosition].songArtist))
        intent?.let { handleIntentActions(it) }
        // Focus is asked for whenever playback runs, so another app taking it reaches
        // onAudioFocusChange.
        if (mediaPlayerHolder.isMediaPlaying()) {
            audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN)
        }
        // On each finished track with repeat on, the same path is loaded again and listeners are
        // told to repeat. Otherwise listeners hear NEXT first, the holder advances, and the
        // notification shows the song now at songPosition.
        mediaPlayerHolder.invokeOnSongCompletion = {
            if (mediaPlayerHolder.repeatCurrentSong) {
                mediaPlayerHolder.stopAndReInitPlayer(mediaPlayerHolder.musicList[mediaPlayerHolder.songPosition].songPath)
                localBroadcastManager?.sendBroadcast(Intent(ServiceConstants.ACTION_BROADCAST_REPEAT_CURRENT))
            } else {
                localBroadcastManager?.sendBroadcast(Intent(ServiceConstants.ACTION_BROADCAST_NEXT))
                mediaPlayerHolder.playNextSong()
                musicPlayerNotification.updateNotification(mediaPlayerHolder.musicList[mediaPlayerHolder.songPosition].songName, mediaPlayerHolder.musicList[mediaPlayerHolder.songPosition].songArtist)
            }
        }
        // Not sticky, so the system does not restart the service after killing it.
        return START_NOT_STICKY
    }


    // Handle intent actions
    private fun handleIntentActions(intent: Intent) {
        // A null or unlisted action does nothing here.
        when (intent.action) {
            ServiceConstants.INCREASE_LOUDNESS -> {
                // A missing extra gives 0f, which is still passed to increaseVolume.
                val loudness = intent.getFloatExtra(ServiceConstants.loudnessValue, 0f)
                volumeViewModel.increaseVolume(loudness)
            }
            ServiceConstants.PLAY_PAUSE_ACTION -> resumeOrPause()
            ServiceConstants.NEXT_ACTION -> {
                // Listeners are told before the holder moves, and the notification is refreshed
                // afterwards so it reads the new songPosition.
                localBroadcastManager?.sendBroadcast(Intent(ServiceConstants.ACTION_BROADCAST_NEXT))
                mediaPlayerHolder.playNextSong()
                musicPlayerNotification.updateNotification(mediaPlayerHolder.musicList[mediaPlayerHolder.songPosition].songName, mediaPlayerHolder.musicList[mediaPlayerHolder.songPosition].songArtist)
            }
            ServiceConstants.CLOSE_ACTION -> stopMediaPlayerService(true, true)
            ServiceConstants.PREV_ACTION -> {
                localBroadcastManager?.sendBroadcast(Intent(ServiceConstants.ACTION_BROADCAST_PREV))
                mediaPlayerHolder.playPreviousSong()
                musicPlayerNotification.updateNotification(mediaPlayerHolder.musicList[mediaPlayerHolder.songPosition].songName, mediaPlayerHolder.musicList[mediaPlayerHolder.songPosition].songArtist)
            }
        }
    }

    // Resume or pause playback
    private fun resumeOrPause() {
        // Pausing calls stopMediaPlayerService with serviceRunning false, so only the player stops
        // and the service and its notification stay up.
        if (mediaPlayerHolder.isMediaPlaying()) {
            localBroadcastManager?.sendBroadcast(Intent(ServiceConstants.ACTION_BROADCAST_PAUSE))
            mediaPlayerHolder.stopMediaPlayer()
            stopMediaPlayerService(true, false)
        } else {
            localBroadcastManager?.sendBroadcast(Intent(ServiceConstants.ACTION_BROADCAST_PLAY))
            mediaPlayerHolder.getMediaDuration()
            mediaPlayerHolder.startMediaPlayer()
        }

        // Refreshed after either branch so the notification matches the new play state.
        musicPlayerNotification.updateNotification(mediaPlayerHolder.musicList[mediaPlayerHolder.songPosition].songName, mediaPlayerHolder.musicList[mediaPlayerHolder.songPosition].songArtist)
    }

    // Stop the media player service
    private fun stopMediaPlayerService(stopPlayback: Boolean, serviceRunning: Boolean) {
        try {
            if (ServiceConstants.isServiceRunning) {
                if (stopPlayback) {
                    mediaPlayerHolder.stopMediaPlayer()
                    if (serviceRunning) {
                        stopSelf()
                        ServiceCompat.stopForeground(this, ServiceCompat.STOP_FOREGROUND_REMOVE)
                        localBroadcastManager?.sendBroadcast(Intent(ServiceConstants.ACTION_BROADCAST_CLOSE))
                    }
                }
            }
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        }
    }

    // Service destruction
    override fun onDestroy() {
        // Clearing the flag here turns later stopMediaPlayerService calls into no-ops.
        ServiceConstants.isServiceRunning = false
        // Ends the focus request made in onStartCommand so this listener gets no more callbacks.
        audioManager.abandonAudioFocus(this)
        sessionCompat?.release()
        super.onDestroy()
    }

    // Audio focus change handling
    override fun onAudioFocusChange(focusChange: Int) {
        // AUDIOFOCUS_NONE maps to AUDIO_FOCUS_FAILED, which configurePlayerState ignores. Unknown
        // codes keep the previous state and apply it again.
        mCurrentAudioFocusState = when (focusChange) {
            AudioManager.AUDIOFOCUS_GAIN -> ServiceConstants.AUDIO_FOCUSED
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> ServiceConstants.AUDIO_NO_FOCUS_CAN_DUCK
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> {
                // Reset here, then onAudioFocusLost, reached through configurePlayerState, sets it
                // again from the current play state.
                playingFocusLost = false
                ServiceConstants.AUDIO_FOCUS_LOSS_TRANSIENT
            }
            AudioManager.AUDIOFOCUS_LOSS -> ServiceConstants.AUDIO_NO_FOCUS_NO_DUCK
            AudioManager.AUDIOFOCUS_NONE -> ServiceConstants.AUDIO_FOCUS_FAILED
            else -> mCurrentAudioFocusState
        }
        configurePlayerState()
    }

    // Configure player state based on audio focus
    private fun configurePlayerState() {
        // Applies the state stored by onAudioFocusChange; AUDIO_FOCUS_FAILED and any other value
        // change nothing.
        when (mCurrentAudioFocusState) {
            ServiceConstants.AUDIO_NO_FOCUS_NO_DUCK -> {
                // stopMediaPlayerService stops the player only while isServiceRunning is set, and
                // the direct stop below works even when it is not. The service itself keeps
                // running.
                stopMediaPlayerService(stopPlayback = true, serviceRunning = false)
                mediaPlayerHolder.stopMediaPlayer()
            }
            // Ducking lowers the volume but leaves playback running.
            ServiceConstants.AUDIO_NO_FOCUS_CAN_DUCK -> mediaPlayerHolder.getPlayer().setVolume(ServiceConstants.VOLUME_DUCK, ServiceConstants.VOLUME_DUCK)
            ServiceConstants.AUDIO_FOCUSED -> {
                // Regaining focus restores the volume and starts playback, whatever the play state
                // was before the loss.
                mediaPlayerHolder.getPlayer().setVolume(ServiceConstants.VOLUME_NORMAL, ServiceConstants.VOLUME_NORMAL)
                mediaPlayerHolder.startMediaPlayer()
            }
            ServiceConstants.AUDIO_FOCUS_LOSS_TRANSIENT -> {
                // Records whether playback was running and stops it, before the shared stop path
                // runs as well.
                onAudioFocusLost()
                stopMediaPlayerService(stopPlayback = true, serviceRunning = false)
            }
        }
    }

    // Handle audio focus lost
    private fun onAudioFocusLost() {
        if (mediaPlayerHolder.isMediaPlaying()) {
            playingFocusLost = true
            mediaPlayerHolder.stopMediaPlayer()
        } else {
            playingFocusLost = false
        }
    }
}
