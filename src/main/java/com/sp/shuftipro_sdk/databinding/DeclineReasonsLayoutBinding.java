/*
 * Holds typed references to the views of the decline_reasons_layout layout and to the variables
 * its binding expressions read, and supplies the static factories that create an instance. Callers
 * get one either through an inflate overload, which inflates that layout, or through bind, which
 * wraps a view already inflated from it. Every overload without a component argument forwards to
 * its twin, passing DataBindingUtil's default component. The view fields are final and assigned
 * once in the constructor. The five @Bindable variables are changed through abstract setters that
 * a concrete subclass implements.
 */
package com.sp.shuftipro_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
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
import com.sp.shuftipro_sdk.models.DataClass;

import com.sp.shuftipro_sdk.viewModels.MainViewModel;

public abstract class DeclineReasonsLayoutBinding extends ViewDataBinding {
  /**
   * The view fields come in matching groups per section (address, aml, bgChecks, consent,
   * document, documentTwo, eidv, email, face, phone): a ConstraintLayout container, an rv
   * RecyclerView and a tv...DeclinedReasons TextView.
   */
  @NonNull
  public final ConstraintLayout addressLayout;

  @NonNull
  public final ConstraintLayout amlLayout;

  @NonNull
  public final ConstraintLayout bgChecksLayout;

  @NonNull
  public final ConstraintLayout consentLayout;

  /**
   * This is the only ScrollView field, and unlike the other *Layout fields it has no matching rv
   * or tv field.
   */
  @NonNull
  public final ScrollView deoRetryLayout;

  @NonNull
  public final ConstraintLayout documentLayout;

  @NonNull
  public final ConstraintLayout documentTwoLayout;

  @NonNull
  public final ConstraintLayout eidvLayout;

  @NonNull
  public final ConstraintLayout emailLayout;

  @NonNull
  public final ConstraintLayout faceLayout;

  /**
   * This is the only LinearLayout field, and no rv or tv field shares its name.
   */
  @NonNull
  public final LinearLayout llReasons;

  @NonNull
  public final ConstraintLayout phoneLayout;

  @NonNull
  public final RecyclerView rvAddress;

  @NonNull
  public final RecyclerView rvAml;

  @NonNull
  public final RecyclerView rvBgChecks;

  @NonNull
  public final RecyclerView rvConsent;

  @NonNull
  public final RecyclerView rvDocument;

  @NonNull
  public final RecyclerView rvDocumentTwo;

  @NonNull
  public final RecyclerView rvEidv;

  @NonNull
  public final RecyclerView rvEmail;

  @NonNull
  public final RecyclerView rvFace;

  @NonNull
  public final RecyclerView rvPhone;

  @NonNull
  public final TextView tvAddressDeclinedReasons;

  @NonNull
  public final TextView tvAmlDeclinedReasons;

  @NonNull
  public final TextView tvBgChecksDeclinedReasons;

  @NonNull
  public final TextView tvConsentDeclinedReasons;

  @NonNull
  public final TextView tvDocDeclinedReasons;

  @NonNull
  public final TextView tvDocTwoDeclinedReasons;

  @NonNull
  public final TextView tvEidvDeclinedReasons;

  @NonNull
  public final TextView tvEmailDeclinedReasons;

  @NonNull
  public final TextView tvFaceDeclinedReasons;

  @NonNull
  public final TextView tvPhoneDeclinedReasons;

  /**
   * The protected variables are read by the getters below and written through the abstract setters
   * at the end of the class.
   */
  @Bindable
  protected AppColors mAppColor;

  @Bindable
  protected DataClass mDataClass;

  @Bindable
  protected MainViewModel mMainViewModel;

  /**
   * This is a boxed Boolean, so null is a distinct state from false and must be handled before
   * unboxing.
   */
  @Bindable
  protected Boolean mSDKCUSTOMISATION53672;

  @Bindable
  protected View mView;

