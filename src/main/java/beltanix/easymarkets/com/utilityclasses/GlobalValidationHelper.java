/*
 * Checks user-entered text against fixed regular expressions and wraps such checks in objects
 * bound to an EditText. Every static validator goes through isAccordingToRegex, which rejects null
 * or empty text and requires the whole string to match. ValidationHelper defines isValid as a call
 * to handleValidationCheck. ValidationHelperOnErrorPopUpShower implements that check by passing
 * the field's text to a subclass's callIsValidMethod and showing an error dialog when it fails.
 */
package beltanix.easymarkets.com.utilityclasses;

import android.content.Context;
import android.widget.EditText;

import beltanix.easymarkets.com.baseclasses.models.ErrorObject;
import beltanix.easymarkets.com.screens.dialogs.DialogHelper;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class GlobalValidationHelper {

    public static boolean validatePassword(String password) {
        // Accepts 6 to 20 characters drawn from ASCII letters, digits and ! _ . -, so a
        // five-character "abc12" fails.
        String regex = "^[a-zA-Z0-9!_.-]{6,20}$";

        return isAccordingToRegex(password, regex);
    }

    public static boolean validateEmail(String email) {
        String regex = "[A-Z0-9a-z\\+\\._!%-]{1,64}"
                + "+@([A-Za-z0-9-]+\\.)+[A-Za-z0-9]{2,}";

        return isAccordingToRegex(email, regex);
    }

    public static boolean validatePhoneNumberWithoutPrefix(String phoneNumberWithoutPrefix) {

        final String regex = "^[0-9]{5,15}$";

        return isAccordingToRegex(phoneNumberWithoutPrefix, regex);
    }

    public static boolean validateCity(String city) {
        // Allows letters of any script, digits, apostrophes, parentheses, hyphens, dots, spaces,
        // slashes and commas; street addresses use the same pattern.
        final String regex = "^[\\p{L}\\'(0-9)\\-. /,]{1,}$";

        return isAccordingToRegex(city, regex);
    }


    public static boolean validatePostalCode(String postalCode) {
        final String regex = "^[a-zA-Z0-9\\- ]+$";

        return isAccordingToRegex(postalCode, regex);
    }

    public static boolean validateStreetAddress(String streetAddress) {
        final String regex = "^[\\p{L}\\'(0-9)\\-. /,]{1,}$";

        return isAccordingToRegex(streetAddress, regex);

    }

    private static boolean isAccordingToRegex(String textToCheck, String regexPattern) {
        if (textToCheck == null || textToCheck.equals("") || regexPattern == null) {
            return false;
        }
        Pattern pattern = Pattern.compile(regexPattern);
        Matcher matcher = pattern.matcher(textToCheck);
        return matcher.matches();
    }

    public static abstract class ValidationHelperOnErrorPopUpShower extends ValidationHelper {
        public ValidationHelperOnErrorPopUpShower(EditText textSource, String errorString, Context context) {
            super(textSource, errorString, context);
        }

        @Override
        protected boolean handleValidationCheck() {
            // On failure it shows errorString in a dialog and moves focus to the field only if the
            // field is on screen.
            boolean isValid = callIsValidMethod(textSource.getText().toString());
            if (!isValid) {
                DialogHelper.showCustomOkDialog(context, new ErrorObject(errorString));
                if (textSource != null && textSource.isShown()) {
                    textSource.requestFocus();
                }
                return false;
            }
            return true;
        }

        protected abstract boolean callIsValidMethod(String textToCheck);
    }

    public static abstract class ValidationHelper {
        protected EditText textSource;
        protected String errorString;
        protected Context context;

        /**
         * Leaves errorString and context null, so it suits only subclasses whose check needs
         * neither.
         */
        public ValidationHelper(EditText textSource) {
            this.textSource = textSource;
        }

        public ValidationHelper(EditText textSource, String errorString, Context context) {
            this.textSource = textSource;
            this.errorString = errorString;
            this.context = context;
        }

        public boolean isValid() {
            return handleValidationCheck();
        }

        protected abstract boolean handleValidationCheck();
    }
}
