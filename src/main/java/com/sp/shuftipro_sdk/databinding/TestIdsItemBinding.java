/*
 * Connects the test_ids_item layout to code through Android data binding. The class keeps final
 * references to the layout's views and one bindable AppColors value. Static inflate and bind
 * factories all end in a ViewDataBinding call with R.layout.test_ids_item. Overloads without a
 * component pass DataBindingUtil.getDefaultComponent() to the overloads marked deprecated. A
 * concrete subclass implements setAppColor and the rebind step that applies the colors to these
 * views. Callers keep the returned object and read views from its fields instead of calling
 * findViewById.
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

import com.makeramen.roundedimageview.RoundedImageView;
import com.sp.shuftipro_sdk.R;
import com.sp.shuftipro_sdk.models.AppColors;

public abstract class TestIdsItemBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clBothSide;

  @NonNull
  public final ConstraintLayout clExploreDocumentation;

  @NonNull
  public final ConstraintLayout clSubExploreDocumentation;

  @NonNull
  public final ConstraintLayout flSingle;

  @NonNull
  public final FrameLayout flSingle2;

  @NonNull
  public final ConstraintLayout flSingleFace;

  @NonNull
  public final FrameLayout flSingleFace2;

  @NonNull
  public final ImageView ivExploreDocumentation;

  @NonNull
  public final RoundedImageView ivFace;

  @NonNull
  public final RoundedImageView ivId1;

  @NonNull
  public final RoundedImageView ivId2;

  @NonNull
  public final RoundedImageView ivSingleId;

  @NonNull
  public final RoundedImageView ivSingleId2;

  @NonNull
  public final ConstraintLayout rlItem;

  @NonNull
  public final TextView tvDeclineText;

  @NonNull
  public final TextView tvDeclineTextFace;

  @NonNull
  public final TextView tvDeclineTextSingle;

  @NonNull
  public final TextView tvExploreDocumentation;

  @NonNull
  public final TextView tvNeedMoreOption;

  /**
   * Holds the last value given to setAppColor, which only the subclass writes. getAppColor returns
   * it unchanged, so it stays null until a value is set.
   */
  @Bindable
  protected AppColors mAppColor;

  /**
   * Parameters arrive in a fixed order that the subclass fills by casting slots of a bindings
   * array. Many neighbours share a type (five RoundedImageViews, five TextViews), so swapping two
   * still compiles but points the fields at the wrong views.
   */
  public TestIdsItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clBothSide, ConstraintLayout clExploreDocumentation,
      ConstraintLayout clSubExploreDocumentation, ConstraintLayout flSingle, FrameLayout flSingle2,
      ConstraintLayout flSingleFace, FrameLayout flSingleFace2, ImageView ivExploreDocumentation,
      RoundedImageView ivFace, RoundedImageView ivId1, RoundedImageView ivId2,
      RoundedImageView ivSingleId, RoundedImageView ivSingleId2, ConstraintLayout rlItem,
      TextView tvDeclineText, TextView tvDeclineTextFace, TextView tvDeclineTextSingle,
      TextView tvExploreDocumentation, TextView tvNeedMoreOption) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clBothSide = clBothSide;
    this.clExploreDocumentation = clExploreDocumentation;
    this.clSubExploreDocumentation = clSubExploreDocumentation;
    this.flSingle = flSingle;
    this.flSingle2 = flSingle2;
    this.flSingleFace = flSingleFace;
    this.flSingleFace2 = flSingleFace2;
    this.ivExploreDocumentation = ivExploreDocumentation;
    this.ivFace = ivFace;
    this.ivId1 = ivId1;
    this.ivId2 = ivId2;
    this.ivSingleId = ivSingleId;
    this.ivSingleId2 = ivSingleId2;
    this.rlItem = rlItem;
    this.tvDeclineText = tvDeclineText;
    this.tvDeclineTextFace = tvDeclineTextFace;
    this.tvDeclineTextSingle = tvDeclineTextSingle;
    this.tvExploreDocumentation = tvExploreDocumentation;
    this.tvNeedMoreOption = tvNeedMoreOption;
  }

  public abstract void setAppColor(@Nullable AppColors appColor);

  @Nullable
  public AppColors getAppColor() {
    return mAppColor;
  }

  @NonNull
  public static TestIdsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload, with the app-wide default binding component filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TestIdsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout and builds its binding in one step, with root and attachToRoot meaning
    // what they mean for LayoutInflater.inflate.
    return ViewDataBinding.<TestIdsItemBinding>inflateInternal(inflater, R.layout.test_ids_item, root, attachToRoot, component);
  }

  @NonNull
  public static TestIdsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TestIdsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the new view is not attached and the caller must add
    // binding.getRoot() to a hierarchy itself.
    return ViewDataBinding.<TestIdsItemBinding>inflateInternal(inflater, R.layout.test_ids_item, null, false, component);
  }

  @NonNull
  public static TestIdsItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TestIdsItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of a test_ids_item layout, since the ViewDataBinding
    // lookup is keyed by that layout id.
    return (TestIdsItemBinding)bind(component, view, R.layout.test_ids_item);
  }
}
