/*
 * Declares the typed view holder for the proof-upload layout. It exposes the layout's views, two
 * included upload-container bindings and nine bindable inputs, six of them nullable Boolean
 * switches for image, video, any, preview, upload and zoom states. The static inflate and bind
 * factories hand R.layout.fragment_proof_upload to ViewDataBinding, which builds the concrete
 * subclass and passes the views to the constructor. Setters are abstract so the subclass controls
 * dirty tracking and rebinding, and each getter returns the last stored value or null.
 */
package com.sp.shuftipro_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.sp.shuftipro_sdk.R;
import com.sp.shuftipro_sdk.models.AppColors;
import com.sp.shuftipro_sdk.utilities.VideoPlayerView;
import com.sp.shuftipro_sdk.utilities.ZoomClass;

import com.sp.shuftipro_sdk.viewModels.MainViewModel;

public abstract class FragmentProofUploadBinding extends ViewDataBinding {
  /**
   * backUploadLayout and frontUploadLayout hold bindings of an included layout rather than views,
   * and their inner views are reached through those bindings.
   */
  @NonNull
  public final UploadDottedContainerBinding backUploadLayout;

  @NonNull
  public final Button btnUpload;

  @NonNull
  public final FrameLayout flButtons;

  @NonNull
  public final FrameLayout flInstruction;

  @NonNull
  public final UploadDottedContainerBinding frontUploadLayout;

  /**
   * Typed as the SDK's ZoomClass rather than a plain ImageView, so callers can use that class's
   * own methods directly.
   */
  @NonNull
  public final ZoomClass ivZoomAble;

  @NonNull
  public final ImageView ivZoomBack;

  @NonNull
  public final ConstraintLayout layoutPreviewProof;

  @NonNull
  public final ConstraintLayout layoutUploadProof;

  @NonNull
  public final LinearLayout llFlagSupportedType;

  @NonNull
  public final LinearLayout llMaxSize;

  @NonNull
  public final ConstraintLayout mainContainer;

  @NonNull
  public final Button manualCapture;

  @NonNull
  public final ConstraintLayout svProof;

  @NonNull
  public final TextView tvFlag;

  @NonNull
  public final TextView tvImages;

  @NonNull
  public final TextView tvMaxSize;

  @NonNull
  public final TextView tvPdf;

  @NonNull
  public final TextView tvSupportedType;

  @NonNull
  public final TextView tvUploadScreenHeading;

  @NonNull
  public final TextView tvVideo;

  /**
   * FlexboxLayout comes from the Google flexbox library, not from the Android platform.
   */
  @NonNull
  public final FlexboxLayout uploadtextContainer;

  /**
   * Typed as the SDK's VideoPlayerView, so callers can use that class's methods without casting.
   */
  @NonNull
  public final VideoPlayerView videoPreview;

  @Bindable
  protected MainViewModel mMainViewModel;

  @Bindable
  protected View mView;

  @Bindable
  protected AppColors mAppColor;

  /**
   * The switches are boxed Booleans, so each can be null as well as true or false, and code that
   * unboxes a getter's result must check for null first.
   */
  @Bindable
  protected Boolean mIsVideo;

  @Bindable
  protected Boolean mSetImagePreview;

  @Bindable
  protected Boolean mShowUploadLayout;

  @Bindable
  protected Boolean mIsImage;

  @Bindable
  protected Boolean mIsAny;

  @Bindable
  protected Boolean mIsZoomAbleLayout;

