/*
 * Localizer picks the app's language, applies it to Android resources, and turns it into the
 * language and culture codes used elsewhere in the app. The current Locale is kept in UserManager,
 * and every query here reads it from there. setLocaleAccordingToSettingsAndGetContext fills it on
 * first use, either from the saved preference or from the device default, and then localizes the
 * given Context. setNewLanguage later saves a new choice, replaces the UserManager locale, applies
 * it through AppCompatDelegate and notifies the listener. Members that force-unwrap the locale
 * need that setup call to have run first; the culture-ID and display-name methods fall back
 * instead.
 */
package beltanix.easymarkets.com.application

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import beltanix.easymarkets.com.data.datamanagers.SharedPreferencesManager
import beltanix.easymarkets.com.data.datamanagers.UserManager
import beltanix.easymarkets.com.newarch.util.AppCulture
import beltanix.easymarkets.com.newarch.util.EasyCulture
import beltanix.easymarkets.com.screens.accountsettings.LanguagesAdapter
import java.util.Locale

/**
 * Suppression covers the deprecated Resources.updateConfiguration call used on older platform
 * versions.
 */
@Suppress("DEPRECATION")
object Localizer {
    /**
     * Holds a single listener; each call to setOnLocaleChangedListener replaces it, and passing
     * null stops notifications.
     */
    private var localeChangedListener: LanguagesAdapter.OnLocaleChangedListener? = null

    fun setOnLocaleChangedListener(listener: LanguagesAdapter.OnLocaleChangedListener?) {
        localeChangedListener = listener
    }

    /**
     * Resolves the locale only while UserManager has none, so the preference is read once and
     * later calls just re-apply the stored locale. Callers must use the returned Context, because
     * on newer platforms it is a new object.
     */
    fun setLocaleAccordingToSettingsAndGetContext(context: Context): Context {
        //First time setup
        if (UserManager.getInstance().locale == null) {
            // The empty default makes a blank value mean that no language was ever saved.
            val selectedLanguageCode = SharedPreferencesManager.getInstance().getString("easymarkets_language_locale_code", "")
            val locale: Locale = when {
                selectedLanguageCode.isBlank() -> {
                    val defaultLocale = getDefaultLocale()
                    // Saves the derived tag so the next launch takes the else branch. For example,
                    // a device set to zh_TW stores "zh-Hant", which localeFromLanguageCode later
                    // lowercases to "zh-hant" and maps back to zh-Hant.
                    SharedPreferencesManager.getInstance().setString("easymarkets_language_locale_code", defaultLocale.toLanguageTag())
                    defaultLocale
                }

                else -> {
                    localeFromLanguageCode(selectedLanguageCode)
                }
            }
            UserManager.getInstance().locale = locale
        }

        // The block above assigns the locale whenever it was null, so the unwrap reads the value
        // just stored or an earlier one.
        return localize(context, UserManager.getInstance().locale!!)
    }

