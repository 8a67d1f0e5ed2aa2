/*
 * Turns each incoming Firebase message into a system notification whose tap opens SplashActivity
 * in a new task. On Android O and later the channel is registered again on every message before
 * posting. A new token is only logged.
 */
package com.example.volumebooster.ui.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.util.Log

import androidx.core.app.NotificationCompat

import com.example.volumebooster.R
import com.example.volumebooster.ui.activities.SplashActivity
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

class NotificationService : FirebaseMessagingService() {

    /**
     * Only logs, and the token itself is not kept here.
     */
    override fun onNewToken(token: String) {
        super.onNewToken(token)
        Log.e(TAG, "onNewToken")
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        // Channels exist only from Android O onward, and registering an existing id again does not
        // reset its importance.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel(notificationManager, NOTIFICATION_CHANNEL_ID)
        }
        val intent = Intent(this, SplashActivity::class.java)
        // CLEAR_TASK together with NEW_TASK clears the app's existing task, so a tap starts fresh
        // at the splash screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        val pendingIntent = PendingIntent.getActivity(
            this,
            NOTIFICATION_REQUEST_CODE,
            intent,
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) PendingIntent.FLAG_IMMUTABLE else PendingIntent.FLAG_UPDATE_CURRENT
        )

        val notificationBuilder = NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID)

        notificationBuilder.setContentIntent(pendingIntent)
        notificationBuilder.setAutoCancel(true)
        // Title and body are null when the message carries only a data payload.
        notificationBuilder.setContentTitle(remoteMessage.notification?.title)
            .setContentText(remoteMessage.notification?.body)
            .setDefaults(-1)
            .setWhen(System.currentTimeMillis())
            .setSmallIcon(R.drawable.app_icon).setColor(Color.BLACK)
        // The fixed id 1000 makes each new message replace the previous notification rather than
        // stack.
        notificationManager.notify(1000, notificationBuilder.build())

    }

    private fun createNotificationChannel(
        notificationManager: NotificationManager,
        notificationChannelId: String
    ) {
        val notificationChannel = NotificationChannel(
            notificationChannelId,
            getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH
        )
        notificationChannel.description = ""
        notificationChannel.enableLights(true)
        // The pattern is in milliseconds: wait 0, vibrate 1000, pause 500, vibrate 1000.
        notificationChannel.vibrationPattern = longArrayOf(0, 1000, 500, 1000)
        notificationChannel.enableVibration(true)
        notificationManager.createNotificationChannel(notificationChannel)
    }

    companion object {
        const val NOTIFICATION_CHANNEL_ID = "notification_channel_id"
        private const val TAG = "MyFirebaseInstanceIdService"
        /**
         * Reused for every PendingIntent, so all of them share one slot with the same intent.
         */
        const val NOTIFICATION_REQUEST_CODE = 1100
    }

}
