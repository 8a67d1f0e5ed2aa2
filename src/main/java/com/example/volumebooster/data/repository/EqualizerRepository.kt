package com.example.volumebooster.data.repository

import android.media.audiofx.BassBoost
import android.media.audiofx.Equalizer
import android.media.audiofx.Virtualizer

/**
 * The equalizer, bass boost and virtualizer effects on the player's audio session. The band
 * levels last set are kept, so the custom curve can be put back on a new session.
 */
class EqualizerRepository {

    private var sessionId: Int? = null
    private lateinit var equalizer: Equalizer
    private lateinit var bassBoost: BassBoost
    private lateinit var virtualizer: Virtualizer
    private val customBandLevels = HashMap<Short, Short>()

    /**
     * The equalizer's own preset names, in preset order.
     */
    val presetNames: ArrayList<String>
        get() {
            val names = ArrayList<String>()
            for (preset in 0 until equalizer.numberOfPresets) {
                names.add(equalizer.getPresetName(preset.toShort()))
            }
            return names
        }

    /**
     * Creates the effects on the session; a call for the session already in use keeps them.
     */
    fun initEqualizer(sessionId: Int) {
        if (this.sessionId == sessionId) return
        if (this.sessionId != null) {
            equalizer.release()
            bassBoost.release()
            virtualizer.release()
        }
        equalizer = Equalizer(0, sessionId)
        bassBoost = BassBoost(0, sessionId)
        virtualizer = Virtualizer(0, sessionId)
        this.sessionId = sessionId
    }

    fun enableEqualizer() {
        equalizer.enabled = true
        bassBoost.enabled = true
        virtualizer.enabled = true
    }

    fun disableEqualizer() {
        equalizer.enabled = false
        bassBoost.enabled = false
        virtualizer.enabled = false
    }

    fun usePreset(position: Int) {
        equalizer.usePreset(position.toShort())
    }

    fun setBandLevel(band: Short, level: Short) {
        customBandLevels[band] = level
        equalizer.setBandLevel(band, level)
    }

    fun getBandLevel(band: Short): Short = equalizer.getBandLevel(band)

    fun getLowerEqualizerBandLevel(): Short = equalizer.bandLevelRange[0]

    fun getUpperEqualizerBandLevel(): Short = equalizer.bandLevelRange[1]

    /**
     * Puts the kept levels (flat, 0, for a band never set) on every band of the equalizer.
     */
    fun setBandLevelToTotalBands() {
        for (band in 0 until equalizer.numberOfBands) {
            equalizer.setBandLevel(band.toShort(), customBandLevels[band.toShort()] ?: 0)
        }
    }

    /**
     * Knob states 0..KNOB_MAX_STATE map onto the effect's strength range 0..1000.
     */
    fun setBoost(state: Short) {
        bassBoost.setStrength(toStrength(state))
    }

    fun setVirtual(state: Short) {
        virtualizer.setStrength(toStrength(state))
    }

    private fun toStrength(state: Short): Short =
        (state * MAX_STRENGTH / KNOB_MAX_STATE).coerceIn(0, MAX_STRENGTH).toShort()

    private companion object {
        const val MAX_STRENGTH = 1000
        // The knobs have 20 states, 0..19 (Knob's default number of states).
        const val KNOB_MAX_STATE = 19
    }
}
