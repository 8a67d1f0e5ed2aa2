/*
 * Shows songs as rows of name, artist and duration, and highlights the row whose index equals the
 * media player's current song position while something is playing. A tap passes both the position
 * and the Music item to onItemClick. The list can be swapped with setDataInAdapter, which rebinds
 * every row. Highlighting is read from MediaPlayerHolder only at bind time, so the owner must
 * refresh rows when playback starts, stops or moves to another song. Selected colours follow the
 * saved theme, and unselected text is white.
 */
package com.example.volumebooster.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.example.volumebooster.R
import com.example.volumebooster.data.models.Music
import com.example.volumebooster.databinding.ItemViewSongsBinding
import com.example.volumebooster.mediaplayer.MediaPlayerHolder
import com.example.volumebooster.shared.utils.onSingleClick
import com.example.volumebooster.shared.utils.preferences.LocalPreferences

class SongsAdapter(
    private var context: Context,
    private var songsList: List<Music>,
    private val mediaPlayerHolder: MediaPlayerHolder,
    private val onItemClick: (Int, Music) -> Unit
) :
    RecyclerView.Adapter<SongsAdapter.ViewHolder>() {

    /**
     * Replaces the list and rebinds all rows; the holder's songPosition is compared with indexes
     * in the new list, so both must use the same ordering.
     */
    fun setDataInAdapter(songsList: List<Music>) {
        this.songsList = songsList
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding: ItemViewSongsBinding =
            DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.item_view_songs,
                parent,
                false
            )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.binding.apply {
            tvSongName.isSelected = true
            tvSongName.text = songsList[position].songName
            tvSongArtist.text = songsList[position].songArtist
            tvSongLength.text = songsList[position].songDuration

            root.onSingleClick {
                // The song is looked up at tap time with the position captured at bind, and each
                // rebind installs a new listener with the current index.
                onItemClick.invoke(position, songsList[position])
            }

            // When nothing plays, every row is shown unselected, even the one at songPosition; for
            // example, with songPosition 3 and playback paused, row 3 is white.
            if (mediaPlayerHolder.isMediaPlaying()) {
                if (mediaPlayerHolder.songPosition == position) {
                    setSelectedColor(tvSongName)
                    setSelectedColor(tvSongArtist)
                    setSelectedColor(tvSongLength)

                } else {
                    setUnSelectedColor(tvSongName)
                    setUnSelectedColor(tvSongArtist)
                    setUnSelectedColor(tvSongLength)
                }
            } else {
                setUnSelectedColor(tvSongName)
                setUnSelectedColor(tvSongArtist)
                setUnSelectedColor(tvSongLength)
            }
        }
    }

    private fun setUnSelectedColor(textView: TextView) {
        textView.setTextColor(ContextCompat.getColor(context, R.color.white))
    }

    private fun setSelectedColor(textView: TextView) {
        // Neon and colorful give pink, universe and captain america give blue, digital world and
        // digital get their own colours, and an unmatched theme falls back to yellow.
        if (LocalPreferences.getPrefsInstance().theme == context.getString(R.string.theme_neon) || LocalPreferences.getPrefsInstance().theme == context.getString(R.string.theme_colorful)) {
            textView.setTextColor(ContextCompat.getColor(context, R.color.neon_pink))
        } else if (LocalPreferences.getPrefsInstance().theme == context.getString(R.string.theme_universe) || LocalPreferences.getPrefsInstance().theme == context.getString(R.string.theme_captain_america)) {
            textView.setTextColor(ContextCompat.getColor(context, R.color.universe_blue))
        } else if (LocalPreferences.getPrefsInstance().theme == context.getString(R.string.theme_digital_world)) {
            textView.setTextColor(ContextCompat.getColor(context, R.color.digital_world_blue))
        } else if (LocalPreferences.getPrefsInstance().theme == context.getString(R.string.theme_digital)) {
            textView.setTextColor(ContextCompat.getColor(context, R.color.digital_bluish_cyan))
        } else {
            textView.setTextColor(ContextCompat.getColor(context, R.color.yellow))
        }
    }

    override fun getItemCount(): Int {
        return songsList.size
    }

    class ViewHolder(val binding: ItemViewSongsBinding) :
        RecyclerView.ViewHolder(binding.root)
}
