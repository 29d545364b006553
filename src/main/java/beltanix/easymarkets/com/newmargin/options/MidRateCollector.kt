/*
 * Handles each mid-rate emission by storing it on the fragment, recalculating spreads on a
 * background dispatcher, and then redrawing the mid-rate label with the current trading data's
 * decimal places. It does not check whether the fragment is resumed.
 */
package beltanix.easymarkets.com.newmargin.options

import beltanix.easymarkets.com.utilityclasses.other.StringFormatUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class MidRateCollector(private val fragment: NewVanillaOptionsFragment, private val scope: CoroutineScope) : FlowCollector<Double> {
    override suspend fun emit(value: Double) {
        fragment.currentMidRate = value
        // Launched on Default so the spread math doesn't block emission; it reads currentMidRate
        // when it runs, which a later emission may already have replaced.
        scope.launch(Dispatchers.Default) {
            fragment.updateSpreads(fragment.currentDecimalPoints, fragment.currentMidRate, fragment.currentPremiumSpreadInBp)
        }

        fragment.binding.vanillaCurrencyPairLayout.currencyViewPairMidrate.apply {
            // Without trading data the label keeps its old text.
            fragment.currentTradingData?.let { tradingData ->
                if(tradingData.isFractional) {
                    text = StringFormatUtils.getFractionalStringWithBoldFractionalDigits(
                        fragment.requireContext(),
                        textSize.toInt(),
                        value,
                        tradingData.decimalPlaces
                    )
                } else {
                    text = StringFormatUtils.formatForCustomDecimalPointDistance(
                        value,
                        tradingData.decimalPlaces
                    )
                }
            }
        }
    }
}
