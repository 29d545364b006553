/*
 * Binds one easy-trade position into a swipeable list row. onSetDataInViews fills in the payout,
 * profit/loss, direction arrow with its date text, current rate and open (strike) rate. It formats
 * the rates with TradingData looked up in TradingDataManager by the symbol without its slash. The
 * close-deal and charts buttons only record the chosen action in actionNumber and notify the
 * listener; the swipe callback onClose later delivers that action and clears it. A
 * CountDownTimerIntegrator drives the expiry timer text: setTimeTextView creates it once, and
 * recycle stops it. Selection mode slides the row content aside to show a checkbox whose state
 * SelectingItemsListener holds.
 */
package beltanix.easymarkets.com.screens.mainscreen.positions.ui.viewholders;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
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
import beltanix.easymarkets.com.custom.customviews.CustomTextView;
import beltanix.easymarkets.com.custom.customviews.CustomTextViewBold;
import beltanix.easymarkets.com.custom.customviews.CustomTextViewWithAutoResize;
import beltanix.easymarkets.com.custom.multiselect.SelectingItemsListener;
import beltanix.easymarkets.com.data.datamanagers.TradingDataManager;
import beltanix.easymarkets.com.screens.mainscreen.positions.interfaces.TradeListenerWithClick;
import beltanix.easymarkets.com.screens.mainscreen.positions.models.EasyTradeDataObject;
import beltanix.easymarkets.com.utilityclasses.CountDownTimerIntegrator;
import beltanix.easymarkets.com.utilityclasses.other.DateFormatUtils;
import beltanix.easymarkets.com.utilityclasses.other.StringFormatUtils;

import java.util.Locale;

/**
 * Swipe row for EasyTradeDataObject; it uses actionNumber code 1 for close deal and 2 for charts,
 * and both are consumed in onClose.
 */
public class EasyTradeViewHolder extends MyTradesSwipeViewHolder<EasyTradeDataObject> {

    private TextView textViewOpenRate;
    private CustomTextViewWithAutoResize tvPL;
    private CustomTextView tvPlTitle;
    private CustomTextViewBold tvDealTypeAndTime;
    private CustomTextViewWithAutoResize tvPayout;
    private ViewGroup plLayout;
    private CustomTextViewWithAutoResize tvTimerForPosition;
    private Button closeDeal;
    private ImageButton chartsButton;
    private ImageView checkbox;
    private View swipedLayout;
    private View revealedLayout;
    private CustomTextViewWithAutoResize tvRate;
    /**
     * Null until setTimeTextView creates it and again after recycle; while it is non-null no
     * second timer is created for this row.
     */
    private CountDownTimerIntegrator mCountDownTimerIntegrator;
    /**
     * May be null for the click handlers and onClose, which check it, but setSelectionMode calls
     * it directly and so needs it non-null.
     */
    private TradeListenerWithClick tradeListenerWithClick;
    /**
     * Used by the checkbox handler and setCheckbox without a null check, so it must be non-null.
     */
    private SelectingItemsListener selectingItemsListener;

    /**
     * Static, so the measured checkbox width is shared by every instance of this class; 0 means it
     * has not been measured yet.
     */
    private static float checkboxWidth;


