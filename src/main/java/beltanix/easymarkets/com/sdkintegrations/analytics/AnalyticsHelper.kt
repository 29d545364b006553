/*
 * Turns UI positions, view ids and listener callbacks into screen-name and event calls on
 * AnalyticsManager. The object holds no fields. The only state it touches is one SharedPreferences
 * flag that limits the first-deposit AppsFlyer event to one send. Most index-based methods ignore
 * positions they don't map, but sendTradingTicketScreenName sends an empty name for them instead.
 * The handlers that take a view install a listener, which replaces any listener of the same kind
 * already on that view.
 */
package beltanix.easymarkets.com.sdkintegrations.analytics

import android.widget.CheckBox
import android.widget.EditText
import beltanix.easymarkets.com.R
import beltanix.easymarkets.com.application.EasyMarketsApplication
import beltanix.easymarkets.com.baseclasses.models.TradingData
import beltanix.easymarkets.com.data.datamanagers.SharedPreferencesManager
import beltanix.easymarkets.com.data.datamanagers.TradingDataManager
import beltanix.easymarkets.com.data.datamanagers.UserManager
import beltanix.easymarkets.com.newarch.tradingticket.observables.CurrentTradingTicketObservable

object AnalyticsHelper {

      /**
       * This is the three-tab positions layout: 0 is open, 1 is pending and 2 is closed. Any other
       * index sends nothing.
       */
      private fun handlePositionsCurrentVisibleFragment(positionCurrentVisibleFragment: Int) {
            when(positionCurrentVisibleFragment) {
                  0 -> AnalyticsManager.getInstance().sendScreenName(AnalyticsKeys.GeneralScreens.OPEN_POSITIONS)
                  1 -> AnalyticsManager.getInstance().sendScreenName(AnalyticsKeys.GeneralScreens.PENDING_POSITIONS)
                  2 -> AnalyticsManager.getInstance().sendScreenName(AnalyticsKeys.GeneralScreens.CLOSED_POSITIONS)
            }
      }

      /**
       * Search takes priority over login state. Otherwise the name is MARKET_EXPLORER, a space,
       * and then DEMO, LOGGED or NOT_LOGGED, in that order of checks.
       */
      private fun handleMarketsCurrentVisibleScreen() {
            val stringBuilder = StringBuilder()
            if(TradingDataManager.getInstance().isInSearch()){
                  stringBuilder.append(AnalyticsKeys.GeneralScreens.SEARCH)
            } else if(UserManager.getInstance().isLoggedIn){
                  if(UserManager.getInstance().isDemoUser){
                        stringBuilder.append(AnalyticsKeys.MarketExplorer.MARKET_EXPLORER).append(" ")
                              .append(AnalyticsKeys.MarketExplorer.DEMO)
                  }
                  else{
                        stringBuilder.append(AnalyticsKeys.MarketExplorer.MARKET_EXPLORER).append(" ")
                              .append(AnalyticsKeys.MarketExplorer.LOGGED)
                  }
            } else {
                  stringBuilder.append(AnalyticsKeys.MarketExplorer.MARKET_EXPLORER).append(" ")
                        .append(AnalyticsKeys.MarketExplorer.NOT_LOGGED)
            }
            AnalyticsManager.getInstance().sendScreenName(stringBuilder.toString())
      }

      /**
       * Upper tabs 0 to 4 map to forex, crypto, commodities, indices and metals. A position
       * outside that range logs no event.
       */
      fun mainFragmentTopBarNavigationAnalyticsHelper(position : Int){
            when(position) {
                  0 -> AnalyticsManager.getInstance().sendEvent(AnalyticsKeys.MarketExplorer.MARKET_EXPLORER, AnalyticsKeys.MarketExplorer.UPPER_TABS, AnalyticsKeys.MarketExplorer.FOREX)
                  1 -> AnalyticsManager.getInstance().sendEvent(AnalyticsKeys.MarketExplorer.MARKET_EXPLORER, AnalyticsKeys.MarketExplorer.UPPER_TABS, AnalyticsKeys.MarketExplorer.CRYPTO)
                  2 -> AnalyticsManager.getInstance().sendEvent(AnalyticsKeys.MarketExplorer.MARKET_EXPLORER, AnalyticsKeys.MarketExplorer.UPPER_TABS, AnalyticsKeys.MarketExplorer.COMMODITIES)
                  3 -> AnalyticsManager.getInstance().sendEvent(AnalyticsKeys.MarketExplorer.MARKET_EXPLORER, AnalyticsKeys.MarketExplorer.UPPER_TABS, AnalyticsKeys.MarketExplorer.INDICES)
                  4 -> AnalyticsManager.getInstance().sendEvent(AnalyticsKeys.MarketExplorer.MARKET_EXPLORER, AnalyticsKeys.MarketExplorer.UPPER_TABS, AnalyticsKeys.MarketExplorer.METALS)
            }
      }


