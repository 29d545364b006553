/*
 * Gives typed access to the views of the fragment_result layout, including view groups named for
 * verified, pending, cancel, error and background-check states, each paired with its own WebView
 * and status text, and to five layout variables. Instances come from inflate or bind, and the
 * constructor stores every view reference once. The setters are abstract and implemented by a
 * concrete subclass, while the getters only read the protected fields that subclass writes, so
 * they return null until a value is set.
 */
package com.sp.shuftipro_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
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
import com.sp.shuftipro_sdk.viewModels.ResultViewModel;

/**
 * Callers hold this abstract type, and the concrete subclass supplies the setters and the
 * expression evaluation.
 */
public abstract class FragmentResultBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout bgChecksLayout;

  @NonNull
  public final Button btnProceed;

  @NonNull
  public final ConstraintLayout cancelLayout;

  @NonNull
  public final ConstraintLayout clmainContainer;

  @NonNull
  public final ConstraintLayout clsubContainer;

  @NonNull
  public final ConstraintLayout errorLayout;

  @NonNull
  public final FrameLayout flWvLoader;

  @NonNull
  public final FrameLayout flWvLoaderCancel;

  @NonNull
  public final FrameLayout flWvLoaderError;

  @NonNull
  public final FrameLayout flWvLoaderPending;

  @NonNull
  public final FrameLayout flWvLoaderVerified;

  @NonNull
  public final ConstraintLayout pendingLayout;

  @NonNull
  public final ConstraintLayout subContainerCancel;

  @NonNull
  public final ConstraintLayout subContainerError;

  @NonNull
  public final ConstraintLayout subContainerPending;

  /**
   * Unlike the other fields, this holds a binding for an included layout rather than a view; reach
   * its views through its own fields and its root through its getRoot().
   */
  @NonNull
  public final DeclineReasonsLayoutBinding svParamScroll;

  @NonNull
  public final ConstraintLayout topLayout;

  @NonNull
  public final TextView tvPolicyText;

  @NonNull
  public final TextView tvVerificationCompleteError;

  @NonNull
  public final TextView tvVerificationCompletePending;

  @NonNull
  public final TextView tvVerificationStatus;

  @NonNull
  public final TextView tvVerificationStatusBgChecks;

  @NonNull
  public final TextView tvVerificationStatusBgChecksComplete;

  @NonNull
  public final TextView tvVerificationStatusCancel;

  @NonNull
  public final TextView tvVerificationStatusError;

  @NonNull
  public final TextView tvVerificationStatusPending;

  @NonNull
  public final TextView tvVerificationStatusVerified;

  @NonNull
  public final ConstraintLayout verifiedLayout;

  /**
   * The binding only holds the WebView references; the caller must load any content and apply any
   * settings.
   */
  @NonNull
  public final WebView wvLoader;

  @NonNull
  public final WebView wvLoaderBgChecks;

  @NonNull
  public final WebView wvLoaderCancel;

  @NonNull
  public final WebView wvLoaderError;

  @NonNull
  public final WebView wvLoaderPending;

  @NonNull
  public final WebView wvLoaderVerified;

  @Bindable
  protected AppColors mAppColor;

  /**
   * A boxed Boolean, so an unset value is null rather than false.
   */
  @Bindable
  protected Boolean mIsAlrajhi;

  /**
   * Two view models are held side by side; mMainViewModel and mViewModel each have their own
   * setter and getter and are set independently.
   */
  @Bindable
  protected MainViewModel mMainViewModel;

  @Bindable
  protected View mView;

  @Bindable
  protected ResultViewModel mViewModel;

  /**
   * Takes the base-class arguments, then the views in alphabetical order of their ids, with
   * svParamScroll in its alphabetical slot. Swapping two parameters of the same type would compile
   * but would bind the wrong view to a field.
   */
  public FragmentResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout bgChecksLayout, Button btnProceed, ConstraintLayout cancelLayout,
      ConstraintLayout clmainContainer, ConstraintLayout clsubContainer,
      ConstraintLayout errorLayout, FrameLayout flWvLoader, FrameLayout flWvLoaderCancel,
      FrameLayout flWvLoaderError, FrameLayout flWvLoaderPending, FrameLayout flWvLoaderVerified,
      ConstraintLayout pendingLayout, ConstraintLayout subContainerCancel,
      ConstraintLayout subContainerError, ConstraintLayout subContainerPending,
      DeclineReasonsLayoutBinding svParamScroll, ConstraintLayout topLayout, TextView tvPolicyText,
      TextView tvVerificationCompleteError, TextView tvVerificationCompletePending,
      TextView tvVerificationStatus, TextView tvVerificationStatusBgChecks,
      TextView tvVerificationStatusBgChecksComplete, TextView tvVerificationStatusCancel,
      TextView tvVerificationStatusError, TextView tvVerificationStatusPending,
      TextView tvVerificationStatusVerified, ConstraintLayout verifiedLayout, WebView wvLoader,
      WebView wvLoaderBgChecks, WebView wvLoaderCancel, WebView wvLoaderError,
      WebView wvLoaderPending, WebView wvLoaderVerified) {
    // The base class must be initialised first; _localFieldCount tells it how many observable
    // fields the subclass tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.bgChecksLayout = bgChecksLayout;
    this.btnProceed = btnProceed;
    this.cancelLayout = cancelLayout;
    this.clmainContainer = clmainContainer;
    this.clsubContainer = clsubContainer;
    this.errorLayout = errorLayout;
    this.flWvLoader = flWvLoader;
    this.flWvLoaderCancel = flWvLoaderCancel;
    this.flWvLoaderError = flWvLoaderError;
    this.flWvLoaderPending = flWvLoaderPending;
    this.flWvLoaderVerified = flWvLoaderVerified;
    this.pendingLayout = pendingLayout;
    this.subContainerCancel = subContainerCancel;
    this.subContainerError = subContainerError;
    this.subContainerPending = subContainerPending;
    this.svParamScroll = svParamScroll;
    this.topLayout = topLayout;
    this.tvPolicyText = tvPolicyText;
    this.tvVerificationCompleteError = tvVerificationCompleteError;
    this.tvVerificationCompletePending = tvVerificationCompletePending;
    this.tvVerificationStatus = tvVerificationStatus;
    this.tvVerificationStatusBgChecks = tvVerificationStatusBgChecks;
    this.tvVerificationStatusBgChecksComplete = tvVerificationStatusBgChecksComplete;
    this.tvVerificationStatusCancel = tvVerificationStatusCancel;
    this.tvVerificationStatusError = tvVerificationStatusError;
    this.tvVerificationStatusPending = tvVerificationStatusPending;
    this.tvVerificationStatusVerified = tvVerificationStatusVerified;
    this.verifiedLayout = verifiedLayout;
    this.wvLoader = wvLoader;
    this.wvLoaderBgChecks = wvLoaderBgChecks;
    this.wvLoaderCancel = wvLoaderCancel;
    this.wvLoaderError = wvLoaderError;
    this.wvLoaderPending = wvLoaderPending;
    this.wvLoaderVerified = wvLoaderVerified;
  }

  public abstract void setAppColor(@Nullable AppColors appColor);

  @Nullable
  public AppColors getAppColor() {
    return mAppColor;
  }

  /**
   * Implemented by the subclass; getIsAlrajhi returns only what that implementation stores in
   * mIsAlrajhi.
   */
  public abstract void setIsAlrajhi(@Nullable Boolean isAlrajhi);

  @Nullable
  public Boolean getIsAlrajhi() {
    return mIsAlrajhi;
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

  /**
   * Sets the result view model, which is separate from the one passed to setMainViewModel.
   */
  public abstract void setViewModel(@Nullable ResultViewModel viewModel);

  @Nullable
  public ResultViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default component and no parent, so the inflated root is neither attached nor given
   * parent layout params.
   */
  @NonNull
  public static FragmentResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Use this overload when a parent is known; inside a fragment pass attachToRoot as false so the
   * fragment manager can attach the view itself.
   */
  @NonNull
  public static FragmentResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_result and returns the binding for it cast to
    // this type, so the id passed here and the class must stay matched.
    return ViewDataBinding.<FragmentResultBinding>inflateInternal(inflater, R.layout.fragment_result, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentResultBinding>inflateInternal(inflater, R.layout.fragment_result, null, false, component);
  }

  /**
   * Wraps a root view that was already inflated from fragment_result, without inflating it again.
   */
  public static FragmentResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentResultBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the lookup for R.layout.fragment_result yields a FragmentResultBinding.
    return (FragmentResultBinding)bind(component, view, R.layout.fragment_result);
  }
}
