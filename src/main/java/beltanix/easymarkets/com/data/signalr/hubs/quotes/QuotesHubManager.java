/*
 * Binds handlers for pushed mid-rate and daily-variable updates on the quotes hub and sends
 * subscribe, unsubscribe and snapshot requests for currency pairs. Each request is recorded in a
 * registration tracker on a background thread and sent in chunks of at most 20 pairs. Replies are
 * routed by the current screen: on the modify-trade screen mid-rates go to PositionsManager, and
 * elsewhere data goes to TradingDataManager. initStartMethods binds the handlers and then
 * subscribes to the initial pairs.
 */
package beltanix.easymarkets.com.data.signalr.hubs.quotes;

import com.github.signalr4j.client.hubs.HubProxy;
import com.github.signalr4j.client.hubs.SubscriptionHandler2;
import com.google.gson.internal.LinkedTreeMap;

import beltanix.easymarkets.com.application.ICurrentScreenChecker;
import beltanix.easymarkets.com.baseclasses.enums.MethodName;
import beltanix.easymarkets.com.data.datamanagers.PositionsManager;
import beltanix.easymarkets.com.data.datamanagers.TradingDataManager;
import beltanix.easymarkets.com.data.helpercasses.SignalRHelper;
import beltanix.easymarkets.com.data.helpercasses.TradingDataListsHelper;
import beltanix.easymarkets.com.data.signalr.hubs.IHub;

public class QuotesHubManager implements IHub {

    private static final String HUB_NAME = "QuotesHub";
    /**
     * Upper bound on the number of pairs in one hub invocation; invokeMethod splits larger
     * requests.
     */
    private static final int CURRENCY_PAIRS_CHUNK_SIZE = 20;
    protected HubProxy mHub;

    private TradingDataManager mTradingDataManager;
    private PositionsManager mPositionsManager;
    private QuotesHubParser mQuotesHubParser;

    private ICurrentScreenChecker mCurrentScreenChecker;

    /**
     * Default pair list used whenever a request is made with null pairs; it starts empty and is
     * replaced only through setCurrencyPairs.
     */
    private String[] mCurrencyPairs = new String[0];
    //Keep track on currencys we subscribed to.
    private String[] mCurrencyPairsRegistrationTracker = new String[0];

    private boolean quotesHubManagerRestarting = false;

    public QuotesHubManager(HubProxy mHub, QuotesHubParser parser, TradingDataManager tradingDataManager, PositionsManager positionsManager, ICurrentScreenChecker checker) {
        this.mHub = mHub;
        mQuotesHubParser = parser;
        mTradingDataManager = tradingDataManager;
        mPositionsManager = positionsManager;
        mCurrentScreenChecker = checker;
    }


    public void onDailyVariableUpdate() {
        if (mHub != null) {
            SubscriptionHandler2<String, LinkedTreeMap> onDailyVariableHandler = (currencyPair, dailyVariables) -> mTradingDataManager.onDailyVariableUpdate(currencyPair, dailyVariables);

            // Removing the existing subscription first keeps a single handler bound when this runs
            // again, as it does from reSubscribe.
            mHub.removeSubscription(MethodName.ON_DAILY_VARIABLE_UPDATE.methodName);
            mHub.on(MethodName.ON_DAILY_VARIABLE_UPDATE.methodName, onDailyVariableHandler, String.class, LinkedTreeMap.class);
        }
    }

    public void onMidRateUpdate() {
        if (mHub != null) {
            SubscriptionHandler2<String, Double> onMidRateUpdateHandler = (currencyPair, midRate) -> {
                // The screen is checked as each update arrives: a mid-rate goes to
                // PositionsManager only while the modify-trade screen is showing, and to
                // TradingDataManager otherwise.
                if (!mCurrentScreenChecker.isInModifyTradeScreen())
                    mTradingDataManager.onMidRateUpdate(currencyPair, midRate);
                else mPositionsManager.onModifyScreenMidRateUpdate(midRate, currencyPair);
            };
            // Same remove-then-bind step as for daily variables, so that repeated calls do not
            // stack handlers.
            mHub.removeSubscription(MethodName.ON_MID_RATE_UPDATE.methodName);
            mHub.on(MethodName.ON_MID_RATE_UPDATE.methodName, onMidRateUpdateHandler, String.class, Double.class);
        }
    }

