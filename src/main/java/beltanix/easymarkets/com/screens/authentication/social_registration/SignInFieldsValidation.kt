package beltanix.easymarkets.com.screens.authentication.social_registration

import android.util.Patterns
import java.util.regex.Pattern

object SignInFieldsValidation {

    /**
     * validateEmail
     *
     * This function validates an email address is written properly in the email text box.
     *
     * @param email E-mail address.
     * @return true if the email is properly filled, false if the email address is not filled properly.
     *
     */
    fun validateEmail(email: String): Boolean {
        // The empty check short-circuits before the platform pattern runs. matches() needs the
        // whole string to be an address, so leading or trailing spaces fail.
        return (email.isNotEmpty() && Patterns.EMAIL_ADDRESS.matcher(email).matches())
    }

    /**
     * validatePassword
     *
     * This function validate the password that the user filled.
     * A valid password contains 6-20 characters.
     *
     * @param password User password.
     * @return true if the password is properly filled, false otherwise.
     *
     */
    fun validatePassword(password: String?): Boolean {
        // The whole string must be 6 to 20 characters from letters, digits and ! _ . -. For
        // example "abc12!" passes, "abc 12" fails on the space, and 21 characters fail on length.
        return isAccordingToRegex(password, "^[a-zA-Z0-9!_.-]{6,20}$")
    }

    /**
     * validatePhoneNumberWithoutPrefix
     *
     * This function validate the formatted phone number by regex.
     * phone must contain 5-15 digits.
     *
     * @param phoneNumberWithoutPrefix User phone number.
     * @return true if the phone number is properly filled, false otherwise.
     *
     */
    fun validatePhoneNumberWithoutPrefix(phoneNumberWithoutPrefix: String?): Boolean {
        // Only 5 to 15 digits are allowed, so "+", spaces or dashes must be stripped before
        // calling.
        return isAccordingToRegex(phoneNumberWithoutPrefix, "^[0-9]{5,15}$")
    }

    /**
     * validateCountryCode
     *
     * This function validate the formatted phone country code by regex.
     * code must contain 1-5 digits only.
     *
     * @param phoneNumberWithoutPrefix User phone number.
     * @return true if the country code is properly filled, false otherwise.
     *
     */
    fun validateCountryCode(phoneNumberWithoutPrefix: String?): Boolean {
        // Only 1 to 5 digits are allowed, with no leading plus: "44" passes and "+44" fails.
        return isAccordingToRegex(phoneNumberWithoutPrefix, "^[0-9]{1,5}$")
    }

    /**
     * isAccordingToRegex
     *
     * This function checks if the given string follows the specified regex format.
     *
     * @param textToCheck           The string to be validated.
     * @param regexPattern          The regex pattern to match the string against.
     * @return true if the string matches the regex pattern, false otherwise.
     *
     */
    private fun isAccordingToRegex(textToCheck: String?, regexPattern: String?): Boolean {
        // Null or empty text returns false before any matching, so an empty field is never valid.
        // The pattern is compiled again on every call.
        return if (textToCheck == null || textToCheck == "" || regexPattern == null) {
            false
        } else Pattern.compile(regexPattern).matcher(textToCheck).matches()

    }
}
