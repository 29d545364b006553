/*
 * Defines a view whose onDraw walks a shared list of graphics while holding a dedicated lock
 * object, so code that changes the list under the same lock cannot interleave with a draw. With an
 * empty list, a draw paints only what the base View paints.
 */
package com.sp.shuftipro_sdk.autoML;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.View;

import java.util.Objects;

import java.util.ArrayList;
import java.util.Iterator;

public class GraphicOverlay extends View {

    public final Object   lock      = new Object();
    public final ArrayList graphics = new ArrayList<>();
    public GraphicOverlay(Context paramContext, AttributeSet paramAttributeSet) {
        super(paramContext, paramAttributeSet);
        new Matrix();
        this.addOnLayoutChangeListener((view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
        });
    }

    @Override
    public final void onDraw(Canvas paramCanvas) {
        super.onDraw(paramCanvas);
        // Holding the lock for the whole walk stops another thread from adding or removing entries
        // partway through, which would make the ArrayList iterator fail.
        synchronized (this.lock) {
            Iterator iterator = this.graphics.iterator();
            // A queued graphic ends drawing with an exception
            if (iterator.hasNext()) {
                Objects.requireNonNull(iterator.next());
                throw null;
            }
            return;
        }
    }
}
