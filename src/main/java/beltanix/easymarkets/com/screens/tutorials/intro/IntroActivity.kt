/*
 * Presents the first-launch intro as a two-page pager and hands the user on to sign-up, social
 * login or the main screen. onCreate pads the root for system bars, sets several shared-preference
 * flags, wires the sign-up and login buttons, and jumps to a saved page when the launching intent
 * carries one. Every exit starts the next activity and then finishes. Each exit also puts the
 * current page index in the intro_previous_screen_when_closed extra, which onCreate reads back.
 * onPageSelected replaces the next button and indicator with the account buttons on the last page.
 */
package beltanix.easymarkets.com.screens.tutorials.intro

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import beltanix.easymarkets.com.R
import beltanix.easymarkets.com.baseclasses.tutorial.views.ActivityBaseTutorial
import beltanix.easymarkets.com.custom.customviews.directionaladapter.DirectionalFragmentStatePageAdapter
import beltanix.easymarkets.com.data.datamanagers.SharedPreferencesManager
import beltanix.easymarkets.com.newarch.features.welcome.WelcomeActivity
import beltanix.easymarkets.com.screens.authentication.social_login.SocialLoginActivity
import beltanix.easymarkets.com.screens.mainscreen.mainscreen.MainActivity

open class IntroActivity : ActivityBaseTutorial() {
    // ===================================
    // MARK: - Widgets
    // ===================================

    protected var accountInteractionLayout: View? = null

