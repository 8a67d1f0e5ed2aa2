/*
 * Covers the settings entries, language choice, themes, the premium screen and what a paid user
 * sees. Each test launches activities with Robolectric, taps views and reads the intent the tap
 * started. State is set and read through LocalPreferences (purchase flag, locale, theme) and
 * DataStore (song animation).
 */
package com.example.volumebooster

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.util.TypedValue
import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.example.volumebooster.billing.service.BillingServiceConnector
import com.example.volumebooster.shared.utils.preferences.DataStorePreferenceConsts
import com.example.volumebooster.shared.utils.preferences.DataStorePreferenceHelper
import com.example.volumebooster.shared.utils.preferences.LocalPreferences
import com.example.volumebooster.ui.activities.LanguageActivity
import com.example.volumebooster.ui.activities.MainActivity
import com.example.volumebooster.ui.activities.PremiumActivity
import com.example.volumebooster.ui.activities.SettingsActivity
import com.example.volumebooster.ui.activities.ThemesActivity
import com.google.android.material.navigation.NavigationView
import com.google.android.material.tabs.TabLayout
import java.time.Duration
import kotlinx.coroutines.runBlocking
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    private val context = ApplicationProvider.getApplicationContext<android.app.Application>()
    /**
     * Calls initPrefs on every access and uses the object it returns.
     */
    private val prefs get() = LocalPreferences.initPrefs(context)

    @After
    fun tearDown() {
        stopKoin()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * setup() runs the activity up to resumed; idle then runs the work it posted.
     */
    private fun <T : Activity> launch(c: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(c, intent).setup().get().also { idle() }

    /**
     * Clears earlier starts first, so the result is the intent this tap started, or null if it
     * started none.
     */
    private fun Activity.click(id: Int): Intent? {
        shadowOf(this).clearNextStartedActivities()
        findViewById<View>(id).performClick()
        idle()
        return shadowOf(this).nextStartedActivity
    }

    /**
     * The default is false, so a key that was never written reads as off.
     */
    private fun storedAnimation() = runBlocking {
        DataStorePreferenceHelper(context).getPreference(DataStorePreferenceConsts.SHOW_SONG_ANIMATION, false)
    }

    private fun setAnimation(on: Boolean) = runBlocking {
        DataStorePreferenceHelper(context).putPreference(DataStorePreferenceConsts.SHOW_SONG_ANIMATION, on)
    }

    /** Waits for the app's DataStore work off the main thread. */
    private fun waitFor(cond: () -> Boolean) {
        // Up to 200 tries 10 ms apart, about 2 s. The final assert turns a timeout into a plain
        // failure.
        repeat(200) { if (cond()) return; Thread.sleep(10); idle() }
        assertTrue(cond())
    }

    @Test
    fun settingsEntriesWork() {
        // Stored off, so the switch starts unchecked.
        setAnimation(false)
        val a = launch(SettingsActivity::class.java)
        assertEquals("English", a.findViewById<TextView>(R.id.tv_selected_language).text.toString())
        assertTrue(a.findViewById<TextView>(R.id.tv_app_version).text.endsWith("(1.1.13)"))

        val switch = a.findViewById<SwitchCompat>(R.id.animation_switch)
        // For an unpaid user the tap opens PremiumActivity, and the switch and stored value both
        // stay off.
        assertEquals(PremiumActivity::class.java.name, a.click(R.id.animation_switch)!!.component!!.className)
        assertFalse(switch.isChecked)
        assertFalse(storedAnimation())

        assertEquals(LanguageActivity::class.java.name, a.click(R.id.languages)!!.component!!.className)
        assertEquals(ThemesActivity::class.java.name, a.click(R.id.themes)!!.component!!.className)
        // Share and feedback start a chooser; the intent being checked is the one in its
        // EXTRA_INTENT extra.
        val share = a.click(R.id.share)!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.contains("Let me recommend you this application"))
        val mail = a.click(R.id.feedback)!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(a.getString(R.string.email_subject), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!![0])
        // Rate us starts a view intent whose data is the store's details URI for this app's
        // package.
        assertEquals("market://details?id=${a.packageName}", a.click(R.id.rate_us)!!.data.toString())
        assertEquals(a.getString(R.string.privacy_policy_url), a.click(R.id.privacy_policy)!!.data.toString())
    }

    @Test
    fun paidUserKeepsAnimationSwitchAndItIsStored() {
        setAnimation(false)
        prefs.isPurchased = true
        val a = launch(SettingsActivity::class.java)
        // For a paid user the tap starts nothing and checks the switch. The DataStore write
        // happens off the main thread, hence the wait.
        assertNull(a.click(R.id.animation_switch))
        assertTrue(a.findViewById<SwitchCompat>(R.id.animation_switch).isChecked)
        waitFor { storedAnimation() }
    }

    @Test
    fun firstRunWithUnofferedDeviceLanguageShowsEnglish() {
        // A "zh" device locale is not among the offered languages, and the screen must fall back
        // to English.
        RuntimeEnvironment.setQualifiers("zh")
        val a = launch(SettingsActivity::class.java)
        assertEquals("English", a.findViewById<TextView>(R.id.tv_selected_language).text.toString())
    }

    @Test
    fun pickedLanguageIsStoredAndMainReopensInIt() {
        // Stores English so the list starts with English checked.
        prefs.locale = "en"
        val a = launch(LanguageActivity::class.java)
        val list = a.findViewById<RecyclerView>(R.id.rv_languages)
        // Rows are read by position: 0 is English, 2 is French.
        val english = list.getChildAt(0).findViewById<RadioButton>(R.id.check_box)
        assertEquals("English", english.text.toString())
        assertTrue(english.isChecked)
        val french = list.getChildAt(2).findViewById<RadioButton>(R.id.check_box)
        assertEquals("French", french.text.toString())
        assertFalse(french.isChecked)
        shadowOf(a).clearNextStartedActivities()
        french.performClick()
        idle()
        val intent = shadowOf(a).nextStartedActivity
        assertEquals(MainActivity::class.java.name, intent.component!!.className)
        // The relaunch intent must carry FLAG_ACTIVITY_CLEAR_TOP, tested by masking the flags.
        assertTrue(intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0)
        assertEquals("fr", prefs.locale)
        // Only the picked language stays checked.
        assertEquals(listOf(2), (0 until list.childCount).filter { list.getChildAt(it).findViewById<RadioButton>(R.id.check_box).isChecked })
        // Launching MainActivity with that intent must apply the stored "fr" to its resources.
        val main = launch(MainActivity::class.java, intent)
        assertEquals("fr", main.resources.configuration.locales[0].language)
    }

    private fun themes(): ThemesActivity = launch(ThemesActivity::class.java)

    private fun ThemesActivity.item(pos: Int): View {
        // Runs 100 ms of looper time before reading the row, so posted list updates have been
        // applied.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        return findViewById<RecyclerView>(R.id.rv_themes).getChildAt(pos)
    }

    @Test
    fun freeThemeAppliesAfterDialogAndRestylesNextScreen() {
        val a = themes()
        val tabs = a.findViewById<TabLayout>(R.id.tab_layout)
        // Two tabs: the first lists six themes and the second lists two.
        assertEquals(2, tabs.tabCount)
        assertEquals(6, a.findViewById<RecyclerView>(R.id.rv_themes).adapter!!.itemCount)
        tabs.getTabAt(1)!!.select()
        idle()
        assertEquals(2, a.findViewById<RecyclerView>(R.id.rv_themes).adapter!!.itemCount)
        // The first theme on the second tab needs no purchase, so tapping it opens the confirm
        // dialog.
        a.item(0).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        dialog.findViewById<View>(R.id.tv_ok).performClick()
        // The first OK tap hides the button. After 2 s of looper time it is tapped again, which
        // closes the dialog, stores the black theme and starts MainActivity.
        assertEquals(View.GONE, dialog.findViewById<View>(R.id.tv_ok).visibility)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        shadowOf(a).clearNextStartedActivities()
        dialog.findViewById<View>(R.id.tv_ok).performClick()
        idle()
        assertFalse(dialog.isShowing)
        assertEquals(a.getString(R.string.theme_black), prefs.theme)
        assertEquals(View.VISIBLE, a.item(0).findViewById<View>(R.id.applied).visibility)
        assertEquals(View.GONE, a.item(1).findViewById<View>(R.id.applied).visibility)
        val intent = shadowOf(a).nextStartedActivity
        assertEquals(MainActivity::class.java.name, intent.component!!.className)
        val main = launch(MainActivity::class.java, intent)
        // The newly launched MainActivity must use the black theme for both its status bar and its
        // drawerColor attribute.
        assertEquals(a.getColor(R.color.black_theme_color), main.window.statusBarColor)
        val drawerColor = TypedValue().also { main.theme.resolveAttribute(R.attr.drawerColor, it, true) }
        assertEquals(a.getColor(R.color.black_theme_color), drawerColor.data)
    }

    @Test
    fun premiumThemeOpensPremiumUnlessPaid() {
        var a = themes()
        shadowOf(a).clearNextStartedActivities()
        // The first theme on the default tab is premium, so an unpaid user is sent to
        // PremiumActivity and no dialog appears.
        a.item(0).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        assertEquals(PremiumActivity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)
        assertNull(ShadowDialog.getLatestDialog())

        // Once paid, the same item shows the dialog and starts nothing.
        prefs.isPurchased = true
        a = themes()
        a.item(0).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        assertNull(shadowOf(a).nextStartedActivity)
    }

    @Test
    fun premiumWithoutBillingStaysUnpaidEvenOnAnUnverifiedPurchase() {
        val a = launch(PremiumActivity::class.java)
        // Billing is not available in the test, so subscribing starts nothing.
        assertNull(a.click(R.id.tv_subscribe))
        // The private connector is read by reflection so a purchase update can be fed to it
        // directly.
        val connector = PremiumActivity::class.java.getDeclaredField("billingServiceConnector")
            .apply { isAccessible = true }.get(a) as BillingServiceConnector
        val json = """{"productId":"sku_removeads_morefeatures","purchaseState":0,"purchaseToken":"t"}"""
        val ok = BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build()
        // Even with an OK result, this purchase must leave isPurchased false and the screen open,
        // with nothing started.
        connector.onPurchasesUpdated(ok, listOf(Purchase(json, "c2lnbmF0dXJl")))
        idle()
        assertFalse(prefs.isPurchased)
        assertFalse(a.isFinishing)
        assertNull(shadowOf(a).nextStartedActivity)
    }

    @Test
    fun paidHidesPremiumEntries() {
        // A paid user sees neither the toolbar premium icon nor the premium entry in the drawer
        // header.
        prefs.isPurchased = true
        val main = launch(MainActivity::class.java)
        assertEquals(View.GONE, main.findViewById<View>(R.id.iv_premium).visibility)
        val header = main.findViewById<NavigationView>(R.id.nav_view).getHeaderView(0)
        assertEquals(View.GONE, header.findViewById<View>(R.id.premium).visibility)
    }
}
