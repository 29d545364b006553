/*
 * Shows the summary of an opened easy-trade deal. It inflates a fixed layout, then reads a
 * parcelable completion object and a debited-amount string from the arguments. From these it fills
 * the symbol, risk, duration with its direction icon, rolling date, open rate and debit text. If
 * the arguments or the completion object are missing, nothing is filled and the layout's own texts
 * stay.
 */
package beltanix.easymarkets.com.screens.tradingticket.dealsummary;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import beltanix.easymarkets.com.R;
import beltanix.easymarkets.com.application.EasyMarketsApplication;
import beltanix.easymarkets.com.baseclasses.models.TradingData;
import beltanix.easymarkets.com.data.datamanagers.TradingDataManager;
import beltanix.easymarkets.com.data.datamanagers.UserManager;
import beltanix.easymarkets.com.screens.tradingticket.baseclasses.EasyTradeCompletionData;
import beltanix.easymarkets.com.utilityclasses.other.DateFormatUtils;
import beltanix.easymarkets.com.utilityclasses.other.StringFormatUtils;

import java.text.ParseException;
import java.util.Locale;

public class EasyTradeOpenDealSummaryFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_easy_trade_open_deal, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (getArguments() != null) {
            // Both argument keys must match the ones the caller puts into the bundle, or the
            // lookups return null.
            EasyTradeCompletionData data = getArguments().getParcelable("summary_closed_pending_trade_data_object");

            String debitAmount = getArguments().getString("debited");

            if (data != null) {
                setSymbolTextView(view, data);
                setRiskTextView(view, data);
                setDurationTextViews(view, data);
                setRollingUntilTextView(view, R.id.summary_easy_trade_date_textview, data.getRollingUntilDate());
                setOpenRateTextView(view, data);
                // The debit amount is passed only when the completion data is present, but it can
                // still be null on its own.
                accountWasDebited(view, debitAmount);
            }
        }
    }

    private void accountWasDebited(View view, String debit) {
        try {
            TextView accountWillBeDebited = view.findViewById(R.id.tv_account_will_be_debited);
            // A null or non-numeric debit string makes Double.valueOf throw. The broad catch then
            // leaves the view unchanged instead of crashing.
            StringFormatUtils.yourAccountWillBeDebited(accountWillBeDebited, Double.valueOf(debit), R.string.account_was_debited_text);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setOpenRateTextView(View view, EasyTradeCompletionData data) {
        // The collection is keyed by the symbol with slashes removed, so "EUR/USD" is looked up as
        // "EURUSD". The result is cast to TradingData.
        TradingData currentInstrumentToOpen = (TradingData) TradingDataManager.getInstance().getTotalDataCollection()
                .get(data.getInstrumentSymbol().replace("/", ""));
        TextView openRateTextView = view.findViewById(R.id.summary_easy_trade_open_rate_textview);

        // An unknown instrument or a strike of exactly 0 shows "--" instead of a rate.
        if ((currentInstrumentToOpen != null) && (data.getStrike() != 0d)) {
            CharSequence openRateToSet;

            if (currentInstrumentToOpen.isFractional()) {
                // For fractional instruments the fractional digits are rendered bold, sized from
                // the text view's current pixel size.
                openRateToSet = StringFormatUtils.getFractionalStringWithBoldFractionalDigits(EasyMarketsApplication.getInstance(),
                        (int) openRateTextView.getTextSize(), data.getStrike(), currentInstrumentToOpen.getDecimalPlaces());
            } else {
                openRateToSet = StringFormatUtils.formatForCustomDecimalPointDistance(data.getStrike(),
                        currentInstrumentToOpen.getDecimalPlaces());
            }

            openRateTextView.setText(openRateToSet);
        }
        else {
            openRateTextView.setText("--");
        }

    }

    private void setRollingUntilTextView(View view, int resource, String rollingUntilDate) {
        TextView dateTextView = view.findViewById(resource);
        try {
            // The input must match the millisecond timestamp pattern. On a ParseException the view
            // keeps whatever text the layout gave it.
            String formattedDate = DateFormatUtils.stringDateToOtherFormatDateString(rollingUntilDate,
                    "yyyy-MM-dd'T'HH:mm:ss.SSS", DateFormatUtils.getDateStringFormatForLocaleForEasyTradeTicketSummary());
            dateTextView.setText(formattedDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        Locale current = getActivity().getResources().getConfiguration().locale;
        // For Polish and Spanish the date view is capped at 120dp, turned into pixels by screen
        // density. For example, density 2.0 gives 240px.
        if (current.getLanguage().equals("pl") || current.getLanguage().equals("es")) {
            dateTextView.setMaxWidth((int) (120 * getResources().getDisplayMetrics().density));
        }
    }

    private void setDurationTextViews(View view, EasyTradeCompletionData data) {
        TextView durationTextView = view.findViewById(R.id.summary_easy_trade_duration);
        // The duration gets an "H" suffix, so 24 becomes "24H". The direction icon goes in the
        // left slot, and 0 leaves the other slots empty.
        durationTextView.setText(data.getDuration() + "H");
        durationTextView.setCompoundDrawablesWithIntrinsicBounds(data.isDealTypeUp() ?
                R.drawable.positions_easy_trade_trade_up : R.drawable.positions_easy_trade_trade_down, 0, 0, 0);
    }

    private void setRiskTextView(View view, EasyTradeCompletionData data) {
        TextView risk = view.findViewById(R.id.summary_easy_trade_risk_text_view);
        risk.setText(getString(R.string.trading_ticket_easy_trade_deal_summary_risk,
                String.valueOf(Math.abs(data.getRiskAmount().longValue())),
                UserManager.getInstance().getFormattedUserCurrency()));

    }

    private void setSymbolTextView(View view, EasyTradeCompletionData data) {
        TextView symbolTextView = view.findViewById(R.id.summary_easy_trade_symbol_textview);
        symbolTextView.setText(data.getInstrumentSymbol());
    }
}
