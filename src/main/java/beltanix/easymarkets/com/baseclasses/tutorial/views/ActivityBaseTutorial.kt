/*
 * Runs a paged tutorial screen whose subclasses supply the layout, the view ids and the pager
 * adapter through the abstract methods, all of which onCreate calls. onCreate sets the layout,
 * binds the adapter to the pager, makes the next button advance one page, forwards each page
 * selection to the overridable onPageSelected hook, attaches the page indicator and reads a stored
 * preference flag. The skip button calls onSkipClicked, which may open the tutorial-location guide
 * before closing this screen. Subclasses can read direction when building their adapter to choose
 * right-to-left or left-to-right paging.
 */
package beltanix.easymarkets.com.baseclasses.tutorial.views

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.viewpager.widget.ViewPager
import com.dradevan.timdicator.Timdicator
import com.dradevan.timdicator.TimdicatorBinder
import beltanix.easymarkets.com.application.EasyMarketsApplication
import beltanix.easymarkets.com.baseclasses.activities.BaseActivity
import beltanix.easymarkets.com.custom.customviews.directionaladapter.DirectionalFragmentStatePageAdapter
import beltanix.easymarkets.com.custom.customviews.directionaladapter.DirectionalViewPager
import beltanix.easymarkets.com.data.datamanagers.SharedPreferencesManager
import beltanix.easymarkets.com.data.datamanagers.UserManager
import beltanix.easymarkets.com.screens.tutorials.TutorialsLocationTutorial

/**
 * A base activity class for all the tutorials in this application.
 *
 */
abstract class ActivityBaseTutorial : BaseActivity() {
    protected var nextButton: View? = null
    protected var indicator: Timdicator? = null
    protected var viewPager: DirectionalViewPager? = null
    protected var adapter: DirectionalFragmentStatePageAdapter? = null
    /**
     * True when the stored flag for having done the location tutorial is false or absent; it is
     * set at the end of onCreate and read by onSkipClicked.
     */
    private var shouldDisplayTutorialLocationGuide: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The layout must be set first, because every findViewById below looks inside it.
        setContentView(getLayoutResourceId())
        nextButton = findViewById(getNextButtonId())
        viewPager = findViewById(getViewPagerId())
        viewPager?.let {
            adapter = instantiateViewPagerAdapter()
            adapter?.let{adapter ->
                it.adapter = adapter
                // When the pager and adapter exist, the subclass's next button id must also
                // resolve to a view, or this !! throws.
                nextButton!!.setOnClickListener {
                    viewPager!!.scrollToNextPage(true)
                }
                // Keeps every page alive: with 4 pages the limit is 4, so no page is destroyed
                // while swiping.
                it.offscreenPageLimit = adapter.count
            }

            val onPageChangeListener : ViewPager.OnPageChangeListener = object : ViewPager.OnPageChangeListener{
                override fun onPageSelected(position: Int) {
                    this@ActivityBaseTutorial.onPageSelected(position)
                }
                override fun onPageScrollStateChanged(state: Int) {}
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            }
            it.addOnPageChangeListener(onPageChangeListener)
        }

        val skipButton: Button? = findViewById(getSkipButtonId())
        skipButton?.setOnClickListener { onSkipClicked() }

        indicator = findViewById(getIndicatorId())
        // A found indicator needs a found pager, since the pager is passed with !!.
        indicator?.let { TimdicatorBinder.attachViewPagerDynamically(it, viewPager!!) }
        shouldDisplayTutorialLocationGuide = !SharedPreferencesManager.getInstance().getBoolean("easymarkets_did_tutorial_that_shows_location_of_other_tutorials",false)
    }
    protected open fun onPageSelected(position: Int) {}

    protected open fun onSkipClicked() {
        // The guide opens only if the flag is set and the launching intent carried
        // DID_OPEN_FROM_TUTORIALS_MANAGER as true; the screen finishes in every case.
        if(shouldDisplayTutorialLocationGuide&& intent!=null&&intent.getBooleanExtra(DID_OPEN_FROM_TUTORIALS_MANAGER,false)){
            var intent = Intent(EasyMarketsApplication.getInstance().currentActivity,TutorialsLocationTutorial::class.java)
            startActivity(intent)
        }
        finish()
    }

    protected abstract fun getViewPagerId(): Int

    protected abstract fun getNextButtonId(): Int

    protected abstract fun getSkipButtonId(): Int

    protected abstract fun getIndicatorId(): Int

    protected abstract fun getLayoutResourceId(): Int

    companion object{
        /**
         * Intent extra key that the launcher sets to true to enable the guide on skip.
         */
        const val DID_OPEN_FROM_TUTORIALS_MANAGER ="easymarkets_did_open_screen_from_settings"
    }
    protected abstract fun instantiateViewPagerAdapter(): DirectionalFragmentStatePageAdapter

    /**
     * Locale string "ar" gives RTL; any other string, including "ar_EG", gives LTR.
     */
    protected val direction: DirectionalFragmentStatePageAdapter.Direction get() {
        if(UserManager.getInstance().getLocale().toString().equals("ar")){
            return DirectionalFragmentStatePageAdapter.Direction.RTL
        }else{
            return DirectionalFragmentStatePageAdapter.Direction.LTR
        }
    }
}
