/*
 * Binds an open (rolling) trade into a swipeable list row. onSetDataInViews shows margin,
 * profit/loss with its currency, the rolling-until date, a day-trade icon and the current rate,
 * with TradingData looked up by the symbol without its slash. The close, charts and modify buttons
 * record an action code (1, 2, 3) and notify the listener; onClose later delivers that action.
 * Close and modify stay disabled until the swiper reports onOpen, and are disabled again on close.
 * Selection mode slides the row aside to show a checkbox whose state SelectingItemsListener holds.
 */
package beltanix.easymarkets.com.screens.mainscreen.positions.ui.viewholders;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import beltanix.easymarkets.com.R;
import beltanix.easymarkets.com.baseclasses.models.TradingData;
import beltanix.easymarkets.com.custom.customviews.CustomTextViewWithAutoResize;
import beltanix.easymarkets.com.custom.multiselect.SelectingItemsListener;
import beltanix.easymarkets.com.data.datamanagers.TradingDataManager;
import beltanix.easymarkets.com.screens.mainscreen.positions.interfaces.TradeListenerWithClick;
import beltanix.easymarkets.com.screens.mainscreen.positions.models.OpenTradesDataObject;
import beltanix.easymarkets.com.utilityclasses.other.StringFormatUtils;

public class OpenTradesViewHolder extends MyTradesSwipeViewHolder<OpenTradesDataObject> {


    /**
     * Static, so it is shared by all instances of this class; 0 means it has not been measured
     * yet.
     */
    private static float checkboxWidth;
    /**
     * The last bound data, stored by onSetDataInViews.
     */
    private OpenTradesDataObject dataObject;
    protected TextView mProfitLossTextView;
    private TextView mProfitLossCurrencyTextView;
    private CustomTextViewWithAutoResize mMarginValueTextView;
    private ViewGroup mModuleProfitLossLayout;
    //region Toolbar Variables
    protected Button mCloseDeal;
    private Button mModifyDeal;
    private ImageButton mChartsButton;
    private View mSwipedLayout;
    private View mRevealedLayout;
    private ImageView mCheckBox;
    private CustomTextViewWithAutoResize mCurrentRateTextView;
    //endregion
    private TextView mRollingUntilTextView;

    //region Listeners
    private TradeListenerWithClick mICombinedTradesEventListener;
    /**
     * Must be non-null for setCheckbox; the checkbox click handler uses the constructor argument
     * directly.
     */
    private SelectingItemsListener mSelectingItemsListener;
    //endregion

    public OpenTradesViewHolder(@NonNull View itemView,
                                TradeListenerWithClick combinedTradeEventListener,
                                SelectingItemsListener selectItemsListener) {
        super(itemView);

        mProfitLossTextView = itemView.findViewById(R.id.module_profit_loss_pl);
        mProfitLossCurrencyTextView = itemView.findViewById(R.id.module_profit_loss_currency_text_view);
        mMarginValueTextView = itemView.findViewById(R.id.module_margin_value_text_view);
        mModuleProfitLossLayout = itemView.findViewById(R.id.module_profit_loss_main_layout);
        // The P/L amount text is set to white once here; the sign shows through the background
        // chosen in setProfitLoss.
        mProfitLossTextView.setTextColor(ContextCompat.getColor(itemView.getContext(), android.R.color.white));
        mCloseDeal = itemView.findViewById(R.id.item_my_open_trade_close_deal_button);
        mModifyDeal = itemView.findViewById(R.id.item_my_open_trade_modify_deal_button);
        mChartsButton = itemView.findViewById(R.id.item_my_open_trade_charts_button);
        mSwipedLayout = itemView.findViewById(R.id.item_my_open_trade_swiped_layout);
        mRevealedLayout = itemView.findViewById(R.id.item_my_open_trade_revealed_layout);
        mCheckBox = itemView.findViewById(R.id.item_my_open_trades_checkbox);
        mCurrentRateTextView = itemView.findViewById(R.id.item_open_trade_current_rate);
        mRollingUntilTextView = itemView.findViewById(R.id.module_trade_amount_and_type_type_expiry_date);
        // Forced visible at construction; setRollingUntilTextView fills in its text on each bind.
        mRollingUntilTextView.setVisibility(View.VISIBLE);

        mICombinedTradesEventListener = combinedTradeEventListener;
        mSelectingItemsListener = selectItemsListener;

        // Each button click reports itself right away and records its action code (1 close, 2
        // charts, 3 modify); the action itself is dispatched in onClose.
        mCloseDeal.setOnClickListener(view -> {
            if (mICombinedTradesEventListener != null) {
                mICombinedTradesEventListener.
                        notifyClickOccured(OpenTradesViewHolder.this.getAdapterPosition());
            }
            actionNumber = 1;
        });

        mChartsButton.setOnClickListener(view -> {
            if (mICombinedTradesEventListener != null) {
                mICombinedTradesEventListener.
                        notifyClickOccured(OpenTradesViewHolder.this.getAdapterPosition());
            }
            actionNumber = 2;
        });

        mModifyDeal.setOnClickListener(view -> {
            if (mICombinedTradesEventListener != null) {
                mICombinedTradesEventListener.
                        notifyClickOccured(OpenTradesViewHolder.this.getAdapterPosition());
            }
            actionNumber = 3;
        });

        mCheckBox.setOnClickListener(view -> {
            selectItemsListener.onItemChecked(getAdapterPosition());
            mCheckBox.setImageResource(selectItemsListener.isItemChecked(OpenTradesViewHolder.this.getAdapterPosition()) ? R.drawable.icn_checkmark_circle :
                    R.drawable.my_trades_select_x);
        });

        // Close and modify start out disabled and only onOpen enables them, so they cannot be
        // pressed before the row is swiped open.
        mModifyDeal.setEnabled(false);
        mCloseDeal.setEnabled(false);
    }

