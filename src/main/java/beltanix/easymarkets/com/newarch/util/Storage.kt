/*
 * Wraps one private SharedPreferences file, def_storage, with helpers that write, read and delete
 * string values, using the exported key constants for user email and sign-in tokens.
 */
package beltanix.easymarkets.com.newarch.util

import android.content.Context
import android.content.SharedPreferences

import kotlin.jvm.JvmStatic

object Storage {

    private const val keyDefaultStorage = "def_storage"
    const val keyUserEmail = "keyUserEmail"
    const val keyGoogleToken = "keyGoogleToken"
    const val keyFbToken = "keyFbToken"

    @JvmStatic
    fun persistStringValue(key: String?, value: String?, applicationContext: Context) {
        try {
            val sharedPreferences: SharedPreferences =
                applicationContext.getSharedPreferences(
                    keyDefaultStorage, Context.MODE_PRIVATE
                )
            val editor = sharedPreferences.edit()
            editor.putString(key, value)
            // commit writes synchronously before it returns. Its boolean result is not checked.
            editor.commit()
        } catch (e: Exception) {
            // Failures are only logged, so a write that fails is silent to the caller.
            e.printStackTrace()
        }
    }

    fun retrieveStringValue(key: String?, applicationContext: Context): String {
        return try {
            val sharedPreferences =
                applicationContext.getSharedPreferences(keyDefaultStorage, Context.MODE_PRIVATE)
            // A missing key returns the empty-string default, so callers cannot tell an absent
            // value from a stored empty one. Any exception also returns the empty string.
            sharedPreferences.getString(key, "")!!
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    fun deleteValue(key: String?, applicationContext: Context) {
        try {
            val sharedPreferences: SharedPreferences =
                applicationContext.getSharedPreferences(
                    keyDefaultStorage, Context.MODE_PRIVATE
                )
            val editor = sharedPreferences.edit()
            // Removing a key that is not present leaves the file unchanged.
            editor.remove(key)
            editor.commit()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
