/*
 * Shows a read-only receipt for a closed vanilla option trade. onCreate inflates the view binding,
 * reads the trade details from the launching Intent's extras under the companion keys, formats the
 * numbers and fills the text views. Premiums and P/L are labelled with the user's account currency
 * from UserManager, while the trade amount and the pair label use the base and non-base currencies
 * passed in. Callers must put the extras before starting the activity, and the close and OK
 * buttons both just finish it.
 */
package beltanix.easymarkets.com.newarch.tradingticket.options.receipt

import android.os.Bundle
import android.text.SpannableString
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import beltanix.easymarkets.com.R
import beltanix.easymarkets.com.baseclasses.activities.BaseActivity
import beltanix.easymarkets.com.data.datamanagers.UserManager
import beltanix.easymarkets.com.databinding.ActivityVanillaOptionClosedReceiptBinding
import beltanix.easymarkets.com.screens.accountsettings.ColorTheme
import java.util.Locale

class VanillaOptionCloseReceiptActivity : BaseActivity() {

    private lateinit var binding: ActivityVanillaOptionClosedReceiptBinding

    /**
     * Each field starts at an empty string or 0.0 and keeps that value when its extra is missing,
     * so the receipt still renders with a blank or "0.00".
     */
    private var baseCurrency = ""
    private var nonBaseCurrency = ""
    private var amount = 0.0
    private var tradeId = ""
    private var pl = 0.0
    private var optionType = ""
    private var optionAction = ""
    private var openPremium = 0.0
    private var closingPremium = 0.0


    /**
     * These are the keys callers must use for extras. Amount, P/L and premiums are read with
     * getDoubleExtra, so an extra stored under another type reads back as 0.0.
     */
    companion object{
        const val keyBaseCurrency = "k_base"
        const val keyNonBaseCurrency = "k_non_base"
        const val keyTradeAmount  = "k_trade_amount"
        const val keyTradeId = "k_trade_id"
        const val keyPl = "k_pl"
        const val keyOptionType= "k_option_type"
        const val keyOptionAction = "k_option_action"
        const val keyPremiumOpen = "k_premium_open"
        const val keyPremiumClose = "k_premium_close"
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityVanillaOptionClosedReceiptBinding.inflate(layoutInflater)
        // Pad the root view so content stays clear of the system bars
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // Only the top and bottom are padded. Returning CONSUMED stops the insets from
            // reaching child views.
            v.setPadding(0, systemBars.top, 0, systemBars.bottom)
            WindowInsetsCompat.CONSUMED
        }

        setContentView(binding.root)
        // Neither button sets a result, so the caller gets no data back from this screen.
        binding.closeBtn.setOnClickListener{
            finish()
        }
        binding.okBtn.setOnClickListener {
            finish()
        }
        // The code is uppercased with Locale.ROOT, so "usd" becomes "USD" on any device locale.
        // The special code "BIT" is replaced by UserManager's formatted currency string.
        val currency: String = UserManager.getInstance().userCurrency.uppercase(java.util.Locale.ROOT)
        val userCurrencyFormatted = if (currency == "BIT") {
            UserManager.getInstance().formattedUserCurrency
        } else currency

        val title = getString(R.string.vanilla_option_close_receipt_title)
        val separator = getString(R.string.vanilla_option)
        val stringWithSeparator = SpannableString(title)
        binding.titleTv.text = stringWithSeparator

        if (intent.hasExtra(keyBaseCurrency))
            baseCurrency = intent.getStringExtra(keyBaseCurrency) ?: ""
        if (intent.hasExtra(keyNonBaseCurrency))
            nonBaseCurrency = intent.getStringExtra(keyNonBaseCurrency) ?: ""
        if (intent.hasExtra(keyTradeAmount)) amount = intent.getDoubleExtra(keyTradeAmount, 0.0)
        if (intent.hasExtra(keyTradeId)) tradeId = intent.getStringExtra(keyTradeId) ?: ""
        if (intent.hasExtra(keyPl)) pl = intent.getDoubleExtra(keyPl, 0.0)
        if (intent.hasExtra(keyOptionAction)) optionAction = intent.getStringExtra(keyOptionAction) ?: ""
        if (intent.hasExtra(keyOptionType)) optionType = intent.getStringExtra(keyOptionType) ?: ""
        if (intent.hasExtra(keyPremiumClose)) closingPremium = intent.getDoubleExtra(keyPremiumClose, 0.0)
        if (intent.hasExtra(keyPremiumOpen)) openPremium = intent.getDoubleExtra(keyPremiumOpen, 0.0)
        // Locale.US fixes comma grouping and a dot decimal point whatever the device locale. For
        // example, 12345.678 becomes "12,345.68" and -5.0 becomes "-5.00".
        val formattedAmount: String = String.format(java.util.Locale.US, "%,.2f", amount)
        val formattedClosingPremium: String = String.format(java.util.Locale.US, "%,.2f", closingPremium)
        val stringClosingPremium = formattedClosingPremium  + " " + userCurrencyFormatted
        val formattedOpenPremium: String = String.format(java.util.Locale.US, "%,.2f", openPremium)
        val stringOpenPremium = formattedOpenPremium  + " " + userCurrencyFormatted
        val formattedPl: String = String.format(java.util.Locale.US, "%,.2f", pl)
        val plNoVatStr = formattedPl  + " " + userCurrencyFormatted

        // The branch depends on an exact match between the optionType extra and the localized
        // resource string, so the caller must pass that same text. Any other value, including an
        // empty one, shows the down summary instead.
        if (optionType == getString(R.string.vanilla_option_buy_call)) {
            binding.upSummary.visibility = View.VISIBLE
            binding.downSummary.visibility = View.GONE
            binding.upSummary.text = "$optionType $formattedAmount $baseCurrency"
        } else {
            binding.upSummary.visibility = View.GONE
            binding.downSummary.visibility = View.VISIBLE
            binding.downSummary.text = "$optionType $formattedAmount $baseCurrency"
        }
        // For tradeId "123" this gives the resource label followed by " #123". A missing id leaves
        // just " #".
        binding.vanillaOptionTradeId.text = getString(R.string.vanilla_option_trade_id) + " #$tradeId"
        binding.optionPl.text = plNoVatStr
        //pl color
        if (pl >= 0) binding.optionPl.setTextColor(
            ContextCompat.getColor(
                this,
                ColorTheme.dynamicColor(R.color.cl_text90)
            )
        ) else
            binding.optionPl.setTextColor(
                ContextCompat.getColor(
                    this,
                    ColorTheme.dynamicColor(R.color.cl_text90)
                )
            )
        binding.optionPremiumOpening.text = stringOpenPremium
        binding.optionPremiumClosing.text = stringClosingPremium
        // Kotlin's uppercase() without arguments is locale-invariant, so "eur" and "usd" give
        // "EUR/USD".
        binding.closedVanillaOptionReceiptPair.text = "${baseCurrency.uppercase()}/${nonBaseCurrency.uppercase()}"


    }

}
