/*
 * Declares the binding type for the supported_types_items row layout: eight view references, a
 * bindable AppColors and static inflate and bind helpers. The views run from the root
 * ConstraintLayout through an icon frame, icon and arrow images, an inner LinearLayout and a plain
 * tempView, down to the type and back-side labels. The short overloads fill in the default
 * component. The deprecated ones pass the layout id to the library. The subclass decides which
 * views get colored.
 */
package com.sp.shuftipro_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sp.shuftipro_sdk.R;
import com.sp.shuftipro_sdk.models.AppColors;

public abstract class SupportedTypesItemsBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flLangIcon;

  @NonNull
  public final ImageView ivLangIcon;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final LinearLayout supTypeInnerLl;

  /**
   * Typed only as View, so nothing beyond View methods is available on it without a cast.
   */
  @NonNull
  public final View tempView;

  @NonNull
  public final TextView tvBackSide;

  @NonNull
  public final TextView tvType;

  /**
   * Set through the subclass's setAppColor and returned by getAppColor; null until assigned.
   */
  @Bindable
  protected AppColors mAppColor;

  /**
   * The subclass casts each argument from its mapped array, so this parameter order must match the
   * order it passes them in.
   */
  public SupportedTypesItemsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flLangIcon, ImageView ivLangIcon, ImageView ivNext, ConstraintLayout mainLayout,
      LinearLayout supTypeInnerLl, View tempView, TextView tvBackSide, TextView tvType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flLangIcon = flLangIcon;
    this.ivLangIcon = ivLangIcon;
    this.ivNext = ivNext;
    this.mainLayout = mainLayout;
    this.supTypeInnerLl = supTypeInnerLl;
    this.tempView = tempView;
    this.tvBackSide = tvBackSide;
    this.tvType = tvType;
  }

  public abstract void setAppColor(@Nullable AppColors appColor);

  @Nullable
  public AppColors getAppColor() {
    return mAppColor;
  }

  @NonNull
  public static SupportedTypesItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The convenience overloads route through the default component set in DataBindingUtil, which
    // may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SupportedTypesItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SupportedTypesItemsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SupportedTypesItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters; with true, the inflated row
    // is added to it.
    return ViewDataBinding.<SupportedTypesItemsBinding>inflateInternal(inflater, R.layout.supported_types_items, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static SupportedTypesItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned root has no layout parameters from a container until it
    // is attached.
    return ViewDataBinding.<SupportedTypesItemsBinding>inflateInternal(inflater, R.layout.supported_types_items, null, false, component);
  }

  @NonNull
  @Deprecated
  public static SupportedTypesItemsBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a supported_types_items layout for the cast to succeed.
    return (SupportedTypesItemsBinding)bind(component, view, R.layout.supported_types_items);
  }
}
