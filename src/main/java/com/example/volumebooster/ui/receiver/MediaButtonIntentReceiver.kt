/*
 * Maps hardware and headset media-button broadcasts to player commands and forwards each command
 * to MusicPlayerService as an intent action. Play, pause and play/pause keys all become the same
 * play/pause command, and stop and close both become the close command. A command is sent only on
 * the first key-down of a press, and a handled event stops an ordered broadcast from reaching
 * other receivers.
 */
package com.example.volumebooster.ui.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import android.view.KeyEvent
import com.example.volumebooster.shared.utils.ServiceConstants
import com.example.volumebooster.ui.service.MusicPlayerService

class MediaButtonIntentReceiver : BroadcastReceiver() {

    /**
     * When the event was handled and the broadcast is ordered, aborting keeps lower-priority
     * receivers from also acting on the same button press.
     */
    override fun onReceive(context: Context, intent: Intent) {
        val handled = handleIntent(context, intent)
        if (handled && isOrderedBroadcast) {
            abortBroadcast()
        }
    }

    /**
     * Returns true for any key-down of a mapped key, repeats included, so a held button is still
     * consumed without starting the service again. A key-up, an unmapped key or any other action
     * returns false.
     */
    private fun handleIntent(context: Context, intent: Intent): Boolean {
        if (Intent.ACTION_MEDIA_BUTTON != intent.action) {
            return false
        }
        // API 33 and later use the typed overload, and older levels use the generic form. If the
        // extra is missing, the method returns false.
        val keyEvent = if (Build.VERSION.SDK_INT >= 33) {
            intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT, KeyEvent::class.java)
        } else {
            intent.getParcelableExtra<KeyEvent>(Intent.EXTRA_KEY_EVENT)
        } ?: return false
        val command: String? = when (keyEvent.keyCode) {
            KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE, KeyEvent.KEYCODE_MEDIA_PLAY, KeyEvent.KEYCODE_MEDIA_PAUSE -> ServiceConstants.PLAY_PAUSE_ACTION
            KeyEvent.KEYCODE_MEDIA_PREVIOUS   -> ServiceConstants.PREV_ACTION
            KeyEvent.KEYCODE_MEDIA_NEXT       -> ServiceConstants.NEXT_ACTION
            KeyEvent.KEYCODE_MEDIA_STOP       -> ServiceConstants.CLOSE_ACTION
            KeyEvent.KEYCODE_MEDIA_CLOSE      -> ServiceConstants.CLOSE_ACTION
            else                           -> null
        }
        if (command != null) {
            if (keyEvent.action == KeyEvent.ACTION_DOWN) {
                if (keyEvent.repeatCount == 0) {
                    // Only consider the first event in a sequence, not the repeat events,
                    // so that we don't trigger in cases like the user holding a button down.
                    startService(context, command)
                }
                return true
            }
        }

        return false
    }

    /**
     * From API 26 (O), the service is started as a foreground service. The platform then expects
     * it to call startForeground soon after starting.
     */
    private fun startService(context: Context, command: String) {
        val intent = Intent(context, MusicPlayerService::class.java)
        intent.action = command
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent)
        } else {
            context.startService(intent)
        }
    }


}
