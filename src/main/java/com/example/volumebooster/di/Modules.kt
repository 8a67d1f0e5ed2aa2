/*
 * Registers the app's dependencies with Koin. The repositories, MediaPlayerHolder and
 * VolumeBoosterViewModel are singletons, and the other view models use Koin's viewModel
 * definition. Each get() resolves a constructor argument by type, so VolumeBoosterRepository needs
 * a Context from the running Koin setup.
 */
package com.example.volumebooster.di

import com.example.volumebooster.data.repository.EqualizerRepository
import com.example.volumebooster.data.repository.SongsRepository
import com.example.volumebooster.data.repository.VolumeBoosterRepository
import com.example.volumebooster.mediaplayer.MediaPlayerHolder
import com.example.volumebooster.remoteconfig.RemoteRepo
import com.example.volumebooster.remoteconfig.RemoteViewModel
import com.example.volumebooster.viewmodel.EqualizerViewModel
import com.example.volumebooster.viewmodel.SongsViewModel
import com.example.volumebooster.viewmodel.VolumeBoosterViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

object Modules {

    val appModules = module {
        single { VolumeBoosterRepository(get()) }
        // Because it is declared with single, one VolumeBoosterViewModel instance is shared by
        // every caller instead of being scoped to a ViewModelStoreOwner.
        single {
            VolumeBoosterViewModel(
                get(),
            )
        }

        single { EqualizerRepository() }
        viewModel {
            EqualizerViewModel(get())
        }

        single { SongsRepository() }
        viewModel {
            // Both arguments are resolved by their parameter types from the definitions loaded in
            // Koin.
            SongsViewModel(get(), get())
        }

        single { MediaPlayerHolder() }

        single { RemoteRepo() }
        viewModel { RemoteViewModel(get()) }
    }
}
