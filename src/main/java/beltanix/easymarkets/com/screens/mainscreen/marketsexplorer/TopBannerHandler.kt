/*
 * Drives a top banner's text, colour, visibility and clicks from UserManager and onboarding state.
 * For logged-out users both views are hidden and nothing else is set up. Otherwise the
 * onboardingStatus flow is collected in the given scope and restyles the banner on each value.
 * handleBannerLogic then wires the banner click, which either opens the onboarding flow or shows
 * BannerConfirmPopup. The X button animates the banner closed and inserts a DemoPreference. The
 * secondary constructor passes neither a scope nor an X button, so no onboarding updates arrive
 * and a stored closed state is ignored.
 */
package beltanix.easymarkets.com.screens.mainscreen.marketsexplorer

import android.view.View
import android.widget.TextView
import androidx.lifecycle.LifecycleCoroutineScope
import beltanix.easymarkets.com.R
import beltanix.easymarkets.com.application.EasyMarketsApplication
import beltanix.easymarkets.com.data.datamanagers.UserManager
import beltanix.easymarkets.com.newarch.onboarding.data.OnboardingManager
import beltanix.easymarkets.com.newarch.roomdb.DemoPreference
import beltanix.easymarkets.com.newarch.roomdb.RoomDbInteractor
import beltanix.easymarkets.com.screens.mainscreen.myaccount.view.animations.DemoBannerAnimator
import kotlinx.coroutines.launch

class TopBannerHandler(
    private val banner: View,
    private var tvTitle: TextView,
    private var xBtn: View?,
    private var progress: View?,
    lifecycleCoroutineScope: LifecycleCoroutineScope?
) {
    /**
     * It is only assigned in the logged-in branch of init, and its only use in disappearBanner
     * comes from the X listener, which is also set only in that branch.
     */
    private lateinit var roomDbInteractor: RoomDbInteractor

    /**
     * A null xBtn also selects the "My_account_banner" analytics category in openPopup.
     */
    constructor(demoBanner: View, text: TextView, progress: View?) : this(
        demoBanner, text, null, progress, null
    )

    init {
        val userManager = UserManager.getInstance()
        if (!userManager.isLoggedIn) {
            banner.visibility = View.GONE
            tvTitle.visibility = View.GONE
        } else {
            roomDbInteractor = RoomDbInteractor(EasyMarketsApplication.getInstance())
            // Read once here, so a later change to the cooling-off state has no effect on this
            // handler's texts, X button or listeners.
            val isCoolingPeriod = UserManager.getInstance().isCoolingOffPeriod

            lifecycleCoroutineScope?.launch {
                OnboardingManager.getInstance().onboardingStatus.collect {
                    // Example: not in cooling-off with status true gives the red verification
                    // banner; status false, or any cooling-off, gives the demo/live handling
                    // below.
                    if (isCoolingPeriod || !it) {
                        if (isCoolingPeriod) {
                            xBtn?.visibility = View.GONE
                        }
                        // Demo users see the banner, live users have it hidden
                        if (UserManager.getInstance().isDemoUser) {
                            tvTitle.text = banner.context.resources.getString(
                                if (isCoolingPeriod)
                                    R.string.demo_trading_mode_activated
                                else
                                    R.string.switch_to_live
                            )
                            // Example: a demo user outside cooling-off with an X button who closed
                            // the banner before gets both views hidden; during cooling-off the
                            // banner is always shown.
                            val closed = !isCoolingPeriod && xBtn != null &&
                                UserManager.getInstance().didUserCloseBanner()
                            banner.visibility = if (closed) View.GONE else View.VISIBLE
                            tvTitle.visibility = if (closed) View.GONE else View.VISIBLE
                        } else {
                            // The text is set for live users, but both views stay hidden.
                            tvTitle.text = banner.context.resources.getString(R.string.switch_to_demo)
                            banner.visibility = View.GONE
                            tvTitle.visibility = View.GONE
                        }
                    } else {
                        tvTitle.text = EasyMarketsApplication.getInstance()
                            .getString(R.string.complete_verification_process)
                        banner.visibility = View.VISIBLE
                        // No other branch sets a background colour, so the red stays after the
                        // status changes.
                        banner.setBackgroundColor(
                            EasyMarketsApplication.getInstance().resources.getColor(
                                R.color.easy_markets_red
                            )
                        )
                        tvTitle.visibility = View.VISIBLE
                        xBtn?.visibility = View.GONE
                    }
                }
            }
            // Hides the banner when it was closed before; otherwise it installs the click
            // listener.
            handleBannerLogic(isCoolingPeriod)

            // During cooling-off the X is hidden by the collector and gets no listener, so the
            // banner can't be dismissed.
            if (!isCoolingPeriod) {
                xBtn?.setOnClickListener {
                    disappearBanner()
                }
            }
        }
    }

    /**
     * Only live users are affected; for demo users the current visibility is kept.
     */
    fun hideBannerForLiveUser() {
        if (!UserManager.getInstance().isDemoUser) {
            banner.visibility = View.GONE
            tvTitle.visibility = View.GONE
        }
    }

    private fun handleBannerLogic(isCoolingOffPeriod: Boolean = false) {
        // A stored close counts only when an X button exists, and then the banner gets no click
        // listener at all.
        if (!isCoolingOffPeriod && UserManager.getInstance().didUserCloseBanner()) {
            if (xBtn != null) {
                banner.visibility = View.GONE
                tvTitle.visibility = View.GONE
                return
            }
        }

        banner.setOnClickListener {
            // A pending onboarding takes priority, so the popup opens only when no onboarding
            // banner should be shown.
            if (UserManager.getInstance().shouldDisplayOnboardingBanner()) {
                OnboardingManager.getInstance().openOnboardingFlowScreenIfRequired()
                return@setOnClickListener
            }
            openPopup()
        }
    }

    private fun openPopup() {
        val analyticsCat = if (xBtn == null)
            "My_account_banner" else "Market_explorer"

        BannerConfirmPopup(
            context = banner.context,
            switchToDemo = !UserManager.getInstance().isDemoUser,
            progressBar = progress,
            analyticsCategory = analyticsCat,
            isCoolingOffPeriod = UserManager.getInstance().isCoolingOffPeriod
        ).show()
    }


    private fun disappearBanner() {
        // The close animation uses the banner height from a dimension resource, converted to whole
        // pixels by toInt.
        val animator = DemoBannerAnimator(
            animatingView = banner,
            height = banner.context.resources.getDimension(R.dimen.banner_layout_height).toInt()
        )
        animator.animateClose()

        // Inserts a DemoPreference with the user ID, true and the current demo state, through the
        // interactor created in init.
        UserManager.getInstance()?.let {
            roomDbInteractor.insert(
                DemoPreference(
                    it.userID,
                    true,
                    UserManager.getInstance().isDemoUser
                )
            )
        }
    }

}
