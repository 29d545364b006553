/*
 * Shows the summary screen after an easy-trade deal opens, supplying the title, layout, fragment
 * and trade id that MyTradesBaseSummaryActivity reads. The intent extras
 * "summary_closed_pending_trade_data_object" and "debited" are copied into the fragment's
 * arguments, and the same parcelable also supplies the trade id shown. On create, it runs the
 * first-trade analytics check. It also wires the open-trades row to close this screen and route
 * on, and pads the root view for the system bars. The rating dialog is turned off.
 */
package beltanix.easymarkets.com.screens.tradingticket.dealsummary

import android.os.Build
import android.os.Bundle
import android.view.View

import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment

import beltanix.easymarkets.com.R
import beltanix.easymarkets.com.application.ScreenRouter
import beltanix.easymarkets.com.baseclasses.models.screenroute.ScreenRouteData
import beltanix.easymarkets.com.screens.mainscreen.positions.ui.activities.MyTradesBaseSummaryActivity
import beltanix.easymarkets.com.screens.tradingticket.baseclasses.EasyTradeCompletionData
import beltanix.easymarkets.com.sdkintegrations.analytics.AnalyticsManager

class EasyTradeOpenDealSummaryActivity : MyTradesBaseSummaryActivity() {

    override val titleString: String get() {
            return getString(R.string.trading_ticket_easy_trade_open_deal_summary_title)
    }

    override val activityLayoutResourceId: Int get() {
        return R.layout.activity_open_deal_summary_base
    }

    /**
     * Each read builds a new fragment whose arguments are copied from the current intent.
     */
    override val fragmentInstanceToInflateInView: Fragment get() {
        val fragment = EasyTradeOpenDealSummaryFragment()
        val bundle = Bundle().apply {
            putParcelable(
                "summary_closed_pending_trade_data_object",
                intent.getParcelableExtra(
                    "summary_closed_pending_trade_data_object"
                )
            )
            putString(
                "debited",
                intent.getStringExtra(
                    "debited"
                )
            )
        }
        fragment.arguments = bundle
        return fragment
    }

    override val tradeIdNumberString: String get() {
        val data = intent.getParcelableExtra<EasyTradeCompletionData>(
            "summary_closed_pending_trade_data_object"
        )
        // Yields an empty string when the extra is missing or its deal id is null.
        return data?.optionDealId ?: ""
    }

    override fun shouldShowRatingDialog(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AnalyticsManager.getInstance().checkForFirstTradeEvent()

        findViewById<View>(R.id.ticket_summary_see_my_open_trades_layout)
            .setOnClickListener {
                finish()
                // Route to the open trades screen
                val screenRouteData = ScreenRouteData(4)
                ScreenRouter(screenRouteData).route()
            }
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.activity_open_deal)) { view, insets ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // Insets are read and applied only on API 30 and up, while older versions get no
                // padding.
                val inset = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                // Top and bottom padding match the system-bar insets, and left and right padding
                // stay zero.
                view.setPadding(0, inset.top, 0, inset.bottom)
            }
            // Returning CONSUMED on every version keeps the insets from being passed on to child
            // views.
            WindowInsetsCompat.CONSUMED
        }
    }
}
