/*
 * Feeds a RecyclerView of closed deals from a ClosedDealsController, which supplies both the row
 * count and each row's data object. Each row's view type is its trade type's productType, and
 * onCreateViewHolder turns that code into one of four holder classes, each with its own layout.
 * Binding and recycling are handed to the holder through the BaseClosedDealsViewHolder methods.
 */
package beltanix.easymarkets.com.screens.mainscreen.positions.ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import beltanix.easymarkets.com.screens.mainscreen.positions.controllers.ClosedDealsController;
import beltanix.easymarkets.com.screens.mainscreen.positions.ui.viewholders.BaseClosedDealsViewHolder;
import beltanix.easymarkets.com.screens.mainscreen.positions.ui.viewholders.ClosedDayTradesViewHolder;
import beltanix.easymarkets.com.screens.mainscreen.positions.ui.viewholders.ClosedEasyTradesViewHolder;
import beltanix.easymarkets.com.screens.mainscreen.positions.ui.viewholders.ClosedPendingDealViewHolder;
import beltanix.easymarkets.com.screens.mainscreen.positions.ui.viewholders.ClosedVanillaOptionViewHolder;

public class ClosedDealsAdapter extends RecyclerView.Adapter<BaseClosedDealsViewHolder> {
    
    /**
     * Product type codes matched against getTradeType().productType; every other code, and the 0
     * used for a missing trade type, falls into the default vanilla option branch.
     */
    private static final int DAY_TRADE = 3;
    private static final int PENDING = 4;
    private static final int EASY_TRADE = 8;


    private ClosedDealsController mController;

    public ClosedDealsAdapter(ClosedDealsController controllerClosedDeals) {
        mController = controllerClosedDeals;
    }


    @Override
    public BaseClosedDealsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseClosedDealsViewHolder viewHolder;
        View view ;

        switch (viewType) {
            case EASY_TRADE:
                view = LayoutInflater.from(parent.getContext()).inflate(ClosedEasyTradesViewHolder.getLayout(), parent, false);
                viewHolder = new ClosedEasyTradesViewHolder(view);
                return viewHolder;
            case DAY_TRADE:
                view = LayoutInflater.from(parent.getContext()).inflate(ClosedDayTradesViewHolder.getLayout(), parent, false);
                viewHolder = new ClosedDayTradesViewHolder(view);
                return viewHolder;
            case PENDING:
                view = LayoutInflater.from(parent.getContext()).inflate(ClosedPendingDealViewHolder.getLayout(), parent, false);
                viewHolder = new ClosedPendingDealViewHolder(view);
                return viewHolder;
            default:
                view = LayoutInflater.from(parent.getContext()).inflate(ClosedVanillaOptionViewHolder.getLayout(), parent, false);
                viewHolder = new ClosedVanillaOptionViewHolder(view);
                return viewHolder;
        }
    }

    @Override
    public int getItemViewType(int position) {

        // Example: a deal whose trade type has productType 8 gets EASY_TRADE, while a deal with a
        // null trade type gets 0 and therefore the vanilla option layout.
        return mController.getDataInPosition(position).getTradeType() != null ? mController.getDataInPosition(position).getTradeType().productType : 0;
    }    
    @Override
    public void onBindViewHolder(@NonNull BaseClosedDealsViewHolder holder, int position) {
        holder.setDataInViews(mController.getDataInPosition(position));
    }
    @Override
    public void onViewRecycled(@NonNull BaseClosedDealsViewHolder holder) {
        // Gives the holder a chance to clear per-row state before RecyclerView reuses it for
        // another deal.
        holder.recycle();
    }
    @Override
    public int getItemCount() {
        // There is no placeholder row, so an empty controller collection yields an empty list.
        return mController.getCollectionSize();
    }
    
}
