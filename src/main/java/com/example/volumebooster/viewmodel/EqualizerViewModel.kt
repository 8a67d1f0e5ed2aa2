/*
 * Keeps the equalizer screen's state and passes each audio-effect request on to
 * EqualizerRepository. The preset position, the on/off flag and the five seekbar values live only
 * in this ViewModel, and no method here sends them to the repository. Every other method forwards
 * one call, and Int arguments are narrowed to Short on the way.
 */
package com.example.volumebooster.viewmodel

import androidx.lifecycle.ViewModel
import com.example.volumebooster.data.repository.EqualizerRepository

class EqualizerViewModel(private val equalizerRepository: EqualizerRepository) : ViewModel() {


    /**
     * setPresetPosition and setEqualizerOn only change these fields, so changing the sound also
     * needs usePreset, enableEqualizer or disableEqualizer.
     */
    private var presetPosition = 0
    private var isEqualizerOn = false
    /**
     * One progress value per slider, kept here so the screen can read them back.
     */
    var seekbarProgress1 = 0
    var seekbarProgress2 = 0
    var seekbarProgress3 = 0
    var seekbarProgress4 = 0
    var seekbarProgress5 = 0

    fun getPresetPosition() = presetPosition

    fun setPresetPosition(position: Int) {
        presetPosition = position
    }

    fun isEqualizerOn() = isEqualizerOn

    fun setEqualizerOn(isOn: Boolean) {
        isEqualizerOn = isOn
    }

    fun initEqualizer(sessionId: Int) {
        equalizerRepository.initEqualizer(sessionId)
    }

    fun enableEqualizer() {
        equalizerRepository.enableEqualizer()
    }

    fun getPresetNames(): ArrayList<String> {
        return equalizerRepository.presetNames
    }

    fun setBandLevelToTotalBands() {
        equalizerRepository.setBandLevelToTotalBands()
    }

    fun setBandLevel(band: Int, level: Int) {
        // toShort keeps only the low 16 bits, so a value outside -32768..32767 wraps, e.g. 40000
        // becomes -25536.
        equalizerRepository.setBandLevel(band.toShort(), level.toShort())
    }

    fun usePreset(position: Int) {
        equalizerRepository.usePreset(position)
    }

    fun getLowerEqualizerBandLevel(): Short {
        return equalizerRepository.getLowerEqualizerBandLevel()
    }

    fun getUpperEqualizerBandLevel(): Short {
        return equalizerRepository.getUpperEqualizerBandLevel()
    }

    fun getBandLevel(position: Short): Short {
        return equalizerRepository.getBandLevel(position)
    }

    /**
     * sliderValue is narrowed to Short the same way as in setBandLevel.
     */
    fun setBoost(sliderValue: Int) {
        equalizerRepository.setBoost(sliderValue.toShort())
    }

    fun setVirtual(sliderValue: Int) {
        equalizerRepository.setVirtual(sliderValue.toShort())
    }

    fun disableEqualizer() {
        equalizerRepository.disableEqualizer()
    }


}
