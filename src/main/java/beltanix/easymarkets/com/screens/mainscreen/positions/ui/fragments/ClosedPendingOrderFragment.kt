/*
 * Shows a receipt for a closed pending order. onCreate reads two objects from the fragment
 * arguments: a parcelable summary under the companion key and a serializable OpenDeal under a
 * literal key. onCreateView inflates the data-binding layout and reports the screen name to
 * analytics. onViewCreated then sets which rows are visible and passes both objects to populate,
 * which fills the text views. The binding is assigned in onCreateView, so populate can only run
 * after it.
 */
package beltanix.easymarkets.com.screens.mainscreen.positions.ui.fragments

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import beltanix.easymarkets.com.R
import beltanix.easymarkets.com.data.datamanagers.TradingDataManager
import beltanix.easymarkets.com.databinding.FragmentClosedPendingOrderBinding
import beltanix.easymarkets.com.newarch.opentrades.data.models.OpenDeal
import beltanix.easymarkets.com.screens.mainscreen.positions.models.SummaryDayTradeObject
import beltanix.easymarkets.com.sdkintegrations.analytics.AnalyticsKeys
import beltanix.easymarkets.com.sdkintegrations.analytics.AnalyticsManager
import beltanix.easymarkets.com.utilityclasses.other.DateFormatUtils
import java.util.Locale

class ClosedPendingOrderFragment : Fragment() {

    /**
     * Supplies the buy, sell and symbol texts; when null, nothing on the screen is filled.
     */
    private var displayableClosedPendingTradeDeal: SummaryDayTradeObject? = null
    /**
     * Supplies dates, rates, margin and the stop-loss and take-profit settings; may be null
     * independently of the summary.
     */
    private var pendingTradeDeal: OpenDeal? = null

    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var viewData: FragmentClosedPendingOrderBinding

