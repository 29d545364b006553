/*
 * Shows a splash screen that asks the user to pass a biometric prompt before revealing whatever
 * screen lies beneath it. onCreate starts the prompt only when the device can authenticate and has
 * an enrolled fingerprint. The prompt's callback closes this screen on success and sends the user
 * to BiometricLoginActivity on error. Every fallback path goes through
 * navigateToBioMetricLoginActivity, which also finishes this activity.
 */
package beltanix.easymarkets.com.screens.biometric

import android.content.res.Resources
import android.content.Intent
import android.os.Bundle
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import co.infinum.goldfinger.Goldfinger
import com.google.android.material.snackbar.Snackbar
import beltanix.easymarkets.com.R
import java.util.Date
import timber.log.Timber

class BiometricActivity : AppCompatActivity() {
    private lateinit var goldFinger: Goldfinger
    private lateinit var params: Goldfinger.PromptParams
    private lateinit var username: TextView
    private lateinit var mainBioLayout: RelativeLayout
    private var lastScreenNotFound = false
    private val fingerPrintCallBack = object : Goldfinger.Callback{
        override fun onError(e: Exception) {
            // A failure here shows a message and falls back to the login screen.
            Snackbar.make(mainBioLayout, "Critical Error Authenticating..", Snackbar.LENGTH_LONG).show()
            navigateToBioMetricLoginActivity()
        }
        override fun onResult(result: Goldfinger.Result) {
            // The result types are checked one after another. SUCCESS simply closes this screen,
            // which exposes the activity underneath.
            if(result.type() == Goldfinger.Type.SUCCESS){
                finish()
            }
            if(result.type() == Goldfinger.Type.ERROR){
                navigateToBioMetricLoginActivity()
            }
            // INFO results are only logged and do not close or redirect the screen.
            if(result.type() == Goldfinger.Type.INFO){
                Timber.e("on receive  INFO = %s", Goldfinger.Type.INFO)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_biometric_splash)
        // Pads the root layout by the top and bottom system-bar heights, then returns CONSUMED so
        // child views don't apply the same insets again.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main_bio_layout)) { view, windowInsets ->
            val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.setPadding(0, insets.top, 0, insets.bottom)
            WindowInsetsCompat.CONSUMED
        }
        mainBioLayout = findViewById(R.id.main_bio_layout)
        // lastScreenNotFound stays false when the intent has no extras or lacks the lockAppState
        // key, because getBoolean defaults to false.
        intent.extras?.let {
            lastScreenNotFound = it.getBoolean(BioSetting.lockAppState)
        }
        goldFinger = Goldfinger.Builder(this)
                .logEnabled(true)
                .build()

        params = Goldfinger.PromptParams.Builder(this)
                .title(resources.getString(R.string.authenticate_with_biometric))
                .negativeButtonText("Cancel")
                .description(resources.getString(R.string.user_your_biometric))
                .build()

        // Both checks must pass before a prompt is shown. If either fails, the user goes straight
        // to the login screen.
        if(goldFinger.canAuthenticate()){
            if(goldFinger.hasEnrolledFingerprint()){
                goldFinger.authenticate(params, fingerPrintCallBack)
            }
            else{
                navigateToBioMetricLoginActivity()
            }
        }
        else{
            navigateToBioMetricLoginActivity()
        }
        // This callback is enabled, so it consumes back presses. Pressing back only prints a
        // message and does not leave this screen.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                println("Back button pressed")
            }
        })
    }

    /**
     * Both styles are applied with force set to true, so their attributes override those of the
     * base theme.
     */
    override fun getTheme(): Resources.Theme {
        val theme = super.getTheme()
        val currentDate: Date = Date()
        // Promo splash theme until the cut-off time, regular splash theme afterwards
        if(currentDate.time > 1638309599000L) {
            theme!!.applyStyle(R.style.SplashTheme2, true)
        }
        else{
            theme!!.applyStyle(R.style.SplashThemePromo, true)
        }

        return theme
    }

    private fun navigateToBioMetricLoginActivity(){
        val intent = Intent(this, BiometricLoginActivity::class.java)
        // SINGLE_TOP reuses a BiometricLoginActivity already at the top of the stack instead of
        // stacking another. finish() then removes this screen.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
        startActivity(intent)
        finish()
    }
}
