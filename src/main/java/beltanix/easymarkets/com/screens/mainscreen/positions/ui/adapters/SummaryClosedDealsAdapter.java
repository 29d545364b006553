/*
 * Builds the summary list shown for a group of deals: the deals sorted by DealsComparator, a total
 * profit/loss row, and, when not every deal was closed, a title row above the deals that stayed
 * open. The first numberOfClosedDeals positions are closed deals, so the layout relies on the
 * comparator putting closed deals first; getItemViewType maps positions to these sections and
 * onBindViewHolder maps them back to list indexes. Closed deal holders format the profit/loss to
 * two decimals, color it by value and pick an icon by deal class. Example: 5 deals with 3 closed
 * give closed rows at 0 to 2, the total at 3, the title at 4 and open deals at 5 and 6, for 7 rows
 * in all.
 */
package beltanix.easymarkets.com.screens.mainscreen.positions.ui.adapters;

import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import beltanix.easymarkets.com.R;
import beltanix.easymarkets.com.application.EasyMarketsApplication;
import beltanix.easymarkets.com.baseclasses.BaseViewHolder;
import beltanix.easymarkets.com.data.datamanagers.UserManager;
import beltanix.easymarkets.com.newarch.DealsComparator;
import beltanix.easymarkets.com.screens.mainscreen.positions.interfaces.ISummaryObject;
import beltanix.easymarkets.com.screens.mainscreen.positions.models.ClosedEasyTradeResponseData;
import beltanix.easymarkets.com.screens.mainscreen.positions.models.SummaryDayTradeObject;
import beltanix.easymarkets.com.screens.mainscreen.positions.models.SummaryVanillaTradeObject;
import beltanix.easymarkets.com.utilityclasses.other.StringFormatUtils;
import beltanix.easymarkets.com.utilityclasses.other.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

