/*
 * Declares the typed view holder for the fragment_test_ids layout: references to its views,
 * including a child binding object of type CapturePreviewLayoutBinding, and six bindable
 * variables. Callers obtain it through inflate or bind, set the variables through the abstract
 * setters, and read them back through getters that return the protected fields. Every static
 * factory ends in inflateInternal or bind with R.layout.fragment_test_ids. The overloads without a
 * component fill in DataBindingUtil's default component.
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
import androidx.recyclerview.widget.RecyclerView;

import com.sp.shuftipro_sdk.R;
import com.sp.shuftipro_sdk.models.AppColors;
import com.sp.shuftipro_sdk.utilities.ZoomClass;

import com.sp.shuftipro_sdk.viewModels.MainViewModel;

public abstract class FragmentTestIdsBinding extends ViewDataBinding {
  /**
   * Unlike the other fields, this holds a binding object, not a view; the views inside it are
   * reached through that object.
   */
  @NonNull
  public final CapturePreviewLayoutBinding capturePreviewLayout;

  @NonNull
  public final ConstraintLayout clExploreDocumentation;

  @NonNull
  public final ConstraintLayout clSubExploreDocumentation;

  @NonNull
  public final View dividerSelector1;

  @NonNull
  public final View dividerSelector2;

  @NonNull
  public final ImageView ivCloseDialog;

  @NonNull
  public final ImageView ivExploreDocumentation;

  /**
   * Typed as ZoomClass rather than ImageView, so its own methods are available without a cast.
   */
  @NonNull
  public final ZoomClass ivZoomAble;

  @NonNull
  public final ImageView ivZoomBack;

  @NonNull
  public final LinearLayout llTab1;

  @NonNull
  public final LinearLayout llTab2;

  @NonNull
  public final ConstraintLayout mainContainer;

  @NonNull
  public final View mainDivider;

  @NonNull
  public final TextView mainHeading;

  @NonNull
  public final LinearLayout mainTabLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView subHeading;

  @NonNull
  public final TextView tvExploreDocumentation;

  @NonNull
  public final TextView tvNeedMoreOption;

  @NonNull
  public final TextView tvTab1;

  @NonNull
  public final TextView tvTab2;

  /**
   * The three Boolean variables are boxed and nullable. Unboxing a getter's null result in an if
   * or a boolean assignment throws a NullPointerException.
   */
  @Bindable
  protected Boolean mIsFace;

  @Bindable
  protected MainViewModel mMainViewModel;

  /**
   * Holds a View variable separate from the final view fields; getView returns this variable, not
   * the binding's root.
   */
  @Bindable
  protected View mView;

  @Bindable
  protected AppColors mAppColor;

  @Bindable
  protected Boolean mIsZoomAbleLayout;

  @Bindable
  protected Boolean mIsPreviewLayout;

  /**
   * Each view argument is stored exactly as passed, so callers must supply them in the parameter
   * order shown. Swapping two arguments of the same type would still compile and bind the wrong
   * view.
   */
  public FragmentTestIdsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CapturePreviewLayoutBinding capturePreviewLayout, ConstraintLayout clExploreDocumentation,
      ConstraintLayout clSubExploreDocumentation, View dividerSelector1, View dividerSelector2,
      ImageView ivCloseDialog, ImageView ivExploreDocumentation, ZoomClass ivZoomAble,
      ImageView ivZoomBack, LinearLayout llTab1, LinearLayout llTab2, ConstraintLayout mainContainer,
      View mainDivider, TextView mainHeading, LinearLayout mainTabLayout, RecyclerView recyclerView,
      TextView subHeading, TextView tvExploreDocumentation, TextView tvNeedMoreOption, TextView tvTab1,
      TextView tvTab2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.capturePreviewLayout = capturePreviewLayout;
    this.clExploreDocumentation = clExploreDocumentation;
    this.clSubExploreDocumentation = clSubExploreDocumentation;
    this.dividerSelector1 = dividerSelector1;
    this.dividerSelector2 = dividerSelector2;
    this.ivCloseDialog = ivCloseDialog;
    this.ivExploreDocumentation = ivExploreDocumentation;
    this.ivZoomAble = ivZoomAble;
    this.ivZoomBack = ivZoomBack;
    this.llTab1 = llTab1;
    this.llTab2 = llTab2;
    this.mainContainer = mainContainer;
    this.mainDivider = mainDivider;
    this.mainHeading = mainHeading;
    this.mainTabLayout = mainTabLayout;
    this.recyclerView = recyclerView;
    this.subHeading = subHeading;
    this.tvExploreDocumentation = tvExploreDocumentation;
    this.tvNeedMoreOption = tvNeedMoreOption;
    this.tvTab1 = tvTab1;
    this.tvTab2 = tvTab2;
  }

  /**
   * Abstract, so the concrete subclass decides how the value reaches the views. The getter below
   * returns null until a setter call assigns the field.
   */
  public abstract void setIsFace(@Nullable Boolean isFace);

  @Nullable
  public Boolean getIsFace() {
    return mIsFace;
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

  public abstract void setAppColor(@Nullable AppColors appColor);

  @Nullable
  public AppColors getAppColor() {
    return mAppColor;
  }

  public abstract void setIsZoomAbleLayout(@Nullable Boolean isZoomAbleLayout);

  @Nullable
  public Boolean getIsZoomAbleLayout() {
    return mIsZoomAbleLayout;
  }

  public abstract void setIsPreviewLayout(@Nullable Boolean isPreviewLayout);

  @Nullable
  public Boolean getIsPreviewLayout() {
    return mIsPreviewLayout;
  }

  @NonNull
  public static FragmentTestIdsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default binding component and defers to the deprecated four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentTestIdsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add the root view to a
    // hierarchy.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentTestIdsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTestIdsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated view is added to root; the binding object is returned
    // in either case.
    return ViewDataBinding.<FragmentTestIdsBinding>inflateInternal(inflater, R.layout.fragment_test_ids, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentTestIdsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentTestIdsBinding>inflateInternal(inflater, R.layout.fragment_test_ids, null, false, component);
  }

  @NonNull
  @Deprecated
  public static FragmentTestIdsBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view inflated from fragment_test_ids; the cast narrows the library's general
    // ViewDataBinding result to this type.
    return (FragmentTestIdsBinding)bind(component, view, R.layout.fragment_test_ids);
  }
}
