/*
 * Holds the single RadioButton of the radio button item layout and the bindable AppColors. Static
 * factories either inflate radio_button_item or bind an existing view of it. The subclass
 * implements setAppColor, and getAppColor returns the last stored value, which is null until it is
 * set.
 */
package com.sp.shuftipro_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sp.shuftipro_sdk.R;
import com.sp.shuftipro_sdk.models.AppColors;

public abstract class RadioButtonItemBinding extends ViewDataBinding {
  @NonNull
  public final RadioButton idRadioButton;

  @Bindable
  protected AppColors mAppColor;

  public RadioButtonItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RadioButton idRadioButton) {
    // The button reference is final and assigned only here, and _localFieldCount is passed on
    // unchanged.
    super(_bindingComponent, _root, _localFieldCount);
    this.idRadioButton = idRadioButton;
  }

  public abstract void setAppColor(@Nullable AppColors AppColor);

  @Nullable
  public AppColors getAppColor() {
    return mAppColor;
  }

  @NonNull
  public static RadioButtonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default binding component; the overloads that take an explicit component
    // are deprecated.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RadioButtonItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RadioButtonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RadioButtonItemBinding>inflateInternal(inflater, R.layout.radio_button_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static RadioButtonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached from any parent, so the caller must add the root view.
    return ViewDataBinding.<RadioButtonItemBinding>inflateInternal(inflater, R.layout.radio_button_item, null, false, component);
  }

  public static RadioButtonItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RadioButtonItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from radio_button_item, and the result is cast to this type.
    return (RadioButtonItemBinding)bind(component, view, R.layout.radio_button_item);
  }
}
