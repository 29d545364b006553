/*
 * Looks up a localized message for an error code in the stored error file for the user's current
 * language, choosing the ore or the em file by isOre.
 */
package beltanix.easymarkets.com.network.errors

import beltanix.easymarkets.com.R
import beltanix.easymarkets.com.application.EasyMarketsApplication
import beltanix.easymarkets.com.data.datamanagers.UserManager
import org.json.JSONObject
import java.io.File

class ParseErrorFile {
    companion object {

        @JvmStatic
        fun getErrorMessage(errorNumber: String, isOre: Boolean): String {
            UserManager.getInstance().locale?.language.let {
                (if (isOre) "errors-ore-${it}.txt" else "errors-em-${it}.txt").let { filename ->

                    try {
                        val errorsText = File(EasyMarketsApplication.getInstance().filesDir, filename).readText()
                        val errors = JSONObject(errorsText)

                        if (errors.has(errorNumber)) {
                            // An entry without a message string falls back to the message of the
                            // file's default entry; an entry that is not an object throws and is
                            // handled by the catch.
                            var errorMessage = (errors.getJSONObject(errorNumber))?.optString("message", null)
                            if (errorMessage == null) {
                                errorMessage = errors.getJSONObject("default").getString("message")
                            }
                            return errorMessage
                        }
                    } catch (e: Exception) {
                        // A missing or unreadable file, or invalid JSON, is only printed here, so
                        // the lookup continues to the fallbacks below.
                        e.printStackTrace()
                    }
                }
            }

            // When the file gave no message, code 12000 still gets the bundled version-update
            // text, and any other code yields an empty string.
            if(errorNumber == "12000"){
                return EasyMarketsApplication.getInstance().getString(R.string.version_update_dialog_screen)
            }

            return ""
        }
    }
}
