/*
 * Declares the typed view holder for the proof-selection layout. It exposes the sixteen views of
 * R.layout.fragment_proof_selection as final fields, plus six bindable inputs: view model, view,
 * colour set, mode and the two online and offline switches. The static inflate and bind factories
 * hand the layout to ViewDataBinding, which builds the concrete subclass and passes the views into
 * the constructor. Setters are abstract so the subclass can record its own dirty state and
 * schedule a rebind. Getters only read the protected fields, which stay null until a setter stores
 * a value.
 */
package com.sp.shuftipro_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sp.shuftipro_sdk.R;
import com.sp.shuftipro_sdk.models.AppColors;
import com.sp.shuftipro_sdk.utilities.SingleStepRecyclerView;

import com.sp.shuftipro_sdk.viewModels.MainViewModel;

/**
 * Every public view field is final and assigned once in the constructor, so callers read views
 * directly from the binding after inflation.
 */
public abstract class FragmentProofSelectionBinding extends ViewDataBinding {
  @NonNull
  public final ImageView cameraDrop;

  @NonNull
  public final FrameLayout cameraImage;

  /**
   * Typed as the SDK's own recycler class, so the view placed at this slot in the layout must be
   * of that class for the subclass's cast to succeed.
   */
  @NonNull
  public final SingleStepRecyclerView cameraModeRecyclerView;

  @NonNull
  public final ConstraintLayout cameraSelection;

  @NonNull
  public final TextView cameraText;

  @NonNull
  public final LinearLayout llSubContainer;

  @NonNull
  public final ConstraintLayout mainContainer;

  @NonNull
  public final TextView mainHeading;

  @NonNull
  public final ImageView uploadDrop;

  @NonNull
  public final FrameLayout uploadImage;

  @NonNull
  public final ConstraintLayout uploadSelection;

  @NonNull
  public final TextView uploadText;

  @NonNull
  public final ImageView videoDrop;

  @NonNull
  public final FrameLayout videoImage;

  @NonNull
  public final ConstraintLayout videoSelection;

  @NonNull
  public final TextView videoText;

  @Bindable
  protected MainViewModel mMainViewModel;

  @Bindable
  protected View mView;

  @Bindable
  protected String mAllowOnLine;

  @Bindable
  protected AppColors mAppColor;

  @Bindable
  protected String mMode;

  @Bindable
  protected String mAllowOffLine;

  /**
   * Views arrive in the fixed order of these parameters, and the subclass picks each one out of
   * its mapped bindings array by index, so changing the order here must be matched there.
   */
  public FragmentProofSelectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView cameraDrop, FrameLayout cameraImage, SingleStepRecyclerView cameraModeRecyclerView,
      ConstraintLayout cameraSelection, TextView cameraText, LinearLayout llSubContainer,
      ConstraintLayout mainContainer, TextView mainHeading, ImageView uploadDrop,
      FrameLayout uploadImage, ConstraintLayout uploadSelection, TextView uploadText,
      ImageView videoDrop, FrameLayout videoImage, ConstraintLayout videoSelection,
      TextView videoText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cameraDrop = cameraDrop;
    this.cameraImage = cameraImage;
    this.cameraModeRecyclerView = cameraModeRecyclerView;
    this.cameraSelection = cameraSelection;
    this.cameraText = cameraText;
    this.llSubContainer = llSubContainer;
    this.mainContainer = mainContainer;
    this.mainHeading = mainHeading;
    this.uploadDrop = uploadDrop;
    this.uploadImage = uploadImage;
    this.uploadSelection = uploadSelection;
    this.uploadText = uploadText;
    this.videoDrop = videoDrop;
    this.videoImage = videoImage;
    this.videoSelection = videoSelection;
    this.videoText = videoText;
  }

  /**
   * Abstract so the implementation decides whether storing this value also marks the binding dirty
   * and requests a rebind.
   */
  public abstract void setMainViewModel(@Nullable MainViewModel mainViewModel);

  public MainViewModel getMainViewModel() {
    return mMainViewModel;
  }

  public abstract void setView(@Nullable View view);

  public View getView() {
    return mView;
  }

  public abstract void setAllowOnLine(@Nullable String allowOnLine);

  public String getAllowOnLine() {
    return mAllowOnLine;
  }

  public abstract void setAppColor(@Nullable AppColors appColor);

  public AppColors getAppColor() {
    return mAppColor;
  }

  public abstract void setMode(@Nullable String mode);

  public String getMode() {
    return mMode;
  }

  public abstract void setAllowOffLine(@Nullable String allowOffLine);

  public String getAllowOffLine() {
    return mAllowOffLine;
  }

  /**
   * Uses the default component registered with DataBindingUtil, and root and attachToRoot keep
   * their usual LayoutInflater meaning.
   */
  @NonNull
  public static FragmentProofSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentProofSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates fragment_proof_selection and returns the binding created for that
    // layout, typed by the explicit type argument.
    return ViewDataBinding.<FragmentProofSelectionBinding>inflateInternal(inflater, R.layout.fragment_proof_selection, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentProofSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentProofSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent container is passed, so the inflated root is returned unattached.
    return ViewDataBinding.<FragmentProofSelectionBinding>inflateInternal(inflater, R.layout.fragment_proof_selection, null, false, component);
  }

  public static FragmentProofSelectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentProofSelectionBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that was already inflated from fragment_proof_selection instead of inflating a
    // new one.
    return (FragmentProofSelectionBinding)bind(component, view, R.layout.fragment_proof_selection);
  }
}
