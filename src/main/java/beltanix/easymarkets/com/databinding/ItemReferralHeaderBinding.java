/*
 * Binds the views of the item_referral_header layout to typed fields so callers reach them without
 * repeated lookups. Both inflate overloads end in bind. bind finds each required child by id in a
 * fixed order, wraps the nested expanded layout in its own ItemReferralExpandedBinding, and hands
 * everything to the private constructor. The root view is used twice, as the value getRoot returns
 * and as itemReferralOptionRoot. If any child is not found, binding stops with a
 * NullPointerException naming the first id that failed.
 */
package beltanix.easymarkets.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import beltanix.easymarkets.com.R;

public final class ItemReferralHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout actionExpand;

  @NonNull
  public final AppCompatImageView actionExpandImg;

  /**
   * Holds the binding built by ItemReferralExpandedBinding.bind over the child with id expandable,
   * so that layout's views are reached through this field and not as a plain View.
   */
  @NonNull
  public final ItemReferralExpandedBinding expandable;

  @NonNull
  public final LinearLayout itemMyOpenTradeSwipedLayout;

  @NonNull
  public final RelativeLayout itemReferralOptionRoot;

  private ItemReferralHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout actionExpand, @NonNull AppCompatImageView actionExpandImg,
      @NonNull ItemReferralExpandedBinding expandable,
      @NonNull LinearLayout itemMyOpenTradeSwipedLayout,
      @NonNull RelativeLayout itemReferralOptionRoot) {
    this.rootView = rootView;
    this.actionExpand = actionExpand;
    this.actionExpandImg = actionExpandImg;
    this.expandable = expandable;
    this.itemMyOpenTradeSwipedLayout = itemMyOpenTradeSwipedLayout;
    this.itemReferralOptionRoot = itemReferralOptionRoot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReferralHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReferralHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attachToParent false, so the parent only supplies layout
    // params. Attaching is done by hand below so that the value handed to bind is the inflated
    // view and not the parent.
    View root = inflater.inflate(R.layout.item_referral_header, parent, false);
    // If attachToParent is true, parent must not be null, or addView throws. The one-argument
    // overload avoids this by passing null with false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReferralHeaderBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.action_expand;
      // findChildViewById searches below the root, not the root itself. Its result is cast to the
      // declared type, so a view of another class under this id throws ClassCastException.
      FrameLayout actionExpand = ViewBindings.findChildViewById(rootView, id);
      if (actionExpand == null) {
        break missingId;
      }

      id = R.id.action_expand_img;
      AppCompatImageView actionExpandImg = ViewBindings.findChildViewById(rootView, id);
      if (actionExpandImg == null) {
        break missingId;
      }

      id = R.id.expandable;
      View expandable = ViewBindings.findChildViewById(rootView, id);
      if (expandable == null) {
        break missingId;
      }
      // The nested layout is bound only after its view is found. A child missing inside it throws
      // from that bind call, not through this block.
      ItemReferralExpandedBinding binding_expandable = ItemReferralExpandedBinding.bind(expandable);

      id = R.id.item_my_open_trade_swiped_layout;
      LinearLayout itemMyOpenTradeSwipedLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemMyOpenTradeSwipedLayout == null) {
        break missingId;
      }

      // The root is cast and not looked up, so the layout's root must be a RelativeLayout or this
      // cast throws ClassCastException.
      RelativeLayout itemReferralOptionRoot = (RelativeLayout) rootView;

      return new ItemReferralHeaderBinding((RelativeLayout) rootView, actionExpand,
          actionExpandImg, binding_expandable, itemMyOpenTradeSwipedLayout, itemReferralOptionRoot);
    }
    // id still holds the last lookup tried, which is the one that failed. For example, a missing
    // action_expand_img puts that id's full resource name into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
