/*
 * Picks the server domain the app talks to and holds the app's other constants. ServerUrls builds
 * each endpoint URL from BASE_URL. BASE_URL asks DomainSwitchingResolver for the active domain,
 * passing the China-environment flag and the failed-domain list stored by
 * SharedPreferencesManager, and it also pushes that choice to EasyMarketsApplication. When the
 * current domain fails, resetBaseUrl records the failure, first per subdomain in the China
 * environment and then per domain, and checkIfMustShowErrorDialog asks the resolver whether to
 * show an error. The nested objects after ServerUrls hold plain values for intents, analytics,
 * regexes, chart widgets and preference keys.
 */
package beltanix.easymarkets.com.constants

import beltanix.easymarkets.com.application.EasyMarketsApplication
import beltanix.easymarkets.com.data.datamanagers.SharedPreferencesManager
import java.util.Date
import java.util.NoSuchElementException
import timber.log.Timber

/**
 * @description holds all the different app level constants
 */
object AppConstants {

    /**
     * @description manage the base url of the environment
     */
    object ServerUrls {
        /**
         * @description current base url, defaults to the primary active domain
         */
        private var baseUrl: String = if (SharedPreferencesManager.getInstance().getBoolean("shouldLoadPrimary_base_url", false)) {
            // Runs once, when ServerUrls is first touched. If the one-shot
            // "shouldLoadPrimary_base_url" flag is set, the resolver's domain is used and
            // published, and the flag is cleared so later initializations take the stored value
            // instead.
            EasyMarketsApplication.setCurrentBaseUrl(activeDomain)
            SharedPreferencesManager.getInstance().setBoolean("shouldLoadPrimary_base_url", false)
            activeDomain
        } else {
            // Reuses whatever the BASE_URL setter last persisted under "current_base_url", and
            // defaults to the primary trading domain if nothing was stored.
            SharedPreferencesManager.getInstance().getString("current_base_url", "trading-primary.example")
        }

        /**
         * Each read is worked out from the resolver, not from baseUrl. Each write goes to baseUrl
         * and to the stored "current_base_url", and that stored value seeds baseUrl on the next
         * initialization.
         */
        var BASE_URL: String
            get() {
                // Every successful read also republishes the domain to EasyMarketsApplication. If
                // the resolver throws NoSuchElementException, the getter returns the primary
                // trading domain and publishes nothing.
                return try {
                    EasyMarketsApplication.setCurrentBaseUrl(activeDomain)
                    activeDomain
                } catch (e: NoSuchElementException) {
                    "trading-primary.example"
                }
            }
            set(value) = ServerUrls.run {
                this.baseUrl = value
                SharedPreferencesManager.getInstance().setString("current_base_url", value)
            }

        /**
         * @description get active subdomain (currently only used for chinese env subdomains)
         */
        val subdomain: String
            get() {
                // In the China environment, the resolver picks a subdomain for the current
                // BASE_URL from chineseSubdomains, skipping the stored failed ones, and today
                // every list there is just "chn". Outside China the subdomain is always "www".
                return if(AppConstants.isChineseEnv()){
                    DomainSwitchingResolver.currentChinaSubdomain(
                        BASE_URL,
                        SharedPreferencesManager.getInstance().getFailedSubdomains(),
                        AppConstants.chineseSubdomains
                    )
                }else {
                    "www"
                }
            }

        private val activeDomain: String
            get() {
                // The resolver gets the environment flag, the stored failed domains, both
                // candidate lists and a fallback domain for each environment, so its pick changes
                // as failures are recorded.
                return DomainSwitchingResolver.activeDomain(
                    AppConstants.isChineseEnv(),
                    SharedPreferencesManager.getInstance().failedDomains,
                    AppConstants.activeDomains,
                    AppConstants.chinaActiveDomains,
                    "trading-primary.example",
                    "asia-primary.example"
                )
            }

        /**
         * These are the candidates for the current environment. In this object they are read only
         * by checkIfMustShowErrorDialog, which compares them against the failed domains.
         */
        private val currentActiveDomains: List<String>
            get() = DomainSwitchingResolver.currentActiveDomains(
                AppConstants.isChineseEnv(),
                AppConstants.activeDomains,
                AppConstants.chinaActiveDomains
            )

