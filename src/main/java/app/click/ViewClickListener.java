/*
 * Adapts a View click into a ClickCallback call that carries the fixed view id given at
 * construction, so one callback can tell many views apart.
 */
package app.click;

import android.view.View;

public final class ViewClickListener implements View.OnClickListener {

    public final ClickCallback callback;

    public final int viewId;

    public ViewClickListener(ClickCallback callback,  int viewId) {
        this.callback = callback;
        this.viewId = viewId;
    }

    @Override
    public final void onClick(android.view.View view) {
        this.callback._internalCallbackOnClick(viewId, view);
    }
}
