/*
 * Declares the views and the palette variable of the image item layout, along with static entry
 * points that inflate or bind it. A concrete subclass supplies setAppColor and the rebinding
 * logic. Every inflate and bind overload ends in a base-class helper with R.layout.edd_item_image;
 * the shorter forms use the default binding component.
 */
package com.sp.shuftipro_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sp.shuftipro_sdk.R;
import com.sp.shuftipro_sdk.models.AppColors;

public abstract class EddItemImageBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout frameImage;
  @NonNull
  public final ImageView icCross;
  @NonNull
  public final ImageView imageView;
  /**
   * Holds the last palette given to setAppColor; getAppColor returns it, and it is null until one
   * is set.
   */
  @Bindable
  protected AppColors mAppColor;

  public EddItemImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frameImage, ImageView icCross, ImageView imageView) {
    // _localFieldCount is the number of observable fields the binding watches.
    super(_bindingComponent, _root, _localFieldCount);
    this.frameImage = frameImage;
    this.icCross = icCross;
    this.imageView = imageView;
  }

  public abstract void setAppColor(@Nullable AppColors appColor);

  @Nullable
  public AppColors getAppColor() {
    return mAppColor;
  }

  @NonNull
  public static EddItemImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component held by DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static EddItemImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EddItemImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<EddItemImageBinding>inflateInternal(inflater, R.layout.edd_item_image, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static EddItemImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and attachToRoot false, so the caller must add the returned root view
    // itself.
    return ViewDataBinding.<EddItemImageBinding>inflateInternal(inflater, R.layout.edd_item_image, null, false, component);
  }

  public static EddItemImageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EddItemImageBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that is already inflated; the cast assumes that view came from edd_item_image.
    return (EddItemImageBinding)bind(component, view, R.layout.edd_item_image);
  }
}