        /**
         * These are path parts meant to be appended after a base URL that already ends in "/".
         */
        @Suppress("MemberVisibilityCanBePrivate")
        val SERVER_NETWORK_CALLS_URL_PART: String = "api/jsapiservice.svc/"

        @Suppress("unused")
        val SERVER_STATIC_DATA_URL_PART: String = "api/staticdataservice.svc/"

        @Suppress("MemberVisibilityCanBePrivate")
        val SERVER_WEB_VIEW_URL_TOKEN_AUTH_PART: String = "api/authaction/redirection/?ut="

        /********signal r ***********/
        @Suppress("unused")
        const val SIGNALR_URL_HUB_USER = "user?"

        /**
         * Each hub name ends in "?", so query parameters can be concatenated straight after it.
         */
        @Suppress("unused")
        const val SIGNALR_URL_HUB_POSITION = "position?"

        @Suppress("unused")
        const val SIGNALR_URL_HUB_TRADE = "trade?"

        @Suppress("unused")
        const val SIGNALR_URL_HUB_MARKET = "market?"

        @Suppress("unused")
        const val SIGNALR_URL_HUB_QUOTES = "quotes?"

        @Suppress("unused")
        const val SIGNALR_URL_HUB_ECO = "eco?"

        @Suppress("unused")
        const val SIGNALR_URL_SUFFIX = "/pushservercore/"

        /*****************  Charts  ****************/
        @Suppress("unused")
        const val URL_LOCALE_ADDON_POLISH = "pl"

        /**
         * Locale codes are joined to URL_CHART_LOCALE_ADD_ON, so "pl" gives "&lang=pl". The same
         * codes prefix the TradingView paths below.
         */
        @Suppress("unused")
        const val URL_LOCALE_ADDON_JAPANESE = "ja"

        @Suppress("unused")
        const val URL_LOCALE_ADDON_PORTUGUESE = "pt"

        @Suppress("unused")
        const val URL_LOCALE_ADDON_ITALIAN = "it"

        @Suppress("unused")
        const val URL_LOCALE_ADDON_GERMAN = "de"

        @Suppress("unused")
        const val URL_LOCALE_ADDON_SPANISH = "es"

        @Suppress("unused")
        const val URL_LOCALE_ADDON_ARABIC = "ar"

        @Suppress("unused")
        const val URL_LOCALE_ADDON_CHINESE = "zh-hans"

        @Suppress("unused")
        const val URL_LOCALE_ADDON_CHINESE_TRADITIONAL = "zh-hant"

        @Suppress("unused")
        val SERVER_ORE_SIGNAL_R_DEV2 = "https://streamingapi.derivatives-platform.example/signalr/signalr"
        @Suppress("unused")
        val SERVER_ORE_BASE_URL_DEV2 = "https://api.derivatives-platform.example/rest/trading/client/v1/"

        /**
         * These ORE URLs are fixed absolute strings, unlike the get()-based URLs below, so domain
         * switching does not affect them.
         */
        val SERVER_ORE_SIGNAL_R_URL_DEBUG = "https://streamingapi.derivatives-staging.example"

        @Suppress("unused")
        val SERVER_ORE_BASE_URL_DEBUG = "https://api.derivatives-staging.example/rest/trading/client/v1/"

        /**
         * This query fragment is completed by one of the URL_LOCALE_ADDON_* codes.
         */
        val URL_CHART_LOCALE_ADD_ON = "&lang="

        @Suppress("unused")
        val SERVER_ORE_SIGNAL_R_URL_PRODUCTION = "https://streamingapi.derivatives-platform.example/signalr/signalr"

        @Suppress("unused")
        val SERVER_ORE_BASE_URL_PRODUCTION = "https://api.derivatives-platform.example/rest/trading/client/v1/"

        /**
         * These javascript: URLs set the page's app state to 'visible' or 'hidden'; the names pair
         * them with resume and pause.
         */
        @Suppress("unused")
        const val chartsWidgetJsOnResume = "javascript: easymarkets.visibility.setAppState('visible');"

        @Suppress("unused")
        const val chartsWidgetJsOnPause = "javascript: easymarkets.visibility.setAppState('hidden');"

        /*****************  Signal R  ****************/
        @Suppress("unused", "MemberVisibilityCanBePrivate")
        val SERVER_SIGNAL_R_URL_DEV2: String
            get() = "https://pushdev2.$BASE_URL"

