/*
 * Stores the user's night-mode choice, an AppCompatDelegate MODE_NIGHT_* code, in shared
 * preferences and uses it to pick resources. current reads the stored code, updateCurrent writes
 * it and colorThemeName turns it into a display label. dynamicColor and dynamicDrawable map a base
 * resource id to its day or night variant when light or dark is forced. A ColorTheme instance only
 * wraps one code so chooser lists can carry it.
 */
package beltanix.easymarkets.com.screens.accountsettings

import android.content.Context
import androidx.appcompat.app.AppCompatDelegate
import beltanix.easymarkets.com.R
import beltanix.easymarkets.com.data.datamanagers.SharedPreferencesManager

class ColorTheme(val code: Int) {

    companion object {
        @JvmStatic
        fun current() : Int {
            // Reads and writes share this key. With nothing saved yet the result is
            // MODE_NIGHT_FOLLOW_SYSTEM, so on a fresh install both dynamic mappers return their
            // input unchanged.
            return SharedPreferencesManager.getInstance().getInt("easymarkets_mode_night_settings", AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        }

        fun updateCurrent(theme: ColorTheme) {
            updateCurrent(theme.code)
        }

        @JvmStatic
        fun updateCurrent(code: Int?) {
            // A null code throws at the !! before anything is written.
            SharedPreferencesManager.getInstance().setInt("easymarkets_mode_night_settings", code!!)
        }

        @JvmStatic
        fun colorThemeName(context: Context, theme: Int?): String {
            // Any code other than the three night modes gets an empty label.
            return when (theme) {
                AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM -> context.getString(R.string.system_default_color_theme)
                AppCompatDelegate.MODE_NIGHT_YES -> context.getString(R.string.dark_color_theme)
                AppCompatDelegate.MODE_NIGHT_NO -> context.getString(R.string.light_color_theme)
                else -> ""
            }
        }

        @JvmStatic
        fun dynamicColor(color: Int): Int {

            // Preferences are read on every call. For example, with MODE_NIGHT_YES stored,
            // R.color.cl_bg becomes R.color.night_cl_bg, while an id missing from the table comes
            // back as given.
            return when (current()) {
                AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM -> color // let the system decide dark or light color mode
                AppCompatDelegate.MODE_NIGHT_YES -> nightColor(color)
                AppCompatDelegate.MODE_NIGHT_NO -> dayColor(color)
                else -> color
            }
        }

        @JvmStatic
        fun dynamicDrawable(drawable: Int): Int {
            return when (current()) {
                AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM -> drawable // let the system decide dark or light drawable mode
                AppCompatDelegate.MODE_NIGHT_YES -> nightDrawable(drawable)
                AppCompatDelegate.MODE_NIGHT_NO -> dayDrawable(drawable)
                else -> drawable
            }
        }

        /**
         * Only the search and favourite-off icons have variants; every other drawable id passes
         * through.
         */
        private fun dayDrawable(drawable: Int): Int {
            return when (drawable) {
                R.drawable.icn_nav_search -> R.drawable.day_icn_nav_search
                R.drawable.icn_fav_off -> R.drawable.day_icn_fav_off
                else -> drawable
            }
        }

        private fun nightDrawable(drawable: Int): Int {
            return when (drawable) {
                R.drawable.icn_nav_search -> R.drawable.night_icn_nav_search
                R.drawable.icn_fav_off -> R.drawable.night_icn_fav_off
                else -> drawable
            }
        }

        /**
         * dayColor and nightColor list the same base colors. A color added to only one of them
         * keeps its base id in the other forced mode.
         */
        private fun dayColor(color: Int): Int {
            return when (color) {
                R.color.cl_bg -> R.color.day_cl_bg
                R.color.logo_fg -> R.color.day_logo_fg
                R.color.cl_tint -> R.color.day_cl_tint
                R.color.cl_text -> R.color.day_cl_text
                R.color.cl_tint_text -> R.color.day_cl_tint_text
                R.color.cl_text90 -> R.color.day_cl_text90
                R.color.cl_dark_white -> R.color.day_cl_dark_white
                R.color.cl_indicator_tab -> R.color.day_cl_indicator_tab
                R.color.cl_link -> R.color.day_cl_link
                R.color.cl_list_item_bg -> R.color.day_cl_list_item_bg
                R.color.cl_list_bg -> R.color.day_cl_list_bg
                R.color.cl_progress -> R.color.day_cl_progress
                R.color.cl_progress_text -> R.color.day_cl_progress_text
                R.color.cl_tint_image_bg -> R.color.day_cl_tint_image_bg
                R.color.cl_tint_image_fg -> R.color.day_cl_tint_image_fg
                R.color.cursor -> R.color.day_cursor

                else -> color
            }
        }

        private fun nightColor(color: Int): Int {
            return when (color) {
                R.color.cl_bg -> R.color.night_cl_bg
                R.color.logo_fg -> R.color.night_logo_fg
                R.color.cl_tint -> R.color.night_cl_tint
                R.color.cl_text -> R.color.night_cl_text
                R.color.cl_tint_text -> R.color.night_cl_tint_text
                R.color.cl_text90 -> R.color.night_cl_text90
                R.color.cl_dark_white -> R.color.night_cl_dark_white
                R.color.cl_indicator_tab -> R.color.night_cl_indicator_tab
                R.color.cl_link -> R.color.night_cl_link
                R.color.cl_list_item_bg -> R.color.night_cl_list_item_bg
                R.color.cl_list_bg -> R.color.night_cl_list_bg
                R.color.cl_progress -> R.color.night_cl_progress
                R.color.cl_progress_text -> R.color.night_cl_progress_text
                R.color.cl_tint_image_bg -> R.color.night_cl_tint_image_bg
                R.color.cl_tint_image_fg -> R.color.night_cl_tint_image_fg
                R.color.cursor -> R.color.night_cursor
                else -> color
            }
        }
    }
}
