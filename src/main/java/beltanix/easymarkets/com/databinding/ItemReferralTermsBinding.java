/*
 * Binds the item_referral_terms layout, a RelativeLayout root with two image views, to typed
 * fields. Both inflate overloads inflate the layout detached, attach it when asked, and then call
 * bind. bind looks up go_terms and then icon_terms beneath the root, and it stores the root itself
 * as itemReferralOptionRoot. A missing child ends binding with a NullPointerException carrying
 * that child's resource name.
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

public final class ItemReferralTermsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView goTerms;

  @NonNull
  public final AppCompatImageView iconTerms;

  @NonNull
  public final RelativeLayout itemReferralOptionRoot;

  private ItemReferralTermsBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView goTerms, @NonNull AppCompatImageView iconTerms,
      @NonNull RelativeLayout itemReferralOptionRoot) {
    this.rootView = rootView;
    this.goTerms = goTerms;
    this.iconTerms = iconTerms;
    this.itemReferralOptionRoot = itemReferralOptionRoot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReferralTermsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReferralTermsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so that bind receives the item view, and it is attached by
    // hand only when asked. With attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.item_referral_terms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReferralTermsBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id for the error below.
    int id;
    // Lookups stop at the first failure, so the error names only one id even when several are
    // missing.
    missingId: {
      id = R.id.go_terms;
      // Only descendants of the root are searched. A non-image view under this id fails the cast
      // with ClassCastException.
      AppCompatImageView goTerms = ViewBindings.findChildViewById(rootView, id);
      if (goTerms == null) {
        break missingId;
      }

      id = R.id.icon_terms;
      AppCompatImageView iconTerms = ViewBindings.findChildViewById(rootView, id);
      if (iconTerms == null) {
        break missingId;
      }

      // This cast requires the layout's root to be a RelativeLayout. The same object is also what
      // getRoot returns.
      RelativeLayout itemReferralOptionRoot = (RelativeLayout) rootView;

      return new ItemReferralTermsBinding((RelativeLayout) rootView, goTerms, iconTerms,
          itemReferralOptionRoot);
    }
    // id still holds the failing lookup, and getResourceName gives its full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