  /**
   * Each view arrives as a parameter in this fixed order and is stored once; the concrete subclass
   * supplies them from the mapped layout in the same order.
   */
  public FragmentProofUploadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      UploadDottedContainerBinding backUploadLayout, Button btnUpload, FrameLayout flButtons,
      FrameLayout flInstruction, UploadDottedContainerBinding frontUploadLayout, ZoomClass ivZoomAble,
      ImageView ivZoomBack, ConstraintLayout layoutPreviewProof, ConstraintLayout layoutUploadProof,
      LinearLayout llFlagSupportedType, LinearLayout llMaxSize, ConstraintLayout mainContainer,
      Button manualCapture, ConstraintLayout svProof, TextView tvFlag, TextView tvImages,
      TextView tvMaxSize, TextView tvPdf, TextView tvSupportedType, TextView tvUploadScreenHeading,
      TextView tvVideo, FlexboxLayout uploadtextContainer, VideoPlayerView videoPreview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backUploadLayout = backUploadLayout;
    this.btnUpload = btnUpload;
    this.flButtons = flButtons;
    this.flInstruction = flInstruction;
    this.frontUploadLayout = frontUploadLayout;
    this.ivZoomAble = ivZoomAble;
    this.ivZoomBack = ivZoomBack;
    this.layoutPreviewProof = layoutPreviewProof;
    this.layoutUploadProof = layoutUploadProof;
    this.llFlagSupportedType = llFlagSupportedType;
    this.llMaxSize = llMaxSize;
    this.mainContainer = mainContainer;
    this.manualCapture = manualCapture;
    this.svProof = svProof;
    this.tvFlag = tvFlag;
    this.tvImages = tvImages;
    this.tvMaxSize = tvMaxSize;
    this.tvPdf = tvPdf;
    this.tvSupportedType = tvSupportedType;
    this.tvUploadScreenHeading = tvUploadScreenHeading;
    this.tvVideo = tvVideo;
    this.uploadtextContainer = uploadtextContainer;
    this.videoPreview = videoPreview;
  }

  /**
   * Abstract like every setter here, so the subclass decides whether and how a new value reaches
   * the views.
   */
  public abstract void setMainViewModel(@Nullable MainViewModel mainViewModel);

  public MainViewModel getMainViewModel() {
    return mMainViewModel;
  }

  public abstract void setView(@Nullable View view);

  public View getView() {
    return mView;
  }

  public abstract void setAppColor(@Nullable AppColors appColor);

  public AppColors getAppColor() {
    return mAppColor;
  }

  public abstract void setIsVideo(@Nullable Boolean isVideo);

  public Boolean getIsVideo() {
    return mIsVideo;
  }

  public abstract void setSetImagePreview(@Nullable Boolean setImagePreview);

  public Boolean getSetImagePreview() {
    return mSetImagePreview;
  }

  public abstract void setShowUploadLayout(@Nullable Boolean showUploadLayout);

  public Boolean getShowUploadLayout() {
    return mShowUploadLayout;
  }

  public abstract void setIsImage(@Nullable Boolean isImage);

  public Boolean getIsImage() {
    return mIsImage;
  }

  public abstract void setIsAny(@Nullable Boolean isAny);

  public Boolean getIsAny() {
    return mIsAny;
  }

  public abstract void setIsZoomAbleLayout(@Nullable Boolean isZoomAbleLayout);

  public Boolean getIsZoomAbleLayout() {
    return mIsZoomAbleLayout;
  }

  /**
   * Uses the default component registered with DataBindingUtil, and root and attachToRoot keep
   * their usual LayoutInflater meaning.
   */
  @NonNull
  public static FragmentProofUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentProofUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates fragment_proof_upload and returns the binding created for that
    // layout, typed by the explicit type argument.
    return ViewDataBinding.<FragmentProofUploadBinding>inflateInternal(inflater, R.layout.fragment_proof_upload, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentProofUploadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentProofUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent container is passed, so the inflated root is returned unattached.
    return ViewDataBinding.<FragmentProofUploadBinding>inflateInternal(inflater, R.layout.fragment_proof_upload, null, false, component);
  }

  /**
   * Binds a view that was already inflated from fragment_proof_upload instead of inflating a new
   * one.
   */
  public static FragmentProofUploadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentProofUploadBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes the layout id so the generic bind builds the binding for fragment_proof_upload, and
    // the result is cast to this type.
    return (FragmentProofUploadBinding)bind(component, view, R.layout.fragment_proof_upload);
  }
}
