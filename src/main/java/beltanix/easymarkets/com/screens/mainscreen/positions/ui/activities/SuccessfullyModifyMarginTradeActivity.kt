/*
 * Shows the summary screen after a margin trade is modified, supplying the base summary activity
 * with its fragment, title and trade id through overrides. The fragment's arguments are copied
 * from the launching intent's "modifyIsSuccessfulDataObject" and "guaranteedStopLoss" extras, and
 * the trade id is read from the same parcelable extra. The rating dialog is turned off for this
 * screen, and onCreate pads the root layout by the system bar insets.
 */
package beltanix.easymarkets.com.screens.mainscreen.positions.ui.activities

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import beltanix.easymarkets.com.R
import beltanix.easymarkets.com.screens.mainscreen.positions.models.ModifyCloseObject
import beltanix.easymarkets.com.screens.mainscreen.positions.ui.fragments.SuccessfullyModifyMarginTradeFragment

class SuccessfullyModifyMarginTradeActivity : MyTradesBaseSummaryActivity() {

    /**
     * Each read builds a new fragment. The parcelable extra is copied as-is, so a missing extra
     * puts null under its key, and the stop-loss flag defaults to false.
     */
    override val fragmentInstanceToInflateInView: Fragment get() {
        val fragment = SuccessfullyModifyMarginTradeFragment()
        val data = Bundle()
        data.putParcelable(
            "modifyIsSuccessfulDataObject",
            intent.getParcelableExtra<Parcelable>("modifyIsSuccessfulDataObject")
        )
        data.putBoolean(
            "guaranteedStopLoss",
            intent.getBooleanExtra("guaranteedStopLoss", false)
        )
        fragment.arguments = data
        return fragment
    }

    override val titleString: String get() {
        return getString(R.string.activity_Successful_modify_trade_title)
    }

    /**
     * Reads the same extra as the fragment, this time typed as ModifyCloseObject, and returns its
     * dealId.
     */
    override val tradeIdNumberString: String get() {
        val modifyCloseObject: ModifyCloseObject? =
            intent.getParcelableExtra<ModifyCloseObject?>(
                "modifyIsSuccessfulDataObject"
            )
        // Without the extra there is no trade id, and an empty one is returned.
        if (modifyCloseObject != null) {
            return modifyCloseObject.dealId
        }
        return ""
    }

    override fun shouldShowRatingDialog(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The lookup follows super.onCreate, because findViewById only finds views that are
        // already in the content view.
        var mainLayout = findViewById<View>(R.id.activity_closed_deal_summary)
        ViewCompat.setOnApplyWindowInsetsListener(mainLayout) { v, windowInsets ->
            val insets: Insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            // Only the top and bottom system bar insets become padding. Returning CONSUMED keeps
            // these insets from being passed on to child views.
            v.setPadding(0, insets.top, 0, insets.bottom)
            WindowInsetsCompat.CONSUMED
        }
    }
}
