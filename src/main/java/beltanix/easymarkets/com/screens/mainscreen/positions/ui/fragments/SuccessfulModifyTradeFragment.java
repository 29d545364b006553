/*
 * Shows the receipt after a trade modification succeeds. It reads a ModifyCloseObject from the
 * arguments, sends the modify-receipt screen name to analytics and copies the symbol, buy, sell,
 * stop loss, margin and take-profit values into the inflated layout. The margin row is hidden when
 * the margin parses to zero. Both take-profit rows are hidden when either take-profit value is
 * invalid. onCreateView must run before onViewCreated because every lookup goes through the
 * rootView it stores.
 */
package beltanix.easymarkets.com.screens.mainscreen.positions.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import beltanix.easymarkets.com.R;
import beltanix.easymarkets.com.application.EasyMarketsApplication;
import beltanix.easymarkets.com.screens.mainscreen.positions.models.ModifyCloseObject;
import beltanix.easymarkets.com.sdkintegrations.analytics.AnalyticsKeys;
import beltanix.easymarkets.com.sdkintegrations.analytics.AnalyticsManager;
import beltanix.easymarkets.com.utilityclasses.other.StringFormatUtils;
import beltanix.easymarkets.com.utilityclasses.other.Utils;

@Deprecated
public class SuccessfulModifyTradeFragment extends Fragment {

    /**
     * Set in onCreateView; the hiding logic and setTextInTextView find their views through it, so
     * both must run after inflation.
     */
    private View rootView;

    public SuccessfulModifyTradeFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_successful_modify_trade, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // With no arguments nothing is filled and no analytics event is sent, so the layout keeps
        // its default texts.
        if(getArguments() != null) {
            ModifyCloseObject modifyCloseObject = getArguments().getParcelable("modifyIsSuccessfulDataObject");
            // The screen name is sent whenever arguments exist, even if the parcelable under the
            // key turns out to be null.
            AnalyticsManager.getInstance().sendScreenName(AnalyticsKeys.GeneralScreens.MODIFY_RECEIPT);

            if (modifyCloseObject != null) {
                setTextInTextView(R.id.successful_modify_currency_pair, modifyCloseObject.getSymbol());
                setTextInTextView(R.id.successful_modify_buy_text, modifyCloseObject.getBuyString());
                setTextInTextView(R.id.successful_modify_sell_text, modifyCloseObject.getSellString());
                setTextInTextView(R.id.successful_modify_stop_loss, modifyCloseObject.getStopLoss());

                // Formats the margin text with its currency through a two-string format resource.
                // It is built before the zero check but used only when the margin is non-zero.
                String margin = EasyMarketsApplication.getInstance().getString(R.string.general_two_string_format_resource, modifyCloseObject.getMarginText(), modifyCloseObject.getMarginCurrency());
                // Commas are removed before parsing, so "1,250.00" becomes 1250.0. Text that is
                // still not a number after that throws NumberFormatException, which nothing here
                // catches.
                double marginDouble = Double.parseDouble(StringFormatUtils.removeCommas(modifyCloseObject.getMarginText()));
                // This is an exact comparison: "0.00" parses to 0.0 and hides the risk row, while
                // "0.01" keeps it and shows the formatted margin.
                if (marginDouble == 0.0) {
                    // no margin: hide the risk row and its separator
                    View riskLayoutView = rootView.findViewById(R.id.successful_modify_risk_layout);
                    View riskSeparatorView = rootView.findViewById(R.id.successful_modify_risk_sp);
                    riskLayoutView.setVisibility(View.GONE);
                    riskSeparatorView.setVisibility(View.GONE);
                } else {
                    setTextInTextView(R.id.successful_modify_margin, margin);
                }

                /* If there is no take profit rate or no take profit amount rate, we don't have to show those views. */
                if (!Utils.isStringValid(modifyCloseObject.getTakeProfitRate()) || !Utils.isStringValid(modifyCloseObject.getTakeProfitAmountText())) {
                    // Either value missing hides both take-profit rows and both separators, so the
                    // rate and the amount are only ever shown as a pair.
                    View takeProfitRateLayoutView = rootView.findViewById(R.id.successful_modify_take_profit_rate_layout);
                    View takeAmountRateLayoutView = rootView.findViewById(R.id.successful_modify_take_amount_rate_layout);
                    View takeProfitRateSeparatorView = rootView.findViewById(R.id.take_profit_rate_separator);
                    View takeProfitRateAmountSeparatorView = rootView.findViewById(R.id.take_profit_rate_amount_separator);
                    // All four views must exist in the layout; if any one is missing, none of them
                    // is hidden.
                    if ((takeAmountRateLayoutView != null && takeProfitRateLayoutView != null && takeProfitRateSeparatorView != null && takeProfitRateAmountSeparatorView != null)) {
                        takeProfitRateLayoutView.setVisibility(View.GONE);
                        takeAmountRateLayoutView.setVisibility(View.GONE);
                        takeProfitRateSeparatorView.setVisibility(View.GONE);
                        takeProfitRateAmountSeparatorView.setVisibility(View.GONE);
                    }
                } else {
                    setTextInTextView(R.id.successful_modify_take_profit_rate, modifyCloseObject.getTakeProfitRate());
                    setTextInTextView(R.id.successful_modify_take_amount_rate, modifyCloseObject.getTakeProfitAmountText());
                }
            }
        }
    }

    /**
     * Finds the view by id under rootView and skips silently when the id is not in the layout, so
     * a layout without a row does not crash.
     */
    private void setTextInTextView(int resourceId, String text) {
        TextView tv = rootView.findViewById(resourceId);
        if (tv != null) {
            tv.setText(text);
        }
    }
}
