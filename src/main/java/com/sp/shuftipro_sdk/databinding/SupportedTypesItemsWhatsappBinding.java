/*
 * Declares the binding type for the supported_types_items_whatsapp row layout. It holds the same
 * eight view fields as the plain supported-types row, plus a bindable AppColors, and static
 * helpers to inflate the layout or bind an existing view. The short overloads supply
 * DataBindingUtil's default component and forward to the deprecated overloads, which hand the
 * layout id to the library. Coloring lives in the concrete subclass.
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

public abstract class SupportedTypesItemsWhatsappBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flLangIcon;

  @NonNull
  public final ImageView ivLangIcon;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final ConstraintLayout mainLayout;

  /**
   * Held only as a reference here; no coloring is applied to it.
   */
  @NonNull
  public final LinearLayout supTypeInnerLl;

  /**
   * Declared as plain View, so only View methods can be used on it without a cast.
   */
  @NonNull
  public final View tempView;

  @NonNull
  public final TextView tvBackSide;

  @NonNull
  public final TextView tvType;

  /**
   * Stored by the subclass's setAppColor and read back by getAppColor; null until set.
   */
  @Bindable
  protected AppColors mAppColor;

  /**
   * The subclass casts each of these from its mapped array, so the parameter order here must stay
   * in step with the order it passes them.
   */
  public SupportedTypesItemsWhatsappBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout flLangIcon, ImageView ivLangIcon, ImageView ivNext,
      ConstraintLayout mainLayout, LinearLayout supTypeInnerLl, View tempView, TextView tvBackSide,
      TextView tvType) {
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

  /**
   * Implementations record the value, set a dirty bit and schedule a rebind instead of touching
   * views immediately.
   */
  public abstract void setAppColor(@Nullable AppColors appColor);

  @Nullable
  public AppColors getAppColor() {
    return mAppColor;
  }

  @NonNull
  public static SupportedTypesItemsWhatsappBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SupportedTypesItemsWhatsappBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the caller must place the returned root in a hierarchy.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SupportedTypesItemsWhatsappBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SupportedTypesItemsWhatsappBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters for the inflated row.
    return ViewDataBinding.<SupportedTypesItemsWhatsappBinding>inflateInternal(inflater, R.layout.supported_types_items_whatsapp, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static SupportedTypesItemsWhatsappBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SupportedTypesItemsWhatsappBinding>inflateInternal(inflater, R.layout.supported_types_items_whatsapp, null, false, component);
  }

  @NonNull
  @Deprecated
  public static SupportedTypesItemsWhatsappBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only if view is the root of a supported_types_items_whatsapp layout.
    return (SupportedTypesItemsWhatsappBinding)bind(component, view, R.layout.supported_types_items_whatsapp);
  }
}
