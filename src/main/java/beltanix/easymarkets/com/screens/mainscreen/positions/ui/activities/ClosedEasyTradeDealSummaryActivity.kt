/*
 * Shows the summary of a closed easy trade on the shared deal summary screen. The base onCreate
 * builds the layout and then reads the fragment, trade id and title supplied here, all taken from
 * the parcelable "summary" intent extra; this class adds inset handling and turns the rating
 * dialog off.
 */
package beltanix.easymarkets.com.screens.mainscreen.positions.ui.activities

import android.os.Build
import android.os.Bundle

import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment

import beltanix.easymarkets.com.R
import beltanix.easymarkets.com.screens.mainscreen.positions.models.ClosedEasyTradeResponseData
import beltanix.easymarkets.com.screens.mainscreen.positions.ui.fragments.ClosedEasyTradeDealSummaryFragment

class ClosedEasyTradeDealSummaryActivity : MyTradesBaseSummaryActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // Must run first: the base sets the content view here, so the root looked up below only
        // exists afterwards.
        super.onCreate(savedInstanceState)

        // Pads the root for the system bars on API 30+; the insets are consumed on every version
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.activity_closed_deal_summary)) { v, insets ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val systemBarInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                v.setPadding(0, systemBarInsets.top, 0, systemBarInsets.bottom)
            }
            WindowInsetsCompat.CONSUMED
        }
    }

    override val titleString: String
        get() = getString(R.string.trading_ticket_easy_trade_close_deal_summary_title)

    override val tradeIdNumberString: String
        get() {
            val closedEasyTradeResponseData =
                intent.getParcelableExtra<ClosedEasyTradeResponseData>("summary")

            // Falls back to an empty string when the extra is missing or has no id.
            return closedEasyTradeResponseData?.dealId ?: ""
        }

    override val fragmentInstanceToInflateInView: Fragment
        get() {
            // Each read builds a new fragment; the same "summary" parcelable is passed on under
            // another key.
            val bundle = Bundle()
            bundle.putParcelable(
                "summary_closed_pending_trade_data_object",
                intent.getParcelableExtra("summary")
            )
            val fragment = ClosedEasyTradeDealSummaryFragment()
            fragment.arguments = bundle
            return fragment
        }

    public override fun shouldShowRatingDialog(): Boolean {
        // With false, both the OK and the close button finish the screen straight away.
        return false
    }
}
