/*
 * Binds one vanilla-option position row in the positions list. The three-argument constructor
 * finds the row's views and wires the close and charts buttons to report the adapter position to
 * the trade listener. It also wires the checkbox to toggle selection through the
 * SelectingItemsListener. Private helpers format the current rate, strike, P/L, payout and
 * direction icon from an EasyTradeDataObject, looking up symbol precision in TradingDataManager's
 * collection; the public onSetDataInViews has an empty body. setSelectionMode and setCheckbox
 * mirror the multi-select state, and setTimeTextView starts one expiry countdown per holder, which
 * recycle stops and clears.
 */
package beltanix.easymarkets.com.screens.mainscreen.positions.ui.viewholders;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import beltanix.easymarkets.com.R;
import beltanix.easymarkets.com.baseclasses.models.TradingData;
import beltanix.easymarkets.com.custom.customviews.CustomTextView;
import beltanix.easymarkets.com.custom.customviews.CustomTextViewBold;
import beltanix.easymarkets.com.custom.customviews.CustomTextViewWithAutoResize;
import beltanix.easymarkets.com.custom.multiselect.SelectingItemsListener;
import beltanix.easymarkets.com.data.datamanagers.TradingDataManager;
import beltanix.easymarkets.com.newarch.tradingticket.options.models.VanillaOptionDisplayable;
import beltanix.easymarkets.com.screens.mainscreen.positions.interfaces.TradeListenerWithClick;
import beltanix.easymarkets.com.screens.mainscreen.positions.models.EasyTradeDataObject;
import beltanix.easymarkets.com.utilityclasses.CountDownTimerIntegrator;
import beltanix.easymarkets.com.utilityclasses.other.DateFormatUtils;
import beltanix.easymarkets.com.utilityclasses.other.StringFormatUtils;

import java.util.Locale;

public class VanillaOptionViewHolder extends RecyclerView.ViewHolder {


    private TextView textViewCurrency;
    private CustomTextView tvPlTitle;
    private CustomTextViewWithAutoResize tvRate;
    private CustomTextViewWithAutoResize tvPayout;
    private CustomTextViewWithAutoResize tvPL;
    private TextView textViewOpenRate;
    private ViewGroup plLayout;
    private Button closeDeal;
    private ImageButton chartsButton;
    private ImageView checkbox;
    private View swipedLayout;

    /**
     * Static, so one measured width is shared by every holder; 0 means it has not been measured
     * yet.
     */
    private static float checkboxWidth;
    private CustomTextViewBold tvDealTypeAndTime;
    private View revealedLayout;
    private CountDownTimerIntegrator mCountDownTimerIntegrator;
    private CustomTextViewWithAutoResize tvTimerForPosition;

    /**
     * Leaves every view field and both listeners null; only the three-argument constructor
     * prepares the row for the other methods.
     */
    public VanillaOptionViewHolder(View itemView) {
        super(itemView);
    }

    private TradeListenerWithClick tradeListenerWithClick;
    private SelectingItemsListener selectingItemsListener;


    public VanillaOptionViewHolder(View itemView, final TradeListenerWithClick listener, final SelectingItemsListener selectingItemsListener) {
        super(itemView);
        tradeListenerWithClick = listener;

        textViewCurrency = itemView.findViewById(R.id.item_vanilla_option_currency);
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

        // Close and charts both send the same notifyClickOccured with the adapter position, so the
        // listener cannot tell the two buttons apart by this call.
        closeDeal.setOnClickListener((v) -> {
            if (tradeListenerWithClick != null) {

                tradeListenerWithClick.notifyClickOccured(getAdapterPosition());

            }
        });
        chartsButton.setOnClickListener((v) -> {
            if (tradeListenerWithClick != null) {
                tradeListenerWithClick.notifyClickOccured(getAdapterPosition());
            }
        });
        checkbox.setOnClickListener((v) -> {
            selectingItemsListener.onItemChecked(getAdapterPosition());
            // State is read back after toggling, so the icon shows the new state: checked gives
            // the checkmark circle, unchecked gives the select-x drawable.
            checkbox.setImageResource(selectingItemsListener.isItemChecked(getAdapterPosition()) ? R.drawable.icn_checkmark_circle : R.drawable.my_trades_select_x);
        });


    }


