/*
 * Abstract data-binding class for the video-record fragment layout. It holds a final reference to
 * each bound view, the @Bindable variables the layout reads, and static factories that inflate or
 * bind that layout. A subclass implements the abstract setters, which write the protected fields,
 * while the getters here only return them. Every inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or bind with R.layout.fragment_video_record. The overloads
 * without a component argument pass DataBindingUtil.getDefaultComponent().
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
import com.sp.shuftipro_sdk.autoML.FocusView;
import com.sp.shuftipro_sdk.models.AppColors;
import com.sp.shuftipro_sdk.utilities.SingleStepRecyclerView;
import com.sp.shuftipro_sdk.utilities.VideoPlayerView;

import com.sp.shuftipro_sdk.viewModels.MainViewModel;

/**
 * Subclasses pass every view in through the constructor, so the public fields are set once and
 * cannot be reassigned afterwards.
 */
public abstract class FragmentVideoRecordBinding extends ViewDataBinding {

  @NonNull public final ImageView blurrView;

  @NonNull public final SingleStepRecyclerView cameraModeRecyclerView;

  /**
   * A binding of an included layout rather than a plain view, so the included views and variables
   * are reached through this object.
   */
  @NonNull public final RecordPreviewLayoutBinding capturePreviewLayout;

  @NonNull public final ConstraintLayout clRecordLayout;

  @NonNull public final View fViewFours;

  @NonNull public final View fViewOne;

  @NonNull public final View fViewThrees;

  @NonNull public final View fViewTwos;

  @NonNull public final FrameLayout faceFlMain;

  @NonNull public final FocusView flFaceCapture;

  @NonNull public final FrameLayout flMain;

  @NonNull public final FrameLayout flMainSupportedType;

  @NonNull public final FrameLayout flMainTemp;

  @NonNull public final ImageView ivButtonCapture;

  @NonNull public final ImageView ivButtonFlash;

  @NonNull public final ImageView ivGetHelp;

  @NonNull public final TextView ivHelp;

  @NonNull public final ImageView ivZoomBack;

  @NonNull public final LinearLayout llFlagSupportedType;

  @NonNull public final ConstraintLayout mainContainer;

  @NonNull public final TextView poweredBy;

  @NonNull public final ConstraintLayout poweredByContainer;

  @NonNull public final ImageView poweredByShuftipro;

  @NonNull public final View previewTempView;

  @NonNull public final PreviewView previewView;

  @NonNull public final LottieAnimationView spLottieFlipAnimation;

  @NonNull public final View tempViewForIvImage;

  @NonNull public final TextView tvCountDown;

  @NonNull public final TextView tvFlag;

  @NonNull public final TextView tvModel;

  @NonNull public final TextView tvSupportedType;

  @NonNull public final VideoPlayerView videoPreview;

  @NonNull public final View viewFours;

  @NonNull public final View viewOne;

  @NonNull public final View viewThrees;

  @NonNull public final View viewTwos;

  /**
   * Bindable variables are protected so that subclass setters can assign them. Each stays null
   * until its setter is called, and the getters below return them as stored.
   */
  @Bindable
  protected Boolean mBlurPreview;

  @Bindable
  protected View mView;

  @Bindable
  protected AppColors mAppColor;

  @Bindable
  protected MainViewModel mMainViewModel;

  @Bindable
  protected Boolean mIsZoomView;

  @Bindable
  protected Boolean mIsFace;

  @Bindable
  protected Boolean mIsRectangleShow;

  @Bindable
  protected Boolean mIsTransparentBackground;

  @Bindable
  protected Boolean mHasHelpBtn;

  @Bindable
  protected Boolean mIsRecordVideo;

  @Bindable
  protected Boolean mSDKCUSTOMISATION53672;

  @Bindable
  protected Boolean mSetVideoPlayerReady;