public class SummaryClosedDealsAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    private static final int VIEW_TYPE_CLOSED_DEAL = 0;
    private static final int VIEW_TYPE_NOT_CLOSED_DEAL = 1;
    private static final int VIEW_TYPE_TOTAL_PL = 2;
    private static final int VIEW_TYPE_NOT_CLOSED_DEAL_TITLE = 3;
    private static final int VIEW_TYPE_CLOSED_DEAL_WITH_CANCELLATION = 4;
    private static final int VIEW_TYPE_CLOSED_DEAL_VANILLA = 5;

    /**
     * Sorted in place by the constructor, so the caller's list order changes too.
     */
    private ArrayList<ISummaryObject> mDeals;
    private int mSizeOfData;
    private String mTotalProfitLoss;
    private int mNumberOfClosedDeals;
    /**
     * True when the closed count differs from the list size, meaning some deals were not closed
     * and the title row is added.
     */
    private boolean mAreThereNoClosedDeals;

    public SummaryClosedDealsAdapter(ArrayList<ISummaryObject> deals, int numberOfClosedDeals, String totalProfitLoss) {
        // Sorting must come first because positions below numberOfClosedDeals are read straight
        // from the sorted list.
        Collections.sort(deals, new DealsComparator());
        mDeals = deals;

        mNumberOfClosedDeals = numberOfClosedDeals;
        mAreThereNoClosedDeals = numberOfClosedDeals != deals.size();
        mTotalProfitLoss = totalProfitLoss;
        mSizeOfData = deals.size() + 1; // +1 for the total profit/loss line
        if (mAreThereNoClosedDeals) {
            mSizeOfData += 1; // +1 for the not closed deals title
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder baseViewHolder = null;
        switch (viewType) {
            case VIEW_TYPE_CLOSED_DEAL_WITH_CANCELLATION:
                View closedDealWithCancellationView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_summary_closed_deal_with_deal_cancellation, parent, false);
                baseViewHolder = new ClosedDealsWithDealCancellationViewHolder(closedDealWithCancellationView);
                break;
            case VIEW_TYPE_CLOSED_DEAL:
            // Vanilla deals share the plain closed deal layout and holder; ClosedDealsViewHolder
            // tells them apart by class when binding.
            case VIEW_TYPE_CLOSED_DEAL_VANILLA:
                View closedDealView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_summary_closed_deal, parent, false);
                baseViewHolder = new ClosedDealsViewHolder(closedDealView);
                break;
            case VIEW_TYPE_TOTAL_PL:
                View totalCancellationView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_summary_total_pl, parent, false);
                baseViewHolder = new TotalPLViewHolder(totalCancellationView);
                break;
            case VIEW_TYPE_NOT_CLOSED_DEAL_TITLE:
                View dealsNotClosedTitleView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_summary_not_closed_deals_title, parent, false);
                baseViewHolder = new BaseViewHolder(dealsNotClosedTitleView) {
                    @Override
                    public void setDataInViews(Object o) {
                    }
                };
                break;
            case VIEW_TYPE_NOT_CLOSED_DEAL:
                View dealsNotClosedView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_summary_closed_deal, parent, false);
                baseViewHolder = new SummaryBaseDealViewHolder(dealsNotClosedView) {
                    @Override
                    public void setDataInViews(ISummaryObject iSummaryObject) {
                        // Open deals reuse the closed deal layout with the trade id greyed and the
                        // profit/loss hidden; INVISIBLE keeps the space the profit/loss takes in
                        // the row.
                        int color = ContextCompat.getColor(EasyMarketsApplication.getInstance(), R.color.gray);
                        tradeIdTV.setTextColor(color);
                        profitLossTV.setVisibility(View.INVISIBLE);
                        super.setDataInViews(iSummaryObject);
                    }
                };
                break;
        }
        // Stays null for a view type with no case above.
        return baseViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // The title row matches no case and is left as created.
        int type = holder.getItemViewType();
        switch (type) {
            case VIEW_TYPE_CLOSED_DEAL:
            case VIEW_TYPE_CLOSED_DEAL_WITH_CANCELLATION:
            case VIEW_TYPE_CLOSED_DEAL_VANILLA:
                // Closed deals sit at the start of the list, so the position equals the list
                // index.
                holder.setDataInViews(mDeals.get(position));
                break;
            case VIEW_TYPE_NOT_CLOSED_DEAL:
                holder.setDataInViews(mDeals.get(getPositionOfNotClosedDeal(position)));
                break;
            case VIEW_TYPE_TOTAL_PL:
                // The total row receives the constructor's string unchanged; formatting happens in
                // TotalPLViewHolder.
                holder.setDataInViews(mTotalProfitLoss);
                break;
        }
    }

    private int getPositionOfNotClosedDeal(int position) {
        // Skips the total and title rows. Example: with 3 closed deals, position 5 maps to index
        // 3, the first open deal.
        return position - 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Any deal in the closed section that is neither a day trade nor a vanilla trade gets the
        // plain closed layout.
        if (position < mNumberOfClosedDeals) {
            ISummaryObject dealObject = mDeals.get(position);
            // A day trade whose easy cancellation was executed gets the layout with the
            // cancellation text and struck-through profit/loss.
            if (dealObject instanceof SummaryDayTradeObject) {
                boolean hasEasyCancellationExecuted = ((SummaryDayTradeObject) dealObject).isEasyCancellationExecuted();
                if (hasEasyCancellationExecuted) {
                    return VIEW_TYPE_CLOSED_DEAL_WITH_CANCELLATION;
                } else {
                    return VIEW_TYPE_CLOSED_DEAL;
                }
            }if (dealObject instanceof SummaryVanillaTradeObject) {
                return VIEW_TYPE_CLOSED_DEAL_VANILLA;
            }
            return VIEW_TYPE_CLOSED_DEAL;
        }
        if (position == mNumberOfClosedDeals) {
            return VIEW_TYPE_TOTAL_PL;
        }
        // When every deal was closed the count ends at the total row, so the final return is
        // reached only with the title present.
        if (position == mNumberOfClosedDeals + 1 && mAreThereNoClosedDeals){
            return VIEW_TYPE_NOT_CLOSED_DEAL_TITLE;
        }
        return VIEW_TYPE_NOT_CLOSED_DEAL;
    }

    @Override
    public int getItemCount() {
        return mSizeOfData;
    }

    /**
     * Shows the total profit/loss string with the user's currency, colored by its numeric value.
     */
    public static class TotalPLViewHolder extends BaseViewHolder<String> {

        private TextView totalPlTextView;

        public TotalPLViewHolder(View itemView) {
            super(itemView);
            totalPlTextView = itemView.findViewById(R.id.item_summary_closed_deal_total_pl);
        }

        @Override
        public void setDataInViews(String data) {
            // Commas are stripped only for parsing: "1,234.50" is read as 1234.5 to set the color,
            // while the text still shows the original string.
            double plRound = Utils.parseDoubleWithLocaleProtection(data.replace(",", ""));
            Utils.setTextViewTextColorByValueAndCrossTextIfNeeded(plRound, totalPlTextView);

            // The amount is shown as passed in, with the user's formatted currency inserted by the
            // string resource.
            totalPlTextView.setText(EasyMarketsApplication.getInstance().getCurrentActivity().getString(R.string.my_trades_profit_loss_header_text, data, UserManager.getInstance().getFormattedUserCurrency()));
        }
    }

    /**
     * Shared binding for every deal row: the trade id, then a formatted profit/loss if the object
     * has one.
     */
    public static class SummaryBaseDealViewHolder extends BaseViewHolder<ISummaryObject> {
        protected TextView tradeIdTV;
        protected TextView profitLossTV;
        protected ImageView dealCancellationIcon;

        public SummaryBaseDealViewHolder(View itemView) {
            super(itemView);

            tradeIdTV = itemView.findViewById(R.id.item_closed_deal_trade_id_tv);
            profitLossTV = itemView.findViewById(R.id.item_closed_deal_profitloss_tv);
            dealCancellationIcon = itemView.findViewById(R.id.item_summary_closed_deal_deal_cancellation_icon);
        }

        @Override
        public void setDataInViews(ISummaryObject summaryObject) {

            // Spanish gets a smaller trade id text, 12 in the TextView's default scaled-pixel
            // unit.
            if (StringFormatUtils.getLanguage(tradeIdTV.getContext()).equals("es")) {
                tradeIdTV.setTextSize(12);
            }

            // The id is prefixed with a hash sign, so an id of 1042 shows as "#1042".
            tradeIdTV.setText("#" + summaryObject.getId());

            if (summaryObject != null) {
                try {

                    if (summaryObject.getPl() != null) {
                        // Example: "1,250.678" becomes "1250.678" and is shown as "1250.68" in US
                        // number format, whatever the device locale.
                        String pl = summaryObject.getPl().replaceAll(",", "");
                        profitLossTV.setText(EasyMarketsApplication.getInstance().getCurrentActivity().
                                getString(R.string.my_trades_profit_loss_header_text, String.format(Locale.US, "%.2f", Double.valueOf(pl)), UserManager.getInstance().getFormattedUserCurrency()));
                    }
                } catch (Exception e) {
                    // A value that does not parse is logged, and profitLossTV keeps its current
                    // text.
                    e.printStackTrace();
                }

            }
        }
    }

    public static class ClosedDealsViewHolder extends SummaryBaseDealViewHolder {
        /**
         * Captured from the freshly inflated layout so the day trade branch can undo the icon and
         * size that the other branches set.
         */
        private final Drawable defaultIcon;
        private final ViewGroup.LayoutParams defaultIconParams;

        public ClosedDealsViewHolder(View itemView) {
            super(itemView);
            defaultIcon = dealCancellationIcon.getDrawable();
            defaultIconParams = dealCancellationIcon.getLayoutParams();
        }

        @Override
        public void setDataInViews(ISummaryObject summaryObject) {
            super.setDataInViews(summaryObject);
            String profitLossTVValue = summaryObject.getPl();

            // A missing or empty profit/loss counts as zero, so the rounding and coloring below
            // still run.
            if (profitLossTVValue == null || profitLossTVValue.length() == 0) {
                profitLossTVValue = "0";
            }
            profitLossTVValue = profitLossTVValue.replaceAll(",", "");
            // Rounds through a two-decimal US-format string so the color follows the same value
            // the text shows; "0.004" becomes 0.0.
            Double profitLoss = Double.valueOf(String.format(Locale.US, "%.2f", Double.valueOf(profitLossTVValue)));

            Utils.setTextViewTextColorByValueAndCrossTextIfNeeded(profitLoss, profitLossTV);

            if (summaryObject instanceof SummaryDayTradeObject) {
                SummaryDayTradeObject summaryDayTradeObject = (SummaryDayTradeObject) summaryObject;
                // The icon is shown only when the eco action id is "Close". The layout's original
                // image and params are restored, since the recycled view may have changed them.
                dealCancellationIcon.setImageDrawable(defaultIcon);
                dealCancellationIcon.setLayoutParams(defaultIconParams);
                dealCancellationIcon.setVisibility("Close".equals(summaryDayTradeObject.getEcoActionId()) ? View.VISIBLE : View.GONE);
            } else if(summaryObject instanceof SummaryVanillaTradeObject){
                // The icon is sized 28 by 20 density-independent pixels converted to pixels, so at
                // density 2.0 it is 56 by 40. Vanilla and easy trade rows always show their icon,
                // placed to the right of the trade id.
                float scale = dealCancellationIcon.getContext().getResources().getDisplayMetrics().density;
                dealCancellationIcon.setVisibility(View.VISIBLE);
                dealCancellationIcon.setImageDrawable(ContextCompat.getDrawable(dealCancellationIcon.getContext(), R.drawable.ic_vanilla_icon));
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((int) (28 * scale), (int) (20 * scale));
                layoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.item_closed_deal_trade_id_tv);
                dealCancellationIcon.setLayoutParams(layoutParams);
            } else if (summaryObject instanceof ClosedEasyTradeResponseData){
                float scale = dealCancellationIcon.getContext().getResources().getDisplayMetrics().density;
                dealCancellationIcon.setVisibility(View.VISIBLE);
                dealCancellationIcon.setImageDrawable(ContextCompat.getDrawable(dealCancellationIcon.getContext(), R.drawable.trade_easy_black_1));
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((int) (28 * scale), (int) (20 * scale));
                layoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.item_closed_deal_trade_id_tv);
                dealCancellationIcon.setLayoutParams(layoutParams);
            }
        }
    }

    public static class ClosedDealsWithDealCancellationViewHolder extends ClosedDealsViewHolder {
        public ClosedDealsWithDealCancellationViewHolder(View itemView) {
            super(itemView);

            // Strike-through and the zero-amount cancellation text are set once here, since they
            // are the same for every row this holder shows.
            profitLossTV.setPaintFlags(profitLossTV.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

            TextView dealCancellationTV = itemView.findViewById(R.id.item_closed_deal_deal_cancellation_textview);
            dealCancellationTV.setText(EasyMarketsApplication.getInstance().getCurrentActivity().getString(R.string.my_trades_profit_loss_header_text,
                    EasyMarketsApplication.getInstance().getCurrentActivity().getString(R.string.my_trades_profit_loss_zero),
                    UserManager.getInstance().getFormattedUserCurrency()));
        }

        @Override
        public void setDataInViews(ISummaryObject summaryObject) {
            // Replaces the inherited binding entirely: the profit/loss string goes in unformatted
            // and uncolored, and the icon is not touched.
            tradeIdTV.setText("#" + summaryObject.getId());
            profitLossTV.setText(EasyMarketsApplication.getInstance().getCurrentActivity().getString(R.string.my_trades_profit_loss_header_text,
                    summaryObject.getPl(),
                    UserManager.getInstance().getFormattedUserCurrency()));
        }
    }
}
