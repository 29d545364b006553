/*
 * When the fragment is resumed and automatic strike selection is on, centres the strike seekbar
 * and shows the call's mid spot rate as the strike.
 */
package beltanix.easymarkets.com.newmargin.options

import android.util.Log
import beltanix.easymarkets.com.newarch.tradingticket.options.models.VanillaOptionTradeProposal
import java.util.Locale

fun NewVanillaOptionsFragment.updateStrikeSelection(proposal: VanillaOptionTradeProposal) {
    if(fragmentResumed) {
        if (currentStrikeSelectionAuto) {
            strikeSeekbarChangedProgrammatically = true
            binding.strikeValueSeekbar.max = lastStrikeValuesCount
            Log.d("vo_open","currentStrikeSelectionAuto YES")
            // Automatic selection puts the strike in the middle of the available values
            binding.strikeValueSeekbar.progress = lastStrikeValuesCount / 2
            // Decimal places come from currentDecimalPoints; e.g. 3 formats 1.23456 as "1.235".
            binding.strikeValueTv.text = "%.${currentDecimalPoints}f".format(
                Locale.US,
                proposal.call!!.spotRateMid
            )
            currentStrikePrice = proposal.call!!.spotRateMid
        }
    }
}