  /**
   * Only assigns fields. _bindingComponent, _root and _localFieldCount go to ViewDataBinding,
   * where the count gives the number of observed local fields.
   */
  public FragmentVideoRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView blurrView, SingleStepRecyclerView cameraModeRecyclerView,
      RecordPreviewLayoutBinding capturePreviewLayout, ConstraintLayout clRecordLayout,
      View fViewFours, View fViewOne, View fViewThrees, View fViewTwos, FrameLayout faceFlMain,
      FocusView flFaceCapture, FrameLayout flMain, FrameLayout flMainSupportedType,
      FrameLayout flMainTemp, ImageView ivButtonCapture, ImageView ivButtonFlash,
      ImageView ivGetHelp, TextView ivHelp, ImageView ivZoomBack, LinearLayout llFlagSupportedType,
      ConstraintLayout mainContainer, TextView poweredBy, ConstraintLayout poweredByContainer,
      ImageView poweredByShuftipro, View previewTempView, PreviewView previewView,
      LottieAnimationView spLottieFlipAnimation, View tempViewForIvImage, TextView tvCountDown,
      TextView tvFlag, TextView tvModel, TextView tvSupportedType, VideoPlayerView videoPreview,
      View viewFours, View viewOne, View viewThrees, View viewTwos) {
    super(_bindingComponent, _root, _localFieldCount);
    this.blurrView = blurrView;
    this.cameraModeRecyclerView = cameraModeRecyclerView;
    this.capturePreviewLayout = capturePreviewLayout;
    this.clRecordLayout = clRecordLayout;
    this.fViewFours = fViewFours;
    this.fViewOne = fViewOne;
    this.fViewThrees = fViewThrees;
    this.fViewTwos = fViewTwos;
    this.faceFlMain = faceFlMain;
    this.flFaceCapture = flFaceCapture;
    this.flMain = flMain;
    this.flMainSupportedType = flMainSupportedType;
    this.flMainTemp = flMainTemp;
    this.ivButtonCapture = ivButtonCapture;
    this.ivButtonFlash = ivButtonFlash;
    this.ivGetHelp = ivGetHelp;
    this.ivHelp = ivHelp;
    this.ivZoomBack = ivZoomBack;
    this.llFlagSupportedType = llFlagSupportedType;
    this.mainContainer = mainContainer;
    this.poweredBy = poweredBy;
    this.poweredByContainer = poweredByContainer;
    this.poweredByShuftipro = poweredByShuftipro;
    this.previewTempView = previewTempView;
    this.previewView = previewView;
    this.spLottieFlipAnimation = spLottieFlipAnimation;
    this.tempViewForIvImage = tempViewForIvImage;
    this.tvCountDown = tvCountDown;
    this.tvFlag = tvFlag;
    this.tvModel = tvModel;
    this.tvSupportedType = tvSupportedType;
    this.videoPreview = videoPreview;
    this.viewFours = viewFours;
    this.viewOne = viewOne;
    this.viewThrees = viewThrees;
    this.viewTwos = viewTwos;
  }

  /**
   * Implemented by the subclass. The matching getter returns whatever was last stored, or null.
   */
  public abstract void setBlurPreview(@Nullable Boolean blurPreview);

  /**
   * Returns the boxed value without unboxing, so callers must handle null.
   */
  @Nullable
  public Boolean getBlurPreview() {
    return mBlurPreview;
  }

  public abstract void setView(@Nullable View view);

  @Nullable
  public View getView() {
    return mView;
  }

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

  public abstract void setIsZoomView(@Nullable Boolean isZoomView);

  @Nullable
  public Boolean getIsZoomView() {
    return mIsZoomView;
  }

  public abstract void setIsFace(@Nullable Boolean isFace);

  @Nullable
  public Boolean getIsFace() {
    return mIsFace;
  }

  public abstract void setIsRectangleShow(@Nullable Boolean isRectangleShow);

  @Nullable
  public Boolean getIsRectangleShow() {
    return mIsRectangleShow;
  }

  public abstract void setIsTransparentBackground(@Nullable Boolean isTransparentBackground);

  @Nullable
  public Boolean getIsTransparentBackground() {
    return mIsTransparentBackground;
  }

  public abstract void setHasHelpBtn(@Nullable Boolean hasHelpBtn);

  @Nullable
  public Boolean getHasHelpBtn() {
    return mHasHelpBtn;
  }

  public abstract void setIsRecordVideo(@Nullable Boolean isRecordVideo);

  @Nullable
  public Boolean getIsRecordVideo() {
    return mIsRecordVideo;
  }

  public abstract void setSDKCUSTOMISATION53672(@Nullable Boolean SDKCUSTOMISATION53672);

  @Nullable
  public Boolean getSDKCUSTOMISATION53672() {
    return mSDKCUSTOMISATION53672;
  }

  public abstract void setSetVideoPlayerReady(@Nullable Boolean setVideoPlayerReady);

  @Nullable
  public Boolean getSetVideoPlayerReady() {
    return mSetVideoPlayerReady;
  }

  /**
   * Uses the default component held by DataBindingUtil, which may be null.
   */
  @NonNull
  public static FragmentVideoRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * root supplies layout parameters, and attachToRoot decides whether the inflated view is added
   * to it, as with LayoutInflater.
   */
  @NonNull
  public static FragmentVideoRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Overload with an explicit component; both non-deprecated inflate methods route through the
   * deprecated variants.
   */
  @NonNull
  @Deprecated
  public static FragmentVideoRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentVideoRecordBinding>inflateInternal(inflater, R.layout.fragment_video_record, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so no parent layout parameters are applied.
   */
  @NonNull
  @Deprecated
  public static FragmentVideoRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentVideoRecordBinding>inflateInternal(inflater, R.layout.fragment_video_record, null, false, component);
  }

  /**
   * Binds an already inflated view of this layout instead of inflating a new one.
   */
  public static FragmentVideoRecordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentVideoRecordBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the binding mapper which binding to create for the view, and the result
    // is cast to this type.
    return (FragmentVideoRecordBinding)bind(component, view, R.layout.fragment_video_record);
  }
}
