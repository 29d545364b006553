/*
 * Shows the summary of one closed easy-trade deal, read from a parcelable in the fragment
 * arguments. onViewCreated writes the user's formatted currency into the deal's payout,
 * profit/loss and risk fields. It then fills the symbol, risk, profit/loss, payout, duration,
 * close-rate and open-rate views in that order. Each of the three amounts is set inside its own
 * try block, so a parse failure on one still lets the others and the later views be filled. The
 * open and close rates are rounded to the decimal places of the matching instrument in
 * TradingDataManager's collection, and are left unset when no instrument matches.
 */
package beltanix.easymarkets.com.screens.mainscreen.positions.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import beltanix.easymarkets.com.R;
import beltanix.easymarkets.com.baseclasses.models.TradingData;
import beltanix.easymarkets.com.data.datamanagers.TradingDataManager;
import beltanix.easymarkets.com.data.datamanagers.UserManager;
import beltanix.easymarkets.com.screens.mainscreen.positions.models.ClosedEasyTradeResponseData;
import beltanix.easymarkets.com.utilityclasses.other.DateFormatUtils;
import beltanix.easymarkets.com.utilityclasses.other.StringFormatUtils;

import java.text.ParseException;
import java.util.Date;
import java.util.Locale;

import timber.log.Timber;

