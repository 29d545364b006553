package app.support

import android.content.Context
import android.content.res.Configuration
import java.util.Locale

/**
 * Returns a [Context] whose configuration uses the given language; also makes it the default locale.
 */
object LocaleContextHelper {

    fun withLanguage(context: Context, language: String): Context {
        val resources = context.resources
        val configuration = Configuration(resources.configuration)
        val locale = Locale(language)

        // Changes the process-wide default locale, not just the returned context.
        Locale.setDefault(locale)
        configuration.setLocale(locale)

        return context.createConfigurationContext(configuration)
    }
}
