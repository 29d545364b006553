/*
 * Binds one closed easy-trade row after the base class fills the shared fields. It shows a payout
 * coloured by whether it is zero, an open rate with the trade-type icon and a close rate. Italian
 * gets a smaller currency label with adjusted margins. recycle resets the three auto-resizing
 * views for reuse.
 */
package beltanix.easymarkets.com.screens.mainscreen.positions.ui.viewholders;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import beltanix.easymarkets.com.R;
import beltanix.easymarkets.com.custom.customviews.CustomTextViewWithAutoResize;
import beltanix.easymarkets.com.data.datamanagers.UserManager;
import beltanix.easymarkets.com.screens.mainscreen.positions.models.ClosedEasyTrade;
import beltanix.easymarkets.com.utilityclasses.other.StringFormatUtils;
import beltanix.easymarkets.com.utilityclasses.other.Utils;

public class ClosedEasyTradesViewHolder extends BaseClosedDealsViewHolder<ClosedEasyTrade> {

    private TextView currencyTV;
    private CustomTextViewWithAutoResize payoutTV;
    private CustomTextViewWithAutoResize openRateTV;
    private CustomTextViewWithAutoResize closeRateTV;

    public ClosedEasyTradesViewHolder(View itemView) {
        super(itemView);
        currencyTV = itemView.findViewById(R.id.module_payout_currency_text_view);
        payoutTV = itemView.findViewById(R.id.module_payout);
        openRateTV = itemView.findViewById(R.id.module_trade_amount_and_type_type_open_rate);
        closeRateTV = itemView.findViewById(R.id.module_closed_trade_deal_close_rate);
    }

    @Override
    public void setDataInViews(ClosedEasyTrade closedDealBaseObject) {
        super.setDataInViews(closedDealBaseObject);
        currencyTV.setText(itemView.getContext().getString(R.string.my_trades_payout_currency_text, UserManager.getInstance().getFormattedUserCurrency()));
        String language = StringFormatUtils.getLanguage(itemView.getContext());
        // For Italian the currency label is set to 12sp. It gets 25px of margin below it and the
        // payout 25px above, overwriting each view's existing margins.
        if (language.equalsIgnoreCase("it")) {
            currencyTV.setTextSize(12);
            // Both casts require the parent to be a LinearLayout; any other parent throws
            // ClassCastException.
            LinearLayout.LayoutParams currencyParams = (LinearLayout.LayoutParams) currencyTV.getLayoutParams();
            currencyParams.setMargins(0,0,0,25);
            currencyTV.setLayoutParams(currencyParams);
            LinearLayout.LayoutParams payoutParams = (LinearLayout.LayoutParams) payoutTV.getLayoutParams();
            payoutParams.setMargins(0,25,0,0);
            payoutTV.setLayoutParams(payoutParams);
        }

        payoutTV.setTextToResize(closedDealBaseObject.getPayout());
        // Commas are removed before parsing. A payout of "0.00" is shown in darker_blue, and any
        // other value, negative included, in light_green.
        double payout = Double.parseDouble(closedDealBaseObject.getPayout().replace(",", ""));
        payoutTV.setTextColor(ContextCompat.getColor(itemView.getContext(), payout == 0 ? R.color.darker_blue : R.color.light_green));
        Utils.setTextLayoutFromRightToLeft(payoutTV);
        openRateTV.setText(itemView.getContext().getString(R.string.closed_deal_day_trade_open_rate, closedDealBaseObject.getOpenRateString()));
        // The left-hand icon on the open-rate line is the drawable the model gives for the trade
        // type.
        openRateTV.setCompoundDrawablesWithIntrinsicBounds(closedDealBaseObject.getTradeTypeImageResource(), 0, 0, 0);
        closeRateTV.setText(itemView.getContext().getString(R.string.closed_deal_day_trade_close_rate, closedDealBaseObject.getCloseRateString()));
    }

    @Override
    public void recycle() {
        // Base cleanup first, then all three auto-resize views are reset.
        super.recycle();
        payoutTV.reset();
        openRateTV.reset();
        closeRateTV.reset();
    }

    public static int getLayout() {
        return R.layout.item_closed_easy_trade;
    }
}
