/*
 * Binds the edd_item_upload_file layout to Java code. It holds final references to twelve of the
 * layout's views and four bindable values: app colors, a question, a coroutine scope and a view.
 * Every setter is abstract, so a subclass decides how a new value reaches the views, and each
 * getter returns whatever was last stored. Instances come from inflate, which builds the view tree
 * from the layout, or from bind, which wraps a view that already exists.
 */
package com.sp.shuftipro_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.recyclerview.widget.RecyclerView;

import com.sp.shuftipro_sdk.R;
import com.sp.shuftipro_sdk.models.AppColors;
import com.sp.shuftipro_sdk.models.eddModel.Question;

public abstract class EddItemUploadFileBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout dottedRectangleContainer;

  @NonNull
  public final ImageView eddQuestionAttachment;

  @NonNull
  public final TextView eddQuestionDescription;

  @NonNull
  public final TextView eddQuestionTitle;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final ConstraintLayout imageLayout;

  @NonNull
  public final RecyclerView selectedImageRecyclerview;

  @NonNull
  public final TextView tvImages;

  @NonNull
  public final TextView tvMaxSize;

  @NonNull
  public final TextView tvPdf;

  @NonNull
  public final ImageView uploadImage;

  @NonNull
  public final LinearLayout uploadtextContainer;

  /**
   * The bindable fields are written only through the subclass setters. Each one starts as null, so
   * its getter returns null until the matching setter has run.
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
   * The view arguments must arrive in exactly this order. Several share a type (TextView,
   * ImageView, ConstraintLayout), so a swapped pair still compiles but points a field at the wrong
   * view. _localFieldCount tells the base class how many observable fields it must track.
   */
  public EddItemUploadFileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout dottedRectangleContainer, ImageView eddQuestionAttachment,
      TextView eddQuestionDescription, TextView eddQuestionTitle, TextView errorText,
      ConstraintLayout imageLayout, RecyclerView selectedImageRecyclerview, TextView tvImages,
      TextView tvMaxSize, TextView tvPdf, ImageView uploadImage, LinearLayout uploadtextContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dottedRectangleContainer = dottedRectangleContainer;
    this.eddQuestionAttachment = eddQuestionAttachment;
    this.eddQuestionDescription = eddQuestionDescription;
    this.eddQuestionTitle = eddQuestionTitle;
    this.errorText = errorText;
    this.imageLayout = imageLayout;
    this.selectedImageRecyclerview = selectedImageRecyclerview;
    this.tvImages = tvImages;
    this.tvMaxSize = tvMaxSize;
    this.tvPdf = tvPdf;
    this.uploadImage = uploadImage;
    this.uploadtextContainer = uploadtextContainer;
  }

  /**
   * This class only keeps the field; whether a new value marks anything dirty or triggers a rebind
   * is left to the implementation.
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
  public static EddItemUploadFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the library's default binding component and defers to the four-argument form below.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static EddItemUploadFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EddItemUploadFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal builds the tree from R.layout.edd_item_upload_file and returns its binding.
    // With attachToRoot false, root only supplies layout parameters and the views are not added to
    // it.
    return ViewDataBinding.<EddItemUploadFileBinding>inflateInternal(inflater, R.layout.edd_item_upload_file, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static EddItemUploadFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and attachToRoot false, so the views get no parent layout parameters and
    // stay detached until the caller adds them somewhere.
    return ViewDataBinding.<EddItemUploadFileBinding>inflateInternal(inflater, R.layout.edd_item_upload_file, null, false, component);
  }

  public static EddItemUploadFileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EddItemUploadFileBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast only holds for a view inflated from edd_item_upload_file, which is why that layout
    // id is passed to the base bind.
    return (EddItemUploadFileBinding)bind(component, view, R.layout.edd_item_upload_file);
  }
}
