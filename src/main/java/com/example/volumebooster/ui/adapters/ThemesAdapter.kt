/*
 * Shows theme preview images and marks the one whose name equals the saved theme with an applied
 * indicator. Taps on any other theme report its position through onItemClick. The list can be
 * replaced through updateThemes, which rebinds all rows so the indicator is recomputed.
 */
package com.example.volumebooster.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.example.volumebooster.R
import com.example.volumebooster.data.models.ThemesModel
import com.example.volumebooster.databinding.ItemViewThemesBinding
import com.example.volumebooster.shared.utils.preferences.LocalPreferences

class ThemesAdapter(
    var themesArray: ArrayList<ThemesModel>,private val onItemClick: (Int) -> Unit
) :
    RecyclerView.Adapter<ThemesAdapter.ViewHolder>() {

    /**
     * Replaces the whole list and redraws every row without computing which items changed.
     */
    fun updateThemes(themesArray: ArrayList<ThemesModel>){
        this.themesArray = themesArray
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding: ItemViewThemesBinding =
            DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.item_view_themes,
                parent,
                false
            )
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return themesArray.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.binding.apply {
            ivTheme.setImageResource(themesArray[position].themeImage)
            holder.itemView.setOnClickListener {
                // Only a theme other than the applied one triggers the click callback
                if (LocalPreferences.getPrefsInstance().theme != themesArray[position].themeName) {
                    onItemClick.invoke(position)
                }
            }

            // Evaluated on each bind, so after the saved theme changes the owner must refresh the
            // rows for the indicator to move; when no theme name matches, no row shows it.
            applied.isVisible = LocalPreferences.getPrefsInstance().theme == themesArray[position].themeName
        }
    }

    inner class ViewHolder(val binding: ItemViewThemesBinding) :
        RecyclerView.ViewHolder(binding.root)
}
