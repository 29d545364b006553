/*
 * Shows or hides a banner and its title that offer a switch between demo and live accounts, based
 * on UserManager's login and demo flags. The constructor sets the text and visibility and makes a
 * tap on the banner open BannerConfirmPopup. When a close button is given, that button animates
 * the banner shut and saves the choice through RoomDbInteractor. An earlier close keeps the banner
 * hidden only when a close button is present.
 */
package beltanix.easymarkets.com.screens.mainscreen.marketsexplorer

import android.view.View
import android.widget.TextView
import beltanix.easymarkets.com.R
import beltanix.easymarkets.com.application.EasyMarketsApplication
import beltanix.easymarkets.com.data.datamanagers.UserManager
import beltanix.easymarkets.com.newarch.roomdb.DemoPreference
import beltanix.easymarkets.com.newarch.roomdb.RoomDbInteractor
import beltanix.easymarkets.com.screens.mainscreen.myaccount.view.animations.DemoBannerAnimator
import timber.log.Timber

class DemoBannerHandler {

    private val demoBanner: View
    private var tvTitle: TextView
    private var progress: View?
    private var xBtn: View? = null

    /**
     * Assigned only in the logged-in branch, which is also the only branch that attaches the close
     * listener that reads it.
     */
    private lateinit var roomDbInteractor: RoomDbInteractor

    constructor(demoBanner: View, tvTitle: TextView, xBtn: View?, progress: View?) {
        this.demoBanner = demoBanner
        this.progress = progress
        this.tvTitle = tvTitle
        this.xBtn = xBtn

        if (!UserManager.getInstance().isLoggedIn) {
            demoBanner.visibility = View.GONE
            tvTitle.visibility = View.GONE
        } else {
            val isDemo = UserManager.getInstance().isDemoUser
            if (isDemo) {
                tvTitle.text = demoBanner.context.resources.getString(R.string.switch_to_live)
                demoBanner.visibility = View.VISIBLE
                tvTitle.visibility = View.VISIBLE
            } else if (!isDemo) {
                tvTitle.text = demoBanner.context.resources.getString(R.string.switch_to_demo)
                demoBanner.visibility = View.GONE
                tvTitle.visibility = View.GONE
            }

            handleBannerLogic()
            xBtn?.setOnClickListener {
                disappearBanner()
            }

            roomDbInteractor = RoomDbInteractor(EasyMarketsApplication.getInstance())
        }

    }

    constructor(demoBanner: View, text: TextView, progress: View?) : this(demoBanner, text, null, progress)


    fun hideBannerForLiveUser() {
        if (!UserManager.getInstance().isDemoUser) {
            demoBanner.visibility = View.GONE
            tvTitle.visibility = View.GONE
        }
    }

    private fun handleBannerLogic() {
        // A banner closed earlier stays hidden only when xBtn exists; in every other case a tap on
        // the banner opens the popup.
        if (UserManager.getInstance().didUserCloseBanner() && xBtn != null) {
            //we close the banner only in the main screen
            Timber.d("user closed banner and call is from main fragment")
            demoBanner.visibility = View.GONE
            tvTitle.visibility = View.GONE
        } else {
            demoBanner.setOnClickListener {
                openPopup()
            }
        }
    }

    private fun openPopup() {
        // The popup is told which screen opened it, judged only by whether a close button was
        // passed.
        val origin = if (xBtn != null) "Market_explorer" else "My_account_banner"
        BannerConfirmPopup(demoBanner.context, !UserManager.getInstance().isDemoUser, progress, origin, UserManager.getInstance().isCoolingOffPeriod).show()
    }

    private fun disappearBanner() {
        val bannerHeight: Int = demoBanner.context.resources.getDimension(R.dimen.banner_layout_height).toInt()
        DemoBannerAnimator(demoBanner, bannerHeight).animateClose()
        UserManager.getInstance()?.let {
            // Records the user ID with the closed flag set to true and the current demo state.
            roomDbInteractor.insert(DemoPreference(it.userID, true, UserManager.getInstance().isDemoUser))
        }
    }


}
