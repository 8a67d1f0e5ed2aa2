/*
 * Formats track durations and picks the drawable for each notification action.
 */
package com.example.volumebooster.shared.utils

import com.example.volumebooster.R
import com.example.volumebooster.mediaplayer.MediaPlayerHolder
import com.example.volumebooster.shared.utils.ServiceConstants.CLOSE_ACTION
import com.example.volumebooster.shared.utils.ServiceConstants.NEXT_ACTION
import com.example.volumebooster.shared.utils.ServiceConstants.PLAY_PAUSE_ACTION
import com.example.volumebooster.shared.utils.ServiceConstants.PREV_ACTION
import java.util.concurrent.TimeUnit

object Utils {

    /**
     * 125000 ms gives 2 minutes, and 125000 % 60000 = 5000 gives 5 s, so the result is "02:05".
     * Hours are not split out, so 3725000 ms gives "62:05".
     */
    fun songDurationFromMillisToString(duration: Int): String =
        String.format(
            "%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(duration.toLong()) % 60000,
            TimeUnit.MILLISECONDS.toSeconds((duration % 60000).toLong())
        )

    /**
     * Returns only the seconds within the current minute, so 125000 ms gives 5, not 125.
     */
    fun songDurationFromMillisToSeconds(duration: Int): Int =
        TimeUnit.MILLISECONDS.toSeconds((duration % 60000).toLong()).toInt()

    fun getNotificationActionIcon(action: String, mediaPlayerHolder: MediaPlayerHolder): Int =
        when (action) {
            // The play/pause icon follows the current playing state. Unknown actions get
            // equalizer_disabled.
            PLAY_PAUSE_ACTION -> if (mediaPlayerHolder.isMediaPlaying()) R.drawable.ic_pause else R.drawable.ic_play
            CLOSE_ACTION -> R.drawable.close
            NEXT_ACTION -> R.drawable.next
            PREV_ACTION -> R.drawable.previous
            else -> R.drawable.equalizer_disabled
        }

}
