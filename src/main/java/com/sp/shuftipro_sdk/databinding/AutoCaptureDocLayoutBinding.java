/*
 * Declares the typed view fields and bindable variables for the auto-capture document layout, and
 * leaves the variable setters abstract for a subclass to implement. Callers get an instance
 * through the static inflate or bind methods, which supply the default component and end in
 * ViewDataBinding.inflateInternal or bind with R.layout.auto_capture_doc_layout. After that they
 * set the auto-capture flag, view model and view, and the getters return whatever was last stored.
 */
package com.sp.shuftipro_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.sp.shuftipro_sdk.R;

import com.sp.shuftipro_sdk.viewModels.MainViewModel;

public abstract class AutoCaptureDocLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView autoCaptureMessage;

  @NonNull
  public final ConstraintLayout errorLayout;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final FrameLayout flMain;

  @NonNull
  public final FrameLayout flMainTemp;

  @NonNull
  public final ConstraintLayout mainAutoCaptureLayout;

  @NonNull
  public final LottieAnimationView spLottieFlipAnimation;

  @NonNull
  public final ImageView tempFrame;

  @NonNull
  public final TextView timerText;

  @NonNull
  public final TextView tvModel;

  @NonNull
  public final View viewFours;

  @NonNull
  public final View viewOne;

  @NonNull
  public final View viewThrees;

  @NonNull
  public final View viewTwos;

  /**
   * These protected variables are left for the subclass setters to fill; each getter returns its
   * field as stored, which is null until it is set.
   */
  @Bindable
  protected Boolean mIsAutoCapturing;

  @Bindable
  protected MainViewModel mMainViewModel;

  @Bindable
  protected View mView;

  /**
   * The view arguments arrive already resolved by the caller; _localFieldCount sizes the base
   * class's table of observed fields.
   */
  public AutoCaptureDocLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView autoCaptureMessage, ConstraintLayout errorLayout, TextView errorText,
      FrameLayout flMain, FrameLayout flMainTemp, ConstraintLayout mainAutoCaptureLayout,
      LottieAnimationView spLottieFlipAnimation, ImageView tempFrame, TextView timerText,
      TextView tvModel, View viewFours, View viewOne, View viewThrees, View viewTwos) {
    super(_bindingComponent, _root, _localFieldCount);
    this.autoCaptureMessage = autoCaptureMessage;
    this.errorLayout = errorLayout;
    this.errorText = errorText;
    this.flMain = flMain;
    this.flMainTemp = flMainTemp;
    this.mainAutoCaptureLayout = mainAutoCaptureLayout;
    this.spLottieFlipAnimation = spLottieFlipAnimation;
    this.tempFrame = tempFrame;
    this.timerText = timerText;
    this.tvModel = tvModel;
    this.viewFours = viewFours;
    this.viewOne = viewOne;
    this.viewThrees = viewThrees;
    this.viewTwos = viewTwos;
  }

  public abstract void setIsAutoCapturing(@Nullable Boolean isAutoCapturing);

  @Nullable
  public Boolean getIsAutoCapturing() {
    return mIsAutoCapturing;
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
   * Delegates with the default component from DataBindingUtil, which may be null.
   */
  @NonNull
  public static AutoCaptureDocLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AutoCaptureDocLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AutoCaptureDocLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The deprecated overloads take an explicit component; the plain overloads above call them with
   * the default one.
   */
  @NonNull
  @Deprecated
  public static AutoCaptureDocLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<AutoCaptureDocLayoutBinding>inflateInternal(inflater, R.layout.auto_capture_doc_layout, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static AutoCaptureDocLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller has to add the root view to a
    // hierarchy.
    return ViewDataBinding.<AutoCaptureDocLayoutBinding>inflateInternal(inflater, R.layout.auto_capture_doc_layout, null, false, component);
  }

  @NonNull
  @Deprecated
  public static AutoCaptureDocLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes the layout id so the base class can match the view to this layout's binding; the
    // result is then cast to this type.
    return (AutoCaptureDocLayoutBinding)bind(component, view, R.layout.auto_capture_doc_layout);
  }
}
