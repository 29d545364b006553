/*
 * Shows the summary of a closed pending order on the shared deal summary screen. Reading
 * fragmentInstanceToInflateInView has a side effect: it pulls the display object and the OpenDeal
 * out of the intent into fields, and the trade id and rating flag are later read from those
 * fields. This works because the base onCreate reads the fragment before it sets the titles and
 * before any button can be tapped.
 */
package beltanix.easymarkets.com.screens.mainscreen.positions.ui.activities

import android.os.Build
import android.os.Bundle
import android.view.View

import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment

import beltanix.easymarkets.com.R
import beltanix.easymarkets.com.newarch.opentrades.data.models.OpenDeal
import beltanix.easymarkets.com.screens.mainscreen.positions.models.SummaryDayTradeObject
import beltanix.easymarkets.com.screens.mainscreen.positions.ui.fragments.ClosedPendingOrderFragment

class ClosedPendingOrderActivity : MyTradesBaseSummaryActivity() {
    /**
     * Filled only when the fragment property is read; until then the trade id is empty.
     */
    private var pendingTradeDeal: OpenDeal? = null
    private var displayableClosedPendingTradeDeal: SummaryDayTradeObject? = null
    private var shouldShowRatingDialog = false

    companion object {
        const val keyClosedPendingTradeDeal = "closePTDeal"
    }

    override val fragmentInstanceToInflateInView: Fragment
        get() {
            val closedPendingOrderFragment = ClosedPendingOrderFragment()
            val bundle = Bundle()

            // API 33 adds the typed extra getters; older versions use the untyped ones with a
            // cast.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                displayableClosedPendingTradeDeal =
                    intent.getParcelableExtra(
                        keyClosedPendingTradeDeal,
                        SummaryDayTradeObject::class.java
                    )
                pendingTradeDeal = intent.getSerializableExtra(
                    "summary_closed_pending_trade_data_object",
                    OpenDeal::class.java
                )
            } else {
                displayableClosedPendingTradeDeal =
                    intent.getParcelableExtra(keyClosedPendingTradeDeal)
                pendingTradeDeal =
                    intent.getSerializableExtra(
                        "summary_closed_pending_trade_data_object"
                    ) as OpenDeal?
            }

            if (displayableClosedPendingTradeDeal != null) {
                // A null flag counts as false, so no rating dialog is shown.
                shouldShowRatingDialog = displayableClosedPendingTradeDeal?.shouldShowRateUs == true
                bundle.putParcelable(
                    "keyCPTDentity",
                    displayableClosedPendingTradeDeal
                )
            }

            // Extras absent from the intent are left out of the bundle rather than stored as null.
            if (pendingTradeDeal != null) {
                bundle.putSerializable(
                    "summary_closed_pending_trade_data_object",
                    pendingTradeDeal
                )
            }

            closedPendingOrderFragment.arguments = bundle

            return closedPendingOrderFragment
        }

    override val tradeIdNumberString: String
        get() = pendingTradeDeal?.id ?: ""

    override fun shouldShowRatingDialog(): Boolean {
        return shouldShowRatingDialog
    }

    override val titleString: String
        get() = getString(R.string.activity_closed_pending_order_title)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Unlike the easy trade summary, the padding here is applied on every API level; the
        // insets are always consumed.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.activity_closed_deal_summary)) { view: View, windowInsets: WindowInsetsCompat ->
            val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.setPadding(0, insets.top, 0, insets.bottom)
            WindowInsetsCompat.CONSUMED
        }
    }
}
