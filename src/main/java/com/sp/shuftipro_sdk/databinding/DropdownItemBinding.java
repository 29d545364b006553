/*
 * Declares the view references and palette field for the dropdown row layout, which is a check box
 * inside a linear layout. It offers factories that either inflate that layout or bind to an
 * already inflated view. Every overload ends in inflateInternal or bind with
 * R.layout.dropdown_item, and those without a component argument use DataBindingUtil's default
 * component. setAppColor is left to the subclass, which stores the palette in mAppColor and
 * triggers a rebind.
 */
package com.sp.shuftipro_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sp.shuftipro_sdk.R;
import com.sp.shuftipro_sdk.models.AppColors;

public abstract class DropdownItemBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final LinearLayout mainLayout;

  /**
   * Written by the subclass setter; getAppColor only reads it back.
   */
  @Bindable
  protected AppColors mAppColor;

  public DropdownItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox checkBox, LinearLayout mainLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBox = checkBox;
    this.mainLayout = mainLayout;
  }

  public abstract void setAppColor(@Nullable AppColors appColor);

  @Nullable
  public AppColors getAppColor() {
    return mAppColor;
  }

  @NonNull
  public static DropdownItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent) {
    // When attachToParent is true the inflated row is added to root; otherwise root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DropdownItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root view is not attached anywhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DropdownItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<DropdownItemBinding>inflateInternal(inflater, R.layout.dropdown_item, root, attachToParent, component);
  }

  @NonNull
  @Deprecated
  public static DropdownItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DropdownItemBinding>inflateInternal(inflater, R.layout.dropdown_item, null, false, component);
  }

  public static DropdownItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DropdownItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from dropdown_item.
    return (DropdownItemBinding)bind(component, view, R.layout.dropdown_item);
  }
}
