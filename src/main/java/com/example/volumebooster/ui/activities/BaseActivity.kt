/*
 * Base activity that applies the user's chosen locale and theme before subclasses build their UI.
 * attachBaseContext wraps the context with the stored locale tag through
 * ContextUtils.updateLocale, or with the first system locale when none is stored. onCreate then
 * maps the stored theme name to a style overlay and a status bar color. Subclasses must call
 * super.onCreate before inflating views so the overlay is in place when layouts resolve theme
 * attributes.
 */
package com.example.volumebooster.ui.activities

import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.os.ConfigurationCompat
import com.example.volumebooster.R
import com.example.volumebooster.shared.utils.ContextUtils
import com.example.volumebooster.shared.utils.preferences.LocalPreferences
import java.util.Locale

open class BaseActivity : AppCompatActivity() {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs after super.onCreate but before any subclass inflates its layout, because styles
        // applied after inflation do not reach views already created.
        setThemes()
    }


    /**
     * Compares the stored theme name with string resources resolved through the locale-adjusted
     * context. A name that matches none of them applies no overlay and keeps the manifest theme
     * and status bar color.
     */
    private fun setThemes() {

        val theme = LocalPreferences.getPrefsInstance().theme
        if (theme == getString(R.string.theme_black)) {
            // The local theme string shadows the Activity theme property, hence this.theme;
            // force=true lets the overlay's attributes replace ones already set.
            this.theme.applyStyle(R.style.Black, true)
            if (this.window != null) {
                window.statusBarColor = ContextCompat.getColor(this, R.color.black_theme_color)
            }
        } else if (theme == getString(R.string.theme_green)) {
            this.theme.applyStyle(R.style.Green, true)
            if (this.window != null) {
                window.statusBarColor = ContextCompat.getColor(this, R.color.green_theme_color)
            }
        } else if (theme == getString(R.string.theme_neon)) {
            this.theme.applyStyle(R.style.Neon, true)
            if (this.window != null) {
                window.statusBarColor = ContextCompat.getColor(this, R.color.neon_status_bar_color)
            }
        } else if (theme == getString(R.string.theme_universe)) {
            this.theme.applyStyle(R.style.Universe, true)
            if (this.window != null) {
                window.statusBarColor =
                    ContextCompat.getColor(this, R.color.universe_status_bar_color)
            }
        } else if (theme == getString(R.string.theme_captain_america)) {
            this.theme.applyStyle(R.style.CaptainAmerica, true)
            if (this.window != null) {
                window.statusBarColor =
                    ContextCompat.getColor(this, R.color.universe_status_bar_color)
            }
        } else if (theme == getString(R.string.theme_digital_world)) {
            this.theme.applyStyle(R.style.DigitalWorld, true)
            if (this.window != null) {
                window.statusBarColor =
                    ContextCompat.getColor(this, R.color.digital_world_status_bar_color)
            }
        } else if (theme == getString(R.string.theme_digital)) {
            this.theme.applyStyle(R.style.Digital, true)
            if (this.window != null) {
                window.statusBarColor =
                    ContextCompat.getColor(this, R.color.digital_status_bar_color)
            }
        } else if (theme == getString(R.string.theme_colorful)) {
            this.theme.applyStyle(R.style.Colorful, true)
            if (this.window != null) {
                window.statusBarColor =
                    ContextCompat.getColor(this, R.color.neon_status_bar_color)
            }
        }
    }

    override fun attachBaseContext(newBase: Context?) {
        // attachBaseContext runs before onCreate, so preferences are initialised here ahead of
        // setThemes calling getPrefsInstance.
        newBase?.let { base ->

            val locale = LocalPreferences.initPrefs(base).locale
            locale?.also {
                // The stored value is read as a BCP 47 language tag; for example "fr" yields a
                // French Locale with no region.
                val newLocale = Locale.forLanguageTag(locale)
                super.attachBaseContext(ContextUtils.updateLocale(base, newLocale))
            } ?: run {
                // With no stored choice, the locale comes from the device's system configuration
                // rather than the app context, whose locale may already be overridden.
                val locales =
                    ConfigurationCompat.getLocales(Resources.getSystem().configuration)
                // Fall back to the JVM default when the system reports no locale
                val internalLocale = locales.get(0) ?: Locale.getDefault()
                super.attachBaseContext(ContextUtils.updateLocale(base, internalLocale))
            }

        }
    }


}
