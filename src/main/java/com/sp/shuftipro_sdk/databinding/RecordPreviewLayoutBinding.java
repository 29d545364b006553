/*
 * Declares the record preview screen's binding. It holds nine view references, among them the
 * continue and retake buttons, two preview texts, a dots LinearLayout and a RecyclerView field
 * named viewPager. It also holds three bindable variables: MainViewModel, AppColors and a View.
 * The variable setters are abstract and left to the implementing subclass, and each getter returns
 * the value last stored, which is null before any setter runs. Static factories inflate
 * record_preview_layout or bind an existing view of it, using either the default or an explicit
 * binding component.
 */
package com.sp.shuftipro_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

import com.sp.shuftipro_sdk.viewModels.MainViewModel;

public abstract class RecordPreviewLayoutBinding extends ViewDataBinding {
  @NonNull
  public final Button btnContinue;

  @NonNull
  public final Button btnRetake;

  @NonNull
  public final ConstraintLayout docPreviewMainConstraintLayout;

  @NonNull
  public final LinearLayout dotsLayout;

  @NonNull
  public final ConstraintLayout llPagger;

  @NonNull
  public final ConstraintLayout mainContainer;

  @NonNull
  public final TextView tvPreviewDocSubtext;

  @NonNull
  public final TextView tvPreviewDocText;

  @NonNull
  public final RecyclerView viewPager;

  @Bindable
  protected MainViewModel mMainViewModel;

  @Bindable
  protected AppColors mAppColor;

  /**
   * mView is a View passed in as a binding variable, and it is kept apart from the root view and
   * the view fields above.
   */
  @Bindable
  protected View mView;

  public RecordPreviewLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnContinue, Button btnRetake, ConstraintLayout docPreviewMainConstraintLayout,
      LinearLayout dotsLayout, ConstraintLayout llPagger, ConstraintLayout mainContainer,
      TextView tvPreviewDocSubtext, TextView tvPreviewDocText, RecyclerView viewPager) {
    // All nine views are final and assigned only here, and _localFieldCount goes straight to the
    // superclass.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnContinue = btnContinue;
    this.btnRetake = btnRetake;
    this.docPreviewMainConstraintLayout = docPreviewMainConstraintLayout;
    this.dotsLayout = dotsLayout;
    this.llPagger = llPagger;
    this.mainContainer = mainContainer;
    this.tvPreviewDocSubtext = tvPreviewDocSubtext;
    this.tvPreviewDocText = tvPreviewDocText;
    this.viewPager = viewPager;
  }

  public abstract void setMainViewModel(@Nullable MainViewModel MainViewModel);

  @Nullable
  public MainViewModel getMainViewModel() {
    return mMainViewModel;
  }

  public abstract void setAppColor(@Nullable AppColors AppColor);

  @Nullable
  public AppColors getAppColor() {
    return mAppColor;
  }

  public abstract void setView(@Nullable View View);

  @Nullable
  public View getView() {
    return mView;
  }

  @NonNull
  public static RecordPreviewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component; the overloads that take a component are deprecated.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RecordPreviewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RecordPreviewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RecordPreviewLayoutBinding>inflateInternal(inflater, R.layout.record_preview_layout, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static RecordPreviewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the root is returned unattached and the caller must
    // add it.
    return ViewDataBinding.<RecordPreviewLayoutBinding>inflateInternal(inflater, R.layout.record_preview_layout, null, false, component);
  }

  public static RecordPreviewLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RecordPreviewLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from record_preview_layout, and the result is cast to this type.
    return (RecordPreviewLayoutBinding)bind(component, view, R.layout.record_preview_layout);
  }
}
