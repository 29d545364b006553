/*
 * Shows the receipt after a day trade is closed. It reads the deal to display and its open-trade
 * record from the launching intent. onCreate wires the OK and close buttons, then, only when the
 * deal extra is present, hides views that do not apply, fills in values and sets labels, in that
 * order. The deal's nullable easy-cancellation flag decides whether the screen reads as a
 * cancellation or as a normal close. The first button click may open a rate-us dialog instead of
 * finishing, so a second click is then needed to leave the screen.
 */
package beltanix.easymarkets.com.screens.mainscreen.positions.ui.activities;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import beltanix.easymarkets.com.R;
import beltanix.easymarkets.com.baseclasses.activities.BaseActivity;
import beltanix.easymarkets.com.data.datamanagers.UserManager;
import beltanix.easymarkets.com.newarch.features.rateus.EasyMarketsRateUsDialog;
import beltanix.easymarkets.com.newarch.models.DisplayableClosedDayTradeDeal;
import beltanix.easymarkets.com.newarch.opentrades.adapter.OpenTradeDisplayable;
import beltanix.easymarkets.com.sdkintegrations.analytics.AnalyticsKeys;
import beltanix.easymarkets.com.sdkintegrations.analytics.AnalyticsManager;

/**
 * This class manges the closed trades combined deals summary activity.
 * <p>
 */
