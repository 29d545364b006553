/*
 * Declares the binding for the sp_dialog_help layout. It holds final references to the layout's
 * views, two bindable inputs (an AppColors and a MainViewModel), and static factories that inflate
 * or bind the layout. The factories without a component argument pass DataBindingUtil's default
 * component to the deprecated overloads, which call ViewDataBinding.inflateInternal or bind with
 * R.layout.sp_dialog_help. The subclass implements both setters and resolves the views it hands to
 * the constructor, so the getters only return what those setters stored.
 */
package com.sp.shuftipro_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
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
 * Each view field is assigned once in the constructor and stays the same for the life of the
 * binding.
 */
public abstract class SpDialogHelpBinding extends ViewDataBinding {
  @NonNull
  public final Button accept;

  @NonNull
  public final TextView characterCountTextView;

  @NonNull
  public final EditText etFeedback;

  @NonNull
  public final ImageView feedbackCrossIcon;

  @NonNull
  public final RadioGroup rg1;

  @NonNull
  public final ConstraintLayout spHelpDialogMainCl;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView title;

  /**
   * Only the subclass setter writes this field, and it may be null; in that case the subclass
   * binds every color as 0.
   */
  @Bindable
  protected AppColors mAppColor;

  @Bindable
  protected MainViewModel mMainViewModel;

  /**
   * Arguments are matched by position. Swapping two of the same type, such as the three TextViews,
   * would still compile but would wire the wrong views.
   */
  public SpDialogHelpBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button accept, TextView characterCountTextView, EditText etFeedback,
      ImageView feedbackCrossIcon, RadioGroup rg1, ConstraintLayout spHelpDialogMainCl,
      TextView subTitle, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accept = accept;
    this.characterCountTextView = characterCountTextView;
    this.etFeedback = etFeedback;
    this.feedbackCrossIcon = feedbackCrossIcon;
    this.rg1 = rg1;
    this.spHelpDialogMainCl = spHelpDialogMainCl;
    this.subTitle = subTitle;
    this.title = title;
  }

  /**
   * The implementation also sets this input's dirty bit and requests a rebind, so the views change
   * on the next binding pass, not during this call.
   */
  public abstract void setAppColor(@Nullable AppColors appColor);

  @Nullable
  public AppColors getAppColor() {
    return mAppColor;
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
  public static SpDialogHelpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SpDialogHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SpDialogHelpBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SpDialogHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SpDialogHelpBinding>inflateInternal(inflater, R.layout.sp_dialog_help, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static SpDialogHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SpDialogHelpBinding>inflateInternal(inflater, R.layout.sp_dialog_help, null, false, component);
  }

  @Deprecated
  @NonNull
  public static SpDialogHelpBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks the binding up by R.layout.sp_dialog_help, so the view passed in must come from that
    // layout.
    return (SpDialogHelpBinding)bind(component, view, R.layout.sp_dialog_help);
  }
}
