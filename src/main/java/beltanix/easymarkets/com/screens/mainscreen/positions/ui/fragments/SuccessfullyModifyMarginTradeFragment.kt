/*
 * Shows the receipt after a margin trade is modified, filling a layout from a ModifyCloseObject
 * parcel and a guaranteedStopLoss flag read from the fragment arguments. onCreateView inflates the
 * view binding, and onViewCreated then reads it, so the binding exists only after inflation.
 * onViewCreated reports the modify-receipt screen to analytics and writes the symbol, buy and sell
 * texts, rolling date and open rate. It then decides row by row whether the stop loss, guaranteed
 * stop loss, margin and take profit rows are shown or hidden. Some rows are looked up by id from
 * the root view instead of through the binding.
 */
package beltanix.easymarkets.com.screens.mainscreen.positions.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import beltanix.easymarkets.com.R
import beltanix.easymarkets.com.application.EasyMarketsApplication
import beltanix.easymarkets.com.data.datamanagers.UserManager
import beltanix.easymarkets.com.databinding.FragmentSuccessfulModifyTradeBinding
import beltanix.easymarkets.com.screens.mainscreen.positions.models.ModifyCloseObject
import beltanix.easymarkets.com.sdkintegrations.analytics.AnalyticsKeys
import beltanix.easymarkets.com.sdkintegrations.analytics.AnalyticsManager
import beltanix.easymarkets.com.utilityclasses.other.Utils

