/*
 * Builds the navigation actions that leave the home screen: one to the player carrying a Music and
 * a song position, and one to the playlist with no arguments. Each factory returns a NavDirections
 * that pairs an action id with its argument Bundle.
 */
package com.example.volumebooster.ui.fragments

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.example.volumebooster.R
import com.example.volumebooster.data.models.Music

class HomeFragmentDirections private constructor() {
    private data class ActionHomeFragmentToPlayerFragment(
        val music: Music,
        val songPosition: Int
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_homeFragment_to_playerFragment

        override fun getArguments(): Bundle {
            val result = Bundle()
            // The keys "music" and "songPosition" must match the ones
            // PlayerFragmentArgs.fromBundle reads.
            result.putParcelable("music", this.music)
            result.putInt("songPosition", this.songPosition)
            return result
        }
    }

    companion object {
        fun actionHomeFragmentToPlayerFragment(music: Music, songPosition: Int): NavDirections =
            ActionHomeFragmentToPlayerFragment(music, songPosition)

        fun actionHomeFragmentToPlaylistFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_homeFragment_to_playlistFragment)
    }
}
