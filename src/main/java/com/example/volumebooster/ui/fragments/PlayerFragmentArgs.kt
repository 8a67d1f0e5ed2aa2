/*
 * Rebuilds the player screen's arguments from the Bundle written by HomeFragmentDirections. Both
 * keys are required, and an absent one throws IllegalArgumentException.
 */
package com.example.volumebooster.ui.fragments

import android.os.Bundle
import androidx.navigation.NavArgs
import com.example.volumebooster.data.models.Music

data class PlayerFragmentArgs(
    val music: Music,
    val songPosition: Int
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PlayerFragmentArgs {
            // The class loader is set before reading so the Bundle can unparcel Music.
            bundle.setClassLoader(PlayerFragmentArgs::class.java.classLoader)
            val __music: Music?
            if (bundle.containsKey("music")) {
                __music = bundle.getParcelable("music")
                // A key that is present but holds null is rejected just like an absent key.
                if (__music == null) {
                    throw IllegalArgumentException("Argument \"music\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"music\" is missing and does not have an android:defaultValue")
            }
            val __songPosition: Int
            if (bundle.containsKey("songPosition")) {
                // getInt can't signal absence and would return 0, so presence is checked with
                // containsKey first.
                __songPosition = bundle.getInt("songPosition")
            } else {
                throw IllegalArgumentException("Required argument \"songPosition\" is missing and does not have an android:defaultValue")
            }
            return PlayerFragmentArgs(__music, __songPosition)
        }
    }
}
