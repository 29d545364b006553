package app.support

import android.graphics.drawable.Drawable
import android.widget.ImageView

/**
 * Sets [drawable] on [secondaryImageView] and, when [imageView] is not null, a mutable copy
 * of it on [imageView].
 */
internal class ImageDrawableSetter(
    private val imageView: ImageView?,
    private val drawable: Drawable,
    private val secondaryImageView: ImageView
) {
    /** Assigns the drawable to whichever targets exist. */
    fun update() {
        // A mutated copy keeps later tint or alpha changes from reaching the secondary view.
        // Without a constant state, both views share the drawable.
        imageView?.setImageDrawable(drawable.constantState?.newDrawable()?.mutate() ?: drawable)
        secondaryImageView.setImageDrawable(drawable)
    }
}
