/*
 * Holds the views of the phone country item layout, a root ConstraintLayout and three TextViews,
 * together with the bindable AppColors. Static factories either inflate phone_country_items or
 * attach to a view already inflated from it. The subclass implements setAppColor and does the
 * binding work, and getAppColor returns whatever was last stored in mAppColor, which is null until
 * then.
 */
package com.sp.shuftipro_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sp.shuftipro_sdk.R;
import com.sp.shuftipro_sdk.models.AppColors;

public abstract class PhoneCountryItemsBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rlItem;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final TextView tvCountryName;

  @NonNull
  public final TextView tvCountryflag;

  @Bindable
  protected AppColors mAppColor;

  public PhoneCountryItemsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rlItem, TextView tvCode, TextView tvCountryName, TextView tvCountryflag) {
    // The view references are final and assigned only here, and _localFieldCount is passed to the
    // superclass unchanged.
    super(_bindingComponent, _root, _localFieldCount);
    this.rlItem = rlItem;
    this.tvCode = tvCode;
    this.tvCountryName = tvCountryName;
    this.tvCountryflag = tvCountryflag;
  }

  public abstract void setAppColor(@Nullable AppColors AppColor);

  @Nullable
  public AppColors getAppColor() {
    return mAppColor;
  }

  @NonNull
  public static PhoneCountryItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Both non-deprecated inflate overloads forward to the deprecated ones with the default
    // binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PhoneCountryItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PhoneCountryItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PhoneCountryItemsBinding>inflateInternal(inflater, R.layout.phone_country_items, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static PhoneCountryItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the returned root view is detached and
    // the caller must add it.
    return ViewDataBinding.<PhoneCountryItemsBinding>inflateInternal(inflater, R.layout.phone_country_items, null, false, component);
  }

  public static PhoneCountryItemsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PhoneCountryItemsBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view, which must come from phone_country_items, and casts the result to
    // this type.
    return (PhoneCountryItemsBinding)bind(component, view, R.layout.phone_country_items);
  }
}
