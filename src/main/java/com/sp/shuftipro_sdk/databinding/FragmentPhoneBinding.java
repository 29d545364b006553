/*
 * Gives typed access to the views of the fragment_phone layout and to nine bindable variables that
 * the layout's expressions can read. The constructor stores one final reference per view, and the
 * values of the bindable variables live in protected fields. The setters for those fields are
 * abstract, so a concrete subclass does the storing and refreshing, while the getters here only
 * read the fields back. Callers get an instance from the static inflate overloads, which build a
 * new view tree, or from bind, which wraps a view already inflated. Both routes go through
 * ViewDataBinding and the default binding component unless the caller passes a component.
 */
package com.sp.shuftipro_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.sp.shuftipro_sdk.R;
import com.sp.shuftipro_sdk.models.AppColors;

import com.sp.shuftipro_sdk.viewModels.MainViewModel;

/**
 * The class is abstract because none of the variable setters has a body here. A subclass must
 * implement them before a binding can exist.
 */
@SuppressWarnings("unchecked")
public abstract class FragmentPhoneBinding extends ViewDataBinding {
  @NonNull
  public final Button btnContinue;

  @NonNull
  public final Button btnRetake;

  @NonNull
  public final ConstraintLayout clPhoneContainer;

  @NonNull
  public final ConstraintLayout clSupportedChannels;

  @NonNull
  public final LinearLayout codeSelection;

  @NonNull
  public final TextView countryPhoneCode;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final EditText etPhoneNumber;

  @NonNull
  public final TextView flag;

  @NonNull
  public final FlexboxLayout flexLayout;

  @NonNull
  public final ImageView icLogo;

  @NonNull
  public final ImageView ivDrop;

  @NonNull
  public final ImageView ivEmailInstruction;

  @NonNull
  public final ImageView ivIcCancelWarning;

  @NonNull
  public final ImageView ivIcEmail;

  @NonNull
  public final ImageView ivOtp;

  @NonNull
  public final ImageView ivPhoneInstruction;

  @NonNull
  public final LinearLayout llCodeContainer;

  @NonNull
  public final LinearLayout llEmailInput;

  @NonNull
  public final LinearLayout llVerify;

  @NonNull
  public final FrameLayout llbothPhoneAndEmailForm;

  @NonNull
  public final ConstraintLayout mainContainer;

  @NonNull
  public final FrameLayout mainSmsItem;

  @NonNull
  public final ConstraintLayout mainSubContainer;

  @NonNull
  public final FrameLayout mainWhatsAppItem;

  @NonNull
  public final ImageView otpIvIcCancelWarning;

  @NonNull
  public final ConstraintLayout otpUsConsentTv;

  @NonNull
  public final TextView otpWarningTv;

  @NonNull
  public final Button processedBtn;

  @NonNull
  public final ProgressBar progressVerify;

  @NonNull
  public final LinearLayout resendContainer;

  /**
   * This field holds another binding class, not a plain view. Views inside that part of the screen
   * are reached through its own fields, not through this class.
   */
  @NonNull
  public final SupportedTypesItemsBinding smsItem;

  @NonNull
  public final TextView tvDidNotGetCode;

  @NonNull
  public final TextView tvDidNotGetCodeInstruction;

  @NonNull
  public final TextView tvHeading;

  @NonNull
  public final TextView tvOtpReceiveText;

  @NonNull
  public final TextView tvResend;

  @NonNull
  public final TextView tvSubheading;

  @NonNull
  public final TextView tvVerify;

  @NonNull
  public final TextView tvWrongOtp;

  @NonNull
  public final TextView tvclSupportedChannelsHeading;

  @NonNull
  public final ConstraintLayout usConsentTv;

  @NonNull
  public final TextView warningTv;

  /**
   * Like smsItem, this is a nested binding, so its inner views are reached through this object.
   */
  @NonNull
  public final SupportedTypesItemsWhatsappBinding whatsAppItem;