    companion object {
        const val KEY_CLOSED_PENDING_TRADE_DEAL_ENTITY = "keyCPTDentity"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {
            // From API 33 the typed overload is used and the untyped one below it is deprecated;
            // either yields null when the key is absent.
            displayableClosedPendingTradeDeal = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                (getParcelable(KEY_CLOSED_PENDING_TRADE_DEAL_ENTITY, SummaryDayTradeObject::class.java))
            } else {
                @Suppress("DEPRECATION")
                getParcelable(KEY_CLOSED_PENDING_TRADE_DEAL_ENTITY)
            }
            // This object is stored under its own literal key, not the companion constant; the
            // nullable cast keeps a missing value as null.
            pendingTradeDeal = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                (arguments?.getSerializable("summary_closed_pending_trade_data_object", OpenDeal::class.java))
            } else {
                @Suppress("DEPRECATION")
                arguments?.getSerializable("summary_closed_pending_trade_data_object")
            } as OpenDeal?
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        viewData = DataBindingUtil.inflate(
            inflater, R.layout.fragment_closed_pending_order, container, false
        )
        AnalyticsManager.getInstance()
            .sendScreenName(AnalyticsKeys.GeneralScreens.CLOSED_RECEIPT)
        return viewData.root

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without the summary the layout stays exactly as inflated.
        if (displayableClosedPendingTradeDeal != null) {

            if (pendingTradeDeal != null) {
                // Only margin trades change visibility here: the open-date rows appear and the
                // margin rows are hidden. A stop-loss or take-profit row is shown only when the
                // value picked by its selection type is non-null. Other deals keep the layout
                // defaults.
                if (pendingTradeDeal!!.marginTrade) {
                    viewData.closedPendingOrderOpenDateLayout.visibility = View.VISIBLE
                    viewData.closedPendingOrderOpenDateSp.visibility = View.VISIBLE
                    viewData.closedPendingOrderMarginSp.visibility = View.GONE
                    viewData.closedPendingOrderMarginLayout.visibility = View.GONE
                    // selection type 0 means the value is given as a rate, otherwise as an amount
                    val newStopLossRate = if (pendingTradeDeal?.stopLossSelectionType == 0)
                        pendingTradeDeal?.stopLossRate else pendingTradeDeal?.stopLossAmount
                    if (newStopLossRate != null) {
                        viewData.closedPendingOrderStopLossLayout.visibility = View.VISIBLE
                        viewData.closedPendingOrderStopLossSp.visibility = View.VISIBLE
                    }
                    val newProfitRate = if (pendingTradeDeal?.takeProfitSelectionType == 0)
                        pendingTradeDeal?.takeProfitRate else pendingTradeDeal?.takeProfitAmount
                    if (newProfitRate != null) {
                        viewData.closedPendingOrderTakeProfitLayout.visibility = View.VISIBLE
                        viewData.closedPendingOrderTakeProfitSp.visibility = View.VISIBLE
                    }
                }
            }
            // Called even when the OpenDeal is null; then only the buy, sell and symbol texts get
            // values.
            populate(
                displayableClosedPendingTradeDeal?.buy,
                displayableClosedPendingTradeDeal?.sell, displayableClosedPendingTradeDeal?.symbol,
                pendingTradeDeal?.expirationDate, pendingTradeDeal?.openRate,
                pendingTradeDeal?.margin, pendingTradeDeal)

        }
    }

    private fun populate(buy: String?, sell: String?, symbol: String?, expiryDate: String?,
                         openRate: String?, margin: String?, pendingTradeDeal: OpenDeal?)
    {
        viewData.closedPendingOrderBuyText.text =
            getString(R.string.closed_open_deal_buy_string, buy)

        viewData.closedPendingOrderSellText.text =
            getString(R.string.closed_open_deal_sell_string, sell)

        viewData.closedPendingOrderSymbol.text = symbol
        viewData.closedPendingOrderDateTextview.text = expiryDate
        viewData.closedPendingOrderLimitRateTextview.text = openRate
        viewData.closedPendingOrderMarginTextview.text = margin
        // Keys drop the slash, so "EUR/USD" is looked up as "EURUSD". When no entry exists, the
        // take-profit and stop-loss texts are left unchanged.
        val marketData = TradingDataManager.getInstance().totalDataCollection[symbol?.replace("/", "")]
        pendingTradeDeal?.apply {
            viewData.closedPendingOrderOpenDateTextview.text =
                DateFormatUtils.formatDateToStringDate(this.openDate)
        }
        // selection type 1 means the value is given as an amount
        if (pendingTradeDeal?.takeProfitSelectionType == 1 &&
            (pendingTradeDeal?.takeProfitSelectionType != null)) {
            pendingTradeDeal?.takeProfitAmount?.let {takeProfitRate ->
                if (takeProfitRate != null && marketData != null) {
                    viewData.closedPendingOrderTakeProfitTextview.text =
                        String.format(Locale.ROOT, "%s", takeProfitRate)
                }
            }
        } else {
            // The rate string is parsed and rounded to the symbol's decimal places, so "1.2345678"
            // with 5 places shows "1.23457"; an unparseable rate leaves the text unchanged.
            pendingTradeDeal?.takeProfitRate?.toDoubleOrNull().let { takeProfitRate ->
                if (takeProfitRate != null && marketData != null) {
                    viewData.closedPendingOrderTakeProfitTextview.text = String.format(
                        Locale.ROOT, "%." + marketData.decimalPlaces + "f",
                        takeProfitRate
                    )
                }
            }
        }
        // A stop-loss amount is followed by the symbol's non-base currency, for example "50 USD".
        if (pendingTradeDeal?.stopLossSelectionType == 1) {
            pendingTradeDeal?.stopLossAmount?.apply {
                if (marketData != null) {
                    viewData.closedPendingOrderStopLossTextview.text = String.format(
                        Locale.ROOT, "%s %s",
                        this, marketData.nonBaseCurrency
                    )
                }
            }
        } else {
            // As with take profit, the rate is parsed and rounded to the symbol's decimal places;
            // a missing or unparseable rate sets nothing.
            pendingTradeDeal?.stopLossRate?.toDoubleOrNull()?.apply {

                if (marketData != null) {
                    viewData.closedPendingOrderStopLossTextview.text = String.format(
                        Locale.ROOT, "%." + marketData.decimalPlaces + "f",
                        this
                    )
                }
            }
        }
    }
}
