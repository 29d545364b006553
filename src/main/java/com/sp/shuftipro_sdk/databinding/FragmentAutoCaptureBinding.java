/*
 * Exposes the views of the fragment_auto_capture layout as final fields. Three of these fields
 * hold other binding objects rather than views. The class also declares bindable values: app
 * colors, a camera mode string, two ints, a MainViewModel, a View and eleven nullable Boolean
 * flags. Every setter is abstract, so a subclass decides how each value reaches the views, and
 * each getter returns the last stored value. Instances come from inflate, which builds the layout,
 * or from bind, which wraps a view that already exists.
 */
package com.sp.shuftipro_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.sp.shuftipro_sdk.R;
import com.sp.shuftipro_sdk.autoML.GraphicOverlay;
import com.sp.shuftipro_sdk.models.AppColors;
import com.sp.shuftipro_sdk.utilities.LocalOverlayView;
import com.sp.shuftipro_sdk.utilities.SingleStepRecyclerView;
import com.sp.shuftipro_sdk.utilities.ZoomClass;

import com.sp.shuftipro_sdk.viewModels.MainViewModel;

public abstract class FragmentAutoCaptureBinding extends ViewDataBinding {
  /**
   * arrow, delayView, previewTempView, shutterOverlay, tempViewForIvImage and tvModel2 are typed
   * as plain View, so only View methods are available on them without a cast.
   */
  @NonNull
  public final View arrow;

  @NonNull
  public final ImageView blurrView;

  @NonNull
  public final SingleStepRecyclerView cameraModeRecyclerView;

  /**
   * capturePreviewLayout, mainAutoCaptureDocLayout and mainAutoCaptureFaceLayout are binding
   * objects, not views. Their views are reached through those objects' own fields, and their top
   * view through getRoot.
   */
  @NonNull
  public final CapturePreviewLayoutBinding capturePreviewLayout;

  @NonNull
  public final View delayView;

  @NonNull
  public final FrameLayout flMain;

  /**
   * GraphicOverlay, ZoomClass, LocalOverlayView and SingleStepRecyclerView come from this
   * project's own packages, so their fields offer whatever API those classes add.
   */
  @NonNull
  public final GraphicOverlay graphicOverlay;

  @NonNull
  public final ImageView ivButtonCapture;

  @NonNull
  public final ImageView ivButtonFlash;

  @NonNull
  public final ImageView ivGetHelp;

  @NonNull
  public final TextView ivHelp;

  @NonNull
  public final ZoomClass ivZoomAble;

  @NonNull
  public final ImageView ivZoomBack;

  @NonNull
  public final LinearLayout llFlagSupportedType;

  @NonNull
  public final AutoCaptureDocLayoutBinding mainAutoCaptureDocLayout;

  @NonNull
  public final AutoCaptureFaceLayoutBinding mainAutoCaptureFaceLayout;

  @NonNull
  public final LinearLayout manualCaptureLayout;

  @NonNull
  public final LocalOverlayView ovalView;

  @NonNull
  public final TextView poweredBy;

  @NonNull
  public final ConstraintLayout poweredByContainer;

  @NonNull
  public final ImageView poweredByShuftipro;

  @NonNull
  public final View previewTempView;

  /**
   * A CameraX PreviewView, the view class that library uses to show a camera preview.
   */
  @NonNull
  public final PreviewView previewView;

  @NonNull
  public final ConstraintLayout rlMainCameraLayout;

  @NonNull
  public final ImageView showUploadingFaceImage;

  @NonNull
  public final View shutterOverlay;

  /**
   * A LottieAnimationView from the Lottie animation library.
   */
  @NonNull
  public final LottieAnimationView spLottieFlipAnimation;

  @NonNull
  public final View tempViewForIvImage;

  @NonNull
  public final TextView tryManual;

  @NonNull
  public final TextView tvFlag;

  @NonNull
  public final TextView tvModel;

  @NonNull
  public final View tvModel2;

  @NonNull
  public final TextView tvSupportedType;

  /**
   * Object-typed bindable fields start as null, so every Boolean, String and object getter may
   * return null until its setter runs.
   */
  @Bindable
  protected AppColors mAppColor;

  /**
   * modeType and preview are declared here but come last in the constructor's parameter list,
   * after tvSupportedType. Subclasses must follow the parameter order, not the field order.
   */
  @NonNull
  public final TextView modeType;

  @NonNull
  public final ImageView preview;

