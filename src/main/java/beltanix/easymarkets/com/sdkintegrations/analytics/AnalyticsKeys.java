/*
 * Holds the string constants used as Firebase event categories, actions and labels, as AppsFlyer
 * event names and as metric event names, grouped in nested classes by screen or flow. Callers pass
 * them to AnalyticsManager; for example, WalletHandler sends MyAccount.MY_ACCOUNT, DEPOSIT and
 * TRADING_TICKET as category, action and label. Each metric group at the end pairs final constants
 * with a @StringDef annotation that restricts AnalyticsManager's metric parameters. Several groups
 * reuse the same strings, such as minus or close, so an action can only be told apart together
 * with its category.
 */
package beltanix.easymarkets.com.sdkintegrations.analytics;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class AnalyticsKeys {

    /**
     * Event names for sendAppsFlyerEvent; unlike most other keys, these contain spaces.
     * checkForFirstTradeEvent sends FIRST_TRADE_REAL_USER and FIRST_TRADE_DEMO_USER, each at most
     * once per stored preference flag.
     */
    public static class AppsFlyerKeys {

        public static String REGISTRATION = "registration";
        public static String FIRST_DEPOSIT = "first deposit";
        public static String FIRST_TRADE_REAL_USER = "first trade live";
        public static String FIRST_TRADE_DEMO_USER = "first trade demo";
        public static String USER_ID_UPLOADED = "user id uploaded";
    }

    public static class Welcome{

        public static String WELCOME_SCREEN = "welcome_screen";
        public static String SKIP = "skip";
    }

    /**
     * SEARCH here has the same value, Search, as MarketExplorer.SEARCH, so events using either
     * produce identical strings.
     */
    public static class GeneralScreens{

        public static String SEARCH = "Search";
        public static String MISSING_FIELDS = "Missing_fields";
        public static String MODIFY = "Modify";
        public static String MODIFY_RECEIPT = "Modify_receipt";
        public static String OPEN_DEAL_RECEIPT = "Open_deal_receipt";
        public static String CLOSED_RECEIPT = "Closed_receipt";
        public static String OPEN_POSITIONS = "Open_positions";
        public static String CLOSED_POSITIONS = "Closed_positions";
        public static String PENDING_POSITIONS = "Pending_positions";
        public static String EASY_TRADE_POSITIONS = "Easy_trade";
    }

    public static class MobileVerification{

        public static String MOBILE_VERIFICATION = "Mobile_verification";
    }

    public static class SignUp{

        public static String SIGNUP = "Sign_Up";
        public static String CLICKED_SIGN_UP = "clicked_sign_up";
    }

    /**
     * ON and OFF have the same values as the ON and OFF fields in openPendingOrder and
     * openDayTrading.
     */
    public static class Login {

        public static String LOGIN = "Login";
        public static String REMEMBER_ME = "Remember_me";
        public static String ON = "on";
        public static String OFF = "off";
        public static String FORGOT_PASSWORD = "Forgot_password";
    }

    public static class Push {

        public static String PUSH = "Push";
        public static String OPEN_PUSH = "Open_push";
    }

    /**
     * Values for the market explorer flow. MY_ACCOUNT equals MyAccount.MY_ACCOUNT (My_account), so
     * events tagged from either class share one value.
     */
    public static class MarketExplorer {

        public static String SEARCH = "Search";
        public static String ADD_FAVORITES = "Add_favorites";
        public static String REMOVE_FAVORITES = "Remove_favorites";
        public static String OPEN_PAIR = "Open_Pair";
        public static String UPPER_TABS = "Upper_tabs";
        public static String BOTTOM_TABS = "Bottom_tabs";
        public static String CRYPTO = "Cryptos";
        public static String COMMODITIES = "Commodities";
        public static String FOREX = "Forex";
        public static String INDICES = "Indices";
        public static String METALS = "Metals";
        public static String LOGGED = "Logged";
        public static String NOT_LOGGED = "Not_logged";
        public static String DEMO = "demo";
        public static String TRADE = "Trade";
        public static String POSITIONS = "Positions";
        public static String MARKET_EXPLORER = "Market_explorer";
        public static String MY_ACCOUNT = "My_account";
    }

    /**
     * Used for account actions: ActivityUploadDocuments.open sends MY_ACCOUNT with
     * UPLOAD_DOCUMENTS, and WalletHandler.handleDeposit sends MY_ACCOUNT, DEPOSIT and
     * TRADING_TICKET. The values mix capitalised and lowercase forms and are sent exactly as
     * written.
     */
    public static class MyAccount{

        public static String MY_ACCOUNT = "My_account";
        public static String CHECK_UPDATES = "check_updates";
        public static String NOTIFICATIONS = "notifications";
        public static String APP_INFO = "app_info";
        public static String SECURITY_SETTINGS = "security_settings";
        public static String ACCOUNT_SETTINGS = "account_settings";
        public static String LOGOUT = "Logout";
        public static String CONTACT_US = "contact_us";
        public static String REFER_A_FRIEND = "refer_a_friend";
        public static String DEPOSIT = "Deposit";
        public static String WITHRAWAL = "withdrawal";
        public static String UPLOAD_DOCUMENTS = "Upload_documents";
        public static String TRANSACTION_REPORT = "Transaction_report";
        public static String TRADING_TICKET = "trading_ticket";
        public static String GET_MT4 = "get_mt4_app";
        public static String GET_MT5 = "get_mt5_app";
        public static String INTERNAL_TRANSFERS = "internal_transfers";
    }

    public static class RemovePending{

        public static String REMOVE_PENDING = "Remove_pending";
    }

    public static class CloseDayTrading{

        public static String CLOSE_DAY_TRADING = "Close_day_trading";
        public static String SELECT_DEALS = "select_deals";
        public static String CLOSE_DEALS = "close_deal";
    }

    /**
     * MODIFY_EASY_TRADE is the only value here that contains spaces. DEAL_CANCELLATION repeats the
     * value used in the two open-order groups.
     */
    public static class ModifyTrade{

        public static String MODIFY_TRADE = "Modify_trade";
        public static String TEXT_FIELD = "textfield";
        public static String MINUS = "minus";
        public static String PLUS = "plus";
        public static String CLOSE = "close";
        public static String CHANGE_MARGIN = "change_margin";
        public static String CHANGE_PROFIT = "change_profit";
        public static String MODIFY_EASY_TRADE = "Modify payout target rate";
        public static String ACCEPT = "Accept";
        public static String DEAL_CANCELLATION = "deal_cancellation";
        public static String CHANGE_PAYOUT = "change_payout";
    }

    public static class VanillaOption{

        public static String VANILLA_OPTION = "Vanilla_option";
        public static String OPEN_VANILLA_OPTION = "Open_vanilla_option";
    }

    /**
     * This group and openDayTrading share most action values, such as minus, plus, calendar and
     * close. Only the category string, OPEN_PENDING_ORDER or OPEN_DAY_TRADING, tells their events
     * apart.
     */
    public static class openPendingOrder{

        public static String OPEN_PENDING_ORDER = "Open_pending_order";
        public static String MINUS = "minus";
        public static String OFF = "off";
        public static String ON = "on";
        public static String CALENDAR = "calendar";
        public static String BAR = "bar";
        public static String CHARTS = "charts";
        public static String NEWS = "news";
        public static String BALANCE = "balance";
        public static String PLUS = "plus";
        public static String CHANGE_LIMITRATE = "change_limitrate";
        public static String OPEN_DEAL = "open_deal";
        public static String CHANGE_MARGIN  = "change_margin";
        public static String CLOSE = "close";
        public static String PENDING_ORDER = "Pending_order";
        public static String DEAL_CANCELLATION = "deal_cancellation";
    }

    public static class openDayTrading{

        public static String OPEN_DAY_TRADING = "Open_day_trading";
        public static String MINUS = "minus";
        public static String OFF = "off";
        public static String ON = "on";
        public static String CALENDAR = "calendar";
        public static String BAR = "bar";
        public static String CHARTS = "charts";
        public static String NEWS = "news";
        public static String BUY = "buy";
        public static String SELL = "sell";
        public static String BALANCE = "balance";
        public static String PLUS = "plus";
        public static String CHANGE_MARGIN = "change_margin";
        public static String CHANGE_AMOUNT = "change_amount";
        public static String CLOSE = "close";
        public static String TECH_ANALYSIS = "technicals";
        public static String OPEN_DEAL = "open_deal";
        public static String DAY_TRADE = "Day_trade";
        public static String DEAL_CANCELLATION = "deal_cancellation";
    }

    /**
     * DURATION is the only final field in this group; the others are plain static fields.
     */
    public static class EasyTrade{

        public static String EASY_TRADE = "easy_trade";
        public static String CHARTS = "charts";
        public static String CALENDAR= "calendar";
        public static String SELL_BTN = "sell_trade";
        public static String BUY_BTN = "buy_trade";
        public static String RISK_CHANGE = "risk_change";
        public static String OPEN_EASY_TRADE = "Open_easy_trade";
        public static final String DURATION = "duration";
    }

    public static class MetricEventsCategory {

        public static final String INITIALIZATION = "Initialization";
        public static final String OPEN_TICKET_CATEGORY = "Open ticket";
        public static final String CLOSE_OPEN_DAY_TRADE_CATEGORY = "Close DT";
        public static final String DAY_TRADE_BUY = "Open DT";
        public static final String DEPOSIT_PAGE_CATEGORY = "Deposit page";

        @Retention(RetentionPolicy.SOURCE)
        @StringDef({INITIALIZATION, OPEN_TICKET_CATEGORY, CLOSE_OPEN_DAY_TRADE_CATEGORY, DAY_TRADE_BUY,
                DEPOSIT_PAGE_CATEGORY})
        @interface IMetricEventsCategory {
        }
    }

    /**
     * Names accepted by the single-argument endMetricEvent. CLOSE_OPEN_DAY_TRADE has the same
     * value, Close DT, as MetricEventsCategory.CLOSE_OPEN_DAY_TRADE_CATEGORY.
     */
    public static class MetricEventsKeys {

        public static final String OPEN_TRADING_TICKET = "Open Ticket";
        public static final String CLOSE_OPEN_DAY_TRADE = "Close DT";
        public static final String DEPOSIT_PAGE_FIRST_OPEN = "Deposit page first open";

        @Retention(RetentionPolicy.SOURCE)
        @StringDef({OPEN_TRADING_TICKET, CLOSE_OPEN_DAY_TRADE, DEPOSIT_PAGE_FIRST_OPEN})
        @interface IMetricEventsKeys {
        }
    }

    public static class MetricEventsTemporaryKeys {

        public static final String INITIALIZATION_TEMPORARY_KEY = "Initialization - temporary";
        public static final String DAY_TRADE_BUY_TEMPORARY_KEY = "Open DT \u2013 Temporary";

        @Retention(RetentionPolicy.SOURCE)
        @StringDef({INITIALIZATION_TEMPORARY_KEY, DAY_TRADE_BUY_TEMPORARY_KEY})
        @interface IMetricEventsTemporaryKeys {
        }
    }

    /**
     * Values for the second argument of the two-argument endMetricEvent: logged in or not logged
     * in for initialization, and success or failure for opening a day trade.
     */
    public static class MetricEventsTemporaryKeysChoice {
        public static final String INITIALIZATION_LOGGED_IN = "InitDurationLoggedIn";
        public static final String INITIALIZATION_NOT_LOGGED_IN = "InitDurationNotLoggedIn";
        public static final String DAY_TRADE_BUY_FAILURE = "Open DT \u2013 Failure";
        public static final String DAY_TRADE_BUY_SUCCESS = "Open DT \u2013 Success";

        @Retention(RetentionPolicy.SOURCE)
        @StringDef({INITIALIZATION_LOGGED_IN, INITIALIZATION_NOT_LOGGED_IN, DAY_TRADE_BUY_FAILURE,
                DAY_TRADE_BUY_SUCCESS})
        @interface IMetricEventsTemporaryKeysChoice {
        }

    }
}
