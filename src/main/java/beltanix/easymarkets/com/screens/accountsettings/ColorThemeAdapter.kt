/*
 * Lists the three night-mode choices for a chooser screen, with labels from
 * ColorTheme.colorThemeName resolved through the application context. Each row's holder stores its
 * ColorTheme and bolds its label when that code matches the stored current one. On tap it returns
 * the code as the current activity's OK result and finishes that activity.
 */
package beltanix.easymarkets.com.screens.accountsettings

import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDelegate
import beltanix.easymarkets.com.R
import beltanix.easymarkets.com.application.EasyMarketsApplication
import beltanix.easymarkets.com.custom.ChooserAdapter

class ColorThemeAdapter : ChooserAdapter<ColorThemeAdapter.ColorThemeChooserViewHolder, ColorTheme>() {

    /**
     * Insertion order fixes the row positions: follow system at 0, light at 1, dark at 2.
     */
    private val mThemes = ArrayList<ColorTheme>()

    override fun getDataInPosition(position: Int): ColorTheme {
        return mThemes[position]
    }

    override fun getLabelStringInPosition(position: Int): String {
        val code = mThemes[position].code
        return ColorTheme.colorThemeName(EasyMarketsApplication.getInstance(), code)
    }

    init {
        initColorThemes()
    }

    private fun initColorThemes() {
        mThemes.add(ColorTheme(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM))
        mThemes.add(ColorTheme(AppCompatDelegate.MODE_NIGHT_NO))
        mThemes.add(ColorTheme(AppCompatDelegate.MODE_NIGHT_YES))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ColorThemeChooserViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_simple_string, parent, false)
        return ColorThemeChooserViewHolder(view)
    }

    override fun getItemCount(): Int {
        return mThemes.size
    }

    class ColorThemeChooserViewHolder(itemView: View) : ChooserAdapter.ChooserViewHolder<ColorTheme>(itemView) {

        private var mTheme: ColorTheme? = null

        // Shows the currently selected theme in bold
        override fun saveData(theme: ColorTheme?) {
            mTheme = theme
            val current = ColorTheme.current()
            // Compares against the stored preference, so exactly the row for the saved mode is
            // bolded.
            if (current == mTheme!!.code) {
                label.setTypeface(null, Typeface.BOLD)
            }
        }

        override fun onClick(v: View) {
            val intent = Intent()
            // The code travels as an Int under the literal key "code", which the receiving screen
            // must read with the same key.
            intent.putExtra("code", mTheme!!.code)
            EasyMarketsApplication.getInstance().currentActivity.setResult(Activity.RESULT_OK, intent)
            EasyMarketsApplication.getInstance().currentActivity.finish()
        }
    }
}