    public void invokeSubscribeWithSnapshot() {
        invokeMethod(MethodName.SUBSCRIBE_WITH_SNAPSHOT, null);
    }

    public void invokeSubscribeWithSnapshot(String[] currencyPairsRequested) {
        invokeMethod(MethodName.SUBSCRIBE_WITH_SNAPSHOT, currencyPairsRequested);
    }

    public void invokeUnSubscribe() {
        invokeMethod(MethodName.UNSUBSCRIBE, null);
    }

    public void invokeUnSubscribe(String[] currencyPairsRequested) {
        invokeMethod(MethodName.UNSUBSCRIBE, currencyPairsRequested);
    }

    public void invokeGetSnapshot() {
        invokeMethod(MethodName.GET_SNAPSHOT, null);
    }

    /**
     * The request is recorded in the tracker before the hub check, so the tracker changes even
     * when mHub is null. An empty array is not replaced by the default list and is sent as an
     * empty request.
     */
    private void invokeMethod(final MethodName methodName, String[] currencyPairsRequested) {
        if (currencyPairsRequested == null) {
            currencyPairsRequested = mCurrencyPairs;
        }
        final String[] finalCurrencyPairsRequested = currencyPairsRequested;
        // The outer one-element array makes the varargs invoke receive the whole pair list as a
        // single argument instead of one argument per pair.
        String subscribing_currencys[][] = new String[1][1];
        subscribing_currencys[0] = finalCurrencyPairsRequested;

        //keep track here
        keepTrackOnCurrencysSubscribed(methodName, finalCurrencyPairsRequested);

        if (mHub != null && methodName != null) {
            String pairs_devided[][];

            /*
             * Divide the currency pairs request into chuncks instead of a large ammount of new pairs
             */
            if (currencyPairsRequested.length > CURRENCY_PAIRS_CHUNK_SIZE) {
                // Worked example: 45 pairs give chunck_num 2 and last_chunck_size 5, so the loop
                // runs three times, with sizes 20, 20 and 5. For 40 pairs the remainder is 0 and
                // only two full chunks are sent.
                int chunck_num = currencyPairsRequested.length / CURRENCY_PAIRS_CHUNK_SIZE;

                int last_chunck_size = currencyPairsRequested.length % CURRENCY_PAIRS_CHUNK_SIZE;
                int chunck_size = 0;
                int index = 0;

                //Divide the request into requests of 20 currency pairs
                for (int i = 1; i <= chunck_num + (last_chunck_size > 0 ? 1 : 0); i++) {
                    if (i == chunck_num + 1) {
                        chunck_size = last_chunck_size;
                    } else {
                        chunck_size = CURRENCY_PAIRS_CHUNK_SIZE;
                    }

                    pairs_devided = new String[1][chunck_size];

                    for (int j = 0; j < chunck_size; j++) {
                        if (index < currencyPairsRequested.length) {
                            pairs_devided[0][j] = currencyPairsRequested[index];
                        }
                        index++;
                    }

                    // Each chunk is a separate hub call, and each reply is routed on its own by
                    // the same screen check as the single-call path.
                    mHub.invoke(LinkedTreeMap.class, methodName.methodName, pairs_devided).done(data -> {
                        // On the modify-trade screen only replies that the parser accepts as
                        // mid-rate updates are used, and other replies are dropped.
                        if (mCurrentScreenChecker.isInModifyTradeScreen()) {
                            if (mQuotesHubParser.shouldParseMidRateUpdate(data)) {
                                MidRateUpdate midRateUpdate = mQuotesHubParser.parseMidRateUpdate(data);
                                mPositionsManager.onModifyScreenMidRateUpdate(midRateUpdate.getMidRate(), midRateUpdate.getCurrencyPair());
                            }
                        } else {
                            mTradingDataManager.onHubProxyInvokeReceived(methodName, data);
                        }
                    });
                }
            }

            /*
             * If dont need to be divided into chuncks
             */
            else {
                mHub.invoke(LinkedTreeMap.class, methodName.methodName, subscribing_currencys).done(data -> {
                    if (mCurrentScreenChecker.isInModifyTradeScreen()) {
                        if (mQuotesHubParser.shouldParseMidRateUpdate(data)) {
                            MidRateUpdate midRateUpdate = mQuotesHubParser.parseMidRateUpdate(data);
                            mPositionsManager.onModifyScreenMidRateUpdate(midRateUpdate.getMidRate(), midRateUpdate.getCurrencyPair());
                        }
                    } else {
                        mTradingDataManager.onHubProxyInvokeReceived(methodName, data);
                    }
                });
            }
        }
    }

