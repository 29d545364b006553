/*
 * Abstract binding for the result_reason_items layout. It holds the layout's three views as final
 * fields plus one @Bindable AppColors variable, and offers static inflate and bind entry points.
 * Every entry point passes the default DataBindingUtil component into
 * ViewDataBinding.inflateInternal or bind. The concrete object returned supplies setAppColor and
 * the rebinding logic.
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

public abstract class ResultReasonItemsBinding extends ViewDataBinding {
  @NonNull
  public final View bulletViewLeft;

  @NonNull
  public final ConstraintLayout mainContainer;

  @NonNull
  public final TextView tvReason;

  @Bindable
  protected AppColors mAppColor;

  /**
   * The views arrive already located by the subclass, and _localFieldCount goes straight to
   * ViewDataBinding.
   */
  public ResultReasonItemsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View bulletViewLeft, ConstraintLayout mainContainer, TextView tvReason) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bulletViewLeft = bulletViewLeft;
    this.mainContainer = mainContainer;
    this.tvReason = tvReason;
  }

  /**
   * Implementations store the palette and schedule a rebind that recolours tvReason.
   */
  public abstract void setAppColor(@Nullable AppColors appColor);

  @Nullable
  public AppColors getAppColor() {
    return mAppColor;
  }

  @NonNull
  public static ResultReasonItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. When attachToRoot is false, the view is inflated against root's
    // layout params but not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ResultReasonItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ResultReasonItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ResultReasonItemsBinding>inflateInternal(inflater, R.layout.result_reason_items, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ResultReasonItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching.
    return ViewDataBinding.<ResultReasonItemsBinding>inflateInternal(inflater, R.layout.result_reason_items, null, false, component);
  }

  public static ResultReasonItemsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ResultReasonItemsBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view by the result_reason_items layout id and casts the result to
    // this type.
    return (ResultReasonItemsBinding)bind(component, view, R.layout.result_reason_items);
  }
}
