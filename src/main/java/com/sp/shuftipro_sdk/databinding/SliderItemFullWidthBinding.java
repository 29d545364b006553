/*
 * Abstract binding for the slider_item_full_width layout. It exposes the same six view fields,
 * with the same names and types, as the slider_item binding, and declares no binding variables.
 * Its static inflate and bind methods pass the default DataBindingUtil component into
 * ViewDataBinding.inflateInternal or bind with this layout's id. The concrete subclass does the
 * view lookup.
 */
package com.sp.shuftipro_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.sp.shuftipro_sdk.R;
import com.sp.shuftipro_sdk.utilities.VideoPlayerView;

public abstract class SliderItemFullWidthBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout docPreviewTxtRl;

  @NonNull
  public final RoundedImageView ivResultImage;

  @NonNull
  public final ConstraintLayout mainContainer;

  @NonNull
  public final VideoPlayerView sliderVideoPreview;

  @NonNull
  public final TextView tvZoomableImage;

  @NonNull
  public final ConstraintLayout videoContainer;

  /**
   * _localFieldCount is passed on to ViewDataBinding, and the six views are stored exactly as the
   * subclass supplies them.
   */
  public SliderItemFullWidthBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout docPreviewTxtRl, RoundedImageView ivResultImage,
      ConstraintLayout mainContainer, VideoPlayerView sliderVideoPreview, TextView tvZoomableImage,
      ConstraintLayout videoContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.docPreviewTxtRl = docPreviewTxtRl;
    this.ivResultImage = ivResultImage;
    this.mainContainer = mainContainer;
    this.sliderVideoPreview = sliderVideoPreview;
    this.tvZoomableImage = tvZoomableImage;
    this.videoContainer = videoContainer;
  }

  @NonNull
  public static SliderItemFullWidthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; attachToRoot decides whether the inflated view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SliderItemFullWidthBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SliderItemFullWidthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The slider_item_full_width layout id selects which layout is inflated and which binding type
    // is returned.
    return ViewDataBinding.<SliderItemFullWidthBinding>inflateInternal(inflater, R.layout.slider_item_full_width, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static SliderItemFullWidthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SliderItemFullWidthBinding>inflateInternal(inflater, R.layout.slider_item_full_width, null, false, component);
  }

  public static SliderItemFullWidthBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SliderItemFullWidthBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing hierarchy by the slider_item_full_width layout id and casts the result to
    // this type.
    return (SliderItemFullWidthBinding)bind(component, view, R.layout.slider_item_full_width);
  }
}
