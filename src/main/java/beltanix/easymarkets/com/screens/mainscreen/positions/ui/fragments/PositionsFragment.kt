/*
 * Shows the user's positions in a tab bar linked to a horizontal pager. Tab 0 is labelled with the
 * open-deal count, tab 1 is pending, and any other tab is closed. A select button turns
 * multi-select on and off while page 0 is shown. A second button selects all deals in multi-select
 * mode and otherwise leads to the deposit screen. The view model's deal count and PositionsEvent
 * stream drive the button texts, visibility and tab labels, and a tab request that arrives before
 * the view exists is held until onViewCreated.
 */
package beltanix.easymarkets.com.screens.mainscreen.positions.ui.fragments

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import beltanix.easymarkets.com.R
import beltanix.easymarkets.com.application.Localizer
import beltanix.easymarkets.com.constants.Constants
import beltanix.easymarkets.com.data.datamanagers.UserManager
import beltanix.easymarkets.com.databinding.FragmentMyTradesBinding
import beltanix.easymarkets.com.newarch.onboarding.data.OnboardingManager
import beltanix.easymarkets.com.screens.accountsettings.ColorTheme
import beltanix.easymarkets.com.screens.accountsettings.LanguagesAdapter
import beltanix.easymarkets.com.screens.deposit.ActivityDeposit
import beltanix.easymarkets.com.screens.mainscreen.mainscreen.MainActivity
import beltanix.easymarkets.com.screens.mainscreen.marketsexplorer.BannerProceedPopup
import beltanix.easymarkets.com.screens.mainscreen.positions.ui.MyTradesFragmentPagerAdapter
import beltanix.easymarkets.com.screens.tradingticket.components.CookieRemover
import beltanix.easymarkets.com.screens.tutorials.TutorialsManager
import beltanix.easymarkets.com.sdkintegrations.analytics.AnalyticsHelper

class PositionsFragment : Fragment(), LanguagesAdapter.OnLocaleChangedListener {

  private var myTradesFragmentPagerAdapter: MyTradesFragmentPagerAdapter? = null
  /**
   * Links the tab bar to the pager; it is detached and nulled in onDestroyView so it does not
   * outlive the views it was built on.
   */
  private var tabLayoutMediator: TabLayoutMediator? = null

  private var viewPager: ViewPager2? = null
  val viewModel: PositionsViewModel by viewModels()
  /**
   * Last page index seen by onPageSelected; onResume reports it to analytics.
   */
  private var currentFragmentPosition = 0
  /**
   * Latest value from the view model's dealCount; getTabText puts it in the label of tab 0.
   */
  private var openDealsCount = 0

