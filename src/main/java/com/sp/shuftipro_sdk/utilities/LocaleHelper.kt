/*
 * Builds a Context whose resources resolve against the given language, copying the current
 * configuration so only the locale changes, and also makes that locale the process-wide default.
 */
package com.sp.shuftipro_sdk.utilities

import android.content.Context
import android.content.res.Configuration
import java.util.Locale

object LocaleHelper {
    /**
     * Creates a new Context configured with the given locale.
     */
    fun createLocalizedContext(context: Context, language: String): Context {
        val config = Configuration(context.resources.configuration)
        val locale = Locale(language)
        Locale.setDefault(locale)
        config.setLocale(locale)
        return context.createConfigurationContext(config)
    }
}