    /**
     * Disables close and modify first, then dispatches the recorded action with the adapter
     * position at close time. Resetting to 0 stops the same action from firing on a later close.
     */
    @Override
    public void onClose() {
        super.onClose();
        mCloseDeal.setEnabled(false);
        mModifyDeal.setEnabled(false);
        switch (actionNumber) {
            case 1:
                if (mICombinedTradesEventListener != null) {
                    dataObject.getId();
                    mCloseDeal.setEnabled(false);
                    mICombinedTradesEventListener.onCloseDeal(getAdapterPosition());
                }
                break;
            case 2:
                if (mICombinedTradesEventListener != null) {
                    mICombinedTradesEventListener.onChartsOpen(getAdapterPosition());
                }
                break;
            case 3:
                if (mICombinedTradesEventListener != null) {
                    mICombinedTradesEventListener.onModifyDeal(getAdapterPosition());
                }
                break;
        }
        actionNumber = 0;
    }

    @Override
    public View getSwipedLayout() {
        return mSwipedLayout;
    }

    @Override
    public View getRevealedLayout() {
        return mRevealedLayout;
    }

    /**
     * Keeps the data, then fills the views in order: margin, P/L, rolling-until date, symbol icon,
     * current rate.
     */
    @Override
    protected void onSetDataInViews(OpenTradesDataObject dataObject) {
        this.dataObject = dataObject;
        setRisk(dataObject);
        setProfitLoss(dataObject);
        setRollingUntilTextView(dataObject);
        setSymbolTextViewImage();
        setCurrentRate(dataObject);
    }

    private void setRisk(OpenTradesDataObject dataObject) {
        // The margin text comes from a format string that takes the margin value text and its
        // currency, and it is set through the auto-resize view's setTextToResize.
        mMarginValueTextView.setTextToResize(
                itemView.getContext().getString(R.string.my_trades_open_trades_margin_value, dataObject.getMarginValueText(), dataObject.getMarginCurrency())
        );
    }

    protected void setProfitLoss(OpenTradesDataObject dataObject) {

        // Formatted by StringFormatUtils; the background uses the profit drawable for 0 and above
        // and the loss drawable below 0.
        mProfitLossTextView.setText(StringFormatUtils.formatForFixedDecimalPointDistanceAndCommas(
                dataObject.getProfitLossValue()
        ));
        mProfitLossCurrencyTextView.setText(
                itemView.getContext().getString(R.string.my_trades_profit_loss_currency_text, dataObject.getProfitLossCurrency())
        );
        mModuleProfitLossLayout.setBackgroundResource((dataObject.getProfitLossValue() >= 0) ?
                R.drawable.rectangle_rounded_corners_profit_loss_profit : R.drawable.rectangle_rounded_corners_profit_loss_loss);
    }

