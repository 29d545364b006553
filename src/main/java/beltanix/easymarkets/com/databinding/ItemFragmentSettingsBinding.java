/*
 * Wraps the item_fragment_settings layout, holding its RelativeLayout root and four child views
 * found by id. Both inflate overloads pass the inflated root to bind, and bind builds the object
 * only when every lookup succeeds. If a view is missing, bind throws a NullPointerException that
 * names the first id it could not find. One field, itemFragmentSettingsLayout, is not looked up at
 * all; it is the root itself under a second name.
 */
package beltanix.easymarkets.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import beltanix.easymarkets.com.R;
import beltanix.easymarkets.com.custom.customviews.CustomTextViewBold;

public final class ItemFragmentSettingsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView itemFragmentSettingsIcon;

  /**
   * Always the same object as rootView and getRoot, since bind fills it by casting the root.
   */
  @NonNull
  public final RelativeLayout itemFragmentSettingsLayout;

  @NonNull
  public final ImageView itemFragmentSettingsNavIcon;

  @NonNull
  public final CustomTextViewBold itemFragmentSettingsTitle;

  /**
   * Uses the same id as a field in ItemEasyTradePositionBinding, but the lookup runs only under
   * this binding's root, so the two never resolve to each other's view.
   */
  @NonNull
  public final LinearLayout itemMyOpenTradeSwipedLayout;

  private ItemFragmentSettingsBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView itemFragmentSettingsIcon,
      @NonNull RelativeLayout itemFragmentSettingsLayout,
      @NonNull ImageView itemFragmentSettingsNavIcon,
      @NonNull CustomTextViewBold itemFragmentSettingsTitle,
      @NonNull LinearLayout itemMyOpenTradeSwipedLayout) {
    this.rootView = rootView;
    this.itemFragmentSettingsIcon = itemFragmentSettingsIcon;
    this.itemFragmentSettingsLayout = itemFragmentSettingsLayout;
    this.itemFragmentSettingsNavIcon = itemFragmentSettingsNavIcon;
    this.itemFragmentSettingsTitle = itemFragmentSettingsTitle;
    this.itemMyOpenTradeSwipedLayout = itemMyOpenTradeSwipedLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_fragment_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Performs four lookups in field order and stops at the first miss.
   */
  @NonNull
  public static ItemFragmentSettingsBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.item_fragment_settings_icon;
      ImageView itemFragmentSettingsIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemFragmentSettingsIcon == null) {
        break missingId;
      }

      // Not a lookup, so id is left unchanged here; a ClassCastException from this cast reports no
      // id, unlike a missing child view.
      RelativeLayout itemFragmentSettingsLayout = (RelativeLayout) rootView;

      id = R.id.item_fragment_settings_nav_icon;
      ImageView itemFragmentSettingsNavIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemFragmentSettingsNavIcon == null) {
        break missingId;
      }

      id = R.id.item_fragment_settings_title;
      CustomTextViewBold itemFragmentSettingsTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemFragmentSettingsTitle == null) {
        break missingId;
      }

      id = R.id.item_my_open_trade_swiped_layout;
      LinearLayout itemMyOpenTradeSwipedLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemMyOpenTradeSwipedLayout == null) {
        break missingId;
      }

      // Reached only when all four child lookups returned a view; the root is passed twice, as
      // rootView and as itemFragmentSettingsLayout.
      return new ItemFragmentSettingsBinding((RelativeLayout) rootView, itemFragmentSettingsIcon,
          itemFragmentSettingsLayout, itemFragmentSettingsNavIcon, itemFragmentSettingsTitle,
          itemMyOpenTradeSwipedLayout);
    }
    // id holds the last id assigned before the break, which is the lookup that failed, turned into
    // its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
