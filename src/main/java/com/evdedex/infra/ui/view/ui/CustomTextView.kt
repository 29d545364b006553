package com.evdedex.infra.ui.view.ui

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.evdedex.infra.log.LPLog
import com.evdedex.infra.ui.R

/**
 * Text view that takes its typeface from the asset named by the `font_name` attribute (for
 * example `app:font_name="fonts/roboto.ttf"`). Without the attribute, or if the asset cannot be
 * read, the inherited typeface stays.
 */
open class CustomTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        val attributes = context.obtainStyledAttributes(attrs, R.styleable.CustomTextView)
        val fontName = attributes.getString(R.styleable.CustomTextView_font_name)
        attributes.recycle()
        if (!fontName.isNullOrBlank() && !isInEditMode) {
            try {
                typeface = Typeface.createFromAsset(context.assets, fontName)
            } catch (e: RuntimeException) {
                LPLog.w(TAG, "Font $fontName could not be loaded", e)
            }
        }
    }

    private companion object {
        const val TAG = "CustomTextView"
    }
}
