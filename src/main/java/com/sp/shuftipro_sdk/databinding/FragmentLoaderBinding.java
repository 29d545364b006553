/*
 * Declares the binding for R.layout.fragment_loader: public final references to its views, three
 * of them nested bindings for included layouts, plus six @Bindable variables. Subclasses set these
 * variables through the abstract setters, and the getters return them as stored. Instances come
 * from the static inflate and bind methods, which go through ViewDataBinding and DataBindingUtil
 * so the library creates the implementation for this layout.
 */
package com.sp.shuftipro_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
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
import com.sp.shuftipro_sdk.models.DataClass;
import com.sp.shuftipro_sdk.utilities.ZoomClass;

import com.sp.shuftipro_sdk.viewModels.MainViewModel;

public abstract class FragmentLoaderBinding extends ViewDataBinding {
  /**
   * Each view field is assigned once in the constructor and never replaced afterwards.
   */
  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnTryAgain;

  /**
   * This field and ivDecline1 and ivDecline2 hold bindings of included layouts rather than plain
   * views, so their own views and variables are reached through them.
   */
  @NonNull
  public final DeclineReasonsLayoutBinding deoRetryLayout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView ivCross;

  @NonNull
  public final ImageViewContainerBinding ivDecline1;

  @NonNull
  public final ImageViewContainerBinding ivDecline2;

  @NonNull
  public final ZoomClass ivZoomAble;

  @NonNull
  public final LinearLayout llDeclineImages;

  @NonNull
  public final LinearLayout llVerify;

  @NonNull
  public final ConstraintLayout retryMainCl;

  @NonNull
  public final RecyclerView rvReasons;

  @NonNull
  public final ConstraintLayout serviceRetryLayout;

  @NonNull
  public final ConstraintLayout spRetryZoomContainer;

  @NonNull
  public final TextView tvBtnProgress;

  @NonNull
  public final TextView tvCouldNotVerify;

  @NonNull
  public final ProgressBar tvCp;

  @NonNull
  public final TextView tvFollowSteps;

  @Bindable
  protected AppColors mAppColor;

  @Bindable
  protected Boolean mContinueLoading;

  @Bindable
  protected DataClass mDataClass;

  @Bindable
  protected Boolean mIsZoom;

  @Bindable
  protected MainViewModel mMainViewModel;

  @Bindable
  protected View mView;

  /**
   * The implementing class passes views from its mapped bindings array in exactly this parameter
   * order. _localFieldCount tells ViewDataBinding how many observable slots to reserve.
   */
  public FragmentLoaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnCancel, Button btnTryAgain, DeclineReasonsLayoutBinding deoRetryLayout,
      ImageView imageView, ImageView ivCross, ImageViewContainerBinding ivDecline1,
      ImageViewContainerBinding ivDecline2, ZoomClass ivZoomAble, LinearLayout llDeclineImages,
      LinearLayout llVerify, ConstraintLayout retryMainCl, RecyclerView rvReasons,
      ConstraintLayout serviceRetryLayout, ConstraintLayout spRetryZoomContainer,
      TextView tvBtnProgress, TextView tvCouldNotVerify, ProgressBar tvCp, TextView tvFollowSteps) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.btnTryAgain = btnTryAgain;
    this.deoRetryLayout = deoRetryLayout;
    this.imageView = imageView;
    this.ivCross = ivCross;
    this.ivDecline1 = ivDecline1;
    this.ivDecline2 = ivDecline2;
    this.ivZoomAble = ivZoomAble;
    this.llDeclineImages = llDeclineImages;
    this.llVerify = llVerify;
    this.retryMainCl = retryMainCl;
    this.rvReasons = rvReasons;
    this.serviceRetryLayout = serviceRetryLayout;
    this.spRetryZoomContainer = spRetryZoomContainer;
    this.tvBtnProgress = tvBtnProgress;
    this.tvCouldNotVerify = tvCouldNotVerify;
    this.tvCp = tvCp;
    this.tvFollowSteps = tvFollowSteps;
  }

  /**
   * Each abstract setter is implemented by the generated subclass, which stores the value and
   * schedules a rebind; the getter below only returns the stored field.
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

  public abstract void setDataClass(@Nullable DataClass dataClass);

  @Nullable
  public DataClass getDataClass() {
    return mDataClass;
  }

  public abstract void setIsZoom(@Nullable Boolean isZoom);

  @Nullable
  public Boolean getIsZoom() {
    return mIsZoom;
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
  public static FragmentLoaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component set in DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLoaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object dataBindingComponent) {
    // Inflates R.layout.fragment_loader into root, attaching it only when attachToRoot is true,
    // and returns the binding created for the inflated views.
    return ViewDataBinding.<FragmentLoaderBinding>inflateInternal(inflater, R.layout.fragment_loader, root, attachToRoot, dataBindingComponent);
  }

  @NonNull
  public static FragmentLoaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLoaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object dataBindingComponent) {
    // No parent and no attach, so the caller must add the returned root view to a parent itself.
    return ViewDataBinding.<FragmentLoaderBinding>inflateInternal(inflater, R.layout.fragment_loader, null, false, dataBindingComponent);
  }

  public static FragmentLoaderBinding bind(@NonNull View view) {
    // For a view already inflated from this layout; it uses the default binding component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLoaderBinding bind(@NonNull View view,
      @Nullable Object dataBindingComponent) {
    // The library looks up the binding for this layout id on the view, and the cast narrows it to
    // this type.
    return (FragmentLoaderBinding)bind(dataBindingComponent, view, R.layout.fragment_loader);
  }
}
