/*
 * Binds one closed day-trade row. setDataInViews lets the base class fill the shared fields first.
 * It then sets the user-currency label, the symbol icons, the profit/loss text and styling, and
 * the open and close rates. recycle resets the auto-resizing rate views so the holder can be
 * reused. getLayout names the layout an adapter should inflate for this holder.
 */
package beltanix.easymarkets.com.screens.mainscreen.positions.ui.viewholders;

import android.view.View;
import android.widget.TextView;

import beltanix.easymarkets.com.R;
import beltanix.easymarkets.com.custom.customviews.CustomTextViewWithAutoResize;
import beltanix.easymarkets.com.data.datamanagers.UserManager;
import beltanix.easymarkets.com.screens.mainscreen.positions.models.ClosedDealDayTrade;
import beltanix.easymarkets.com.utilityclasses.other.StringFormatUtils;
import beltanix.easymarkets.com.utilityclasses.other.Utils;

public class ClosedDayTradesViewHolder extends BaseClosedDealsViewHolder<ClosedDealDayTrade> {

    private TextView currencyTV;
    private TextView profitLossTV;
    private CustomTextViewWithAutoResize openRate;
    private CustomTextViewWithAutoResize closeRate;
    protected CustomTextViewWithAutoResize closedOrCancelledTV;


    public ClosedDayTradesViewHolder(View itemView) {
        super(itemView);
        currencyTV = itemView.findViewById(R.id.module_profit_loss_currency_text_view);
        profitLossTV = itemView.findViewById(R.id.module_profit_loss_pl);
        openRate = itemView.findViewById(R.id.module_trade_amount_and_type_type_open_rate);
        closeRate = itemView.findViewById(R.id.module_closed_trade_deal_close_rate);
    }

    @Override
    public void setDataInViews(ClosedDealDayTrade closedDealDayTrade) {
        // The base class binds first so it can fill the inherited views, such as symbolTextView,
        // before this class adjusts them.
        super.setDataInViews(closedDealDayTrade);
        setCurrency(closedDealDayTrade);
        setSymbolImage(closedDealDayTrade);
        setProfitLoss(closedDealDayTrade);
        setOpenAndCloseRates(closedDealDayTrade);
    }

    /**
     * The label uses the user's currency from UserManager, not anything taken from the deal.
     */
    private void setCurrency(ClosedDealDayTrade closedDealDayTrade) {
        currencyTV.setText(itemView.getContext().getString(R.string.my_trades_profit_loss_currency_text, UserManager.getInstance().getFormattedUserCurrency()));
    }

    /**
     * Both branches put the day-trade icon on the left of symbolTextView. Only the right-hand
     * cancellation icon on the optional symbolTextViewIcon depends on isProtectedDealExecuted. It
     * is cleared in the other branch so a recycled row does not keep it.
     */
    private void setSymbolImage(ClosedDealDayTrade closedDealDayTrade) {
        if (closedDealDayTrade.isProtectedDealExecuted()) {
            symbolTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.positions_day_trade_icon, 0, 0, 0);
            if (symbolTextViewIcon != null) {
                symbolTextViewIcon.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.my_trades_cancellation, 0);
            }
        } else {
            symbolTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.positions_day_trade_icon, 0, 0, 0);
            if (symbolTextViewIcon != null) {
                symbolTextViewIcon.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
        }
    }

    private void setProfitLoss(ClosedDealDayTrade closedDealDayTrade) {
        profitLossTV.setText(closedDealDayTrade.getProfitLoss());
        // Commas are stripped before parsing, so "-1,234.56" becomes -1234.56. That number and the
        // close reason go to the Utils helper that styles the text view, after the raw string has
        // already been shown.
        double value = Double.parseDouble(closedDealDayTrade.getProfitLoss().replace(",", ""));
        Utils.setTextViewTextColorByValueAndCrossTextIfNeeded(value, profitLossTV, closedDealDayTrade.getCloseReason());
        Utils.setTextLayoutFromRightToLeft(profitLossTV);
    }

    private void setOpenAndCloseRates(ClosedDealDayTrade closedDealDayTrade) {
        // Fractional instruments pass the raw rate and decimal places to StringFormatUtils for
        // formatting. Other instruments drop their preformatted rate strings into the same two
        // format resources.
        if (closedDealDayTrade.isFractional()) {
            StringFormatUtils.formatForCustomDecimalPointDistanceCommasAndFractionalLastDigitWithStringFormat(itemView.getContext(), R.string.closed_deal_day_trade_open_rate, openRate, closedDealDayTrade.getOpenRate(), closedDealDayTrade.getDecimalPlaces(), closedDealDayTrade.isFractional());
            StringFormatUtils.formatForCustomDecimalPointDistanceCommasAndFractionalLastDigitWithStringFormat(itemView.getContext(), R.string.closed_deal_day_trade_close_rate, closeRate, closedDealDayTrade.getCloseRate(), closedDealDayTrade.getDecimalPlaces(), closedDealDayTrade.isFractional());
        } else {
            openRate.setText(itemView.getContext().getString(R.string.closed_deal_day_trade_open_rate, closedDealDayTrade.getOpenRateString()));
            closeRate.setText(itemView.getContext().getString(R.string.closed_deal_day_trade_close_rate, closedDealDayTrade.getCloseRateString()));
        }
    }

    @Override
    public void recycle() {
        // The base cleanup runs first, then both auto-resize rate views are reset. The currency
        // and profit/loss views are not reset because every bind rewrites their text.
        super.recycle();
        openRate.reset();
        closeRate.reset();
    }

    /**
     * Static so an adapter can choose the layout before any holder exists.
     */
    public static int getLayout() {
        return R.layout.item_closed_day_trade;
    }
}
