/*
 * Tests the home screen's volume controls under Robolectric: the music stream volume, the volume
 * SeekBar, eight preset radio buttons, the boost knob and the loudness warning dialog. launchHome
 * grants permissions, sets the starting volume and the warning preference, clears the recorded
 * LoudnessEnhancers and starts MainActivity; the helpers then act through clicks, touch sequences
 * and key events. Assertions read the AudioManager volume, which presets are checked, the target
 * gain of the latest LoudnessEnhancer recorded by DeviceLoudnessEnhancer, and the intent sent to
 * MusicPlayerService. ServiceConstants.isServiceRunning is a shared static flag, reset before and
 * after each test so one test's value cannot leak into the next.
 */
package com.example.volumebooster

import android.Manifest
import android.app.Application
import android.media.AudioManager
import android.media.audiofx.LoudnessEnhancer
import android.os.Looper
import android.os.SystemClock
import android.provider.Settings
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.widget.RadioButton
import android.widget.SeekBar
import androidx.test.core.app.ApplicationProvider
import com.example.volumebooster.mediaplayer.MediaPlayerHolder
import com.example.volumebooster.shared.utils.ServiceConstants
import com.example.volumebooster.shared.utils.preferences.DataStorePreferenceConsts.SHOW_WARNING_DIALOG
import com.example.volumebooster.shared.utils.preferences.DataStorePreferenceHelper
import com.example.volumebooster.ui.activities.MainActivity
import com.example.volumebooster.ui.service.MusicPlayerService
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import kotlin.math.cos
import kotlin.math.sin

