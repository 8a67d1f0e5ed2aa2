/*
 * Builds and refreshes the media-style playback notification for MusicPlayerService.
 * createNotification must run first, because it creates the shared builder that the update methods
 * edit and post again. The play state, position and button icons are read from MediaPlayerHolder
 * each time the notification is built or updated. The action buttons and the notification tap go
 * through PendingIntents, which start the service with an action string or open SplashActivity.
 */
package com.example.volumebooster.ui.service

import android.app.Notification
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.media.app.NotificationCompat.MediaStyle
import com.example.volumebooster.R
import com.example.volumebooster.mediaplayer.MediaPlayerHolder
import com.example.volumebooster.shared.utils.ServiceConstants
import com.example.volumebooster.shared.utils.Utils
import com.example.volumebooster.ui.activities.SplashActivity

class MusicPlayerNotification(
    private val playerService: MusicPlayerService,
    private val mediaPlayerHolder: MediaPlayerHolder
) {

    /**
     * Set by createNotification. Both update methods check isInitialized and do nothing until it
     * exists.
     */
    private lateinit var notificationBuilder: NotificationCompat.Builder
    private val notificationManager: NotificationManagerCompat get() = NotificationManagerCompat.from(playerService)
    /**
     * The explicit component means a tapped action starts MusicPlayerService with that action
     * string. On API 30 and above the PendingIntent is immutable, while API 29 (Q) and below get
     * FLAG_UPDATE_CURRENT.
     */
    private fun getPendingIntent(playerAction: String): PendingIntent {
        val intent = Intent()
        intent.action = playerAction
        intent.component = ComponentName(playerService, MusicPlayerService::class.java)
        // Every action uses the same request code. Each PendingIntent stays distinct only because the
        // intents differ in action.
        return PendingIntent.getService(
                playerService, ServiceConstants.NOTIFICATION_INTENT_REQUEST_CODE, intent,
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) PendingIntent.FLAG_IMMUTABLE else PendingIntent.FLAG_UPDATE_CURRENT
        )
    }

    /**
     * Builds a fresh builder on every call and returns the notification without posting it. From
     * API 26 (O), the channel must exist before the notification can be shown.
     */
    fun createNotification(
        songName: String,
        songArtist: String
    ): Notification {
        notificationBuilder = NotificationCompat.Builder(playerService, ServiceConstants.NOTIFICATION_CHANNEL_ID)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel(ServiceConstants.NOTIFICATION_CHANNEL_ID)
        }
        // Tapping the notification body opens SplashActivity with CLEAR_TOP.
        val notificationIntent = Intent(playerService, SplashActivity::class.java)
        notificationIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        val pendingIntent = PendingIntent.getActivity(
                playerService, ServiceConstants.NOTIFICATION_INTENT_REQUEST_CODE, notificationIntent,
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) PendingIntent.FLAG_IMMUTABLE else PendingIntent.FLAG_UPDATE_CURRENT
        )

        // The actions are added in a fixed order: prev at 0, play/pause at 1, next at 2 and close
        // at 3. The compact view shows all four, and updatePlayPauseAction relies on play/pause
        // staying at index 1.
        notificationBuilder
            .setContentIntent(pendingIntent)
            .setCategory(NotificationCompat.CATEGORY_TRANSPORT)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setSilent(true)
            .setShowWhen(false)
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            .setLargeIcon(null)
            .setPlaybackState()
            .setOnlyAlertOnce(true)
            .setSmallIcon(R.drawable.app_icon)
            .setColor(ContextCompat.getColor(playerService, R.color.green_theme_color))
            .setContentTitle(songName)
            .setContentText(songArtist)
            .addAction(getNotificationAction(ServiceConstants.PREV_ACTION))
            .addAction(getNotificationAction(ServiceConstants.PLAY_PAUSE_ACTION))
            .addAction(getNotificationAction(ServiceConstants.NEXT_ACTION))
            .addAction(getNotificationAction(ServiceConstants.CLOSE_ACTION))
            .setStyle(MediaStyle().setShowActionsInCompactView(0, 1, 2, 3))
        return notificationBuilder.build()
    }

    /**
     * The chronometer counts up from "when". For example, 30000 ms into a track, "when" is set 30 s
     * before now, so it shows 0:30. While paused, it stays at 0 with no chronometer. The
     * notification is ongoing only while playing, so a paused notification can be dismissed.
     */
    private fun NotificationCompat.Builder.setPlaybackState(): NotificationCompat.Builder {
        // The playing flag and the position are read together at build time, so every rebuild
        // anchors the clock again from the current offset.
        val playing = mediaPlayerHolder.isMediaPlaying()
        return setWhen(if (playing) System.currentTimeMillis() - mediaPlayerHolder.getCurrentPosition() else 0)
            .setUsesChronometer(playing)
            .setOngoing(playing)
    }

    /**
     * The channel has high importance, lights and no badge, and it is named after the app.
     */
    private fun createNotificationChannel(notificationChannelId: String) {
        val notificationChannel =
            NotificationChannelCompat.Builder(notificationChannelId, NotificationManagerCompat.IMPORTANCE_HIGH)
                .setName(playerService.getString(R.string.app_name))
                .setLightsEnabled(true)
                .setShowBadge(false)
                .build()
        notificationManager.createNotificationChannel(notificationChannel)
    }

    /**
     * Changes the title, the text, the clock and the play/pause icon on the existing builder, then
     * posts it again. Before createNotification runs, nothing is posted.
     */
    fun updateNotification(
        songName: String,
        songArtist: String
    ) {
        if (::notificationBuilder.isInitialized) {
            notificationBuilder
                .setContentTitle(songName)
                .setContentText(songArtist)
                .setPlaybackState()
            updatePlayPauseAction()
            // Posting again under NOTIFICATION_ID replaces the notification that has that id.
            notificationManager.notify(ServiceConstants.NOTIFICATION_ID, notificationBuilder.build())
        }
    }

    /**
     * Rebuilds the action at index 1 so its icon matches the current play state. This changes only
     * the builder, and updateNotification posts the result.
     */
    fun updatePlayPauseAction() {
        if (::notificationBuilder.isInitialized) {
            notificationBuilder.mActions[1] = getNotificationAction(ServiceConstants.PLAY_PAUSE_ACTION)
        }
    }

    /**
     * Utils picks the icon from the action and the holder's state. The action string itself
     * becomes the button title.
     */
    private fun getNotificationAction(action: String): NotificationCompat.Action {
        val icon = Utils.getNotificationActionIcon(action, mediaPlayerHolder)
        return NotificationCompat.Action.Builder(icon, action, getPendingIntent(action)).build()
    }


}
