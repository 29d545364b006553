/*
 * Shows a four-page trading ticket tutorial in a directional view pager that the base tutorial
 * activity sets up, calling back into the id getters, the adapter factory and onPageSelected.
 * Opening the screen at once records in shared preferences that the tutorial was seen and sets an
 * OK result, so leaving early still counts as watched. On each selected page the pager's end check
 * decides whether the got-it button or the next and skip pair is visible, and got-it goes through
 * the base skip handling.
 */
package beltanix.easymarkets.com.screens.tutorials.tradingticket

import android.app.Activity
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
import beltanix.easymarkets.com.custom.customviews.directionaladapter.DirectionalViewPager
import beltanix.easymarkets.com.data.datamanagers.SharedPreferencesManager

class TutorialTradingTicketActivity : ActivityBaseTutorial() {
    private var gotItButton: Button? = null
    private var skipButton: Button? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Pads the root by the system bar insets only on API 30 and above, but the insets are
        // consumed on every version, so child views never receive them.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.tutorial_dt)) { view, insets ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val statusBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                view.setPadding(0, statusBars.top, 0, statusBars.bottom)
            }
            WindowInsetsCompat.CONSUMED
        }

        // Runs on every creation, before any page is viewed, so the flag is already true even if
        // the user leaves on the first page.
        SharedPreferencesManager.getInstance()
            .setBoolean(SHARED_PREFERENCES_TUTORIAL_IS_WATCHED_FLAG_KEY, true)
        setResult(Activity.RESULT_OK)
        gotItButton = findViewById(R.id.tutorial_got_it_button)
        // Got-it reuses the base skip path rather than having its own close logic.
        gotItButton?.setOnClickListener {
            onSkipClicked()
        }
        // Kept so onPageSelected can toggle its visibility; the base class finds the same view
        // through getSkipButtonId.
        skipButton = findViewById(R.id.tutorial_skip_button)
    }

    override fun onDestroy() {
        super.onDestroy()
        setResult(Activity.RESULT_OK)
    }

    override fun getIndicatorId(): Int {
        return R.id.tutorial_indicator
    }

    override fun getSkipButtonId(): Int {
        return R.id.tutorial_skip_button
    }

    override fun getNextButtonId(): Int {
        return R.id.tutorial_next_page
    }

    override fun getLayoutResourceId(): Int {
        return R.layout.layout_tutorial_dt
    }

    override fun getViewPagerId(): Int {
        return R.id.tutorial_view_pager
    }

    /**
     * Only one group is visible at a time: on the last page got-it shows while next and skip hide,
     * and on any other page the reverse. The visibility checks skip writes that would not change
     * anything.
     */
    override fun onPageSelected(position: Int) {
        // Throws if the base class has not set up its pager yet.
        val viewPager: DirectionalViewPager = viewPager!!
        if (viewPager.didReachEnd()) {
            gotItButton?.let {
                if (it.visibility != View.VISIBLE) {
                    it.visibility = View.VISIBLE
                }
            }
            nextButton?.let {
                if (it.visibility != View.INVISIBLE) {
                    it.visibility = View.INVISIBLE
                }
            }
            skipButton?.let {
                if (it.visibility != View.INVISIBLE) {
                    it.visibility = View.INVISIBLE
                }
            }
        } else {
            gotItButton?.let {
                if (it.visibility != View.INVISIBLE) {
                    it.visibility = View.INVISIBLE
                }
            }
            nextButton?.let {
                if (it.visibility != View.VISIBLE) {
                    it.visibility = View.VISIBLE
                }
            }
            skipButton?.let {
                if (it.visibility != View.VISIBLE) {
                    it.visibility = View.VISIBLE
                }
            }
        }
    }

    override fun instantiateViewPagerAdapter(): DirectionalFragmentStatePageAdapter {
        val direction: DirectionalFragmentStatePageAdapter.Direction = direction
        // The page count of 4 must match the branches of the when below.
        return object : DirectionalFragmentStatePageAdapter(
            supportFragmentManager,
            4,
            direction
        ) {
            override fun initializeFragmentInIndex(position: Int): Fragment {
                val fragment: Fragment = TutorialFragment()
                // For example, position 2 gives the third page layout, and any position outside 0
                // to 3 yields 0.
                val layoutId: Int = when (position) {
                    0 -> R.layout.fragment_tutorial_trading_ticket_first_page
                    1 -> R.layout.fragment_tutorial_trading_ticket_second_page
                    2 -> R.layout.fragment_tutorial_trading_ticket_third_page
                    3 -> R.layout.fragment_tutorial_trading_ticket_fourth_page
                    else -> 0
                }
                // The layout id goes to the fragment in its arguments, under the key from the
                // companion object.
                val bundle = Bundle().apply {
                    putInt(TUTORIAL_TRADING_TICKET_FRAGMENT_LAYOUT_KEY, layoutId)
                }
                fragment.arguments = bundle
                return fragment
            }
        }
    }

    companion object {
        /**
         * Preference key for whether the trading ticket tutorial was shown; onCreate sets it to
         * true.
         */
        private val SHARED_PREFERENCES_TUTORIAL_IS_WATCHED_FLAG_KEY: String =
            "easymarkets_did_watch_first_time_trading_ticket_tutorial"
        private const val TUTORIAL_TRADING_TICKET_FRAGMENT_LAYOUT_KEY: String =
            "TutorialTradingTicketFragment_layout_key"
    }
}
