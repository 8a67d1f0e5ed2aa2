/*
 * Drives MainActivity's navigation drawer and back handling under Robolectric. One test opens the
 * drawer from the menu button and taps each header entry in turn, checking in-app navigation, the
 * started activities, the share and feedback choosers, the rate dialog and the policy link, and
 * finally that the drawer has closed. The other checks the back-press order: an open drawer closes
 * first, then a non-home destination returns to home, then home asks to exit through a dialog
 * whose cancel keeps the activity alive.
 */
package com.example.volumebooster

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.navigation.Navigation
import com.example.volumebooster.data.models.Music
import com.example.volumebooster.mediaplayer.MediaPlayerHolder
import com.example.volumebooster.ui.activities.MainActivity
import com.example.volumebooster.ui.activities.PremiumActivity
import com.example.volumebooster.ui.activities.SettingsActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationView
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

@RunWith(RobolectricTestRunner::class)
class DrawerTest {
    @After
    fun tearDown() {
        // Koin's global context outlives a test, and starting it twice fails, so it is stopped to
        // let the next test's application start it afresh.
        stopKoin()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * setup() takes the activity through create, start, resume and visible; the extra idle runs
     * posted main-looper work such as fragment transactions before anything is asserted.
     */
    private fun main() = Robolectric.buildActivity(MainActivity::class.java).setup().get().also { idle() }

    private fun drawer(a: MainActivity) = a.findViewById<DrawerLayout>(R.id.drawer)

    /** Runs the drawer's slide to its end (Robolectric draws nothing, so computeScroll is called here). */
    private fun settle(a: MainActivity) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // After a second of idle time the drawer's scroller has reached its end, so this single
        // call moves the drawer to its final position and isDrawerOpen reports the settled state.
        drawer(a).computeScroll()
        idle()
    }

    /** Clicks a drawer entry and returns the intent the app started. */
    private fun MainActivity.tap(id: Int): Intent? {
        // Clears earlier intents so the return value is what this tap started, or null if it
        // started nothing.
        shadowOf(this).clearNextStartedActivities()
        // The entries are views inside the NavigationView's header layout, not menu items, so they
        // are found through getHeaderView(0).
        findViewById<NavigationView>(R.id.nav_view).getHeaderView(0).findViewById<View>(id).performClick()
        idle()
        return shadowOf(this).nextStartedActivity
    }

    @Test
    fun drawerEntriesOpenTheirTargets() {
        val a = main()
        a.findViewById<View>(R.id.menu_btn).performClick()
        settle(a)
        assertTrue(drawer(a).isDrawerOpen(GravityCompat.START))
        val header = a.findViewById<NavigationView>(R.id.nav_view).getHeaderView(0)
        assertEquals("1.1.13", header.findViewById<TextView>(R.id.tv_app_version).text.toString())
        // Moving to the equalizer first gives the home entry somewhere to navigate back from;
        // otherwise the home check below would pass without doing anything.
        a.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = R.id.equalizerFragment
        idle()
        a.tap(R.id.home)
        assertEquals(R.id.homeFragment, Navigation.findNavController(a, R.id.nav_host_fragment).currentDestination!!.id)

        assertEquals(SettingsActivity::class.java.name, a.tap(R.id.settings)!!.component!!.className)
        assertEquals(PremiumActivity::class.java.name, a.tap(R.id.premium)!!.component!!.className)

        val share = a.tap(R.id.share)!!
        assertEquals(Intent.ACTION_CHOOSER, share.action)
        val shared = share.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT)!!.contains("Let me recommend you this application"))

        // Rate us starts no activity; it only shows a dialog, which is fetched next.
        assertNull(a.tap(R.id.rate_us))
        val rate = ShadowDialog.getLatestDialog()
        assertTrue(rate.isShowing)
        rate.findViewById<View>(R.id.tv_rate).performClick()
        assertFalse(rate.isShowing)
        // The rate button both dismisses the dialog and opens the store page built from the
        // package name.
        assertEquals("market://details?id=${a.packageName}", shadowOf(a).nextStartedActivity.data.toString())

        val policy = a.tap(R.id.privacy_policy)!!
        assertEquals(Intent.ACTION_VIEW, policy.action)
        assertEquals(a.getString(R.string.privacy_policy_url), policy.data.toString())

        // Feedback is wrapped in a chooser, so the send intent sits in its EXTRA_INTENT.
        val mail = a.tap(R.id.feedback)!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, mail.action)
        assertEquals(a.getString(R.string.email_subject), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!![0])
        // The entries close the drawer as they are tapped; settling lets that slide finish before
        // the closed state is checked.
        settle(a)
        assertFalse(drawer(a).isDrawerOpen(GravityCompat.START))
    }

    @Test
    fun backClosesDrawerThenReturnsHomeThenAsksExit() {
        val a = main()
        a.findViewById<View>(R.id.menu_btn).performClick()
        settle(a)
        assertTrue(drawer(a).isDrawerOpen(GravityCompat.START))
        // With the drawer open, back only closes it and does not navigate.
        a.onBackPressedDispatcher.onBackPressed()
        settle(a)
        assertFalse(drawer(a).isDrawerOpen(GravityCompat.START))

        val bottom = a.findViewById<BottomNavigationView>(R.id.bottomNavigationView)
        bottom.selectedItemId = R.id.equalizerFragment
        idle()
        val nav = Navigation.findNavController(a, R.id.nav_host_fragment)
        assertEquals(R.id.equalizerFragment, nav.currentDestination!!.id)
        // Back from a bottom-navigation destination returns to home rather than leaving the
        // activity.
        a.onBackPressedDispatcher.onBackPressed()
        idle()
        assertEquals(R.id.homeFragment, nav.currentDestination!!.id)

        val path = "/sdcard/Music/a.mp3"
        // ShadowMediaPlayer only accepts data sources it has been told about; this registers the
        // file with a 60 000 ms duration and no preparation delay, so playing it does not fail.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), ShadowMediaPlayer.MediaInfo(60000, 0))
        // The song card takes its song from the shared MediaPlayerHolder, so a one-song list at
        // position 0 is placed there first.
        GlobalContext.get().get<MediaPlayerHolder>().apply {
            musicList = listOf(Music("a", "b", "01:00", path))
            songPosition = 0
        }
        a.findViewById<View>(R.id.song_card).performClick()
        idle()
        assertEquals(R.id.playerFragment, nav.currentDestination!!.id)
        // The player screen hides the bottom navigation, and going back to home must show it
        // again.
        assertEquals(View.GONE, bottom.visibility)
        a.onBackPressedDispatcher.onBackPressed()
        idle()
        assertEquals(R.id.homeFragment, nav.currentDestination!!.id)
        assertEquals(View.VISIBLE, bottom.visibility)

        // Back on home, with nothing left to pop, shows the exit dialog; its cancel closes the
        // dialog and leaves the activity running.
        a.onBackPressedDispatcher.onBackPressed()
        idle()
        val exit = ShadowDialog.getLatestDialog()
        assertTrue(exit.isShowing)
        exit.findViewById<View>(R.id.tv_cancel).performClick()
        assertFalse(exit.isShowing)
        assertFalse(a.isFinishing)
    }
}