    private void setRollingUntilTextView(OpenTradesDataObject dataObject) {
        mRollingUntilTextView.setText(
                itemView.getContext().getString(R.string.rolling_until_open_trade, dataObject.getExpiryDate())
        );

        // smaller font for the "Rolling until" date text in zh and es
        String lang = mRollingUntilTextView.getContext().getResources().getConfiguration().locale.getLanguage();


        // Locale.getLanguage returns the lowercase ISO code, so "zh" matches every Chinese locale
        // whatever its region.
        if (lang.equals("zh") || lang.equals("es")) {
            // With one argument, setTextSize is in scaled pixels, so this sets 10sp; for other
            // languages the size is not changed here.
            mRollingUntilTextView.setTextSize(10);
        }
    }

    protected void setSymbolTextViewImage() {
        // symbolTextView and symbolTextViewIcon are inherited; the icon view, when present, has
        // all its compound drawables cleared.
        symbolTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.positions_day_trade_icon, 0, 0, 0);

        if (symbolTextViewIcon != null) {
            symbolTextViewIcon.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
    }

    private void setCurrentRate(OpenTradesDataObject dataObject) {
        String symbol = dataObject.getSymbol().replace("/", "");
        TradingData tradingData = TradingDataManager.getInstance().getTotalDataCollection().get(symbol);

        if (tradingData != null) {
            // -1 means no rate yet, and the view then keeps its text, which is "--" after recycle;
            // a missing trading-data entry also leaves the text unchanged.
            if (dataObject.getCurrentRate() == -1.0)
                return;
            if (tradingData.isFractional()) {
                mCurrentRateTextView.setText(StringFormatUtils.getFractionalStringWithBoldFractionalDigits(
                        itemView.getContext(),
                        (int) mCurrentRateTextView.getTextSize(),
                        dataObject.getCurrentRate(),
                        tradingData.getDecimalPlaces()));
            } else {
                mCurrentRateTextView.setText(StringFormatUtils.formatForCustomDecimalPointDistance(
                        dataObject.getCurrentRate(),
                        tradingData.getDecimalPlaces()));
            }
        }
    }


    /**
     * Needs the trade listener to be non-null. In select mode the swiped layout shifts right by
     * the checkbox width, and otherwise back to 0; INVISIBLE keeps the checkbox's layout space.
     */
    public void setSelectionMode() {
        float translationXDistance;
        if (mICombinedTradesEventListener.isInSelectMode()) {

            // Measured once with WRAP_CONTENT specs and cached in the static field for all rows of
            // this type.
            if (checkboxWidth == 0) {
                mCheckBox.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                checkboxWidth = mCheckBox.getMeasuredWidth();
            }

            translationXDistance = checkboxWidth;
            mCheckBox.setVisibility(View.VISIBLE);
        } else {
            translationXDistance = 0;
            mCheckBox.setVisibility(View.INVISIBLE);
        }

        // A duration of zero makes the shift immediate.
        mSwipedLayout.animate().translationX(translationXDistance).setDuration(0).start();
    }

    /**
     * Sets the icon from the listener's state for this position without toggling it.
     */
    public void setCheckbox() {
        mCheckBox.setImageResource(mSelectingItemsListener.isItemChecked(getAdapterPosition()) ? R.drawable.icn_checkmark_circle :
                R.drawable.my_trades_select_x);
    }

    @Override
    public void recycle() {
        super.recycle();
        // Puts back the "--" placeholder, which setCurrentRate keeps while the rate is -1, and
        // resets both auto-resize views.
        mCurrentRateTextView.setText("--");
        mMarginValueTextView.reset();
        mCurrentRateTextView.reset();
    }

    //region Swiper Listener
    @Override
    public void onOpen() {
        // The buttons are enabled only once the swiper reports the row fully open; onClose
        // disables them again.
        mCloseDeal.setEnabled(true);
        mModifyDeal.setEnabled(true);
    }

    @Override
    public void onWiggleStarted() {
        // Keeps the base behaviour, which shows the revealed layout.
        super.onWiggleStarted();
    }

    @Override
    public void onSwipeStarted() {
        super.onSwipeStarted();
    }

    @Override
    public void onSwipeEnded() {
        super.onSwipeEnded();
    }

    @Override
    public void onWiggleEnded() {
        super.onWiggleEnded();
    }


}
