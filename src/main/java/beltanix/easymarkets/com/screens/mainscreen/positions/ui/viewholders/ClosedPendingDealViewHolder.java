/*
 * Binds one closed pending-deal row. The base class fills the shared fields, then a label built
 * with the user's currency and the deal's limit rate are shown in an auto-resizing view. recycle
 * resets that view for reuse.
 */
package beltanix.easymarkets.com.screens.mainscreen.positions.ui.viewholders;

import android.view.View;
import android.widget.TextView;

import beltanix.easymarkets.com.R;
import beltanix.easymarkets.com.custom.customviews.CustomTextViewWithAutoResize;
import beltanix.easymarkets.com.data.datamanagers.UserManager;
import beltanix.easymarkets.com.screens.mainscreen.positions.models.ClosedDealPending;

public class ClosedPendingDealViewHolder extends BaseClosedDealsViewHolder<ClosedDealPending> {

    private TextView currencyTV;
    private CustomTextViewWithAutoResize limitRateTV;

    public ClosedPendingDealViewHolder(View itemView) {
        super(itemView);
        currencyTV = itemView.findViewById(R.id.module_margin_currency_text_view);
        limitRateTV = itemView.findViewById(R.id.module_margin_value_text_view);
    }

    @Override
    public void setDataInViews(ClosedDealPending closedDealPending) {
        super.setDataInViews(closedDealPending);
        // The label resource is formatted with the user's currency from UserManager.
        currencyTV.setText(itemView.getContext().getString(R.string.closed_deal_margin_limit_rate, UserManager.getInstance().getFormattedUserCurrency()));
        // The limit rate string is shown as given, with no parsing or formatting.
        limitRateTV.setTextToResize(closedDealPending.getLimitRate());
    }

    @Override
    public void recycle() {
        super.recycle();
        limitRateTV.reset();
    }

    public static int getLayout() {
        return R.layout.item_closed_pending_trade;
    }
}
