/*
 * Declares the typed view holder for the fragment_supportedtypes layout: four final view
 * references, two bindable variables, and static factories that inflate or bind that layout.
 * Callers get an instance from inflate or bind, then call setMainViewModel and setAppColor. The
 * concrete subclass turns those values into view updates, while the getters here only read the
 * protected fields.
 */
package com.sp.shuftipro_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import com.sp.shuftipro_sdk.viewModels.MainViewModel;

public abstract class FragmentSupportedtypesBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout mainContainer;

  @NonNull
  public final RecyclerView rvSupportedTypes;

  @NonNull
  public final TextView tvInstructionHeading;

  @NonNull
  public final TextView tvSelectDoc;

  @Bindable
  protected MainViewModel mMainViewModel;

  @Bindable
  protected AppColors mAppColor;

  /**
   * _localFieldCount tells the base class how many observable fields to track. The view arguments
   * arrive already resolved, so this constructor only stores them.
   */
  public FragmentSupportedtypesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout mainContainer, RecyclerView rvSupportedTypes, TextView tvInstructionHeading,
      TextView tvSelectDoc) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mainContainer = mainContainer;
    this.rvSupportedTypes = rvSupportedTypes;
    this.tvInstructionHeading = tvInstructionHeading;
    this.tvSelectDoc = tvSelectDoc;
  }

  public abstract void setMainViewModel(@Nullable MainViewModel mainViewModel);

  @Nullable
  public MainViewModel getMainViewModel() {
    // Returns null until setMainViewModel has run, because the field has no initializer.
    return mMainViewModel;
  }

  public abstract void setAppColor(@Nullable AppColors appColor);

  @Nullable
  public AppColors getAppColor() {
    return mAppColor;
  }

  @NonNull
  public static FragmentSupportedtypesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default binding component and delegates to the deprecated four-argument
    // overload, which does the inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSupportedtypesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the caller must add the returned root
    // view to a hierarchy itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSupportedtypesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSupportedtypesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSupportedtypesBinding>inflateInternal(inflater, R.layout.fragment_supportedtypes, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentSupportedtypesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSupportedtypesBinding>inflateInternal(inflater, R.layout.fragment_supportedtypes, null, false, component);
  }

  @NonNull
  @Deprecated
  public static FragmentSupportedtypesBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds to a view already inflated from fragment_supportedtypes; the cast narrows the general
    // ViewDataBinding result to this type.
    return (FragmentSupportedtypesBinding)bind(component, view, R.layout.fragment_supportedtypes);
  }
}