  public DeclineReasonsLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout addressLayout, ConstraintLayout amlLayout,
      ConstraintLayout bgChecksLayout, ConstraintLayout consentLayout, ScrollView deoRetryLayout,
      ConstraintLayout documentLayout, ConstraintLayout documentTwoLayout,
      ConstraintLayout eidvLayout, ConstraintLayout emailLayout, ConstraintLayout faceLayout,
      LinearLayout llReasons, ConstraintLayout phoneLayout, RecyclerView rvAddress,
      RecyclerView rvAml, RecyclerView rvBgChecks, RecyclerView rvConsent, RecyclerView rvDocument,
      RecyclerView rvDocumentTwo, RecyclerView rvEidv, RecyclerView rvEmail, RecyclerView rvFace,
      RecyclerView rvPhone, TextView tvAddressDeclinedReasons, TextView tvAmlDeclinedReasons,
      TextView tvBgChecksDeclinedReasons, TextView tvConsentDeclinedReasons,
      TextView tvDocDeclinedReasons, TextView tvDocTwoDeclinedReasons,
      TextView tvEidvDeclinedReasons, TextView tvEmailDeclinedReasons,
      TextView tvFaceDeclinedReasons, TextView tvPhoneDeclinedReasons) {
    // The super call must come first and hands the binding component, the root view and
    // _localFieldCount to ViewDataBinding.
    super(_bindingComponent, _root, _localFieldCount);
    this.addressLayout = addressLayout;
    this.amlLayout = amlLayout;
    this.bgChecksLayout = bgChecksLayout;
    this.consentLayout = consentLayout;
    this.deoRetryLayout = deoRetryLayout;
    this.documentLayout = documentLayout;
    this.documentTwoLayout = documentTwoLayout;
    this.eidvLayout = eidvLayout;
    this.emailLayout = emailLayout;
    this.faceLayout = faceLayout;
    this.llReasons = llReasons;
    this.phoneLayout = phoneLayout;
    this.rvAddress = rvAddress;
    this.rvAml = rvAml;
    this.rvBgChecks = rvBgChecks;
    this.rvConsent = rvConsent;
    this.rvDocument = rvDocument;
    this.rvDocumentTwo = rvDocumentTwo;
    this.rvEidv = rvEidv;
    this.rvEmail = rvEmail;
    this.rvFace = rvFace;
    this.rvPhone = rvPhone;
    this.tvAddressDeclinedReasons = tvAddressDeclinedReasons;
    this.tvAmlDeclinedReasons = tvAmlDeclinedReasons;
    this.tvBgChecksDeclinedReasons = tvBgChecksDeclinedReasons;
    this.tvConsentDeclinedReasons = tvConsentDeclinedReasons;
    this.tvDocDeclinedReasons = tvDocDeclinedReasons;
    this.tvDocTwoDeclinedReasons = tvDocTwoDeclinedReasons;
    this.tvEidvDeclinedReasons = tvEidvDeclinedReasons;
    this.tvEmailDeclinedReasons = tvEmailDeclinedReasons;
    this.tvFaceDeclinedReasons = tvFaceDeclinedReasons;
    this.tvPhoneDeclinedReasons = tvPhoneDeclinedReasons;
  }

  @NonNull
  public static DeclineReasonsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // This resolves to the (inflater, component) overload, so the result has no parent and is not
    // attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DeclineReasonsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps the caller's root and attachToRoot flag and only adds the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DeclineReasonsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated tree is added to root. With false, root is used only
    // for layout parameters, as with LayoutInflater.
    return ViewDataBinding.<DeclineReasonsLayoutBinding>inflateInternal(inflater, R.layout.decline_reasons_layout, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DeclineReasonsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false attachToRoot produce a detached tree whose layout parameters are not
    // resolved against any parent.
    return ViewDataBinding.<DeclineReasonsLayoutBinding>inflateInternal(inflater, R.layout.decline_reasons_layout, null, false, component);
  }

  public static DeclineReasonsLayoutBinding bind(@NonNull View view) {
    // Forwards with the default component. The view must come from decline_reasons_layout for the
    // cast in the next overload to hold.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DeclineReasonsLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Passing the layout id ties the lookup to this layout, and the result is cast to this
    // abstract type.
    return (DeclineReasonsLayoutBinding)bind(component, view, R.layout.decline_reasons_layout);
  }

  @Nullable
  public AppColors getAppColor() {
    return mAppColor;
  }

  @Nullable
  public DataClass getDataClass() {
    return mDataClass;
  }

  @Nullable
  public MainViewModel getMainViewModel() {
    return mMainViewModel;
  }

  @Nullable
  public Boolean getSDKCUSTOMISATION53672() {
    return mSDKCUSTOMISATION53672;
  }

  @Nullable
  public View getView() {
    // Returns the bound mView variable, which can differ from the binding's root view returned by
    // getRoot.
    return mView;
  }

  /**
   * Each setter is abstract, so assigning the protected field and any change notification depend
   * on the concrete subclass.
   */
  public abstract void setAppColor(@Nullable AppColors appColor);

  public abstract void setDataClass(@Nullable DataClass dataClass);

  public abstract void setMainViewModel(@Nullable MainViewModel mainViewModel);

  public abstract void setSDKCUSTOMISATION53672(@Nullable Boolean SDKCUSTOMISATION53672);

  public abstract void setView(@Nullable View view);
}