    private fun localize(context: Context, locale: Locale): Context {
        // On API 24 and lower, the context's resources are changed in place and the same context
        // is returned. Above that, a new configuration context is returned.
        return if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N) {
            localizeForSDK24AndLower(context, locale)
            context
        } else {
            localizeForSDK25AndHigher(context, locale)
        }
    }

    /**
     * Mutates the resources' own Configuration object and pushes it back with updateConfiguration,
     * so the existing context changes.
     */
    private fun localizeForSDK24AndLower(context: Context, locale: Locale) {
        Locale.setDefault(locale)
        val config = context.resources.configuration
        config.setLocale(locale)

        context.resources.updateConfiguration(config, context.resources.displayMetrics)
    }

    /**
     * Locale.setDefault also changes the process default locale, which getFirst2Letters and
     * getCultureIDForCurrentLocale use when lowercasing.
     */
    private fun localizeForSDK25AndHigher(context: Context, locale: Locale): Context {
        Locale.setDefault(locale)
        val config = context.resources.configuration
        config.setLocale(locale)

        return context.createConfigurationContext(config)
    }

    /**
     * Order matters: the Traditional Chinese test runs before the generic "zh" test, because zh_TW
     * also starts with "zh". For example, a pt_BR device gives the prefix "pt" and returns
     * Locale("pt"). Any unlisted language gives English.
     */
    private fun getDefaultLocale(): Locale {
        val defaultLocale = Locale.getDefault()

        return when {
            (isTraditionalChineseLocale(defaultLocale)) -> Locale.forLanguageTag("zh-Hant")
            (isSupportedChineseLocale(defaultLocale)) -> Locale.CHINESE
            (isSupportedPolishLocale(defaultLocale)) -> Locale("pl")
            (isSupportedArabicLocale(defaultLocale)) -> Locale("ar")
            (isSupportedItalianLocale(defaultLocale)) -> Locale("it")
            (isSupportedSpanishLocale(defaultLocale)) -> Locale("es")
            (isSupportedJapaneseLocale(defaultLocale)) -> Locale("ja")
            (isSupportedGermanLocale(defaultLocale)) -> Locale("de")
            (isSupportedPortugueseLocale(defaultLocale)) -> Locale("pt")
            else -> Locale.ENGLISH
        }
    }

    /**
     * Get the locale language code that is added to web view URLs.
     * For example, Traditional Chinese returns (zh-hant), Simplified Chinese returns (zh-hans),
     * and an unsupported language returns an empty string.
     * @return String
     */
    @JvmStatic
    val webViewURLStringLocaleAddOn: String
        get() = when {
            // Traditional is checked first since its language is also "zh". English and
            // unsupported languages fall through to the empty string.
            isTraditionalChineseLocale(UserManager.getInstance().locale!!) -> "zh-hant"
            UserManager.getInstance().locale!!.language == Locale.CHINESE.language -> "zh-hans"
            UserManager.getInstance().locale!!.language == "pl" -> "pl"
            UserManager.getInstance().locale!!.language == "ar" -> "ar"
            UserManager.getInstance().locale!!.language == "es" -> "es"
            UserManager.getInstance().locale!!.language == "it" -> "it"
            UserManager.getInstance().locale!!.language == "ja" -> "ja"
            UserManager.getInstance().locale!!.language == "de" -> "de"
            UserManager.getInstance().locale!!.language == "pt" -> "pt"
            else -> {
                ""
            }
        }

    /**
     * Get the locale language code string used in URLs, falling back to (en)
     * when there is no web view add-on for the current locale.
     * @return String
     */
    fun getURLStringLocale(): String {
        // Reuses the web view mapping and substitutes "en" when the locale has no add-on.
        val urlLocaleAddOn = webViewURLStringLocaleAddOn
        return when {
            urlLocaleAddOn.isEmpty() -> {
                "en"
            }
            else -> {
                urlLocaleAddOn
            }
        }
    }

    /**
     * Get the locale language code to be added to requests.
     * For example, Traditional Chinese returns (zh-hant), Simplified Chinese returns (zh),
     * and an unsupported language returns (en).
     * @return String
     */
    @JvmStatic
    fun returnLanguageStringToBeAdded(): String {
        var toReturnString = ""
        when {
            isTraditionalChineseLocale(UserManager.getInstance().locale!!) -> toReturnString = "zh-hant"
            // Unlike the web view mapping, Simplified Chinese yields "zh" rather than "zh-hans".
            // Locale.SIMPLIFIED_CHINESE.language is "zh".
            UserManager.getInstance().locale!!.language == Locale.SIMPLIFIED_CHINESE.language -> toReturnString = "zh"
            UserManager.getInstance().locale!!.language == "pl" -> toReturnString = "pl"
            UserManager.getInstance().locale!!.language == "ar" -> toReturnString = "ar"
            UserManager.getInstance().locale!!.language == "es" -> toReturnString = "es"
            UserManager.getInstance().locale!!.language == "it" -> toReturnString = "it"
            UserManager.getInstance().locale!!.language == "ja" -> toReturnString = "ja"
            UserManager.getInstance().locale!!.language == "de" -> toReturnString = "de"
            UserManager.getInstance().locale!!.language == "pt" -> toReturnString = "pt"
            else -> {
                toReturnString = "en"
            }
        }
        return toReturnString
    }

    /**
     * Get the locale language code that is used for push notifications
     * @return String
     */
    fun getPushNotificationLocaleLanguage(): String {
        // There is no Traditional branch here, so a zh-Hant locale matches Locale.CHINESE.language
        // and returns "zh-hans".
        return when (UserManager.getInstance().locale!!.language) {
            Locale.CHINESE.language -> {
                "zh-hans"
            }
            "pl" -> {
                "pl"
            }
            "ar" -> {
                "ar"
            }
            "it" -> {
                "it"
            }
            "es" -> {
                "es"
            }
            "ja" -> {
                "ja"
            }
            "de" -> {
                "de"
            }
            "pt" -> {
                "pt"
            }
            else -> {
                "en"
            }
        }
    }

    /**
     * Get the locale and create a cultureID int conversion for internal use.
     * @return Int , with the cultureID of the locale.
     */
    fun getCultureIDForCurrentLocale(): Int {
        // A null locale falls back to English, so the result is 2.
        val locale = UserManager.getInstance().locale ?: Locale.ENGLISH

        // Traditional and Simplified Chinese both return 14. Any language not matched below
        // returns -1. For example, Locale("ar", "DZ") prints as "ar_DZ", its prefix is "ar", and
        // the result is 13.
        if (isTraditionalChineseLocale(locale)) {
            return 14
        }

        // Lowercasing uses the process default locale, which localize sets to the app locale.
        if (locale.language.lowercase(Locale.getDefault()) == "zh") {
            return 14
        }

        if (locale.language.lowercase(Locale.getDefault()) == "en") {
            return 2
        }

        if (isSupportedPolishLocale(locale)) return 26
        if (isSupportedArabicLocale(locale)) return 13
        if (isSupportedItalianLocale(locale)) return 59
        if (isSupportedSpanishLocale(locale)) return 41
        if (isSupportedJapaneseLocale(locale)) return 63
        if (isSupportedGermanLocale(locale)) return 22
        if (isSupportedPortugueseLocale(locale)) return 79

        return -1
    }


    /**
     * A null jurisdiction returns DEFAULT whatever the language. Otherwise the language is chosen
     * in the same priority order as getDefaultLocale, Traditional first, and the jurisdiction
     * picks the variant. English or an unsupported language with international also gives DEFAULT.
     * Each inner when has no else branch, so adding an EasyCulture value stops this method
     * compiling until every language handles it.
     */
    fun getAppCultureID(jurisdiction: EasyCulture? = null): Int {
        val locale = UserManager.getInstance().locale ?: Locale.ENGLISH
        if (jurisdiction == null) {
            return AppCulture.DEFAULT.code
        } else {
            if (isTraditionalChineseLocale(locale)) {
                return when (jurisdiction) {
                    EasyCulture.europe -> return AppCulture.CHINESE_TRADITIONAL_EU.code
                    EasyCulture.seychelles -> return AppCulture.CHINESE_TRADITIONAL_SYC.code
                    EasyCulture.asiaPacific -> return AppCulture.CHINESE_TRADITIONAL_AP.code
                    EasyCulture.international -> return AppCulture.CHINESE_TRADITIONAL_INT.code
                }
            } else if (isSupportedChineseLocale(locale)) {
                return when (jurisdiction) {
                    EasyCulture.europe -> return AppCulture.CHINESE_EU.code
                    EasyCulture.seychelles -> return AppCulture.CHINESE_SYC.code
                    EasyCulture.asiaPacific -> return AppCulture.CHINESE_AP.code
                    EasyCulture.international -> return AppCulture.CHINESE_INT.code
                }
            } else if (isSupportedPolishLocale(locale)) {
                return when (jurisdiction) {
                    EasyCulture.europe -> return AppCulture.POLISH_EU.code
                    EasyCulture.seychelles -> return AppCulture.POLISH_SYC.code
                    EasyCulture.asiaPacific -> return AppCulture.POLISH_AP.code
                    EasyCulture.international -> return AppCulture.POLISH_INT.code
                }
            } else if (isSupportedSpanishLocale(locale)) {
                return when (jurisdiction) {
                    EasyCulture.europe -> return AppCulture.SPANISH_EU.code
                    EasyCulture.seychelles -> return AppCulture.SPANISH_SYC.code
                    EasyCulture.asiaPacific -> return AppCulture.SPANISH_AP.code
                    EasyCulture.international -> return AppCulture.SPANISH_INT.code
                }
            } else if (isSupportedItalianLocale(locale)) {
                return when (jurisdiction) {
                    EasyCulture.europe -> return AppCulture.ITALIAN_EU.code
                    EasyCulture.seychelles -> return AppCulture.ITALIAN_SYC.code
                    EasyCulture.asiaPacific -> return AppCulture.ITALIAN_AP.code
                    EasyCulture.international -> return AppCulture.ITALIAN_INT.code
                }
            } else if (isSupportedGermanLocale(locale)) {
                return when (jurisdiction) {
                    EasyCulture.europe -> return AppCulture.GERMAN_EU.code
                    EasyCulture.seychelles -> return AppCulture.GERMAN_SYC.code
                    EasyCulture.asiaPacific -> return AppCulture.GERMAN_AP.code
                    EasyCulture.international -> return AppCulture.GERMAN_INT.code
                }
            } else if (isSupportedJapaneseLocale(locale)) {
                return when (jurisdiction) {
                    EasyCulture.europe -> return AppCulture.JAPANESE_EU.code
                    EasyCulture.seychelles -> return AppCulture.JAPANESE_SYC.code
                    EasyCulture.asiaPacific -> return AppCulture.JAPANESE_AP.code
                    EasyCulture.international -> return AppCulture.JAPANESE_INT.code
                }
            } else if (isSupportedPortugueseLocale(locale)) {
                return when (jurisdiction) {
                    EasyCulture.europe -> return AppCulture.PORTUGUESE_EU.code
                    EasyCulture.seychelles -> return AppCulture.PORTUGUESE_SYC.code
                    EasyCulture.asiaPacific -> return AppCulture.PORTUGUESE_AP.code
                    EasyCulture.international -> return AppCulture.PORTUGUESE_INT.code
                }
            } else if (isSupportedArabicLocale(locale)) {
                return when (jurisdiction) {
                    EasyCulture.europe -> return AppCulture.ARABIC_EU.code
                    EasyCulture.seychelles -> return AppCulture.ARABIC_SYC.code
                    EasyCulture.asiaPacific -> return AppCulture.ARABIC_AP.code
                    EasyCulture.international -> return AppCulture.ARABIC_INT.code
                }
            } else {
                return when (jurisdiction) {
                    EasyCulture.europe -> return AppCulture.ENGLISH_EU.code
                    EasyCulture.seychelles -> return AppCulture.ENGLISH_SYC.code
                    EasyCulture.asiaPacific -> return AppCulture.ENGLISH_AP.code
                    EasyCulture.international -> return AppCulture.DEFAULT.code
                }
            }
        }
    }

    /**
     * Also true for Traditional Chinese locales, since the prefix is just "zh". Callers test
     * isTraditionalChineseLocale first.
     */
    private fun isSupportedChineseLocale(locale: Locale): Boolean {
        val languageWithCountryCode = locale.toString()
        val languageCode = getFirst2Letters(languageWithCountryCode)
        return languageCode == "zh"
    }

    /**
     * Like its siblings below, this compares only the first two characters of Locale.toString(),
     * so any country or script is ignored. For example, "pl_PL" becomes "pl".
     */
    @JvmStatic
    fun isSupportedPolishLocale(locale: Locale): Boolean {
        val languageWithCountryCode = locale.toString()
        val languageCode = getFirst2Letters(languageWithCountryCode)
        return languageCode == "pl"
    }

    @JvmStatic
    fun isSupportedArabicLocale(locale: Locale): Boolean {
        val languageWithCountryCode = locale.toString()
        val languageCode = getFirst2Letters(languageWithCountryCode)
        return languageCode == "ar"
    }

    @JvmStatic
    fun isSupportedSpanishLocale(locale: Locale): Boolean {
        val languageWithCountryCode = locale.toString()
        val languageCode = getFirst2Letters(languageWithCountryCode)
        return languageCode == "es"
    }

    @JvmStatic
    fun isSupportedItalianLocale(locale: Locale): Boolean {
        val languageWithCountryCode = locale.toString()
        val languageCode = getFirst2Letters(languageWithCountryCode)
        return languageCode == "it"
    }

    @JvmStatic
    fun isSupportedJapaneseLocale(locale: Locale): Boolean {
        val languageWithCountryCode = locale.toString()
        val languageCode = getFirst2Letters(languageWithCountryCode)
        return languageCode == "ja"
    }

    @JvmStatic
    fun isSupportedGermanLocale(locale: Locale): Boolean {
        val languageWithCountryCode = locale.toString()
        val languageCode = getFirst2Letters(languageWithCountryCode)
        return languageCode == "de"
    }

    @JvmStatic
    fun isSupportedPortugueseLocale(locale: Locale): Boolean {
        val languageWithCountryCode = locale.toString()
        val languageCode = getFirst2Letters(languageWithCountryCode)
        return languageCode == "pt"
    }

    /**
     * A string shorter than two characters yields "en", so such a locale counts as English in the
     * checks above.
     */
    private fun getFirst2Letters(string: String): String {
        if (string.length < 2) {
            return "en"
        }
        return string.substring(0, 2).lowercase(Locale.getDefault())
    }

    /**
     * Does nothing when the mapped locale equals the current one. For example, "zh-TW" maps to
     * zh-Hant, so if that is already the current locale nothing is saved or notified. The raw
     * code, not the normalized tag, is what gets saved.
     */
    fun setNewLanguage(appContext: Context?, languageCode: String) {
        val toLocale = localeFromLanguageCode(languageCode)

        if (toLocale != UserManager.getInstance().locale) {
            // Save the selected language and update UserManager with the new locale.
            SharedPreferencesManager.getInstance().setString("easymarkets_language_locale_code", languageCode)
            UserManager.getInstance().locale = toLocale

            // 2: Localize the app for the user
            // Use the AppCompat delegate to apply the new locale
            val appLocale = LocaleListCompat.forLanguageTags(toLocale.toLanguageTag())
            // Applies the locale app-wide through AppCompat's per-app language support, separate
            // from the Context-based localize path.
            AppCompatDelegate.setApplicationLocales(appLocale)
            // 3: Notify the listener so the UI can update, since UI text does not update automatically after this.
            localeChangedListener?.onLocaleChanged()
        }
    }

    /**
     * Lowercasing with Locale.ROOT lets "zh-TW" and "zh-tw" match the same branch. Chinese region
     * codes collapse to script-based tags, "ar" gains the DZ country, and any other code is parsed
     * as a BCP 47 tag.
     */
    private fun localeFromLanguageCode(languageCode: String): Locale {
        return when (languageCode.lowercase(Locale.ROOT)) {
            "zh-hans" -> Locale.forLanguageTag("zh-Hans")
            "zh" -> Locale.forLanguageTag("zh-Hans")
            "zh-cn" -> Locale.forLanguageTag("zh-Hans")
            "zh-sg" -> Locale.forLanguageTag("zh-Hans")
            "zh-hant" -> Locale.forLanguageTag("zh-Hant")
            "zh-hk" -> Locale.forLanguageTag("zh-Hant")
            "zh-mo" -> Locale.forLanguageTag("zh-Hant")
            "zh-tw" -> Locale.forLanguageTag("zh-Hant")
            "ar" -> Locale("ar", "DZ")
            else -> Locale.forLanguageTag(languageCode)
        }
    }

    /**
     * A locale counts as Traditional if its tag or script mentions Hant, or its country is TW, HK
     * or MO. So "zh-TW" qualifies even without a script subtag.
     */
    private fun isTraditionalChineseLocale(locale: Locale): Boolean {
        val tag = locale.toLanguageTag().lowercase(Locale.ROOT)

        return tag.contains("hant")
                || locale.script.equals("Hant", ignoreCase = true)
                || locale.country.equals("TW", ignoreCase = true)
                || locale.country.equals("HK", ignoreCase = true)
                || locale.country.equals("MO", ignoreCase = true)
    }

    @JvmStatic
    fun getDisplayLanguageName(): String {
        // Without a stored locale the label is "English".
        val locale = UserManager.getInstance().locale ?: return "English"
        val tag = locale.toLanguageTag().lowercase(Locale.ROOT)

        return when {
            // Matching is by substring on the lowercased tag. For example, zh-Hant becomes
            // "zh-hant" and takes the first branch, while zh-Hans takes the second.
            tag.contains("hant") || tag.contains("tw") || tag.contains("hk") -> "繁體中文"
            tag.contains("hans") || tag.contains("cn") || tag.startsWith("zh") -> "中文"
            else -> {
                // Names the language in its own language. For example, Locale("de") gives
                // "deutsch", which the next line turns into "Deutsch", uppercasing the first
                // character with that same locale.
                val displayLanguage = locale.getDisplayLanguage(locale)
                if (displayLanguage.isNotEmpty()) {
                    displayLanguage.substring(0, 1).uppercase(locale) + displayLanguage.substring(1)
                } else {
                    "English"
                }
            }
        }
    }
}
