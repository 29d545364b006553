/*
 * Declares the capture preview layout's typed views: a RecyclerView, two Buttons, a ProgressBar,
 * text views and layouts. Its four bindable variables are app colours, a continue-loading flag,
 * the main view model and a view. Every inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or bind with R.layout.capture_preview_layout, using the default
 * component unless one is passed in. The variables are read through plain getters and written
 * through abstract setters, so whether a write refreshes any view depends on the subclass.
 */
package com.sp.shuftipro_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.sp.shuftipro_sdk.R;
import com.sp.shuftipro_sdk.models.AppColors;

import com.sp.shuftipro_sdk.viewModels.MainViewModel;

public abstract class CapturePreviewLayoutBinding extends ViewDataBinding {
  @NonNull
  public final Button btnContinue;

  @NonNull
  public final Button btnRetake;

  @NonNull
  public final LinearLayout contBtnLr;

  @NonNull
  public final ProgressBar contBtnPb;

  @NonNull
  public final TextView contBtnTv;

  @NonNull
  public final ConstraintLayout docPreviewMainConstraintLayout;

  @NonNull
  public final LinearLayout dotsLayout;

  @NonNull
  public final ConstraintLayout llPagger;

  @NonNull
  public final ConstraintLayout mainContainer;

  @NonNull
  public final View tempView;

  @NonNull
  public final TextView tvPreviewDocSubtext;

  @NonNull
  public final TextView tvPreviewDocText;

  /**
   * This field is a RecyclerView, not a ViewPager, so its paging goes through RecyclerView adapter
   * and layout APIs.
   */
  @NonNull
  public final RecyclerView viewPager;

  @Bindable
  protected AppColors mAppColor;

  /**
   * Boxed, so the flag may be null as well as true or false.
   */
  @Bindable
  protected Boolean mContinueLoading;

  @Bindable
  protected MainViewModel mMainViewModel;

  @Bindable
  protected View mView;

  /**
   * The subclass must pass the views in this exact parameter order, because each one is stored to
   * the field in the same position. _localFieldCount goes unchanged to ViewDataBinding.
   */
  public CapturePreviewLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnContinue, Button btnRetake, LinearLayout contBtnLr, ProgressBar contBtnPb,
      TextView contBtnTv, ConstraintLayout docPreviewMainConstraintLayout, LinearLayout dotsLayout,
      ConstraintLayout llPagger, ConstraintLayout mainContainer, View tempView,
      TextView tvPreviewDocSubtext, TextView tvPreviewDocText, RecyclerView viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnContinue = btnContinue;
    this.btnRetake = btnRetake;
    this.contBtnLr = contBtnLr;
    this.contBtnPb = contBtnPb;
    this.contBtnTv = contBtnTv;
    this.docPreviewMainConstraintLayout = docPreviewMainConstraintLayout;
    this.dotsLayout = dotsLayout;
    this.llPagger = llPagger;
    this.mainContainer = mainContainer;
    this.tempView = tempView;
    this.tvPreviewDocSubtext = tvPreviewDocSubtext;
    this.tvPreviewDocText = tvPreviewDocText;
    this.viewPager = viewPager;
  }

  /**
   * Like the other setters, this is implemented by a subclass that decides whether the change
   * triggers a rebind.
   */
  public abstract void setAppColor(@Nullable AppColors appColor);

  @Nullable
  public AppColors getAppColor() {
    return mAppColor;
  }

  public abstract void setContinueLoading(@Nullable Boolean continueLoading);

  @Nullable
  public Boolean getContinueLoading() {
    return mContinueLoading;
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
   * Passes the default binding component to the overload that takes one. root supplies the layout
   * parameters and becomes the parent only when attachToRoot is true.
   */
  @NonNull
  public static CapturePreviewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching.
   */
  @NonNull
  public static CapturePreviewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CapturePreviewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CapturePreviewLayoutBinding>inflateInternal(inflater, R.layout.capture_preview_layout, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static CapturePreviewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CapturePreviewLayoutBinding>inflateInternal(inflater, R.layout.capture_preview_layout, null, false, component);
  }

  /**
   * Wraps a view that is already inflated, using the default component.
   */
  public static CapturePreviewLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CapturePreviewLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only for a view inflated from capture_preview_layout.
    return (CapturePreviewLayoutBinding)bind(component, view, R.layout.capture_preview_layout);
  }
}
