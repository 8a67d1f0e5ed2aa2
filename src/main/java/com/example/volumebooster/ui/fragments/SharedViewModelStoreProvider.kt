/*
 * Returns the ViewModelStore of whatever owner the producer yields at call time, so view models
 * live in that owner's store.
 */
package com.example.volumebooster.ui.fragments

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class SharedViewModelStoreProvider(private val ownerProducer: () -> ViewModelStoreOwner) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return ownerProducer().viewModelStore
    }
}