public class ClosedEasyTradeDealSummaryFragment extends Fragment {
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable
            ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_easy_trade_closed_deal, container, false);
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (getArguments() != null) {
            // Without arguments, or without a parcelable under this key, nothing is filled and the
            // layout's own texts remain.
            ClosedEasyTradeResponseData dataObject = getArguments().getParcelable("summary_closed_pending_trade_data_object");

            if (dataObject != null) {
                // The user's currency replaces whatever currency the parcel carried, so all three
                // amounts show the same symbol.
                String currencySymbol = UserManager.getInstance().getFormattedUserCurrency();
                dataObject.setPayoutCurrency(currencySymbol);
                dataObject.setProfitLossCurrency(currencySymbol);
                dataObject.setRiskCurrency(currencySymbol);

                setSymbolTextView(view, dataObject);

                try {
                    // The risk amount is negated and truncated to an int, so a stored "-25.7"
                    // shows as 25; a null amount falls back to "0" and shows 0.
                    setDoubleValueTextView(view,
                            R.id.summary_closed_easy_trade_risk_text_view,
                            R.string.trading_ticket_easy_trade_deal_summary_risk,
                            String.valueOf((int) (-1 * Double.parseDouble(dataObject != null && dataObject.getRiskAmount() != null ? dataObject.getRiskAmount() : "0"))),
                            dataObject.getRiskCurrency());
                } catch (Exception e) {
                    Timber.e(e);
                }

                try {
                    // Locale.US keeps the decimal separator a dot, which setDoubleValueTextView
                    // needs when it parses this text back to choose the colour; for example,
                    // "-3.456" becomes "-3.46".
                    setDoubleValueTextView(view,
                            R.id.summary_closed_easy_trade_profit_loss_textview,
                            R.string.general_two_string_format_resource,
                            String.format(Locale.US, "%.2f", Double.valueOf(dataObject.getProfitLossValue())),
                            dataObject.getProfitLossCurrency());
                } catch (Exception e) {
                    Timber.e(e);
                }

                try {
                    setDoubleValueTextView(view,
                            R.id.summary_closed_easy_trade_payout_textview,
                            R.string.general_two_string_format_resource,
                            String.format(Locale.US, "%.2f", Double.valueOf(dataObject.getPayoutValue())),
                            dataObject.getPayoutCurrency());
                } catch (Exception e) {
                    Timber.e(e);
                }

                setDurationTextView(view, dataObject);
                setCloseRateTextView(view, R.id.summary_closed_easy_trade_close_rate_textview, dataObject);
                setOpenRateTV(view,  dataObject);
                TextView payoutLabel = view.findViewById(R.id.summary_closed_easy_trade_payout_label);
                // Removes every colon from the payout label's current text.
                payoutLabel.setText(payoutLabel.getText().toString().replace(":", ""));
            }
        }
    }

    /**
     * Returns without touching the view when either date string is missing; otherwise the text
     * comes from getHStringForEasyTrade over the open and expiry dates, and a left drawable shows
     * whether the trade was up or down.
     */
    private void setDurationTextView(View view, ClosedEasyTradeResponseData data) {
        TextView durationTextView = view.findViewById(R.id.summary_closed_easy_trade_duration);

        String expiryDateString = data.getExpirationDate();
        String openingDateString = data.getOpenDate();
        if (expiryDateString == null || openingDateString == null) {
            return;
        }

        Date expiryDate = null;
        Date openingDate = null;
        try {
            expiryDate = DateFormatUtils.stringDateToGMTDate(expiryDateString);
            openingDate = DateFormatUtils.stringDateToGMTDate(openingDateString);
        } catch (ParseException e) {
            e.printStackTrace();
            Timber.e("couldn't parse dates");
        }

        String durationText = DateFormatUtils.getHStringForEasyTrade(openingDate, expiryDate);
        durationTextView.setText(durationText);

        durationTextView.setCompoundDrawablesWithIntrinsicBounds(data.isTradeUp() ? R.drawable.positions_easy_trade_trade_up : R.drawable.positions_easy_trade_trade_down, 0, 0, 0);
    }

    private void setCloseRateTextView(View view, int closeRateTVResourceId, ClosedEasyTradeResponseData data){
        // The collection is keyed without the slash, so "EUR/USD" is looked up as "EURUSD"; an
        // unknown instrument leaves the view unset.
        TradingData tradingData = TradingDataManager.getInstance().getTotalDataCollection().get(data.getSymbol().replace("/", ""));
        if (tradingData == null) {
            return;
        }

        TextView closeRateTV = view.findViewById(closeRateTVResourceId);
        // The close rate is parsed and formatted to the instrument's own number of decimal places.
        closeRateTV.setText(StringFormatUtils.formatForCustomDecimalPointDistance(Double.parseDouble(data.getCloseRate()), tradingData.getDecimalPlaces()));
    }

    private void setOpenRateTV(View view,  ClosedEasyTradeResponseData data) {
        TradingData tradingData = TradingDataManager.getInstance().getTotalDataCollection().get(data.getSymbol().replace("/", ""));
        if (tradingData == null) {
            return;
        }

        TextView openRateTV = view.findViewById(R.id.tv_summary_close_open_rate);
        // Uses the same lookup and formatting as the close rate, applied to the open rate.
        openRateTV.setText(StringFormatUtils.formatForCustomDecimalPointDistance(Double.parseDouble(data.getOpenRate()), tradingData.getDecimalPlaces()));
    }

    /**
     * Does nothing once the fragment is detached, because getString and ContextCompat.getColor
     * need the activity. The two values fill the string resource's format arguments. Only the
     * profit/loss view is coloured: green for zero or more, red below zero.
     */
    private void setDoubleValueTextView(View view, int textViewResourceId, int stringResource, String firstValue, String secondValue) {
        if(!isAdded() || getActivity() == null){
            return;
        }
        TextView textView = view.findViewById(textViewResourceId);
        textView.setText(getString(stringResource, firstValue, secondValue));

        if(textView.getId() == R.id.summary_closed_easy_trade_profit_loss_textview) {
            if(Double.parseDouble(firstValue) >= 0) {
                textView.setTextColor(ContextCompat.getColor(getActivity(), R.color.light_green));
            } else {
                textView.setTextColor(ContextCompat.getColor(getActivity(), R.color.red));
            }
        }
    }

    private void setSymbolTextView(View view, ClosedEasyTradeResponseData data) {
        TextView symbolTextView = view.findViewById(R.id.summary_closed_easy_trade_symbol_textview);

        String nonAdaptedSymbol = data.getSymbol() == null ? "" : data.getSymbol();
        // A symbol longer than three characters gets a slash after the third character, so
        // "EURUSD" becomes "EUR/USD". Shorter symbols are shown as they are, and a null symbol
        // shows an empty text.
        String finalSymbol = nonAdaptedSymbol.length() > 3 ? nonAdaptedSymbol.substring(0, 3) + "/" + nonAdaptedSymbol.substring(3) : nonAdaptedSymbol;
        symbolTextView.setText(finalSymbol);
    }
}
