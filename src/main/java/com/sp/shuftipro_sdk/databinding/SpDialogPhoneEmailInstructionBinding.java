/*
 * Declares the binding for the sp_dialog_phone_email_instruction layout. It holds final references
 * to a cross icon, three LinearLayouts, the root ConstraintLayout and two TextViews, plus three
 * bindable inputs: an AppColors, a nullable Boolean isEmail and a MainViewModel. Static factories
 * either inflate that layout or wrap an inflated view. The overloads without a component argument
 * pass DataBindingUtil's default component to the deprecated overloads, which call inflateInternal
 * or bind with R.layout.sp_dialog_phone_email_instruction. Setters are abstract, so an
 * implementing subclass decides how each input reaches the views; the getters just return the
 * stored fields.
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
 * Each view field is set once in the constructor and never reassigned.
 */
public abstract class SpDialogPhoneEmailInstructionBinding extends ViewDataBinding {
  @NonNull
  public final ImageView crossIcon;

  @NonNull
  public final LinearLayout llIns1;

  @NonNull
  public final LinearLayout llIns2;

  @NonNull
  public final LinearLayout llIns3;

  @NonNull
  public final ConstraintLayout spHelpDialogMainCl;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvCheckBox;

  @Bindable
  protected AppColors mAppColor;

  /**
   * A boxed Boolean, so it can be true, false or null.
   */
  @Bindable
  protected Boolean mIsEmail;

  @Bindable
  protected MainViewModel mMainViewModel;

  /**
   * Arguments are matched by position. Swapping two of llIns1, llIns2 and llIns3, or title and
   * tvCheckBox, would compile but wire the wrong views.
   */
  public SpDialogPhoneEmailInstructionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView crossIcon, LinearLayout llIns1, LinearLayout llIns2,
      LinearLayout llIns3, ConstraintLayout spHelpDialogMainCl, TextView title,
      TextView tvCheckBox) {
    super(_bindingComponent, _root, _localFieldCount);
    this.crossIcon = crossIcon;
    this.llIns1 = llIns1;
    this.llIns2 = llIns2;
    this.llIns3 = llIns3;
    this.spHelpDialogMainCl = spHelpDialogMainCl;
    this.title = title;
    this.tvCheckBox = tvCheckBox;
  }

  public abstract void setAppColor(@Nullable AppColors appColor);

  @Nullable
  public AppColors getAppColor() {
    return mAppColor;
  }

  /**
   * Abstract; any side effect beyond storing the value belongs to the implementing subclass.
   */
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
  public static SpDialogPhoneEmailInstructionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SpDialogPhoneEmailInstructionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SpDialogPhoneEmailInstructionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SpDialogPhoneEmailInstructionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SpDialogPhoneEmailInstructionBinding>inflateInternal(inflater, R.layout.sp_dialog_phone_email_instruction, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static SpDialogPhoneEmailInstructionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SpDialogPhoneEmailInstructionBinding>inflateInternal(inflater, R.layout.sp_dialog_phone_email_instruction, null, false, component);
  }

  @Deprecated
  @NonNull
  public static SpDialogPhoneEmailInstructionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks the binding up by R.layout.sp_dialog_phone_email_instruction, so the view must come
    // from that layout.
    return (SpDialogPhoneEmailInstructionBinding)bind(component, view, R.layout.sp_dialog_phone_email_instruction);
  }
}