      @JvmStatic
      fun handleMainActivityBottomTabsScreens(currentBottomTabId: Int, positionCurrentVisibleFragment: Int) {
            when (currentBottomTabId) {
                  R.id.RelTrade -> handleMarketsCurrentVisibleScreen()
                  R.id.relPosition -> handlePositionsCurrentVisibleFragment(positionCurrentVisibleFragment)
                  R.id.relMyAccount -> AnalyticsManager.getInstance().sendScreenName(AnalyticsKeys.MyAccount.MY_ACCOUNT)
            }
      }

      fun autoLoginCheckBoxAnalyticsHandler(checkBox: CheckBox){
            // CompoundButton calls this listener on programmatic setChecked changes as well as
            // user taps, so both are reported.
            checkBox.setOnCheckedChangeListener  { _, isChecked ->
                  AnalyticsManager.getInstance().sendEvent(AnalyticsKeys.Login.LOGIN, AnalyticsKeys.Login.REMEMBER_ME, if(isChecked)AnalyticsKeys.Login.ON else AnalyticsKeys.Login.OFF)
            }
      }

      @JvmStatic
      fun stoplossEditTextFocusHandler(editText: EditText) {
            // Only gaining focus sends an event. The stop-loss field reports under CHANGE_MARGIN.
            editText.setOnFocusChangeListener { _, hasFocus ->
                  if(hasFocus) {
                        AnalyticsManager.getInstance().sendEvent(AnalyticsKeys.ModifyTrade.MODIFY_TRADE, AnalyticsKeys.ModifyTrade.CHANGE_MARGIN, AnalyticsKeys.ModifyTrade.TEXT_FIELD)
                  }
            }
      }

      @JvmStatic
      fun takeProfitEditTextFocusHandler(editText: EditText) {
            // Only gaining focus sends an event, reported under CHANGE_PROFIT.
            editText.setOnFocusChangeListener { _, hasFocus ->
                  if(hasFocus)
                  {
                        AnalyticsManager.getInstance().sendEvent(AnalyticsKeys.ModifyTrade.MODIFY_TRADE, AnalyticsKeys.ModifyTrade.CHANGE_PROFIT, AnalyticsKeys.ModifyTrade.TEXT_FIELD)
                  }
            }
      }

      fun payoutEditTextFocusHandler(editText: EditText) {
            // This sends exactly the same category, action and label as the stop-loss handler, so
            // the two can't be told apart in the reports.
            editText.setOnFocusChangeListener { _, hasFocus ->
                  if(hasFocus)
                  {
                        AnalyticsManager.getInstance().sendEvent(AnalyticsKeys.ModifyTrade.MODIFY_TRADE, AnalyticsKeys.ModifyTrade.CHANGE_MARGIN, AnalyticsKeys.ModifyTrade.TEXT_FIELD)
                  }
            }
      }

      /**
       * This is the four-tab layout, with easy trade at 0. Open, pending and closed sit one index
       * higher here than in handlePositionsCurrentVisibleFragment.
       */
      fun sendOpenTradesTopBarScreenAnalytics(position: Int) {
            when(position) {
                  0 -> AnalyticsManager.getInstance().sendScreenName(AnalyticsKeys.GeneralScreens.EASY_TRADE_POSITIONS)
                  1 -> AnalyticsManager.getInstance().sendScreenName(AnalyticsKeys.GeneralScreens.OPEN_POSITIONS)
                  2 -> AnalyticsManager.getInstance().sendScreenName(AnalyticsKeys.GeneralScreens.PENDING_POSITIONS)
                  3 -> AnalyticsManager.getInstance().sendScreenName(AnalyticsKeys.GeneralScreens.CLOSED_POSITIONS)
            }
      }

