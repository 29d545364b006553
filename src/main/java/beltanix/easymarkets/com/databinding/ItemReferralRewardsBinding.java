/*
 * Binds the item_referral_rewards layout, a RelativeLayout root with two image views, to typed
 * fields. Both inflate overloads inflate without attaching, add the view to the parent when asked,
 * and then pass the view to bind. bind finds go_rewards and then icon_rewards under the root and
 * reuses the root as itemReferralOptionRoot. If either child is absent, it throws a
 * NullPointerException naming the first missing id.
 */
package beltanix.easymarkets.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import beltanix.easymarkets.com.R;

public final class ItemReferralRewardsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView goRewards;

  @NonNull
  public final AppCompatImageView iconRewards;

  @NonNull
  public final RelativeLayout itemReferralOptionRoot;

  private ItemReferralRewardsBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView goRewards, @NonNull AppCompatImageView iconRewards,
      @NonNull RelativeLayout itemReferralOptionRoot) {
    this.rootView = rootView;
    this.goRewards = goRewards;
    this.iconRewards = iconRewards;
    this.itemReferralOptionRoot = itemReferralOptionRoot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReferralRewardsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReferralRewardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and attaching afterwards keeps the inflated item as the value given to
    // bind. If attachToParent is true, a null parent fails in addView.
    View root = inflater.inflate(R.layout.item_referral_rewards, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReferralRewardsBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id for the error below.
    int id;
    // The labelled block lets every failed lookup share one error path. Leaving the block without
    // reaching the return always means a child was missing.
    missingId: {
      id = R.id.go_rewards;
      // The lookup searches beneath the root only. A view of the wrong class under this id throws
      // ClassCastException at this assignment.
      AppCompatImageView goRewards = ViewBindings.findChildViewById(rootView, id);
      if (goRewards == null) {
        break missingId;
      }

      id = R.id.icon_rewards;
      AppCompatImageView iconRewards = ViewBindings.findChildViewById(rootView, id);
      if (iconRewards == null) {
        break missingId;
      }

      // The root is reused rather than looked up, so the layout's root must be a RelativeLayout
      // for this cast and the one below.
      RelativeLayout itemReferralOptionRoot = (RelativeLayout) rootView;

      return new ItemReferralRewardsBinding((RelativeLayout) rootView, goRewards, iconRewards,
          itemReferralOptionRoot);
    }
    // id is the lookup that failed. If go_rewards is absent, icon_rewards is never checked, and
    // the message names go_rewards.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
