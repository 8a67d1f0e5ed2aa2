/*
 * Reads and writes typed app settings in a Preferences DataStore file named app_preferences.
 * getPreference takes a single snapshot of the stored data and falls back to the given default
 * when the key is absent. putPreference writes one key in an edit transaction.
 * DataStorePreferenceConsts holds the typed keys, whose strings are the stored names.
 */
package com.example.volumebooster.shared.utils.preferences

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/**
 * One DataStore per process for the file, whatever context a helper is made with.
 */
private val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "app_preferences")

class DataStorePreferenceHelper(context: Context) {

    private val dataStore = context.dataStore

    suspend fun <T> getPreference(key: Preferences.Key<T>, defaultValue: T): T =
        dataStore.data.map { preferences -> preferences[key] ?: defaultValue }.first()

    suspend fun <T> putPreference(key: Preferences.Key<T>, value: T) {
        // edit suspends until the change is written; the key's type parameter fixes the type of
        // value accepted.
        dataStore.edit { preferences -> preferences[key] = value }
    }
}

object DataStorePreferenceConsts {
    val SHOW_WARNING_DIALOG = booleanPreferencesKey("show_warning_dialog")
    val PRIVACY_ACCEPTED = booleanPreferencesKey("privacy_accepted")
    val SHOW_SONG_ANIMATION = booleanPreferencesKey("show_song_animation")
    /**
     * The only Int key; the others are Boolean. Changing a key string leaves the value stored
     * under the old name unread.
     */
    val SONG_POSITION = intPreferencesKey("song_position")
    val REPEAT_SINGLE_OR_MULTIPLE = booleanPreferencesKey("repeat_single_or_multiple")
    val SHUFFLE_OR_NOT = booleanPreferencesKey("shuffle_or_not")
}
