/*
 * Holds the views and bindable inputs for a checklist question row. The views are a title, a
 * description, an attachment image, an autocomplete field, a chip group, a dropdown icon and an
 * error text inside a constraint layout. Four inputs are bindable: the color palette, the Question
 * being shown, a LifecycleCoroutineScope and a View. The subclass implements their setters and
 * decides which ones trigger a rebind. The static inflate and bind overloads all end in
 * R.layout.edd_item_checklist_field, using DataBindingUtil's default component when none is
 * passed.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleCoroutineScope;

import com.google.android.material.chip.ChipGroup;
import com.sp.shuftipro_sdk.R;
import com.sp.shuftipro_sdk.models.AppColors;
import com.sp.shuftipro_sdk.models.eddModel.Question;

public abstract class EddItemChecklistFieldBinding extends ViewDataBinding {
  /**
   * Like errorText and ivDropdown, this view is only looked up, never written, by the subclass's
   * executeBindings.
   */
  @NonNull
  public final ChipGroup chipLayout;

  @NonNull
  public final ConstraintLayout clCheckList;

  @NonNull
  public final ImageView eddQuestionAttachment;

  @NonNull
  public final TextView eddQuestionDescription;

  /**
   * Gets its text color from bodySubTitleTextColor in the subclass.
   */
  @NonNull
  public final AutoCompleteTextView eddQuestionFiled;

  @NonNull
  public final TextView eddQuestionTitle;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final ImageView ivDropdown;

  @Bindable
  protected AppColors mAppColor;

  /**
   * Source of the title, description, required flag and image URL shown in the row.
   */
  @Bindable
  protected Question mQuestion;

  /**
   * Passed to the image loader together with the description image URL.
   */
  @Bindable
  protected LifecycleCoroutineScope mScope;

  /**
   * Stored by the subclass setter only; no binding step reads it.
   */
  @Bindable
  protected View mView;

  /**
   * _localFieldCount is the number of observable fields watched, and the subclass passes 0.
   */
  public EddItemChecklistFieldBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ChipGroup chipLayout, ConstraintLayout clCheckList,
      ImageView eddQuestionAttachment, TextView eddQuestionDescription,
      AutoCompleteTextView eddQuestionFiled, TextView eddQuestionTitle, TextView errorText,
      ImageView ivDropdown) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chipLayout = chipLayout;
    this.clCheckList = clCheckList;
    this.eddQuestionAttachment = eddQuestionAttachment;
    this.eddQuestionDescription = eddQuestionDescription;
    this.eddQuestionFiled = eddQuestionFiled;
    this.eddQuestionTitle = eddQuestionTitle;
    this.errorText = errorText;
    this.ivDropdown = ivDropdown;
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
  public static EddItemChecklistFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent) {
    // When attachToParent is true the inflated row is added to root; otherwise root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static EddItemChecklistFieldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EddItemChecklistFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent, @Nullable Object component) {
    // The variant taking an explicit component lets a caller supply its own DataBindingComponent
    // instead of the default.
    return ViewDataBinding.<EddItemChecklistFieldBinding>inflateInternal(inflater, R.layout.edd_item_checklist_field, root, attachToParent, component);
  }

  @NonNull
  @Deprecated
  public static EddItemChecklistFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<EddItemChecklistFieldBinding>inflateInternal(inflater, R.layout.edd_item_checklist_field, null, false, component);
  }

  public static EddItemChecklistFieldBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EddItemChecklistFieldBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from edd_item_checklist_field.
    return (EddItemChecklistFieldBinding)bind(component, view, R.layout.edd_item_checklist_field);
  }
}