    public EasyTradeViewHolder(@NonNull View itemView,
                               TradeListenerWithClick tradeListenerWithClick,
                               SelectingItemsListener selectingItemsListener) {
        super(itemView);

        this.tradeListenerWithClick = tradeListenerWithClick;

        tvPlTitle = itemView.findViewById(R.id.tv_pl_title_easy_trade);
        tvRate = itemView.findViewById(R.id.item_easy_trade_current_rate);
        tvPayout = itemView.findViewById(R.id.tv_payout_easy_trade);
        tvPL = itemView.findViewById(R.id.tv_pl_easy_trade);
        textViewOpenRate = itemView.findViewById(R.id.item_easy_trade_position_open);
        plLayout = itemView.findViewById(R.id.module_profit_loss_main_layout);
        closeDeal = itemView.findViewById(R.id.easy_trade_close_deal_button);
        chartsButton = itemView.findViewById(R.id.item_my_open_trade_charts_button);
        checkbox = itemView.findViewById(R.id.item_easytrades_checkbox);
        swipedLayout = itemView.findViewById(R.id.item_my_open_trade_swiped_layout);
        tvDealTypeAndTime = itemView.findViewById(R.id.module_trade_amount_and_type_type_expiry_date);
        revealedLayout = itemView.findViewById(R.id.item_my_open_trade_revealed_layout);
        tvTimerForPosition = itemView.findViewById(R.id.tv_timer_positions_easytrade);

        this.selectingItemsListener = selectingItemsListener;

        // A click only reports itself with the current adapter position and records action 1; the
        // close request itself goes out in onClose once the swiper closes the row.
        closeDeal.setOnClickListener(v -> {
            if (this.tradeListenerWithClick != null) {
                this.tradeListenerWithClick.
                        notifyClickOccured(EasyTradeViewHolder.this.getAdapterPosition());
            }
            actionNumber = 1;
        });

        chartsButton.setOnClickListener(v -> {
            if (this.tradeListenerWithClick != null) {
                this.tradeListenerWithClick.
                        notifyClickOccured(EasyTradeViewHolder.this.getAdapterPosition());
            }
            actionNumber = 2;
        });

        // Toggles selection for this row, then reads the state back so the icon matches what the
        // listener now holds: the checkmark when selected, the x icon otherwise.
        checkbox.setOnClickListener(v -> {

            selectingItemsListener.onItemChecked(getAdapterPosition());
            checkbox.setImageResource(
                    selectingItemsListener.isItemChecked(getAdapterPosition()) ? R.drawable.icn_checkmark_circle
                            : R.drawable.my_trades_select_x
            );
        });
    }


    /**
     * Runs when the swiper closes the row. super hides the revealed layout first, then the action
     * recorded by the last button click is sent with the adapter position at this moment.
     * Resetting to 0 means a later close with no click sends nothing.
     */
    @Override
    public void onClose() {
        super.onClose();
        switch (actionNumber) {
            case 1:
                if (tradeListenerWithClick != null) {
                    tradeListenerWithClick.onCloseDeal(getAdapterPosition());
                }
                break;
            case 2:
                if (tradeListenerWithClick != null) {
                    tradeListenerWithClick.onChartsOpen(getAdapterPosition());
                }
                break;
        }
        actionNumber = 0;
    }

    @Override
    public void onOpen() {

    }

    @Override
    public View getSwipedLayout() {
        return this.swipedLayout;
    }

    @Override
    public View getRevealedLayout() {
        return this.revealedLayout;
    }

    //region Views Setters / Calculators

    /**
     * sets the text of the current rate text view
     *
     * @param dataObject here in order to get the current rate
     */
    private void setCurrentRate(EasyTradeDataObject dataObject) {
        // Trading data is keyed without the slash, e.g. "EUR/USD" is looked up as "EURUSD"; if no
        // entry exists the rate text is left as it was.
        String symbol = dataObject.getSymbol().replace("/", "");
        TradingData tradingData = TradingDataManager.getInstance().getTotalDataCollection().get(symbol);
        double rate = dataObject.getRate();
        if (tradingData != null) {
            //if rate has proper value
            if (rate != -1 && rate != 0) {
                //set text by if it's fractional or not
                if (tradingData.isFractional()) {
                    // Fractional instruments get their fractional digits in bold, sized from this
                    // view's current text size.
                    tvRate.setText(StringFormatUtils.getFractionalStringWithBoldFractionalDigits(
                            itemView.getContext(),
                            (int) tvRate.getTextSize(),
                            rate,
                            tradingData.getDecimalPlaces()));
                } else {
                    tvRate.setText(StringFormatUtils.formatForCustomDecimalPointDistance(
                            rate, tradingData.getDecimalPlaces()));
                }
            } else {
                // A rate of -1 falls through without touching the text, so whatever the view
                // showed before stays; only 0 replaces it with "--".
                if (rate == 0) {
                    tvRate.setText("--");
                }
            }
        }
    }