    /**
     * Updates, on a background thread, the record of the currency pairs currently subscribed to.
     *
     * @param methodName          what method we invoked - SUBSCRIBE/UNSUBSCRIBE
     * @param currencyPairRequest the currencys we subscribed/unsubscribed to
     */
    private void keepTrackOnCurrencysSubscribed(final MethodName methodName, final String[] currencyPairRequest) {
        //run in a thread
        Thread takeTask = new Thread(() -> {
            // The tracker is left unchanged only when the modify-trade screen and the trading
            // ticket are both active.
            if (!mCurrentScreenChecker.isInModifyTradeScreen() || !mTradingDataManager.isInTradingTicket()) {
                // Each request starts its own thread, so locking on the manager keeps concurrent
                // replacements of the tracker array from overwriting one another.
                synchronized (QuotesHubManager.this) {
                    // methodName can be SUBSCRIBE && SUBSCRIBE_WITH_SNAPHSOT
                    if (methodName == MethodName.SUBSCRIBE_WITH_SNAPSHOT || methodName == MethodName.SUBSCRIBE) {
                        // Subscriptions pass the tracker and the request to concatArrays, and
                        // unsubscriptions pass them to getFilteredArray. GET_SNAPSHOT matches
                        // neither branch and leaves the tracker as it is.
                        mCurrencyPairsRegistrationTracker = TradingDataListsHelper.concatArrays(mCurrencyPairsRegistrationTracker, currencyPairRequest);
                    } else if (methodName == MethodName.UNSUBSCRIBE) {
                        mCurrencyPairsRegistrationTracker = SignalRHelper.INSTANCE.getFilteredArray(mCurrencyPairsRegistrationTracker, currencyPairRequest);
                    }
                }
            }
        });
        takeTask.start();
    }

    public String[] getCurrencyPairs() {
        return mCurrencyPairs;
    }

    public void setCurrencyPairs(String[] currencyPairs) {
        this.mCurrencyPairs = currencyPairs;
    }

    /**
     * Returns the current array reference; because updates run on a separate thread, a request
     * that was just made may not be reflected yet.
     */
    public String[] getCurrencyPairsRegistrationTracker() {
        return mCurrencyPairsRegistrationTracker;
    }

    @Override
    public void reSubscribe() {
        invokeSubscribeWithSnapshot();
        onMidRateUpdate();
        onDailyVariableUpdate();
    }

    @Override
    public void initStartMethods() {
        // The handlers are bound before the first subscribe request is sent, so updates pushed
        // after it have a handler. The initial pairs are not stored in mCurrencyPairs.
        onMidRateUpdate();
        onDailyVariableUpdate();
        invokeSubscribeWithSnapshot(mTradingDataManager.getInitialPairsToSubscribeTo());
    }

    @Override
    public void unSubscribe() {
        // Unsubscribes every key of the total data collection. An empty collection gives an empty
        // array, which is sent as it is instead of being replaced by mCurrencyPairs.
        invokeUnSubscribe(mTradingDataManager.getTotalDataCollection().keySet().toArray(new String[mTradingDataManager.getTotalDataCollection().keySet().size()]));
    }
}
