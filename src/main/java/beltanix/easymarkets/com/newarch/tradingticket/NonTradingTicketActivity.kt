/*
 * Shows a trading ticket screen for one instrument pair. onCreate picks the pair from intent
 * extras, saved state or a deep-link query, looks up its trading data, and then builds the ticket
 * tab bar, the charts web view, the favorite toggle, the expiry or corporate-action tooltip and
 * the bottom bar of web panels. The bottom-bar handlers sit in one list, and one current handler
 * records which panel is open; clicks switch panels after a short main-thread delay. The activity
 * observes ticket-type, trade-engaged and websocket-error events and registers risk and balance
 * listeners, all removed in onDestroy. Websocket errors schedule a SignalR reconnect that runs
 * only while the activity is resumed.
 */
package beltanix.easymarkets.com.newarch.tradingticket

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.webkit.CookieManager
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment

import com.github.signalr4j.client.WebsocketErrorObservable
import com.github.signalr4j.client.WebsocketReadyObservable

import beltanix.easymarkets.com.R
import beltanix.easymarkets.com.application.EasyMarketsApplication
import beltanix.easymarkets.com.baseclasses.activities.BaseActivity
import beltanix.easymarkets.com.baseclasses.enums.WebScreens
import beltanix.easymarkets.com.baseclasses.models.TradingData
import beltanix.easymarkets.com.constants.AppConstants
import beltanix.easymarkets.com.custom.customviews.AccordionTabLayout
import beltanix.easymarkets.com.custom.customviews.CustomWebViewClient
import beltanix.easymarkets.com.data.datamanagers.CurrencyPairManager
import beltanix.easymarkets.com.data.datamanagers.TradeAllowingManager
import beltanix.easymarkets.com.data.datamanagers.TradingDataManager
import beltanix.easymarkets.com.data.datamanagers.UserBalanceAndBonusManager
import beltanix.easymarkets.com.data.datamanagers.UserManager
import beltanix.easymarkets.com.data.datamanagers.totalriskmanager.TotalRiskManager
import beltanix.easymarkets.com.data.helpercasses.midrate.MidRateAmountConverter
import beltanix.easymarkets.com.data.signalr.LiveUpdatesManager
import beltanix.easymarkets.com.databinding.NonActivityTradingTicketBinding
import beltanix.easymarkets.com.databinding.WalletSectionNewDesignBinding
import beltanix.easymarkets.com.network.calls_em.RequestUserInfo
import beltanix.easymarkets.com.newarch.enums.UserCulture
import beltanix.easymarkets.com.newarch.features.welcome.WelcomeActivity
import beltanix.easymarkets.com.newarch.persistence.LastTradedTypeHelper
import beltanix.easymarkets.com.newarch.roomdb.UserDeal
import beltanix.easymarkets.com.newarch.tradingticket.observables.CurrentTradingTicketObservable
import beltanix.easymarkets.com.newarch.tradingticket.observables.TradeEngagedObservable
import beltanix.easymarkets.com.newmargin.NewTradingTicketActivity
import beltanix.easymarkets.com.newmargin.NewTradingTicketBottomButtonHandler
import beltanix.easymarkets.com.newmargin.NewTradingTicketBottomChartButtonHandler
import beltanix.easymarkets.com.newmargin.fragments.NewDayTradeFragment
import beltanix.easymarkets.com.newmargin.fragments.NewEasyTradeFragment
import beltanix.easymarkets.com.newmargin.wallet.BottomWalletHandler
import beltanix.easymarkets.com.newmargin.wallet.NewBottomWalletHandlerNonLeverage
import beltanix.easymarkets.com.screens.tradingticket.ContractExpirationToolTipHandler
import beltanix.easymarkets.com.screens.tradingticket.CorporateActionAlertToolTipHandler
import beltanix.easymarkets.com.screens.tradingticket.TradingTicketBottomButtonHandler
import beltanix.easymarkets.com.screens.tradingticket.interfaces.ProgressBarController
import beltanix.easymarkets.com.screens.tradingticket.view.TabLayoutCreator
import beltanix.easymarkets.com.screens.tradingticket.wallet.WalletHandler
import beltanix.easymarkets.com.screens.tutorials.TutorialsManager
import beltanix.easymarkets.com.sdkintegrations.analytics.AnalyticsKeys
import beltanix.easymarkets.com.utilityclasses.LoaderHandler
import beltanix.easymarkets.com.utilityclasses.WebViewCreator

