/*
 * Runs the splash screen under Robolectric, offline and with privacy acceptance reset to false,
 * and checks where the "Get started" view leads. Each test builds the activity and moves the main
 * looper's virtual clock past the reveal delay. It then clicks views and reads the next started
 * activity from the activity's shadow. DataStore reads and writes finish off the main thread, so
 * the tests poll with real sleeps and looper idles before they assert. Koin is stopped after each
 * test so no Koin context carries into the next one.
 */
package com.example.volumebooster

import android.Manifest
import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.example.volumebooster.shared.utils.PermissionUtils
import com.example.volumebooster.shared.utils.preferences.DataStorePreferenceConsts
import com.example.volumebooster.shared.utils.preferences.DataStorePreferenceHelper
import com.example.volumebooster.ui.activities.MainActivity
import com.example.volumebooster.ui.activities.PermissionActivity
import com.example.volumebooster.ui.activities.SplashActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** The launcher screen, its privacy gate and where "Get started" leads. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    @Before
    fun offlineAndNotAccepted() {
        // Offline, the splash reveals "Get started" after 2 s without waiting on remote config.
        val connectivity = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(connectivity).setActiveNetworkInfo(null)
        shadowOf(connectivity).setDefaultNetworkActive(false)
        // Every test starts unaccepted; the second test overwrites this with true before it
        // launches the splash.
        runBlocking { DataStorePreferenceHelper(app).putPreference(DataStorePreferenceConsts.PRIVACY_ACCEPTED, false) }
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    private fun launchSplash(): SplashActivity {
        val activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // Four seconds of virtual time covers the 2 s reveal with margin, and idleFor runs every
        // posted task due within that window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        return activity
    }

    @Test
    fun getStartedNeedsPrivacyThenGoesToPermissionsOrMain() {
        val splash = launchSplash()
        val started = splash.findViewById<View>(R.id.tv_started)
        assertEquals(View.VISIBLE, started.visibility)

        started.performClick()
        assertEquals(app.getString(R.string.accept_terms_and_conditions), ShadowToast.getTextOfLatestToast())
        // Without acceptance nothing is launched, so nextStartedActivity is null.
        assertNull(shadowOf(splash).nextStartedActivity)

        splash.findViewById<View>(R.id.check_box).performClick()
        // The acceptance is written by DataStore on its own thread.
        repeat(100) {
            // This allows at most 100 tries of 20 ms each, about 2 s of real time. Once the stored
            // value reads true, the remaining iterations do nothing. Each idle lets callbacks that
            // DataStore posted to the main thread run.
            if (!runBlocking { DataStorePreferenceHelper(app).getPreference(DataStorePreferenceConsts.PRIVACY_ACCEPTED, false) }) {
                Thread.sleep(20)
                shadowOf(Looper.getMainLooper()).idle()
            }
        }
        started.performClick()
        // Acceptance is stored but the permissions are not yet granted, so the permission screen
        // opens.
        assertEquals(PermissionActivity::class.java.name, shadowOf(splash).nextStartedActivity.component?.className)

        // Granting all of PermissionUtils.allPermissions changes the outcome, so a fresh splash
        // should open MainActivity instead.
        shadowOf(app).grantPermissions(*PermissionUtils.allPermissions)
        val second = launchSplash()
        val box = second.findViewById<View>(R.id.check_box)
        // The stored acceptance arrives from DataStore's own thread, then hides the box.
        repeat(100) {
            if (box.visibility != View.INVISIBLE) {
                Thread.sleep(20)
                shadowOf(Looper.getMainLooper()).idle()
            }
        }
        assertEquals(View.INVISIBLE, box.visibility)
        second.findViewById<View>(R.id.tv_started).performClick()
        assertEquals(MainActivity::class.java.name, shadowOf(second).nextStartedActivity.component?.className)
    }

    @Test
    fun missingOnePermissionStillLeadsToPermissionScreen() {
        // Only RECORD_AUDIO and the media permission are granted, and the test expects that to
        // fall short of what the gate requires.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, PermissionUtils.mediaPermission)
        runBlocking { DataStorePreferenceHelper(app).putPreference(DataStorePreferenceConsts.PRIVACY_ACCEPTED, true) }
        val splash = launchSplash()
        splash.findViewById<View>(R.id.tv_started).performClick()
        assertEquals(PermissionActivity::class.java.name, shadowOf(splash).nextStartedActivity.component?.className)
    }
}
