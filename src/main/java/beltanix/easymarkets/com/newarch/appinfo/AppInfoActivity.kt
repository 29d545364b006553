/*
 * Shows the app-info screen, or a variant promoting the MT4 or MT5 app when the matching boolean
 * extra is set on the launching intent. onCreate first fills the texts for MT4 or the default
 * screen, then overwrites them for MT5, and the button opens a download page chosen by environment
 * and variant. The binding lives only between onCreate and onDestroy.
 */
package beltanix.easymarkets.com.newarch.appinfo

import android.os.Bundle
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import beltanix.easymarkets.com.R
import beltanix.easymarkets.com.baseclasses.activities.BaseActivity
import beltanix.easymarkets.com.constants.AppConstants
import beltanix.easymarkets.com.databinding.ActivityAppInfoBinding
import beltanix.easymarkets.com.sdkintegrations.analytics.AnalyticsKeys
import beltanix.easymarkets.com.sdkintegrations.analytics.AnalyticsManager
import beltanix.easymarkets.com.utilityclasses.other.Utils

class AppInfoActivity : BaseActivity() {

    /**
     * Keys for the boolean intent extras that onCreate reads to choose the variant.
     */
    companion object {
        @JvmField
        var IS_MT4 = "isMt4"
        @JvmField
        var IS_MT5 = "isMt5"
    }

    private var _binding: ActivityAppInfoBinding? = null
    /**
     * Throws if used before inflation in onCreate or after onDestroy clears the backing field.
     */
    private val binding get() = _binding!!
    private var isMt4 = false
    private var isMt5 = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = ActivityAppInfoBinding.inflate(layoutInflater)

        val view = binding.root
        setContentView(view)

        // Pads the root by the top and bottom system-bar insets, and returning CONSUMED stops
        // child views from receiving them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, windowInsets ->
            val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            // Handle the safe area insets here
            v.setPadding(0, insets.top, 0, insets.bottom) // Adjust padding
            WindowInsetsCompat.CONSUMED // Indicate we've handled the insets
        }

        // A missing intent or extra gives false, which selects the default app-info screen.
        isMt4 = intent?.extras?.getBoolean(IS_MT4, false) ?: false
        isMt5 = intent?.extras?.getBoolean(IS_MT5, false) ?: false

        // For MT4 or MT5 the version text is blanked and its title hidden below, which keeps its
        // space in the layout.
        binding.versionName.text = if (isMt4 || isMt5) "" else "3.5.1 (3147)" // Version name is hardcoded
        binding.rafUnavailableTv.text = getString(
            if (isMt4) R.string.em_mt4_app
            else R.string.app_info_subtitle
        )
        binding.toolbar.moduleToolbarTitleTextView.text = getString(
            if (isMt4) R.string.get_mt4_app
            else R.string.app_info_title
        )
        binding.versionTitle.visibility = if (isMt4 || isMt5) View.INVISIBLE else View.VISIBLE
        binding.checkUpdatesButton.text = getString(
            if (isMt4) R.string.get_mt4_app
            else R.string.app_info_check_updates
        )

        // If both flags are set, this block overwrites the MT4 texts, yet the button still opens
        // the MT4 link because isMt4 is checked first there.
        if (isMt5) {
            binding.versionName.text = ""
            // MT5 reuses the MT4 strings and replaces every '4' character with '5'.
            binding.rafUnavailableTv.text = getString(R.string.em_mt4_app).replace("4", "5")
            binding.toolbar.moduleToolbarTitleTextView.text = getString(R.string.get_mt4_app).replace("4", "5")
            binding.versionTitle.visibility = View.INVISIBLE
            binding.checkUpdatesButton.text = getString(R.string.get_mt4_app).replace("4", "5")
        }

        binding.toolbar.moduleToolbarBackImage.setOnClickListener {
            finish()
        }

        // Only the MT variants force all-caps; the default button keeps the layout's setting.
        if (isMt4 || isMt5) binding.checkUpdatesButton.isAllCaps = true

        binding.checkUpdatesButton.setOnClickListener {
            // The MT variants send an empty action string with the account category.
            AnalyticsManager
                .getInstance()
                .sendEvent(
                    AnalyticsKeys.MyAccount.MY_ACCOUNT,
                    if (isMt4 || isMt5) "" else AnalyticsKeys.MyAccount.CHECK_UPDATES
                )

            // In the Chinese environment, direct APK download links are opened instead of store
            // links.
            if (AppConstants.isChineseEnv()) {
                Utils.intentToBrowser(
                    if (isMt4) {
                        "https://download.mql5.com/cdn/web/metaquotes.software.corp/mt4/metatrader4.apk"
                    } else if (isMt5) {
                        "https://download.mql5.com/cdn/web/metaquotes.software.corp/mt5/metatrader5.apk"
                    } else {
                        "https://www.broker-app.example/mobile/apk"
                    }
                )
                // Return so the store link below is not opened as well.
                return@setOnClickListener
            }

            // Otherwise opens the MetaTrader download page for the variant, or the app's Play
            // Store listing.
            Utils.intentToBrowser(
                    if (isMt4) {
                        "https://download.mql5.com/cdn/mobile/mt4/android?server=EasyForex-Demo,EasyForex-Live"
                    } else if (isMt5) {
                        "https://download.mql5.com/cdn/mobile/mt5/android?server=easyMarkets-Live"
                    } else {
                        "https://play.google.com/store/apps/details?id=beltanix.easymarkets.com"
                    }
                )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the view references so the binding does not outlive the activity's views.
        _binding = null
    }
}
