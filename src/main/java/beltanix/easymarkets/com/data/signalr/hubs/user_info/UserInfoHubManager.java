/*
 * Connects a SignalR hub proxy to the user's data by registering handlers for balance, spread and
 * user-info events and by requesting the current spreads once at start. initStartMethods is the
 * entry point. reSubscribe re-registers only the user-info and spread handlers, and updateData
 * hands balance registration to UserManager.updateOnBackgroundReturn. Incoming LinkedTreeMap
 * payloads are decoded by UserInfoHubParser, and the results are pushed into UserManager and
 * TradingDataManager. Each registration removes the previous subscription for its event first, so
 * repeated calls replace handlers instead of adding more.
 */
package beltanix.easymarkets.com.data.signalr.hubs.user_info;

import android.os.Handler;
import android.os.Looper;

import com.github.signalr4j.client.hubs.HubProxy;
import com.github.signalr4j.client.hubs.SubscriptionHandler1;
import com.github.signalr4j.client.hubs.SubscriptionHandler2;
import com.google.gson.internal.LinkedTreeMap;

import beltanix.easymarkets.com.baseclasses.enums.MethodName;
import beltanix.easymarkets.com.baseclasses.enums.TradeType;
import beltanix.easymarkets.com.data.datamanagers.TradingDataManager;
import beltanix.easymarkets.com.data.datamanagers.UserManager;
import beltanix.easymarkets.com.data.helpercasses.TradingDataListsHelper;
import beltanix.easymarkets.com.data.signalr.hubs.IDataUpdaterHub;
import beltanix.easymarkets.com.data.signalr.hubs.IHub;

import java.util.ArrayList;
import java.util.List;

public class UserInfoHubManager implements IHub, IDataUpdaterHub {

    private static final String TAG = "UserInfoHubManager";

    /**
     * Hub proxy through which every subscription and invocation in this class goes.
     */
    private final HubProxy mHub;
    private final UserInfoHubParser mUserInfoHubParser;

    private final UserManager mUserManager;
    private final TradingDataManager mTradingDataManager;

    public UserInfoHubManager(HubProxy hub, UserInfoHubParser userInfoHubParser, UserManager userManager, TradingDataManager tradingDataManager){
        mHub = hub;
        mUserInfoHubParser = userInfoHubParser;
        mUserManager = userManager;
        mTradingDataManager = tradingDataManager;
    }

    /**
     * Triggers when there are changes for the user balance
     */
    private void onUserBalanceUpdates(){
        // The parsed UserBalance goes to the balance-and-bonus manager. For leverage users,
        // parsing also updates UserManager's equity figures.
        SubscriptionHandler1<LinkedTreeMap> onUserBalanceChangeHandler = new SubscriptionHandler1<LinkedTreeMap>() {
            @Override
            public void run(final LinkedTreeMap linkedTreeMap) {
                UserBalance userBalance = mUserInfoHubParser.parseUserBalanceUpdate(linkedTreeMap);

                mUserManager.getBalanceAndBonusManager().onBalanceStatusUpdated(userBalance);
            }
        };
        mHub.removeSubscription(MethodName.ON_BALANCE_CHANGE.methodName);
        mHub.on(MethodName.ON_BALANCE_CHANGE.methodName, onUserBalanceChangeHandler, LinkedTreeMap.class);
    }

    /**
     * Performs the get for the pair spreads and passes them to the trading data manager
     * @param currencyPairs - string array that has all the pairs
     */
    private void invokeGetUserSpreads(String[][] currencyPairs){
        // GSL users get GSL spreads and all other users get the standard spreads. In both cases
        // the result map is passed to the matching TradingDataManager setter when the call
        // completes.
        if(UserManager.getInstance().isGSLRequired()){
            mHub.invoke(LinkedTreeMap.class, MethodName.GET_GSL_SPREADS.methodName, currencyPairs).done(mTradingDataManager::setGSLSpreadsInTradingDataLists);
        } else {
            mHub.invoke(LinkedTreeMap.class, MethodName.GET_SPREADS.methodName, currencyPairs).done(mTradingDataManager::setSpreadsInTradingDataLists);
        }
    }

    /**
     * Triggers when there are changes for the user spreads
     */
    private void onUserSpreads() {
        // Spread events carry a product type, and only day-trade events are applied. A first
        // argument equal to TradeType.DAY_TRADE.productType updates the lists; any other value
        // does nothing.
        SubscriptionHandler2<Integer, LinkedTreeMap> onUserSpreadsHandler = (tradeIdIntValue, linkedTreeMap) -> {
            if (tradeIdIntValue.intValue() == TradeType.DAY_TRADE.productType) {
                onUserSpreadsReceived(linkedTreeMap);
            }
        };

        mHub.removeSubscription(MethodName.ON_SPREADS_CHANGE.methodName);
        mHub.on(MethodName.ON_SPREADS_CHANGE.methodName, onUserSpreadsHandler, Integer.class, LinkedTreeMap.class);
    }

