/*
 * Builds the navigation action from the playlist screen to the player screen, carrying the chosen
 * Music and its position in the list as Bundle arguments.
 */
package com.example.volumebooster.ui.fragments

import android.os.Bundle
import androidx.navigation.NavDirections
import com.example.volumebooster.R
import com.example.volumebooster.data.models.Music

class PlaylistFragmentDirections private constructor() {
    private data class ActionPlaylistFragmentToPlayerFragment(
        val music: Music,
        val songPosition: Int
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_playlistFragment_to_playerFragment

        override fun getArguments(): Bundle {
            val result = Bundle()
            // Music goes in as a Parcelable; both key names must match the argument names the
            // player destination reads back.
            result.putParcelable("music", this.music)
            result.putInt("songPosition", this.songPosition)
            return result
        }
    }

    companion object {
        fun actionPlaylistFragmentToPlayerFragment(music: Music, songPosition: Int): NavDirections =
            ActionPlaylistFragmentToPlayerFragment(music, songPosition)
    }
}