    /**
     * The body is empty, so binding a VanillaOptionDisplayable here changes no view.
     */
    public void onSetDataInViews(VanillaOptionDisplayable data) {

    }


    private void setCurrentRate(EasyTradeDataObject dataObject) {
        // The lookup key is the symbol with slashes removed, for example "EUR/USD" becomes
        // "EURUSD". With no match, the rate text is left as it was.
        TradingData tradingData = TradingDataManager.getInstance().getTotalDataCollection().get(dataObject.getSymbol().replace("/", ""));

        double rateText = dataObject.getRate();

        if (tradingData != null) {


            //set the current rate value:

            if (rateText != -1 && rateText != 0) {

                if (tradingData.isFractional()) {

                    // Fractional symbols get a spannable with bold fractional digits, sized from
                    // tvRate's text size; other symbols get plain text with the symbol's decimal
                    // places.
                    tvRate.setText(StringFormatUtils.getFractionalStringWithBoldFractionalDigits(itemView.getContext(), (int) tvRate.getTextSize(), rateText, tradingData.getDecimalPlaces()));

                } else {
                    tvRate.setText(StringFormatUtils.formatForCustomDecimalPointDistance(rateText, tradingData.getDecimalPlaces()));

                }

            } else if (rateText == 0) {
                tvRate.setText("--");
            }

        }


    }

    private void setProfitLoss(EasyTradeDataObject data) {

        String text;
        double pl = data.getProfitLossValue();
        double rate = data.getRate();

        // The placeholder appears only when both P/L and rate are exactly 0. Otherwise P/L is
        // printed with two decimals, for example -12.3 becomes "-12.30".
        if (pl == 0 && rate == 0) {

            text = "--";
        } else {
            text = String.format(Locale.US, "%.2f", data.getProfitLossValue());
        }

        tvPL.setText(text);

        if (text.equals("--")) {
            plLayout.setBackgroundResource(R.drawable.rectangle_grey);

        } else {
            // The background follows the value. Placeholder text gets grey, a value of 0 or more
            // gets the profit drawable and a negative value gets the loss drawable, so "0.00"
            // counts as profit.
            plLayout.setBackgroundResource(data.getProfitLossValue() >= 0 ? R.drawable.rectangle_rounded_corners_profit_loss_profit : R.drawable.rectangle_rounded_corners_profit_loss_loss);

        }


        // For example, the P/L label followed by " (USD)" when the payout symbol is "USD".
        String titleText = tvPlTitle.getContext().getString(R.string.pl_string) + " (" + data.getPayoutSymbol() + ")";

        tvPlTitle.setText(titleText);
    }

    public void setSelectionMode() {
        boolean isInSelectMode = tradeListenerWithClick.isInSelectMode();
        float translationX;
        if (isInSelectMode) {

            // Measured only the first time any holder enters select mode, because the width is
            // cached in the static field.
            if (checkboxWidth == 0) {
                checkbox.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                checkboxWidth = checkbox.getMeasuredWidth();
            }

            translationX = checkboxWidth;
            checkbox.setVisibility(View.VISIBLE);
        } else {
            translationX = 0;

            // INVISIBLE rather than GONE keeps the checkbox's layout space unchanged.
            checkbox.setVisibility(View.INVISIBLE);
        }

        // A duration of 0 makes the shift immediate: the row moves right by the checkbox width in
        // select mode and back to 0 otherwise.
        swipedLayout.animate().translationX(translationX).setDuration(0).start();
    }


    public void setCheckbox() {
        // Refreshes the icon for the current adapter position, which keeps a reused holder from
        // showing the previous row's selection.
        checkbox.setImageResource(selectingItemsListener.isItemChecked(getAdapterPosition()) ? R.drawable.icn_checkmark_circle : R.drawable.my_trades_select_x);
    }


