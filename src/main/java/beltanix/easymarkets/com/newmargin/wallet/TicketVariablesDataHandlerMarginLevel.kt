/*
 * Formats and colours the margin-level label that TicketVariablesDataHandler shows. The incoming
 * string loses its commas, is rounded to two decimals and shown with a percent sign. It is then
 * parsed again and compared with 70 to pick the label colour and whether the warning view is
 * visible.
 */
package beltanix.easymarkets.com.newmargin.wallet

import android.graphics.Color
import android.view.View
import beltanix.easymarkets.com.R
import beltanix.easymarkets.com.application.EasyMarketsApplication
import beltanix.easymarkets.com.data.datamanagers.UserManager
import beltanix.easymarkets.com.newarch.enums.UserCulture
import beltanix.easymarkets.com.screens.accountsettings.ColorTheme
import beltanix.easymarkets.com.utilityclasses.other.StringFormatUtils

internal fun TicketVariablesDataHandler.applyMarginLevel(marginLevel: String?) {
    if (marginLevel != null) {
        marginLevelTv!!.text = String.format("%s %s", StringFormatUtils.formatForCustomDecimalPointDistanceAndCommasAndRound(StringFormatUtils.removeCommas(marginLevel)!!.toDouble(), 2), "%")

        try {
            val value = marginLevel.replace(",", "").replace("/%", "").toDouble()
            // The warning only applies below 70 for AU or EU culture. For example, 65.5 under EU
            // turns the label orange and shows the warning, while 65.5 under any other culture
            // takes the else branch.
            if (value < 70 && (UserManager.getInstance().userCulture == UserCulture.AU || UserManager.getInstance().userCulture == UserCulture.EU)) {
                marginLevelTv?.setTextColor(Color.parseColor("#ff671b"))
                marginLevelWarning?.visibility = View.VISIBLE
            } else {
                marginLevelTv?.setTextColor(EasyMarketsApplication.getInstance().resources.getColor(ColorTheme.dynamicColor(R.color.cl_text)))
                marginLevelWarning?.visibility = View.GONE
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    } else {
        // A null margin level shows the no_data text and leaves the colour and warning untouched.
        marginLevelTv!!.text = marginLevelTv?.context?.getString(R.string.no_data)
    }
}
