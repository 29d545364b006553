/*
 * Watches layout passes of a root view to report when the soft keyboard appears and disappears,
 * judged by how much of the window is covered. Each call to handle registers one listener, which
 * removes itself under the conditions checked at the start of each pass.
 */
package beltanix.easymarkets.com.custom;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import beltanix.easymarkets.com.application.EasyMarketsApplication;

import java.lang.ref.WeakReference;

public class KeyboardVisibilityHandler {

    public static void handle(final View rootView, final KeyboardListener keyboardListener) {
        ViewTreeObserver.OnGlobalLayoutListener testGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            private boolean mIsKeyboardHidden;

            private final WeakReference<Activity> mActivity = new  WeakReference<>(EasyMarketsApplication.getInstance().getCurrentActivity());

            @Override
            public void onGlobalLayout() {
                // Measuring runs only while an activity other than the one captured at
                // registration is current; otherwise the listener detaches.
                if (mActivity.get() == null ||
                        mActivity.get() == EasyMarketsApplication.getInstance().getCurrentActivity() ||
                        EasyMarketsApplication.getInstance().getCurrentActivity() == null) {
                    rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    return;
                }
                Rect r = new Rect();
                rootView.getWindowVisibleDisplayFrame(r);
                int heightDiff = rootView.getRootView().getHeight() - (r.bottom - r.top);
                // A gap above 400 pixels counts as shown: a 2000-pixel root with a visible frame
                // of 1200 gives 800. Shown is reported on every such pass, but hidden only once
                // after it.
                if (heightDiff > 400) {
                    if (null != keyboardListener) {
                        keyboardListener.onKeyboardShown();
                    }
                    mIsKeyboardHidden = true;
                } else {
                    if (mIsKeyboardHidden) {
                        mIsKeyboardHidden = false;
                        if (null != keyboardListener) {
                            keyboardListener.onKeyboardHidden();
                        }
                    }
                }
            }
        };
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(testGlobalLayoutListener);
    }

    public interface KeyboardListener {
        void onKeyboardShown();

        void onKeyboardHidden();
    }
}
