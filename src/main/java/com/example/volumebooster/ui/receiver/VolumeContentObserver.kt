/*
 * Reports the current music-stream volume to a callback each time the observed content changes,
 * running on the given handler's thread.
 */
package com.example.volumebooster.ui.receiver

import android.content.Context
import android.database.ContentObserver
import android.media.AudioManager
import android.os.Handler

class VolumeContentObserver(
    context: Context,
    handler: Handler,
    private val onVolumeChange: (Int) -> Unit
) : ContentObserver(handler) {

    private val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager

    override fun deliverSelfNotifications(): Boolean = false

    /**
     * Reads the volume again instead of trusting the change URI, so the callback always gets the
     * level as it is now.
     */
    override fun onChange(selfChange: Boolean) {
        val currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
        onVolumeChange(currentVolume)
    }
}
