/*
 * Declares the binding for the item_camera_mode layout, which exposes one TextView and a bindable
 * AppColors palette. Its static inflate and bind methods load or attach that layout, and the
 * overloads without a component argument pass DataBindingUtil's default component. A subclass
 * supplies setAppColor.
 */
package com.sp.shuftipro_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sp.shuftipro_sdk.R;
import com.sp.shuftipro_sdk.models.AppColors;

public abstract class ItemCameraModeBinding extends ViewDataBinding {
  @NonNull
  public final TextView text1;

  /**
   * Holds the palette set through setAppColor and returned by getAppColor. It can be null.
   */
  @Bindable
  protected AppColors mAppColor;

  public ItemCameraModeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView text1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.text1 = text1;
  }

  /**
   * Implemented by the subclass, which decides whether a new palette triggers a rebind.
   */
  public abstract void setAppColor(@Nullable AppColors appColor);

  @Nullable
  public AppColors getAppColor() {
    return mAppColor;
  }

  @NonNull
  public static ItemCameraModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload using the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemCameraModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemCameraModeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemCameraModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.item_camera_mode under root. When attachToRoot is true, the new views are
    // also added to root.
    return ViewDataBinding.<ItemCameraModeBinding>inflateInternal(inflater, R.layout.item_camera_mode, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemCameraModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the root view to a
    // container itself.
    return ViewDataBinding.<ItemCameraModeBinding>inflateInternal(inflater, R.layout.item_camera_mode, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ItemCameraModeBinding bind(@NonNull View view, @Nullable Object component) {
    // Attaches a binding to a view that already exists and casts it to this type. The view must
    // come from item_camera_mode.
    return (ItemCameraModeBinding)bind(component, view, R.layout.item_camera_mode);
  }
}
