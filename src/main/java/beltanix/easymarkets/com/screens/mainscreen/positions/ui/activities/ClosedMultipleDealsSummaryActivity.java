/*
 * Computes the figures for the summary shown after several deals are closed and hands them to a
 * SummaryClosedDealsFragment. getFragmentInstanceToInflateInView reads the deal list from the
 * intent. It counts the deals that closed without error, sums their profit/loss and records
 * whether every deal was cancelled, storing the count and the flag in fields. getTitleString reads
 * those fields, so it gives the right title only after the fragment method has run; this screen
 * never asks for the rating dialog.
 */
package beltanix.easymarkets.com.screens.mainscreen.positions.ui.activities;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import beltanix.easymarkets.com.R;
import beltanix.easymarkets.com.screens.mainscreen.positions.interfaces.ISummaryObject;
import beltanix.easymarkets.com.screens.mainscreen.positions.models.ClosedEasyTradeResponseData;
import beltanix.easymarkets.com.screens.mainscreen.positions.models.SummaryDayTradeObject;
import beltanix.easymarkets.com.screens.mainscreen.positions.models.SummaryVanillaTradeObject;
import beltanix.easymarkets.com.screens.mainscreen.positions.ui.fragments.SummaryClosedDealsFragment;
import beltanix.easymarkets.com.utilityclasses.other.StringFormatUtils;
import beltanix.easymarkets.com.utilityclasses.other.Utils;

import java.util.ArrayList;

/**
 * This class will be shown after closing Multiple deals
 */
public class ClosedMultipleDealsSummaryActivity extends MyTradesBaseSummaryActivity {

    private int numberOfClosedDeals;
    /**
     * Starts true and is ANDed with each deal's cancelled state, so an empty list also counts as
     * all cancelled.
     */
    private boolean isAllCancelled = true;

    @Override
    protected Fragment getFragmentInstanceToInflateInView() {
        SummaryClosedDealsFragment summaryClosedDealsFragment = new SummaryClosedDealsFragment();
        ArrayList<ISummaryObject> closedDeals = getIntent().getParcelableArrayListExtra("my_trades_closed_open_deals_bundle_key");
        Bundle closedDealsBundle = new Bundle();
        closedDealsBundle.putParcelableArrayList("my_trades_closed_open_deals_bundle_key", closedDeals);
        // finish() does not return early: with a null list the fragment is still built, with a
        // count of zero and a total of 0.
        if (closedDeals == null) {
            finish();
        }
        double totalProfitLoss = 0;
        if (closedDeals != null) {
            for (ISummaryObject closedDeal : closedDeals) {
                // Covers every deal, including those with an error, since the AND runs before the
                // error check.
                isAllCancelled = isAllCancelled & closedDeal.isCancelled();
                // Deals that carry an error string are neither counted nor summed.
                if (!Utils.isStringValid(closedDeal.getError())) {
                    if (closedDeal instanceof SummaryDayTradeObject) {
                        // A day trade closed by easy cancellation is counted but adds nothing to
                        // the total.
                        if (!((SummaryDayTradeObject) closedDeal).isEasyCancellationExecuted()) {
                            // A deal whose P/L string is not valid hits continue, which also skips
                            // the counter below.
                            if (!Utils.isStringValid(closedDeal.getPl())) {
                                continue;
                            }
                            // Thousands separators are stripped before parsing, e.g. "1,200.50"
                            // and "-300" add up to 900.5.
                            totalProfitLoss = totalProfitLoss + Double.parseDouble(closedDeal.getPl().replace(",", ""));
                        }
                    } else if (closedDeal instanceof SummaryVanillaTradeObject) {
                        if (!Utils.isStringValid(closedDeal.getPl())) {
                            continue;
                        }
                        totalProfitLoss = totalProfitLoss + Double.parseDouble(closedDeal.getPl().replace(",", ""));

                    } else if (closedDeal instanceof ClosedEasyTradeResponseData) {
                        if (!Utils.isStringValid(closedDeal.getPl())) {
                            continue;
                        }
                        totalProfitLoss = totalProfitLoss + Double.parseDouble(closedDeal.getPl().replace(",", ""));
                    }
                    // Reached by error-free deals that were not skipped, including types other
                    // than the three handled above, which are counted without being summed.
                    numberOfClosedDeals++;
                }
            }
        }
        closedDealsBundle.putInt("closed_open_deals_number_of_closed_deals", numberOfClosedDeals);
        // The total is stored as a formatted string, not as a number.
        closedDealsBundle.putSerializable("closed_deals_summary_total_profit_loss", StringFormatUtils.formatForFixedDecimalPointDistanceAndCommas(totalProfitLoss));
        summaryClosedDealsFragment.setArguments(closedDealsBundle);
        return summaryClosedDealsFragment;
    }

    @Override
    public boolean shouldShowRatingDialog() {
        return false;
    }

    @Override
    protected String getTitleString() {
        String title;
        // E.g. three error-free deals that were all cancelled give "3" followed by the cancelled
        // text; otherwise the count is passed into the closed-deals format string.
        if (isAllCancelled) {
            title = String.valueOf(numberOfClosedDeals) + " " + getString(R.string.tradesAreCancelled);
        } else {
            title = getString(R.string.closed_deals_number, String.valueOf(numberOfClosedDeals));
        }

        return title;
    }
}
