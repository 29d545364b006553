/*
 * Adapts the shared error-popup validator to city input: its one check passes the given text to
 * GlobalValidationHelper.validateCity, and any error popup is left to the base class.
 */
package beltanix.easymarkets.com.screens.accountsettings.validators

import android.content.Context
import android.widget.EditText

import beltanix.easymarkets.com.utilityclasses.GlobalValidationHelper

class CityValidator(
    textSource: EditText?,
    errorString: String?,
    context: Context?
) : GlobalValidationHelper.ValidationHelperOnErrorPopUpShower(
    textSource,
    errorString,
    context
) {
    override fun callIsValidMethod(text: String): Boolean {
        return GlobalValidationHelper.validateCity(text)
    }
}
