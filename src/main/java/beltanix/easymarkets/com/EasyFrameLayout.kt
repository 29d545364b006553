/*
 * Frame layout that always takes its height from its width, dividing the width by 1.85 and passing
 * the result to FrameLayout as an EXACTLY spec, whatever height the parent offers.
 */
package beltanix.easymarkets.com

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.widget.FrameLayout

class EasyFrameLayout : FrameLayout {

    constructor(context: Context) : super(context)

    constructor(context: Context, attributeSet: AttributeSet?): super(context, attributeSet)

    constructor(context: Context, attributeSet: AttributeSet?, defStyleInt: Int) : super(context, attributeSet, defStyleInt)

    private var firstPass = true

    private var newHeightInt = 0

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {

        // Height is derived from the width at a fixed ratio
        val newHeight = View.MeasureSpec.getSize(widthMeasureSpec) / 1.85F

        // toInt truncates; for example, a width of 500 gives 270.27, which becomes 270.
        newHeightInt = newHeight.toInt()

        // These logs print the raw packed MeasureSpec ints, which carry mode bits as well as the
        // size.
        Log.d("easy_tb", "measuredWidth -> $widthMeasureSpec")
        Log.d("easy_tb", "measuredHeight -> $heightMeasureSpec")
        Log.d("easy_tb", "newHeight -> $newHeight")
        Log.d("easy_tb", "newHeightInt -> $newHeightInt")

        firstPass = false

        // EXACTLY makes FrameLayout use newHeightInt and measure its children against it.
        super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(newHeightInt, View.MeasureSpec.EXACTLY))


    }
}