    private void setProfitLoss(EasyTradeDataObject data) {
        String sequence;
        // "--" appears only when both the P/L and the rate are 0; a P/L of 0 with a non-zero rate
        // prints as "0.00".
        if (data.getProfitLossValue() == 0 && data.getRate() == 0) {
            sequence = "--";
        } else {
            // Locale.US keeps a dot as the decimal separator whatever the device locale is, e.g.
            // -3.5 becomes "-3.50".
            sequence = String.format(Locale.US, "%.2f", data.getProfitLossValue());
        }

        tvPL.setText(sequence);

        // The placeholder gets the grey background; otherwise 0 and positive values use the profit
        // drawable and negative values the loss drawable.
        if (sequence.equals("--")) {
            plLayout.setBackgroundResource(R.drawable.rectangle_grey);
        } else {
            plLayout.setBackgroundResource(
                    (data.getProfitLossValue() >= 0) ? R.drawable.rectangle_rounded_corners_profit_loss_profit : R.drawable.rectangle_rounded_corners_profit_loss_loss
            );
        }

        //set P/L title
        sequence = tvPlTitle.getContext().getString(R.string.pl_string) + " (" + data.getPayoutSymbol() + ")";
        tvPlTitle.setText(sequence);
    }

    /**
     * In select mode the swiped layout is shifted right by the checkbox width and the checkbox is
     * shown. Otherwise the layout returns to 0 and the checkbox becomes INVISIBLE, which keeps its
     * layout space.
     */
    public void setSelectionMode() {
        float translationXDistance;
        if (tradeListenerWithClick.isInSelectMode()) {

            // Measured once with WRAP_CONTENT specs and cached in the static field, so later rows
            // reuse the first measurement.
            if (checkboxWidth == 0) {
                checkbox.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                checkboxWidth = checkbox.getMeasuredWidth();
            }
            translationXDistance = checkboxWidth;
            checkbox.setVisibility(View.VISIBLE);
        } else {
            translationXDistance = 0;
            checkbox.setVisibility(View.INVISIBLE);
        }
        // A duration of zero applies the translation at once, with no visible animation.
        swipedLayout.animate().translationX(translationXDistance).setDuration(0).start();
    }

    /**
     * Sets the icon from the listener's selection state at the current adapter position without
     * changing that state.
     */
    public void setCheckbox() {
        checkbox.setImageResource(selectingItemsListener.isItemChecked(getAdapterPosition()) ? R.drawable.icn_checkmark_circle :
                R.drawable.my_trades_select_x);
    }

    /**
     * Setters run in this order: payout, P/L, direction and date text, current rate, open rate. An
     * option type other than 0 or 1 throws in setSymbolTextViewImage, so neither rate gets set for
     * such data.
     */
    @Override
    public void onSetDataInViews(@NonNull EasyTradeDataObject data) {
        setPayout(data);
        setProfitLoss(data);
        setSymbolTextViewImage(data);
        setCurrentRate(data);
        setOpenRate(data);
    }

    private void setOpenRate(EasyTradeDataObject easyTradeDataObject) {
        if (textViewOpenRate != null && easyTradeDataObject.getSymbol() != null) {
            // The open rate shown is the strike price; a value of 0 or a missing trading-data
            // entry shows the label followed by ": --".
            double openRate = easyTradeDataObject.strikePrice;

            String symbol = easyTradeDataObject.getSymbol().replace("/", "");
            TradingData tradingData = TradingDataManager.getInstance().getTotalDataCollection().get(symbol);
            String tick = textViewOpenRate.getContext().getString(R.string.my_trades_tab_bar_open_zero_value);


            if (tradingData != null && openRate != 0) {
                CharSequence openRateText;
                if (tradingData.isFractional()) {
                    openRateText = StringFormatUtils.getFractionalStringWithBoldFractionalDigits(
                            itemView.getContext(),
                            (int) tvRate.getTextSize(),
                            openRate,
                            tradingData.getDecimalPlaces());
                } else {
                    openRateText = StringFormatUtils.formatForCustomDecimalPointDistance(openRate, tradingData.getDecimalPlaces());

                }

                // TextUtils.concat keeps spans, so the bold fractional digits survive being joined
                // with the label.
                textViewOpenRate.setText(TextUtils.concat(tick, ": ", openRateText));

            } else {
                textViewOpenRate.setText(tick + ": --");
            }
        }
    }



