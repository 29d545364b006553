/*
 * Radio button that measures itself by giving the parent's width spec to AppCompatRadioButton for
 * both width and height.
 */
package beltanix.easymarkets.com

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatRadioButton

class EasyRadioButton : AppCompatRadioButton {
    constructor(context: Context) : super(context)

    constructor(context: Context, attributeSet: AttributeSet?): super(context, attributeSet)

    constructor(context: Context, attributeSet: AttributeSet?, defStyleInt: Int) : super(context, attributeSet, defStyleInt)

    // Measures as a square, using the width spec for both dimensions
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The mode comes from the width as well; an EXACTLY 48 width yields an EXACTLY 48 height,
        // ignoring heightMeasureSpec entirely.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec)

    }

}
