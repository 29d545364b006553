/*
 * Binds the edd_item_range layout. The layout holds a question's title, description, optional
 * attachment image, a Material slider with "from" and "to" labels, and an error text. The abstract
 * class exposes the inflated views as final fields and stores four bindable variables. A concrete
 * subclass implements the setters and copies those values into the views. Callers get an instance
 * from one of the static inflate or bind methods, then set the variables. The views are refreshed
 * on the subclass's next binding pass.
 */
package com.sp.shuftipro_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleCoroutineScope;

import com.google.android.material.slider.Slider;
import com.sp.shuftipro_sdk.R;
import com.sp.shuftipro_sdk.models.AppColors;
import com.sp.shuftipro_sdk.models.eddModel.Question;

public abstract class EddItemRangeBinding extends ViewDataBinding {
  /**
   * The views are looked up once, in the constructor, and are final. Each field refers to the same
   * view object for the whole life of the binding.
   */
  @NonNull
  public final Slider continuousSlider;

  @NonNull
  public final ImageView eddQuestionAttachment;

  @NonNull
  public final TextView eddQuestionDescription;

  @NonNull
  public final TextView eddQuestionTitle;

  /**
   * EddItemRangeBindingImpl has no expression that writes to errorText, so callers set its text
   * and visibility themselves.
   */
  @NonNull
  public final TextView errorText;

  @NonNull
  public final TextView rangeFrom;

  @NonNull
  public final TextView rangeTo;

  /**
   * executeBindings in the subclass reads these variables. Each getter returns the stored value
   * unchanged, which is null until the setter has run.
   */
  @Bindable
  protected AppColors mAppColor;

  @Bindable
  protected Question mQuestion;

  @Bindable
  protected View mView;

  @Bindable
  protected LifecycleCoroutineScope mScope;

  /**
   * _localFieldCount is the number of observable fields that the subclass watches for changes.
   * EddItemRangeBindingImpl passes 0.
   */
  public EddItemRangeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Slider continuousSlider, ImageView eddQuestionAttachment, TextView eddQuestionDescription,
      TextView eddQuestionTitle, TextView errorText, TextView rangeFrom, TextView rangeTo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.continuousSlider = continuousSlider;
    this.eddQuestionAttachment = eddQuestionAttachment;
    this.eddQuestionDescription = eddQuestionDescription;
    this.eddQuestionTitle = eddQuestionTitle;
    this.errorText = errorText;
    this.rangeFrom = rangeFrom;
    this.rangeTo = rangeTo;
  }

  /**
   * The setters are abstract so that the subclass can record which input changed and schedule a
   * rebind.
   */
  public abstract void setAppColor(@Nullable AppColors appColor);

  @Nullable
  public AppColors getAppColor() {
    return mAppColor;
  }

  public abstract void setQuestion(@Nullable Question question);

  @Nullable
  public Question getQuestion() {
    return mQuestion;
  }

  public abstract void setView(@Nullable View view);

  @Nullable
  public View getView() {
    return mView;
  }

  public abstract void setScope(@Nullable LifecycleCoroutineScope scope);

  @Nullable
  public LifecycleCoroutineScope getScope() {
    return mScope;
  }

  @NonNull
  public static EddItemRangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component and forwards to the four-argument inflate.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static EddItemRangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EddItemRangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.edd_item_range into root and returns its binding. The new view is attached
    // to root only when attachToRoot is true.
    return ViewDataBinding.<EddItemRangeBinding>inflateInternal(inflater, R.layout.edd_item_range, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static EddItemRangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attaching, so the caller must add the root view to a
    // hierarchy.
    return ViewDataBinding.<EddItemRangeBinding>inflateInternal(inflater, R.layout.edd_item_range, null, false, component);
  }

  public static EddItemRangeBinding bind(@NonNull View view) {
    // Wraps a view that was already inflated from this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EddItemRangeBinding bind(@NonNull View view, @Nullable Object component) {
    return (EddItemRangeBinding)bind(component, view, R.layout.edd_item_range);
  }
}
