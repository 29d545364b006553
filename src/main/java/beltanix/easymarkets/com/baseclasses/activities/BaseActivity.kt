/*
 * Common base for the app's activities. It keeps the login session fresh while a screen is in the
 * foreground: onResume compares the stored last-init time with refreshInterval and may start
 * EasyMarketsInit.handleLogin. Once that succeeds, the runnable r is posted to repeat the refresh,
 * and onPause removes it. It also applies the saved theme and locale, can wrap layouts in a debug
 * test widget, and hides the keyboard on touches outside a focused EditText.
 */
package beltanix.easymarkets.com.baseclasses.activities

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import beltanix.easymarkets.com.EasyMarketsInit
import beltanix.easymarkets.com.R
import beltanix.easymarkets.com.application.Localizer
import beltanix.easymarkets.com.application.Storage
import beltanix.easymarkets.com.screens.accountsettings.ColorTheme
import beltanix.easymarkets.com.utilityclasses.other.Utils
import timber.log.Timber

abstract class BaseActivity : AppCompatActivity() {

    /**
     * A one-shot listener. checkCallback runs it after a refresh attempt and then clears it, so a
     * screen must set it again before each refresh it wants to hear about.
     */
    protected var onTokensRefresh: OnTokensRefresh? = null

    /**
     * Keeps initializationFinished from posting r a second time while a refresh is already queued.
     */
    var didScheduleNextRefresh = false

    var skipRefreshToken = false

    var isRunning = false

