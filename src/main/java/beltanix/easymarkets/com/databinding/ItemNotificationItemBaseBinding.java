/*
 * Binds the item_notification_item_base layout, whose RelativeLayout root holds a switch and a
 * title. Both inflate overloads end in bind, which checks for the switch first, then the title.
 * The instance is built only if both are found; otherwise the first missing ID is reported by name
 * in a NullPointerException.
 */
package beltanix.easymarkets.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import beltanix.easymarkets.com.R;
import beltanix.easymarkets.com.custom.customviews.CustomTextView;
import beltanix.easymarkets.com.custom.customviews.EMSwitch;

public final class ItemNotificationItemBaseBinding implements ViewBinding {
  /**
   * Holds the view given to bind, cast to RelativeLayout; a root of any other type throws
   * ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EMSwitch itemNotificationItemBaseSwitch;

  @NonNull
  public final CustomTextView itemNotificationItemBaseTitle;

  /**
   * Private, so instances exist only after bind has found both children.
   */
  private ItemNotificationItemBaseBinding(@NonNull RelativeLayout rootView,
      @NonNull EMSwitch itemNotificationItemBaseSwitch,
      @NonNull CustomTextView itemNotificationItemBaseTitle) {
    this.rootView = rootView;
    this.itemNotificationItemBaseSwitch = itemNotificationItemBaseSwitch;
    this.itemNotificationItemBaseTitle = itemNotificationItemBaseTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNotificationItemBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNotificationItemBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned view is the layout root; attaching is done
    // afterwards only when requested, and in that case parent must not be null.
    View root = inflater.inflate(R.layout.item_notification_item_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNotificationItemBaseBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up, so after a break the message names the view that was missing.
    int id;
    // If the switch is missing, the lookup stops there and the title is never checked, so the
    // error names only the switch.
    missingId: {
      id = R.id.item_notification_item_base_switch;
      EMSwitch itemNotificationItemBaseSwitch = ViewBindings.findChildViewById(rootView, id);
      if (itemNotificationItemBaseSwitch == null) {
        break missingId;
      }

      id = R.id.item_notification_item_base_title;
      CustomTextView itemNotificationItemBaseTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemNotificationItemBaseTitle == null) {
        break missingId;
      }

      // Reached only when both lookups have returned views.
      return new ItemNotificationItemBaseBinding((RelativeLayout) rootView,
          itemNotificationItemBaseSwitch, itemNotificationItemBaseTitle);
    }
    // getResourceName makes the numeric ID readable, for example a name ending in
    // id/item_notification_item_base_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