    private void setOpenRate(EasyTradeDataObject easyTradeDataObject) {

        if (textViewOpenRate == null || easyTradeDataObject.getSymbol() == null) {
            return;
        }

        // The "open" value shown is the option's strike price, not a fill rate.
        double openRate = easyTradeDataObject.strikePrice;

        String openRateString = textViewOpenRate.getContext().getString(R.string.my_trades_tab_bar_open_zero_value);

        //set the open rate value:
        TradingData tradingData = TradingDataManager.getInstance().getTotalDataCollection().get(easyTradeDataObject.getSymbol().replace("/", ""));

        // Falls back to ": --" when no TradingData matches or the strike is 0. The fractional
        // branch sizes its digits from tvRate's text size, not from this view's.
        if (tradingData != null && openRate != 0) {
            Object openRateNumberValue = tradingData.isFractional() ? StringFormatUtils.getFractionalStringWithBoldFractionalDigits(itemView.getContext(), (int) tvRate.getTextSize(), openRate, tradingData.getDecimalPlaces()) : StringFormatUtils.formatForCustomDecimalPointDistance(openRate, tradingData.getDecimalPlaces());
            openRateString = openRateString + ": " + openRateNumberValue;
        } else {
            openRateString = openRateString + ": --";
        }


        textViewOpenRate.setText(openRateString);
    }

    private void setSymbolTextViewImage(EasyTradeDataObject data) {

        // Type 0 gets the up arrow and type 1 the down arrow, and both then fill the duration
        // text; any other value throws and aborts the bind.
        if (data.getOptionType() == 0) {
            tvDealTypeAndTime.setCompoundDrawablesWithIntrinsicBounds(R.drawable.arrow_up, 0, 0, 0);
            calculateH(data);

        } else if (data.getOptionType() == 1) {
            tvDealTypeAndTime.setCompoundDrawablesWithIntrinsicBounds(R.drawable.arrow_down, 0, 0, 0);
            calculateH(data);

        } else {
            throw new RuntimeException("OptionType must be either 0 or 1");
        }

    }

    private void calculateH(EasyTradeDataObject data) {
        // Both dates are needed; without them the view keeps whatever text a previous bind set.
        if (data.getExpirationDate() != null && data.getDateCreated() != null) {
            String h = DateFormatUtils.getHStringForEasyTrade(data.getDateCreated(), data.getExpirationDate());
            tvDealTypeAndTime.setText(h);
        }
    }

    public void setTimeTextView(EasyTradeDataObject data) {

        // A holder runs at most one countdown until recycle clears it. No end listener is passed.
        if (mCountDownTimerIntegrator == null && data.getExpirationDate() != null) {

            // A failure while creating or starting the countdown is only printed, so binding the
            // rest of the row carries on.
            try {
                mCountDownTimerIntegrator = new CountDownTimerIntegrator(data.getExpirationDate().getTime(), tvTimerForPosition, null, Locale.US);
                mCountDownTimerIntegrator.start();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    public void recycle() {
        // Stopping and nulling lets the next setTimeTextView start a countdown for the new
        // position's expiry.
        if (mCountDownTimerIntegrator != null) {
            mCountDownTimerIntegrator.stop();
        }

        mCountDownTimerIntegrator = null;
    }

    private void setPayout(EasyTradeDataObject data) {
        // Locale.US fixes '.' as the decimal separator whatever the device locale.
        String payoutValue = String.format(Locale.US, "%.2f", data.getPayoutAmountAbc());
        String payout = itemView.getContext().getString(R.string.payout).trim() + " " + payoutValue;
        // Measured before the symbol is appended. For example, with "Payout" and "12.50", the
        // string "Payout 12.50" has length 12, so the span runs from 12 - 5 = 7 to the end,
        // covering "12.50 USD".
        int length = payout.length();
        payout = payout + " " + data.getPayoutSymbol();
        Spannable spannableString = new SpannableString(payout);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(ContextCompat.getColor(itemView.getContext().getApplicationContext(), R.color.light_green));
        // colour the amount and the payout symbol after it
        spannableString.setSpan(colorSpan, length - payoutValue.length(), payout.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        tvPayout.setText(spannableString);
    }


}
