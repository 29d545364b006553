/*
 * Blurs a bitmap with the RenderScript intrinsic blur and returns the result in a new mutable
 * copy, leaving the source bitmap untouched. Each call builds and destroys its own RenderScript
 * context.
 */
package app.support

import android.content.Context
import android.graphics.Bitmap
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur

class BitmapBlurTask(
    private val context: Context,
    private val bitmap: Bitmap,
    private val radius: Float
) {
    fun blur(): Bitmap {
        // Throws if the source bitmap reports no config.
        val config = bitmap.config!!
        val output: Bitmap = bitmap.copy(config, true)

        val rs = RenderScript.create(context)
        val input = Allocation.createFromBitmap(rs, bitmap, Allocation.MipmapControl.MIPMAP_NONE, Allocation.USAGE_SCRIPT)
        val outputAllocation = Allocation.createTyped(rs, input.type)
        val script = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs))
        // ScriptIntrinsicBlur accepts a radius above 0 and up to 25, and throws for any other
        // value.
        script.setRadius(radius)
        script.setInput(input)
        script.forEach(outputAllocation)
        outputAllocation.copyTo(output)

        input.destroy()
        outputAllocation.destroy()
        script.destroy()
        rs.destroy()
        return output
    }
}
