/*
 * Abstract data-binding base for the frament_edd layout. It keeps final references to nine views
 * handed in by a concrete subclass and holds four bindable variables: colours, main view model,
 * page and view. Their setters are abstract, so the subclass decides how a change schedules a
 * rebind, while the getters return the stored fields. Static inflate and bind factories create or
 * attach a binding tied to R.layout.frament_edd.
 */
package com.sp.shuftipro_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sp.shuftipro_sdk.R;
import com.sp.shuftipro_sdk.models.AppColors;
import com.sp.shuftipro_sdk.models.eddModel.Page;

import com.sp.shuftipro_sdk.viewModels.MainViewModel;

public abstract class FramentEddBinding extends ViewDataBinding {
  @NonNull
  public final Button btnTryAgain;

  @NonNull
  public final ConstraintLayout eddBlurrView;

  @NonNull
  public final TextView eddPageTitle;

  @NonNull
  public final ConstraintLayout eddform;

  @NonNull
  public final LinearLayout llQuestions;

  @NonNull
  public final ConstraintLayout mainContainer;

  @NonNull
  public final ScrollView nsQuestions;

  @NonNull
  public final Button saveProgress;

  @NonNull
  public final View tempView;

  @Bindable
  protected AppColors mAppColor;

  @Bindable
  protected MainViewModel mMainViewModel;

  @Bindable
  protected Page mPage;

  @Bindable
  protected View mView;

  /**
   * Called by the concrete subclass with views already found in the inflated tree;
   * _localFieldCount tells the base how many observable fields the subclass watches.
   */
  public FramentEddBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnTryAgain, ConstraintLayout eddBlurrView, TextView eddPageTitle,
      ConstraintLayout eddform, LinearLayout llQuestions, ConstraintLayout mainContainer,
      ScrollView nsQuestions, Button saveProgress, View tempView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnTryAgain = btnTryAgain;
    this.eddBlurrView = eddBlurrView;
    this.eddPageTitle = eddPageTitle;
    this.eddform = eddform;
    this.llQuestions = llQuestions;
    this.mainContainer = mainContainer;
    this.nsQuestions = nsQuestions;
    this.saveProgress = saveProgress;
    this.tempView = tempView;
  }

  /**
   * Each setter is implemented by the subclass; the matching getter below returns the stored
   * field, which stays null until the setter runs.
   */
  public abstract void setAppColor(@Nullable AppColors appColor);

  public abstract void setMainViewModel(@Nullable MainViewModel mainViewModel);

  public abstract void setPage(@Nullable Page page);

  public abstract void setView(@Nullable View view);

  @Nullable
  public AppColors getAppColor() {
    return mAppColor;
  }

  @Nullable
  public MainViewModel getMainViewModel() {
    return mMainViewModel;
  }

  @Nullable
  public Page getPage() {
    return mPage;
  }

  @Nullable
  public View getView() {
    return mView;
  }

  @NonNull
  public static FramentEddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The convenience overloads resolve the default DataBindingComponent and delegate to the
    // deprecated variants, which do the inflation.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FramentEddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FramentEddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToParent false, so the caller must add the root view to a
    // hierarchy itself.
    return ViewDataBinding.<FramentEddBinding>inflateInternal(inflater, R.layout.frament_edd, null, false, component);
  }

  @NonNull
  @Deprecated
  public static FramentEddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<FramentEddBinding>inflateInternal(inflater, R.layout.frament_edd, parent, attachToParent, component);
  }

  public static FramentEddBinding bind(@NonNull View view) {
    // Binds an already-inflated view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FramentEddBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, so the view must come from the frament_edd layout.
    return (FramentEddBinding)bind(component, view, R.layout.frament_edd);
  }
}
