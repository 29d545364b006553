/*
 * Binds the general account-settings layout: its views are found by id once and stored in final
 * fields. The inflate overloads produce the tree and hand its root to bind, which resolves
 * fourteen ids in order, uses the root itself for relParent1, and throws naming the first id it
 * cannot find, so no returned instance carries a null view.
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
import beltanix.easymarkets.com.custom.customviews.CustomTextView;
import beltanix.easymarkets.com.custom.customviews.CustomTextViewBold;

public final class ModuleAccountSettingsGeneralBinding implements ViewBinding {
  /**
   * Identical reference to relParent1; getRoot is the only way out for this private copy.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout colorthemeLayout;

  @NonNull
  public final ImageView imageView13;

  @NonNull
  public final RelativeLayout indicator;

  @NonNull
  public final LinearLayout languageLayout;

  @NonNull
  public final RelativeLayout rel1;

  @NonNull
  public final RelativeLayout rel3;

  @NonNull
  public final RelativeLayout rel4;

  @NonNull
  public final RelativeLayout relParent1;

  @NonNull
  public final RelativeLayout relcolortheme;

  @NonNull
  public final RelativeLayout rellanguage;

  @NonNull
  public final CustomTextView tvAccountId;

  @NonNull
  public final CustomTextView tvAccountType;

  @NonNull
  public final CustomTextView tvaccountCurrency;

  @NonNull
  public final CustomTextViewBold tvcolortheme;

  @NonNull
  public final CustomTextViewBold tvlanguage;

  /**
   * Stores the views bind has already resolved; being private, it lets no caller build a binding
   * with missing views.
   */
  private ModuleAccountSettingsGeneralBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout colorthemeLayout, @NonNull ImageView imageView13,
      @NonNull RelativeLayout indicator, @NonNull LinearLayout languageLayout,
      @NonNull RelativeLayout rel1, @NonNull RelativeLayout rel3, @NonNull RelativeLayout rel4,
      @NonNull RelativeLayout relParent1, @NonNull RelativeLayout relcolortheme,
      @NonNull RelativeLayout rellanguage, @NonNull CustomTextView tvAccountId,
      @NonNull CustomTextView tvAccountType, @NonNull CustomTextView tvaccountCurrency,
      @NonNull CustomTextViewBold tvcolortheme, @NonNull CustomTextViewBold tvlanguage) {
    this.rootView = rootView;
    this.colorthemeLayout = colorthemeLayout;
    this.imageView13 = imageView13;
    this.indicator = indicator;
    this.languageLayout = languageLayout;
    this.rel1 = rel1;
    this.rel3 = rel3;
    this.rel4 = rel4;
    this.relParent1 = relParent1;
    this.relcolortheme = relcolortheme;
    this.rellanguage = rellanguage;
    this.tvAccountId = tvAccountId;
    this.tvAccountType = tvAccountType;
    this.tvaccountCurrency = tvaccountCurrency;
    this.tvcolortheme = tvcolortheme;
    this.tvlanguage = tvlanguage;
  }

  /**
   * Typed as RelativeLayout, which bind guarantees through its cast of the root.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attaching, so the root's XML layout_
   * attributes go unused until the caller adds it to a container.
   */
  @NonNull
  public static ModuleAccountSettingsGeneralBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleAccountSettingsGeneralBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here keeps inflate's return value equal to the layout's root instead of parent, while
    // a non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.module_account_settings_general, parent, false);
    // A true flag therefore requires a parent to add the root to.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup is paired with a null check that leaves the labelled block, so views are resolved
   * in the order written below and the first absent one decides the error.
   */
  @NonNull
  public static ModuleAccountSettingsGeneralBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.colortheme_layout;
      LinearLayout colorthemeLayout = ViewBindings.findChildViewById(rootView, id);
      if (colorthemeLayout == null) {
        break missingId;
      }

      id = R.id.imageView13;
      ImageView imageView13 = ViewBindings.findChildViewById(rootView, id);
      if (imageView13 == null) {
        break missingId;
      }

      id = R.id.indicator;
      RelativeLayout indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.language_layout;
      LinearLayout languageLayout = ViewBindings.findChildViewById(rootView, id);
      if (languageLayout == null) {
        break missingId;
      }

      id = R.id.rel1;
      RelativeLayout rel1 = ViewBindings.findChildViewById(rootView, id);
      if (rel1 == null) {
        break missingId;
      }

      id = R.id.rel3;
      RelativeLayout rel3 = ViewBindings.findChildViewById(rootView, id);
      if (rel3 == null) {
        break missingId;
      }

      id = R.id.rel4;
      RelativeLayout rel4 = ViewBindings.findChildViewById(rootView, id);
      if (rel4 == null) {
        break missingId;
      }

      // The root stands in for relParent1 without a lookup; a root that is not a RelativeLayout
      // throws ClassCastException here.
      RelativeLayout relParent1 = (RelativeLayout) rootView;

      id = R.id.relcolortheme;
      RelativeLayout relcolortheme = ViewBindings.findChildViewById(rootView, id);
      if (relcolortheme == null) {
        break missingId;
      }

      id = R.id.rellanguage;
      RelativeLayout rellanguage = ViewBindings.findChildViewById(rootView, id);
      if (rellanguage == null) {
        break missingId;
      }

      id = R.id.tvAccountId;
      CustomTextView tvAccountId = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountId == null) {
        break missingId;
      }

      id = R.id.tvAccountType;
      CustomTextView tvAccountType = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountType == null) {
        break missingId;
      }

      id = R.id.tvaccountCurrency;
      CustomTextView tvaccountCurrency = ViewBindings.findChildViewById(rootView, id);
      if (tvaccountCurrency == null) {
        break missingId;
      }

      id = R.id.tvcolortheme;
      CustomTextViewBold tvcolortheme = ViewBindings.findChildViewById(rootView, id);
      if (tvcolortheme == null) {
        break missingId;
      }

      id = R.id.tvlanguage;
      CustomTextViewBold tvlanguage = ViewBindings.findChildViewById(rootView, id);
      if (tvlanguage == null) {
        break missingId;
      }

      // Only reached when all fourteen lookups returned views; rootView and relParent1 receive the
      // same root.
      return new ModuleAccountSettingsGeneralBinding((RelativeLayout) rootView, colorthemeLayout,
          imageView13, indicator, languageLayout, rel1, rel3, rel4, relParent1, relcolortheme,
          rellanguage, tvAccountId, tvAccountType, tvaccountCurrency, tvcolortheme, tvlanguage);
    }
    // Example: with colortheme_layout present but imageView13 missing, the block exits on the
    // second check, id is R.id.imageView13, and getResourceName gives its qualified name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
