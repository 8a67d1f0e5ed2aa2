/*
 * Shared keys and values for the playback service: audio-focus states, duck and normal volume
 * factors, notification IDs and channels, broadcast actions and the short action names used to
 * pick notification icons.
 */
package com.example.volumebooster.shared.utils

object ServiceConstants {

    /**
     * Focus states are plain ints, with −1 marking a failed request.
     */
    const val AUDIO_FOCUSED: Int = 2
    const val AUDIO_NO_FOCUS_NO_DUCK: Int = 0
    const val AUDIO_NO_FOCUS_CAN_DUCK: Int = 1
    const val AUDIO_FOCUS_LOSS_TRANSIENT: Int = 3
    const val AUDIO_FOCUS_FAILED: Int = -1
    const val HEADSET_DISCONNECTED: Int = 0
    /**
     * Duck volume is a fifth of the normal 1.0.
     */
    const val VOLUME_DUCK: Float = 0.2f
    const val VOLUME_NORMAL: Float = 1.0f
    /**
     * The two IDs differ, so an error notification does not replace the playback one.
     */
    const val NOTIFICATION_ID = 101
    const val NOTIFICATION_ERROR_ID = 102
    const val NOTIFICATION_INTENT_REQUEST_CODE = 100
    const val NOTIFICATION_CHANNEL_ID = "CHANNEL_PLAYBACK_SERVICE"
    const val NOTIFICATION_CHANNEL_ERROR_ID = "CHANNEL_ERROR"
    const val ACTION_BROADCAST_PAUSE = "com.action.pause"
    const val ACTION_BROADCAST_PLAY = "com.action.play"
    const val ACTION_BROADCAST_CLOSE = "com.action.close"
    const val ACTION_BROADCAST_NEXT = "com.action.next"
    const val ACTION_BROADCAST_PREV = "com.action.previous"
    const val ACTION_BROADCAST_REPEAT_CURRENT = "com.action.repeat"
    const val CLOSE_ACTION = "CLOSE"
    const val NEXT_ACTION = "NEXT"
    const val PLAY_PAUSE_ACTION = "PLAY_PAUSE"
    const val PREV_ACTION = "PREV_GO"
    const val INCREASE_LOUDNESS = "INCREASE_LOUDNESS"
    var loudnessValue = "loudness_value"
    /**
     * Lives only in this object, so it returns to false whenever the process restarts.
     */
    var isServiceRunning = false
}
