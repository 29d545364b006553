/*
 * Declares the binding for the SDK's main activity layout. It keeps final references to views in
 * that layout and to the nested header and footer bindings, plus three bindable variables: colors,
 * the main view model and a view. The static bind and inflate factories without a component pass
 * DataBindingUtil's default component on to the deprecated overloads, which hand
 * R.layout.activity_shufti_pro_main to the ViewDataBinding helpers and cast the result. The
 * variable setters are abstract, so the layout's concrete binding class decides how a new value
 * reaches the views.
 */
package com.sp.shuftipro_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.card.MaterialCardView;
import com.sp.shuftipro_sdk.R;
import com.sp.shuftipro_sdk.models.AppColors;

import com.sp.shuftipro_sdk.viewModels.MainViewModel;

public abstract class ActivityShuftiProMainBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout bodyConstraintLayout;

  @NonNull
  public final ConstraintLayout clSdkUpdate;

  @NonNull
  public final SpFooterBinding footer;

  @NonNull
  public final SpHeaderBinding header;

  @NonNull
  public final ImageView ivCloseTestIds;

  @NonNull
  public final ImageView ivDismissSdkDialog;

  @NonNull
  public final ImageView ivIcCancelWarning;

  @NonNull
  public final ImageView ivOpenTestIds;

  @NonNull
  public final LinearLayout llTestIds;

  @NonNull
  public final ConstraintLayout loaderView;

  @NonNull
  public final FragmentContainerView navHostFragment;

  @NonNull
  public final MaterialCardView sdkUpdateCardView;

  @NonNull
  public final ConstraintLayout spActivityMainConstraintLayout;

  @NonNull
  public final ImageView tempIv;

  @NonNull
  public final View tempView;

  @NonNull
  public final TextView tvLoaderState;

  @NonNull
  public final TextView tvPercentage;

  @NonNull
  public final TextView tvPleaseWait;

  @NonNull
  public final TextView tvSdkCheckSubtitle;

  @NonNull
  public final TextView tvSdkCheckTitle;

  @NonNull
  public final TextView tvTestIds;

  @NonNull
  public final WebView wvLoader;

  /**
   * Backing fields for the bindable variables, read by the getters below. Each stays null until
   * its setter stores a value.
   */
  @Bindable
  protected AppColors mAppColor;

  @Bindable
  protected MainViewModel mMainViewModel;

  @Bindable
  protected View mView;

  /**
   * Receives each view already located by the concrete subclass and stores it once. The fields are
   * final, so a binding never points at a different view after it is built.
   */
  public ActivityShuftiProMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout bodyConstraintLayout, ConstraintLayout clSdkUpdate, SpFooterBinding footer,
      SpHeaderBinding header, ImageView ivCloseTestIds, ImageView ivDismissSdkDialog,
      ImageView ivIcCancelWarning, ImageView ivOpenTestIds, LinearLayout llTestIds,
      ConstraintLayout loaderView, FragmentContainerView navHostFragment,
      MaterialCardView sdkUpdateCardView, ConstraintLayout spActivityMainConstraintLayout,
      ImageView tempIv, View tempView, TextView tvLoaderState, TextView tvPercentage,
      TextView tvPleaseWait, TextView tvSdkCheckSubtitle, TextView tvSdkCheckTitle,
      TextView tvTestIds, WebView wvLoader) {
    // _localFieldCount tells the base class how many observable values this binding may watch, so
    // it can size its observer slots.
    super(_bindingComponent, _root, _localFieldCount);
    this.bodyConstraintLayout = bodyConstraintLayout;
    this.clSdkUpdate = clSdkUpdate;
    this.footer = footer;
    this.header = header;
    this.ivCloseTestIds = ivCloseTestIds;
    this.ivDismissSdkDialog = ivDismissSdkDialog;
    this.ivIcCancelWarning = ivIcCancelWarning;
    this.ivOpenTestIds = ivOpenTestIds;
    this.llTestIds = llTestIds;
    this.loaderView = loaderView;
    this.navHostFragment = navHostFragment;
    this.sdkUpdateCardView = sdkUpdateCardView;
    this.spActivityMainConstraintLayout = spActivityMainConstraintLayout;
    this.tempIv = tempIv;
    this.tempView = tempView;
    this.tvLoaderState = tvLoaderState;
    this.tvPercentage = tvPercentage;
    this.tvPleaseWait = tvPleaseWait;
    this.tvSdkCheckSubtitle = tvSdkCheckSubtitle;
    this.tvSdkCheckTitle = tvSdkCheckTitle;
    this.tvTestIds = tvTestIds;
    this.wvLoader = wvLoader;
  }

  @NonNull
  public static ActivityShuftiProMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityShuftiProMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout params and the new tree is not added to
    // it; a null root supplies no params at all.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Abstract, so a call through this type runs the layout's concrete setter; getAppColor only
   * reads mAppColor and updates no view itself.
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

  public abstract void setView(@Nullable View view);

  @Nullable
  public View getView() {
    return mView;
  }

  @NonNull
  @Deprecated
  public static ActivityShuftiProMainBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from activity_shufti_pro_main; for a view from any
    // other layout it would fail.
    return (ActivityShuftiProMainBinding)bind(component, view, R.layout.activity_shufti_pro_main);
  }

  @NonNull
  @Deprecated
  public static ActivityShuftiProMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityShuftiProMainBinding)inflateInternal(inflater, R.layout.activity_shufti_pro_main, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityShuftiProMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityShuftiProMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false for attach, so the root view gets no parent layout params and
    // the caller must add it to a window or container.
    return (ActivityShuftiProMainBinding)inflateInternal(inflater, R.layout.activity_shufti_pro_main, null, false, component);
  }
}
