package com.example.volumebooster.remoteconfig

import android.app.Activity
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class RemoteViewModel(private val remoteRepo: RemoteRepo) : ViewModel() {

    private val _remoteConfig = MutableLiveData<RemoteAdSettings>()
    val remoteConfig: LiveData<RemoteAdSettings> = _remoteConfig

    /**
     * Returns at once; the settings reach remoteConfig when the fetch ends, and the defaults reach
     * it when the fetch fails.
     */
    fun getRemoteConfigSplash(activity: Activity) {
        remoteRepo.fetchRemoteConfig(activity.applicationContext) { settings ->
            _remoteConfig.postValue(settings)
        }
    }

    /**
     * The settings last fetched in this process, else the defaults.
     */
    fun getRemoteConfig(context: Context): RemoteAdSettings = remoteRepo.getRemoteConfig()
}
