/*
 * Shows a static tutorial page and writes its seen flag to shared preferences in onCreate, so the
 * flag is set when the screen opens, not when it is dismissed.
 */
package beltanix.easymarkets.com.screens.tutorials

import android.app.Activity
import android.os.Bundle
import android.widget.Button
import beltanix.easymarkets.com.R
import beltanix.easymarkets.com.data.datamanagers.SharedPreferencesManager

class TutorialsLocationTutorial : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tutorials_location_tutorial)

        SharedPreferencesManager.getInstance().setBoolean("easymarkets_did_tutorial_that_shows_location_of_other_tutorials",
                true)

        // Got it button listener
        val gotItButton = findViewById<Button>(R.id.tutorial_ok_button)
        gotItButton?.setOnClickListener {
            // Taps that arrive while the activity is already closing skip a second finish call.
            if (!isFinishing) {
                finish()
            }
        }
    }
}
