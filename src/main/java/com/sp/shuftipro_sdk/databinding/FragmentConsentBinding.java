/*
 * Declares the binding for the consent screen layout. It holds eleven view references, one of
 * which is the included footer's own SpFooterBinding rather than a view, plus five bindable
 * variables: isCancel, appColor, mainViewModel, dataModel and view. The getters are here and the
 * setters are left to FragmentConsentBindingImpl, where only the appColor, mainViewModel and
 * dataModel setters schedule a rebind; isCancel and view are only stored. The static inflate and
 * bind overloads call ViewDataBinding with R.layout.fragment_consent, using DataBindingUtil's
 * default component when none is given.
 */
package com.sp.shuftipro_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.sp.shuftipro_sdk.R;
import com.sp.shuftipro_sdk.models.AppColors;
import com.sp.shuftipro_sdk.models.shuftiproModel.verificationDataModel.VerificationData;

import com.sp.shuftipro_sdk.viewModels.MainViewModel;

public abstract class FragmentConsentBinding extends ViewDataBinding {
  @NonNull
  public final MaterialCheckBox checkBox;

  @NonNull
  public final ConstraintLayout consentMainCl;

  /**
   * This is a nested binding, not a view. The implementation forwards invalidation,
   * pending-binding checks and the lifecycle owner to it, and runs its pass after its own.
   */
  @NonNull
  public final SpFooterBinding idFooter;

  @NonNull
  public final ImageView ivDropCountry;

  @NonNull
  public final ImageView ivLangCcon;

  @NonNull
  public final ConstraintLayout languageSelection;

  @NonNull
  public final TextView tvArabicText;

  @NonNull
  public final TextView tvDisclaimerText;

  /**
   * Located by id. The implementation sets neither a colour nor text on it.
   */
  @NonNull
  public final TextView tvEncryptedKey;

  @NonNull
  public final TextView tvHeading;

  @NonNull
  public final TextView tvSelectedLanguage;

  /**
   * A boxed Boolean that may be null. No view reads it during binding.
   */
  @Bindable
  protected Boolean mIsCancel;

  @Bindable
  protected AppColors mAppColor;

  @Bindable
  protected MainViewModel mMainViewModel;

  @Bindable
  protected VerificationData mDataModel;

  /**
   * getView returns this stored variable, not the binding's root view, which comes from getRoot().
   */
  @Bindable
  protected View mView;

  /**
   * The subclass passes a local field count of 1, the slot used to observe the included footer.
   */
  public FragmentConsentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialCheckBox checkBox, ConstraintLayout consentMainCl, SpFooterBinding idFooter,
      ImageView ivDropCountry, ImageView ivLangCcon, ConstraintLayout languageSelection,
      TextView tvArabicText, TextView tvDisclaimerText, TextView tvEncryptedKey, TextView tvHeading,
      TextView tvSelectedLanguage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBox = checkBox;
    this.consentMainCl = consentMainCl;
    this.idFooter = idFooter;
    this.ivDropCountry = ivDropCountry;
    this.ivLangCcon = ivLangCcon;
    this.languageSelection = languageSelection;
    this.tvArabicText = tvArabicText;
    this.tvDisclaimerText = tvDisclaimerText;
    this.tvEncryptedKey = tvEncryptedKey;
    this.tvHeading = tvHeading;
    this.tvSelectedLanguage = tvSelectedLanguage;
  }

  /**
   * The implementation only stores the value. It sets no dirty flag, so no rebind follows.
   */
  public abstract void setIsCancel(@Nullable Boolean isCancel);

  @Nullable
  public Boolean getIsCancel() {
    return mIsCancel;
  }

  public abstract void setAppColor(@Nullable AppColors appColor);

  @Nullable
  public AppColors getAppColor() {
    return mAppColor;
  }

  /**
   * The implementation reads the phrases field of this model to fill the disclaimer text.
   */
  public abstract void setMainViewModel(@Nullable MainViewModel mainViewModel);

  @Nullable
  public MainViewModel getMainViewModel() {
    return mMainViewModel;
  }

  /**
   * The implementation reads the data's translations from this model to fill the heading text.
   */
  public abstract void setDataModel(@Nullable VerificationData dataModel);

  @Nullable
  public VerificationData getDataModel() {
    return mDataModel;
  }

  /**
   * Like setIsCancel, this is stored without triggering a rebind.
   */
  public abstract void setView(@Nullable View view);

  @Nullable
  public View getView() {
    return mView;
  }

  /**
   * With attachToRoot true the inflated view is added to root. With false, root only supplies
   * layout parameters.
   */
  @NonNull
  public static FragmentConsentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentConsentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentConsentBinding>inflateInternal(inflater, R.layout.fragment_consent, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so no parent layout parameters are applied.
   */
  @NonNull
  public static FragmentConsentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentConsentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentConsentBinding>inflateInternal(inflater, R.layout.fragment_consent, null, false, component);
  }

  /**
   * The view must be the root of the consent layout, because the result is cast to
   * FragmentConsentBinding.
   */
  public static FragmentConsentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentConsentBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentConsentBinding)bind(component, view, R.layout.fragment_consent);
  }
}
