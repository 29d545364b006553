/*
 * Declares the binding for the sp_dialog_otp_instruction layout. It holds final references to its
 * views and three bindable inputs: an AppColors, a nullable Boolean isEmail and a MainViewModel.
 * Static factories inflate or bind that layout: the overloads without a component argument pass
 * DataBindingUtil's default component to the deprecated overloads, which call inflateInternal or
 * bind with R.layout.sp_dialog_otp_instruction. The subclass implements the three setters and
 * resolves the views it hands to the constructor, so each getter only returns the value its setter
 * stored.
 */
package com.sp.shuftipro_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import com.sp.shuftipro_sdk.viewModels.MainViewModel;

/**
 * Each view field is assigned once in the constructor and never reassigned.
 */
public abstract class SpDialogOtpInstructionBinding extends ViewDataBinding {
  @NonNull
  public final ImageView crossIcon;

  @NonNull
  public final LinearLayout llIns1;

  @NonNull
  public final LinearLayout llIns2;

  @NonNull
  public final ConstraintLayout spHelpDialogMainCl;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvCheckSpamOrInternet;

  @NonNull
  public final TextView tvInst2;

  @Bindable
  protected AppColors mAppColor;

  /**
   * A boxed Boolean, so it has three states: true, false and null.
   */
  @Bindable
  protected Boolean mIsEmail;

  @Bindable
  protected MainViewModel mMainViewModel;

  /**
   * Arguments are matched by position. The two LinearLayouts and the four TextViews share types,
   * so swapping any two of them would compile but wire the wrong views.
   */
  public SpDialogOtpInstructionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView crossIcon, LinearLayout llIns1, LinearLayout llIns2,
      ConstraintLayout spHelpDialogMainCl, TextView subtitle, TextView title,
      TextView tvCheckSpamOrInternet, TextView tvInst2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.crossIcon = crossIcon;
    this.llIns1 = llIns1;
    this.llIns2 = llIns2;
    this.spHelpDialogMainCl = spHelpDialogMainCl;
    this.subtitle = subtitle;
    this.title = title;
    this.tvCheckSpamOrInternet = tvCheckSpamOrInternet;
    this.tvInst2 = tvInst2;
  }

  /**
   * The implementation sets this input's dirty bit and requests a rebind, so the views update on
   * the next binding pass.
   */
  public abstract void setAppColor(@Nullable AppColors appColor);

  @Nullable
  public AppColors getAppColor() {
    return mAppColor;
  }

  public abstract void setIsEmail(@Nullable Boolean isEmail);

  @Nullable
  public Boolean getIsEmail() {
    return mIsEmail;
  }

  public abstract void setMainViewModel(@Nullable MainViewModel mainViewModel);

  @Nullable
  public MainViewModel getMainViewModel() {
    return mMainViewModel;
  }

  /**
   * With attachToRoot true, the inflated layout is added to root; root may be null when nothing is
   * attached.
   */
  @NonNull
  public static SpDialogOtpInstructionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SpDialogOtpInstructionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SpDialogOtpInstructionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SpDialogOtpInstructionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SpDialogOtpInstructionBinding>inflateInternal(inflater, R.layout.sp_dialog_otp_instruction, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static SpDialogOtpInstructionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SpDialogOtpInstructionBinding>inflateInternal(inflater, R.layout.sp_dialog_otp_instruction, null, false, component);
  }

  @Deprecated
  @NonNull
  public static SpDialogOtpInstructionBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks the binding up by R.layout.sp_dialog_otp_instruction, so the view must come from that
    // layout.
    return (SpDialogOtpInstructionBinding)bind(component, view, R.layout.sp_dialog_otp_instruction);
  }
}
