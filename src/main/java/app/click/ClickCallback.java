/*
 * Receives clicks tagged with an integer view id, forwarded by ViewClickListener.
 */
package app.click;

import android.view.View;

public interface ClickCallback {
    void _internalCallbackOnClick(int viewId, View view);
}
