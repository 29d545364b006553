/*
 * Integer ids for the app's screens, stored in ScreenRouteData.screen to say where a route leads.
 * Each one is a compile-time constant, so the bare number is what travels inside a parcel.
 */
package beltanix.easymarkets.com.baseclasses.models.screenroute

object Screens{
    const val TRADING_TICKET_DAY_TRADE = 1
    const val MARKET_EXPLORER = 2
    const val MY_ACCOUNT = 3
    const val POSITIONS_OPEN_TRADES = 4
    const val POSITIONS_PENDING_TRADES  = 5
    const val DEPOSIT = 6
    const val WITHDRAWL = 7
    const val UPLOAD_DOCUMENTS = 8
    const val USER_SETTINGS = 9
    const val NOTIFICATION_SETTINGS = 10
    const val TRANSACTION_REPORTS = 11
    const val MISSING_FIELDS = 12
    const val WELCOME_SCREEN = 13
    const val FAVORITES = 14
    const val CONTACT_US = 15
    const val SIGN_UP = 16
    const val LOGIN = 17
    const val CHANGE_PASSWORD = 18
    const val FORGOT_PASSWORD = 19
    const val MODIFY = 20
    const val REFER_A_FRIEND = 21
    const val MARKETING_WEB_VIEW = 22
    const val APP_INFO = 23
    /**
     * The numbering is not contiguous: it jumps from 23 to 30 and then to 40.
     */
    const val HELP = 30
    const val DEMO_LIVE = 40
}
