/*
 * Fetches the buy share for a currency pair and fills an inside-viewer panel with it. When the
 * answer arrives, the panel is made visible, its progress bar shows the sell share and its label
 * names the larger side with its percentage and the pair written as baseCurrency/nonBaseCurrency.
 */
package beltanix.easymarkets.com.screens.tradingticket;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import beltanix.easymarkets.com.R;
import beltanix.easymarkets.com.network.calls_em.PieViewerRequest;

public class TradeStatisticsPieChartManager {

    public static void activateInsideViewerIfNeeded(final View viewGroup, final String baseCurrency, final String nonBaseCurrency){

        // The request is sent even when the view or currencies are null; they are checked only
        // inside the callback, and the panel stays as it was if any is missing.
        PieViewerRequest.Companion.getPieDataRetrofit(baseCurrency, nonBaseCurrency, buyPercent -> {

            if (viewGroup != null && baseCurrency != null && nonBaseCurrency != null) {

                {   //Set view visibility to visible and gather information required to update UI
                    viewGroup.setVisibility(View.VISIBLE);

                    Context context = viewGroup.getContext();

                    // An even split counts as buying: buyPercent 50 gives the buying label with
                    // 50.
                    boolean isBuying = (buyPercent >= 50);
                    String dealInstrument = baseCurrency + "/" + nonBaseCurrency;
                    int sellPercent = 100 - buyPercent;


                    // Each child view is optional; a missing progress bar or label is skipped
                    // without error.
                    ProgressBar insideProgressbar = viewGroup.findViewById(R.id.module_inside_viewer_progressbar);
                    if (insideProgressbar != null) {
                        // Progress is the sell share, so buyPercent 70 gives progress 30.
                        insideProgressbar.setProgress(sellPercent);
                    }

                    TextView insideViewerLabel = viewGroup.findViewById(R.id.module_inside_viewer_label);
                    if (insideViewerLabel != null) {
                        // Example: buyPercent 30 with EUR and USD gives the selling label filled
                        // with "70" and "EUR/USD".
                        insideViewerLabel.setText(isBuying
                                ? String.format(context.getString(R.string.inside_viewer_label_buying), String.valueOf(buyPercent), dealInstrument)
                                : String.format(context.getString(R.string.inside_viewer_label_selling), String.valueOf(sellPercent), dealInstrument));
                    }
                }
            }
        });
    }
}
