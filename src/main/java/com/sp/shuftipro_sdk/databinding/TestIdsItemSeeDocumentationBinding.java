/*
 * Connects the test_ids_item_see_documentation layout to code through Android data binding. The
 * class keeps four final view references and one bindable AppColors value. Static inflate and bind
 * factories call ViewDataBinding with R.layout.test_ids_item_see_documentation, and the overloads
 * without a component pass the default component to the ones that take it. A subclass implements
 * setAppColor and the rebind step.
 */
package com.sp.shuftipro_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sp.shuftipro_sdk.R;
import com.sp.shuftipro_sdk.models.AppColors;

public abstract class TestIdsItemSeeDocumentationBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivExploreDocumentation;

  @NonNull
  public final ConstraintLayout rlItem;

  @NonNull
  public final TextView tvExploreDocumentation;

  @NonNull
  public final TextView tvNeedMoreOption;

  /**
   * Written only by the subclass's setAppColor. getAppColor returns it, and it is null until set.
   */
  @Bindable
  protected AppColors mAppColor;

  /**
   * The view parameters are filled by the subclass from fixed bindings slots. The two TextViews
   * share a type, so swapping them would compile but bind the wrong views.
   */
  public TestIdsItemSeeDocumentationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivExploreDocumentation, ConstraintLayout rlItem,
      TextView tvExploreDocumentation, TextView tvNeedMoreOption) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivExploreDocumentation = ivExploreDocumentation;
    this.rlItem = rlItem;
    this.tvExploreDocumentation = tvExploreDocumentation;
    this.tvNeedMoreOption = tvNeedMoreOption;
  }

  public abstract void setAppColor(@Nullable AppColors appColor);

  @Nullable
  public AppColors getAppColor() {
    return mAppColor;
  }

  @NonNull
  public static TestIdsItemSeeDocumentationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default binding component and delegates to the overload below.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TestIdsItemSeeDocumentationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout and builds the binding, with root and attachToRoot treated as
    // LayoutInflater.inflate treats them.
    return ViewDataBinding.<TestIdsItemSeeDocumentationBinding>inflateInternal(inflater, R.layout.test_ids_item_see_documentation, root, attachToRoot, component);
  }

  @NonNull
  public static TestIdsItemSeeDocumentationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TestIdsItemSeeDocumentationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Nothing is attached, so the caller must add binding.getRoot() to a parent.
    return ViewDataBinding.<TestIdsItemSeeDocumentationBinding>inflateInternal(inflater, R.layout.test_ids_item_see_documentation, null, false, component);
  }

  @NonNull
  public static TestIdsItemSeeDocumentationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TestIdsItemSeeDocumentationBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view is the root of this exact layout.
    return (TestIdsItemSeeDocumentationBinding)bind(component, view, R.layout.test_ids_item_see_documentation);
  }
}