    private void setPayout(@NonNull EasyTradeDataObject data) {

        // Locale.US with two decimals, e.g. 150 becomes "150.00".
        String payoutAmount = String.format(Locale.US, "%.2f", data.getPayoutAmountAbc());
        String text = itemView.getContext().getString(R.string.payout).trim() + " " + payoutAmount;
        // startIndex marks the end of the amount, and subtracting the amount's length gives its
        // start. The green span therefore covers the amount plus the currency symbol added next.
        // Example: a label "Payout" and 150 give "Payout 150.00" (startIndex 13, span start 7); "
        // USD" then makes the text 17 long, and the span runs from 7 to 17, covering "150.00 USD".
        int startIndex = text.length();
        text += " " + data.getPayoutSymbol();

        SpannableString spannableString = new SpannableString(text);

        spannableString.setSpan(
                new ForegroundColorSpan(ContextCompat.getColor(itemView.getContext().getApplicationContext(), R.color.light_green)),
                startIndex - payoutAmount.length(),
                text.length(),
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        tvPayout.setText(spannableString);
    }


    private void setSymbolTextViewImage(@NonNull EasyTradeDataObject data) {

        // Option type 0 shows the up arrow and 1 the down arrow; both then set the date text
        // through calculateH, and any other value throws.
        if (data.getOptionType() == 0) {
            tvDealTypeAndTime.setCompoundDrawablesWithIntrinsicBounds(R.drawable.arrow_up, 0, 0, 0);
            calculateH(data);
            return;
        }

        if (data.getOptionType() == 1) {
            tvDealTypeAndTime.setCompoundDrawablesWithIntrinsicBounds(R.drawable.arrow_down, 0, 0, 0);
            calculateH(data);
            return;
        }

        throw new RuntimeException("OptionType must be either 0 or 1");
    }

    private void calculateH(@NonNull EasyTradeDataObject data) {
        String symbolTextViewText;
        // Text is set only when both dates are present; otherwise the view keeps its previous
        // text.
        if (data.getExpirationDate() != null && data.getDateCreated() != null) {
            symbolTextViewText = DateFormatUtils.getHStringForEasyTrade(data.getDateCreated(), data.getExpirationDate());
            tvDealTypeAndTime.setText(symbolTextViewText);
        }
    }

    /**
     * Starts a countdown toward the expiry time in milliseconds, but only when this row has no
     * timer and the expiration date is non-null. Rebinding does not restart it until recycle
     * clears the field. Exceptions are printed, not rethrown; if construction fails the field
     * stays null, so a later call tries again.
     */
    public void setTimeTextView(EasyTradeDataObject data) {
        if (mCountDownTimerIntegrator == null) {
            if (data.getExpirationDate() != null) {
                try {

                    mCountDownTimerIntegrator = new CountDownTimerIntegrator(
                            data.getExpirationDate().getTime(),
                            tvTimerForPosition,
                            null,
                            Locale.US);
                    mCountDownTimerIntegrator.start();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Stops and drops the timer, so the next bind starts a fresh one from the new data in
     * setTimeTextView.
     */
    @Override
    public void recycle() {
        super.recycle();

        if (mCountDownTimerIntegrator != null) {
            mCountDownTimerIntegrator.stop();
        }

        mCountDownTimerIntegrator = null;
    }

    //endregion
}
