/*
 * Checks the permission screen. It verifies which boxes are ticked for permissions already held,
 * what "Allow" asks the system for, and when the screen hands over to MainActivity. Each test
 * grants chosen permissions in the shadow app before building PermissionActivity. The user's
 * answer is simulated by granting in the shadow and calling onRequestPermissionsResult by hand;
 * the test then reads the ticks and the activities that were started.
 */
package com.example.volumebooster

import android.Manifest
import android.app.Application
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import androidx.test.core.app.ApplicationProvider
import com.example.volumebooster.ui.activities.MainActivity
import com.example.volumebooster.ui.activities.PermissionActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PermissionTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    private val audio = Manifest.permission.RECORD_AUDIO
    private val media = Manifest.permission.READ_MEDIA_AUDIO
    private val notify = Manifest.permission.POST_NOTIFICATIONS

    @After
    fun tearDown() {
        stopKoin()
    }

    /**
     * Grants are applied before setup(), so the screen already sees them when it is created and
     * resumed.
     */
    private fun open(vararg granted: String): PermissionActivity {
        shadowOf(app).grantPermissions(*granted)
        return Robolectric.buildActivity(PermissionActivity::class.java).setup().get()
    }

    /**
     * The order is record audio, read media, notifications, matching the boolean lists the tests
     * compare against.
     */
    private fun ticks(activity: PermissionActivity) =
        listOf(R.id.check_box_audio, R.id.check_box_media, R.id.check_box_notification)
            .map { activity.findViewById<CheckBox>(it).isChecked }

    private fun click(activity: PermissionActivity, id: Int) {
        activity.findViewById<View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** "Allow" asks the system; the user grants [grant] of what was asked, denies the rest. */
    private fun allowAndAnswer(activity: PermissionActivity, vararg grant: String) {
        click(activity, R.id.allow_permission)
        val request = shadowOf(activity).lastRequestedPermission
        // containsAll rather than equality: the request may hold more, but it must include media
        // and notifications.
        assertTrue(request.requestedPermissions.toList().containsAll(listOf(media, notify)))
        shadowOf(app).grantPermissions(*grant)
        // Each requested permission is reported granted exactly when the shadow now holds it,
        // either from grant or from open.
        val results = request.requestedPermissions.map {
            if (app.checkSelfPermission(it) == PackageManager.PERMISSION_GRANTED) PackageManager.PERMISSION_GRANTED
            else PackageManager.PERMISSION_DENIED
        }
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results.toIntArray())
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Whether the screen opened MainActivity (the system's permission request is started too). */
    private fun openedMain(activity: PermissionActivity) =
        generateSequence { shadowOf(activity).nextStartedActivity }
            .any { it.component?.className == MainActivity::class.java.name }

    private fun assertOpenedMain(activity: PermissionActivity) {
        assertTrue(openedMain(activity))
        // The screen must also close itself after handing over.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun allowRequestsMissingPermissionsAndOpensMainWhenAllGranted() {
        val activity = open(audio)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.notification_card).visibility)
        // Only record-audio was granted beforehand, so only its box is ticked.
        assertEquals(listOf(true, false, false), ticks(activity))
        allowAndAnswer(activity, media, notify)
        assertEquals(listOf(true, true, true), ticks(activity))
        assertOpenedMain(activity)
    }

    @Test
    fun deniedPermissionKeepsScreenWithOnlyGrantedTicked() {
        // Nothing is granted beforehand, and the answer grants only media, so the screen stays
        // open.
        val activity = open()
        allowAndAnswer(activity, media)
        assertEquals(listOf(false, true, false), ticks(activity))
        assertFalse(openedMain(activity))
        assertFalse(activity.isFinishing)
    }

    @Test
    fun notNowOrAllowWithEverythingGrantedOpensMainWithoutAsking() {
        val later = open()
        click(later, R.id.not_now)
        // A null request shows that "Not now" never asked the system for anything.
        assertNull(shadowOf(later).lastRequestedPermission)
        assertOpenedMain(later)

        val all = open(audio, media, notify)
        assertEquals(listOf(true, true, true), ticks(all))
        click(all, R.id.allow_permission)
        assertNull(shadowOf(all).lastRequestedPermission)
        assertOpenedMain(all)
    }
}
