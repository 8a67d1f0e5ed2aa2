package com.example.volumebooster

import android.media.audiofx.AudioEffect
import android.media.audiofx.BassBoost
import android.media.audiofx.Equalizer
import android.media.audiofx.Virtualizer
import android.os.Looper
import android.os.Parcel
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
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowAudioEffect
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Optional

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [EqualizerTest.DeviceEffect::class, EqualizerTest.DeviceEqualizer::class])
class EqualizerTest {

    /**
     * Robolectric's ShadowAudioEffect shadows an older native_setup only, so on SDK 35 no effect is
     * recorded with its session: bridge SDK 35's. BassBoost / Virtualizer strength starts at 0.
     */
    @Implements(AudioEffect::class)
    open class DeviceEffect : ShadowAudioEffect() {
        @Implementation
        protected fun native_setup(
            self: Any?, type: String?, uuid: String?, priority: Int, session: Int, deviceType: Int,
            address: String?, id: IntArray?, desc: Array<Any?>?, source: Parcel?, probe: Boolean
        ) = native_setup(self, type, uuid, priority, session, id, desc, null)

        override fun getDefaultParameter(param: ByteBuffer): Optional<ByteBuffer> =
            if (param.duplicate().order(ByteOrder.nativeOrder()).getInt(0) == BassBoost.PARAM_STRENGTH) Optional.of(shorts(0))
            else super.getDefaultParameter(param)

        protected fun shorts(vararg s: Short) = ByteBuffer.wrap(AudioEffect.concatArrays(*s.map { AudioEffect.shortToByteArray(it) }.toTypedArray()))
    }

    /**
     * The device's equalizer: five bands of -1500..1500 mB and presets that set band levels; an
     * unknown preset is refused, as on a device.
     */
    @Implements(Equalizer::class)
    class DeviceEqualizer : DeviceEffect() {
        override fun getDefaultParameter(param: ByteBuffer): Optional<ByteBuffer> {
            val p = param.duplicate().order(ByteOrder.nativeOrder())
            return Optional.ofNullable(when (p.getInt(0)) {
                Equalizer.PARAM_NUM_BANDS -> shorts(5)
                Equalizer.PARAM_LEVEL_RANGE -> shorts(LOWER, UPPER)
                Equalizer.PARAM_BAND_LEVEL -> shorts(0)
                Equalizer.PARAM_GET_NUM_OF_PRESETS -> shorts(PRESETS.size.toShort())
                Equalizer.PARAM_GET_PRESET_NAME -> ByteBuffer.wrap(NAMES[p.getInt(4)].toByteArray())
                else -> null
            })
        }

        @Implementation
        override fun native_setParameter(psize: Int, param: ByteArray, vsize: Int, value: ByteArray): Int {
            if (AudioEffect.byteArrayToInt(param) != Equalizer.PARAM_CURRENT_PRESET) {
                return super.native_setParameter(psize, param, vsize, value)
            }
            val levels = PRESETS.getOrNull(AudioEffect.byteArrayToShort(value).toInt()) ?: return AudioEffect.ERROR_BAD_VALUE
            levels.forEachIndexed { band, level ->
                val key = AudioEffect.concatArrays(AudioEffect.intToByteArray(Equalizer.PARAM_BAND_LEVEL), AudioEffect.intToByteArray(band))
                super.native_setParameter(key.size, key, 2, AudioEffect.shortToByteArray(level))
            }
            return AudioEffect.SUCCESS
        }
    }

    companion object {
        const val LOWER: Short = -1500
        const val UPPER: Short = 1500
        val NAMES = listOf("Pop", "Rock", "Bass")
        val PRESETS = listOf(
            shortArrayOf(-200, 300, 500, 300, -200), shortArrayOf(400, 200, -300, 100, 500), shortArrayOf(1500, 700, 0, -700, -1500)
        )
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
        val session = GlobalContext.get().get<MediaPlayerHolder>().getPlayer().audioSessionId
        return ShadowAudioEffect.getAudioEffects().filterIsInstance<T>()
            .last { Shadow.extract<ShadowAudioEffect>(it).audioSession == session }
    }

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
        moves.forEach { (action, x) -> view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, view.height / 2f, 0)) }
        idle()
    }

    private fun drag(bar: SeekBar, fraction: Float) = touch(
        bar, MotionEvent.ACTION_DOWN to bar.width / 2f,
        MotionEvent.ACTION_MOVE to bar.width * fraction, MotionEvent.ACTION_UP to bar.width * fraction
    )

    private fun MainActivity.turnUp(knob: Int) =
        findViewById<View>(knob).let { touch(it, MotionEvent.ACTION_DOWN to it.width - 1f, MotionEvent.ACTION_UP to it.width - 1f) }

    private fun strengths() = listOf(effect<BassBoost>().roundedStrength.toInt(), effect<Virtualizer>().roundedStrength.toInt())

    @Test
    fun equalizerPresetsBandsKnobsSwitchAndReturn() {
        val activity = openEqualizerAndSwitchOn()
        assertTrue(effect<Equalizer>().enabled)

        activity.pickPreset(1)
        assertEquals("Rock", activity.label())
        assertEquals(PRESETS[1].map { it - LOWER }, activity.bars().map { it.progress })

        drag(activity.bars()[2], 0.8f)
        assertEquals("Custom", activity.label())
        val level3 = levels()[2]
        assertNotEquals(PRESETS[1][2], level3)
        assertEquals(activity.bars()[2].progress + LOWER, level3.toInt())

        activity.turnUp(R.id.bass_knob)
        activity.turnUp(R.id.bass_knob)
        assertEquals(listOf(105, 0), strengths())
        activity.turnUp(R.id.virtualizer_knob)
        assertEquals(listOf(105, 52), strengths())

        activity.tap(R.id.homeFragment)
        activity.tap(R.id.equalizerFragment)
        assertTrue(activity.findViewById<SwitchCompat>(R.id.equalizer_switch).isChecked)
        assertEquals("Custom", activity.label())
        assertEquals(level3 - LOWER, activity.bars()[2].progress)
        assertEquals(level3, levels()[2])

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
        assertEquals(listOf(UPPER - LOWER, UPPER - LOWER, 0), listOf(bars[0].max, bars[0].progress, bars[4].progress))

        drag(bars[0], 0f)
        drag(bars[4], 1f)
        assertEquals(listOf(LOWER, UPPER), listOf(levels()[0], levels()[4]))
    }

    @Test
    fun customIsLastAndKeepsTheLevels() {
        val activity = openEqualizerAndSwitchOn()
        assertEquals(NAMES + "Custom", (0..NAMES.size).map { activity.presetRow(it).findViewById<TextView>(R.id.tv_type).text.toString() })

        activity.pickPreset(NAMES.size)
        assertEquals("Custom", activity.label())
        assertEquals(PRESETS[0].toList(), levels())
    }
}
