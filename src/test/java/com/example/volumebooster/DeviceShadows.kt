package com.example.volumebooster

import android.media.MediaPlayer
import android.media.PlaybackParams
import android.media.audiofx.AudioEffect
import android.media.audiofx.BassBoost
import android.media.audiofx.Equalizer
import android.media.audiofx.LoudnessEnhancer
import android.os.Parcel
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowAudioEffect
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.util.ReflectionHelpers.ClassParameter
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Optional

// The device's media parts that Robolectric's own shadows lack on SDK 35, for every test
// (robolectric.properties lists them: one shadow map for all, as a sandbox is shared).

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

    companion object {
        const val LOWER: Short = -1500
        const val UPPER: Short = 1500
        val NAMES = listOf("Pop", "Rock", "Bass")
        val PRESETS = listOf(
            shortArrayOf(-200, 300, 500, 300, -200), shortArrayOf(400, 200, -300, 100, 500), shortArrayOf(1500, 700, 0, -700, -1500)
        )
    }
}

/** Records each LoudnessEnhancer made and its audio session. */
@Implements(LoudnessEnhancer::class)
class DeviceLoudnessEnhancer : DeviceEffect() {
    @RealObject
    private lateinit var real: LoudnessEnhancer

    @Implementation
    protected fun __constructor__(audioSession: Int) {
        made += real to audioSession
        Shadow.invokeConstructor(LoudnessEnhancer::class.java, real, ClassParameter.from(Int::class.javaPrimitiveType, audioSession))
    }

    companion object {
        val made = mutableListOf<Pair<LoudnessEnhancer, Int>>()
    }
}

/** The device's playback params, which Robolectric's MediaPlayer lacks (null). */
@Implements(MediaPlayer::class)
class DevicePlaybackParams : ShadowMediaPlayer() {
    private var params = PlaybackParams().setSpeed(1f)
    @Implementation protected fun getPlaybackParams(): PlaybackParams = params
    @Implementation protected fun setPlaybackParams(p: PlaybackParams) { params = p }
}
