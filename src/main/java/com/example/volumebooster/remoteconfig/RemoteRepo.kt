package com.example.volumebooster.remoteconfig

import android.content.Context
import android.util.Log
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson

/**
 * The one Remote Config key whose value is the JSON of RemoteAdSettings.
 */
private const val AD_SETTINGS_KEY = "ad_settings"

/**
 * Reads the ad settings from Firebase Remote Config: one key holds them all as a JSON string in
 * the RemoteAdSettings shape. Held as a Koin single, so the settings last fetched stay in memory
 * for the life of the process.
 */
class RemoteRepo {

    /**
     * Null until a fetch in this process succeeds; until then the defaults are in force.
     */
    private var lastSettings: RemoteAdSettings? = null

    fun getRemoteConfig(): RemoteAdSettings = lastSettings ?: RemoteAdSettings()

    /**
     * onResult gets the settings in force once the fetch ends. Any failure (no FirebaseApp, no
     * network, an empty or malformed value) leaves the settings as they were, so onResult is
     * always called.
     */
    fun fetchRemoteConfig(context: Context, onResult: (RemoteAdSettings) -> Unit) {
        // Without a FirebaseApp (no google_app_id, or FirebaseInitProvider not run),
        // FirebaseRemoteConfig.getInstance() would throw.
        if (FirebaseApp.getApps(context).isEmpty()) {
            onResult(getRemoteConfig())
            return
        }
        try {
            val remoteConfig = FirebaseRemoteConfig.getInstance()
            remoteConfig.fetchAndActivate().addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    parse(remoteConfig.getString(AD_SETTINGS_KEY))?.let { lastSettings = it }
                } else {
                    Log.e("TAG", "Remote config fetch failed: ${task.exception?.message}")
                }
                onResult(getRemoteConfig())
            }
        } catch (e: Exception) {
            Log.e("TAG", "Remote config unavailable: ${e.message}")
            onResult(getRemoteConfig())
        }
    }

    /**
     * An absent key reads as "", which Gson turns into null. Keys missing from the JSON keep the
     * defaults RemoteAdSettings declares.
     */
    private fun parse(json: String): RemoteAdSettings? {
        return try {
            Gson().fromJson(json, RemoteAdSettings::class.java)
        } catch (e: Exception) {
            Log.e("TAG", "Remote config value unreadable: ${e.message}")
            null
        }
    }
}
