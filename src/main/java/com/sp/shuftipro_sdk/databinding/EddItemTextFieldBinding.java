/*
 * Binds the edd_item_text_field layout. The layout holds a question's title, description, optional
 * attachment image, an editable answer field, an error text and a main layout. The abstract class
 * exposes these views as final fields and stores four bindable variables. A concrete subclass
 * implements the setters, fills the views, and copies the user's edits back into the question.
 * Instances come from the static inflate or bind methods; setting variables afterwards schedules a
 * refresh.
 */
package com.sp.shuftipro_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public abstract class EddItemTextFieldBinding extends ViewDataBinding {
  @NonNull
  public final ImageView eddQuestionAttachment;

  @NonNull
  public final TextView eddQuestionDescription;

  /**
   * eddQuestionFiled is the EditText where the user types the answer. The subclass keeps it in
   * step with question.answer in both directions.
   */
  @NonNull
  public final EditText eddQuestionFiled;

  @NonNull
  public final TextView eddQuestionTitle;

  /**
   * EddItemTextFieldBindingImpl never writes to errorText, so its content and visibility are left
   * to callers.
   */
  @NonNull
  public final TextView errorText;

  /**
   * mainLayout is the root of the layout and occupies slot 0 of the bindings array in the
   * subclass.
   */
  @NonNull
  public final LinearLayout mainLayout;

  /**
   * The subclass reads these variables during binding. The getters return them unchanged, null
   * until set.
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
   * _localFieldCount is the number of observable fields the subclass tracks.
   * EddItemTextFieldBindingImpl passes 0.
   */
  public EddItemTextFieldBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView eddQuestionAttachment, TextView eddQuestionDescription, EditText eddQuestionFiled,
      TextView eddQuestionTitle, TextView errorText, LinearLayout mainLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.eddQuestionAttachment = eddQuestionAttachment;
    this.eddQuestionDescription = eddQuestionDescription;
    this.eddQuestionFiled = eddQuestionFiled;
    this.eddQuestionTitle = eddQuestionTitle;
    this.errorText = errorText;
    this.mainLayout = mainLayout;
  }

  /**
   * The setters are abstract so that the subclass can mark the change and request a rebind.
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
  public static EddItemTextFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static EddItemTextFieldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EddItemTextFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.edd_item_text_field into root and attaches the view only when attachToRoot
    // is true.
    return ViewDataBinding.<EddItemTextFieldBinding>inflateInternal(inflater, R.layout.edd_item_text_field, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static EddItemTextFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached from any parent; the caller places the root view.
    return ViewDataBinding.<EddItemTextFieldBinding>inflateInternal(inflater, R.layout.edd_item_text_field, null, false, component);
  }

  public static EddItemTextFieldBinding bind(@NonNull View view) {
    // Binds to a view already inflated from this layout using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EddItemTextFieldBinding bind(@NonNull View view, @Nullable Object component) {
    return (EddItemTextFieldBinding)bind(component, view, R.layout.edd_item_text_field);
  }
}