@RunWith(RobolectricTestRunner::class)
class HomeTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    private val audio = app.getSystemService(AudioManager::class.java)
    private val presets = listOf(
        R.id.radio_mute, R.id.radio_normal, R.id.radio_75, R.id.radio_100,
        R.id.radio_125, R.id.radio_150, R.id.radio_175, R.id.radio_max
    )
    private lateinit var activity: MainActivity

    @Before
    fun setUp() {
        ServiceConstants.isServiceRunning = false
    }

    @After
    fun tearDown() {
        ServiceConstants.isServiceRunning = false
        stopKoin()
    }

    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** Home as a user with all permissions granted sees it, at music volume [start]. */
    private fun launchHome(start: Int, warningSeen: Boolean = false) {
        shadowOf(app).grantPermissions(
            Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_MEDIA_AUDIO,
            Manifest.permission.POST_NOTIFICATIONS
        )
        // Flag 0 changes the volume without showing any system volume UI.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, start, 0)
        // The preference holds the inverse of warningSeen: true means the warning dialog is still
        // to be shown. runBlocking is needed because putPreference suspends.
        runBlocking { DataStorePreferenceHelper(app).putPreference(SHOW_WARNING_DIALOG, !warningSeen) }
        // made lives in a companion object and so collects entries across tests; clearing it here
        // makes made.last() refer to this test's enhancers.
        DeviceLoudnessEnhancer.made.clear()
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
    }

    private fun <T : View> v(id: Int): T = activity.findViewById(id)
    private fun volume() = audio.getStreamVolume(AudioManager.STREAM_MUSIC)
    private fun checked() = presets.filter { v<RadioButton>(it).isChecked }

    /** A tap on a view; the warning dialog shows 100 ms after the tap. */
    private fun tap(id: Int) {
        v<View>(id).performClick()
        // Idling 200 ms covers the 100 ms delay before the warning dialog appears.
        idle(200)
    }

    private fun dialogButton(id: Int) {
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        dialog.findViewById<View>(id).performClick()
        idle()
        assertFalse(dialog.isShowing)
    }

    /** Target gain (mB) of the latest LoudnessEnhancer, which must sit on the player's session. */
    private fun gain(): Int {
        // Checking the session ties the gain to the enhancer on the player that is actually
        // playing, not to an older one.
        val (effect, session) = DeviceLoudnessEnhancer.made.last()
        assertEquals(GlobalContext.get().get<MediaPlayerHolder>().getPlayer().audioSessionId, session)
        assertTrue(effect.enabled)
        return effect.targetGain.toInt()
    }

    private fun touch(view: View, vararg points: Pair<Float, Float>) {
        val t = SystemClock.uptimeMillis()
        points.forEachIndexed { i, (x, y) ->
            val action = when (i) {
                0 -> MotionEvent.ACTION_DOWN
                points.size - 1 -> MotionEvent.ACTION_UP
                else -> MotionEvent.ACTION_MOVE
            }
            // Event times step by one millisecond so down, move and up stay in order.
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i, action, x, y, 0))
        }
        idle()
    }

    /** Drags the volume bar's thumb to [progress]. */
    private fun dragBar(progress: Int) {
        val bar = v<SeekBar>(R.id.seek_bar)
        // Maps progress onto the padded track; for example, with no padding, width W and max 15,
        // progress 11 puts x at 11·W/15. Pressing and releasing there moves the thumb to that
        // value.
        val x = bar.paddingLeft + (bar.width - bar.paddingLeft - bar.paddingRight) * progress / bar.max.toFloat()
        touch(bar, x to bar.height / 2f, x to bar.height / 2f)
    }

    /** Turns the boost knob by dragging from its centre to the mark of [state] (20 states over ±150°). */
    private fun turnKnob(state: Int) {
        val knob = v<View>(R.id.knob)
        val cx = knob.width / 2f
        val cy = knob.height / 2f
        // State 0 maps to -150° and state 19 to +150°, measured clockwise from the top, since x
        // uses sin and y subtracts cos; state 9 lands at about -7.9°. The target point lies at 80%
        // of the radius.
        val a = Math.toRadians(-150.0 + 300.0 * state / 19)
        val p = cx + 0.8f * cx * sin(a).toFloat() to cy - 0.8f * cy * cos(a).toFloat()
        // Presses at the centre, then moves to and releases at the target mark.
        touch(knob, cx to cy, p, p)
    }

    @Test
    fun presetsSetVolumeAndBoosterWarnsThenBoosts() {
        launchHome(start = 9)
        assertEquals(15, v<SeekBar>(R.id.seek_bar).max)
        // A starting volume of 9 matches no preset, so none is checked.
        assertEquals(emptyList<Int>(), checked())
        for ((preset, expected) in listOf(R.id.radio_mute to 0, R.id.radio_75 to 11, R.id.radio_100 to 15, R.id.radio_normal to 7)) {
            tap(preset)
            assertEquals(expected, volume())
            assertEquals(expected, v<SeekBar>(R.id.seek_bar).progress)
            assertEquals(listOf(preset), checked())
        }
        // A booster preset shows the warning first, so the volume stays at 7 until OK is pressed.
        tap(R.id.radio_150)
        assertEquals(7, volume())
        dialogButton(R.id.tv_ok)
        // After OK the stream goes to its maximum of 15 and the extra comes from the enhancer,
        // 4558 mB for the 150 preset.
        assertEquals(15, volume())
        assertEquals(4558, gain())
        assertEquals(listOf(R.id.radio_150), checked())
        assertTrue(waitForWarningSeen())
    }

    private fun waitForWarningSeen(): Boolean {
        // The preference is written off the main thread, so this polls up to 100 times with 20 ms
        // sleeps, idling the looper each time, and returns true once the stored value reads false;
        // true is the default while nothing is stored.
        repeat(100) {
            idle()
            if (!runBlocking { DataStorePreferenceHelper(app).getPreference(SHOW_WARNING_DIALOG, true) }) return true
            Thread.sleep(20)
        }
        return false
    }

    @Test
    fun seekBarKeysAndOutsideChangesMoveVolumeBarAndPresets() {
        launchHome(start = 7)
        dragBar(11)
        assertEquals(11, volume())
        assertEquals(listOf(R.id.radio_75), checked())
        // Volume up to 12 matches no preset, so the check is cleared; volume down back to 11
        // checks the 75 preset again.
        activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP))
        assertEquals(12, volume())
        assertEquals(12, v<SeekBar>(R.id.seek_bar).progress)
        assertEquals(emptyList<Int>(), checked())
        activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN))
        assertEquals(11, v<SeekBar>(R.id.seek_bar).progress)
        assertEquals(listOf(R.id.radio_75), checked())
        // A change made outside the app is only noticed through the settings content observer, so
        // the change is announced on Settings.System's URI before idling.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0)
        app.contentResolver.notifyChange(Settings.System.CONTENT_URI, null)
        idle()
        assertEquals(0, v<SeekBar>(R.id.seek_bar).progress)
        assertEquals(listOf(R.id.radio_mute), checked())
    }

    @Test
    fun knobTurnChecksBoosterPresetAndSendsLoudnessToRunningService() {
        launchHome(start = 15)
        // With the flag set, knob turns are sent to the service as well as checking a preset.
        ServiceConstants.isServiceRunning = true
        turnKnob(9)
        assertEquals(listOf(R.id.radio_150), checked())
        val sent = shadowOf(app).nextStartedService
        assertEquals(MusicPlayerService::class.java.name, sent.component!!.className)
        assertEquals("INCREASE_LOUDNESS", sent.action)
        // State 9 sends 9 × 6.33 as the loudness extra.
        assertEquals(9 * 6.33f, sent.getFloatExtra(ServiceConstants.loudnessValue, -1f))
    }

    @Test
    fun warningCancelKeepsVolumeAndRechecksMatchingPreset() {
        launchHome(start = 11)
        tap(R.id.radio_175)
        dialogButton(R.id.tv_cancel)
        // Cancel keeps the volume at 11 and re-checks the preset matching it (75), and no enhancer
        // is left enabled.
        assertEquals(11, volume())
        assertEquals(listOf(R.id.radio_75), checked())
        assertTrue(DeviceLoudnessEnhancer.made.none { it.first.enabled })
        dragBar(9)
        tap(R.id.radio_max)
        dialogButton(R.id.tv_cancel)
        assertEquals(9, volume())
        // At volume 9 no preset matches, so after cancel none stays checked.
        assertEquals(emptyList<Int>(), checked())
    }

    @Test
    fun acknowledgedBoosterPresetsApplyAtOnceAndTurnKnob() {
        launchHome(start = 7, warningSeen = true)
        // With the warning already seen, booster presets apply at once: volume goes to 15 and the
        // gains are 2026, 7090 and 9622 mB.
        for ((preset, expected) in listOf(R.id.radio_125 to 2026, R.id.radio_175 to 7090, R.id.radio_max to 9622)) {
            tap(preset)
            assertNull(ShadowDialog.getLatestDialog())
            assertEquals(15, volume())
            assertEquals(expected, gain())
            assertEquals(listOf(preset), checked())
        }
        // The max preset turned the knob to 19: one step down from there is state 18.
        ServiceConstants.isServiceRunning = true
        touch(v(R.id.knob), 0f to 0f, 0f to 0f)
        // The extra is 18 × 6.33, the same per-state scale as in the knob test.
        assertEquals(18 * 6.33f, shadowOf(app).nextStartedService.getFloatExtra(ServiceConstants.loudnessValue, -1f))
    }

    @Test
    fun knobStatesOffPresetKeepCheckAndZeroFollowsVolume() {
        launchHome(start = 15)
        turnKnob(14)
        assertEquals(listOf(R.id.radio_175), checked())
        // States 14 and 12 keep the 175 preset checked. Nothing is sent to the service because the
        // flag was reset to false in setUp.
        turnKnob(12)
        assertEquals(listOf(R.id.radio_175), checked())
        assertNull(shadowOf(app).nextStartedService)
        // State 0 means no boost, so the check falls back to the preset that matches volume 15,
        // which is the 100 preset.
        turnKnob(0)
        assertEquals(listOf(R.id.radio_100), checked())
    }
}
