/*
 * Resolves a MediaPlayerHolder from Koin each time it is invoked, using the scope tied to the
 * given component callbacks. The qualifier and parameter definition are passed through unchanged
 * and may both be null.
 */
package com.example.volumebooster.ui.fragments

import android.content.ComponentCallbacks

import com.example.volumebooster.mediaplayer.MediaPlayerHolder

import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class MediaPlayerHolderInjector(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val function: ParametersDefinition?
) : () -> MediaPlayerHolder {
    override fun invoke(): MediaPlayerHolder {
        return callbacks.getKoinScope().get(
            MediaPlayerHolder::class,
            qualifier,
            function
        )
    }
}