import java.net.URLEncoder
import java.util.Locale
import java.util.Observable
import java.util.Observer

/**
 * Implements many listener interfaces so that each helper it creates can call back into it
 * directly. Several of these callbacks have empty bodies.
 */
@Deprecated("this view is not complete implemented")
class NonTradingTicketActivity : BaseActivity(), AccordionTabLayout.Listener,
    NewTradingTicketBottomButtonHandler.NewOnClickListener, Observer, Runnable,
    ProgressBarController, LoaderHandler.LoaderListener, TotalRiskManager.TotalRiskListener,
    UserBalanceAndBonusManager.BalanceChangeListener,
    NewBottomWalletHandlerNonLeverage.NewAddFundsListener, CustomWebViewClient.WebViewLoadListener {

  /**
   * Key for every data lookup on this screen, and the only value written to saved instance state,
   * under "pair".
   */
  private var currentCurrencyPairName: String? = null
  private var currentCurrencyPairData: UserDeal? = null
  private var tabLayout: AccordionTabLayout? = null
  private var currentTradingData: TradingData? = null
  private var walletHandler: BottomWalletHandler? = null
  private lateinit var binding: NonActivityTradingTicketBinding
  /**
   * Built only when trading data is found for the pair, from that pair's non-base currency and the
   * user's currency.
   */
  private var converterFromNonBaseToABC: MidRateAmountConverter? = null
  /**
   * Null until the first bottom-bar click. After that it holds the open panel's handler, compared
   * by identity.
   */
  private var currentBottomButtonHandler: NewTradingTicketBottomButtonHandler? = null
  /**
   * Filled by initializeBottomButtons in the order charts, calendar, signals, news, then wallet if
   * one exists.
   */
  private var bottomButtonHandlers = ArrayList<NewTradingTicketBottomButtonHandler>()
  private var chartsHandler: NewTradingTicketBottomChartButtonHandler? = null
  private var deepLinkRequestedTicket: String? = null
  private var dealRequiredMargin = 0.0
  /**
   * Toggled only by the loader's block and unblock callbacks.
   */
  private var isTouchBlocked = false
  private var mLoaderHandler: LoaderHandler? = null
  private var openedFromDeepLink = false
  private var showingDayTradeTutorial: Boolean = false
  private var showingEasyTradeTutorial: Boolean = false
  private var tradableBalance = 0.0
  private var tradeAllowingManager: TradeAllowingManager? = null
  /**
   * True between onResume and onPause. Every delayed runnable checks it, so work posted before a
   * pause is dropped.
   */
  private var tradingTicketActivityResumed = false
  private var currentUserCulture = UserCulture.INT
  /**
   * Overwritten by the value each CurrentTradingTicketObservable notification carries.
   */
  private var currentlyDisplayedTicketType = CurrentTradingTicketObservable.type.ticketEasyTrade
  /**
   * Created when the activity is constructed on the main thread, so posted runnables run on the UI
   * thread.
   */
  private val mainThreadHandler = Handler()

  /**
   * Only the pair name survives recreation; onCreate reads it back and lets it replace the intent
   * extra.
   */
  override fun onSaveInstanceState(outState: Bundle) {
    outState.putString("pair", currentCurrencyPairName)
    super.onSaveInstanceState(outState)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    binding = NonActivityTradingTicketBinding.inflate(layoutInflater)
    setContentView(binding.root)
    // Pads the root by the top and bottom system bar insets and consumes them, so child views do
    // not apply the same insets again.
    ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
      val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
      v.setPadding(0, systemBars.top, 0, systemBars.bottom)
      WindowInsetsCompat.CONSUMED
    }
    RequestUserInfo.requestWithRetrofit(null)
    // Each registration here has a matching removal in onDestroy, because these observables would
    // otherwise keep a reference to the destroyed activity.
    CurrentTradingTicketObservable.getInstance().addObserver(this)
    TradeEngagedObservable.instance.addObserver(this)
    WebsocketErrorObservable.get().addObserver(this)
    UserManager.getInstance().totalRiskManager.addListener(this)
    mLoaderHandler = LoaderHandler(binding.generalLoader,
        binding.generalLoaderView.moduleLoaderProgressBarOverlay, this)
    binding.activityTradingTicketClose.setOnClickListener { finish() }
    LastTradedTypeHelper.setCulture(currentUserCulture)
    // The pair is resolved in three steps, each overriding the last: intent extra, then saved
    // state, then the deep-link query. Example: extra "EURUSD" with a link query pair=gbpusd gives
    // "GBPUSD". A saved state without "pair" sets the name to null.
    currentCurrencyPairName = intent.getStringExtra(keyCurrencyPairName)
    if(savedInstanceState != null) {
      currentCurrencyPairName = savedInstanceState.getString("pair")
    }
    if(intent != null) {
      if(intent.data != null) {
        if(intent.data!!.getQueryParameter("pair") != null) {
          // Locale.ROOT keeps case mapping independent of the device language, so letters such as
          // "i" always map to "I".
          currentCurrencyPairName = intent.data!!.getQueryParameter("pair")!!.uppercase(Locale.ROOT)
          openedFromDeepLink = true
        }
        if(intent.data!!.getQueryParameter("ticket") != null) {
          // Kept as given and passed later to TabLayoutCreator, where it replaces the last-traded
          // ticket choice.
          deepLinkRequestedTicket = intent.data!!.getQueryParameter("ticket")
        }
      }
    }
    if(intent.hasExtra(keyCurrencyPairData)) {
      currentCurrencyPairData = intent.getParcelableExtra(keyCurrencyPairData)
    }
    // Read only for leverage users; for everyone else both values stay 0.0.
    if(UserManager.getInstance().isLeverageUser) {
      tradableBalance = intent.getDoubleExtra(keyTradableBalance, 0.0)
      dealRequiredMargin = intent.getDoubleExtra(keyDealRequiredMargin, 0.0)
    }
    // Can be null for an unknown pair. Later code checks for null before using it.
    currentTradingData = TradingDataManager.getInstance().getTradingDataForCurrencyPairName(currentCurrencyPairName)
    currentTradingData?.apply {
      converterFromNonBaseToABC = MidRateAmountConverter(this.nonBaseCurrency, UserManager.getInstance().userCurrency)
    }
    // Has to run after the pair name and trading data are resolved, because the trade-allowing
    // manager and the tab layout are built from them.
    initializeTickets()
    // Chooses the demo or the regular account-summary title from the user's demo flag.
    findViewById<TextView>(R.id.activity_trading_ticket_balance_webview_title).text = resources.getString(if(UserManager.getInstance().isDemoUser) R.string.account_summary_demo else R.string.account_summary)
    // Makes every bottom-bar button clickable, except wallet handlers, which are disabled and
    // hidden instead.
    enableDisableBottomButtons(true)
  }

  override fun onTotalRiskReceived(totalRisk: Double) {}
  /**
   * Builds the trade-allowing manager, takes the user's culture if one is set, and chooses which
   * ticket tab opens first. Then it adds the tab bar and its indicator to their containers and
   * continues with initialize.
   */
  private fun initializeTickets() {
    tradeAllowingManager = TradeAllowingManager(
        currentCurrencyPairName,
        currentTradingData,
        UserManager.getInstance(),
        CurrencyPairManager.getInstance())
    UserManager.getInstance().userCulture?.let {
      currentUserCulture = it
    }
    val tabLayoutCreator = TabLayoutCreator(this, tradeAllowingManager)
    // -1 means no ticket type is stored for this pair, so no ticket is requested from history.
    val lastTradedType = LastTradedTypeHelper.retrieveForInstrumentPair(applicationContext, currentCurrencyPairName)
    if(lastTradedType != -1) {
      // Maps each stored type constant to the ticket name TabLayoutCreator expects; a value
      // matching no branch requests nothing.
      when (lastTradedType) {
        LastTradedTypeHelper.lastTradedTypePending -> {
          tabLayoutCreator.setRequestedTicket("pending")
        }
        LastTradedTypeHelper.lastTradedTypeDay -> {
          tabLayoutCreator.setRequestedTicket("day")
        }
        LastTradedTypeHelper.lastTradedTypeEasy -> {
          tabLayoutCreator.setRequestedTicket("easy")
        }
        LastTradedTypeHelper.lastTradedTypeVanilla -> {
          tabLayoutCreator.setRequestedTicket("vanilla")
        }
      }
    }
    // Set after the stored type, so a deep-link ticket always wins. Example: stored type "day"
    // with link ticket=easy opens "easy".
    if(deepLinkRequestedTicket != null) {
      deepLinkRequestedTicket?.let { tabLayoutCreator.setRequestedTicket(it) }
    }
    // May return null, in which case the let block skips adding the tab bar and indicator.
    tabLayout = tabLayoutCreator.createTabLayout(currentUserCulture)
    tabLayout?.let {
      it.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
      binding.tradingTicketButtonsLayoutContainer.addView(tabLayout)
      val indicatorView = tabLayoutCreator.createTabLayoutIndicator()
      binding.tradingTicketButtonsLayoutContainer2.addView(indicatorView)
      it.setIndicatorView(indicatorView)
      // Tab clicks arrive in onButtonClicked.
      tabLayout!!.setOnButtonClickObserver(this)
    }
    initialize()
  }

  /**
   * Both the icon and its tint come from isPersonal. currentTradingData must be non-null here; it
   * is only called after initialize has checked that, or from the favorite toggle's completion
   * callback.
   */
  private fun setFavDrawable() {
    binding.mainItemFavorites.setImageDrawable(resources.getDrawable(if (currentTradingData!!.isPersonal) R.drawable.icn_fav_on else R.drawable.icn_fav_off))
    binding.mainItemFavorites.setColorFilter(resources.getColor(if (currentTradingData!!.isPersonal) R.color.cl_green else R.color.cl_divider))
  }

  override fun onResume() {
    super.onResume()
    tradingTicketActivityResumed = true
    // Waits 1600 ms and checks the resumed flag again, so a pause within that time cancels the
    // tutorial check.
    mainThreadHandler.postDelayed({
      if (tradingTicketActivityResumed) {
        tutorialFlow()
      }
    }, 1600)
    if (chartsHandler != null) {
      chartsHandler!!.onActivityResumed()
    }
  }

  override fun onPause() {
    // Charts are paused before the resumed flag is cleared.
    if (chartsHandler != null) {
      chartsHandler!!.onActivityPaused()
    }
    tradingTicketActivityResumed = false
    super.onPause()
  }

  /**
   * These removals match the observers and the risk listener registered in onCreate, and the
   * balance listener added in initializeBottomButtons.
   */
  override fun onDestroy() {
    super.onDestroy()
    UserManager.getInstance().totalRiskManager.removeListener(this)
    UserManager.getInstance().balanceAndBonusManager.removeOnBalanceChangeListener(this)
    TradingDataManager.getInstance().declareTradingTicketStop()
    CurrentTradingTicketObservable.getInstance().deleteObserver(this)
    TradeEngagedObservable.instance.deleteObserver(this)
    WebsocketErrorObservable.get().deleteObserver(this)
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
  }

  /**
   * A second click on the panel that is already open does nothing. Otherwise the switch depends on
   * whether a panel is already open.
   */
  private fun handleBottomButtonClick(clickedButton: NewTradingTicketBottomButtonHandler) {
    if(currentBottomButtonHandler != null && currentBottomButtonHandler === clickedButton) {
      return
    }
    if(currentBottomButtonHandler != null) {
      handleWebViewIsVisibleAndAnotherButtonIsClicked(clickedButton)
    } else {
      handleWebViewIsNotVisibleAndAButtonIsClicked(clickedButton)
    }
  }

  /**
   * Hides the soft keyboard for the focused view, then handles the click 20 ms later on the main
   * thread, but only if the activity is still resumed.
   */
  private fun handleBottomButtonClickDelayed(clickedButton: NewTradingTicketBottomButtonHandler) {
    currentFocus?.let {
      val imm = getSystemService(INPUT_METHOD_SERVICE) as? InputMethodManager
      imm?.hideSoftInputFromWindow(it.windowToken, 0)
    }
    mainThreadHandler.postDelayed({
      if(tradingTicketActivityResumed) {
        handleBottomButtonClick(clickedButton)
      }
    }, 20)
  }

  /**
   * Turns off and hides the old panel before turning on the new one, so only one panel is visible
   * at a time.
   */
  private fun handleWebViewIsVisibleAndAnotherButtonIsClicked(clickedButton: NewTradingTicketBottomButtonHandler) {
    currentBottomButtonHandler?.setButtonOffWithViewHide()
    clickedButton.setButtonOn()
    currentBottomButtonHandler = clickedButton
  }

  /**
   * No panel is open yet, so there is nothing to hide first.
   */
  private fun handleWebViewIsNotVisibleAndAButtonIsClicked(clickedButton: NewTradingTicketBottomButtonHandler) {
    clickedButton.setButtonOn()
    currentBottomButtonHandler = clickedButton
  }

  /**
   * Wallet handlers ignore the flag and are always disabled and hidden; every other handler takes
   * the flag as its clickable state.
   */
  private fun enableDisableBottomButtons(shouldBeClickable: Boolean) {
    for(handler in bottomButtonHandlers) {
      if(handler is WalletHandler) {
        (handler as TradingTicketBottomButtonHandler).disableAndHideButton()
      } else {
        handler.setClickable(shouldBeClickable)
      }
    }
  }

  /**
   * Chooses the day-trade or easy-trade tutorial by the current fragment's type. With no fragment,
   * nothing is shown.
   */
  private fun tutorialFlow() {
    if(getCurrentFragment() != null) {
      if(getCurrentFragment() is NewDayTradeFragment) {
        showDayTradeTutorial()
      } else if (getCurrentFragment() is NewEasyTradeFragment) {
        showEasyTradeTutorial()
      }
    }
  }

  /**
   * The flag is checked both before posting and inside the runnable. Several calls within 500 ms
   * each post a runnable, but only the first one to run shows the tutorial. The flag is never
   * reset, so this happens at most once per activity instance.
   */
  private fun showDayTradeTutorial() {
    if(!showingDayTradeTutorial) {
      mainThreadHandler.postDelayed({
        if (!showingDayTradeTutorial) {
          showingDayTradeTutorial = true
          TutorialsManager.showTutorialIfNecessary(2)
        }
      }, 500)
    }
  }

  /**
   * Same once-per-instance guard as the day-trade tutorial, with its own flag.
   */
  private fun showEasyTradeTutorial() {
    if(!showingEasyTradeTutorial) {
      mainThreadHandler.postDelayed({
        if (!showingEasyTradeTutorial) {
          showingEasyTradeTutorial = true
          TutorialsManager.showTutorialIfNecessary(4)
        }
      }, 500)
    }
  }

  /**
   * Schedules the delayed panel switch, then passes the button to the analytics hook.
   */
  override fun newOnClick(bottomButton: NewTradingTicketBottomButtonHandler) {
    if(bottomButton != null) {
      handleBottomButtonClickDelayed(bottomButton)
      handleBottomButtonAnalytics(bottomButton)
      bottomButton.name == "aa"
    }
  }

  private fun handleBottomButtonAnalytics(clickedButton: NewTradingTicketBottomButtonHandler?) {
  }

  /**
   * Called on whichever thread notifies the observable. args must be a ticket type for
   * CurrentTradingTicketObservable, or the cast throws.
   */
  override fun update(observable: Observable, args: Any?) {
    if (observable is CurrentTradingTicketObservable) {
      currentlyDisplayedTicketType = args as CurrentTradingTicketObservable.type
    } else if (observable is TradeEngagedObservable) {
      //Nothing to do.
    } else if (observable is WebsocketErrorObservable) {
      //restart signalR
      mainThreadHandler.removeCallbacks(this)
      // Removing any pending restart before posting merges bursts of errors into one. Example:
      // errors at 0, 200 and 400 ms lead to a single restart near 1400 ms.
      mainThreadHandler.postDelayed(this, 1000)
    }
  }

  /**
   * Runs from the delayed post in update. A restart that fires while the activity is paused is
   * dropped, not retried.
   */
  override fun run() {
    if (tradingTicketActivityResumed) {
      restartSignalR()
    }
  }

  /**
   * Cleans the live-update manager first, then opens both connections, then notifies
   * WebsocketReadyObservable. The connection callback's arguments are ignored.
   */
  private fun restartSignalR() {
    LiveUpdatesManager.getInstance().clean()
    LiveUpdatesManager.getInstance().initializeEasyMarketsConnection()
    LiveUpdatesManager.getInstance().initializeOREConnection { _, _ -> }
    WebsocketReadyObservable.get().delegate()
  }

  /**
   * Sets up the pair-specific UI only when trading data exists. The cookie reset and the
   * bottom-bar setup run either way, in a fixed order: delete cookies, set the auth cookie, then
   * build the buttons.
   */
  private fun initialize() {
    val customWebViewClient = object : CustomWebViewClient() {}
    customWebViewClient.setWebViewLoadListener(this)
    if (currentTradingData != null) {
      // The chart ticker joins the currencies directly, and the title joins them with a slash.
      // Example: "EUR" and "USD" give "EURUSD" and "EUR/USD".
      val ticker = currentTradingData!!.baseCurrency + currentTradingData!!.nonBaseCurrency
      WebViewCreator.setWebViewWithDirectUrl(binding.activityTradingTicketChartsWebview, WebViewCreator.getChartsWebViewUrl(ticker, this), customWebViewClient)
      binding.viewTicketCurrencyViewPairTitle.text = currentTradingData!!.baseCurrency + "/" + currentTradingData!!.nonBaseCurrency
      setFavDrawable()
      // Logged-in users toggle the favorite and refresh the icon in the callback; other users are
      // sent to WelcomeActivity for a result.
      binding.mainItemFavorites.setOnClickListener {
        if (UserManager.getInstance().isLoggedIn) {
          if (currentTradingData != null) {
            val applicationContext = applicationContext
            currentTradingData!!.favoriteClicked(applicationContext) { setFavDrawable() }
          }
        } else {
          val intent = Intent(applicationContext, WelcomeActivity::class.java)
          intent.putExtra("key_from_main", true)
          this@NonTradingTicketActivity.startActivityForResult(intent, 41)
        }
      }
      // Shares hide the expiration row and attach the corporate-action tooltip instead.
      // Instruments with an expiry get the contract-expiration tooltip; all others hide the row.
      if (currentTradingData!!.getDir().isShare()) {
        binding.actionShowExpirationDates.visibility = View.GONE
        CorporateActionAlertToolTipHandler.Ini.tToolTip(this, binding.actionShowExpirationDates, binding.actionShowExpirationDatesIv, currentTradingData!!.baseCurrency, currentTradingData!!.displayName, currentTradingData!!.getDir().value, applicationContext)
      } else if (currentTradingData!!.hasExpiry) {
        // Falls back to the base currency, so the expiration tooltip always gets a display name.
        if (currentTradingData!!.displayName == null) {
          currentTradingData!!.displayName = currentTradingData!!.baseCurrency
        }
        ContractExpirationToolTipHandler.Ini.tToolTip(this, binding.actionShowExpirationDates, binding.actionShowExpirationDatesIv, currentTradingData!!.baseCurrency, currentTradingData!!.displayName, currentTradingData!!.getDir(), applicationContext)
      } else {
        binding.actionShowExpirationDates.visibility = View.GONE
      }
    }
    deleteCookies()
    setAuthCookies()
    initUiAfterCookieDeletion()
  }

  /**
   * Only the first finished load hides the spinner and makes the chart visible; later loads find
   * the spinner already gone and change nothing.
   */
  override fun onPageFinishedLoading() {
    if (binding.activityTradingTicketChartWebviewProgressBar.visibility == View.VISIBLE) {
      binding.activityTradingTicketChartWebviewProgressBar.visibility = View.GONE
      binding.activityTradingTicketChartsWebview.alpha = 1f //mark the layout as visible
    }
  }

  /**
   * Builds a JSON auth value from the session id, URL-encodes it and stores it as the "auth"
   * cookie for the base server domain. Example: session "abc" gives
   * auth=%7B%22sessionId%22%3A%22abc%22%2C%22isAuthenticated%22%3Atrue%7D; path=/. Any exception
   * is printed, and no cookie is set.
   */
  private fun setAuthCookies() {
    try {
      val cookieFormat = "auth=%s; path=/"
      val authInfoFormat = "{\"sessionId\":\"%s\",\"isAuthenticated\":true}"
      val sessionId = UserManager.getInstance().sessionId
      val authInfo = String.format(authInfoFormat, sessionId)
      val encodedAuthInfo = URLEncoder.encode(authInfo, "utf-8")
      val cookie = String.format(cookieFormat, encodedAuthInfo)
      // The leading dot applies the cookie to the base URL's host and its subdomains.
      CookieManager.getInstance().setCookie("." + AppConstants.ServerUrls.BASE_URL, cookie)
    } catch (e: Exception) {
      e.printStackTrace()
    }
  }

  /**
   * Clears every cookie in the app's WebView cookie store; the completion callback is ignored.
   */
  private fun deleteCookies() {
    CookieManager.getInstance().removeAllCookies { }
  }

  /**
   * Builds the bottom bar first. For non-leverage users, the balance title then shows the user's
   * currency and the wallet container's margins are set to zero.
   */
  private fun initUiAfterCookieDeletion() {
    initializeBottomButtons()
    if (!UserManager.getInstance().isLeverageUser) {
      findViewById<TextView>(R.id.activity_trading_ticket_balance_webview_title).text =
          EasyMarketsApplication.getInstance().getString(R.string.webview_balance_title_container, UserManager.getInstance().formattedUserCurrency)
      val params = binding.rlOpenWallet.layoutParams as RelativeLayout.LayoutParams
      params.setMargins(0, 0, 0, 0)
      binding.rlOpenWallet.layoutParams = params
    }
  }

  /**
   * Registers the charts, calendar, trading-signals and news handlers, then the wallet handler if
   * one exists. The activity is the click listener for each of them.
   */
  private fun initializeBottomButtons() {
    val chartsHandler = NewTradingTicketBottomChartButtonHandler(
            R.drawable.icn_tab_graph_on,
            R.drawable.icn_tab_graph,
            binding.activityTradingTicketChartsContainer, binding.bottomBarCharts,
            binding.activityTradingTicketChartsWebviewDownButton,
            this,
            binding.activityTradingTicketChartsWebview,
            binding.activityTradingTicketFullscreenChartsLayout,
            this)
    // Also kept in its own field so that onResume and onPause can forward lifecycle events to the
    // charts.
    this.chartsHandler = chartsHandler
    bottomButtonHandlers.add(chartsHandler)
    bottomButtonHandlers.add(
            NewTradingTicketBottomButtonHandler(
                    R.drawable.icn_calendar_on,
                    R.drawable.icn_calendar,
                    binding.activityTradingTicketCalendarContainer, binding.bottomBarCalendar,
                    binding.activityTradingTicketCalendarWebviewDownButton,
                    this,
                    AnalyticsKeys.openDayTrading.CALENDAR,
                    currentCurrencyPairName, WebScreens.FINANCIAL_CALENDER,
                    binding.activityTradingTicketCalendarWebview))
    bottomButtonHandlers.add(
            NewTradingTicketBottomButtonHandler(
                    R.drawable.icn_tab_trading_signals_on,
                    R.drawable.icn_tab_trading_signals,
                    binding.activityTradingTicketTechnicalsWebviewContainer, binding.bottomBarTradingSignals,
                    binding.activityTradingTicketTechnicalsWebviewDownButton,
                    this,
                    AnalyticsKeys.openDayTrading.TECH_ANALYSIS,
                    currentCurrencyPairName, WebScreens.TRADING_SIGNALS,
                    binding.activityTradingTicketTechnicalsWebview))
    // The technicals web view gets a wide viewport and the shared web client from
    // NewTradingTicketActivity; the other panels keep the clients they already have.
    binding.activityTradingTicketTechnicalsWebview.settings.useWideViewPort = true
    binding.activityTradingTicketTechnicalsWebview.webViewClient = NewTradingTicketActivity.CustomWebClient(this)
    bottomButtonHandlers.add(
            NewTradingTicketBottomButtonHandler(
                    R.drawable.icn_tab_news_on,
                    R.drawable.icn_tab_news,
                    binding.activityTradingTicketNewsContainer, binding.bottomBarNews,
                    binding.activityTradingTicketNewsWebviewDownButton,
                    this,
                    AnalyticsKeys.openDayTrading.NEWS,
                    currentCurrencyPairName, WebScreens.MARKET_NEWS_TRADE_ZONE,
                    binding.activityTradingTicketNewsWebview))
    // Inflated without attaching, then added by hand to the wallet container.
    val walletBinding = WalletSectionNewDesignBinding.inflate(layoutInflater, binding.rlOpenWallet, false)
    binding.rlOpenWallet.addView(walletBinding.root)
    if(walletHandler != null) {
      bottomButtonHandlers.add(walletHandler!!)
    }
    // Matched by the removal in onDestroy.
    UserManager.getInstance().balanceAndBonusManager.addOnBalanceChangeListener(this)
  }

  /**
   * The progress bar methods forward to the loader handler; before onCreate creates it, they do
   * nothing.
   */
  override fun hideProgressbar() {
    mLoaderHandler?.hideProgressBar()
  }

  override fun hideProgressbarWithDelay(runnable: Runnable) {
    mLoaderHandler?.hideProgressBarWithRequiredDelay(runnable)
  }

  override fun showProgressbar() {
    mLoaderHandler?.showProgressBar()
  }

  /**
   * Only records the state; no code in this class reads the flag.
   */
  override fun onBlockTouch() {
    isTouchBlocked = true
  }

  override fun onUnblockTouch() {
    isTouchBlocked = false
  }

  /**
   * Always returns null, so tutorialFlow never finds a fragment.
   */
  private fun getCurrentFragment(): Fragment? {
    return null
  }

  /**
   * Passes the current handler back into handleBottomButtonClick. If one is set, the identity
   * check makes the call return immediately.
   */
  override fun onButtonClicked(tradingTicketType: BaseTradingTicketType) {
    currentBottomButtonHandler?.let { handleBottomButtonClick(it) }
  }

  override fun onBalanceChanged(balance: String) {}

  override fun onAddFundsClicked() {}


  /**
   * Intent extra keys that callers use to pass the pair, its deal data, and, for leverage users,
   * the balance and required margin.
   */
  companion object {
    const val keyCurrencyPairName = "key_currency_pair_name"
    const val keyCurrencyPairData = "key_currency_pair_data"
    const val keyTradableBalance = "key_tradable_balance"
    const val keyDealRequiredMargin = "key_deal_required_margin"
  }


}
