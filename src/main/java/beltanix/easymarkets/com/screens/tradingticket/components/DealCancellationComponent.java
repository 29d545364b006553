package beltanix.easymarkets.com.screens.tradingticket.components;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import beltanix.easymarkets.com.R;
import beltanix.easymarkets.com.baseclasses.models.TradingData;
import beltanix.easymarkets.com.data.signalr.LiveUpdatesManager;
import beltanix.easymarkets.com.data.signalr.hubs.eco.EcoHubManager;
import beltanix.easymarkets.com.newarch.DealCancellationObserver;
import beltanix.easymarkets.com.sdkintegrations.analytics.AnalyticsKeys;
import beltanix.easymarkets.com.sdkintegrations.analytics.AnalyticsManager;
import beltanix.easymarkets.com.utilityclasses.other.StringFormatUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Deal cancellation component unit.
 *
 */
@Deprecated
public class DealCancellationComponent implements EcoHubManager.OnDealCancellationDataUpdate, TradeAmountCalculator.TradeAmountObserver {

    /**
     * A list of observers.
     */
    private final List<DealCancellationObserver> observables;
    /**
     * A current price of the deal cancellation price.
     */
    private double price;
    /**
     * Text view that displays the price.
     */
    private TextView dealCancellationPriceTV;
    /**
     * Image view that displays the proper image to user.
     */
    private ImageView dealCancellationImageView;
    /**
     * Switch on which a user can on and of the cancellation for a trade.
     */
    private CompoundButton dealCancellationSwitch;
    /**
     * A full name of the currency.
     */
    private final String fullCurrencyName;
    /**
     * A string which unique identifies the price that we have received for deal cancellation.
     */
    private String dealCancellationToken;

    /**
     * Trade amount last reported by onTradeAmountChanged and sent with every subscription. It
     * stays 0 until the first report.
     */
    private double cachedTradeAmount;

    /**
     * Currency of the user, shown next to the price.
     */
    private final String userCurrency;

    /**
     * Deal cancellation unit constructor.
     *
     * @param tradingData trading data from which we are taking full name of the currency.
     */
    public DealCancellationComponent(TradingData tradingData,
                                     String userCurrency,
                                     View dealCancellationLayout,
                                     View dealCancellationSeparator,
                                     TextView dealCancellationPriceTV,
                                     ImageView dealCancellationImageView,
                                     Switch dealCancellationSwitch) {
        this.observables = new ArrayList<>();
        this.fullCurrencyName = tradingData.getFullName();
        this.userCurrency = userCurrency;

        // Constructing the component is what makes the deal cancellation row and its separator
        // visible.
        dealCancellationLayout.setVisibility(View.VISIBLE);
        dealCancellationSeparator.setVisibility(View.VISIBLE);

        this.dealCancellationPriceTV = dealCancellationPriceTV;
        this.dealCancellationImageView = dealCancellationImageView;

        this.dealCancellationSwitch = dealCancellationSwitch;
        // Instance field initializers run before the constructor body, so
        // dealCancellationSwitchObserver is already set when it is registered here.
        dealCancellationSwitch.setOnCheckedChangeListener(dealCancellationSwitchObserver);

        this.dealCancellationSwitch.setEnabled(true);

    }

    /**
     * Subscribes to deal cancellation updates of the eco hub for the current currency and trade amount.
     */
    private void subscribeForDealCancellationChanges() {
        // Each call subscribes again with the current currency name and cachedTradeAmount. This
        // runs on resume and on every trade amount change.
        LiveUpdatesManager.Companion.getInstance().getEasyMarketsSocketManager().getEcoHubManager().invokeSubscribeToDealCancellation(fullCurrencyName, cachedTradeAmount, this);
    }

    /**
     * Start observing of the deal cancellation changes.
     */
    public void onResume() {
        // start the obtaining of the deal cancellation price
        subscribeForDealCancellationChanges();
    }

