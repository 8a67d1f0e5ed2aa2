package com.example.volumebooster

import android.os.Looper
import android.view.View
import androidx.startup.InitializationProvider
import com.example.volumebooster.remoteconfig.RemoteAdDetails
import com.example.volumebooster.remoteconfig.RemoteAdSettings
import com.example.volumebooster.remoteconfig.RemoteRepo
import com.example.volumebooster.shared.utils.preferences.LocalPreferences
import com.example.volumebooster.ui.activities.LanguageActivity
import com.example.volumebooster.ui.activities.SettingsActivity
import com.example.volumebooster.ui.activities.SplashActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import java.time.Duration

/**
 * No ad is ever available here (AdMob stand-in, AppLovin offline) and Firebase has no app, so
 * RemoteRepo's defaults (every flag on) are in force.
 */
@RunWith(RobolectricTestRunner::class)
class AdsTest {
    @After
    fun tearDown() {
        stopKoin()
    }

    private fun idleFor(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    private fun visibility(activity: android.app.Activity, id: Int) = activity.findViewById<View>(id).visibility

    @Test
    fun withDefaultFlagsFailedAdsHideAndGatedActionRuns() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        idleFor(4000)
        // The splash interstitial was tried and its failed load revealed "Get started" (GONE bar;
        // the 2 s offline/paid path leaves it INVISIBLE); the splash native ad area is gone.
        assertEquals(View.GONE, visibility(splash, R.id.progressBar))
        assertEquals(View.VISIBLE, visibility(splash, R.id.tv_started))
        assertEquals(View.GONE, visibility(splash, R.id.ad_layout))

        val controller = Robolectric.buildActivity(SettingsActivity::class.java).create()
        val settings = controller.get()
        // The native ad is tried (its area shows the shimmer) and hidden once the load fails.
        assertEquals(View.VISIBLE, visibility(settings, R.id.ad_layout))
        controller.start().resume()
        idleFor(0)
        assertEquals(View.GONE, visibility(settings, R.id.ad_layout))

        settings.findViewById<View>(R.id.languages).performClick()
        idleFor(0)
        assertEquals(LanguageActivity::class.java.name, shadowOf(settings).nextStartedActivity.component?.className)
    }

    @Test
    fun withSplashInterstitialOffStartIsRevealed() {
        val settings = RemoteAdSettings(splashInterstitial = RemoteAdDetails(false))
        RemoteRepo::class.java.getDeclaredField("lastSettings").apply { isAccessible = true }
            .set(GlobalContext.get().get<RemoteRepo>(), settings)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        idleFor(4000)
        assertEquals(View.VISIBLE, visibility(splash, R.id.tv_started))
    }

    @Test
    fun purchaseSuppressesAds() {
        LocalPreferences.initPrefs(RuntimeEnvironment.getApplication()).isPurchased = true
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        idleFor(4000)
        // Revealed by the fixed 2 s path; no splash interstitial was tried (it would hide the bar).
        assertEquals(View.INVISIBLE, visibility(splash, R.id.progressBar))
        assertEquals(View.VISIBLE, visibility(splash, R.id.tv_started))

        val settings = Robolectric.buildActivity(SettingsActivity::class.java).create().get()
        assertEquals(View.GONE, visibility(settings, R.id.ad_layout))
        settings.findViewById<View>(R.id.languages).performClick()
        idleFor(0)
        assertEquals(LanguageActivity::class.java.name, shadowOf(settings).nextStartedActivity.component?.className)
    }

    @Test
    fun appOpenAdIsRequestedWhenAppReturnsToForeground() {
        // A device creates the manifest's startup provider (it starts ProcessLifecycleOwner);
        // Robolectric creates no provider by itself.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.example.volumebooster.androidx-startup")
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup()
        idleFor(4000) // the remote config result has created OpenApp
        splash.pause().stop()
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup()
        settings.pause().stop()
        idleFor(1000) // the app is in the background
        ShadowLog.clear()

        settings.start().resume()
        idleFor(1500)
        // The app-open ad is requested; the stand-in reports no fill.
        assertTrue(ShadowLog.getLogsForTag("TAG").any { it.msg.startsWith("onAdFailedToLoad OPEN") })
    }
}