  /**
   * -1 means no tab request is waiting; goToTabInIndex stores an index here when the binding does
   * not exist yet.
   */
  private var indexToRouteTo: Int = -1
  /**
   * True only between onResume and onPause; enable() changes nothing while it is false.
   */
  private var fragmentResumed = false
  /**
   * Debounce for the select-all button: a click sets it and a delayed post clears it 1000 ms
   * later, so further clicks within that second are ignored.
   */
  private var lockViews = false
  private var _binding: FragmentMyTradesBinding? = null
  /**
   * Throws outside the window from onCreateView to onDestroyView, which is why goToTabInIndex and
   * updateTabTexts check _binding first.
   */
  private val binding get() = _binding!!

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    _binding = FragmentMyTradesBinding.inflate(inflater, container, false)
    return binding.root
  }

  // region init views and functionalities
  private fun setAdapterAndFragments() {
    myTradesFragmentPagerAdapter = MyTradesFragmentPagerAdapter(this)
    viewPager = binding.myTradesViewPager
    // Keeps up to three pages on each side of the current one alive, so switching tabs does not
    // recreate the child fragments.
    viewPager?.offscreenPageLimit = 3
    viewPager?.isEnabled = false
    viewPager?.adapter = this.myTradesFragmentPagerAdapter
    viewPager?.orientation = ViewPager2.ORIENTATION_HORIZONTAL
    // Swiping is off, so pages change only through tab selection or setCurrentItem.
    viewPager?.isUserInputEnabled = false
    viewPager?.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
      override fun onPageSelected(position: Int) {

        // Selections made while the fragment is not resumed, such as the first selection during
        // setup, are not reported here; onResume reports the current page itself.
        if (this@PositionsFragment.isResumed) {
          AnalyticsHelper.handleMainActivityBottomTabsScreens(
            R.id.relPosition,
            position
          )
        }

        // The visibility rules below run after the fragment's own handler and override it. For a
        // logged-out user on page 0, the handler may show the select-all button, and the login
        // check then hides it again.
        this@PositionsFragment.onPageSelected(position)

        if (position == 0) {
          binding.fragmentMyTradesSelectButton.visibility = View.VISIBLE
          if (!UserManager.getInstance().isDemoUser) {
            binding.fragmentMyTradesSelectAllButton.visibility = View.VISIBLE
          }
          // This check runs last, so being logged out hides the button even when the demo check
          // above has shown it.
          if (!UserManager.getInstance().isLoggedIn) {
            binding.fragmentMyTradesSelectAllButton.visibility = View.GONE
          }
        } else {
          // INVISIBLE keeps the button's layout space, unlike GONE.
          binding.fragmentMyTradesSelectButton.visibility = View.INVISIBLE
        }
      }
    })
  }


  override fun onViewCreated(view: View, bundle: Bundle?) {
    super.onViewCreated(view, bundle)
    // The adapter has to be set on the pager before the mediator attaches, because
    // TabLayoutMediator throws if the pager has no adapter.
    setAdapterAndFragments()
    setSelectButtons()
    setMultiSelectButtonVisibility()
    // With autoRefresh set to true, the mediator rebuilds the tabs whenever the adapter's data
    // changes, and each rebuilt label comes from getTabText.
    tabLayoutMediator = TabLayoutMediator(
      binding.tradesTabBar, binding.myTradesViewPager, true
    ) { tab: TabLayout.Tab, position: Int -> tab.text = this.getTabText(position) }
    tabLayoutMediator?.attach()
    // A tab requested before the view existed is applied once here, after the mediator has made the
    // tabs, then reset to -1 so later view recreations do not repeat it.
    if (indexToRouteTo != -1) {
      goToTabInIndex(indexToRouteTo)
      indexToRouteTo = -1
    }
    Localizer.setOnLocaleChangedListener(this)

    binding.tradesTabBar.addOnTabSelectedListener(object :TabLayout.OnTabSelectedListener{
      override fun onTabSelected(tab: TabLayout.Tab?) {
        if (tab != null) {
          // Switches pages without smooth scrolling, so a jump from tab 0 to tab 2 does not
          // animate through tab 1.
          binding.myTradesViewPager.setCurrentItem(tab.position,false)
        }
      }

      override fun onTabUnselected(tab: TabLayout.Tab?) {}

      override fun onTabReselected(tab: TabLayout.Tab?) {}
    })

    // region viewmodel bindings
    viewModel.dealCount.observe(viewLifecycleOwner) { integer: Int -> onNumberOfDeals(integer) }
    // The events are observed with viewLifecycleOwner, so none reaches this fragment after its
    // binding is gone.
    viewModel.positionsEvent.observe(viewLifecycleOwner) { event: PositionsEvent ->
      when (event) {
        is PositionsEvent.SelectDeals -> triggerMultiSelectModeChanged(event.enabled)
        is PositionsEvent.ShowDepositScreen -> goToDepositActivity()
        is PositionsEvent.CloseSelectedDeals -> viewModel.sendEvent(PositionsEvent.SelectDeals(false))
        is PositionsEvent.SelectAllDeals -> triggerSelectAll(event.selected)
        is PositionsEvent.DealCountUpdated -> {}
      }
    }
    // endregion
  }

  override fun onDestroyView() {
    // The listener is cleared before _binding is nulled, so a locale change cannot reach
    // updateTabTexts with a destroyed view.
    Localizer.setOnLocaleChangedListener(null)
    tabLayoutMediator?.detach()
    tabLayoutMediator = null
    _binding = null
    super.onDestroyView()
  }

  override fun onResume() {
    // Assumes the host is MainActivity; the !! throws if the fragment has no activity.
    val activityMain = activity as MainActivity?
    AnalyticsHelper.handleMainActivityBottomTabsScreens(
      activityMain!!.idOfCurrentTab,
      currentFragmentPosition
    )
    if (viewModel.isDemoUser) {
      binding.fragmentMyTradesSelectAllButton.visibility = View.INVISIBLE
    }

    // tutorial
    TutorialsManager.showTutorialIfNecessary(Constants.Tutorials.POSITIONS)
    // On every resume, the deal selection is cleared and multi-select mode is switched off.
    viewModel.sendEvent(PositionsEvent.SelectAllDeals(false))
    viewModel.sendEvent(PositionsEvent.SelectDeals(false))
    fragmentResumed = true
    super.onResume()
  }

  override fun onPause() {
    fragmentResumed = false
    super.onPause()
  }

  override fun setUserVisibleHint(isVisibleToUser: Boolean) {
    super.setUserVisibleHint(isVisibleToUser)
    // Runs for both true and false hints, and ends multi-select mode only when the pager is set up
    // and the mode is on.
    if (myTradesFragmentPagerAdapter != null
      && viewPager != null
      && viewModel.isMultiSelectMode.value
    ) {
      viewModel.sendEvent(PositionsEvent.SelectDeals(false))
    }
  }

  private fun setMultiSelectButtonVisibility() {
    binding.fragmentMyTradesSelectButton.visibility = View.VISIBLE
  }

  fun goToTabInIndex(index: Int) {
    // Before the pager has created this page's view (a route on a cold start), onViewCreated applies it.
    if (_binding == null) { indexToRouteTo = index; return }
    // getTabAt returns null for an index outside the tab range, so such a request does nothing.
    val mLayout: TabLayout.Tab? = binding.tradesTabBar.getTabAt(index)
    mLayout?.select()
  }

  private fun setSelectButtons() {

    if (!UserManager.getInstance().isLoggedIn) {
      binding.fragmentMyTradesSelectAllButton.visibility = View.GONE
    }

    // With no trades at all, the select button stays visible but its text is greyed with the
    // divider colour.
    if (UserManager.getInstance().tradesManager.getCombinedCollectionSize() == 0) {
      binding.fragmentMyTradesSelectButton.visibility = View.VISIBLE
      context?.let {
          binding.fragmentMyTradesSelectButton.setTextColor(
          ContextCompat.getColor(it, R.color.cl_divider),
        )
      }
    }
    binding.fragmentMyTradesSelectButton.setOnClickListener { handleMultiSelectModeClick() }

    binding.fragmentMyTradesSelectAllButton.setOnClickListener(View.OnClickListener {
      if (lockViews) {
        return@OnClickListener
      }
      lockViews = true
      // In multi-select mode this toggles select-all, and didSelectAll must be non-null there.
      // Otherwise the button acts as add funds: cookies are cleared and then the deposit flow
      // starts.
      if (viewModel.isMultiSelectMode.value) {
        viewModel.sendEvent(PositionsEvent.SelectAllDeals(!viewModel.didSelectAll.value!!))
      } else {
        CookieManager.getInstance().removeAllCookies { goToDepositActivity() }
      }
      Handler().postDelayed({ lockViews = false }, 1000)
    })
  }

  private fun goToDepositActivity() {
    // The checks run in a fixed order: a demo user gets the proceed popup, a user who should see
    // the onboarding banner gets the onboarding flow, and only other users reach the deposit
    // screen.
    if (UserManager.getInstance().isDemoUser) {
      activity?.let { BannerProceedPopup(it, null).show() }
      return
    }
    if (UserManager.getInstance().shouldDisplayOnboardingBanner()) {
      OnboardingManager.getInstance().openOnboardingFlowScreenIfRequired()
      return
    }
    CookieRemover.removeCookiesAndRunBlock {
      // The deposit activity starts only when the suitability check returns true, and only after
      // the cookies have been removed.
      if (UserManager.getInstance().userActionsHandler.checkSuitabilityAU()) {
          startActivity(
          Intent(
            activity,
            ActivityDeposit::class.java,
          ),
        )
      }
    }
  }

  private fun handleTextsForSpanishAndItalian() {
    val locale = activity?.resources?.configuration?.locale?.language
    // Only the "es" and "it" language codes drop the select-all button's padding; every other
    // locale leaves it unchanged.
    if (locale != "es" && locale != "it") {
      return
    }
    binding.fragmentMyTradesSelectAllButton.setPadding(0, 0, 0, 0)
  }

  // endregion 
  // region ui handlers

  private fun handleMultiSelectModeClick() {
    // Multi-select can only be toggled while the open-deals page (index 0) is showing.
    if (viewPager!!.currentItem == 0) {
      viewModel.sendEvent(
        PositionsEvent.SelectDeals(!viewModel.isMultiSelectMode.value),
      )
    }
  }

  private fun onPageSelected(position: Int) {
    currentFragmentPosition = position
    if (position == 0) {
      binding.fragmentMyTradesSelectButton.visibility = View.VISIBLE
      if (viewModel.isMultiSelectMode.value) {
        binding.fragmentMyTradesSelectAllButton.setText(R.string.my_trades_action_bar_select_all)
        binding.fragmentMyTradesSelectAllButton.visibility = View.VISIBLE
      } else {
        binding.fragmentMyTradesSelectAllButton.setText(R.string.add_funds)
        binding.fragmentMyTradesSelectAllButton.visibility =
          if (viewModel.isDemoUser) View.INVISIBLE else View.VISIBLE
      }
    } else {
      // Moving to any page other than 0 leaves multi-select mode.
      if (viewModel.isMultiSelectMode.value) {
        viewModel.sendEvent(PositionsEvent.SelectDeals(false))
      }
    }
  }
  // endregion
  // region localization
  override fun onLocaleChanged() {
    updateTabTexts()
    // Re-sets the button texts so the string resources resolve under the new locale.
    triggerMultiSelectModeChanged(viewModel.isMultiSelectMode.value)
    // Forwards the locale change to each child fragment that also listens for it.
    for (fragment in childFragmentManager.fragments) {
      if (fragment is LanguagesAdapter.OnLocaleChangedListener) {
        fragment.onLocaleChanged()
      }
    }
  }
  // endregion
  // region view updates
  private fun triggerMultiSelectModeChanged(isInMultiSelectMode: Boolean) {
    // For example, true gives "select all" and "cancel", while false gives "add funds" and
    // "select".
    val selectAllTextRes: Int = if (isInMultiSelectMode) {
      R.string.my_trades_action_bar_select_all
    } else {
      R.string.add_funds
    }

    val selectTextRes: Int = if (isInMultiSelectMode) {
      R.string.my_trades_action_bar_cancel
    } else {
      R.string.my_trades_action_bar_select
    }

    binding.fragmentMyTradesSelectAllButton.setText(selectAllTextRes)
    binding.fragmentMyTradesSelectAllButton.visibility = if (viewModel.isDemoUser)
      View.INVISIBLE
    else View.VISIBLE
    binding.fragmentMyTradesSelectButton.setText(selectTextRes)
  }


  fun triggerSelectAll(shouldSelect: Boolean) {
    if (shouldSelect) {
      // Once everything is selected, the same button offers to select none.
      binding.fragmentMyTradesSelectAllButton.setText(R.string.my_trades_action_bar_select_none)
    } else {
      binding.fragmentMyTradesSelectAllButton.setText(R.string.my_trades_action_bar_select_all)
    }
    binding.fragmentMyTradesSelectAllButton.visibility = View.VISIBLE
  }

  fun onNumberOfDeals(count: Int) {
    openDealsCount = count
    updateTabTexts()
  }

  private fun updateTabTexts() {

    // This is called from the dealCount observer and from locale changes, which can come before
    // the mediator has created any tabs or after the view is gone.
    if (_binding == null || binding.tradesTabBar.tabCount <= 0) {
      return
    }

    val tabCount = binding.tradesTabBar.tabCount

    for (position in 0 until tabCount) {
      val tab: TabLayout.Tab? = binding.tradesTabBar.getTabAt(position)
      tab?.text = this.getTabText(position)
    }
  }

  private fun getTabText(position: Int): String {
    return when (position) {
      0 -> {
        // For example, a count of 3 fills the open label's format with "3"; a count of 0 or below
        // uses the zero-value label instead.
        if (openDealsCount > 0) {
          getString(R.string.my_trades_tab_bar_open, openDealsCount.toString())
        } else {
          getString(R.string.my_trades_tab_bar_open_zero_value)
        }
      }
      1 -> getString(R.string.my_trades_tab_bar_pending)
      else -> getString(R.string.my_trades_tab_bar_closed)
    }
  }
  // endregion
  fun enable(show: Boolean) {
    if (fragmentResumed) {
      binding.fragmentMyTradesSelectButton.isEnabled = show
      // When enabled, the text uses the theme's dynamic text colour; when disabled, it uses the
      // divider colour.
      binding.fragmentMyTradesSelectButton.setTextColor(
        ContextCompat.getColor(
          requireContext(),
          if (show) ColorTheme.dynamicColor(R.color.cl_text) else R.color.cl_divider,
        ),
      )
    }
  }
}
