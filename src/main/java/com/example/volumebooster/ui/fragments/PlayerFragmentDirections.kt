/*
 * Supplies the argument-free navigation action from the player screen to the equalizer screen;
 * only the companion factory is usable, as the constructor is private.
 */
package com.example.volumebooster.ui.fragments

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.example.volumebooster.R

class PlayerFragmentDirections private constructor() {
    companion object {
        fun actionPlayerFragmentToEqualizerFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_playerFragment_to_equalizerFragment)
    }
}
