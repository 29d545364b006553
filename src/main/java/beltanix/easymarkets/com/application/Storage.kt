/*
 * Stores and reads one timestamp in the private "session_sp" preferences. BaseActivity compares it
 * with the current time to decide when to refresh the login session.
 */
package beltanix.easymarkets.com.application

import android.content.Context

object Storage {

    @JvmStatic
    fun setLastInitialized(context: Context, timestamp: Long) {
        try {
            val settings = context.getSharedPreferences("session_sp", Context.MODE_PRIVATE)
            val editor = settings.edit()
            editor.putLong("key_last_init", timestamp)
            editor.apply()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    @JvmStatic
    fun getLastInitialized(context: Context): Long {
        try {
            val sharedPreferences = context.getSharedPreferences("session_sp",
                Context.MODE_PRIVATE)
            // If nothing has been stored yet, the default is a time in the future. The elapsed
            // time computed in BaseActivity.onResume is then negative, so no refresh runs on that
            // first check.
            return sharedPreferences.getLong("key_last_init", System.currentTimeMillis() + 1200099)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // This is reached only if reading fails. Returning 0 makes the elapsed time huge, so the
        // caller will refresh.
        return 0L
    }
}
