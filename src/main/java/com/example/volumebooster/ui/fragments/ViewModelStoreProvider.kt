/*
 * Supplies the ViewModelStore of the owner produced at call time; its code is identical to
 * SharedViewModelStoreProvider's.
 */
package com.example.volumebooster.ui.fragments

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider(private val ownerProducer: () -> ViewModelStoreOwner) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return ownerProducer().viewModelStore
    }
}
