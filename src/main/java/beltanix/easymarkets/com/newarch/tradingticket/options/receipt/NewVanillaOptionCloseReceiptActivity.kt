/*
 * Shows a read-only receipt for a closed vanilla option, built from values passed as intent
 * extras. onCreate wires both the close icon and the OK button to finish. It reads each extra into
 * a field only when its key is present, so missing ones keep their defaults. It then formats the
 * amount, premiums and profit/loss with two decimals and grouping in the US locale. Premiums and
 * P/L carry the user's account currency, while the amount carries the base currency. The summary
 * goes into the up or down view depending on whether the option type equals the buy-call string.
 */
package beltanix.easymarkets.com.newarch.tradingticket.options.receipt

import android.os.Bundle
import android.text.SpannableString
import android.view.View
import android.widget.ImageView

import androidx.core.content.ContextCompat

import beltanix.easymarkets.com.R
import beltanix.easymarkets.com.baseclasses.activities.BaseActivity
import beltanix.easymarkets.com.custom.customviews.CustomButtonBold
import beltanix.easymarkets.com.custom.customviews.CustomTextView
import beltanix.easymarkets.com.custom.customviews.CustomTextViewBold
import beltanix.easymarkets.com.custom.customviews.CustomTextViewWithAutoResize
import beltanix.easymarkets.com.data.datamanagers.UserManager
import beltanix.easymarkets.com.screens.accountsettings.ColorTheme

import java.util.Locale

class NewVanillaOptionCloseReceiptActivity : BaseActivity() {
    /**
     * Receipt values, with defaults that remain when the matching extra is missing.
     */
    private var amount = 0.0
    private var tradeId = ""
    private var optionAction = ""
    private var optionType = ""
    private var baseCurrency = ""
    private var nonBaseCurrency = ""
    private var closingPremium = 0.0
    private var openPremium = 0.0
    private var pl =  0.0

    /**
     * Intent extra keys that callers must use when starting this screen; onCreate reads the values
     * back under the same keys.
     */
    companion object {
        const val keyTradeId = "k_trade_id"
        const val keyBaseCurrency = "k_base"
        const val keyNonBaseCurrency = "k_non_base"
        const val keyTradeAmount = "k_trade_amount"
        const val keyPremiumClose = "k_premium_close"
        const val keyPremiumOpen = "k_premium_open"
        const val keyPl = "k_pl"
        const val keyOptionAction = "k_option_action"
        const val keyOptionType = "k_option_type"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_vanilla_option_closed_receipt)

        findViewById<ImageView>(R.id._closeBtn).setOnClickListener {
            finish()
        }

        findViewById<CustomButtonBold>(R.id._okBtn).setOnClickListener {
            finish()
        }

        // The account currency is upper-cased; the code "BIT" is replaced by UserManager's
        // formatted currency text, and any other code is shown as is.
        val currency = UserManager.getInstance().userCurrency.uppercase(Locale.getDefault())
        val trueCurrency = if(currency == "BIT") UserManager.getInstance().formattedUserCurrency else currency

        val titleString = getString(R.string.vanilla_option_close_receipt_title)
        val trimmedStr = getString(R.string.vanilla_option)

        val spannable = SpannableString(titleString)

        findViewById<CustomTextViewWithAutoResize>(R.id._titleTv).text = spannable

        // A string extra that is present but null falls back to an empty string; number fields
        // whose extras are absent stay at 0.0.
        if(intent.hasExtra(keyBaseCurrency)) {
            baseCurrency = intent.getStringExtra(keyBaseCurrency) ?: ""
        }

        if(intent.hasExtra(keyNonBaseCurrency)) {
            nonBaseCurrency = intent.getStringExtra(keyNonBaseCurrency) ?: ""
        }

        if(intent.hasExtra(keyTradeAmount)) {
            amount = intent.getDoubleExtra(keyTradeAmount, 0.0)
        }

        if(intent.hasExtra(keyTradeId)) {
            tradeId = intent.getStringExtra(keyTradeId) ?: ""
        }

        if (intent.hasExtra(keyPl)) {
            pl = intent.getDoubleExtra(keyPl, 0.0)
        }

        if (intent.hasExtra(keyOptionAction)) {
            optionAction = intent.getStringExtra(keyOptionAction) ?: ""
        }

        if (intent.hasExtra(keyOptionType)) {
            optionType = intent.getStringExtra(keyOptionType) ?: ""
        }

        if (intent.hasExtra(keyPremiumClose)) {
            closingPremium = intent.getDoubleExtra(keyPremiumClose, 0.0)
        }

        if (intent.hasExtra(keyPremiumOpen)) {
            openPremium = intent.getDoubleExtra(keyPremiumOpen, 0.0)
        }

        // Example: an amount of 12345.678 becomes "12,345.68"; Locale.US keeps comma grouping and
        // dot decimals whatever the device locale.
        val amountFormatted = String.format(Locale.US, "%,.2f", amount)

        // Example: a closing premium of 50 with account currency USD reads "50.00 USD".
        val closePremiumString = String.format(Locale.US, "%,.2f", closingPremium) + " $trueCurrency"
         val openPremiumString = String.format(Locale.US, "%,.2f", openPremium) + " $trueCurrency"
        val plString = String.format(Locale.US, "%,.2f", pl) + " $trueCurrency"

        // Only an exact match with the buy-call string selects the up view; any other type,
        // including an empty one, uses the down view.
        if(optionType == getString(R.string.vanilla_option_buy_call)) {
            findViewById<CustomTextViewBold>(R.id._upSummary).visibility = View.VISIBLE
            findViewById<CustomTextViewBold>(R.id._downSummary).visibility = View.GONE
            findViewById<CustomTextViewBold>(R.id._upSummary).text = "$optionType $amountFormatted $baseCurrency"

        } else {
            findViewById<CustomTextViewBold>(R.id._upSummary).visibility = View.GONE
            findViewById<CustomTextViewBold>(R.id._downSummary).visibility = View.VISIBLE
            findViewById<CustomTextViewBold>(R.id._downSummary).text = "$optionType $amountFormatted $baseCurrency"
        }

        val tradeIdPrefix = getString(R.string.vanilla_option_trade_id)

        // With trade id "123" this shows the prefix followed by " #123"; a missing id leaves just
        // "#" after the prefix.
        findViewById<CustomTextView>(R.id._vanillaOptionTradeId).text = "$tradeIdPrefix #$tradeId"
        findViewById<CustomTextViewBold>(R.id._optionPl).text = plString

        if (pl >= 0) {
            findViewById<CustomTextViewBold>(R.id._optionPl).setTextColor(
                ContextCompat.getColor(this,
            ColorTheme.dynamicColor(R.color.cl_text90)))
        } else {
            findViewById<CustomTextViewBold>(R.id._optionPl).setTextColor(
                ContextCompat.getColor(this,
                ColorTheme.dynamicColor(R.color.cl_text90)))
        }

        findViewById<CustomTextViewBold>(R.id._optionPremiumOpening).text = openPremiumString
        findViewById<CustomTextViewBold>(R.id._optionPremiumClosing).text = closePremiumString

        // The pair is shown as BASE/QUOTE, upper-cased in the device locale; with both extras
        // missing it reads "/".
        findViewById<CustomTextView>(R.id._closedVanillaOptionReceiptPair).text = "${baseCurrency.uppercase(Locale.getDefault())}/${nonBaseCurrency.uppercase(Locale.getDefault())}"
    }
}
