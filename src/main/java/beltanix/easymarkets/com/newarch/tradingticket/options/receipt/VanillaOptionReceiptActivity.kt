/*
 * Shows the receipt for an opened vanilla option trade. onCreate reads the trade details from the
 * launching Intent's extras into fields, formats them with US separators and writes them into the
 * bound views. The strike also gets a larger-size span on two of its decimal digits. Two buttons
 * pass fixed ScreenRouteData values to ScreenRouter, and the close button finishes the activity.
 * Callers must put their extras under the companion keys, using the matching types.
 */
package beltanix.easymarkets.com.newarch.tradingticket.options.receipt

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.RelativeSizeSpan
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import beltanix.easymarkets.com.R
import beltanix.easymarkets.com.application.ScreenRouter
import beltanix.easymarkets.com.baseclasses.activities.BaseActivity
import beltanix.easymarkets.com.baseclasses.models.screenroute.ScreenRouteData
import beltanix.easymarkets.com.databinding.ActivityVanillaOptionReceiptBinding
import beltanix.easymarkets.com.screens.accountsettings.ColorTheme
import beltanix.easymarkets.com.utilityclasses.other.DateFormatUtils
import java.util.Locale

class VanillaOptionReceiptActivity : BaseActivity() {

    private lateinit var binding: ActivityVanillaOptionReceiptBinding

    /**
     * These route targets are fixed at construction, and each click builds a new ScreenRouter
     * around one of them.
     */
    private val screenRouteDataOpenPositions = ScreenRouteData(4)
    private val screenRouteDataMarketExplorer = ScreenRouteData(2)

    /**
     * The defaults below stay in place when the matching extra is absent, so a missing strike is
     * shown as 0.0 with one decimal.
     */
    private var tradeId: String = ""
    private var baseCurrency: String = ""
    private var nonBaseCurrency: String = ""
    private var strike: Double = 0.0
    private var strikeDecimalPoint: Int = 1
    private var expirationDate: String = ""
    private var optionAction: String = ""
    private var optionType: String = ""
    private var tradeAmount: Double = 0.0
    private var premiumPaid: Double = 0.0

    /**
     * These are the extra keys for the launching Intent. Strike, trade amount and premium are read
     * as Double, and decimal points as Int. An extra stored under another type is read back as the
     * default.
     */
    companion object {
        const val keyTradeId: String = "k_trade_id"
        const val keyBaseCurrency: String = "k_base_curr"
        const val keyNonBaseCurrency: String = "k_non_base_curr"
        const val keyTradeAmount: String = "k_trade_amount"
        const val keyPremiumPaid: String = "k_premium_paid"
        const val keyStrike: String = "k_strike"
        const val keyStrikeDecimalPoints: String = "k_strike_decimal_point"
        const val keyExpirationDate: String = "k_expiration_date"
        const val keyOptionType: String = "k_option_type"
        const val keyOptionAction: String = "k_option_action"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityVanillaOptionReceiptBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Pads the root by the system bar insets, then consumes them so child views don't apply
        // them again.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, windowInsets ->
            val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.setPadding(0, insets.top, 0, insets.bottom)
            WindowInsetsCompat.CONSUMED
        }

        binding.vanillaOptionReceiptSeeOpen.setOnClickListener {
            val router = ScreenRouter(screenRouteDataOpenPositions)
            router.route()
        }

        binding.okBtn.setOnClickListener {
            val router = ScreenRouter(screenRouteDataMarketExplorer)
            router.route()
        }

        binding.closeBtn.setOnClickListener {
            finish()
        }

        // Each extra is read only if present. getStringExtra can still return null, which orEmpty
        // turns into an empty string.
        if (intent.hasExtra(keyTradeId)) {
            tradeId = intent.getStringExtra(keyTradeId).orEmpty()
        }

        if (intent.hasExtra(keyBaseCurrency)) {
            baseCurrency = intent.getStringExtra(keyBaseCurrency).orEmpty()
        }

        if (intent.hasExtra(keyNonBaseCurrency)) {
            nonBaseCurrency = intent.getStringExtra(keyNonBaseCurrency).orEmpty()
        }

        if (intent.hasExtra(keyTradeAmount)) {
            tradeAmount = intent.getDoubleExtra(keyTradeAmount, 0.0)
        }

        if (intent.hasExtra(keyExpirationDate)) {
            expirationDate = intent.getStringExtra(keyExpirationDate).orEmpty()
        }

        if (intent.hasExtra(keyOptionAction)) {
            optionAction = intent.getStringExtra(keyOptionAction).orEmpty()
        }

        if (intent.hasExtra(keyOptionType)) {
            optionType = intent.getStringExtra(keyOptionType).orEmpty()
        }

