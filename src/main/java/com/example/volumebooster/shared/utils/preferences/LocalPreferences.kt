package com.example.volumebooster.shared.utils.preferences

import android.content.Context
import android.content.SharedPreferences

/**
 * The app's small settings (theme, language, purchase), kept in SharedPreferences. initPrefs is
 * called from BaseActivity.attachBaseContext, before any screen reads the instance.
 */
class LocalPreferences private constructor(context: Context) {

    private val prefs: SharedPreferences =
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    /**
     * The stored theme name (one of the theme_* strings); null until a theme is chosen.
     */
    val theme: String?
        get() = prefs.getString(KEY_THEME, null)

    fun setTheme(theme: String?) {
        prefs.edit().putString(KEY_THEME, theme).apply()
    }

    /**
     * The stored language tag, e.g. "en" or "pt-BR"; a key of ContextUtils.getLocalesList. Null
     * until a language is chosen.
     */
    var locale: String?
        get() = prefs.getString(KEY_LOCALE, null)
        set(value) = prefs.edit().putString(KEY_LOCALE, value).apply()

    var isPurchased: Boolean
        get() = prefs.getBoolean(KEY_PURCHASED, false)
        set(value) = prefs.edit().putBoolean(KEY_PURCHASED, value).apply()

    companion object {
        private const val PREFS_NAME = "local_preferences"
        private const val KEY_THEME = "theme"
        private const val KEY_LOCALE = "locale"
        private const val KEY_PURCHASED = "purchased"

        private lateinit var instance: LocalPreferences

        /**
         * Both forms are called; the getter gets its own JVM name so that it does not clash with
         * getPrefsInstance().
         */
        @get:JvmName("prefsInstance")
        val prefsInstance: LocalPreferences
            get() = instance

        fun getPrefsInstance(): LocalPreferences = instance

        /**
         * Binds the instance to the application's preferences and returns it.
         */
        fun initPrefs(context: Context): LocalPreferences {
            instance = LocalPreferences(context.applicationContext)
            return instance
        }
    }
}
