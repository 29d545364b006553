package beltanix.easymarkets.com.data.datamanagers

import android.content.Context
import android.content.SharedPreferences

import beltanix.easymarkets.com.newarch.util.Storage
import beltanix.easymarkets.com.utilityclasses.other.SecurityUtils

import java.util.Date
import java.util.HashSet

import javax.crypto.SecretKey
import javax.crypto.spec.IvParameterSpec

import timber.log.Timber

/**
 * Process-wide store over the private "Settings" preferences file. It has a single instance,
 * created by initialize() and read through instance.
 */
class SharedPreferencesManager private constructor(private val appContext: Context) {

    private val settings: SharedPreferences
    /**
     * One editor is shared by every method. A put made by one method is persisted by whichever
     * apply or commit next runs on this editor, even one from an unrelated setter.
     */
    private val editor: SharedPreferences.Editor

    init {
        val PREFERENCES_NAME = "Settings"
        settings = appContext.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)
        editor = settings.edit()
    }

    /**
     * Get a string from the settings.
     *
     * @param key The key of the string.
     * @param defValue The default value of the string, if it can't be found.
     * @return The string value.
     */
    fun getString(key: String?, defValue: String): String {
        // The Elvis only satisfies the platform type. A missing key already yields defValue, so it
        // returns "" instead of defValue only if the platform returns null.
        val string = settings.getString(key, defValue)
        return string ?: ""
    }

    /**
     * Save a string in the settings.
     *
     * @param key The key of the string.
     * @param value The string to store.
     */
    fun setString(key: String?, value: String?) {
        // Passing null as value removes the key, so a later getString returns its default.
        editor.putString(key, value)
        editor.apply()
    }

    /**
     * Get a integer from the settings.
     *
     * @param key, The key of the integer.
     * @param defValue, The default value of the integer, if it can't be found.
     * @return The integer value.
     */
    fun getInt(key: String?, defValue: Int): Int {
        return settings.getInt(key, defValue)
    }

    /**
     * Save a integer in the settings.
     *
     * @param key, The key of the integer.
     * @param value, The integer to store in the settings.
     */
    fun setInt(key: String?, value: Int) {
        editor.putInt(key, value)
        editor.apply()
    }

    /**
     * Get a boolean from the settings.
     *
     * @param key, The key of the boolean.
     * @param defValue, The default value of the boolean, if it can't be found.
     * @return The boolean value.
     */
    fun getBoolean(key: String?, defValue: Boolean): Boolean {
        return settings.getBoolean(key, defValue)
    }

    /**
     * Save a boolean in the settings.
     *
     * @param key, The key of the boolean.
     * @param value, The boolean to store in the settings.
     */
    fun setBoolean(key: String?, value: Boolean) {
        editor.putBoolean(key, value)
        // Unlike the other setters, commit writes synchronously on the calling thread. Its boolean
        // result is ignored.
        editor.commit()
    }

    /**
     * Save a long value in the settings.
     * @param key The name of the key.
     * @param value The value.
     */
    fun setLong(key: String?, value: Long) {
        editor.putLong(key, value)
        editor.apply()
    }

    /**
     * Gets a long value from the settings.
     * @param key The name of the key.
     * @param defValue The default value.
     * @return The value.
     */
    fun getLong(key: String?, defValue: Long): Long {
        return settings.getLong(key, defValue)
    }

    /**
     * Stores the provided user email. A blank value (null or whitespace
     * only) is ignored so it can never overwrite a previously stored
     * email with an empty string.
     */
    fun saveUserEmail(email: String?) {
        // A blank email is dropped here so it can never replace a stored address with an empty
        // string.
        val normalized = normalizeEmail(email) ?: run {
            Timber.w("saveUserEmail: blank email, keeping the previously stored value")
            return
        }
        setString(USERNAME_KEY, normalized)
    }

    /**
     * Retrieves the logged-in user email. If nothing was stored yet, the
     * email is read from [Storage] and cached for next time.
     */
    val userEmail: String
        get() {
            // An empty stored value counts as absent and falls through to the Storage lookup.
            val stored = getString(USERNAME_KEY, "")
            if (stored.isNotEmpty()) {
                return stored
            }

            // The first successful read caches the Storage value under USERNAME_KEY, so this
            // getter can write. If neither source has an email, "" is returned and nothing is
            // stored.
            val fromCookie = normalizeEmail(Storage.retrieveStringValue("keyUserEmail", appContext))
            if (fromCookie != null) {
                setString(USERNAME_KEY, fromCookie)
            }
            return fromCookie ?: ""
        }

    /**
     * This method encrypts and stores this user password.
     *
     * @param password The password to encrypt and store.
     */
    fun savePassword(password: String) {
        try {

            //region Extract the secret key and IV from the shared preferences.
            val secretKeyString = settings.getString(SharedPreferencesManager.PASSWORD_SECURITY_KEY, "")!!
            val key: SecretKey
            if (secretKeyString == "") {
                key = SecurityUtils.generateKey()
                // This put is persisted together with the ciphertext by the apply below. If
                // encryption throws, it stays pending on the shared editor until the next apply or
                // commit.
                editor.putString(SharedPreferencesManager.PASSWORD_SECURITY_KEY, SecurityUtils.parse(key))
            } else {
                key = SecurityUtils.parse(secretKeyString)
            }

            val initializationVectorString = settings.getString(SharedPreferencesManager.PASSWORD_IV_KEY, "")!!
            val initializationVector: IvParameterSpec
            if (initializationVectorString == "") {
                initializationVector = SecurityUtils.generateIv()
                editor.putString(SharedPreferencesManager.PASSWORD_IV_KEY, SecurityUtils.parseIV(initializationVector))
            } else {
                initializationVector = SecurityUtils.parseIV(initializationVectorString)
            }
            //endregion

            val encryptedPassword = SecurityUtils.getEncryptedString(password, key, initializationVector)

            // The key, IV and ciphertext are stored next to each other in the same preferences
            // file.
            editor.putString(SharedPreferencesManager.PASSWORD_KEY, encryptedPassword)
            editor.apply()
        } catch (exception: Exception) {
            // A failure is only printed. Any previously stored password is left in place.
            exception.printStackTrace()
        }
    }

    /**
     * This method will try to get the user password. If we were unsuccessful,
     * we delete the existing password, key, and initialization vector.
     *
     * @return This user password.
     */
    fun getPassword(): String {
        return try {
            val secretKeyString = settings.getString(SharedPreferencesManager.PASSWORD_SECURITY_KEY, "")!!
            val initializationVector = settings.getString(SharedPreferencesManager.PASSWORD_IV_KEY, "")!!

            // If the key or IV is missing, nothing can be decrypted, so the result is "" without
            // touching the stored data.
            if (secretKeyString == "" || initializationVector == "") {
                return ""
            }

            val encryptedPassword = settings.getString(SharedPreferencesManager.PASSWORD_KEY, "")!!

            if (encryptedPassword == "") {
                return ""
            }

            // Any parse or decrypt failure lands in the catch block. That clears all three entries
            // so the next savePassword starts with a fresh key and IV.
            val key = SecurityUtils.parse(secretKeyString)
            val iv = SecurityUtils.parseIV(initializationVector)

            SecurityUtils.getDecryptedString(encryptedPassword, key, iv)
        } catch (exception: Exception) {
            deletePassword()

            ""
        }
    }

    /**
     * Removes the password, and its encryption details, from the shared preferences.
     */
    fun deletePassword() {
        // Entries are set to "" rather than removed, which savePassword and getPassword both treat
        // as absent. These puts are persisted by the apply below.
        editor.putString(SharedPreferencesManager.PASSWORD_IV_KEY, "")
        editor.putString(SharedPreferencesManager.PASSWORD_SECURITY_KEY, "")
        editor.putString(SharedPreferencesManager.PASSWORD_KEY, "")
        editor.apply()
    }

    /**
     * This method used for saving server domains which we found corrupted.
     *
     * @param domain server domain which we found corrupted.
     */
    fun saveFailedDomains(domain: String) {
        // The set returned by getStringSet must not be modified, so it is copied before the new
        // domain is added. A domain that is already present leaves the set unchanged.
        val oldDomains = settings.getStringSet(FAILED_DOMAINS, null) ?: HashSet()
        val domains: MutableSet<String> = HashSet(oldDomains)
        domains.add(domain)
        editor.putStringSet(FAILED_DOMAINS, domains)
        editor.apply()
    }

    /**
     * This method used for receiving failed domains.
     *
     * @return Set of failed domains.
     */
    val failedDomains: Set<String>
        get() = settings.getStringSet(FAILED_DOMAINS, HashSet<String>())!!

    /**
     * Reset failed domains.
     */
    fun resetFailedDomains() {
        editor.remove(FAILED_DOMAINS)
        editor.apply()
    }

    /**
     * This method used for saving server subdomains which we found corrupted.
     *
     * @param subdomain server domain which we found corrupted.
     */
    fun setFailedSubdomain(subdomain: String) {
        val oldDomains = settings.getStringSet(FAILED_SUBDOMAINS, null)
        // The stored set is copied here as well, for the same reason as in saveFailedDomains.
        val domains: MutableSet<String> = oldDomains?.let { HashSet(it) } ?: HashSet()

        domains.add(subdomain)

        editor.putStringSet(FAILED_SUBDOMAINS, domains)
        editor.apply()
    }

    /**
     * This method will reset failed subdomains.
     */
    fun resetFailedSubdomains() {
        editor.remove(FAILED_SUBDOMAINS)
        editor.apply()
    }

    /**
     * This method will get failedSubdomains.
     *
     * @return A [Set] of [String]'s which represent the failedSubdomains.
     */
    fun getFailedSubdomains(): Set<String> {
        // Returns an empty set when nothing has been stored yet.
        return settings.getStringSet(FAILED_SUBDOMAINS, HashSet()) ?: HashSet()
    }

    /**
     * This method used for setting of the last time when we found corrupted server domain.
     */
    fun setLastTimeFailedDomain() {
        // Stores wall-clock epoch milliseconds, which getLastTimeFailedDomain turns back into a
        // Date.
        editor.putLong(LAST_FAILED_DOMAIN_TIME, System.currentTimeMillis())
        editor.apply()
    }

    /**
     * This method is used for setting app build number.
     *
     * @param buildNumber App build number
     */
    fun setAppBuildNumber(buildNumber: Int) {
        editor.putInt(BUILD_NUMBER, buildNumber)
        editor.apply()
    }

    /**
     * This method used for receiving app build number which was set before.
     *
     * @return Current app build number.
     */
    fun getBuildNumber(): Int {
        // Returns 0 when no build number has been stored yet.
        return settings.getInt(BUILD_NUMBER, 0)
    }

    /**
     * This method used for receiving last time when we found corrupted server domain.
     *
     * @return Last time when we found corrupted server domain.
     */
    fun getLastTimeFailedDomain(): Date {
        // If the time was never set, this is Date(0), the epoch, which is earlier than any real
        // failure time.
        return Date(settings.getLong(LAST_FAILED_DOMAIN_TIME, 0))
    }

    /**
     * initialize must run before instance is read, because instance throws a NullPointerException
     * while _instance is null. Calling initialize again replaces the instance.
     */
    companion object {

        /**
         * This is the instance of the SharedPreferencesManager.
         */
        private var _instance: SharedPreferencesManager? = null

        /**
         * This method is used to initialize the SharedPreferencesManager instance.
         */
        @JvmStatic
        fun initialize(context: Context) {
            _instance = SharedPreferencesManager(context)
        }

        /**
         * This is the instance of the SharedPreferencesManager.
         */
        val instance: SharedPreferencesManager
            @JvmName("instance") get() = _instance!!

        @JvmStatic
        fun getInstance() = instance


        /**
         * Strips every whitespace character (spaces, tabs, newlines, including the
         * non-breaking space U+00A0) from an email address.
         * Returns `null` when nothing but whitespace was provided.
         */
        @JvmStatic
        fun normalizeEmail(email: String?): String? {
            val normalized = email?.filterNot { it.isWhitespace() }.orEmpty()
            return normalized.ifEmpty { null }
        }

        /**
         * Set this boolean when the tutorial that shows the location of the other tutorials was watched.
         */
        const val DID_WATCH_TUTORIALS_LOCATION_TUTORIAL = "easymarkets_did_tutorial_that_shows_location_of_other_tutorials"

        /**
         * Set this boolean when the intro was watched for the first time.
         */
        const val DID_WATCH_INTRO = "easymarkets_did_watch_first_time_intro"

        /**
         * Set this boolean when the markets tutorial was watched for the first time.
         */
        const val DID_WATCH_MARKETS_TUTORIAL = "easymarkets_did_watch_first_time_markets_tutorial"

        /**
         * Set this boolean when the positions tutorial was watched for the first time.
         */
        const val DID_WATCH_POSITIONS_TUTORIAL = "easymarkets_did_watch_first_time_positions_tutorial"

        /**
         * Set this boolean when the trading ticket tutorial was watched for the first time.
         */
        const val DID_WATCH_TRADING_TICKET_TUTORIAL = "easymarkets_did_watch_first_time_trading_ticket_tutorial"

        /**
         * Set this boolean when the easy trade tutorial was watched.
         */
        const val DID_WATCH_EASY_TRADE_TUTORIAL = "easy"

        /**
         * These values are the persisted key names. Changing one makes data already stored under
         * the old name unreachable.
         */
        const val DID_LOCALE_CHANGED = "did_locale_changed"

        const val PUSHY_NEXT_DATE_IN_MILLIS_TO_ASK_FOR_PERMISSION = "pushy_next_date_to_ask_for_permission"

        const val PUSHY_NUMBER_OF_PERMISSION_REQUESTS = "pushy_number_of_permission_requests"

        const val PUSHY_DID_ALLOW_PERMISSIONS = "pushy_did_allow_permissions"

        const val DID_FIRST_DEPOSIT_HAPPEN = "first_deposit_for_appsflyer_event"

        const val IS_ANALYTICS_ENABLED = "is_analytics_enabled2"

        const val PUSH_NOTIFICATIONS_TOKEN = "push_notifications_token"

        const val BUILD_NUMBER = "app_build_number"

        const val FAILED_DOMAINS = "failed_domains"

        private const val FAILED_SUBDOMAINS = "failed_subdomains"

        private const val FAILED_SUBDOMAINS_GLOBAL = "failed_subdomains_global"

        const val LAST_FAILED_DOMAIN_TIME = "last_time_failed_domain"

        const val IS_IN_CHINESE_ENVIRONMENT = "easymarkets_chinese_environment_detected"

        const val IS_BIOMETRIC_ENABLED = "is_biometric_enabled"

        const val MODE_NIGHT_SETTINGS = "easymarkets_mode_night_settings"

        const val IS_IN_DEBUG_ENVIRONMENT = "is_app_in_debug_environment"

        const val LANGUAGE_LOCALE_CODE = "easymarkets_language_locale_code"

        const val CHANGE_SECURITY_SETTING_DIALOG_APPEARED = "change_security_setting_dialog_appeared"

        const val CURRENT_BASE_URL = "current_base_url"

        const val IS_APP_RESTARTED_BY_TIME_OUT = "is_app_restarted_by_time_out"

        const val FORCE_PROD = "force_prod_3.1.4"

        const val SHOULD_REINITIALIZE_LIVE_PERSON = "should_reinitialize_live_person"

        const val SHOULD_LOAD_PRIMARY_BASE_URL = "shouldLoadPrimary_base_url"

        const val NOTIFICATIONS_ALLOW_DIALOG = "notifs"
        const val NOTIFS_ALLOW_CLICKED = "click"

        /**
         * Used for storing current user OneSignal player id in shared preferences
         */
        const val ONESIGNAL_PLAYER_ID = "onesignal_player_id"

        /**
         * Used for storing current user application id in shared preferences
         */
        const val APP_ID_KEY = "appid"

        /**
         * Used for storing current sessionId
         */
        const val SESSION_ID_KEY = "sid"

        /**
         * Used for storing the inactive seconds
         */
        const val INACTIVE_SECONDS = "inactive_seconds"

        /**
         * Used for storing current SessionId retrieved from Ore login
         */
        const val ORE_SESSION_ID_KEY = "sessionId"

        /**
         * Used for storing current Auto Login (true/false) of the current user (true/false)
         */
        const val IS_AUTO_LOGIN_KEY = "is_auto_login_key"

        /**
         * Used for storing current User Name of the current user
         */
        const val USERNAME_KEY = "username_key"

        /**
         * Used for storing Footer Color
         */
        const val FOOTER_COLOR = "footer_color"

        /**
         * Used for storing last used login type by the current user
         */
        const val LAST_LOGIN_MEDIUM = "last_login_medium"

        /**
         * Used for validating last saved data Get Market Info
         */
        const val GET_MARKET_INFO_KEY = "get_market_info_key"

        /**
         * Used for storing the password.
         */
        private const val PASSWORD_KEY = "password_key"

        /**
         * Used for storing the encryption key.
         */
        private const val PASSWORD_SECURITY_KEY = "password_security_decryption_encryption_key"

        /**
         * The key used to retrieve or store the IV of the password.
         */
        private const val PASSWORD_IV_KEY = "password_security_decryption_encryption_iv"
    }
}