      fun addOrRemoveFavoritesHelper(tradingData: TradingData){
            // The flag is read as it stands when this is called. True reports ADD_FAVORITES and
            // false reports REMOVE_FAVORITES. The label is the pair built from the base and
            // non-base currency through the pair_with_slash string.
            if(tradingData.isPersonal) {
                  AnalyticsManager.getInstance().sendEvent(AnalyticsKeys.MarketExplorer.MARKET_EXPLORER, AnalyticsKeys.MarketExplorer.ADD_FAVORITES, EasyMarketsApplication.getInstance().getString(R.string.pair_with_slash,tradingData.baseCurrency,tradingData.nonBaseCurrency))
            }else {
                  AnalyticsManager.getInstance().sendEvent(AnalyticsKeys.MarketExplorer.MARKET_EXPLORER, AnalyticsKeys.MarketExplorer.REMOVE_FAVORITES, EasyMarketsApplication.getInstance().getString(R.string.pair_with_slash,tradingData.baseCurrency,tradingData.nonBaseCurrency))
            }
      }

      fun genericTradingTicketEventHandler(currentTradingTicket: CurrentTradingTicketObservable.type, action: String?, label: String?){
            // The ticket type picks the event category and passes action and label through
            // unchanged. ticketVo sends nothing.
            when(currentTradingTicket){
                  CurrentTradingTicketObservable.type.ticketEasyTrade -> AnalyticsManager.getInstance().sendEvent(AnalyticsKeys.EasyTrade.OPEN_EASY_TRADE, action, label)
                  CurrentTradingTicketObservable.type.ticketDayTrade -> AnalyticsManager.getInstance().sendEvent(AnalyticsKeys.openDayTrading.OPEN_DAY_TRADING, action, label)
                  CurrentTradingTicketObservable.type.ticketPendingTrade -> AnalyticsManager.getInstance().sendEvent(AnalyticsKeys.openPendingOrder.OPEN_PENDING_ORDER, action, label)
                  CurrentTradingTicketObservable.type.ticketVo -> {}
            }
      }

      fun bottomButtonsAnalyticsHandler(currentFragmentId: Int, name: String?) {
            // This uses the two-argument sendEvent, so name goes in as the action with no label.
            // The order here is 0 easy, 1 day, 2 pending, which differs from
            // sendTradingTicketScreenName.
            when(currentFragmentId){
                  0 -> AnalyticsManager.getInstance().sendEvent(AnalyticsKeys.EasyTrade.OPEN_EASY_TRADE, name)
                  1 -> AnalyticsManager.getInstance().sendEvent(AnalyticsKeys.openDayTrading.OPEN_DAY_TRADING, name)
                  2 -> AnalyticsManager.getInstance().sendEvent(AnalyticsKeys.openPendingOrder.OPEN_PENDING_ORDER, name)
            }
      }

      // Sends the first deposit event to AppsFlyer only once
      @JvmStatic
      val isFirstDepositAnalytics: Unit
            get() {
                  // The getter runs this check on every read of the property. The flag is written
                  // before the send call, and because it sits in SharedPreferences it survives
                  // restarts. After that, later reads never send again, even if that call throws.
                  if(!SharedPreferencesManager.getInstance().getBoolean("first_deposit_for_appsflyer_event",false)){
                        SharedPreferencesManager.getInstance().setBoolean("first_deposit_for_appsflyer_event",true)
                        AnalyticsManager.getInstance().sendAppsFlyerEvent(AnalyticsKeys.AppsFlyerKeys.FIRST_DEPOSIT)
                  }
            }

      fun sendRegistrationEvent() {
            // Nothing here limits this to one send, so every call fires a registration event.
            AnalyticsManager.getInstance().sendAppsFlyerEvent(AnalyticsKeys.AppsFlyerKeys.REGISTRATION)
      }

      fun sendTradingTicketScreenName(screenPosition: Int){
            // This maps 0 to day trade, 1 to easy trade and 2 to vanilla option.
            val screenName : String = when(screenPosition) {
                  0 -> AnalyticsKeys.openDayTrading.DAY_TRADE
                  1 -> AnalyticsKeys.EasyTrade.EASY_TRADE
                  2 -> AnalyticsKeys.VanillaOption.VANILLA_OPTION
                  else -> ""
            }
            // An index outside 0 to 2 still sends a screen name, and that name is the empty
            // string.
            AnalyticsManager.getInstance().sendScreenName(screenName)
      }
}
