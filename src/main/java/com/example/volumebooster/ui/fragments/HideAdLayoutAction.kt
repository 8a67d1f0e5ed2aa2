/*
 * Callback that collapses the home screen's ad layout; GONE frees its space, unlike INVISIBLE.
 */
package com.example.volumebooster.ui.fragments

import android.view.View

import com.example.volumebooster.databinding.FragmentHomeBinding

class HideAdLayoutAction(private val binding: FragmentHomeBinding) : () -> Unit {
    override fun invoke() {
        binding.adLayout.root.visibility = View.GONE
    }
}