    var handler: Handler? = Handler()
    /**
     * 28 minutes in milliseconds: 28 * 60 * 1000 = 1,680,000.
     */
    var refreshInterval = 28 * 1000 * 60
    /**
     * Clears the flag first so the next successful refresh can schedule again. The refresh is
     * skipped if the activity is paused when r fires.
     */
    var r = Runnable {
        didScheduleNextRefresh = false
        if (isRunning) {
            try {
                refreshToken()
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate so the night-mode setting is in effect when the theme and
        // views are created.
        AppCompatDelegate.setDefaultNightMode(ColorTheme.current())
        super.onCreate(savedInstanceState)
        setBackButton()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    protected open fun setBackButton() {
        val backButton = findViewById<ImageView>(R.id.back_button)
        backButton?.setOnClickListener { finish() }
    }

    override fun onResume() {
        super.onResume()
        isRunning = true
        // Example: a time stored 30 minutes ago gives 1,800,000 ms elapsed, which is more than
        // 1,680,000, so a refresh starts. A time stored 10 minutes ago takes the else branch
        // instead.
        if (System.currentTimeMillis() - Storage.getLastInitialized(this) > refreshInterval && !skipRefreshToken) {
            Timber.tag("base_activity")
                .d("on resume last init time is before current")
            didScheduleNextRefresh = false
            refreshToken()
        } else {
            if (onTokensRefresh != null) {
                onTokensRefresh?.onResume()
            }
        }
    }

    private fun refreshToken() {
        // The time is recorded before the login call starts, so resuming again shortly afterwards
        // does not start a second refresh even while this one is still running.
        Storage.setLastInitialized(this, System.currentTimeMillis())
        val easyMarketsInit = EasyMarketsInit(applicationContext)
        easyMarketsInit.listener = object : EasyMarketsInit.Listener {
            override fun expiredThirdPartyAuth() {
                if (!isFinishing && !isDestroyed) {
                    checkCallback()
                }
            }

            override fun initializationFinished() {
                if (!isFinishing && !isDestroyed && !didScheduleNextRefresh) {
                    // postDelayed returns true only when r was queued, so the flag reflects
                    // whether a repeat refresh is actually pending.
                    didScheduleNextRefresh = this@BaseActivity.handler!!.postDelayed(r, refreshInterval.toLong())
                    checkCallback()
                }
            }

            override fun error() {
                if (!isFinishing && !isDestroyed) {
                    checkCallback()
                }
            }
        }
        easyMarketsInit.handleLogin()
    }

    /**
     * All three listener outcomes (success, expired third-party auth, error) end here, so the
     * waiting screen resumes whatever the refresh result was.
     */
    protected fun checkCallback() {
        if (onTokensRefresh != null) {
            onTokensRefresh?.onResume()
            onTokensRefresh = null
        }
    }

    fun interface OnTokensRefresh {
        fun onResume()
    }

    override fun onPause() {
        Utils.hideSoftKeyboard(this)
        isRunning = false
        // Removes any queued refresh so that none runs while the activity is in the background.
        if (handler != null) {
            handler!!.removeCallbacks(r)
        }
        super.onPause()
    }

    override fun attachBaseContext(newBase: Context) {
        var newBase = newBase
        // The locale from settings is applied to the base context only on API levels above M.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            newBase = Localizer.setLocaleAccordingToSettingsAndGetContext(newBase)
        }
        super.attachBaseContext(newBase)
    }

    /**
     * Enables a layout_test_widget on top, with title and content texts that can be set from outside
     */
    var isTestWidgetVisible = false

    var topView: View? = null
    var tvTitle1: TextView? = null
    var tvTitle2: TextView? = null
    var tvContent1: TextView? = null
    var tvContent2: TextView? = null
    /**
     * isTestWidgetVisible has to be set before setContentView is called. The hidden test widget is
     * stacked above the inflated layout in a vertical LinearLayout, and its TextViews are kept for
     * the showOnTestWidget methods.
     */
    override fun setContentView(layoutResID: Int) {
        if (isTestWidgetVisible) {
            val base = LinearLayout(this)
            base.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)
            base.orientation = LinearLayout.VERTICAL
            val inflater = getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val child = inflater.inflate(layoutResID, null)
            topView = inflater.inflate(R.layout.layout_test_widget, null)
            topView?.setOnClickListener { }
            topView?.visibility = View.GONE
            base.addView(topView)
            base.addView(child)
            tvTitle1 = topView?.findViewById(R.id.tvTitle1)
            tvTitle2 = topView?.findViewById(R.id.tvTitle2)
            tvContent1 = topView?.findViewById(R.id.tvContent1)
            tvContent2 = topView?.findViewById(R.id.tvContent2)
            super.setContentView(base)
        } else {
            super.setContentView(layoutResID)
        }
    }

    fun showOnTestWidget(title1: String?, content1: String?, title2: String?, content2: String?) {
        if (isTestWidgetVisible) {
            if (topView != null) {
                topView!!.visibility = View.VISIBLE
            }
            if (tvTitle1 != null) {
                tvTitle1!!.text = title1
            }
            if (tvTitle2 != null) {
                tvTitle2!!.text = title2
            }
            if (tvContent1 != null) {
                tvContent1!!.text = content1
            }
            if (tvContent2 != null) {
                tvContent2!!.text = content2
            }
        }
    }

    fun showOnTestWidget1(title1: String?, content1: String?) {
        if (isTestWidgetVisible) {
            // Keeps the current second title and content and replaces only the first pair.
            showOnTestWidget(title1, content1, tvTitle2?.getText()
                .toString(), tvContent2?.getText()
                .toString())
        }
    }

    fun showOnTestWidget2(title2: String?, content2: String?) {
        if (isTestWidgetVisible) {
            showOnTestWidget(tvTitle1?.getText()
                .toString(), tvContent1?.getText()
                .toString(), title2, content2)
        }
    }

    /**
     * Keeps the requested uiMode while taking the rest of the configuration from the base context.
     *
     * @param overrideConfiguration
     */
    override fun applyOverrideConfiguration(overrideConfiguration: Configuration?) {
        // Takes every setting from the base context's configuration except uiMode, which keeps the
        // requested light or dark mode.
        if (overrideConfiguration != null) {
            val uiMode = overrideConfiguration.uiMode
            overrideConfiguration.setTo(baseContext.resources.configuration)
            overrideConfiguration.uiMode = uiMode
        }
        super.applyOverrideConfiguration(overrideConfiguration)
    }

    val tag: String?
        get() = javaClass.canonicalName

    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        val view = currentFocus
        if (view != null) {
            // Only ACTION_UP and ACTION_MOVE are checked, and only while an EditText has focus.
            // The event is always passed on to super afterwards.
            if (event != null && (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_MOVE) && view is EditText) {
                val className = view.javaClass.name
                // Editors whose class is in android.webkit are left alone.
                if (!className.startsWith("android.webkit.")) {
                    val scrcoords = IntArray(2)
                    view.getLocationOnScreen(scrcoords)
                    // Converts the screen touch point into the coordinate space of view.left and
                    // view.top. Example: left 10, screen x 110, rawX 150 gives x = 150 + 10 - 110
                    // = 50, which lies inside the bounds when right is 200.
                    val x = event.rawX + view.left - scrcoords[0]
                    val y = event.rawY + view.top - scrcoords[1]
                    if (x < view.left || x > view.right || y < view.top || y > view.bottom) hideKeyboard(
                        this
                    )
                }
            }
        }
        return super.dispatchTouchEvent(event)
    }

    private fun hideKeyboard(activity: Activity?) {
        if (activity != null && activity.window != null) {
            activity.window.decorView
            val imm = activity.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager?
            if (imm != null) {
                // Hides the soft keyboard using the window token of the activity's decor view.
                imm.hideSoftInputFromWindow(activity.window.decorView.windowToken, 0)
            }
        }
    }

    override fun onLowMemory() {
        super.onLowMemory()
        Timber.d("onLowMemory")
    }
}
