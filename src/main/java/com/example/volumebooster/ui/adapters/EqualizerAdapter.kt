/*
 * Shows a list of equalizer names in which one chosen row is drawn larger and in a theme colour,
 * while every other row is light grey at a smaller size. A tap stores the row's index in
 * itemPosition, reports it through onItemClick and rebinds every row, so the old highlight is
 * cleared and the new one is drawn. Callers can also set the highlighted index and switch whether
 * rows accept input. Both setters only change state, so the change shows once the rows are bound
 * again. On each bind the row's enabled state is pushed to the row view and all of its
 * descendants.
 */
package com.example.volumebooster.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.example.volumebooster.R
import com.example.volumebooster.databinding.ItemViewEqualizerBinding
import com.example.volumebooster.shared.utils.preferences.LocalPreferences

class EqualizerAdapter(
    private val context: Context,
    private val equalizersList: List<String>,
    private val onItemClick: (Int) -> Unit
) : RecyclerView.Adapter<EqualizerAdapter.ViewHolder>() {
    /**
     * Index of the highlighted row; -1 matches no adapter position, so no row is highlighted until
     * a tap or setItemPosition sets one.
     */
    private var itemPosition = -1
    /**
     * Starts false, so rows are bound disabled until setItemClickable(true) is called and the rows
     * are bound again.
     */
    private var isItemClickable = false
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding: ItemViewEqualizerBinding =
            DataBindingUtil.inflate(
                LayoutInflater.from(context),
                R.layout.item_view_equalizer,
                parent,
                false
            )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.itemView.setOnClickListener {
            itemPosition = position
            onItemClick.invoke(position)
            // Rebinding every row is what resets the size and colour of the previously highlighted
            // row, because its index is overwritten and not kept.
            notifyDataSetChanged()
        }

        holder.binding.apply {
            tvType.text = equalizersList[position]

            // For example, with itemPosition 2 only row 2 gets 17f text in the theme colour, and
            // rows 0, 1 and 3 get 14f light grey.
            if (itemPosition == position) {
                setSelectedColor(tvType)
                tvType.textSize = 17f
            } else {
                tvType.setTextColor(ContextCompat.getColor(context, R.color.light_grey))
                tvType.textSize = 14f
            }

            // Set on every bind because a recycled row keeps the enabled state of whatever it
            // showed before.
            setClickable(holder.binding.root, isItemClickable)
        }
    }

    private fun setSelectedColor(textView: TextView) {
        // Neon and colorful share pink, universe and captain america share blue, and any saved
        // theme matching none of these names falls through to yellow.
        if (LocalPreferences.getPrefsInstance().theme == context.getString(R.string.theme_neon)) {
            textView.setTextColor(ContextCompat.getColor(context, R.color.neon_pink))
        } else if (LocalPreferences.getPrefsInstance().theme == context.getString(R.string.theme_universe)) {
            textView.setTextColor(ContextCompat.getColor(context, R.color.universe_blue))
        } else if (LocalPreferences.getPrefsInstance().theme == context.getString(R.string.theme_digital_world)) {
            textView.setTextColor(ContextCompat.getColor(context, R.color.digital_world_blue))
        } else if (LocalPreferences.getPrefsInstance().theme == context.getString(R.string.theme_colorful)) {
            textView.setTextColor(ContextCompat.getColor(context, R.color.neon_pink))
        }else if (LocalPreferences.getPrefsInstance().theme == context.getString(R.string.theme_captain_america)) {
            textView.setTextColor(ContextCompat.getColor(context, R.color.universe_blue))
        }else if (LocalPreferences.getPrefsInstance().theme == context.getString(R.string.theme_digital)) {
            textView.setTextColor(ContextCompat.getColor(context, R.color.digital_bluish_cyan))
        } else {
            textView.setTextColor(ContextCompat.getColor(context, R.color.yellow))
        }
    }

    fun getItemPosition() = itemPosition

    fun setItemPosition(position: Int) {
        itemPosition = position
    }

    fun setItemClickable(isClickable: Boolean) {
        isItemClickable = isClickable
    }

    override fun getItemCount(): Int {
        return equalizersList.size
    }

    class ViewHolder(val binding: ItemViewEqualizerBinding) :
        RecyclerView.ViewHolder(binding.root)

    // Enables or disables the view together with all of its children.
    private fun setClickable(view: View?, clickable: Boolean) {
        if (view == null)
            return
        if (view is ViewGroup) {
            for (index in 0 until view.childCount) {
                setClickable(view.getChildAt(index), clickable)
            }
        }
        view.isEnabled = clickable
    }
}
