/*
 * Passes volume and loudness requests on to VolumeBoosterRepository and keeps the knob position
 * for the screen. The setVolume methods each forward one fixed call.
 */
package com.example.volumebooster.viewmodel

import androidx.lifecycle.ViewModel
import com.example.volumebooster.data.repository.VolumeBoosterRepository

class VolumeBoosterViewModel(private val volumeBoosterRepository: VolumeBoosterRepository) : ViewModel() {

    /**
     * Only UI state: setKnobValue and direct writes give the same result, and no method here sends
     * this value to the repository.
     */
    var knobProgress = 0
    fun initLoudness(sessionId: Int){
        volumeBoosterRepository.initLoudnessEnhancer(sessionId)
    }

    /**
     * The Float goes to setLoudness unchanged.
     */
    fun increaseVolume(valueToBoost:Float){
        volumeBoosterRepository.setLoudness(valueToBoost)
    }

    /**
     * Not cached: every read of currentVolume or maxVolume calls the repository again.
     */
    val currentVolume: Int
        get() = volumeBoosterRepository.getCurrentVolume()

    val maxVolume: Int
        get() = volumeBoosterRepository.getMaxVolume()

    /**
     * changeVolume and adjustVolume each forward one Int as it is, and the repository decides what
     * that Int means.
     */
    fun changeVolume(volumeLevel: Int) {
        volumeBoosterRepository.changeVolume(volumeLevel)
    }

    fun adjustVolume(adjustVolume: Int) {
        volumeBoosterRepository.adjustVolume(adjustVolume)
    }

    fun setVolumeMute() {
        volumeBoosterRepository.setVolumeMute()
    }

    fun setVolumeNormal() {
        volumeBoosterRepository.setVolumeNormal()
    }

    fun setVolume75() {
        volumeBoosterRepository.setVolume75()
    }

    fun setVolume100() {
        volumeBoosterRepository.setVolume100()
    }

    fun setVolume125() {
        volumeBoosterRepository.setVolume125()
    }

    fun setVolume150() {
        volumeBoosterRepository.setVolume150()
    }

    fun setVolume175() {
        volumeBoosterRepository.setVolume175()
    }

    fun setVolumeMax() {
        volumeBoosterRepository.setVolumeMax()
    }

    fun setKnobValue(state: Int) {
        knobProgress = state
    }

}
