/*
 * Hosts one generic list screen whose content depends on which mode flag the starting intent
 * carries. onCreate lays out the view, pads it for the system bars and wires the back button. It
 * then picks one ChooserAdapter and a title string resource from the first true flag among the
 * country, currency, language, color theme and boolean modes. The country and currency adapters
 * finish the current activity with a result when a row is clicked, while onClick here finishes it
 * with no result.
 */
package beltanix.easymarkets.com.screens.authentication.registration

import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import beltanix.easymarkets.com.R
import beltanix.easymarkets.com.baseclasses.activities.BaseActivity
import beltanix.easymarkets.com.custom.ChooserAdapter
import beltanix.easymarkets.com.custom.customviews.CustomTextViewBold
import beltanix.easymarkets.com.screens.accountsettings.BooleanAdapter
import beltanix.easymarkets.com.screens.accountsettings.ColorThemeAdapter
import beltanix.easymarkets.com.screens.accountsettings.LanguagesAdapter

class ListChooserActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_chooser)

        // On API level R and above, the root view gets the top and bottom system bar insets as
        // padding; below that no padding is set. In both cases the insets are reported as
        // consumed, so child views do not apply them again.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.activity_chooser)) { v, insets ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val systemBarsInset =
                    insets.getInsets(WindowInsetsCompat.Type.systemBars())

                v.setPadding(0, systemBarsInset.top, 0, systemBarsInset.bottom)
            }
            WindowInsetsCompat.CONSUMED
        }

        setBackButton()

        val recyclerView: RecyclerView? = findViewById(R.id.rvChooser)
        if (recyclerView != null) {
            var adapter: ChooserAdapter<*, *>? = null
            var titleStringRes = 0
            // The flags are checked in this order and only the first true one counts; if none is
            // set, adapter stays null, titleStringRes stays 0 and no adapter is attached.
            if (intent.getBooleanExtra("is_in_country_choosing_mode", false)) {
                //choosing country
                adapter = CountriesAdapter()
                titleStringRes = R.string.country_selection_title
            } else if (intent.getBooleanExtra("is_in_currency_choosing_mode", false)) {
                //choosing currency
                adapter = CurrenciesAdapter()
                titleStringRes = R.string.currency_selection_title
            } else if (intent.getBooleanExtra("is_in_language_choosing_mode", false)) {
                //choosing language
                adapter = LanguagesAdapter()
                titleStringRes = R.string.languages
            } else if (intent.getBooleanExtra("is_in_color_theme_choosing_mode", false)) {
                //choosing color theme
                adapter = ColorThemeAdapter()
                titleStringRes = R.string.color_theme
            } else if (intent.getBooleanExtra("is_in_boolean_choosing_mode", false)) {
                //choosing boolean value yes/no
                adapter = BooleanAdapter()
                // A boolean chooser without "chooser_title" gets 0 as its title id; if the key is
                // present but not an int, the default -1 is used.
                titleStringRes = if (intent.hasExtra("chooser_title")) intent.getIntExtra(
                    "chooser_title",
                    -1
                ) else 0
            }
            val activityTitle: CustomTextViewBold? = findViewById(R.id.activity_chooser_title)
            if (activityTitle != null) {
                // A Resources.NotFoundException from setting the title is printed and ignored, so
                // the layout manager and adapter below are still set up.
                try {
                    activityTitle.setVisibility(View.VISIBLE)
                    activityTitle.setTextCapitalize(titleStringRes, 2)
                } catch (e: Resources.NotFoundException) {
                    e.printStackTrace()
                }
            }
            val layoutManager = LinearLayoutManager(this)
            recyclerView.setLayoutManager(layoutManager)
            if (adapter != null) {
                recyclerView.setAdapter(adapter)
            }
        }
    }

    /**
     * Closes the chooser without setting a result; the view argument is not used.
     */
    fun onClick(view: View?) {
        //finish it
        finish()
    }
}
