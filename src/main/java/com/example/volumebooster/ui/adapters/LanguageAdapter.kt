/*
 * Lists languages from a map as radio-button rows, labelling each row with a map value and
 * comparing the matching key against the saved locale to decide which row is checked. A tap
 * reports the position, then refreshes the previously checked row and the tapped row, so their
 * checked state is recomputed from the preferences. The radio buttons are tinted white whether
 * they are enabled or not.
 */
package com.example.volumebooster.ui.adapters

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.example.volumebooster.R
import com.example.volumebooster.databinding.ItemViewLanguageBinding
import com.example.volumebooster.shared.utils.preferences.LocalPreferences

class LanguageAdapter(
    private val languageList: Map<String, String>,
    private val onLanguageSelected: (Int) -> Unit
) : RecyclerView.Adapter<LanguageAdapter.ViewHolder>() {
    private var selectedPos = RecyclerView.NO_POSITION

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding: ItemViewLanguageBinding =
            DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.item_view_language,
                parent,
                false
            )
        return ViewHolder(binding)
    }

    class ViewHolder(val binding: ItemViewLanguageBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int {
        return languageList.count()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.binding.apply {
            // Values and keys are both read by position from the same map's iteration order, so a
            // row's label and its locale key stay paired.
            checkBox.text = languageList.values.toTypedArray()[position]
            changeRadioButtonColor(checkBox)
            checkBox.setOnClickListener {
                onLanguageSelected(position)
                // The old row is refreshed before selectedPos moves to the tapped row, so both the
                // old and the new row are rebound.
                notifyItemChanged(selectedPos)
                selectedPos = position
                notifyItemChanged(selectedPos)
            }
            // A row is checked when its key equals the saved locale, and only then; the checked
            // row is the one a later tap refreshes.
            checkBox.isChecked = LocalPreferences.getPrefsInstance().locale == languageList.keys.elementAt(position)
            if (checkBox.isChecked) selectedPos = position
        }
    }

    fun changeRadioButtonColor(radio: RadioButton) {
        val states = arrayOf(
            intArrayOf(-android.R.attr.state_enabled),
            intArrayOf(android.R.attr.state_enabled)
        )

        val colors = intArrayOf(
            android.graphics.Color.WHITE,
            android.graphics.Color.WHITE
        )

        // Both states map to white, so the tint stays the same when the button is disabled.
        radio.buttonTintList = ColorStateList(states, colors)

    }
}
