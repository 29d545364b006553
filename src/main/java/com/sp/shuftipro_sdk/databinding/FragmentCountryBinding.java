/*
 * Declares the binding for the full-screen country layout. It holds four view references and two
 * bindable variables, appColor and mainViewModel, whose setters are left to a subclass; the
 * getters simply return the stored fields, or null before anything is set. Static inflate and bind
 * factories call ViewDataBinding with R.layout.fragment_country, and the overloads without a
 * component supply DataBindingUtil's default one. Unlike the bottom-sheet variant, it has no
 * ImageView field and adds a mainViewModel variable.
 */
package com.sp.shuftipro_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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

public abstract class FragmentCountryBinding extends ViewDataBinding {
  @NonNull
  public final EditText etSearchBarSheet;

  @NonNull
  public final ConstraintLayout mainContainer;

  @NonNull
  public final RecyclerView rvCountryList;

  @NonNull
  public final TextView tvSelectionText;

  /**
   * Null until a subclass setter stores a value, so getAppColor returns null before then.
   */
  @Bindable
  protected AppColors mAppColor;

  /**
   * Also null until set. It is a second bindable variable that the bottom-sheet variant does not
   * have.
   */
  @Bindable
  protected MainViewModel mMainViewModel;

  /**
   * _localFieldCount goes straight to ViewDataBinding. The four views are stored exactly as the
   * caller resolves them from the layout.
   */
  public FragmentCountryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etSearchBarSheet, ConstraintLayout mainContainer, RecyclerView rvCountryList,
      TextView tvSelectionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etSearchBarSheet = etSearchBarSheet;
    this.mainContainer = mainContainer;
    this.rvCountryList = rvCountryList;
    this.tvSelectionText = tvSelectionText;
  }

  /**
   * Abstract. Whether a rebind follows depends on the subclass, which is expected to store the
   * value in mAppColor.
   */
  public abstract void setAppColor(@Nullable AppColors appColor);

  @Nullable
  public AppColors getAppColor() {
    return mAppColor;
  }

  /**
   * Abstract. The value is expected to end up in mMainViewModel, which getMainViewModel returns.
   */
  public abstract void setMainViewModel(@Nullable MainViewModel mainViewModel);

  @Nullable
  public MainViewModel getMainViewModel() {
    return mMainViewModel;
  }

  /**
   * With attachToRoot true the inflated view is added to root. With false, root only supplies
   * layout parameters.
   */
  @NonNull
  public static FragmentCountryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCountryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCountryBinding>inflateInternal(inflater, R.layout.fragment_country, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so no parent layout parameters are applied to the root view.
   */
  @NonNull
  public static FragmentCountryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCountryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentCountryBinding>inflateInternal(inflater, R.layout.fragment_country, null, false, component);
  }

  /**
   * The view must be the root of fragment_country, because the result is cast to
   * FragmentCountryBinding.
   */
  public static FragmentCountryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCountryBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentCountryBinding)bind(component, view, R.layout.fragment_country);
  }
}