        @Suppress("unused", "MemberVisibilityCanBePrivate")
        val SERVER_URL_BASE_URL_DEV2: String
            get() = "https://dev2.$BASE_URL/"

        /*****************  Push Notifications  ****************/
        val SERVER_PUSH_URL_DEV2: String
            get() = "https://notify.$BASE_URL/devices/mobile/"

        @Suppress("unused", "MemberVisibilityCanBePrivate")
        val SERVER_SIGNAL_R_URL_DEBUG: String
            get() = "https://prpsignalr.$BASE_URL"

        @Suppress("unused", "MemberVisibilityCanBePrivate")
        val SERVER_URL_BASE_URL_DEBUG: String
            get() {
                return "https://${if (AppConstants.isChineseEnv()) "prpchn" else "prp"}.$BASE_URL/"
            }

        /*****************  Push notifications ****************/
        @Suppress("unused", "MemberVisibilityCanBePrivate")
        val SERVER_PUSH_URL_DEBUG: String
            get() = "https://pushprp.$BASE_URL/devices/mobile/"

        /************* SignalR ****************/
        @Suppress("unused", "MemberVisibilityCanBePrivate")
        val SERVER_SIGNAL_R_URL_PRODUCTION: String
            get() = "https://push.$BASE_URL"

        @Suppress("unused", "MemberVisibilityCanBePrivate")
        val SERVER_URL_BASE_URL_PRODUCTION: String
            get() {
                return "https://$subdomain.$BASE_URL/"
            }

        @Suppress("unused", "MemberVisibilityCanBePrivate")
        val SERVER_URL_BASE_URL_PRODUCTION_CHINA: String
            get() {
                // This is the same expression as SERVER_URL_BASE_URL_PRODUCTION; the
                // China-specific host comes entirely from subdomain.
                return "https://$subdomain.$BASE_URL/"
            }

        /******** shufti pro ***********/
        const val SHUFTI_API_URL: String = "https://api.shuftipro.com/"

        /********************* Push notifications  *******************/
        @Suppress("unused")
        val SERVER_PUSH_URL_PRODUCTION: String
            get() = "https://notify.$BASE_URL/devices/mobile/"

        /**
         * Call this after the current domain fails. It marks the failure in
         * SharedPreferencesManager so the resolver can return a different domain, then republishes
         * the result.
         */
        fun resetBaseUrl() {
            Timber.tag("reset_base_url").d("resetBaseUrl")
            // The domain is read once, before any list changes, so every failure in this call is
            // recorded against the domain that was actually in use.
            val domain = activeDomain

            if (isChineseEnv()) {
                Timber.tag("reset_base_url").d("hasActiveSubdomains")
                // In the China environment, only the subdomain in use is marked failed at first,
                // which lets another subdomain of the same domain be tried.
                SharedPreferencesManager.getInstance().setFailedSubdomain(
                    DomainSwitchingResolver.currentChinaSubdomain(
                        domain,
                        SharedPreferencesManager.getInstance().getFailedSubdomains(),
                        chineseSubdomains
                    )
                )

                // Only when every subdomain of this domain has failed is the subdomain list
                // cleared for the next domain, the domain itself marked failed and the failure
                // time stamped.
                if (hasExhaustedChinaSubdomains(domain)) {
                    Timber.tag("reset_base_url").d("hasNoActiveSubdomains")
                    SharedPreferencesManager.getInstance().resetFailedSubdomains()
                    SharedPreferencesManager.getInstance().saveFailedDomains(domain)
                    SharedPreferencesManager.getInstance().setLastTimeFailedDomain()
                }
            } else {
                // Outside China there are no subdomains to try, so the domain is marked failed and
                // timed at once.
                SharedPreferencesManager.getInstance().saveFailedDomains(domain)
                SharedPreferencesManager.getInstance().setLastTimeFailedDomain()
            }
            // activeDomain is read again after the lists changed, so the application receives the
            // resolver's new pick, not the value captured in domain.
            EasyMarketsApplication.setCurrentBaseUrl(activeDomain)
        }

        /**
         * True when the resolver finds that all subdomains listed for domain appear among the
         * stored failed subdomains.
         */
        private fun hasExhaustedChinaSubdomains(domain: String): Boolean {
            return DomainSwitchingResolver.hasExhaustedChinaSubdomains(
                domain,
                SharedPreferencesManager.getInstance().getFailedSubdomains(),
                chineseSubdomains
            )
        }

