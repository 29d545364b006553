package beltanix.easymarkets.com

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.widget.ToggleButton

class EasyToggleButton :  ToggleButton {

    constructor(context: Context) : super(context)

    constructor(context: Context, attributeSet: AttributeSet?): super(context, attributeSet)

    constructor(context: Context, attributeSet: AttributeSet?, defStyleInt: Int) : super(context, attributeSet, defStyleInt)

    private var firstPass = true

    private var newHeightInt = 0
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {

        // Only the first pass measures; the height is derived from the width at a fixed ratio
        if (firstPass) {

            val newHeight = View.MeasureSpec.getSize(widthMeasureSpec) / 1.85F
            // toInt() truncates toward zero, so 371 / 1.85 = 200.54 becomes 200.
            newHeightInt = newHeight.toInt()

            Log.d("easy_tb", "measuredWidth -> $widthMeasureSpec")
            Log.d("easy_tb", "measuredHeight -> $heightMeasureSpec")
            Log.d("easy_tb", "newHeight -> $newHeight")
            Log.d("easy_tb", "newHeightInt -> $newHeightInt")

            // Cleared on the first call, so every later onMeasure call on this instance skips the
            // branch and reuses the height from the first pass.
            firstPass = false

        }
        super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(newHeightInt, View.MeasureSpec.EXACTLY))
    }
}