  /**
   * The bindable variables below are written only by the subclass's setter implementations. The
   * getters in this class return these fields directly.
   */
  @Bindable
  protected AppColors mAppColor;

  @Bindable
  protected Boolean mContinueLoading;

  /**
   * Nullable Boolean objects are used rather than primitives, so each flag reads as null until its
   * setter is first called.
   */
  @Bindable
  protected Boolean mIsEmail;

  @Bindable
  protected Boolean mIsPhoneForm;

  @Bindable
  protected Boolean mIsUSCountry;

  @Bindable
  protected Boolean mIsUSCountryOTP;

  @Bindable
  protected Boolean mIsWrongOtp;

  @Bindable
  protected MainViewModel mMainViewModel;

  @Bindable
  protected View mView;

  /**
   * Arguments are taken by position, and many share a type, such as TextView, ImageView and
   * ConstraintLayout. Swapping two of the same type would still compile but would attach the wrong
   * view to a field. Any change to the list must keep the subclass's call in the same order.
   */
  public FragmentPhoneBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnContinue, Button btnRetake, ConstraintLayout clPhoneContainer,
      ConstraintLayout clSupportedChannels, LinearLayout codeSelection, TextView countryPhoneCode,
      TextView errorText, EditText etEmail, EditText etPhoneNumber, TextView flag,
      FlexboxLayout flexLayout, ImageView icLogo, ImageView ivDrop, ImageView ivEmailInstruction,
      ImageView ivIcCancelWarning, ImageView ivIcEmail, ImageView ivOtp,
      ImageView ivPhoneInstruction, LinearLayout llCodeContainer, LinearLayout llEmailInput,
      LinearLayout llVerify, FrameLayout llbothPhoneAndEmailForm, ConstraintLayout mainContainer,
      FrameLayout mainSmsItem, ConstraintLayout mainSubContainer, FrameLayout mainWhatsAppItem,
      ImageView otpIvIcCancelWarning, ConstraintLayout otpUsConsentTv, TextView otpWarningTv,
      Button processedBtn, ProgressBar progressVerify, LinearLayout resendContainer,
      SupportedTypesItemsBinding smsItem, TextView tvDidNotGetCode,
      TextView tvDidNotGetCodeInstruction, TextView tvHeading, TextView tvOtpReceiveText,
      TextView tvResend, TextView tvSubheading, TextView tvVerify, TextView tvWrongOtp,
      TextView tvclSupportedChannelsHeading, ConstraintLayout usConsentTv, TextView warningTv,
      SupportedTypesItemsWhatsappBinding whatsAppItem) {
    // The parent receives the binding component, the root view and the count of local observable
    // fields it must track.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnContinue = btnContinue;
    this.btnRetake = btnRetake;
    this.clPhoneContainer = clPhoneContainer;
    this.clSupportedChannels = clSupportedChannels;
    this.codeSelection = codeSelection;
    this.countryPhoneCode = countryPhoneCode;
    this.errorText = errorText;
    this.etEmail = etEmail;
    this.etPhoneNumber = etPhoneNumber;
    this.flag = flag;
    this.flexLayout = flexLayout;
    this.icLogo = icLogo;
    this.ivDrop = ivDrop;
    this.ivEmailInstruction = ivEmailInstruction;
    this.ivIcCancelWarning = ivIcCancelWarning;
    this.ivIcEmail = ivIcEmail;
    this.ivOtp = ivOtp;
    this.ivPhoneInstruction = ivPhoneInstruction;
    this.llCodeContainer = llCodeContainer;
    this.llEmailInput = llEmailInput;
    this.llVerify = llVerify;
    this.llbothPhoneAndEmailForm = llbothPhoneAndEmailForm;
    this.mainContainer = mainContainer;
    this.mainSmsItem = mainSmsItem;
    this.mainSubContainer = mainSubContainer;
    this.mainWhatsAppItem = mainWhatsAppItem;
    this.otpIvIcCancelWarning = otpIvIcCancelWarning;
    this.otpUsConsentTv = otpUsConsentTv;
    this.otpWarningTv = otpWarningTv;
    this.processedBtn = processedBtn;
    this.progressVerify = progressVerify;
    this.resendContainer = resendContainer;
    this.smsItem = smsItem;
    this.tvDidNotGetCode = tvDidNotGetCode;
    this.tvDidNotGetCodeInstruction = tvDidNotGetCodeInstruction;
    this.tvHeading = tvHeading;
    this.tvOtpReceiveText = tvOtpReceiveText;
    this.tvResend = tvResend;
    this.tvSubheading = tvSubheading;
    this.tvVerify = tvVerify;
    this.tvWrongOtp = tvWrongOtp;
    this.tvclSupportedChannelsHeading = tvclSupportedChannelsHeading;
    this.usConsentTv = usConsentTv;
    this.warningTv = warningTv;
    this.whatsAppItem = whatsAppItem;
  }

  /**
   * There is no body here; the subclass stores the value and triggers the rebinding of dependent
   * views.
   */
  public abstract void setAppColor(@Nullable AppColors appColor);

  /**
   * This returns null until setAppColor has been called with a value.
   */
  @Nullable
  public AppColors getAppColor() {
    return mAppColor;
  }

  public abstract void setContinueLoading(@Nullable Boolean continueLoading);

  @Nullable
  public Boolean getContinueLoading() {
    return mContinueLoading;
  }

  public abstract void setIsEmail(@Nullable Boolean isEmail);

  @Nullable
  public Boolean getIsEmail() {
    return mIsEmail;
  }

  public abstract void setIsPhoneForm(@Nullable Boolean isPhoneForm);

  @Nullable
  public Boolean getIsPhoneForm() {
    return mIsPhoneForm;
  }

  public abstract void setIsUSCountry(@Nullable Boolean isUSCountry);

  @Nullable
  public Boolean getIsUSCountry() {
    return mIsUSCountry;
  }

  public abstract void setIsUSCountryOTP(@Nullable Boolean isUSCountryOTP);

  @Nullable
  public Boolean getIsUSCountryOTP() {
    return mIsUSCountryOTP;
  }

  public abstract void setIsWrongOtp(@Nullable Boolean isWrongOtp);

  @Nullable
  public Boolean getIsWrongOtp() {
    return mIsWrongOtp;
  }

  /**
   * The view model is set through the same abstract setter scheme as the flags, and layout
   * expressions can only use it after it is set.
   */
  public abstract void setMainViewModel(@Nullable MainViewModel mainViewModel);

  @Nullable
  public MainViewModel getMainViewModel() {
    return mMainViewModel;
  }

  /**
   * This mView is a bindable variable, distinct from the layout's root, which ViewDataBinding
   * exposes through getRoot().
   */
  public abstract void setView(@Nullable View view);

  /**
   * This returns the variable last passed to setView, or null, not the inflated root view.
   */
  @Nullable
  public View getView() {
    return mView;
  }

  /**
   * This is the form to use when inflating into a parent. It delegates to the deprecated
   * four-argument overload with DataBindingUtil's default component.
   */
  @NonNull
  public static FragmentPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This passes no parent, so the resulting root is not attached to any container.
   */
  @NonNull
  public static FragmentPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component argument lets a caller supply a binding component other than the default.
   * inflateInternal always inflates R.layout.fragment_phone, whatever the caller's root.
   */
  @NonNull
  @Deprecated
  public static FragmentPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPhoneBinding>inflateInternal(inflater, R.layout.fragment_phone, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false means the caller must add the returned root view to a
    // parent itself.
    return ViewDataBinding.<FragmentPhoneBinding>inflateInternal(inflater, R.layout.fragment_phone, null, false, component);
  }

  /**
   * This wraps a view that already exists rather than inflating a new one. The view is expected to
   * be the root of a fragment_phone layout.
   */
  public static FragmentPhoneBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPhoneBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind returns its own base type for the given layout id, so the result is
    // cast to this class.
    return (FragmentPhoneBinding)bind(component, view, R.layout.fragment_phone);
  }
}
