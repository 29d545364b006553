/*
 * Shows a receipt for a closed vanilla option, built from values passed as intent extras. onCreate
 * inflates the layout and reads each extra only if it is present, so a missing one leaves its
 * field at the zero or empty default. It formats the money values with two decimals and US
 * grouping, then fills in the summary, trade id, P/L, premiums and currency pair. The summary goes
 * into the up view or the down view depending on whether the option type string equals the
 * buy-call label. Both buttons only finish the activity, and the binding is cleared in onDestroy.
 */
package beltanix.easymarkets.com.newmargin.options.receipt

import android.os.Bundle
import android.text.SpannableString
import android.view.View

import androidx.core.content.ContextCompat

import beltanix.easymarkets.com.R
import beltanix.easymarkets.com.baseclasses.activities.BaseActivity
import beltanix.easymarkets.com.data.datamanagers.UserManager
import beltanix.easymarkets.com.databinding.ActivityVanillaOptionClosedReceiptBinding
import beltanix.easymarkets.com.screens.accountsettings.ColorTheme

import java.util.Locale

class NewVanillaOptionCloseReceiptActivity: BaseActivity() {
    private var _binding: ActivityVanillaOptionClosedReceiptBinding? = null
    /**
     * Throws if it is read before onCreate inflates the layout or after onDestroy clears it.
     */
    private val binding get() = _binding!!

    private var amount = 0.0
    private var closingPremium = 0.0
    private var openPremium = 0.0
    private var pl = 0.0
    private var baseCurrency = ""
    private var nonBaseCurrency = ""
    private var tradeId = ""
    private var optionType = ""
    private var optionAction = ""

    /**
     * Callers put extras under these keys. The amount, premiums and P/L must be put as Double,
     * because getDoubleExtra returns the 0.0 default for any other stored type.
     */
    companion object {
        const val keyBaseCurrency = "k_base"
        const val keyNonBaseCurrency = "k_non_base"
        const val keyTradeId = "k_trade_id"
        const val keyTradeAmount = "k_trade_amount"
        const val keyPremiumOpen = "k_premium_open"
        const val keyPremiumClose = "k_premium_close"
        const val keyPl = "k_pl"
        const val keyOptionType = "k_option_type"
        const val keyOptionAction = "k_option_action"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = ActivityVanillaOptionClosedReceiptBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.closeBtn.setOnClickListener { finish() }
        binding.okBtn.setOnClickListener { finish() }

        // The premiums and P/L are labelled with the user's account currency, not with either
        // currency of the pair. It is upper-cased with Locale.ROOT so the result does not depend
        // on the device locale, and "BIT" is swapped for the formatted user currency.
        val instrumentBaseCurrency =
            UserManager.getInstance().userCurrency.uppercase(Locale.ROOT).let {
                if (it == "BIT") {
                    UserManager.getInstance().formattedUserCurrency
                } else {
                    it
                }
            }

        val title = getString(R.string.vanilla_option_close_receipt_title)
        getString(R.string.vanilla_option)

        binding.titleTv.text = SpannableString(title)

        // Read the receipt values from the intent extras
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
        if(intent.hasExtra(keyPl)) {
            pl = intent.getDoubleExtra(keyPl, 0.0)
        }
        if(intent.hasExtra(keyOptionAction)) {
            optionAction = intent.getStringExtra(keyOptionAction) ?: ""
        }
        if(intent.hasExtra(keyOptionType)) {
            optionType = intent.getStringExtra(keyOptionType) ?: ""
        }
        if(intent.hasExtra(keyPremiumClose)) {
            closingPremium = intent.getDoubleExtra(keyPremiumClose, 0.0)
        }
        if(intent.hasExtra(keyPremiumOpen)) {
            openPremium = intent.getDoubleExtra(keyPremiumOpen, 0.0)
        }

        // "%,.2f" under Locale.US rounds to two places and groups thousands with commas, for
        // example 1234567.891 becomes "1,234,567.89".
        val amountWithCurrency = "${String.format(Locale.US, "%,.2f", amount)}"
        val closingPremiumWithCurrency = "${String.format(Locale.US, "%,.2f", closingPremium)} $instrumentBaseCurrency"
        val openPremiumWithCurrency = "${String.format(Locale.US, "%,.2f", openPremium)} $instrumentBaseCurrency"
        val plWithCurrency = "${String.format(Locale.US, "%,.2f", pl)} $instrumentBaseCurrency"

        // The sender must pass exactly the localised buy-call label for the summary to show in the
        // up view. Any other text, including an empty string, goes to the down view.
        if (optionType == getString(R.string.vanilla_option_buy_call)) {
            binding.upSummary.visibility = View.VISIBLE
            binding.downSummary.visibility = View.GONE

            binding.upSummary.text = "$optionType $amountWithCurrency $baseCurrency"
        } else {
            binding.upSummary.visibility = View.GONE
            binding.downSummary.visibility = View.VISIBLE

            binding.downSummary.text = "$optionType $amountWithCurrency $baseCurrency"
        }

        // An empty trade id shows the label followed by "#" alone.
        binding.vanillaOptionTradeId.text = "${getString(R.string.vanilla_option_trade_id)} #$tradeId"
        binding.optionPl.text = plWithCurrency
        if(pl >= 0) {
            binding.optionPl.setTextColor(ContextCompat.getColor(this, ColorTheme.dynamicColor(R.color.cl_text90)))
        } else {
            binding.optionPl.setTextColor(ContextCompat.getColor(this, ColorTheme.dynamicColor(R.color.cl_text90)))
        }
        binding.optionPremiumOpening.text = openPremiumWithCurrency
        binding.optionPremiumClosing.text = closingPremiumWithCurrency
        // Lowercase or mixed-case codes are shown upper-cased, for example "eur" and "usd" become
        // "EUR/USD". If both extras are missing, the text is just "/".
        binding.closedVanillaOptionReceiptPair.text = "${baseCurrency.uppercase(Locale.ROOT)}/${nonBaseCurrency.uppercase(
            Locale.ROOT)}"

    }

    override fun onDestroy() {
        // The binding is cleared before super so that the view tree is not held after the activity
        // is destroyed.
        _binding = null
        super.onDestroy()
    }
}
