package com.evdedex.lp_structured_content.ui.utils.paddings

import android.content.Context
import android.util.TypedValue
import androidx.annotation.DimenRes
import com.evdedex.lp_structured_content.R
import com.evdedex.lp_structured_content.data.model.style.Paddings

/**
 * Paddings in pixels for the built views.
 */
internal object UIPaddingsUtils {

    /** Style paddings are in dp; 8 at density 2 gives 16 px. */
    @JvmStatic
    fun paddingsInPixel(context: Context, paddings: Paddings): UIPaddings = UIPaddings(
        leading = dpToPx(context, paddings.leading),
        top = dpToPx(context, paddings.top),
        trailing = dpToPx(context, paddings.trailing),
        bottom = dpToPx(context, paddings.bottom)
    )

    /** Side by side sum of two paddings. */
    @JvmStatic
    fun plus(first: UIPaddings, second: UIPaddings): UIPaddings = UIPaddings(
        leading = first.leading + second.leading,
        top = first.top + second.top,
        trailing = first.trailing + second.trailing,
        bottom = first.bottom + second.bottom
    )

    /** Text elements without style paddings. */
    @JvmStatic
    fun defaultTextPaddings(context: Context): UIPaddings = symmetric(
        context, R.dimen.lpui_text_element_horizontal_padding, R.dimen.lpui_text_element_vertical_padding
    )

    /** The text of a button drawn without a background (a link or plain button). */
    @JvmStatic
    fun defaultButtonTextPaddings(context: Context): UIPaddings =
        symmetric(context, R.dimen.lpui_sc_button_padding, R.dimen.lpui_sc_button_padding)

    /** The text of a button drawn on the rounded button background. */
    @JvmStatic
    fun roundedButtonTextPaddings(context: Context): UIPaddings =
        symmetric(context, R.dimen.lpui_sc_button_horizontal_padding, R.dimen.lpui_sc_button_padding)

    /** Around a button element without style paddings. */
    @JvmStatic
    fun defaultButtonPaddings(context: Context): UIPaddings =
        symmetric(context, R.dimen.lpui_sc_button_margin, R.dimen.lpui_sc_button_margin)

    private fun symmetric(context: Context, @DimenRes horizontal: Int, @DimenRes vertical: Int): UIPaddings {
        val h = context.resources.getDimensionPixelSize(horizontal)
        val v = context.resources.getDimensionPixelSize(vertical)
        return UIPaddings(leading = h, top = v, trailing = h, bottom = v)
    }

    private fun dpToPx(context: Context, dp: Int): Int = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), context.resources.displayMetrics
    ).toInt()
}
