/*
 * Suspends for one second, then colors the status and navigation bars and sets their icon shade.
 * Dark mode uses one fixed dark color for both bars, and otherwise the header and footer colors
 * from AppColors are used.
 */
package com.sp.shuftipro_sdk.views

import android.graphics.Color
import com.sp.shuftipro_sdk.models.AppColors
import com.sp.shuftipro_sdk.models.DataClass
import com.sp.shuftipro_sdk.utilities.SPUtils
import kotlinx.coroutines.delay

suspend fun ShuftiProMainActivity.applyThemeAfterDelay() {
    // The pause suspends only the calling coroutine, so the bars are styled one second after the
    // call.
    delay(1000L)
    if (DataClass.isDarkModeEnabled) {
        // Dark mode always asks for light icons on the dark bars.
        SPUtils.setSystemBarIconsDark(false, window)
        SPUtils.setStatusBarColor(
            Color.parseColor("#1F2428"),
            window,
            binding.spActivityMainConstraintLayout
        )
        SPUtils.setNavBarColor(
            Color.parseColor("#1F2428"),
            window,
            binding.spActivityMainConstraintLayout
        )

    } else {
        // Icons are dark unless shuftiproLightIcon is set in the config.
        SPUtils.setSystemBarIconsDark(
            !DataClass.configObject.shuftiproLightIcon,
            window
        )
        SPUtils.setStatusBarColor(
            AppColors.headerBackGroundColor,
            this.window,
            this.binding.spActivityMainConstraintLayout
        )
        SPUtils.setNavBarColor(
            AppColors.footerBackGroundColor,
            this.window,
            this.binding.spActivityMainConstraintLayout
        )
    }
}
