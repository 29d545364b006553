/*
 * Connects the upload_dotted_container layout to code through Android data binding. The class
 * keeps eight final view references, including a VideoPlayerView and a RoundedImageView. It
 * declares five bindable variables: an AppColors, two Booleans, a MainViewModel and a View. Each
 * variable has an abstract setter for a subclass to implement and a getter that returns the stored
 * field. Static inflate and bind factories call ViewDataBinding with
 * R.layout.upload_dotted_container, and the overloads without a component pass the default one.
 */
package com.sp.shuftipro_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.sp.shuftipro_sdk.R;
import com.sp.shuftipro_sdk.models.AppColors;
import com.sp.shuftipro_sdk.utilities.VideoPlayerView;

import com.sp.shuftipro_sdk.viewModels.MainViewModel;

public abstract class UploadDottedContainerBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout dottedContainer;

  @NonNull
  public final ImageView ivEditIocn;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final RoundedImageView ivSelectedImage;

  @NonNull
  public final LinearLayout llUploadContainer;

  @NonNull
  public final LinearLayout mainContainer;

  @NonNull
  public final TextView tvSide;

  @NonNull
  public final VideoPlayerView videoPreview;

  @Bindable
  protected AppColors mAppColor;

  /**
   * A boxed Boolean, so it can be null as well as true or false, and it is null until setIsImage
   * is called.
   */
  @Bindable
  protected Boolean mIsImage;

  /**
   * Also a nullable Boolean, separate from mIsImage, and null until setIsUpload is called.
   */
  @Bindable
  protected Boolean mIsUpload;

  @Bindable
  protected MainViewModel mMainViewModel;

  /**
   * A View passed in as a binding variable, separate from the binding's root. getView returns this
   * field, not getRoot().
   */
  @Bindable
  protected View mView;

  /**
   * Views are assigned in the parameter order given here. ivEditIocn and ivIcon are both
   * ImageViews, and llUploadContainer and mainContainer are both LinearLayouts, so swapped
   * arguments would still compile.
   */
  public UploadDottedContainerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout dottedContainer, ImageView ivEditIocn,
      ImageView ivIcon, RoundedImageView ivSelectedImage, LinearLayout llUploadContainer,
      LinearLayout mainContainer, TextView tvSide, VideoPlayerView videoPreview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dottedContainer = dottedContainer;
    this.ivEditIocn = ivEditIocn;
    this.ivIcon = ivIcon;
    this.ivSelectedImage = ivSelectedImage;
    this.llUploadContainer = llUploadContainer;
    this.mainContainer = mainContainer;
    this.tvSide = tvSide;
    this.videoPreview = videoPreview;
  }

  public abstract void setAppColor(@Nullable AppColors appColor);

  @Nullable
  public AppColors getAppColor() {
    return mAppColor;
  }

  public abstract void setIsImage(@Nullable Boolean isImage);

  @Nullable
  public Boolean getIsImage() {
    return mIsImage;
  }

  public abstract void setIsUpload(@Nullable Boolean isUpload);

  @Nullable
  public Boolean getIsUpload() {
    return mIsUpload;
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
  public static UploadDottedContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default binding component and delegates to the overload below.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UploadDottedContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout and builds the binding, with root and attachToRoot treated as
    // LayoutInflater.inflate treats them.
    return ViewDataBinding.<UploadDottedContainerBinding>inflateInternal(inflater, R.layout.upload_dotted_container, root, attachToRoot, component);
  }

  @NonNull
  public static UploadDottedContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UploadDottedContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and false, so the caller attaches binding.getRoot() itself.
    return ViewDataBinding.<UploadDottedContainerBinding>inflateInternal(inflater, R.layout.upload_dotted_container, null, false, component);
  }

  @NonNull
  public static UploadDottedContainerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UploadDottedContainerBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view is the root of upload_dotted_container.
    return (UploadDottedContainerBinding)bind(component, view, R.layout.upload_dotted_container);
  }
}
