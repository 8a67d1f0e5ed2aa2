/*
 * Sets the music stream's volume through AudioManager and adds gain above the system maximum
 * through a LoudnessEnhancer attached to an audio session. initLoudnessEnhancer must run first.
 * Until it succeeds, setLoudness does nothing, so the boosted presets only raise the stream to its
 * maximum. Each preset resets the boost to zero before setting the stream volume. The presets
 * above 100 set the maximum volume first and then apply a boost percentage.
 */
package com.example.volumebooster.data.repository

import android.content.Context
import android.media.AudioManager
import android.media.audiofx.LoudnessEnhancer
import android.util.Log
import kotlin.math.roundToInt

class VolumeBoosterRepository(context: Context) {

    private val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    /**
     * Stays null until initLoudnessEnhancer succeeds. A failed creation is only logged.
     */
    private var loudnessEnhancer: LoudnessEnhancer? = null
    fun initLoudnessEnhancer(audioSessionId: Int) {
        try {
            loudnessEnhancer = LoudnessEnhancer(audioSessionId)
        } catch (e: Exception) {
            Log.e("TAG", "getLoudnessEnhancer: ${e.message}")
        }
    }

    fun setLoudness(boost: Float) {
        // Percentage scaled to target gain in millibels (100% -> 8000 mB)
        val gain = ((boost / 100) * 8000).roundToInt()
        if (loudnessEnhancer != null) {
            try {
                Log.e("TAG", "setLoudness: $gain")
                loudnessEnhancer?.setTargetGain(gain)
                // The effect is enabled after its gain is set. Any exception from the effect is
                // logged and not rethrown.
                loudnessEnhancer?.enabled = true
            } catch (exception: Exception) {
                Log.e("TAG", "increaseLoudness Exception: ${exception.message}")
            }
        }
    }

    fun setVolumeMute() {
        setLoudness(0f)
        audioManager.setStreamVolume(
            AudioManager.STREAM_MUSIC, -100, 0
        )
    }

    fun setVolumeNormal() {
        setLoudness(0f)
        // Integer division truncates. With a maximum of 15, 15 * 50 / 100 gives 7.
        val newVolume = (getMaxVolume() * 50) / 100
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, newVolume, 0)
    }

    fun setVolume75() {
        setLoudness(0f)
        val newVolume = (getMaxVolume() * 75) / 100
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, newVolume, 0)
    }


    fun setVolume100() {
        setLoudness(0f)
        audioManager.setStreamVolume(
            AudioManager.STREAM_MUSIC, getMaxVolume(), 0
        )
    }

    fun setVolume125() {
        // The stream must be at its maximum before the boost is applied, because setVolume100
        // resets the gain to zero.
        setVolume100()
        setLoudness(25.32f)
    }

    fun setVolume150() {
        setVolume100()
        setLoudness(56.97f)
    }

    fun setVolume175() {
        setVolume100()
        setLoudness(88.62f)
    }

    fun setVolumeMax() {
        setVolume100()
        setLoudness(120.27f)
    }


    fun getMaxVolume(): Int {
        return audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
    }

    fun getCurrentVolume(): Int {
        return audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
    }


    /**
     * Sets an absolute volume index with no flags, so no UI or sound is shown.
     */
    fun changeVolume(volume: Int) {
        audioManager.setStreamVolume(
            AudioManager.STREAM_MUSIC, volume, 0
        )
    }


    fun adjustVolume(volume: Int) {
        // The argument is passed as the adjustment direction, not as a level.
        audioManager.adjustStreamVolume(
            AudioManager.STREAM_MUSIC, volume, AudioManager.FLAG_PLAY_SOUND
        )
    }


}
