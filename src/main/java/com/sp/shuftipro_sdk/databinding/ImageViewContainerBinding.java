/*
 * Declares the abstract binding for the image_view_container layout. It holds final references to
 * the layout's six views and the two bindable values, a colour palette and a ProofModel, and
 * leaves the setters to a subclass. The static inflate and bind methods create or attach the
 * binding through ViewDataBinding, and the shorter overloads supply DataBindingUtil's default
 * component.
 */
package com.sp.shuftipro_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.sp.shuftipro_sdk.R;
import com.sp.shuftipro_sdk.models.AppColors;
import com.sp.shuftipro_sdk.models.ProofModel;

public abstract class ImageViewContainerBinding extends ViewDataBinding {
  public final FrameLayout flRetryImage;

  public final RoundedImageView imageId;

  public final ImageView imageIdTemp;

  public final ImageView ivReloadImage;

  public final LinearLayout llcontainer;

  public final TextView textId;

  @Bindable
  protected AppColors mAppColor;

  @Bindable
  protected ProofModel mModel;

  public ImageViewContainerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flRetryImage, RoundedImageView imageId, ImageView imageIdTemp,
      ImageView ivReloadImage, LinearLayout llcontainer, TextView textId) {
    // The view references are filled once here and stay fixed for the binding's lifetime.
    super(_bindingComponent, _root, _localFieldCount);
    this.flRetryImage = flRetryImage;
    this.imageId = imageId;
    this.imageIdTemp = imageIdTemp;
    this.ivReloadImage = ivReloadImage;
    this.llcontainer = llcontainer;
    this.textId = textId;
  }

  public abstract void setAppColor(AppColors appColor);

  public AppColors getAppColor() {
    return mAppColor;
  }

  public abstract void setModel(ProofModel model);

  public ProofModel getModel() {
    return mModel;
  }

  public static ImageViewContainerBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Forwards to the component-taking overload with the default component, which inflates
    // R.layout.image_view_container under root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ImageViewContainerBinding inflate(LayoutInflater inflater) {
    // Without a parent, the layout is inflated with a null root and attachToRoot false, so the
    // caller must add the returned root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ImageViewContainerBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<ImageViewContainerBinding>inflateInternal(inflater, R.layout.image_view_container, root, attachToRoot, component);
  }

  @Deprecated
  public static ImageViewContainerBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<ImageViewContainerBinding>inflateInternal(inflater, R.layout.image_view_container, null, false, component);
  }

  public static ImageViewContainerBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ImageViewContainerBinding bind(View view, Object component) {
    // Binds a view that is already inflated from this layout instead of inflating a new one, and
    // casts the result to this type.
    return (ImageViewContainerBinding)bind(component, view, R.layout.image_view_container);
  }
}