    /**
     * Handles user spreads response
     * @param linkedTreeMap contains user spreads data
     */
    private void onUserSpreadsReceived(LinkedTreeMap linkedTreeMap) {
        // set the spreads to trading data lists
        mTradingDataManager.setSpreadsInTradingDataLists(linkedTreeMap);

        // The Handler on the main looper runs updateList on the main thread, whichever thread
        // delivered the hub event. With no listener set, the spreads are still stored.
        if (null != mTradingDataManager.updateListListener) {
            new Handler(Looper.getMainLooper()).post(() -> mTradingDataManager.updateListListener.updateList());
        }
    }

    /**
     * Triggers and delegates when user info change
     */
    private void onUserInfoChange(){
        SubscriptionHandler1<LinkedTreeMap> onUserInfoChangedHandler = new SubscriptionHandler1<LinkedTreeMap>() {
            @Override
            public void run(final LinkedTreeMap linkedTreeMap) {
                // The three handlers are independent, and each acts only if its key is in the
                // payload. A message carrying only isActive therefore changes just the active
                // state.
                handleUncompletedActions(linkedTreeMap);

                handleUserActiveState(linkedTreeMap);

                handleSuitabilityTest(linkedTreeMap);
            }
        };

        mHub.removeSubscription(MethodName.ON_USER_INFO_CHANGED.methodName);
        mHub.on(MethodName.ON_USER_INFO_CHANGED.methodName, onUserInfoChangedHandler, LinkedTreeMap.class);
    }

    /**
     * Handle uncompleted actions from the onUserInfoChanged
     * @param linkedTreeMap - the LinkedTreeMap which contains the data
     */
    private void handleUncompletedActions(LinkedTreeMap linkedTreeMap){
        if(mUserInfoHubParser.isUncompletedActions(linkedTreeMap)) {
            List<Integer> uncompletedActions = mUserInfoHubParser.parseUncompletedActions(linkedTreeMap);
            mUserManager.getUserActionsHandler().updateUserActions(uncompletedActions);
        }
    }

    /**
     * Handle user active state from the onUserInfoChanged
     * @param linkedTreeMap - the LinkedTreeMap which contains the data
     */
    private void handleUserActiveState(LinkedTreeMap linkedTreeMap){
        if(mUserInfoHubParser.shouldParseActiveState(linkedTreeMap)) {
            boolean activeState = mUserInfoHubParser.parseActiveState(linkedTreeMap);

            mUserManager.setActive(activeState);
        }
    }

    /**
     * Handle suitability test state from the onUserInfoChanged
     * @param linkedTreeMap - the LinkedTreeMap which contains the data
     */
    private void handleSuitabilityTest(LinkedTreeMap linkedTreeMap){
        if(mUserInfoHubParser.shouldParseSuitabilityTest(linkedTreeMap)) {
            boolean suitabilityTestState = mUserInfoHubParser.parseSuitabilityTestState(linkedTreeMap);
            // The flag is inverted: a passed test (true) hides the suitability test, and a failed
            // one (false) asks for it to be shown.
            mUserManager.setShouldDisplaySuitabilityTest(!suitabilityTestState);
        }
    }

    @Override
    public void reSubscribe() {
        // Only the user-info and spread handlers are re-registered here; the balance handler from
        // initStartMethods is left as it is.
        if(mUserManager.isLoggedIn()){
            onUserInfoChange();
            onUserSpreads();
        }
    }

    @Override
    public void unSubscribe() {
        //Empty because there is no functionality
    }

    @Override
    public void initStartMethods() {
        // The balance handler is registered whether or not the user is logged in.
        onUserBalanceUpdates();

        if (mUserManager.isLoggedIn()) {
            onUserInfoChange();
            onUserSpreads();

            // The pairs are wrapped in an outer array because invoke takes varargs. A String[][]
            // is used as the argument array itself, so the hub receives the pair list as one
            // argument.
            String[][] currentCurrencyPairs = new String[][]{TradingDataListsHelper.getCurrentCurrencyPairsByList(
                    new ArrayList<>(TradingDataManager.getInstance().getTotalDataCollection().values()))};
            invokeGetUserSpreads(currentCurrencyPairs);
        }
    }

    @Override
    public void updateData() {
        if (mUserManager.isLoggedIn()) {
            // The balance registration is handed to UserManager.updateOnBackgroundReturn as a
            // callback rather than called directly.
            mUserManager.updateOnBackgroundReturn(this::onUserBalanceUpdates);
        }
    }
}
