package com.example.volumebooster.shared.utils

import android.content.Context
import android.content.ContextWrapper
import android.content.res.Configuration
import android.content.res.Resources
import com.example.volumebooster.R
import java.util.Locale

object ContextUtils {

    /**
     * Wraps the context in a configuration carrying the given locale, so resources resolve in that
     * language; the locale also becomes the JVM default.
     */
    fun updateLocale(context: Context, locale: Locale): ContextWrapper {
        Locale.setDefault(locale)
        val configuration = Configuration(context.resources.configuration)
        configuration.setLocale(locale)
        return ContextWrapper(context.createConfigurationContext(configuration))
    }

    /**
     * Locale tag -> language name, in the order of R.array.supported_locales and
     * R.array.supported_locales_names (the two arrays pair up by index).
     */
    fun getLocalesList(resources: Resources): LinkedHashMap<String, String> {
        val locales = resources.getStringArray(R.array.supported_locales)
        val names = resources.getStringArray(R.array.supported_locales_names)
        val localesList = LinkedHashMap<String, String>()
        locales.forEachIndexed { index, locale -> localesList[locale] = names[index] }
        return localesList
    }
}
