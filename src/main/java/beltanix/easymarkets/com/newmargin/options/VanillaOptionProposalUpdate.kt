/*
 * Applies one vanilla option trade proposal from an Observable to a NewVanillaOptionsFragment's
 * state and views. update() proceeds only when the fragment is resumed and added and the source is
 * a VanillaOptionProposalObservable. It then stores the call and put legs, premiums and charge,
 * refreshes the premium labels, rebuilds the strike grid from the call's mid spot rate, and pulls
 * the selected strike back inside that grid. Fragment fields are written on the calling coroutine,
 * while view changes go through Dispatchers.Main.
 */
package beltanix.easymarkets.com.newmargin.options

import beltanix.easymarkets.com.newarch.observables.VanillaOptionProposalObservable
import beltanix.easymarkets.com.newarch.tradingticket.options.calculators.StrikeValuesCalculator
import beltanix.easymarkets.com.newarch.tradingticket.options.models.VanillaOptionTradeProposal
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber
import java.util.Locale
import java.util.Observable

class VanillaOptionProposalUpdate(val fragment: NewVanillaOptionsFragment,  val observable: Observable,
                                  val arg: Any?){

    suspend fun update() {

        if (!fragment.fragmentResumed ||
            !fragment.isAdded ||
            observable !is VanillaOptionProposalObservable)
            return

        // A null arg returns without touching the fragment; an arg of another type throws
        // ClassCastException out of update().
        val tradeProposal = (arg as VanillaOptionTradeProposal?) ?: return

        // If either leg is missing, all premium and strike work is skipped and only the spreads
        // are refreshed.
        if (!fragment.fragmentResumed ||
            tradeProposal.put == null ||
            tradeProposal.call == null
        ) {
            finishUpdate(tradeProposal)
            return
        }

        // These are stored before the try below, so the fragment keeps the new legs even when the
        // charge step fails.
        fragment.currentOpenTradeProposalCall = tradeProposal.call
        fragment.currentOpenTradeProposalPut = tradeProposal.put

        // ccChargeOk is true only when the premiums, the charge and the down-premium labels all
        // updated without an exception; a failure is swallowed here.
        val ccChargeOk = try {
            fragment.lastDownPremium = tradeProposal.put!!.askPremiumAmountAbc
            fragment.lastUpPremium = tradeProposal.call!!.askPremiumAmountAbc
            fragment.updateCcCharge()
            // updateDownPremiumLabels runs on the main thread, while updateCcCharge runs on the
            // caller's dispatcher.
            withContext(Dispatchers.Main) {
                fragment.updateDownPremiumLabels()
            }
            true
        } catch (e: Exception) {
            false
        }

        // The strike symbol is only refreshed when the charge update succeeded
        if (ccChargeOk)
            try {
                // Takes the characters at indices 3 to 5 of the put's instrument symbol; a shorter
                // symbol throws, and the exception is ignored, leaving the premium labels
                // unchanged.
                val strikeValueSymbol =
                    tradeProposal.put
                        ?.specification
                        ?.optionInstrumentSymbol
                        ?.subSequence(3, 6)
                        .toString()
                withContext(Dispatchers.Main) {
                    fragment.updatePremiumLabels(tradeProposal, strikeValueSymbol)
                }
            } catch (e: Exception) {
            }

        // The step count comes from the call leg's mid spot rate, the fragment's decimal places
        // and its minimum strike value.
        fragment.lastStrikeValuesCount =
            StrikeValuesCalculator.extractNumberOfSteps(
                tradeProposal.call!!.spotRateMid,
                fragment.currentDecimalPoints,
                fragment.currentMinStrikeValue
            )

        // A detached or removing fragment skips the strike work, but finishUpdate below still
        // runs.
        if (fragment.isAdded && !fragment.isRemoving) {
            withContext(Dispatchers.Main) {
                fragment.updateStrikeSelection(tradeProposal)
            }

            StrikeValuesCalculator
                .extractStrikeValues(
                    tradeProposal.call!!.spotRateMid,
                    fragment.currentDecimalPoints,
                    fragment.currentMinStrikeValue
                )
                .collect {
                    fragment.currentStrikeValues = it

                    try {
                        if (fragment.isAdded() && fragment.currentStrikeValues != null) {
                            // True when an entry's strike equals currentStrikePrice exactly; a
                            // null price is compared as -1000.0.
                            val isInStrikeValues =
                                fragment.currentStrikeValues!!.size.let { st ->
                                    var exists = false
                                    // The range 0..st runs one past the last index, and the i <
                                    // size guard skips that extra step.
                                    for (i in 0..st) {
                                        if (i < fragment.currentStrikeValues!!.size &&
                                            fragment.currentStrikeValues!![i].strike == (fragment.currentStrikePrice
                                                ?: -1000.0)
                                        )
                                            exists = true
                                    }
                                    exists
                                }

                            // Clamp a strike price that fell outside the new range to its nearest end
                            if (!isInStrikeValues && fragment.currentStrikePrice != null && fragment.isAdded())
                                // Example: with strikes 1.10 to 1.20, a selected 1.25 becomes 1.20
                                // with the seekbar on the last index, and 1.05 becomes 1.10 with
                                // it at 0. A price inside the range that matches no entry stays as
                                // it is.
                                if (fragment.currentStrikePrice!! > fragment.currentStrikeValues!!.last().strike) {
                                    fragment.currentStrikePrice =
                                        fragment.currentStrikeValues!!.last().strike
                                    withContext(Dispatchers.Main) {
                                        // Seekbar progress is an index into currentStrikeValues,
                                        // and Locale.US keeps a dot as the decimal separator.
                                        fragment.binding.strikeValueSeekbar.progress =
                                            fragment.currentStrikeValues!!.size - 1
                                        fragment.binding.strikeValueTv.text = String.format(
                                            Locale.US,
                                            "%.${fragment.currentDecimalPoints}f",
                                            fragment.currentStrikeValues!!.last().strike
                                        )
                                    }
                                } else if (fragment.currentStrikePrice!! < fragment.currentStrikeValues!!.first().strike) {
                                    fragment.currentStrikePrice =
                                        fragment.currentStrikeValues!!.first().strike
                                    withContext(Dispatchers.Main) {
                                        fragment.binding.strikeValueSeekbar.progress = 0
                                        fragment.binding.strikeValueTv.text = String.format(
                                            Locale.US,
                                            "%.${fragment.currentDecimalPoints}f",
                                            fragment.currentStrikeValues!!.first().strike
                                        )
                                    }
                                }
                        }
                    } catch (e: Exception) {
                        // Errors are logged so that they do not end the collection early.
                        Timber.e(e)
                    }

                }
        }

        finishUpdate(tradeProposal)

    }

    /**
     * Copies the put leg's spread in basis points into the fragment, then recomputes the spreads
     * from the current decimal places and mid rate.
     */
    private suspend fun finishUpdate(tradeProposal: VanillaOptionTradeProposal) {
        fragment.currentPremiumSpreadInBp = tradeProposal.put!!.premiumSpreadInBp
        fragment.updateSpreads(
            fragment.currentDecimalPoints,
            fragment.currentMidRate,
            fragment.currentPremiumSpreadInBp
        )
    }


}
