/*
 * Wraps the LinearLayout root of the item_notification_item_inner layout without looking up any
 * children. Both inflate overloads pass the root to bind, which only checks it for null and casts
 * it.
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

public final class ItemNotificationItemInnerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ItemNotificationItemInnerBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the only view this binding holds.
    return rootView;
  }

  @NonNull
  public static ItemNotificationItemInnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNotificationItemInnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated unattached, and is added to parent afterwards only when attachToParent
    // is true, in which case parent must be non-null.
    View root = inflater.inflate(R.layout.item_notification_item_inner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNotificationItemInnerBinding bind(@NonNull View rootView) {
    // A cast of null succeeds, so without this check a binding whose getRoot returns null could be
    // created.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout throws ClassCastException here.
    return new ItemNotificationItemInnerBinding((LinearLayout) rootView);
  }
}
