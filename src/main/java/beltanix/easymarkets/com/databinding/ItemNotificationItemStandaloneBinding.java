/*
 * Wraps the LinearLayout root of the item_notification_item_standalone layout, with no child views
 * to look up. The inflate overloads pass the new root to bind, which checks it for null, casts it,
 * and stores it.
 */
package beltanix.easymarkets.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import beltanix.easymarkets.com.R;

public final class ItemNotificationItemStandaloneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ItemNotificationItemStandaloneBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the single view this binding keeps.
    return rootView;
  }

  @NonNull
  public static ItemNotificationItemStandaloneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNotificationItemStandaloneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching, and parent.addView runs only when attachToParent is
    // true, in which case parent must not be null.
    View root = inflater.inflate(R.layout.item_notification_item_standalone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNotificationItemStandaloneBinding bind(@NonNull View rootView) {
    // Rejects a null root here, because the cast below would let null through and produce a
    // binding whose getRoot returns null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not a LinearLayout fails at this cast with ClassCastException.
    return new ItemNotificationItemStandaloneBinding((LinearLayout) rootView);
  }
}
