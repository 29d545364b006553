/*
 * Shows the bonus layout with its root view padded clear of the system bars, and closes the screen
 * from a click handler.
 */
package beltanix.easymarkets.com.screens.bonus

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import beltanix.easymarkets.com.R
import beltanix.easymarkets.com.baseclasses.activities.BaseActivity

class BonusActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bonus)
        val rootView = findViewById<View>(R.id.bonus_activity)
        // Padding is applied only on Android R and later. Returning CONSUMED keeps the insets from
        // reaching child views on every version.
        androidx.core.view.ViewCompat.setOnApplyWindowInsetsListener(rootView) { v, insets ->
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val systemBarsInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                v.setPadding(0, systemBarsInsets.top, 0, systemBarsInsets.bottom)
            }
            WindowInsetsCompat.CONSUMED
        }

    }

    /**
     * Finishes the activity no matter which view is passed, including null.
     */
    fun onClick(view: View?){
        finish()
    }
}
