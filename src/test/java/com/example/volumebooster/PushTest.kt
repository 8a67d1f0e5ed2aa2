/*
 * Feeds a push message straight into NotificationService.onMessageReceived and checks the single
 * notification it posts. The notification's title and body come from the message, its channel
 * exists in the NotificationManager, and its tap intent opens SplashActivity.
 */
package com.example.volumebooster

import android.app.Notification
import android.app.NotificationManager
import com.example.volumebooster.ui.activities.SplashActivity
import com.example.volumebooster.ui.service.NotificationService
import com.google.firebase.messaging.RemoteMessage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PushTest {
    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun pushMessagePostsNotificationThatOpensSplash() {
        // The service is created without being started or bound, which is enough to call its
        // message handler.
        val service = Robolectric.buildService(NotificationService::class.java).create().get()
        // A notification message as FCM delivers it: "gcm.n.e" = "1" marks the notification part.
        service.onMessageReceived(
            RemoteMessage.Builder("x")
                .addData("gcm.n.e", "1")
                .addData("gcm.n.title", "Hello")
                .addData("gcm.n.body", "World")
                .build()
        )

        val manager = service.getSystemService(NotificationManager::class.java)
        // single() fails if the service posted no notification or more than one.
        val posted = shadowOf(manager).allNotifications.single()
        assertEquals("Hello", posted.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertEquals("World", posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        assertEquals(NotificationService.NOTIFICATION_CHANNEL_ID, posted.channelId)
        // getNotificationChannel returns null for a channel that was never created, so this checks
        // that the service registered it.
        assertNotNull(manager.getNotificationChannel(posted.channelId))

        // Sending the content intent records the activity start on the application, where it is
        // read back.
        posted.contentIntent.send()
        val opened = shadowOf(service.application).nextStartedActivity
        assertEquals(SplashActivity::class.java.name, opened.component?.className)
    }
}