        if (intent.hasExtra(keyPremiumPaid)) {
            premiumPaid = intent.getDoubleExtra(keyPremiumPaid, 0.0)
        }

        if (intent.hasExtra(keyStrike)) {
            strike = intent.getDoubleExtra(keyStrike, 0.0)
        }

        if (intent.hasExtra(keyStrikeDecimalPoints)) {
            strikeDecimalPoint = intent.getIntExtra(keyStrikeDecimalPoints,1)
        }

        val tradeDetailsTxt = getString(R.string.vanilla_option_trade_id)
        // With an empty id the text ends in a bare '#'.
        binding.vanillaOptionTradeId.text = "$tradeDetailsTxt #$tradeId"

        val receiptTitleTxt = getString(R.string.vanilla_option_open_receipt_title)
        val receiptTitleSpannableString = SpannableString(receiptTitleTxt)
        binding.titleTv.text = receiptTitleSpannableString

        // For example, 1234567.891 becomes 1,234,567.89.
        val tradeAmountTxt = String.format(Locale.US, "%,.2f", tradeAmount)

        // The raw expiry string is passed along with a source pattern and a month-name display
        // pattern.
        val expirationDateTxt = DateFormatUtils.getDateFromStringFor(
            "yyyy-MM-dd'T'HH:mm",
            "MMMM dd, yyyy",
            expirationDate
        )
        // The sign is dropped, so -150.5 with nonBaseCurrency usd shows as 150.50 usd. The
        // currency keeps its case here, while the pair below is uppercased.
        val premiumPaidValue = Math.abs(premiumPaid)
        val premiumTxt = String.format(Locale.US, "%,.2f", premiumPaidValue)
        val premiumPaidTxt = "$premiumTxt $nonBaseCurrency"
        val currencyPairTxt = "${baseCurrency.uppercase()}/${nonBaseCurrency.uppercase()}"

        binding.currencyPair.text = currencyPairTxt

        binding.optionSpec.text = "$optionAction $tradeAmountTxt ${baseCurrency.uppercase()}"

        // Only call or put, in any letter case, set the color; any other value keeps the color
        // from the layout.
        when (optionType.lowercase()) {
            "call" -> binding.optionSpec.setTextColor(ContextCompat.getColor(this, ColorTheme.dynamicColor(R.color.cl_text90)))
            "put" -> binding.optionSpec.setTextColor(ContextCompat.getColor(this, ColorTheme.dynamicColor(R.color.cl_text90)))
        }

        binding.optionPremium.text = premiumPaidTxt

        // Locale.US fixes the separators, so the format always yields commas for grouping and a
        // dot for decimals.
        val strikeTxtPlaceholder = "%,.${strikeDecimalPoint}f"
        // A strikeDecimalPoint of 0 produces no dot, so the else branch shows the text without
        // spans.
        val strikePaidTxt = String.format(Locale.US, strikeTxtPlaceholder, strike)
        try {
            val strikeSpannableString = SpannableString(strikePaidTxt)
            val sizeSpan = RelativeSizeSpan(1.3f) // 1.3 times the original text size
            // Spans are only computed when the text has a dot; otherwise the plain text is shown.
            if (strikePaidTxt.split(".").size > 1) {
                val beforeDecPoint = strikePaidTxt.split(".")[0]
                val afterDecPoint = strikePaidTxt.split(".")[1]
                // With five or more decimals, the third and fourth decimal digits are enlarged.
                // For 1.23456 the span runs from index 4 to 6, which covers "45".
                if (afterDecPoint.length > 4) {
                    strikeSpannableString.setSpan(
                        sizeSpan,
                        beforeDecPoint.length + 1 + 2,
                        beforeDecPoint.length + 1 + 4,
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE
                    )
                } else if (afterDecPoint.length > 2) {
                    // With three or four decimals, the first two decimal digits are enlarged. For
                    // 1,234.567 the dot is at index 5 and the span covers "56". A strike with
                    // exactly one or two decimals gets no span.
                    strikeSpannableString.setSpan(sizeSpan,
                        beforeDecPoint.length + 1,
                        beforeDecPoint.length + 1 + 2,
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE
                    )
                }
                binding.optionStrike.text = strikeSpannableString
            } else {
                binding.optionStrike.text = strikePaidTxt
            }
        } catch (err: Exception) {
            // Any exception while building the spans falls back to the plain formatted strike.
            binding.optionStrike.text = strikePaidTxt
        }



        // The expiry text is whatever DateFormatUtils returned for the raw string.
        binding.optionExpiry.text = expirationDateTxt

    }

    /**
     * These lifecycle overrides only delegate to BaseActivity.
     */
    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

}