class SuccessfullyModifyMarginTradeFragment : Fragment() {
    /**
     * Set in onCreateView and read in onViewCreated; reading it before inflation throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentSuccessfulModifyTradeBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentSuccessfulModifyTradeBinding.inflate(
            inflater,
            container, false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Without arguments nothing is filled in and no analytics screen is sent, so the layout
        // keeps its inflated defaults.
        if (arguments != null) {
            val modifyIsSuccessfulDataObject =
                arguments?.getParcelable<ModifyCloseObject>("modifyIsSuccessfulDataObject")

            // A missing key yields false, so the guaranteed stop loss is marked active only when
            // the caller passes true.
            val guaranteedStopLoss =
                arguments?.getBoolean("guaranteedStopLoss", false) ?: false

            AnalyticsManager.getInstance()
                .sendScreenName(AnalyticsKeys.GeneralScreens.MODIFY_RECEIPT)

            if (modifyIsSuccessfulDataObject != null) {
                binding.successfulModifyCurrencyPair.text = modifyIsSuccessfulDataObject.symbol
                binding.successfulModifyBuyText.text = modifyIsSuccessfulDataObject.buyString
                binding.successfulModifySellText.text = modifyIsSuccessfulDataObject.sellString

                binding.activitySummaryRollingUntilLayout.visibility = View.VISIBLE
                binding.openRateLayout.visibility = View.VISIBLE

                binding.ticketSummaryRollinguntil.text = modifyIsSuccessfulDataObject.dealDate
                binding.ticketSummaryOpenRate.text = modifyIsSuccessfulDataObject.openRate

                // The stop loss rows are hidden only when both the rate and the amount are null; a
                // single non-null value keeps them shown.
                if (modifyIsSuccessfulDataObject.stopLoss == null && modifyIsSuccessfulDataObject.stopLossAmount == null) {
                    binding.successfulModifyStopLossSp.visibility = View.GONE
                    binding.stopLossLayout.visibility = View.GONE
                } else {
                    // The guaranteed stop loss rows are made visible only for productType 3 when
                    // UserManager reports that GSL is not required; in every other case they keep
                    // their layout visibility.
                    if (modifyIsSuccessfulDataObject.productType == 3) {
                        if (!UserManager.getInstance().isGSLRequired) {
                            binding.marginGuaranteedStopLoss.visibility = View.VISIBLE
                            binding.marginGuaranteedStopLossSp.visibility = View.VISIBLE

                            // When the flag is false, the value keeps the text and colour defined
                            // in the layout. If the fragment has no context, the colour change is
                            // skipped.
                            if (guaranteedStopLoss) {
                                binding.marginGuaranteedStopLossValue.text =
                                    context?.getString(R.string.active)
                                context?.getColor(R.color.emGreen)?.let {
                                    binding.marginGuaranteedStopLossValue.setTextColor(it)
                                }
                            }
                        }
                    }
                    // The flag picks the form that is shown: true shows stopLossAmount and false
                    // shows the stopLoss rate.
                    if (modifyIsSuccessfulDataObject.isStopLossSelectionType) {
                        binding.successfulModifyStopLoss.text =
                            modifyIsSuccessfulDataObject.stopLossAmount
                    } else {
                        binding.successfulModifyStopLoss.text =
                            modifyIsSuccessfulDataObject.stopLoss
                    }
                }

                // Joins marginText and marginCurrency through a two-string format resource, for
                // example "1,250.00" and a currency code. The result is used only when the margin
                // is non-zero.
                val stockDetailsText: String = EasyMarketsApplication
                    .getInstance()
                    .getString(
                        R.string.general_two_string_format_resource,
                        modifyIsSuccessfulDataObject.marginText,
                        modifyIsSuccessfulDataObject.marginCurrency
                    )

                // marginText, with its thousands separators removed, must parse as a Double, so "0"
                // and "0.00" both count as zero and hide the risk row and its separator instead of
                // showing a zero margin.
                if (modifyIsSuccessfulDataObject.marginText.replace(",", "").toDouble() == 0.0) {
                    // Looked up by id from binding.root.rootView, the top of the hierarchy the
                    // root belongs to at this point.
                    val riskLayout: View =
                        (binding.root.rootView).findViewById(R.id.successful_modify_risk_layout)
                    val riskSP: View =
                        (binding.root.rootView).findViewById(R.id.successful_modify_risk_sp)

                    riskLayout.visibility = View.GONE
                    riskSP.visibility = View.GONE
                } else {
                    binding.successfulModifyMargin.text = stockDetailsText
                }

                // Take profit is shown only if both takeProfitRate and takeProfitAmountText pass
                // Utils.isStringValid. If either one fails, all four take profit views are hidden.
                if (!Utils.isStringValid(modifyIsSuccessfulDataObject.takeProfitRate)
                    || !Utils.isStringValid(modifyIsSuccessfulDataObject.takeProfitAmountText)
                ) {
                    val takeProfit: View? =
                        (binding.root.rootView).findViewById(R.id.successful_modify_take_profit_rate_layout)
                    val takeProfitAmount: View? =
                        (binding.root.rootView).findViewById(R.id.successful_modify_take_amount_rate_layout)
                    val takeProfitSeparator: View? =
                        (binding.root.rootView).findViewById(R.id.take_profit_rate_separator)
                    val takeProfitAmountSeparator: View? =
                        (binding.root.rootView).findViewById(R.id.take_profit_rate_amount_separator)

                    // If any of the four views is not found, the method returns and none of them
                    // are hidden.
                    if (takeProfitAmount == null || takeProfit == null || takeProfitSeparator == null || takeProfitAmountSeparator == null) return
                    takeProfit.visibility = View.GONE
                    takeProfitAmount.visibility = View.GONE
                    takeProfitSeparator.visibility = View.GONE
                    takeProfitAmountSeparator.visibility = View.GONE
                } else {
                    // When take profit is shown, only the combined amount row remains; the
                    // separate rate row and its separator are hidden.
                    binding.successfulModifyTakeProfitRateLayoutSp.visibility = View.GONE
                    binding.successfulModifyTakeProfitRateLayout.visibility = View.GONE

                    binding.successfulModifyTakeAmount.text =
                        context?.getString(R.string.take_profit)

                    // true puts takeProfitAmountText in the value field; false puts takeProfitRate
                    // in the same field under the same take profit label.
                    if (modifyIsSuccessfulDataObject.isTakeProfitSelectionType) {
                        binding.successfulModifyTakeAmountRate.text =
                            modifyIsSuccessfulDataObject.takeProfitAmountText
                    } else {
                        binding.successfulModifyTakeAmount.text =
                            context?.getString(R.string.take_profit)

                        binding.successfulModifyTakeAmountRate.text =
                            modifyIsSuccessfulDataObject.takeProfitRate
                    }
                }
            }
        }
    }
}
