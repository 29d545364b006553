/*
 * Binds the item_referral_expanded layout, a RelativeLayout root, to four children: two bold text
 * views, one plain CustomTextView and a LinearLayout. inflate creates the tree and passes it to
 * bind, and bind can also wrap a tree that is already inflated. bind finds each child in turn and
 * throws with the resource name of the first one missing, so an instance is only built when all
 * four exist.
 */
package beltanix.easymarkets.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import beltanix.easymarkets.com.R;
import beltanix.easymarkets.com.custom.customviews.CustomTextView;
import beltanix.easymarkets.com.custom.customviews.CustomTextViewBold;

public final class ItemReferralExpandedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomTextViewBold actionInvite;

  @NonNull
  public final LinearLayout copy;

  @NonNull
  public final CustomTextView maxReward;

  @NonNull
  public final CustomTextViewBold referralLinkTv;

  private ItemReferralExpandedBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomTextViewBold actionInvite, @NonNull LinearLayout copy,
      @NonNull CustomTextView maxReward, @NonNull CustomTextViewBold referralLinkTv) {
    this.rootView = rootView;
    this.actionInvite = actionInvite;
    this.copy = copy;
    this.maxReward = maxReward;
    this.referralLinkTv = referralLinkTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReferralExpandedBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives no parent, so the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReferralExpandedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; parent only supplies layout params, and attaching
    // is left to addView, which throws a NullPointerException for a null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_referral_expanded, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReferralExpandedBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view can be reported by its resource name.
    int id;
    missingId: {
      id = R.id.action_invite;
      CustomTextViewBold actionInvite = ViewBindings.findChildViewById(rootView, id);
      if (actionInvite == null) {
        break missingId;
      }

      id = R.id.copy;
      // The view with id copy is a LinearLayout, not a text view, so a layout that gives this id
      // to a view of another class fails with ClassCastException here.
      LinearLayout copy = ViewBindings.findChildViewById(rootView, id);
      if (copy == null) {
        break missingId;
      }

      id = R.id.max_reward;
      CustomTextView maxReward = ViewBindings.findChildViewById(rootView, id);
      if (maxReward == null) {
        break missingId;
      }

      id = R.id.referral_link_tv;
      CustomTextViewBold referralLinkTv = ViewBindings.findChildViewById(rootView, id);
      if (referralLinkTv == null) {
        break missingId;
      }

      // actionInvite and referralLinkTv share the CustomTextViewBold type, so swapping them here
      // would still compile. A root that is not a RelativeLayout fails the cast.
      return new ItemReferralExpandedBinding((RelativeLayout) rootView, actionInvite, copy,
          maxReward, referralLinkTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
