/*
 * Binds the item_referral_reports layout, a RelativeLayout root holding two image views, to typed
 * fields. Both inflate overloads inflate the layout without attaching it, optionally add it to the
 * parent, then call bind. bind looks up go_reports and then icon_reports under the root, and it
 * reuses the root itself as itemReferralOptionRoot. A missing child ends binding with a
 * NullPointerException naming that child's id.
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

public final class ItemReferralReportsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView goReports;

  @NonNull
  public final AppCompatImageView iconReports;

  @NonNull
  public final RelativeLayout itemReferralOptionRoot;

  private ItemReferralReportsBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView goReports, @NonNull AppCompatImageView iconReports,
      @NonNull RelativeLayout itemReferralOptionRoot) {
    this.rootView = rootView;
    this.goReports = goReports;
    this.iconReports = iconReports;
    this.itemReferralOptionRoot = itemReferralOptionRoot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReferralReportsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReferralReportsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and then calling addView means the returned root is always the item
    // view itself. With attachToParent true, a null parent makes addView throw.
    View root = inflater.inflate(R.layout.item_referral_reports, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReferralReportsBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id for the error below.
    int id;
    // The checks run in field order, so if both image views are absent, only go_reports is
    // reported.
    missingId: {
      id = R.id.go_reports;
      // The lookup covers the root's descendants only. A view of a different class under this id
      // fails the cast with ClassCastException, not with the missing-view error.
      AppCompatImageView goReports = ViewBindings.findChildViewById(rootView, id);
      if (goReports == null) {
        break missingId;
      }

      id = R.id.icon_reports;
      AppCompatImageView iconReports = ViewBindings.findChildViewById(rootView, id);
      if (iconReports == null) {
        break missingId;
      }

      // The root doubles as itemReferralOptionRoot, so it must be a RelativeLayout or the cast
      // throws.
      RelativeLayout itemReferralOptionRoot = (RelativeLayout) rootView;

      return new ItemReferralReportsBinding((RelativeLayout) rootView, goReports, iconReports,
          itemReferralOptionRoot);
    }
    // id holds the lookup that failed, and getResourceName turns it into a readable name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
