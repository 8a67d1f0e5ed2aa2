/*
 * Exercises the equalizer screen against the DeviceEqualizer shadow, whose band count, level
 * range, preset names and preset levels the companion mirrors. Each test opens MainActivity,
 * switches to the equalizer tab and turns its switch on, then acts through the real views: preset
 * rows in the RecyclerView, touch drags on the five band SeekBars, and presses on the bass and
 * virtualizer knobs. Results are read back from the Equalizer, BassBoost and Virtualizer attached
 * to the player's audio session, found through ShadowAudioEffect, so each check covers both what
 * the screen shows and what reached the effects.
 */
package com.example.volumebooster

import android.media.audiofx.AudioEffect
import android.media.audiofx.BassBoost
import android.media.audiofx.Equalizer
import android.media.audiofx.Virtualizer
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import com.example.volumebooster.mediaplayer.MediaPlayerHolder
import com.example.volumebooster.ui.activities.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowAudioEffect

@RunWith(RobolectricTestRunner::class)
class EqualizerTest {
    /**
     * Taken from DeviceEqualizer so the expected values follow the shadow if its range or presets
     * change.
     */
    private companion object {
        const val LOWER = DeviceEqualizer.LOWER
        const val UPPER = DeviceEqualizer.UPPER
        val NAMES = DeviceEqualizer.NAMES
        val PRESETS = DeviceEqualizer.PRESETS
    }


