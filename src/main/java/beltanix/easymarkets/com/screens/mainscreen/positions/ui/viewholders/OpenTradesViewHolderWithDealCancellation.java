/*
 * Shows an open-trade row that adds a deal-cancellation countdown on top of the parent holder's
 * views. On bind, the parent fills the row, then a countdown is started once if the cancellation
 * deadline still lies ahead, and the timer view is shown; otherwise the timer view is hidden.
 * While the timer view is visible and P/L is negative, the P/L text is struck through and the
 * button reads "cancel deal". When the countdown ends, onTimerEnded strips the timer, badge and
 * strike-through. recycle stops the countdown and clears it so the next bind can start a new one.
 */
package beltanix.easymarkets.com.screens.mainscreen.positions.ui.viewholders;

import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import beltanix.easymarkets.com.R;
import beltanix.easymarkets.com.custom.multiselect.SelectingItemsListener;
import beltanix.easymarkets.com.screens.mainscreen.positions.interfaces.TradeListenerWithClick;
import beltanix.easymarkets.com.screens.mainscreen.positions.models.OpenTradesDataObject;
import beltanix.easymarkets.com.utilityclasses.CountDownTimerIntegrator;
import beltanix.easymarkets.com.utilityclasses.other.Utils;

import java.util.Locale;

/**
 * Implements OnTimerEnded because it passes itself to the integrator, which lets onTimerEnded
 * restyle this row when the window closes.
 */
public class OpenTradesViewHolderWithDealCancellation extends OpenTradesViewHolder implements CountDownTimerIntegrator.OnTimerEnded {

    /**
     * Its visibility also serves as the flag setProfitLoss reads to tell whether the cancellation
     * window is still open.
     */
    private TextView timerTextView;
    /**
     * Non-null means this holder already runs a countdown; setTimeIfNeeded then starts none, and
     * recycle resets it to null.
     */
    private CountDownTimerIntegrator countDownTimerIntegrator;

    public OpenTradesViewHolderWithDealCancellation(View itemView, TradeListenerWithClick listener, SelectingItemsListener selectingItemsListener) {
        super(itemView, listener, selectingItemsListener);
        timerTextView = itemView.findViewById(R.id.module_profit_loss_deal_cancellation_timer);
    }


    public void setDataInViews(OpenTradesDataObject myOpenTradesDataObject) {

        super.setDataInViews(myOpenTradesDataObject);

        setTimeIfNeeded(myOpenTradesDataObject);

        // Any negative P/L gives the cancel label. For example, -3.5 shows "cancel deal", while 0
        // or 2.1 shows "close deal".
        mCloseDeal.setText(itemView.getContext().getText(myOpenTradesDataObject.getProfitLossValue() < 0 ? R.string.my_trades_cancel_deal : R.string.my_trades_close_deal));

    }

    protected void setProfitLoss(OpenTradesDataObject dataObject) {
        super.setProfitLoss(dataObject);

        // The flag is added with OR and removed with AND-NOT so that other paint flags on the view
        // survive. A reused row that was struck through before loses it in the else branch.
        if (timerTextView.getVisibility() != View.GONE && dataObject.getProfitLossValue() < 0) {
            mProfitLossTextView.setPaintFlags(mProfitLossTextView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            mProfitLossTextView.setTextColor(ContextCompat.getColor(itemView.getContext().getApplicationContext(), R.color.white));
        } else {
            mProfitLossTextView.setPaintFlags(mProfitLossTextView.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
            mProfitLossTextView.setTextColor(ContextCompat.getColor(itemView.getContext().getApplicationContext(), R.color.white));

        }


        // Uses the same split as setDataInViews, written from the other side: 0 counts as profit
        // and gets the close label.
        mCloseDeal.setText(dataObject.getProfitLossValue() >= 0 ? R.string.my_trades_close_deal : R.string.my_trades_cancel_deal);
    }

    protected void setSymbolTextViewImage() {
        // While the window is open, the symbol gets the day-trade icon plus a cancellation badge
        // on the right of the optional icon view.
        symbolTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.positions_day_trade_icon, 0, 0, 0);
        if (symbolTextViewIcon != null) {
            symbolTextViewIcon.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.my_trades_cancellation, 0);
        }

    }


    private void setTimeIfNeeded(OpenTradesDataObject myOpenTradesDataObject) {

        if (countDownTimerIntegrator == null) {

            // A countdown starts only when the remaining time is above 0 seconds; a result of 0 or
            // less hides the timer view instead.
            if (Utils.getTimeRemainingInSecondsUntil(myOpenTradesDataObject.getTimeInMillisecondsToEndDealCancellation()) > 0) {
                timerTextView.setVisibility(View.VISIBLE);
                // Passing this as the end listener is what routes the finish back to onTimerEnded.
                countDownTimerIntegrator = new CountDownTimerIntegrator(myOpenTradesDataObject.getTimeInMillisecondsToEndDealCancellation(), timerTextView, this, Locale.US);
                countDownTimerIntegrator.start();
            } else {
                timerTextView.setVisibility(View.GONE);
            }


        }

    }


    public void recycle() {
        super.recycle();

        // Stopping and nulling lets the next setTimeIfNeeded create a fresh countdown for whatever
        // trade the reused row shows next.
        if (countDownTimerIntegrator != null) {
            countDownTimerIntegrator.stop();
            countDownTimerIntegrator = null;
        }

    }

    /**
     * When the window closes, the row drops back to the plain day-trade look: no timer, no
     * cancellation icon, no strike-through.
     */
    public void onTimerEnded() {
        timerTextView.setVisibility(View.GONE);

        symbolTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.positions_day_trade_icon, 0, 0, 0);
        if (symbolTextViewIcon != null) {
            symbolTextViewIcon.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }

        mProfitLossTextView.setPaintFlags(mProfitLossTextView.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));

    }


}
