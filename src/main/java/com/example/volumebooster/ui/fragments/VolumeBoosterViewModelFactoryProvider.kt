/*
 * Builds a Koin ViewModelProvider.Factory for VolumeBoosterViewModel when invoked, so it can serve
 * as a deferred factory producer.
 */
package com.example.volumebooster.ui.fragments

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

import com.example.volumebooster.viewmodel.VolumeBoosterViewModel

import org.koin.androidx.viewmodel.ext.android.getViewModelFactory
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class VolumeBoosterViewModelFactoryProvider(
    private val ownerProvider: () -> ViewModelStoreOwner,
    private val qualifier: Qualifier?,
    private val function: ParametersDefinition?,
    private val scope: Scope
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // The owner provider is called on every invocation, so the owner is taken at call time
        // rather than at construction. Qualifier, parameters and scope are forwarded as given.
        return getViewModelFactory(
            ownerProvider(),
            VolumeBoosterViewModel::class,
            qualifier,
            function,
            null,
            scope
        )
    }
}