    @After
    fun tearDown() {
        stopKoin()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun MainActivity.tap(id: Int) {
        findViewById<View>(id).performClick()
        idle()
    }

    private fun openEqualizerAndSwitchOn() = Robolectric.buildActivity(MainActivity::class.java).setup().get().apply {
        idle()
        tap(R.id.equalizerFragment)
        tap(R.id.equalizer_switch)
    }

    /** The effect of that type on the player's audio session. */
    private inline fun <reified T : AudioEffect> effect(): T {
        // Leaving and reopening the screen can create more effects of one type, so the last one on
        // the player's current session is taken; last() throws if none matches.
        val session = GlobalContext.get().get<MediaPlayerHolder>().getPlayer().audioSessionId
        return ShadowAudioEffect.getAudioEffects().filterIsInstance<T>()
            .last { Shadow.extract<ShadowAudioEffect>(it).audioSession == session }
    }

    /**
     * Band levels in millibels for the five bands, read fresh from the effect on each call.
     */
    private fun levels() = (0 until 5).map { effect<Equalizer>().getBandLevel(it.toShort()) }

    private fun MainActivity.bars() = listOf(R.id.seekBar1, R.id.seekBar2, R.id.seekBar3, R.id.seekBar4, R.id.seekBar5)
        .map { findViewById<SeekBar>(it) }

    private fun MainActivity.label() = findViewById<TextView>(R.id.tv_selected_equalizer).text.toString()

    private fun MainActivity.presetRow(position: Int): View =
        findViewById<RecyclerView>(R.id.rv_equalizer_type).findViewHolderForAdapterPosition(position)!!.itemView

    private fun MainActivity.pickPreset(position: Int) {
        presetRow(position).performClick()
        idle()
    }

    private fun touch(view: View, vararg moves: Pair<Int, Float>) {
        val t = SystemClock.uptimeMillis()
        // All events share one timestamp and sit on the view's vertical middle; only x varies.
        moves.forEach { (action, x) -> view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, view.height / 2f, 0)) }
        idle()
    }

    /**
     * Presses at the bar's middle, then moves and releases at the given fraction of its width, so
     * 0 and 1 reach the two ends of the track.
     */
    private fun drag(bar: SeekBar, fraction: Float) = touch(
        bar, MotionEvent.ACTION_DOWN to bar.width / 2f,
        MotionEvent.ACTION_MOVE to bar.width * fraction, MotionEvent.ACTION_UP to bar.width * fraction
    )

    /**
     * A press and release just inside the knob's right edge; the test below expects two of these
     * on the bass knob to give strength 105 and one on the virtualizer knob to give 52.
     */
    private fun MainActivity.turnUp(knob: Int) =
        findViewById<View>(knob).let { touch(it, MotionEvent.ACTION_DOWN to it.width - 1f, MotionEvent.ACTION_UP to it.width - 1f) }

    private fun strengths() = listOf(effect<BassBoost>().roundedStrength.toInt(), effect<Virtualizer>().roundedStrength.toInt())

    @Test
    fun equalizerPresetsBandsKnobsSwitchAndReturn() {
        val activity = openEqualizerAndSwitchOn()
        assertTrue(effect<Equalizer>().enabled)

        activity.pickPreset(1)
        assertEquals("Rock", activity.label())
        // The band bars show level minus LOWER, so they run 0..3000; for example, Rock's first
        // band at 400 mB shows as progress 1900.
        assertEquals(PRESETS[1].map { it - LOWER }, activity.bars().map { it.progress })

        drag(activity.bars()[2], 0.8f)
        // Moving any band away from a preset switches the label to Custom and writes progress plus
        // LOWER to that band of the effect.
        assertEquals("Custom", activity.label())
        val level3 = levels()[2]
        assertNotEquals(PRESETS[1][2], level3)
        assertEquals(activity.bars()[2].progress + LOWER, level3.toInt())

        activity.turnUp(R.id.bass_knob)
        activity.turnUp(R.id.bass_knob)
        assertEquals(listOf(105, 0), strengths())
        activity.turnUp(R.id.virtualizer_knob)
        assertEquals(listOf(105, 52), strengths())

        // The screen is rebuilt on return, so these checks need the switch state, the Custom label
        // and the dragged band level to outlive the views.
        activity.tap(R.id.homeFragment)
        activity.tap(R.id.equalizerFragment)
        assertTrue(activity.findViewById<SwitchCompat>(R.id.equalizer_switch).isChecked)
        assertEquals("Custom", activity.label())
        assertEquals(level3 - LOWER, activity.bars()[2].progress)
        assertEquals(level3, levels()[2])

        // Switching off disables all three effects, not only the equalizer, and the off state
        // survives leaving and reopening the screen.
        activity.tap(R.id.equalizer_switch)
        assertFalse(effect<Equalizer>().enabled || effect<BassBoost>().enabled || effect<Virtualizer>().enabled)
        activity.tap(R.id.homeFragment)
        activity.tap(R.id.equalizerFragment)
        assertFalse(activity.findViewById<SwitchCompat>(R.id.equalizer_switch).isChecked)
        assertFalse(effect<Equalizer>().enabled)
    }

    @Test
    fun bandProgressAndLevelMeetAtTheRangeEnds() {
        val activity = openEqualizerAndSwitchOn()
        activity.pickPreset(2)
        val bars = activity.bars()
        // The Bass preset sets band 0 to 1500 mB, shown as 3000, the bar's maximum, and band 4 to
        // -1500 mB, shown as 0.
        assertEquals(listOf(UPPER - LOWER, UPPER - LOWER, 0), listOf(bars[0].max, bars[0].progress, bars[4].progress))

        // Dragging to the very ends must give exactly LOWER and UPPER, so the progress-to-level
        // mapping loses nothing at the range ends.
        drag(bars[0], 0f)
        drag(bars[4], 1f)
        assertEquals(listOf(LOWER, UPPER), listOf(levels()[0], levels()[4]))
    }

    @Test
    fun customIsLastAndKeepsTheLevels() {
        val activity = openEqualizerAndSwitchOn()
        // The rows list the shadow's preset names in order with Custom appended, so Custom sits at
        // position NAMES.size, which is 3 here.
        assertEquals(NAMES + "Custom", (0..NAMES.size).map { activity.presetRow(it).findViewById<TextView>(R.id.tv_type).text.toString() })

        activity.pickPreset(NAMES.size)
        assertEquals("Custom", activity.label())
        // Picking Custom leaves the levels untouched; after switching on they are expected to
        // equal the first preset's.
        assertEquals(PRESETS[0].toList(), levels())
    }
}
