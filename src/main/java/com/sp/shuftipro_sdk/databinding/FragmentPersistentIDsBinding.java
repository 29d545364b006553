/*
 * Gives typed access to the views of the fragment_persistent_i_ds layout: a root container, a
 * RecyclerView list and three TextViews. It also holds two bindable inputs, a colour set and the
 * main view model. Static factories inflate or bind the layout. The abstract setters are
 * implemented in FragmentPersistentIDsBindingImpl, which turns the two inputs into text colours,
 * list background styling and heading text.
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

/**
 * The view fields are final and fixed by the constructor. Only mAppColor and mMainViewModel change
 * after construction, through the setters.
 */
public abstract class FragmentPersistentIDsBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clMain;

  /**
   * RecyclerView whose adapter is set elsewhere; the binding only styles its background.
   */
  @NonNull
  public final RecyclerView persistentIdList;

  @NonNull
  public final TextView tvHeading;

  @NonNull
  public final TextView tvSubheading;

  @NonNull
  public final TextView verifyIdDoc;

  /**
   * Both bindable fields start null; the Impl copes with null by leaving the colours at 0 and the
   * phrase list at null.
   */
  @Bindable
  protected AppColors mAppColor;

  @Bindable
  protected MainViewModel mMainViewModel;

  /**
   * Arguments must match field order; the Impl passes entries from its mapped bindings array in
   * this order.
   */
  public FragmentPersistentIDsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clMain, RecyclerView persistentIdList, TextView tvHeading,
      TextView tvSubheading, TextView verifyIdDoc) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clMain = clMain;
    this.persistentIdList = persistentIdList;
    this.tvHeading = tvHeading;
    this.tvSubheading = tvSubheading;
    this.verifyIdDoc = verifyIdDoc;
  }

  /**
   * Delegates with the default component, giving a detached view tree that has no parent.
   */
  @NonNull
  public static FragmentPersistentIDsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentPersistentIDsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPersistentIDsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_persistent_i_ds and returns the binding created
    // for it.
    return ViewDataBinding.<FragmentPersistentIDsBinding>inflateInternal(inflater, R.layout.fragment_persistent_i_ds, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentPersistentIDsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentPersistentIDsBinding>inflateInternal(inflater, R.layout.fragment_persistent_i_ds, null, false, component);
  }

  public static FragmentPersistentIDsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast assumes the given view came from fragment_persistent_i_ds.
   */
  @Deprecated
  public static FragmentPersistentIDsBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentPersistentIDsBinding)bind(component, view, R.layout.fragment_persistent_i_ds);
  }

  @Nullable
  public AppColors getAppColor() {
    return mAppColor;
  }

  @Nullable
  public MainViewModel getMainViewModel() {
    return mMainViewModel;
  }

  /**
   * Implemented in FragmentPersistentIDsBindingImpl, where each call marks its own dirty bit and
   * schedules a rebind.
   */
  public abstract void setAppColor(@Nullable AppColors appColor);

  public abstract void setMainViewModel(@Nullable MainViewModel mainViewModel);
}
