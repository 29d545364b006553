/*
 * Shows the receipt for one closed pending order from two fragment arguments. The first is a
 * DisplayableClosedPendingTradeDeal stored under keyClosedPendingTradeDealEntity; the second is a
 * BaseTradesDataObject stored under "summary_closed_pending_trade_data_object". onCreate reads
 * both, and onCreateView inflates the data-bound layout and reports the closed-receipt screen to
 * analytics. onViewCreated then adjusts row visibility for margin trades and fills the texts
 * through populate. If the displayable deal is absent, the layout is left as inflated.
 */
package beltanix.easymarkets.com.screens.mainscreen.positions.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import beltanix.easymarkets.com.R;
import beltanix.easymarkets.com.databinding.FragmentClosedPendingOrderBinding;
import beltanix.easymarkets.com.newarch.models.DisplayableClosedPendingTradeDeal;
import beltanix.easymarkets.com.screens.mainscreen.positions.models.BaseTradesDataObject;
import beltanix.easymarkets.com.sdkintegrations.analytics.AnalyticsKeys;
import beltanix.easymarkets.com.sdkintegrations.analytics.AnalyticsManager;

@Deprecated
public class LegacyClosedPendingOrderFragment extends Fragment {

    private FragmentClosedPendingOrderBinding viewData;

    /**
     * Required for anything to be filled in; onViewCreated skips all population when it is null.
     */
    private DisplayableClosedPendingTradeDeal displayableClosedPendingTradeDeal;
    /**
     * Optional source of the margin-trading flag, open date, take profit and stop loss; when null,
     * those rows get no text.
     */
    private BaseTradesDataObject pendingTradeDeal;

    /**
     * Argument key that callers must use for the Serializable displayable deal.
     */
    public final static String keyClosedPendingTradeDealEntity = "keyCPTDentity";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The cast throws ClassCastException if a different Serializable type was stored under
            // this key.
            displayableClosedPendingTradeDeal = (DisplayableClosedPendingTradeDeal) getArguments().getSerializable(keyClosedPendingTradeDealEntity);
            pendingTradeDeal = getArguments().getParcelable("summary_closed_pending_trade_data_object");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        viewData = DataBindingUtil.inflate(inflater, R.layout.fragment_closed_pending_order, container, false);
        // Sent each time the view is created, so recreating the view (for example after a
        // back-stack return) reports the screen again.
        AnalyticsManager.getInstance().sendScreenName(AnalyticsKeys.GeneralScreens.CLOSED_RECEIPT);
        return viewData.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (displayableClosedPendingTradeDeal != null && viewData != null) {
            // Only for margin trades: the margin row and its Sp view are hidden, and the
            // open-date, stop-loss and take-profit rows with their Sp views are shown only when
            // the matching value is non-null. For other trades, visibility stays as the layout
            // defines it.
            if (pendingTradeDeal != null && pendingTradeDeal.isMarginTrading()) {
                viewData.closedPendingOrderMarginLayout.setVisibility(View.GONE);
                viewData.closedPendingOrderMarginSp.setVisibility(View.GONE);
                if (pendingTradeDeal.getOpenDate() != null) {
                    viewData.closedPendingOrderOpenDateSp.setVisibility(View.VISIBLE);
                    viewData.closedPendingOrderOpenDateLayout.setVisibility(View.VISIBLE);
                }
                if (pendingTradeDeal.getStopLoss() != null) {
                    viewData.closedPendingOrderStopLossSp.setVisibility(View.VISIBLE);
                    viewData.closedPendingOrderStopLossLayout.setVisibility(View.VISIBLE);
                }
                if (pendingTradeDeal.getTakeProfit() != null) {
                    viewData.closedPendingOrderTakeProfitSp.setVisibility(View.VISIBLE);
                    viewData.closedPendingOrderTakeProfitLayout.setVisibility(View.VISIBLE);
                }
            }
            // The margin value is still passed even when its row has just been hidden.
            populate(displayableClosedPendingTradeDeal.getBuyAmount(), displayableClosedPendingTradeDeal.getSellAmount(),
                    displayableClosedPendingTradeDeal.getSymbol(), displayableClosedPendingTradeDeal.getExpiryDate(), displayableClosedPendingTradeDeal.getOpenRate(),
                    displayableClosedPendingTradeDeal.getMargin(),
                    pendingTradeDeal != null ? pendingTradeDeal.getOpenDate() : null,
                    pendingTradeDeal != null ? pendingTradeDeal.getTakeProfit() : null,
                    pendingTradeDeal != null ? pendingTradeDeal.getStopLoss() : null);
        }
    }

    /**
     * Buy and sell amounts are wrapped in format strings, while the other values are set as given.
     * A null optional value leaves its TextView's existing text untouched instead of clearing it.
     */
    private void populate(String buy, String sell, String symbol, String expiry, String rate, String margin, String date, String tp, String sl) {
        viewData.closedPendingOrderBuyText.setText(getString(R.string.closed_open_deal_buy_string, buy));
        viewData.closedPendingOrderSellText.setText(getString(R.string.closed_open_deal_sell_string, sell));
        viewData.closedPendingOrderSymbol.setText(symbol);
        viewData.closedPendingOrderDateTextview.setText(expiry);
        viewData.closedPendingOrderLimitRateTextview.setText(rate);
        viewData.closedPendingOrderMarginTextview.setText(margin);
        if (date != null) {
            viewData.closedPendingOrderOpenDateTextview.setText(date);
        }
        if (tp != null) {
            viewData.closedPendingOrderTakeProfitTextview.setText(tp);
        }
        if (sl != null) {
            viewData.closedPendingOrderStopLossTextview.setText(sl);
        }
    }
}
