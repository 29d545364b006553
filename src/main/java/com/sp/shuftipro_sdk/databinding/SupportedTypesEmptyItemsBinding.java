/*
 * Declares the binding type for the supported_types_empty_items layout: one root ConstraintLayout
 * and a bindable AppColors. Static helpers inflate that layout or bind an existing view. The short
 * overloads supply DataBindingUtil's default component and delegate to the deprecated overloads,
 * which pass the layout id to the library. The concrete subclass supplies setAppColor and the view
 * updates.
 */
package com.sp.shuftipro_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sp.shuftipro_sdk.R;
import com.sp.shuftipro_sdk.models.AppColors;

public abstract class SupportedTypesEmptyItemsBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout mainLayout;

  /**
   * Written by the subclass's setAppColor and returned by getAppColor. It stays null until a value
   * is set.
   */
  @Bindable
  protected AppColors mAppColor;

  public SupportedTypesEmptyItemsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout mainLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mainLayout = mainLayout;
  }

  /**
   * Implementations store the value, mark it dirty and schedule a rebind instead of changing views
   * at once.
   */
  public abstract void setAppColor(@Nullable AppColors appColor);

  @Nullable
  public AppColors getAppColor() {
    return mAppColor;
  }

  @NonNull
  public static SupportedTypesEmptyItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SupportedTypesEmptyItemsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add the returned root to a
    // hierarchy itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SupportedTypesEmptyItemsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SupportedTypesEmptyItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root is used only for layout parameters and does not receive the
    // inflated view.
    return ViewDataBinding.<SupportedTypesEmptyItemsBinding>inflateInternal(inflater, R.layout.supported_types_empty_items, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static SupportedTypesEmptyItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SupportedTypesEmptyItemsBinding>inflateInternal(inflater, R.layout.supported_types_empty_items, null, false, component);
  }

  @NonNull
  @Deprecated
  public static SupportedTypesEmptyItemsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of a supported_types_empty_items layout.
    return (SupportedTypesEmptyItemsBinding)bind(component, view, R.layout.supported_types_empty_items);
  }
}
