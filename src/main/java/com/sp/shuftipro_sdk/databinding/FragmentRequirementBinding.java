/*
 * Gives typed access to the views of the fragment_requirement layout and to six layout variables:
 * colors, a Steps item, verification data, pending steps, a View and a toggle view model. Callers
 * get an instance from inflate or bind, and the constructor, reached through the base class,
 * stores each view reference once, so the public view fields stay fixed for the life of the
 * binding. Each variable has an abstract setter that a concrete subclass implements and a getter
 * that reads the protected field that setter writes. Set the variables after inflate or bind
 * returns, since every getter returns null until then.
 */
package com.sp.shuftipro_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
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
import com.sp.shuftipro_sdk.models.serviceOCRModel.Steps;
import com.sp.shuftipro_sdk.models.shuftiproModel.verificationDataModel.PendingSteps;
import com.sp.shuftipro_sdk.models.shuftiproModel.verificationDataModel.VerificationData;

import app.viewmodel.ExclusiveToggleViewModel;

/**
 * Abstract so that a concrete subclass can implement the setters and evaluate the layout's
 * expressions, while callers hold only this type.
 */
public abstract class FragmentRequirementBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout addressDropdownLayout;

  @NonNull
  public final ConstraintLayout addressLayout;

  @NonNull
  public final ConstraintLayout bgChecksLayout;

  @NonNull
  public final ConstraintLayout consentDropdownLayout;

  @NonNull
  public final ConstraintLayout consentLayout;

  @NonNull
  public final ConstraintLayout documentDropdownLayout;

  @NonNull
  public final ConstraintLayout documentLayout;

  @NonNull
  public final ConstraintLayout documentTwoDropdownLayout;

  @NonNull
  public final ConstraintLayout documentTwoLayout;

  @NonNull
  public final ConstraintLayout eddLayout;

  @NonNull
  public final ConstraintLayout emailLayout;

  @NonNull
  public final ConstraintLayout faceLayout;

  @NonNull
  public final TextView headingTxt;

  @NonNull
  public final ConstraintLayout mainContainer;

  @NonNull
  public final ScrollView mainScrollView;

  @NonNull
  public final ConstraintLayout phoneLayout;

  @NonNull
  public final Button processedBtn;

  /**
   * The binding only holds the RecyclerView references; the caller must attach a layout manager
   * and an adapter before any supported types appear in these lists.
   */
  @NonNull
  public final RecyclerView rvAddressSupportedTypes;

  @NonNull
  public final RecyclerView rvConsentSupportedTypes;

  @NonNull
  public final RecyclerView rvDocumentSupportedTypes;

  @NonNull
  public final RecyclerView rvDocumentTwoSupportedTypes;

  @NonNull
  public final ImageView spDropDownFour;

  @NonNull
  public final ImageView spDropDownOne;

  @NonNull
  public final ImageView spDropDownThree;

  @NonNull
  public final ImageView spDropDownTwo;

  @NonNull
  public final ImageView spIconEight;

  @NonNull
  public final ImageView spIconEleven;

  @NonNull
  public final ImageView spIconFour;

  @NonNull
  public final ImageView spIconNine;

  @NonNull
  public final ImageView spIconOne;

  @NonNull
  public final ImageView spIconSeven;

  @NonNull
  public final ImageView spIconSix;

  @NonNull
  public final ImageView spIconTen;

  @NonNull
  public final ImageView spIconThree;

  @NonNull
  public final ImageView spIconTwo;

  @NonNull
  public final TextView spNotHaveDocuments;

  @NonNull
  public final TextView spSubTextFour;

  @NonNull
  public final TextView spSubTextOne;

  @NonNull
  public final TextView spSubTextSeven;

  @NonNull
  public final TextView spSubTextSix;

  @NonNull
  public final TextView spSubTextThree;

  @NonNull
  public final TextView spSubTextTwo;

  @NonNull
  public final TextView spTextEight;

  @NonNull
  public final TextView spTextEleven;

  @NonNull
  public final TextView spTextFour;

  @NonNull
  public final TextView spTextNine;

  @NonNull
  public final TextView spTextOne;

  @NonNull
  public final TextView spTextSeven;

  @NonNull
  public final TextView spTextSix;

  @NonNull
  public final TextView spTextTen;

  @NonNull
  public final TextView spTextThree;

  @NonNull
  public final TextView spTextTwo;

  @NonNull
  public final TextView subHeadingTxt;

  @NonNull
  public final ConstraintLayout twoFactorLayout;

  @Bindable
  protected AppColors mAppColor;

  @Bindable
  protected Steps mBackGroundChecks;

  @Bindable
  protected VerificationData mDataModel;

  @Bindable
  protected PendingSteps mRequestObject;

  /**
   * Holds a View value that the layout's expressions can use; this is separate from the root view
   * returned by getRoot().
   */
  @Bindable
  protected View mView;

  @Bindable
  protected ExclusiveToggleViewModel mViewModel;

  /**
   * Takes the component, root view and local field count for the base class, then the views in
   * alphabetical order of their ids. Many parameters share a type, so a swapped argument would
   * still compile but would wire the wrong view to a field.
   */
  public FragmentRequirementBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout addressDropdownLayout, ConstraintLayout addressLayout,
      ConstraintLayout bgChecksLayout, ConstraintLayout consentDropdownLayout,
      ConstraintLayout consentLayout, ConstraintLayout documentDropdownLayout,
      ConstraintLayout documentLayout, ConstraintLayout documentTwoDropdownLayout,
      ConstraintLayout documentTwoLayout, ConstraintLayout eddLayout, ConstraintLayout emailLayout,
      ConstraintLayout faceLayout, TextView headingTxt, ConstraintLayout mainContainer,
      ScrollView mainScrollView, ConstraintLayout phoneLayout, Button processedBtn,
      RecyclerView rvAddressSupportedTypes, RecyclerView rvConsentSupportedTypes,
      RecyclerView rvDocumentSupportedTypes, RecyclerView rvDocumentTwoSupportedTypes,
      ImageView spDropDownFour, ImageView spDropDownOne, ImageView spDropDownThree,
      ImageView spDropDownTwo, ImageView spIconEight, ImageView spIconEleven, ImageView spIconFour,
      ImageView spIconNine, ImageView spIconOne, ImageView spIconSeven, ImageView spIconSix,
      ImageView spIconTen, ImageView spIconThree, ImageView spIconTwo, TextView spNotHaveDocuments,
      TextView spSubTextFour, TextView spSubTextOne, TextView spSubTextSeven, TextView spSubTextSix,
      TextView spSubTextThree, TextView spSubTextTwo, TextView spTextEight, TextView spTextEleven,
      TextView spTextFour, TextView spTextNine, TextView spTextOne, TextView spTextSeven,
      TextView spTextSix, TextView spTextTen, TextView spTextThree, TextView spTextTwo,
      TextView subHeadingTxt, ConstraintLayout twoFactorLayout) {
    // The base class must be initialised before any field is assigned; _localFieldCount tells it
    // how many observable fields the subclass will track.
    super(_bindingComponent, _root, _localFieldCount);
    this.addressDropdownLayout = addressDropdownLayout;
    this.addressLayout = addressLayout;
    this.bgChecksLayout = bgChecksLayout;
    this.consentDropdownLayout = consentDropdownLayout;
    this.consentLayout = consentLayout;
    this.documentDropdownLayout = documentDropdownLayout;
    this.documentLayout = documentLayout;
    this.documentTwoDropdownLayout = documentTwoDropdownLayout;
    this.documentTwoLayout = documentTwoLayout;
    this.eddLayout = eddLayout;
    this.emailLayout = emailLayout;
    this.faceLayout = faceLayout;
    this.headingTxt = headingTxt;
    this.mainContainer = mainContainer;
    this.mainScrollView = mainScrollView;
    this.phoneLayout = phoneLayout;
    this.processedBtn = processedBtn;
    this.rvAddressSupportedTypes = rvAddressSupportedTypes;
    this.rvConsentSupportedTypes = rvConsentSupportedTypes;
    this.rvDocumentSupportedTypes = rvDocumentSupportedTypes;
    this.rvDocumentTwoSupportedTypes = rvDocumentTwoSupportedTypes;
    this.spDropDownFour = spDropDownFour;
    this.spDropDownOne = spDropDownOne;
    this.spDropDownThree = spDropDownThree;
    this.spDropDownTwo = spDropDownTwo;
    this.spIconEight = spIconEight;
    this.spIconEleven = spIconEleven;
    this.spIconFour = spIconFour;
    this.spIconNine = spIconNine;
    this.spIconOne = spIconOne;
    this.spIconSeven = spIconSeven;
    this.spIconSix = spIconSix;
    this.spIconTen = spIconTen;
    this.spIconThree = spIconThree;
    this.spIconTwo = spIconTwo;
    this.spNotHaveDocuments = spNotHaveDocuments;
    this.spSubTextFour = spSubTextFour;
    this.spSubTextOne = spSubTextOne;
    this.spSubTextSeven = spSubTextSeven;
    this.spSubTextSix = spSubTextSix;
    this.spSubTextThree = spSubTextThree;
    this.spSubTextTwo = spSubTextTwo;
    this.spTextEight = spTextEight;
    this.spTextEleven = spTextEleven;
    this.spTextFour = spTextFour;
    this.spTextNine = spTextNine;
    this.spTextOne = spTextOne;
    this.spTextSeven = spTextSeven;
    this.spTextSix = spTextSix;
    this.spTextTen = spTextTen;
    this.spTextThree = spTextThree;
    this.spTextTwo = spTextTwo;
    this.subHeadingTxt = subHeadingTxt;
    this.twoFactorLayout = twoFactorLayout;
  }

  /**
   * Implemented by the subclass; getAppColor only reads mAppColor, so it returns whatever that
   * implementation stored.
   */
  public abstract void setAppColor(@Nullable AppColors appColor);

  /**
   * Returns null until setAppColor has stored a value.
   */
  @Nullable
  public AppColors getAppColor() {
    return mAppColor;
  }

  public abstract void setBackGroundChecks(@Nullable Steps backGroundChecks);

  @Nullable
  public Steps getBackGroundChecks() {
    return mBackGroundChecks;
  }

  /**
   * As with the other variables, getDataModel below reflects only what the subclass implementation
   * of this setter writes into mDataModel.
   */
  public abstract void setDataModel(@Nullable VerificationData dataModel);

  @Nullable
  public VerificationData getDataModel() {
    return mDataModel;
  }

  /**
   * Pending steps reach the layout only through this setter; reading them back with
   * getRequestObject gives null if it was never called.
   */
  public abstract void setRequestObject(@Nullable PendingSteps requestObject);

  @Nullable
  public PendingSteps getRequestObject() {
    return mRequestObject;
  }

  /**
   * The parameter is a plain View that becomes a layout variable; passing the root here does not
   * change which view the binding is attached to.
   */
  public abstract void setView(@Nullable View view);

  @Nullable
  public View getView() {
    return mView;
  }

  public abstract void setViewModel(@Nullable ExclusiveToggleViewModel viewModel);

  @Nullable
  public ExclusiveToggleViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Supplies the default component and then calls the two-argument overload, which inflates with
   * no parent and without attaching, so the root gets no layout params from a parent.
   */
  @NonNull
  public static FragmentRequirementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Use this overload when the parent is known, so the root gets layout params from that parent.
   * In Fragment.onCreateView pass attachToRoot as false, because the fragment manager attaches the
   * view itself.
   */
  @NonNull
  public static FragmentRequirementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRequirementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_requirement into root (or standalone when root is
    // null) and returns the binding for that layout, cast to this type.
    return ViewDataBinding.<FragmentRequirementBinding>inflateInternal(inflater, R.layout.fragment_requirement, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentRequirementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the overload above with a null parent and attachToRoot false; the component argument
    // is passed through unchanged.
    return ViewDataBinding.<FragmentRequirementBinding>inflateInternal(inflater, R.layout.fragment_requirement, null, false, component);
  }

  /**
   * Wraps a view that has already been inflated from fragment_requirement without inflating it
   * again; the view must be the root of that layout.
   */
  public static FragmentRequirementBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRequirementBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the base lookup returning the binding registered for
    // R.layout.fragment_requirement.
    return (FragmentRequirementBinding)bind(component, view, R.layout.fragment_requirement);
  }
}
