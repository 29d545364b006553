/*
 * Shows the receipt for a newly opened vanilla option from intent extras. onCreate inflates the
 * binding, wires the buttons, copies each present extra into a field, then formats amounts, expiry
 * and strike into the views. Fields keep their empty or zero defaults when an extra is absent. The
 * binding exists only between onCreate and onDestroy.
 */
package beltanix.easymarkets.com.newarch.tradingticket.options.receipt

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.RelativeSizeSpan
import androidx.core.content.ContextCompat
import beltanix.easymarkets.com.R
import beltanix.easymarkets.com.application.ScreenRouter
import beltanix.easymarkets.com.baseclasses.activities.BaseActivity
import beltanix.easymarkets.com.baseclasses.models.screenroute.ScreenRouteData
import beltanix.easymarkets.com.databinding.ActivityVanillaOptionReceiptBinding
import beltanix.easymarkets.com.screens.accountsettings.ColorTheme
import beltanix.easymarkets.com.utilityclasses.other.DateFormatUtils
import java.util.Locale
import kotlin.math.abs

class NewVanillaOptionReceiptActivity : BaseActivity() {

    /**
     * Nullable so onDestroy can release the views; the binding getter throws if read outside that
     * window.
     */
    private var _binding: ActivityVanillaOptionReceiptBinding? = null
    private val binding get() = _binding!!

    private var tradeId = ""
    private var baseCurrency = ""
    private var nonBaseCurrency = ""
    private var premiumPaid = 0.00
    private var tradeAmount = 0.00
    private var expirationDate = ""
    private var strike = 0.00
    /**
     * Route descriptors passed to ScreenRouter by the see-open and OK buttons.
     */
    private val screenRouteDataOpenPositions = ScreenRouteData(4)
    private val screenRouteDataMarketExplorer = ScreenRouteData(2)
    /**
     * Number of decimals used to format the strike; stays 1 when the extra is missing.
     */
    private var strikeDecimalPoint = 1

    private var optionType = ""
    private var optionAction = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        _binding = ActivityVanillaOptionReceiptBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.vanillaOptionReceiptSeeOpen.setOnClickListener {
            ScreenRouter(screenRouteDataOpenPositions).route()
        }

        binding.okBtn.setOnClickListener {
            ScreenRouter(screenRouteDataMarketExplorer).route()
        }

        binding.closeBtn.setOnClickListener {
            this.finish()
        }

        // getStringExtra can still return null for a present key, so each string falls back to
        // empty.
        if (intent.hasExtra(keyTradeId)) {
            tradeId = intent.getStringExtra(keyTradeId) ?: ""
        }
        if (intent.hasExtra(keyBaseCurrency)) {
            baseCurrency = intent.getStringExtra(keyBaseCurrency) ?: ""
        }
        if (intent.hasExtra(keyNonBaseCurrency)) {
            nonBaseCurrency = intent.getStringExtra(keyNonBaseCurrency) ?: ""
        }
        if (intent.hasExtra(keyTradeAmount)) {
            // Bundle returns the 0.00 default if the stored value is not a Double.
            tradeAmount = intent.getDoubleExtra(keyTradeAmount, 0.00)
        }
        if (intent.hasExtra(keyExpirationDate)) {
            expirationDate = intent.getStringExtra(keyExpirationDate) ?: ""
        }

        if (intent.hasExtra(keyOptionAction)) {
            optionAction = intent.getStringExtra(keyOptionAction) ?: ""
        }

        if (intent.hasExtra(keyOptionType)) {
            optionType = intent.getStringExtra(keyOptionType) ?: ""
        }

        if (intent.hasExtra(keyPremiumPaid)) {
            premiumPaid = intent.getDoubleExtra(keyPremiumPaid, 0.00)
        }
        if (intent.hasExtra(keyStrike)) {
            strike = intent.getDoubleExtra(keyStrike, 0.00)
        }
        if (intent.hasExtra(keyStrikeDecimalPoints)) {
            strikeDecimalPoint = intent.getIntExtra(keyStrikeDecimalPoints, 1)
        }

