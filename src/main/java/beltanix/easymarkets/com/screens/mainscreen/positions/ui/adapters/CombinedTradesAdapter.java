/*
 * Drives the open positions list, mixing open trades, easy trades and vanilla options from one
 * list that update swaps in wholesale, and showing a single placeholder row when that list is
 * empty. getItemViewType picks the layout per element and, as a side effect, records in
 * mIsShowingNoDataItem whether the placeholder is on screen; onBindViewHolder, onNewData and
 * onDeletedData read that flag, so it is current only after RecyclerView has queried types.
 * Regular and easy trade rows are registered with the shared Swiper under their trade id, and
 * multi-select mode locks the Swiper while it lasts. The onUpdatedData, onNewData, onDeletedData
 * and onProfitLossChanged hooks turn outside data changes into RecyclerView notifications.
 */
package beltanix.easymarkets.com.screens.mainscreen.positions.ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import beltanix.easymarkets.com.R;
import beltanix.easymarkets.com.baseclasses.BaseViewHolder;
import beltanix.easymarkets.com.custom.multiselect.OnMultiSelectModeListener;
import beltanix.easymarkets.com.custom.multiselect.SelectingItemsListener;
import beltanix.easymarkets.com.custom.swiper.Swiper;
import beltanix.easymarkets.com.custom.swiper.SwiperListener;
import beltanix.easymarkets.com.data.datamanagers.UserManager;
import beltanix.easymarkets.com.newarch.tradingticket.options.models.VanillaOptionDisplayable;
import beltanix.easymarkets.com.screens.mainscreen.positions.interfaces.TradeListenerWithClick;
import beltanix.easymarkets.com.screens.mainscreen.positions.models.BaseTradesDataObject;
import beltanix.easymarkets.com.screens.mainscreen.positions.models.EasyTradeDataObject;
import beltanix.easymarkets.com.screens.mainscreen.positions.models.OpenTradesDataObject;
import beltanix.easymarkets.com.screens.mainscreen.positions.ui.viewholders.EasyTradeViewHolder;
import beltanix.easymarkets.com.screens.mainscreen.positions.ui.viewholders.MyTradesBaseViewHolder;
import beltanix.easymarkets.com.screens.mainscreen.positions.ui.viewholders.OpenTradesViewHolder;
import beltanix.easymarkets.com.screens.mainscreen.positions.ui.viewholders.OpenTradesViewHolderWithDealCancellation;
import beltanix.easymarkets.com.screens.mainscreen.positions.ui.viewholders.VanillaOptionViewHolder;
import beltanix.easymarkets.com.utilityclasses.other.Utils;

import java.util.ArrayList;

public class CombinedTradesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements TradeListenerWithClick, SelectingItemsListener, OnMultiSelectModeListener, SwiperListener {

    private static final int TYPE_REGULAR = 0;
    private static final int TYPE_NO_DATA = 1;
    private static final int TYPE_EASY_TRADE = 2;
    private static final int TYPE_DEAL_CANCELLATION = 3;
    private static final int TYPE_VANILLA_OPTION = 4;


    /**
     * Holds the caller's list itself; update replaces the reference rather than copying elements.
     */
    private ArrayList<? extends BaseTradesDataObject> dataSet = new ArrayList<>();

    private Swiper mSwiper;
    private OnMultiSelectModeListener mOnMultiSelectModeListener;
    /**
     * Set only by onMultiSelectStarted and onMultiSelectCanceled; holders read it back through
     * isInSelectMode.
     */
    private boolean mIsInMultiSelectMode;
    /**
     * True only while onBindViewHolder runs, so onUpdatedData can skip notifications raised during
     * a bind.
     */
    private boolean mIsOnBind;
    /**
     * Written by getItemViewType and onDeletedData; update does not reset it, so it changes only
     * on the next type query or deletion.
     */
    private boolean mIsShowingNoDataItem;

    public CombinedTradesAdapter(Swiper swiper, OnMultiSelectModeListener onMultiSelectModeListener) {

        mSwiper = swiper;
        swiper.addSwipeListener(this);
        mOnMultiSelectModeListener = onMultiSelectModeListener;
    }

