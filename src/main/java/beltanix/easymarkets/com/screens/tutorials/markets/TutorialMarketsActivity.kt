/*
 * Runs the three-page markets tutorial on top of ActivityBaseTutorial, supplying its view ids, a
 * pager adapter and the button visibility for each page. onCreate pads the root for the system
 * bars, records in shared preferences that the tutorial was seen, sets an OK result and wires the
 * got-it button to onSkipClicked. As pages change, onPageSelected shows the got-it button in place
 * of next and skip once the pager reports it reached the end, and swaps them back on any other
 * page. Each page is a TutorialFragment built from one of three layouts passed through its
 * arguments.
 */
package beltanix.easymarkets.com.screens.tutorials.markets

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import beltanix.easymarkets.com.R
import beltanix.easymarkets.com.baseclasses.tutorial.views.ActivityBaseTutorial
import beltanix.easymarkets.com.baseclasses.tutorial.views.TutorialFragment
import beltanix.easymarkets.com.custom.customviews.directionaladapter.DirectionalFragmentStatePageAdapter
import beltanix.easymarkets.com.data.datamanagers.SharedPreferencesManager

class TutorialMarketsActivity: ActivityBaseTutorial() {

    /**
     * Both buttons stay null until onCreate looks them up, so onPageSelected checks for null
     * before touching them.
     */
    private var gotItButton:        View?               = null
    private var skipButton:         View?               = null

    override fun getIndicatorId():              Int                 = R.id.tutorial_indicator
    override fun getLayoutResourceId():         Int                 = R.layout.layout_tutorial
    override fun getNextButtonId():             Int                 = R.id.tutorial_next_page
    override fun getSkipButtonId():             Int                 = R.id.tutorial_skip_button
    override fun getViewPagerId():              Int                 = R.id.tutorial_view_pager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // From API 30 up, the root is padded top and bottom by the system bar insets; below that
        // no padding is set, yet the insets are still consumed so child views get none.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.tutorial_layout)) { v, insets ->
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val insets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                v.setPadding(0, insets.top, 0, insets.bottom)
            }
            WindowInsetsCompat.CONSUMED
        }

        // The flag is written as soon as the screen is created, so leaving on the first page still
        // counts as having watched the tutorial.
        SharedPreferencesManager.getInstance().setBoolean("easymarkets_did_watch_first_time_markets_tutorial", true)
        setResult(RESULT_OK)

        gotItButton = findViewById(R.id.tutorial_got_it_button)
        // Disabling the button first keeps a second tap from calling onSkipClicked again.
        gotItButton!!.setOnClickListener {
            gotItButton!!.isEnabled = false
            onSkipClicked()
        }


        skipButton = findViewById(R.id.tutorial_skip_button)
    }

    override fun onDestroy() {
        // The result is set again here so the caller gets RESULT_OK however the screen is closed.
        setResult(RESULT_OK)
        super.onDestroy()
    }


    override fun onPageSelected(position: Int) {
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
            3,
            direction
        ) {
            override fun initializeFragmentInIndex(index: Int): Fragment {
                // The page count of 3 passed above matches these three layouts; any other index
                // falls through to a layout id of 0.
                val layoutId = when(index) {
                    0 -> R.layout.fragment_tutorial_markets_first_page
                    1 -> R.layout.fragment_tutorial_markets_second_page
                    2 -> R.layout.fragment_tutorial_markets_third_page
                    else -> {
                        0
                    }
                }
                val fragment = TutorialFragment()
                val bundle = Bundle()?.apply {
                    putInt("TutorialTradingTicketFragment_layout_key", layoutId)
                }
                fragment.arguments = bundle
                return fragment
            }
        }
    }
}
