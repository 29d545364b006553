/*
 * Runs the two-page positions tutorial on top of ActivityBaseTutorial, giving it the layout and
 * view ids, a pager adapter and the button visibility for each page. onCreate pads the root for
 * the system bars, records in shared preferences that the positions tutorial was seen, and routes
 * the got-it button to onSkipClicked. onPageSelected shows only the got-it button once the pager
 * reports it reached the end, and shows next and skip again on any other page. Pages are
 * TutorialFragment instances that get their layout id through their arguments.
 */
package beltanix.easymarkets.com.screens.tutorials.positions

import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import beltanix.easymarkets.com.R
import beltanix.easymarkets.com.baseclasses.tutorial.views.ActivityBaseTutorial
import beltanix.easymarkets.com.baseclasses.tutorial.views.TutorialFragment
import beltanix.easymarkets.com.custom.customviews.directionaladapter.DirectionalFragmentStatePageAdapter
import beltanix.easymarkets.com.data.datamanagers.SharedPreferencesManager

class TutorialPositionsActivity: ActivityBaseTutorial() {

    /**
     * These are looked up by id in onCreate and stay null if the layout lacks those views, which
     * the null checks in onPageSelected allow for.
     */
    private var skipButton:     Button?             = null
    private var gotItButton:    Button?             = null

    override fun getIndicatorId():              Int                 = R.id.tutorial_indicator
    override fun getLayoutResourceId():         Int                 = R.layout.layout_tutorial_positions
    override fun getNextButtonId():             Int                 = R.id.tutorial_next_page
    override fun getSkipButtonId():             Int                 = R.id.tutorial_skip_button
    override fun getViewPagerId():              Int                 = R.id.tutorial_view_pager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // On API 30 and up the root is padded top and bottom by the system bar height; on older
        // versions it keeps its padding, and both paths consume the insets.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.positions_tutorial)) { v, insets ->
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val insets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                v.setPadding(0, insets.top, 0, insets.bottom)
            }
            WindowInsetsCompat.CONSUMED
        }

        // The tutorial is marked as watched on creation, before the user has paged through
        // anything.
        SharedPreferencesManager.getInstance().setBoolean("easymarkets_did_watch_first_time_positions_tutorial", true)

        gotItButton = findViewById(R.id.tutorial_got_it_button)
        gotItButton?.setOnClickListener {
            onSkipClicked()
        }

        skipButton = findViewById(R.id.tutorial_skip_button)
    }

    override fun onPageSelected(position: Int) {
        // Each view is written only when its visibility differs from the target, so selecting a
        // page again changes nothing.
        if(viewPager!!.didReachEnd()) {
            if(gotItButton != null && gotItButton!!.visibility != View.VISIBLE)
                gotItButton?.visibility = View.VISIBLE
            if(nextButton != null && nextButton?.visibility != View.INVISIBLE) {
                nextButton?.visibility = View.INVISIBLE
            }
            if(skipButton != null && skipButton?.visibility != View.INVISIBLE) {
                skipButton?.visibility = View.INVISIBLE
            } else {
                return
            }

        } else {
            if(gotItButton != null && gotItButton?.visibility != View.INVISIBLE)
                gotItButton?.visibility = View.INVISIBLE
            if(nextButton != null && nextButton?.visibility != View.VISIBLE) {
                nextButton?.visibility = View.VISIBLE
            }
            if(skipButton != null && skipButton?.visibility != View.VISIBLE) {
                skipButton?.visibility = View.VISIBLE
            } else {
                return
            }
        }
    }

    override fun instantiateViewPagerAdapter(): DirectionalFragmentStatePageAdapter {
        return object: DirectionalFragmentStatePageAdapter(
            supportFragmentManager,
            2,
            direction
        ) {
            override fun initializeFragmentInIndex(index: Int): Fragment {
                // With a page count of 2, only indices 0 and 1 map to layouts; any other index
                // yields a layout id of 0.
                val layoutId = when(index) {
                    0 -> R.layout.fragment_tutorial_positions_first_page
                    1 -> R.layout.fragment_tutorial_positions_second_page
                    else -> {
                        0
                    }
                }
                val fragment: Fragment = TutorialFragment()
                val bundle = Bundle()?.apply {
                    putInt("TutorialTradingTicketFragment_layout_key", layoutId)
                }
                fragment.arguments = bundle
                return fragment
            }
        }
    }
}