    public void update(ArrayList<? extends BaseTradesDataObject> newInput) {
        dataSet = newInput;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // For an empty list getItemCount reports one row, and position 0 becomes the placeholder.
        if (dataSet.size() == 0) {
            mIsShowingNoDataItem = true;
            return TYPE_NO_DATA;
        }

        if (dataSet.get(position) instanceof OpenTradesDataObject) {
            OpenTradesDataObject openTradesDataObject = (OpenTradesDataObject) dataSet.get(position);

            // Stays -1 for a null element; onCreateViewHolder has no case for -1 and returns null.
            int toReturn = -1;
            if (openTradesDataObject != null) {
                // Example: a protected trade whose cancellation window ends 30 seconds from now
                // has a positive remaining time and gets the deal cancellation layout; once the
                // window has passed, the next type query after a change notification gives
                // TYPE_REGULAR.
                toReturn = openTradesDataObject.isProtected()
                        && Utils.getTimeRemainingInSecondsUntil(openTradesDataObject.getTimeInMillisecondsToEndDealCancellation()) > 0 ? TYPE_DEAL_CANCELLATION : TYPE_REGULAR;
            }

            mIsShowingNoDataItem = false;

            return toReturn;
        }
        if (dataSet.get(position) instanceof EasyTradeDataObject) {
            mIsShowingNoDataItem = false;
            return TYPE_EASY_TRADE;
        }
        if (dataSet.get(position) instanceof VanillaOptionDisplayable) {
            mIsShowingNoDataItem = false;
            return TYPE_VANILLA_OPTION;
        }

        // Elements of any other class also get -1.
        return -1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        switch (viewType) {
            case TYPE_NO_DATA:
                View inflatedNoTradesView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_positions_open_no_trades, parent, false);
                return new BaseViewHolder(inflatedNoTradesView) {
                    @Override
                    public void setDataInViews(Object data) {

                    }
                };
            case TYPE_REGULAR:
                View inflatedView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_day_trade_position, parent, false);
                viewHolder = new OpenTradesViewHolder(inflatedView, this, this);
                return viewHolder;
            case TYPE_DEAL_CANCELLATION:
                View inflatedViewWithDealCancellationMessage = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_day_trade_position_deal_cancellation, parent, false);
                viewHolder = new OpenTradesViewHolderWithDealCancellation(inflatedViewWithDealCancellationMessage, this, this);
                return viewHolder;
            case TYPE_EASY_TRADE:
                View easyTradeInflatedView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_easy_trade_position, parent, false);
                viewHolder = new EasyTradeViewHolder(easyTradeInflatedView, this, this);
                return viewHolder;
            case TYPE_VANILLA_OPTION:
                View vanillaOptionTradeInflatedView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_vanilla_option_position, parent, false);
                viewHolder = new VanillaOptionViewHolder(vanillaOptionTradeInflatedView, this, this);
                return viewHolder;
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        mIsOnBind = true;
        // Placeholder and vanilla option rows skip all of the binding below.
        if (!mIsShowingNoDataItem && holder.getItemViewType() != TYPE_VANILLA_OPTION) {
            if (holder.getItemViewType() == TYPE_REGULAR || holder.getItemViewType() == TYPE_DEAL_CANCELLATION) {
                // Both open trade types are cast to OpenTradesViewHolder, so the deal cancellation
                // holder has to be that class or a subclass or this throws ClassCastException.
                OpenTradesViewHolder openTradesViewHolder = (OpenTradesViewHolder) holder;
                BaseTradesDataObject baseTradesDataObject = dataSet.get(position);

                if (baseTradesDataObject != null && baseTradesDataObject instanceof OpenTradesDataObject) {

                    OpenTradesDataObject openTradesDataObject = (OpenTradesDataObject) baseTradesDataObject;
                    openTradesViewHolder.setDataInViews(openTradesDataObject);

                    // The Swiper is shared by all rows, so each bind re-attaches this row's swiped
                    // and revealed layouts and its listener under the trade id of the data now
                    // shown.
                    mSwiper.bind(openTradesViewHolder.getSwipedLayout(), openTradesViewHolder.getRevealedLayout(), baseTradesDataObject.getId());
                    mSwiper.setItemListener(openTradesViewHolder, baseTradesDataObject.getId());

                    // While multi-select is on, every bound row is switched into selection mode
                    // and its data object is marked as animated for it.
                    if (isInSelectMode()) {
                        openTradesDataObject.setDidAnimateForSelectionMode(true);
                        openTradesViewHolder.setSelectionMode();
                    }

                    // One-shot flag: after multi-select ends, the row goes through
                    // setSelectionMode once more and the flag is cleared so later binds leave it
                    // alone.
                    if (openTradesDataObject.didJustFinishMultiSelectMode()) {
                        openTradesViewHolder.setSelectionMode();
                        openTradesDataObject.setDidJustFinishMultiSelectMode(false);
                    }
                }

                // Runs even when the element is null or not an OpenTradesDataObject.
                openTradesViewHolder.setCheckbox();
            }
            if (holder.getItemViewType() == TYPE_EASY_TRADE) {
                EasyTradeViewHolder easyTradeViewHolder = (EasyTradeViewHolder) holder;
                // The cast holds because getItemViewType returns TYPE_EASY_TRADE only for
                // EasyTradeDataObject elements.
                EasyTradeDataObject easyTradeDataObject = (EasyTradeDataObject) dataSet.get(position);

                mSwiper.bind(easyTradeViewHolder.getSwipedLayout(), easyTradeViewHolder.getRevealedLayout(), easyTradeDataObject.getId());
                mSwiper.setItemListener(easyTradeViewHolder, easyTradeDataObject.getId());

                easyTradeViewHolder.setDataInViews(easyTradeDataObject);

                if (isInSelectMode()) {
                    easyTradeDataObject.setDidAnimateForSelectionMode(true);
                    easyTradeViewHolder.setSelectionMode();
                }

                if (easyTradeDataObject.isDidJustFinishMultiSelectMode()) {
                    easyTradeViewHolder.setSelectionMode();
                    easyTradeDataObject.setDidJustFinishMultiSelectMode(false);
                }

                easyTradeViewHolder.setCheckbox();
                easyTradeViewHolder.setTimeTextView(easyTradeDataObject);
            }
        }

        mIsOnBind = false;
    }

    /**
     * Lets the holder stop its countdown and drop per-item state before RecyclerView reuses it for
     * another position.
     */
    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        if (holder instanceof MyTradesBaseViewHolder) {
            ((MyTradesBaseViewHolder<?>) holder).recycle();
        } else if (holder instanceof VanillaOptionViewHolder) {
            ((VanillaOptionViewHolder) holder).recycle();
        }
    }

    @Override
    public int getItemCount() {
        int size = dataSet.size();
        return size == 0 ? 1 : size;
    }

    @Override
    public void notifyClickOccured(int dataId) {

    }

    @Override
    public boolean isInSelectMode() {
        return mIsInMultiSelectMode;
    }

    @Override
    public void onWiggleStarted(String tradeId) {

    }

    @Override
    public void onWiggleEnded(String tradeId) {

    }

    @Override
    public void onOpen(String tradeIdToClose) {

    }

    @Override
    public void onClose(String tradeIdToClose) {

    }

    @Override
    public void onChartsOpen(int dataId) {

    }

    @Override
    public void onModifyDeal(int dataId) {

    }

    @Override
    public void onCloseDeal(int dataId) {

    }

    @Override
    public boolean isItemChecked(int showPositionsType) {
        return true;
    }

    @Override
    public void onItemChecked(int showPositionsType) {

    }

    @Override
    public void selectAll(boolean mAreAllItemsSelected) {

    }

    @Override
    public void onMultiSelectCanceled() {
        // Unlocking the Swiper lets rows be swiped again; neither mode change notifies the
        // adapter, so rows show the new mode when next bound.
        mIsInMultiSelectMode = false;
        mSwiper.unlock();
    }

    @Override
    public void onMultiSelectStarted() {
        mIsInMultiSelectMode = true;
        mSwiper.lock();
    }

    public void onUpdatedData(int indexOfItemToUpdate) {
        // RecyclerView rejects change notifications made while it lays out rows, which includes
        // binding, so an update raised during onBindViewHolder is dropped.
        if (!mIsOnBind) {
            notifyItemChanged(indexOfItemToUpdate);
        }
    }

    public void onNewData(int indexToAdd) {
        // Example: with the placeholder showing, getItemCount is 1, and after the first trade
        // arrives it is still 1, so notifyItemInserted would announce a second row that does not
        // exist; a full refresh is used instead.
        if (mIsShowingNoDataItem) {
            notifyDataSetChanged();
        } else {
            notifyItemInserted(indexToAdd);
        }
    }

    public void onDeletedData(int indexToRemove) {
        // When the trades manager's combined collection is empty, the flag is set and the list is
        // fully refreshed so the placeholder row replaces the removed one.
        if (UserManager.getInstance().getTradesManager().getCombinedCollectionSize() == 0) {
            // Example: removing the only trade keeps getItemCount at 1 for the placeholder, which
            // a single notifyItemRemoved would contradict.
            mIsShowingNoDataItem = true;
            notifyDataSetChanged();
        } else {
            notifyItemRemoved(indexToRemove);
        }
    }

    public void onProfitLossChanged(int indexOfOpenTradeToUpdate) {
        // Unlike onUpdatedData, this notifies without checking mIsOnBind.
        notifyItemChanged(indexOfOpenTradeToUpdate);
    }

    @Override
    public void onLongPress(String dataId) {
        // Only forwards to the listener given at construction; this adapter's own select mode
        // changes when its onMultiSelectStarted is called.
        mOnMultiSelectModeListener.onMultiSelectStarted();
    }

    public void closeAllItems() {
        // Closes every swiped row at once, without animation.
        mSwiper.closeAllSwiperItemHandlerItemsWithoutAnimations();
    }

}