        /**
         * timeDifference, in milliseconds from Date.time, is only logged. The decision is left to
         * the resolver, which gets the raw last-failure and current times along with the failed
         * and candidate domains.
         */
        fun checkIfMustShowErrorDialog(): Boolean {
            val lastFailedTime = SharedPreferencesManager.getInstance().getLastTimeFailedDomain()
            val date = Date()
            val timeDifference = date.time - lastFailedTime.time
            Timber.tag("reset_base_url").d("timeDifference: $timeDifference")

            return DomainSwitchingResolver.shouldShowErrorDialog(
                SharedPreferencesManager.getInstance().failedDomains,
                currentActiveDomains,
                lastFailedTime.time,
                date.time
            )
        }

        val ERRORS_BASE_URL: String
            get() {
                return "https://$subdomain.$BASE_URL/list/"
            }
    }

    object ExtraDataIntent {
        const val CLICK_TO_LOGIN_EMAIL: String = "email"
    }

    object EvdeDex {
        /***** Live person app install ids ******/
        const val APP_ID = "YOUR_EVDEDEX_APP_ID"
        const val APP_INSTALL_ID = "YOUR_EVDEDEX_APP_INSTALL_ID"
        const val APP_INSTALL_ID_EU = "YOUR_EVDEDEX_APP_INSTALL_ID_EU"
        const val BRAND_ID = "YOUR_EVDEDEX_BRAND_ID"
        const val BRAND_ID_EU = "YOUR_EVDEDEX_BRAND_ID_EU"

    }

    object SuitabilityTest {
        const val GO_TO_TICKET_URL = "trade"
        const val GO_TO_DEPOSIT_URL = "deposit-funds"
        const val GO_TO_LEARN_CENTER_URL = "learn-centre"
        const val SUCCESS = "/success"
        const val ERROR = "/error"
        const val CONTACT = "contact"
        const val CONTACTS = "contacts"
    }
    object Analytics {
        const val SWITCH_LIVE_ACTION = "Switch to live"
        const val SWITCH_DEMO_ACTION = "Switch to demo"
        const val DEMO_MY_ACCOUNT_BANNER_CATEGORY = "My_account_banner"
        const val DEMO_MY_ACCOUNT_MENU_CATEGORY = "My_account_menu"
        const val DEMO_MARKET_EXPLORER_CATEGORY = "Market_explorer"
        const val LABEL_DEMO = "demo"
        const val LABEL_LIVE = "live"

    }

    /**
     * CLOSE_DEAL, OPEN_CHART and MODIFY_DEAL are distinct integer identifiers, so they are
     * compared by value.
     */
    object ClickEvents {

        /*********Specified times for click intervals***********/
        const val ALLOWED_CLICK_INTERVAL = 100L
        const val CLOSE_DEAL = 1
        const val OPEN_CHART = 2
        const val MODIFY_DEAL = 3
    }

    object Regex {
        const val EMAIL = "[A-Z0-9a-z\\+\\._!%-]{1,64}+@([A-Za-z0-9-]+\\.)+[A-Za-z0-9]{2,}"
        /**
         * The pattern allows digits only, 5 to 14 of them. "\$" and a bare "$" before the closing
         * quote both yield a literal end anchor in Kotlin.
         */
        const val PHONE_NUMBER_REGISTRATION = "^[0-9]{5,14}\$"
        /**
         * The settings check allows one more digit than registration, so 5 to 15 digits.
         */
        const val PHONE_NUMBER_SETTINGS = "^[0-9]{5,15}\$"
        const val COUNTRY_CODE_SETTINGS = "^[0-9]{1,5}$"
    }

    object TradingView {
        /**
         * These query fragments are meant to be followed by a price value when appended to a chart
         * URL.
         */
        const val SELL = "&sell="
        const val BUY = "&buy="