    /**
     * Stops observing the deal cancellation changes.
     */
    public void onPause() {
        // stop obtaining of the deal cancellation price
        LiveUpdatesManager.Companion.getInstance().getEasyMarketsSocketManager().getEcoHubManager().invokeUnsubscribe();
    }

    /**
     * Updates local state on new price received.
     *
     * @param token a unique identifier that is belongs to the price
     * @param price a price of the deal cancellation
     */
    @Override
    public void onDealCancellationDataReceived(String token, String price) {
        final double parsedPrice;
        // Commas are stripped as thousands separators, so "1,234.50" becomes 1234.5.
        // Double.valueOf throws NumberFormatException on text it cannot parse.
        parsedPrice = Double.valueOf(price.replace(",", ""));
        // A zero price counts as no quote: the previous price and its token, the text and the
        // observers are left as they were.
        if (parsedPrice != 0) {
            this.price = parsedPrice;
            dealCancellationToken = token;

            // Observers get the state, with the new price, before the price notification that
            // carries the token.
            notifyObserversAboutStateChange();
            notifyObserversAboutPriceChange();

            final String formattedTxt = StringFormatUtils.formatForFixedDecimalPointDistanceAndCommas(this.price) + " " + userCurrency;
            dealCancellationPriceTV.setText(formattedTxt);

            // The switch becomes clickable only once a non-zero price has arrived.
            if (!dealCancellationSwitch.isClickable()) {
                dealCancellationSwitch.setClickable(true);
            }
        }
    }

    /**
     * Adds an observer to this unit.
     *
     * @param dealCancellationObserver is the deal cancellation observer
     */
    public void addObservable(DealCancellationObserver dealCancellationObserver) {
        // Null and already registered observers are ignored.
        if (dealCancellationObserver == null
                || observables.contains(dealCancellationObserver)) {
            return;
        }
        observables.add(dealCancellationObserver);

        // A late observer gets the current quote at once only if the switch is on and a non-zero
        // price was received. Otherwise it waits for the next update.
        if (dealCancellationSwitch.isChecked()) {
            if (price != 0) {
                dealCancellationObserver.onDealCancellation(price, dealCancellationToken);
            }
        }
    }

    /**
     * Informs all subscribed observers about the new deal cancellation price that has been received.
     */
    private void notifyObserversAboutPriceChange() {
        for (DealCancellationObserver observer : observables) {
            observer.onDealCancellation(price, dealCancellationToken);
        }
    }

    /**
     * Informs all subscribed observers about the deal cancellation state shown in the UI.
     */
    private void notifyObserversAboutStateChange() {
        for (DealCancellationObserver observer : observables) {
            observer.onDealCancellationState(dealCancellationSwitch.isChecked(), price);
        }
    }


    /**
     * Handles change in the deal cancellation check box.
     */
    private CompoundButton.OnCheckedChangeListener dealCancellationSwitchObserver = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // The price is hidden while deal cancellation is off.
            dealCancellationPriceTV.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            dealCancellationImageView.setImageResource(isChecked ? R.drawable.ic_dc_on : R.drawable.ic_dc_off);
            notifyObserversAboutStateChange();
            AnalyticsManager.getInstance().sendEvent(AnalyticsKeys.openDayTrading.OPEN_DAY_TRADING, AnalyticsKeys.openDayTrading.DEAL_CANCELLATION, isChecked ? AnalyticsKeys.openDayTrading.ON : AnalyticsKeys.openDayTrading.OFF);
        }
    };

    /**
     * Destroys the deal cancellation unit.
     */
    public void destroy() {
        // After this, price updates still update the text but notify no one, and switch changes no
        // longer reach this component.
        observables.clear();
        dealCancellationSwitchObserver = null;
        dealCancellationSwitch.setOnCheckedChangeListener(null);
    }

    @Override
    public void onTradeAmountChanged(double tradeAmountValue) {
        // The amount is cached first so the new subscription carries it.
        cachedTradeAmount = tradeAmountValue;
        subscribeForDealCancellationChanges();
    }

}
