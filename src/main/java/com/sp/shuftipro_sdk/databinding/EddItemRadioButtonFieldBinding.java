/*
 * Declares the views of the radio-button question layout, four bindable variables and static
 * inflate and bind entry points for R.layout.edd_item_radio_button_field. The setters are abstract
 * so that a subclass can record dirty bits and schedule rebinding. The getters here only return
 * the stored fields. The RadioGroup and the error text have no variable feeding them in the
 * bindings shown, so callers fill and show them directly.
 */
package com.sp.shuftipro_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleCoroutineScope;

import com.sp.shuftipro_sdk.R;
import com.sp.shuftipro_sdk.models.AppColors;
import com.sp.shuftipro_sdk.models.eddModel.Question;

public abstract class EddItemRadioButtonFieldBinding extends ViewDataBinding {
  @NonNull
  public final ImageView eddQuestionAttachment;
  @NonNull
  public final TextView eddQuestionDescription;
  @NonNull
  public final TextView eddQuestionTitle;
  @NonNull
  public final RadioGroup eddQuestionType;
  @NonNull
  public final TextView errorText;
  /**
   * The subclass maps this to slot 0, the root of the layout, so it is also the binding's root
   * view.
   */
  @NonNull
  public final LinearLayout mainLayout;
  @Bindable
  protected AppColors mAppColor;
  /**
   * The question whose title, description and attachment url the subclass renders.
   */
  @Bindable
  protected Question mQuestion;
  /**
   * The subclass stores this without a dirty bit, so changing it triggers no rebind.
   */
  @Bindable
  protected View mView;
  /**
   * Passed by the subclass to the image loader together with the attachment url.
   */
  @Bindable
  protected LifecycleCoroutineScope mScope;

  public EddItemRadioButtonFieldBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView eddQuestionAttachment, TextView eddQuestionDescription,
      TextView eddQuestionTitle, RadioGroup eddQuestionType, TextView errorText,
      LinearLayout mainLayout) {
    // _localFieldCount is the number of observable fields watched; the subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.eddQuestionAttachment = eddQuestionAttachment;
    this.eddQuestionDescription = eddQuestionDescription;
    this.eddQuestionTitle = eddQuestionTitle;
    this.eddQuestionType = eddQuestionType;
    this.errorText = errorText;
    this.mainLayout = mainLayout;
  }

  /**
   * Each setter here is implemented by the subclass, which stores the value and, except for
   * setView, requests a rebind.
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
  public static EddItemRadioButtonFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component held by DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static EddItemRadioButtonFieldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EddItemRadioButtonFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The four-argument form lets the caller choose the parent and whether the view is attached to
    // it at once.
    return ViewDataBinding.<EddItemRadioButtonFieldBinding>inflateInternal(inflater, R.layout.edd_item_radio_button_field, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static EddItemRadioButtonFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and attachToRoot false, so the caller must add the returned root view
    // itself.
    return ViewDataBinding.<EddItemRadioButtonFieldBinding>inflateInternal(inflater, R.layout.edd_item_radio_button_field, null, false, component);
  }

  public static EddItemRadioButtonFieldBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EddItemRadioButtonFieldBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that is already inflated; the cast assumes that view came from
    // edd_item_radio_button_field.
    return (EddItemRadioButtonFieldBinding)bind(component, view, R.layout.edd_item_radio_button_field);
  }
}
