/*
 * Drives the header of a trading ticket for one instrument: the pair images, an inside viewer, an
 * expiry or corporate-action tooltip and a favorite toggle. It first draws with no range data.
 * While the lifecycle is resumed, it follows the favorite flag and the ticket type. Each ticket
 * type change requests static proposal data, and onReceived redraws with the returned end date.
 */
package beltanix.easymarkets.com.newmargin.newcomponents

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.repeatOnLifecycle
import beltanix.easymarkets.com.R
import beltanix.easymarkets.com.baseclasses.Interfaces
import beltanix.easymarkets.com.baseclasses.enums.TicketType
import beltanix.easymarkets.com.baseclasses.models.ErrorObject
import beltanix.easymarkets.com.baseclasses.models.PendingOrderBuyAndSellRange
import beltanix.easymarkets.com.baseclasses.models.TradingData
import beltanix.easymarkets.com.data.datamanagers.TradingDataManager
import beltanix.easymarkets.com.data.datamanagers.UserManager
import beltanix.easymarkets.com.newarch.features.welcome.WelcomeActivity
import beltanix.easymarkets.com.newmargin.TradingTicketActivityViewModel
import beltanix.easymarkets.com.newmargin.fragments.DayTradeViewModel
import beltanix.easymarkets.com.screens.tradingticket.ContractExpirationToolTipHandler
import beltanix.easymarkets.com.screens.tradingticket.CorporateActionAlertToolTipHandler
import beltanix.easymarkets.com.screens.tradingticket.TradeStatisticsPieChartManager
import beltanix.easymarkets.com.screens.tradingticket.components.CurrencyPairUIComponent
import kotlinx.coroutines.launch

class CurrencyPairComponent(
    private var fragmentActivity: FragmentActivity?,
    private val pairName: TextView,
    private val expirationDates: View,
    private val expirationDatesIv: ImageView?,
    private val insideViewer: ViewGroup,
    private val favorites: ImageView,
    private val tradingData: TradingData,
    private val lifecycle: Lifecycle,
    private val tradeActivityViewModel: TradingTicketActivityViewModel?,
    private val viewModel: DayTradeViewModel? = null
) :
    Interfaces.OnReceived<PendingOrderBuyAndSellRange> {

    init {
        setUIComponents(null)
        // repeatOnLifecycle starts both collectors each time the lifecycle reaches RESUMED and
        // cancels them when it drops below that, so favorite and ticket type updates are only
        // handled while resumed.
        lifecycle.coroutineScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                launch {
                    tradeActivityViewModel?.isPairFavorite?.collect {
                        setFavDrawable(it)
                    }
                }
                launch {
                    // Each emitted ticket type sends a new proposal request; with a null viewModel
                    // no request is ever made and the tooltip keeps a null end date.
                    viewModel?.ticketTypeFlow?.collect {
                        onTicketTypeUpdated(it)
                    }
                }
            }
        }
        // Logged-in users toggle the favorite through the activity view model; anyone else is sent
        // to the welcome screen, started for a result with request code 41.
        favorites.setOnClickListener {
            if (UserManager.getInstance().isLoggedIn) {
                fragmentActivity?.let { tradeActivityViewModel?.onFavoriteClicked(it) }
            } else {
                val welcomeIntent = Intent(fragmentActivity, WelcomeActivity::class.java)
                welcomeIntent.putExtra("key_from_main", true)
                fragmentActivity?.let { activity ->
                    ActivityCompat.startActivityForResult(
                        activity,
                        welcomeIntent,
                        41,
                        null
                    )
                }
            }
        }
    }

    /**
     * A null settingsData means no range has arrived yet, so the tooltip gets a null end date.
     * Share instruments show the display name with the corporate action tooltip; all others show
     * the base currency with the contract expiration tooltip.
     */
    private fun setUIComponents(settingsData: PendingOrderBuyAndSellRange?) {
        fragmentActivity?.also { fragmentActivity ->
            CurrencyPairUIComponent.injectCurrencyPairImages(
                fragmentActivity,
                tradingData,
                pairName,
            )
        }
        TradeStatisticsPieChartManager.activateInsideViewerIfNeeded(
            insideViewer,
            tradingData.baseCurrency,
            tradingData.nonBaseCurrency
        )
        val pairDisplayName =
            if (tradingData.getDir().isShare()) tradingData.displayName else tradingData.baseCurrency
        // Without an expiration icon, the expiration view is hidden and no tooltip is set up,
        // whatever the instrument type.
        if (expirationDatesIv == null) {
            expirationDates.visibility = View.GONE
        } else if (tradingData.getDir().isShare()) {
            CorporateActionAlertToolTipHandler.Ini.swapToolTip(
                fragmentActivity,
                expirationDates,
                tradingData.baseCurrency,
                settingsData?.endDate,
                pairDisplayName,
                tradingData.longCommission,
                tradingData.shortCommission
            )
        } else {
            ContractExpirationToolTipHandler.Ini.swapToolTip(
                fragmentActivity,
                expirationDates,
                tradingData.baseCurrency,
                pairDisplayName,
                tradingData.getDir(),
                tradingData.longCommission,
                tradingData.shortCommission,
                settingsData?.endDate,
                tradingData.hasExpiry
            )
        }
    }

    /**
     * Picks the on or off icon, then tints it green for personal instruments and the divider
     * colour otherwise; once fragmentActivity is null, the drawable becomes null and the tint step
     * returns early.
     */
    private fun setFavDrawable(isFavorite: Boolean) {
        favorites.setImageDrawable(
            fragmentActivity?.resources?.let { resources ->
                ResourcesCompat.getDrawable(
                    resources,
                    if (isFavorite) R.drawable.icn_fav_on else R.drawable.icn_fav_off,
                    null
                )
            }
        )
        favorites.setColorFilter(
            fragmentActivity?.resources?.getColor(
                if (tradingData.isPersonal) R.color.cl_green else R.color.cl_divider
            ) ?: return
        )
    }

    /**
     * Callback for requestStaticProposal: the error is ignored, and a null range just redraws with
     * no end date.
     */
    override fun onReceived(buyAndSellRange: PendingOrderBuyAndSellRange?, error: ErrorObject?) {
        setUIComponents(buyAndSellRange)
    }

    /**
     * After this, the steps guarded by fragmentActivity are skipped in later callbacks, while the
     * favorites click listener stays set.
     */
    fun onDestroy() {
        fragmentActivity = null
        expirationDates.setOnClickListener(null)
    }

    private fun onTicketTypeUpdated(type: TicketType) {
        // Proposal type code expected by the data manager: 3 for market tickets, 4 otherwise
        val timeFrame = if (type == TicketType.MARKET) {
            3
        } else {
            4
        }
        // Passes this object as the listener, so the reply lands in onReceived and redraws the
        // header.
        TradingDataManager.getInstance()
            .requestStaticProposal(
                tradingData.baseCurrency,
                tradingData.nonBaseCurrency,
                timeFrame,
                this
            )
    }
}
