/*
 * Holds the views and bindable inputs for a dropdown question row: a title, a description, an
 * attachment image, an autocomplete answer field and an error text. It takes the same four inputs
 * as the checklist row (palette, Question, LifecycleCoroutineScope and View) but has no chip
 * group, container layout or dropdown icon. The setters are abstract and left to a subclass, while
 * the getters return the stored fields. All inflate and bind overloads resolve to
 * R.layout.edd_item_dropdown_field, using DataBindingUtil's default component when none is given.
 */
package com.sp.shuftipro_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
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

public abstract class EddItemDropdownFieldBinding extends ViewDataBinding {
  @NonNull
  public final ImageView eddQuestionAttachment;

  @NonNull
  public final TextView eddQuestionDescription;

  @NonNull
  public final AutoCompleteTextView eddQuestionFiled;

  @NonNull
  public final TextView eddQuestionTitle;

  @NonNull
  public final TextView errorText;

  /**
   * Protected fields written by the subclass setters and returned by the getters below.
   */
  @Bindable
  protected AppColors mAppColor;

  @Bindable
  protected Question mQuestion;

  @Bindable
  protected LifecycleCoroutineScope mScope;

  @Bindable
  protected View mView;

  /**
   * Stores the view references after the superclass has set up the root and the watched field
   * count.
   */
  public EddItemDropdownFieldBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView eddQuestionAttachment, TextView eddQuestionDescription,
      AutoCompleteTextView eddQuestionFiled, TextView eddQuestionTitle, TextView errorText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.eddQuestionAttachment = eddQuestionAttachment;
    this.eddQuestionDescription = eddQuestionDescription;
    this.eddQuestionFiled = eddQuestionFiled;
    this.eddQuestionTitle = eddQuestionTitle;
    this.errorText = errorText;
  }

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

  public abstract void setScope(@Nullable LifecycleCoroutineScope scope);

  @Nullable
  public LifecycleCoroutineScope getScope() {
    return mScope;
  }

  public abstract void setView(@Nullable View view);

  @Nullable
  public View getView() {
    return mView;
  }

  @NonNull
  public static EddItemDropdownFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent) {
    // Delegates with the default component; when attachToParent is true the new row is added to
    // root.
    return inflate(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static EddItemDropdownFieldBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root view is not attached anywhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EddItemDropdownFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent, @Nullable Object component) {
    // Passing an explicit component lets a caller supply its own DataBindingComponent instead of
    // the default.
    return ViewDataBinding.<EddItemDropdownFieldBinding>inflateInternal(inflater, R.layout.edd_item_dropdown_field, root, attachToParent, component);
  }

  @NonNull
  @Deprecated
  public static EddItemDropdownFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<EddItemDropdownFieldBinding>inflateInternal(inflater, R.layout.edd_item_dropdown_field, null, false, component);
  }

  public static EddItemDropdownFieldBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EddItemDropdownFieldBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from edd_item_dropdown_field.
    return (EddItemDropdownFieldBinding)bind(component, view, R.layout.edd_item_dropdown_field);
  }
}
