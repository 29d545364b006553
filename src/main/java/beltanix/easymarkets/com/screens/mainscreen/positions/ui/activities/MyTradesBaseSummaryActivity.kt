/*
 * Base for the closed-trade summary screens: it inflates a shared layout, hosts a
 * subclass-provided fragment in its container, fills the trade id and title texts, and wires the
 * OK and close buttons. onCreate fixes the order: content view, buttons, fragment, then titles, so
 * subclasses whose getters read intent data while building the fragment have it ready for the
 * title step. Subclasses decide through shouldShowRatingDialog whether a close attempt first shows
 * the rate-us dialog.
 */
package beltanix.easymarkets.com.screens.mainscreen.positions.ui.activities

import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.fragment.app.Fragment

import beltanix.easymarkets.com.R
import beltanix.easymarkets.com.baseclasses.activities.BaseActivity
import beltanix.easymarkets.com.newarch.features.rateus.EasyMarketsRateUsDialog
import beltanix.easymarkets.com.utilityclasses.FragmentHelper
import beltanix.easymarkets.com.utilityclasses.other.Utils

abstract class MyTradesBaseSummaryActivity : BaseActivity() {
    /**
     * Set right after the dialog is shown and never reset, so the click listener finishes on any
     * later tap.
     */
    protected var ratingDialogWasShown = false
    protected var fragment: Fragment? = null

    companion object {
        private const val TAG = "MyTradesBaseSummaryActivity"
    }

    protected abstract val fragmentInstanceToInflateInView: Fragment
    protected open val activityLayoutResourceId: Int
        get() {
            return R.layout.activity_closed_deal_summary_base
        }
    protected open val tradeIdNumberString: String
        get() {
            return ""
        }
    protected abstract val titleString: String?
    protected abstract fun shouldShowRatingDialog(): Boolean
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must precede the other steps, which look up views in this layout.
        setContentView(activityLayoutResourceId)
        setOKAndCloseButtonListeners()
        setFragment()
        setTitles()
    }

    private fun showRatingDialog() {
        EasyMarketsRateUsDialog(this, this).show()
        ratingDialogWasShown = true
    }


    private fun setOKAndCloseButtonListeners() {
        // Both buttons show the rating dialog once if requested, otherwise close the screen
        val listener = View.OnClickListener {
            if (shouldShowRatingDialog() && !ratingDialogWasShown) {
                showRatingDialog()
            } else {
                finish()
            }
        }
        findViewById<View>(R.id.activity_closed_deal_summary_base_close_button).setOnClickListener(
            listener
        )
        findViewById<View>(R.id.activity_closed_deal_summary_base_ok_button).setOnClickListener(
            listener
        )
    }

    private fun setTitles() {
        // The trade id line is only written for a valid id; otherwise the layout's own text stays.
        if (Utils.isStringValid(tradeIdNumberString)) {
            val textView =
                findViewById<TextView>(R.id.activity_closed_deal_summary_base_trade_id_title)
            textView?.text = getString(R.string.closed_deal_trade_id, tradeIdNumberString)
        }
        var textView = findViewById<TextView>(R.id.activity_closed_deal_summary_base_title)
        textView?.text = titleString
    }

    fun setFragment() {
        // Reads the abstract getter and keeps the result; calling this again reads the getter
        // again and switches the container to what it returns, under an empty tag.
        fragment = fragmentInstanceToInflateInView
        FragmentHelper.switchFragment(
            fragment, supportFragmentManager, "", R.id.activity_deal_summary_base_fragment_container
        )
    }
}
