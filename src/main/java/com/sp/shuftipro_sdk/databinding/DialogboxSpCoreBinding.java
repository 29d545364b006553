/*
 * Declares the binding for the dialogbox_sp_core layout. It holds the dialog's two buttons, root
 * constraint layout, cross icon image and two text views as final references, plus an AppColors
 * variable whose setter a subclass must implement. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with that layout, while bind attaches to an already inflated
 * view; overloads without a component use DataBindingUtil's default one.
 */
package com.sp.shuftipro_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sp.shuftipro_sdk.R;
import com.sp.shuftipro_sdk.models.AppColors;

public abstract class DialogboxSpCoreBinding extends ViewDataBinding {
  @NonNull
  public final Button btnAccept;

  @NonNull
  public final Button btnReject;

  @NonNull
  public final ConstraintLayout coreDialogMainConstraintLayout;

  @NonNull
  public final ImageView ivCrossIcon;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView tvTitle;

  @Bindable
  protected AppColors mAppColor;

  /**
   * The local field count tells the base class how many observables the subclass tracks; the view
   * arguments are stored as given.
   */
  public DialogboxSpCoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnAccept, Button btnReject, ConstraintLayout coreDialogMainConstraintLayout,
      ImageView ivCrossIcon, TextView subTitle, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAccept = btnAccept;
    this.btnReject = btnReject;
    this.coreDialogMainConstraintLayout = coreDialogMainConstraintLayout;
    this.ivCrossIcon = ivCrossIcon;
    this.subTitle = subTitle;
    this.tvTitle = tvTitle;
  }

  public abstract void setAppColor(@Nullable AppColors appColor);

  @Nullable
  public AppColors getAppColor() {
    return mAppColor;
  }

  @NonNull
  public static DialogboxSpCoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated view to root, as with LayoutInflater.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogboxSpCoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogboxSpCoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogboxSpCoreBinding>inflateInternal(inflater, R.layout.dialogbox_sp_core, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogboxSpCoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching.
    return ViewDataBinding.<DialogboxSpCoreBinding>inflateInternal(inflater, R.layout.dialogbox_sp_core, null, false, component);
  }

  public static DialogboxSpCoreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogboxSpCoreBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from dialogbox_sp_core; the cast expects the binding created
    // for that layout.
    return (DialogboxSpCoreBinding)bind(component, view, R.layout.dialogbox_sp_core);
  }
}
