/*
 * Runs a five-page swipeable tutorial on top of ActivityBaseTutorial, whose overrides here return
 * this screen's view ids, layout and page adapter. onCreate pads the root view for system bars,
 * writes a shared-preference flag and sets RESULT_OK before the user does anything. The adapter
 * builds one EasyTradeTutorialFragment per page and passes it that page's layout. onPageSelected
 * swaps the next and skip buttons for the got-it button once the pager reports its end. Both
 * got-it and skip call the inherited onSkipClicked.
 */
package beltanix.easymarkets.com.screens.tutorials.eztrade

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
import beltanix.easymarkets.com.baseclasses.tutorial.views.EasyTradeTutorialFragment
import beltanix.easymarkets.com.custom.customviews.directionaladapter.DirectionalFragmentStatePageAdapter
import beltanix.easymarkets.com.data.datamanagers.SharedPreferencesManager

class EasyTradeTutorialActivity : ActivityBaseTutorial() {

    private var gotItButton : Button? = null
    private var skipButton : Button? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // From API level R (30) the root gets top and bottom padding equal to the system bar
        // insets, and below that no padding is applied; returning CONSUMED in both cases stops the
        // insets from reaching child views.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById<View>(R.id.et_tutorial)) { view, windowInsets ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
                view.setPadding(0, insets.top, 0, insets.bottom)
            }
            WindowInsetsCompat.CONSUMED
        }

        SharedPreferencesManager.getInstance().setBoolean("easy", true)
        // With the result set here, RESULT_OK is already in place even if the user leaves without
        // tapping a button; onBackPressed and onDestroy set the same value again.
        setResult(Activity.RESULT_OK)


        // Got it button listener
        gotItButton = findViewById<Button>(R.id.tutorial_got_it_button)
        // The got-it button appears only on the last page and leaves by the same path as skip.
        gotItButton?.setOnClickListener {
            this.onSkipClicked()
        }

        // Skip button listener
        skipButton = findViewById<Button>(R.id.tutorial_skip_button)
        skipButton?.setOnClickListener {
            this.onSkipClicked()
        }

    }

    // MARK: - Activity Life Cycle Callbacks
    // =====================================
    override fun onBackPressed() {
        setResult(Activity.RESULT_OK)

        super.onBackPressed()
    }

    override fun onDestroy() {
        setResult(Activity.RESULT_OK)

        super.onDestroy()
    }

    // =================================
    // MARK: - ActivityBaseTutorial Overrides
    // =================================
    override fun getViewPagerId(): Int {
        return R.id.tutorial_view_pager
    }

    override fun getIndicatorId(): Int {
        return R.id.tutorial_indicator
    }

    override fun getNextButtonId(): Int {
        return R.id.tutorial_next_page
    }

    override fun getSkipButtonId(): Int {
        return R.id.tutorial_skip_button
    }

    override fun getLayoutResourceId(): Int {
        return R.layout.layout_tutorial_et
    }

    override fun onPageSelected(position: Int) {
        // Page changed listener
        val viewPager = viewPager!!
        // Each branch checks the current visibility before setting it, so only views that differ
        // are changed and null buttons are skipped. On the last page got-it shows while next and
        // skip hide, and on any earlier page the reverse holds. Using INVISIBLE rather than GONE
        // keeps their space in the layout, so the other views do not shift.
        if (viewPager.didReachEnd()) {
            // If we are on last page
            if (gotItButton != null && gotItButton?.visibility != View.VISIBLE) {
                gotItButton?.visibility = View.VISIBLE
            }

            if (nextButton != null && nextButton?.visibility != View.INVISIBLE) {
                nextButton?.visibility = View.INVISIBLE
            }

            if (skipButton != null && skipButton?.visibility != View.INVISIBLE) {
                skipButton?.visibility = View.INVISIBLE
            }
        } else {
            // If we are not on last page

            if (gotItButton != null && gotItButton?.visibility != View.INVISIBLE) {
                gotItButton?.visibility = View.INVISIBLE
            }

            if (nextButton != null && nextButton?.visibility != View.VISIBLE) {
                nextButton?.visibility = View.VISIBLE
            }

            if (skipButton != null && skipButton?.visibility != View.VISIBLE) {
                skipButton?.visibility = View.VISIBLE
            }
        }
    }

    // =================================
    // MARK: - ActivityBaseTutorial Overrides
    // =================================
    override fun instantiateViewPagerAdapter(): DirectionalFragmentStatePageAdapter {
        val direction = this.direction

        // The page count of 5 must match the branches in initializeFragmentInIndex. The inherited
        // direction is passed on unchanged.
        return object : DirectionalFragmentStatePageAdapter(this.supportFragmentManager,
                5, direction) {

            override fun initializeFragmentInIndex(index: Int): Fragment {
                val fragment = EasyTradeTutorialFragment()

                var layoutResId = 0

                // Indices 0 to 4 map to the five page layouts in order. Any other index leaves 0
                // as the layout id in the fragment's arguments.
                when (index) {
                    0 -> layoutResId = R.layout.tutorial_easy_trade_1st_page
                    1 -> layoutResId = R.layout.tutorial_easy_trade_2nd_page
                    2 -> layoutResId = R.layout.tutorial_easy_trade_3rd_page
                    3 -> layoutResId = R.layout.tutorial_easy_trade_4th_page
                    4 -> layoutResId = R.layout.tutorial_easy_trade_5th_page
                }

                val args = Bundle()
                // The layout id is carried in the fragment's arguments bundle, so it is kept when
                // the fragment is recreated.
                args.putInt("TutorialTradingTicketFragment_layout_key", layoutResId)
                fragment.arguments  = args

                return fragment
            }
        }
    }
}