@Deprecated
public class CloseCombinedDealSummaryActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Intent extra keys: the first carries the DisplayableClosedDayTradeDeal as a Serializable,
     * the second the OpenTradeDisplayable as a Parcelable.
     */
    public final static String keyDisplayableDayTradeDeal = "keyDisplDTDeal";
    public final static String keyDayTradeDeal = "keyDTDeal";
    private DisplayableClosedDayTradeDeal displayableClosedDayTradeDeal;
    private beltanix.easymarkets.com.newarch.opentrades.adapter.OpenTradeDisplayable dayTrade;
    /**
     * Set from the deal in onCreate; together with ratingDialogWasShown it lets onClick show the
     * dialog at most once before finishing.
     */
    private boolean shouldShowRatingDialog = false;
    protected boolean ratingDialogWasShown = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_ticket_summary);
        AnalyticsManager.getInstance().sendScreenName(AnalyticsKeys.GeneralScreens.CLOSED_RECEIPT);

        displayableClosedDayTradeDeal = (DisplayableClosedDayTradeDeal) getIntent().getSerializableExtra(keyDisplayableDayTradeDeal);
        dayTrade = getIntent().getParcelableExtra(keyDayTradeDeal);

        setClickListeners();

        // Without the deal extra no values are filled in and the rating flag stays false, so any
        // button click simply finishes.
        if (displayableClosedDayTradeDeal != null) {
            // getShouldShowRateUs returns a nullable Boolean; a null leaves the flag at false
            // instead of failing on unboxing.
            if (displayableClosedDayTradeDeal.getShouldShowRateUs() != null) {
                shouldShowRatingDialog = displayableClosedDayTradeDeal.getShouldShowRateUs();
            }

            // hideUnrelatedViews must run before setStaticTextInViews. It hides the
            // cancellation-fee layout and the open-rate separator, and setStaticTextInViews may
            // show them again for a non-cancelled deal with a cancellation price; in the reverse
            // order those rows would end up hidden.
            hideUnrelatedViews(displayableClosedDayTradeDeal);
            // setDayTradeData also reads the open date from dayTrade, so it relies on the
            // keyDayTradeDeal extra being present as well.
            setDayTradeData(displayableClosedDayTradeDeal);
            setStaticTextInViews(displayableClosedDayTradeDeal);

            findViewAndSetVisibility(R.id.sp1, View.GONE);
            // The null check guards the unboxing; a null flag is treated like false and hides sp3.
            findViewAndSetVisibility(R.id.sp3, (displayableClosedDayTradeDeal.getEasyCancellationExecuted() != null && displayableClosedDayTradeDeal.getEasyCancellationExecuted()) ? View.VISIBLE : View.GONE);
        }
        ImageView tradeTypeIcon = findViewById(R.id.ticket_summary_trading_ticket_type);
        tradeTypeIcon.setImageResource(R.drawable.icn_ticket_day_selected);
    }

    /**
     * Hides rows of the shared ticket-summary layout that a closed day trade does not use and
     * forces the OK button visible; the cancellation row is shown only when the flag is true, not
     * when it is null or false.
     */
    private void hideUnrelatedViews(final DisplayableClosedDayTradeDeal displayableClosedDayTradeDeal) {
        findViewAndSetVisibility(R.id.rolling_until_layout, View.GONE);
        findViewAndSetVisibility(R.id.ticket_summary_date_layout, View.GONE);
        findViewAndSetVisibility(R.id.ticket_summary_see_my_open_trades_layout, View.GONE);
        findViewAndSetVisibility(R.id.ticket_summary_ok_button, View.VISIBLE);

        findViewAndSetVisibility(R.id.activity_ticket_summary_open_rate_layout, View.GONE);
        findViewAndSetVisibility(R.id.activity_ticket_summary_ok_button_separator, View.GONE);
        findViewAndSetVisibility(R.id.activity_ticket_summary_deal_cancellation_fee_layout, View.GONE);
        findViewAndSetVisibility(R.id.activity_ticket_summary_open_rate_separator, View.GONE);
        findViewAndSetVisibility(R.id.activity_ticket_summary_deal_cancellation_layout, (displayableClosedDayTradeDeal.getEasyCancellationExecuted() != null && displayableClosedDayTradeDeal.getEasyCancellationExecuted()) ? View.VISIBLE : View.GONE);
    }

    private void setClickListeners() {
        findViewById(R.id.ticket_summary_ok_button).setOnClickListener(this);
        findViewById(R.id.ticket_summary_close_button).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The first click with the flag set opens the dialog and marks it shown; every later click
        // falls through to finish().
        if (shouldShowRatingDialog && !ratingDialogWasShown) {
            showRatingDialog();
        } else {
            finish();
        }
    }

    private void showRatingDialog() {
        // The dialog is built with this activity for both arguments and no reference to it is
        // kept; the flag is set right after, so later clicks finish.
        new EasyMarketsRateUsDialog(CloseCombinedDealSummaryActivity.this, CloseCombinedDealSummaryActivity.this);
        ratingDialogWasShown = true;
    }

    /**
     * Picks the label and title strings by the easy-cancellation flag; when the flag is null
     * nothing here runs and the views keep the text they already had.
     */
    private void setStaticTextInViews(final DisplayableClosedDayTradeDeal displayableClosedDayTradeDeal) {
        if (displayableClosedDayTradeDeal.getEasyCancellationExecuted() != null) {
            findViewAndSetVisibility(R.id.activity_summary_margin_text_view, View.VISIBLE);
            findTextViewAndSetText(R.id.activity_summary_margin_text_view, getString(displayableClosedDayTradeDeal.getEasyCancellationExecuted() ? R.string.deal_cancellation_fee : R.string.closed_open_deal_close_rate));
            findTextViewAndSetText(R.id.activity_summary_stoploss_text_view, getString(displayableClosedDayTradeDeal.getEasyCancellationExecuted() ? R.string.rate_when_cancelled : R.string.closed_open_deal_pl));
            findTextViewAndSetText(R.id.ticket_summary_title, getString(displayableClosedDayTradeDeal.getEasyCancellationExecuted() ? R.string.trade_is_cancelled : R.string.closed_open_deal_title));

            String currentLanguage = getResources().getConfiguration().locale.getLanguage();

            String cancellationPrice = "";
            // For a closed, not cancelled, deal that carries a cancellation price, this re-shows
            // the fee row hidden earlier and fills it as price, a space, then the user's formatted
            // currency, e.g. 5.20 followed by the currency.
            if (!displayableClosedDayTradeDeal.getEasyCancellationExecuted() && displayableClosedDayTradeDeal.getCancellationPriceAbc() != null) {
                findViewAndSetVisibility(R.id.activity_ticket_summary_deal_cancellation_fee_layout, View.VISIBLE);
                findViewAndSetVisibility(R.id.activity_ticket_summary_open_rate_separator, View.VISIBLE);
                cancellationPrice = displayableClosedDayTradeDeal.getCancellationPriceAbc() + " " + UserManager.getInstance().getFormattedUserCurrency();
                findTextViewAndSetText(R.id.ticket_summary_deal_cancellation_fee, cancellationPrice);
            }

            // Only for Italian and a cancelled deal: this adds LEFT_OF rules so each label's right
            // edge sits left of its value view in the RelativeLayout. The params are changed in
            // place, then set back so that the view lays itself out again.
            if (currentLanguage.equals("it") && displayableClosedDayTradeDeal.getEasyCancellationExecuted()) {
                TextView priceWhenCanceledLabel = findViewById(R.id.activity_summary_margin_text_view);
                TextView plWhenCanceledLabel = findViewById(R.id.activity_summary_stoploss_text_view);
                RelativeLayout.LayoutParams priceWhenCanceledLabelLayoutParams = (RelativeLayout.LayoutParams) priceWhenCanceledLabel.getLayoutParams();
                priceWhenCanceledLabelLayoutParams.addRule(RelativeLayout.LEFT_OF, R.id.ticket_summary_margin);
                priceWhenCanceledLabel.setLayoutParams(priceWhenCanceledLabelLayoutParams);

                RelativeLayout.LayoutParams plWhenCanceledLabelLayoutParams = (RelativeLayout.LayoutParams) plWhenCanceledLabel.getLayoutParams();
                plWhenCanceledLabelLayoutParams.addRule(RelativeLayout.LEFT_OF, R.id.ticket_summary_stop_loss);
                plWhenCanceledLabel.setLayoutParams(plWhenCanceledLabelLayoutParams);
            }
        }
    }

    private void setDayTradeData(DisplayableClosedDayTradeDeal displayableClosedDayTradeDeal) {
        findTextViewAndSetText(R.id.ticket_summary_open_date_value, dayTrade.getOpenDate());
        String buyTxt = getString(R.string.closed_open_deal_buy_string, displayableClosedDayTradeDeal.getBuyAmount());
        findTextViewAndSetText(R.id.ticket_summary_buy_text, buyTxt);

        String sellTxt = getString(R.string.closed_open_deal_sell_string, displayableClosedDayTradeDeal.getSellAmount());
        findTextViewAndSetText(R.id.ticket_summary_sell_text, sellTxt);

        if (displayableClosedDayTradeDeal.getSymbol() != null)
            findTextViewAndSetText(R.id.ticket_summary_currency_pair, displayableClosedDayTradeDeal.getSymbol());
        // The trade id text starts with a space ahead of the formatted string.
        StringBuilder sb = new StringBuilder();
        sb.append(" ");
        sb.append(getString(R.string.closed_deal_trade_id, String.valueOf(displayableClosedDayTradeDeal.getDealId())));
        findTextViewAndSetText(R.id.ticket_summary_trade_id, sb.toString());
        // Both the flag and the close rate must be non-null, or the margin, stop-loss and
        // amount-saved views are left as they are. When cancelled, they show the cancellation
        // price with currency, the cancellation closing rate, and the closing value with its minus
        // sign removed (e.g. -12.5 becomes 12.5 plus currency). Otherwise they show the close
        // rate, the P/L text and an empty saved amount.
        if (displayableClosedDayTradeDeal.getEasyCancellationExecuted() != null && displayableClosedDayTradeDeal.getCloseRate() != null) {
            findTextViewAndSetText(R.id.ticket_summary_margin, displayableClosedDayTradeDeal.getEasyCancellationExecuted() ? displayableClosedDayTradeDeal.getCancellationPriceAbc() + " " + UserManager.getInstance().getFormattedUserCurrency() : displayableClosedDayTradeDeal.getCloseRate());
            findTextViewAndSetText(R.id.ticket_summary_stop_loss, displayableClosedDayTradeDeal.getEasyCancellationExecuted() ? "" + displayableClosedDayTradeDeal.getCancellationClosingRate() :
                    getString(R.string.my_trades_profit_loss_header_text, displayableClosedDayTradeDeal.getCloseValue(), UserManager.getInstance().getFormattedUserCurrency()));
            findTextViewAndSetText(R.id.ticket_summary_amount_saved, displayableClosedDayTradeDeal.getEasyCancellationExecuted() ? String.valueOf(displayableClosedDayTradeDeal.getCancellationClosingValue()).replace("-", "") + " " + UserManager.getInstance().getFormattedUserCurrency() : "");
            // Reads the two texts back from the views just written and logs them under the tag
            // close_deal.
            Log.d("close_deal", ((TextView) findViewById(R.id.ticket_summary_amount_saved)).getText().toString());
            Log.d("close_deal", ((TextView) findViewById(R.id.ticket_summary_stop_loss)).getText().toString());
        }
    }

    /**
     * Null-safe lookup: an id missing from the inflated layout is skipped silently, so the shared
     * layout need not contain every view this class touches.
     */
    private void findTextViewAndSetText(int textViewResId, String text) {
        TextView textView = findViewById(textViewResId);
        if (textView != null) {
            textView.setText(text);
        }
    }

    /**
     * Same null-safe lookup as findTextViewAndSetText, applied to visibility.
     */
    private void findViewAndSetVisibility(int viewResId, int visibility) {
        View view = findViewById(viewResId);
        if (view != null) {
            view.setVisibility(visibility);
        }
    }
}
