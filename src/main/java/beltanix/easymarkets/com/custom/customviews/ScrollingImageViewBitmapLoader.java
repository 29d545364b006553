/*
 * A single-method contract for loading a bitmap from a context and a resource or asset id.
 */
package beltanix.easymarkets.com.custom.customviews;

import android.content.Context;
import android.graphics.Bitmap;

public interface ScrollingImageViewBitmapLoader {

    Bitmap loadDrawable(final Context context, final int resourceAssetId);
}