        // An empty trade id still renders the label followed by a bare "#".
        binding.vanillaOptionTradeId.text = "${
            getString(R.string.vanilla_option_trade_id)
        } #$tradeId"
        val title = getString(R.string.vanilla_option_open_receipt_title)
        val titleSpan = SpannableString(title)
        binding.titleTv.text = titleSpan

        // The US locale fixes comma grouping and dot decimals, e.g. 12345.678 becomes "12,345.68".
        val amount = String.format(Locale.US, "%,.2f", tradeAmount)
        val expDate = DateFormatUtils.getDateFromStringFor(
            "yyyy-MM-dd'T'HH:mm",
            "MMMM dd, yyyy",
            expirationDate
        )
        // abs drops any sign, so a negative premium shows as e.g. "250.50". The currency is
        // appended as received, while the pair below is uppercased.
        val premium = "${String.format(Locale.US, "%,.2f", abs(premiumPaid))} ${nonBaseCurrency}"
        binding.currencyPair.text =
            "${baseCurrency.uppercase(Locale.ROOT)}/${nonBaseCurrency.uppercase(Locale.ROOT)}"
        binding.optionSpec.text =
            "${optionAction} ${amount} ${baseCurrency.uppercase(Locale.ROOT)}"

        // Both call and put set the same color, and any other type keeps the layout's color; the
        // comparison uses the default-locale lowercase.
        if (optionType.lowercase() == "call") {
            binding.optionSpec.setTextColor(
                ContextCompat.getColor(this, ColorTheme.dynamicColor(R.color.cl_text90))
            )
        } else if (optionType.lowercase() == "put") {
            binding.optionSpec.setTextColor(
                ContextCompat.getColor(this, ColorTheme.dynamicColor(R.color.cl_text90))
            )
        }
        binding.optionPremium.text = premium
        // The pattern is built from the decimal count, e.g. 3 gives "%,.3f".
        val formatter = "%,." + strikeDecimalPoint.toString() + "f"
        val strikePrice = String.format(Locale.US, formatter, strike)
        // Grouping commas are kept, so the only dot before split is the decimal separator.
        try {
            val ss = SpannableString(strikePrice)
            val sizeSpan = RelativeSizeSpan(1.3f)

            if (strikePrice.split(".").size > 1) {
                val mainPrice = strikePrice.split(".")[0]
                val fraction = strikePrice.split(".")[1]

                // With five or more fraction digits, the third and fourth are enlarged. For
                // example, "1.23456" gives mainPrice "1", and the span covers indices 4 to 6,
                // which is "45".
                if (fraction.length > 4) {
                    ss.setSpan(sizeSpan, mainPrice.length + 3, mainPrice.length + 5, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                } else if (fraction.length > 2) {
                    ss.setSpan(sizeSpan, mainPrice.length + 1, mainPrice.length + 3, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                }

            }
            binding.optionStrike.setText(ss)
        } catch (e: Exception) {
            binding.optionStrike.setText(strikePrice)
        }

        binding.optionExpiry.text = expDate

    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onDestroy() {
        // Cleared before super so the activity no longer holds the view tree once destroyed.
        _binding = null
        super.onDestroy()
    }

    /**
     * Extra keys that callers must use, with String, Double or Int values matching the getters in
     * onCreate.
     */
    companion object {
        const val keyTradeId = "k_trade_id"
        const val keyBaseCurrency = "k_base_curr"
        const val keyNonBaseCurrency = "k_non_base_curr"
        const val keyTradeAmount = "k_trade_amount"
        const val keyExpirationDate = "k_expiration_date"
        const val keyPremiumPaid = "k_premium_paid"
        const val keyStrike = "k_strike"
        const val keyStrikeDecimalPoints = "k_strike_decimal_point"
        const val keyOptionType = "k_option_type"
        const val keyOptionAction = "k_option_action"
    }
}