    // ===================================
    // MARK: - Activity Life Cycle Callbacks
    // ===================================
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The inset handling matches the tutorial screen: system-bar padding is added only from
        // API level R, and the insets are consumed in every case.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById<View>(R.id.intro_tutorial)) { view, windowInsets ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
                view.setPadding(0, insets.top, 0, insets.bottom)
            }
            WindowInsetsCompat.CONSUMED
        }

        // All three flags are written each time the intro is created, before any button is tapped.
        // They end up set even if the user leaves at once.
        SharedPreferencesManager.getInstance().setBoolean("is_auto_login_key", true)

        // Mark the first time intro as watched
        SharedPreferencesManager.getInstance().setBoolean("easymarkets_did_watch_first_time_intro", true)

        SharedPreferencesManager.getInstance().setBoolean("change_security_setting_dialog_appeared", true)

        accountInteractionLayout = findViewById(R.id.intro_account_interaction_layout)

        initializeViews()

        // -1 marks a missing extra. The pager moves, without animation, only when a real index is
        // present and the base class already has an adapter.
        if (intent != null && intent.getIntExtra("intro_previous_screen_when_closed", -1) != -1 && adapter != null) {
            val viewPager = viewPager
            viewPager?.setCurrentItem(intent.getIntExtra("intro_previous_screen_when_closed", 0), false)
        }
    }

    // ===================================
    // MARK: - Methods
    // ===================================
    private fun initializeViews() {
        // Sign up button listener
        val signUpButton = findViewById<Button>(R.id.intro_signup_button)
        signUpButton?.setOnClickListener {
            // Sign-up opens WelcomeActivity with the intro-origin flag and the current page. It
            // then finishes, so the intro is not left on the back stack.
            val intent = Intent(this@IntroActivity, WelcomeActivity::class.java)
            intent.putExtra("did_open_this_screen_from_intro", true)
            val viewPager = viewPager
            intent.putExtra("intro_previous_screen_when_closed", viewPager?.currentItem)
            startActivity(intent)
            finish()
        }

        // Log in button listener
        val loginButton = findViewById<Button>(R.id.intro_login_button)
        // Login follows the same steps but opens SocialLoginActivity.
        loginButton?.setOnClickListener {
            val intent = Intent(this@IntroActivity, SocialLoginActivity::class.java)
            intent.putExtra("did_open_this_screen_from_intro", true)
            val viewPager = viewPager
            intent.putExtra("intro_previous_screen_when_closed", viewPager?.currentItem)
            startActivity(intent)
            finish()
        }

        // Margin between buttons
        if (resources.configuration.locale.language == "it") {
            signUpButton!!.layoutParams = (signUpButton.layoutParams as LinearLayout.LayoutParams).apply{
                this.leftMargin = 75
            }
        }
    }

    // =================================
    // MARK: - ActivityBaseTutorial Overrides
    // =================================
    override fun getViewPagerId(): Int {
        return R.id.intro_view_pager
    }

    override fun getIndicatorId(): Int {
        return R.id.intro_indicator
    }

    override fun getNextButtonId(): Int {
        return R.id.intro_next_page
    }

    override fun getSkipButtonId(): Int {
        return R.id.intro_skip_button
    }

    override fun getLayoutResourceId(): Int {
        return R.layout.activity_intro
    }

    override fun onPageSelected(position: Int) {
        val viewPager = viewPager!!
        // On the last page the next button and indicator hide and the account buttons show. This
        // branch requires accountInteractionLayout to be non-null.
        if (viewPager.didReachEnd()) {
            nextButton?.visibility = View.INVISIBLE
            indicator?.visibility = View.INVISIBLE
            accountInteractionLayout!!.visibility = View.VISIBLE
        } else {
            // A visible next button is taken to mean the non-end state is already shown, so the
            // method returns early. A null next button does not return and goes on to the checks
            // below.
            if (nextButton != null && nextButton?.visibility == View.VISIBLE) return

            // Buttons to be Visible
            nextButton?.visibility = View.VISIBLE

            // Buttons to be Invisible
            if (accountInteractionLayout != null && accountInteractionLayout?.visibility != View.INVISIBLE) {
                accountInteractionLayout?.visibility = View.INVISIBLE
            }

            // Other views to be seen
            if (indicator != null && indicator?.visibility != View.VISIBLE) {
                indicator?.visibility = View.VISIBLE
            }
        }
    }

    // =================================
    // MARK: - ActivityBaseTutorial Overrides
    // =================================
    override fun onSkipClicked() {
        // Skip goes straight to MainActivity with the same origin flag and page index that sign-up
        // and login send, then closes the intro.
        val intent = Intent(this, MainActivity::class.java)
        intent.putExtra("did_open_this_screen_from_intro", true)
        val viewPager = viewPager
        intent.putExtra("intro_previous_screen_when_closed", viewPager?.currentItem)
        startActivity(intent)
        finish()
    }

    // =================================
    // MARK: - ActivityBaseTutorial Overrides
    // =================================
    override fun instantiateViewPagerAdapter(): DirectionalFragmentStatePageAdapter {
        val direction = this.direction

        // Two pages: index 0 gets the trade page and index 1 the react page, each with its own
        // title and body string ids.
        return object : DirectionalFragmentStatePageAdapter(this.supportFragmentManager,
                2, direction) {

            override fun initializeFragmentInIndex(index: Int): Fragment {
                val fragment = IntroFragment()

                val args = Bundle()

                when (index) {
                    0 -> {
                        args.putInt(IntroFragment.EXTRA_PAGE_ID, IntroFragment.PAGE_TRADE)
                        args.putInt(IntroFragment.EXTRA_TITLE_TEXT_ID, R.string.intro_trade)
                        args.putInt(IntroFragment.EXTRA_BODY_TEXT_ID, R.string.intro_first_screen_text)
                    }
                    1 -> {
                        args.putInt(IntroFragment.EXTRA_PAGE_ID, IntroFragment.PAGE_REACT)
                        args.putInt(IntroFragment.EXTRA_TITLE_TEXT_ID, R.string.intro_react)
                        args.putInt(IntroFragment.EXTRA_BODY_TEXT_ID, R.string.intro_third_screen_text)
                    }
                }

                // An index outside 0 and 1 leaves the bundle empty. No arguments are then set, and
                // IntroFragment returns its inflated layout unchanged.
                if (!args.isEmpty) {
                    fragment.arguments  = args
                }

                return fragment
            }
        }
    }

}
