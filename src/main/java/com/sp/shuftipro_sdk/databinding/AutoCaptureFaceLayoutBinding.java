/*
 * Declares the face auto-capture layout's typed view fields and its three bindable variables, plus
 * the static factories that create a binding for that layout. Both inflate overloads without a
 * component pass the default binding component to the overloads that take one. Those end in
 * inflateInternal with R.layout.auto_capture_face_layout, and bind does the same for a view that
 * is already inflated. The getters return the protected fields directly. The setters are abstract,
 * so the subclass decides whether and when a change reaches the views.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sp.shuftipro_sdk.R;
import com.sp.shuftipro_sdk.autoML.FocusView;

import com.sp.shuftipro_sdk.viewModels.MainViewModel;

public abstract class AutoCaptureFaceLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView autoCaptureMessage;

  @NonNull
  public final ConstraintLayout errorLayout;

  @NonNull
  public final TextView errorText;

  /**
   * Unlike flMain, which is a plain FrameLayout, this face frame is the SDK's own FocusView type.
   */
  @NonNull
  public final FocusView flFaceCapture;

  @NonNull
  public final FrameLayout flMain;

  @NonNull
  public final ConstraintLayout mainAutoCaptureLayout;

  @NonNull
  public final ImageView tempFrame;

  @NonNull
  public final AppCompatTextView timerText;

  @NonNull
  public final View viewFours;

  @NonNull
  public final View viewOne;

  @NonNull
  public final View viewThrees;

  @NonNull
  public final View viewTwos;

  /**
   * Boxed, so the flag can be null as well as true or false; readers must allow for null.
   */
  @Bindable
  protected Boolean mIsAutoCapturing;

  @Bindable
  protected MainViewModel mMainViewModel;

  @Bindable
  protected View mView;

  /**
   * The views arrive in the order the subclass passes them. _localFieldCount goes to
   * ViewDataBinding unchanged.
   */
  public AutoCaptureFaceLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView autoCaptureMessage, ConstraintLayout errorLayout, TextView errorText,
      FocusView flFaceCapture, FrameLayout flMain, ConstraintLayout mainAutoCaptureLayout,
      ImageView tempFrame, AppCompatTextView timerText, View viewFours, View viewOne,
      View viewThrees, View viewTwos) {
    super(_bindingComponent, _root, _localFieldCount);
    this.autoCaptureMessage = autoCaptureMessage;
    this.errorLayout = errorLayout;
    this.errorText = errorText;
    this.flFaceCapture = flFaceCapture;
    this.flMain = flMain;
    this.mainAutoCaptureLayout = mainAutoCaptureLayout;
    this.tempFrame = tempFrame;
    this.timerText = timerText;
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
   * root supplies the layout parameters for the inflated views and, when attachToRoot is true,
   * becomes their parent.
   */
  @NonNull
  public static AutoCaptureFaceLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching.
   */
  @NonNull
  public static AutoCaptureFaceLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AutoCaptureFaceLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AutoCaptureFaceLayoutBinding>inflateInternal(inflater, R.layout.auto_capture_face_layout, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static AutoCaptureFaceLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AutoCaptureFaceLayoutBinding>inflateInternal(inflater, R.layout.auto_capture_face_layout, null, false, component);
  }

  /**
   * The cast assumes the view came from auto_capture_face_layout, because that layout id is what
   * the lookup uses.
   */
  public static AutoCaptureFaceLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AutoCaptureFaceLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (AutoCaptureFaceLayoutBinding)bind(component, view, R.layout.auto_capture_face_layout);
  }
}