  @Bindable
  protected String mCameraMode;

  @Bindable
  protected Boolean mBlurrPreview;

  @Bindable
  protected Boolean mCaptureButtonVisibity;

  /**
   * These two are primitive ints that start at 0, so their getters never return null. A value that
   * was never set cannot be told apart from an explicit 0.
   */
  @Bindable
  protected int mCustoMainAutoCaptureLayout;

  @Bindable
  protected int mCustomBlackOverlay;

  @Bindable
  protected Boolean mHasHelpBtn;

  @Bindable
  protected Boolean mIsAutoCaptureDoc;

  @Bindable
  protected Boolean mIsAutoCaptureFrame;

  @Bindable
  protected Boolean mIsDirectUploading;

  @Bindable
  protected Boolean mIsZoomAbleLayout;

  @Bindable
  protected MainViewModel mMainViewModel;

  @Bindable
  protected Boolean mSDKCUSTOMISATION53672;

  @Bindable
  protected Boolean mShowCameraLayout;

  @Bindable
  protected Boolean mShowFlagSupportedType;

  @Bindable
  protected Boolean mTryManualCapture;

  @Bindable
  protected View mView;

  /**
   * Many parameters share a type (TextView, ImageView, View), so a swapped pair compiles and
   * silently stores the wrong view in a field. Arguments must follow this exact order.
   */
  public FragmentAutoCaptureBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View arrow, ImageView blurrView, SingleStepRecyclerView cameraModeRecyclerView,
      CapturePreviewLayoutBinding capturePreviewLayout, View delayView, FrameLayout flMain,
      GraphicOverlay graphicOverlay, ImageView ivButtonCapture, ImageView ivButtonFlash,
      ImageView ivGetHelp, TextView ivHelp, ZoomClass ivZoomAble, ImageView ivZoomBack,
      LinearLayout llFlagSupportedType, AutoCaptureDocLayoutBinding mainAutoCaptureDocLayout,
      AutoCaptureFaceLayoutBinding mainAutoCaptureFaceLayout, LinearLayout manualCaptureLayout,
      LocalOverlayView ovalView, TextView poweredBy, ConstraintLayout poweredByContainer,
      ImageView poweredByShuftipro, View previewTempView, PreviewView previewView,
      ConstraintLayout rlMainCameraLayout, ImageView showUploadingFaceImage, View shutterOverlay,
      LottieAnimationView spLottieFlipAnimation, View tempViewForIvImage, TextView tryManual,
      TextView tvFlag, TextView tvModel, View tvModel2, TextView tvSupportedType, TextView modeType,
      ImageView preview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrow = arrow;
    this.blurrView = blurrView;
    this.cameraModeRecyclerView = cameraModeRecyclerView;
    this.capturePreviewLayout = capturePreviewLayout;
    this.delayView = delayView;
    this.flMain = flMain;
    this.graphicOverlay = graphicOverlay;
    this.ivButtonCapture = ivButtonCapture;
    this.ivButtonFlash = ivButtonFlash;
    this.ivGetHelp = ivGetHelp;
    this.ivHelp = ivHelp;
    this.ivZoomAble = ivZoomAble;
    this.ivZoomBack = ivZoomBack;
    this.llFlagSupportedType = llFlagSupportedType;
    this.mainAutoCaptureDocLayout = mainAutoCaptureDocLayout;
    this.mainAutoCaptureFaceLayout = mainAutoCaptureFaceLayout;
    this.manualCaptureLayout = manualCaptureLayout;
    this.ovalView = ovalView;
    this.poweredBy = poweredBy;
    this.poweredByContainer = poweredByContainer;
    this.poweredByShuftipro = poweredByShuftipro;
    this.previewTempView = previewTempView;
    this.previewView = previewView;
    this.rlMainCameraLayout = rlMainCameraLayout;
    this.showUploadingFaceImage = showUploadingFaceImage;
    this.shutterOverlay = shutterOverlay;
    this.spLottieFlipAnimation = spLottieFlipAnimation;
    this.tempViewForIvImage = tempViewForIvImage;
    this.tryManual = tryManual;
    this.tvFlag = tvFlag;
    this.tvModel = tvModel;
    this.tvModel2 = tvModel2;
    this.tvSupportedType = tvSupportedType;
    this.modeType = modeType;
    this.preview = preview;
  }

  /**
   * Each abstract setter is paired with the getter below it; whether a call marks anything dirty
   * or rebinds is left to the implementation.
   */
  public abstract void setCameraMode(@Nullable String cameraMode);

  @Nullable
  public String getCameraMode() {
    return mCameraMode;
  }

  public abstract void setAppColor(@Nullable AppColors appColor);

  @Nullable
  public AppColors getAppColor() {
    return mAppColor;
  }

  public abstract void setBlurrPreview(@Nullable Boolean blurrPreview);

  @Nullable
  public Boolean getBlurrPreview() {
    return mBlurrPreview;
  }

  public abstract void setCaptureButtonVisibity(@Nullable Boolean captureButtonVisibity);

  @Nullable
  public Boolean getCaptureButtonVisibity() {
    return mCaptureButtonVisibity;
  }

  /**
   * Takes a primitive int, so unlike the Boolean setters it cannot reset the value to null.
   */
  public abstract void setCustoMainAutoCaptureLayout(int CustoMainAutoCaptureLayout);

  public int getCustoMainAutoCaptureLayout() {
    return mCustoMainAutoCaptureLayout;
  }

  public abstract void setCustomBlackOverlay(int CustomBlackOverlay);

  public int getCustomBlackOverlay() {
    return mCustomBlackOverlay;
  }

  public abstract void setHasHelpBtn(@Nullable Boolean hasHelpBtn);

  @Nullable
  public Boolean getHasHelpBtn() {
    return mHasHelpBtn;
  }

  public abstract void setIsAutoCaptureDoc(@Nullable Boolean isAutoCaptureDoc);

  @Nullable
  public Boolean getIsAutoCaptureDoc() {
    return mIsAutoCaptureDoc;
  }

  public abstract void setIsAutoCaptureFrame(@Nullable Boolean isAutoCaptureFrame);

  @Nullable
  public Boolean getIsAutoCaptureFrame() {
    return mIsAutoCaptureFrame;
  }

  public abstract void setIsDirectUploading(@Nullable Boolean isDirectUploading);

  @Nullable
  public Boolean getIsDirectUploading() {
    return mIsDirectUploading;
  }

  public abstract void setIsZoomAbleLayout(@Nullable Boolean isZoomAbleLayout);

  @Nullable
  public Boolean getIsZoomAbleLayout() {
    return mIsZoomAbleLayout;
  }

  /**
   * The getter returns the same MainViewModel instance the setter stored; this class neither
   * creates nor replaces it.
   */
  public abstract void setMainViewModel(@Nullable MainViewModel mainViewModel);

  @Nullable
  public MainViewModel getMainViewModel() {
    return mMainViewModel;
  }

  public abstract void setSDKCUSTOMISATION53672(@Nullable Boolean SDKCUSTOMISATION53672);

  @Nullable
  public Boolean getSDKCUSTOMISATION53672() {
    return mSDKCUSTOMISATION53672;
  }

  public abstract void setShowCameraLayout(@Nullable Boolean showCameraLayout);

  @Nullable
  public Boolean getShowCameraLayout() {
    return mShowCameraLayout;
  }

  public abstract void setShowFlagSupportedType(@Nullable Boolean showFlagSupportedType);

  @Nullable
  public Boolean getShowFlagSupportedType() {
    return mShowFlagSupportedType;
  }

  public abstract void setTryManualCapture(@Nullable Boolean tryManualCapture);

  @Nullable
  public Boolean getTryManualCapture() {
    return mTryManualCapture;
  }

  public abstract void setView(@Nullable View view);

  @Nullable
  public View getView() {
    return mView;
  }

  @NonNull
  public static FragmentAutoCaptureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the library's default binding component and defers to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentAutoCaptureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAutoCaptureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Builds the tree from R.layout.fragment_auto_capture. With attachToRoot false, root only
    // supplies layout parameters and the views are not added to it.
    return ViewDataBinding.<FragmentAutoCaptureBinding>inflateInternal(inflater, R.layout.fragment_auto_capture, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentAutoCaptureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and attachToRoot false, so the views stay detached until the caller adds them.
    return ViewDataBinding.<FragmentAutoCaptureBinding>inflateInternal(inflater, R.layout.fragment_auto_capture, null, false, component);
  }

  public static FragmentAutoCaptureBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAutoCaptureBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast only holds for a view inflated from fragment_auto_capture, which is why that layout
    // id is passed to the base bind.
    return (FragmentAutoCaptureBinding)bind(component, view, R.layout.fragment_auto_capture);
  }
}
