/*
 * Returns the same wrapped fragment instance on every invocation.
 */
package com.example.volumebooster.ui.fragments

import androidx.fragment.app.Fragment

class FragmentProvider(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