        /**
         * The English paths have no locale prefix; each other language prefixes the same path with
         * its locale code.
         */
        const val TRADING_SIGNALS_URL  = "widget/technical_analysis/"
        const val TRADING_SIGNALS_URL_AR = "ar/widget/technical_analysis/"
        const val TRADING_SIGNALS_URL_DE = "de/widget/technical_analysis/"
        const val TRADING_SIGNALS_URL_ES = "es/widget/technical_analysis/"
        const val TRADING_SIGNALS_URL_IT = "it/widget/technical_analysis/"
        const val TRADING_SIGNALS_URL_JA = "ja/widget/technical_analysis/"
        const val TRADING_SIGNALS_URL_PL = "pl/widget/technical_analysis/"
        const val TRADING_SIGNALS_URL_PT = "pt/widget/technical_analysis/"
        const val TRADING_SIGNALS_URL_ZH = "zh-hans/widget/technical_analysis/"
        const val TRADING_SIGNALS_URL_ZH_TW = "zh-hant/widget/technical_analysis/"


        /**
         * Every chart variant shares the same query, which hides the instrument menu and uses
         * full-screen minimal display.
         */
        const val CHART_URL_EN = "widget/chart_trading_view/?showInstrumentsMenu=false&isFullScreen=true&display=minimal"
        const val CHART_URL_AR = "ar/widget/chart_trading_view/?showInstrumentsMenu=false&isFullScreen=true&display=minimal"
        const val CHART_URL_DE = "de/widget/chart_trading_view/?showInstrumentsMenu=false&isFullScreen=true&display=minimal"
        const val CHART_URL_ES = "es/widget/chart_trading_view/?showInstrumentsMenu=false&isFullScreen=true&display=minimal"
        const val CHART_URL_IT = "it/widget/chart_trading_view/?showInstrumentsMenu=false&isFullScreen=true&display=minimal"
        const val CHART_URL_JA = "ja/widget/chart_trading_view/?showInstrumentsMenu=false&isFullScreen=true&display=minimal"
        const val CHART_URL_PL = "pl/widget/chart_trading_view/?showInstrumentsMenu=false&isFullScreen=true&display=minimal"
        const val CHART_URL_PT = "pt/widget/chart_trading_view/?showInstrumentsMenu=false&isFullScreen=true&display=minimal"
        const val CHART_URL_CH = "zh-hans/widget/chart_trading_view/?showInstrumentsMenu=false&isFullScreen=true&display=minimal"
        const val CHART_URL_CH_TW = "zh-hant/widget/chart_trading_view/?showInstrumentsMenu=false&isFullScreen=true&display=minimal"

    }

    object SharedPrefs {
        const val FIRST_TRADE_DEMO_USER = "first_demo"
        const val FIRST_TRADE_REAL_USER = "first_real"
        const val SAVE_USV_ENABLED = "usv"
    }

    /*******************************AppConstants*************************/
    const val URL_YIXINCHINA = "asia-secondary.example"
    /**
     * These hosts feed activeDomains, chinaActiveDomains and the resolver fallbacks above.
     */
    const val URL_EMYX = "asia-primary.example"
    const val URL_EASY_MARKETS = "trading-primary.example"
    const val URL_EMARKETS_GLOBAL = "trading-secondary.example"
    const val URL_EASYMARKETS = "trading-web.example"
    const val URL_EASYMARKETS_NET = "trading-alt.example"
    const val COUNTRY_SOUTH_AFRICA_ID = 195
    const val COUNTRY_OLD_UK_EU_ID = 224
    const val COUNTRY_CHINA_ID = 44


    /**
     * These are the candidate domains outside and inside the China environment. For each China
     * domain, chineseSubdomains gives the subdomains resetBaseUrl works through before it marks
     * the domain itself failed.
     */
    val activeDomains: List<String> = listOf(URL_EASY_MARKETS, URL_EMARKETS_GLOBAL)
    val chinaActiveDomains: List<String> = listOf(URL_EMYX, URL_YIXINCHINA)
    val chineseSubdomains: Map<String, List<String>> = mapOf(
        URL_EMYX to listOf("chn"),
        URL_YIXINCHINA to listOf("chn")
    )


    /**
     * When the flag was never stored, this defaults to true, so a fresh install is treated as the
     * China environment until the flag is saved as false.
     */
    fun isChineseEnv(): Boolean {
        return SharedPreferencesManager.getInstance()
            .getBoolean("easymarkets_chinese_environment_detected", true)
    }
    /**
     * 1680 seconds is 28 minutes.
     */
    const val secondsToLogoutUser = 1680
    const val IS_QUICK_RESTART = "is_quick_restart"
    /**
     * This is a compile-time false, so any branch guarded only by it is dead code.
     */
    const val ALLOW_SIGNAL_R_LOGS = false
}
