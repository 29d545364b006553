/*
 * Turns server error codes and exceptions into ErrorObject instances with display text for the UI.
 * Codes are lowercased and looked up through ParseErrorFile, and an empty lookup result falls back
 * to a localized default string. The default texts are read from the application or current
 * activity resources at each call. checkIfShouldCreatePasswordExpiredErrorObject is the routing
 * entry point: it picks the password-expired wrapper, the by-name lookup or the default text, and
 * never returns null. isErrorObjectValid lets callers check that an object carries usable text.
 */
package beltanix.easymarkets.com.utilityclasses.errorhandling

import android.text.Html
import beltanix.easymarkets.com.R
import beltanix.easymarkets.com.application.EasyMarketsApplication
import beltanix.easymarkets.com.baseclasses.models.ErrorObject
import beltanix.easymarkets.com.baseclasses.models.PasswordExpiredErrorObject
import beltanix.easymarkets.com.network.errors.ParseErrorFile
import beltanix.easymarkets.com.utilityclasses.other.Utils
import java.util.Locale
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber

object ErrorHelper {
    /**
     * The incoming code is compared to this value verbatim, before any lowercasing, to choose the
     * password-expired path.
     */
    private const val PASSWORD_EXPIRED_ERROR_STRING = "7"

    /**
     * Returns the throwable's message when Utils.isStringValid accepts it, otherwise the default
     * error text; a null throwable also gets the default.
     */
    fun getStringFromError(error: Throwable?): String {
        return if (error != null && Utils.isStringValid(error.message)) {
            error.message!!
        } else {
            defaultError
        }
    }

    /**
     * Read from application resources on every access, so it follows the current resource
     * configuration instead of a cached value.
     */
    val defaultError: String
        get() = EasyMarketsApplication.getInstance().getString(R.string.error_default)

    /**
     * Builds an ORE-flagged ErrorObject with the contact-us button shown, using the lowercased
     * code as both id and lookup key; an empty lookup result falls back to ore_error_general, and
     * null input yields null.
     */
    fun getOREErrorObjectByName(error: String?): ErrorObject? {
        return if (error != null) {
            ErrorObject().apply {
                isOre = true
                setShowContactUsButton(true)
                errorID = error.lowercase(Locale.getDefault())
                // ORE messages may contain HTML markup, so it is stripped here
                val stringError = Html.fromHtml(
                    ParseErrorFile.getErrorMessage(error.lowercase(Locale.getDefault()), true)
                ).toString()
                errorText =
                    if (stringError.isEmpty()) EasyMarketsApplication.getInstance().currentActivity
                        .getString(R.string.ore_error_general) else stringError
                Timber.d("getStringErrorByName : %s : %s", error, errorText)
            }
        } else {
            null
        }
    }

    /**
     * Same lookup as the ORE variant but without the ORE flag or HTML stripping, falling back to
     * error_default when ParseErrorFile returns an empty message; null input yields null.
     */
    fun getErrorObjectByName(error: String?): ErrorObject? {
        return if (error != null) {
            ErrorObject().apply {
                setShowContactUsButton(true)
                errorID = error.lowercase(Locale.getDefault())
                val stringError = ParseErrorFile.getErrorMessage(error.lowercase(Locale.getDefault()), false)
                errorText =
                    if (stringError.isEmpty()) EasyMarketsApplication.getInstance().currentActivity
                        .getString(R.string.error_default) else stringError
                Timber.d("getStringErrorByName : %s : %s", error, errorText)
            }
        } else {
            null
        }
    }

    /**
     * Hides the contact-us button, and the text is empty when no current activity is available.
     */
    fun getDefaultErrorObject(): ErrorObject {
        return ErrorObject().apply {
            setShowContactUsButton(false)
            errorText = EasyMarketsApplication.getInstance().currentActivity?.getString(R.string.error_default) ?: ""
        }
    }
    /**
     * Wraps the by-name ErrorObject in a PasswordExpiredErrorObject and marks it to send the user
     * to change password; returns null when the by-name lookup returns null.
     */
    private fun getPasswordExpiredErrorObject(error: String?): PasswordExpiredErrorObject? {
        return if (getErrorObjectByName(error) != null) {
            val errorObject = getErrorObjectByName(error)!!
            val passwordExpiredErrorObject = PasswordExpiredErrorObject(errorObject)
            passwordExpiredErrorObject.setShouldGoToChangePassword(true)
            passwordExpiredErrorObject
        } else {
            null
        }
    }

    /**
     * Example: null gives ErrorObject(defaultError), "7" gives the password-expired wrapper, and
     * "abc" gives the by-name lookup for "abc"; the final elvis keeps the result non-null even
     * when a lookup returns null.
     */
    fun checkIfShouldCreatePasswordExpiredErrorObject(error: String?): ErrorObject {
        var errorObject: ErrorObject? = null
        if (error != null) {
            errorObject =
                if (error == PASSWORD_EXPIRED_ERROR_STRING) getPasswordExpiredErrorObject(error) else getErrorObjectByName(
                    error
                )
        } else {
            errorObject = ErrorObject(defaultError)
        }
        return errorObject ?: ErrorObject(defaultError)
    }

    private fun getErrorsListWithContactUsButton(): ArrayList<ErrorObject> {
        val returnList = ArrayList<ErrorObject>()
        try {
            val errorsJson = JSONObject(ErrorsCodeStringCreator.getErrorsJsonString())
            val errorsArray = errorsJson.getJSONArray("errors")
            for (i in 1 until errorsArray.length()) {
                val errorEntry = errorsArray.getJSONObject(i)
                // Keeps only entries marked for the contact-us button, each with its ErrorCode
                // reduced to its digits ("E12" becomes "12").
                if (errorEntry.getString("ContactUs Button") == "Yes") {
                    returnList.add(
                        ErrorObject(
                            errorEntry.getString("ErrorCode").replace(Regex("\\D+"), ""),
                            true
                        )
                    )
                }
            }
        } catch (e: JSONException) {
            // A malformed or empty errors JSON leaves the list holding whatever entries were added
            // before the failure.
            e.printStackTrace()

        }
        return returnList
    }

    @JvmStatic
    fun isErrorObjectValid(errorObject: ErrorObject?): Boolean {
        return errorObject != null && Utils.isStringValid(errorObject.errorText)
    }
}
