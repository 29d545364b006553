/*
 * Binds the item_notification_item_group layout, whose LinearLayout root holds a content container
 * and a bold title. The inflate overloads pass the new tree to bind, which looks up the content
 * container first, then the title. The instance is built only when both lookups succeed; otherwise
 * the missing ID is reported in a NullPointerException.
 */
package beltanix.easymarkets.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import beltanix.easymarkets.com.R;
import beltanix.easymarkets.com.custom.customviews.CustomTextViewBold;

public final class ItemNotificationItemGroupBinding implements ViewBinding {
  /**
   * Holds the view passed to bind, cast to LinearLayout, which throws ClassCastException for a
   * root of another class.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as LinearLayout, so callers can add child rows into it directly.
   */
  @NonNull
  public final LinearLayout itemNotificationItemGroupContent;

  @NonNull
  public final CustomTextViewBold itemNotificationItemGroupTitle;

  /**
   * Private, so only bind creates instances, after both lookups have returned views.
   */
  private ItemNotificationItemGroupBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout itemNotificationItemGroupContent,
      @NonNull CustomTextViewBold itemNotificationItemGroupTitle) {
    this.rootView = rootView;
    this.itemNotificationItemGroupContent = itemNotificationItemGroupContent;
    this.itemNotificationItemGroupTitle = itemNotificationItemGroupTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNotificationItemGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNotificationItemGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the layout root is returned; when attachToParent is true,
    // parent must be non-null for the addView call below.
    View root = inflater.inflate(R.layout.item_notification_item_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNotificationItemGroupBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so a failed lookup's ID is still held when the exception is
    // built.
    int id;
    // The block is left early on the first null result; if the content container is missing, the
    // title is never checked.
    missingId: {
      id = R.id.item_notification_item_group_content;
      LinearLayout itemNotificationItemGroupContent = ViewBindings.findChildViewById(rootView, id);
      if (itemNotificationItemGroupContent == null) {
        break missingId;
      }

      id = R.id.item_notification_item_group_title;
      CustomTextViewBold itemNotificationItemGroupTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemNotificationItemGroupTitle == null) {
        break missingId;
      }

      // Reached only when both views were found.
      return new ItemNotificationItemGroupBinding((LinearLayout) rootView,
          itemNotificationItemGroupContent, itemNotificationItemGroupTitle);
    }
    // The numeric ID is converted to its package:id/name form, so the message names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
