/*
 * Binds a phone-or-email code verification screen. It holds typed references to the layout's views
 * and accepts nine variables: form mode, loading state, wrong-code state, two US-country flags,
 * email mode, a color set, a view model and a view. It turns these into colors, phrase texts and
 * visibilities. Each setter stores its value, sets one bit in mDirtyFlags and requests a rebind.
 * executeBindings later snapshots and clears those bits and re-applies only the groups of views
 * whose inputs changed, with bit 0x800 forcing every group. The two included bindings, smsItem and
 * whatsAppItem, follow this binding's lifecycle owner, invalidation and pending state, and are
 * executed at the end of every pass. mDirtyFlags is the state shared between the setters and the
 * binding pass, and every later read and write of it is synchronized on this object.
 */
package com.sp.shuftipro_sdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sp.shuftipro_sdk.R;
import com.sp.shuftipro_sdk.adapters.BindingAdapter;

/**
 * The view fields and the m-prefixed variable fields used below are inherited from
 * FragmentPhoneBinding. This class only locates the views, tracks what changed and writes values
 * into the views.
 */
public class FragmentPhoneBindingImpl extends FragmentPhoneBinding {

    /**
     * The include table records which binding slots host an included layout. The 46 used here must
     * equal the slot count passed to mapBindings, so slots run from 0 to 45.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(46);
        // Slot 35 hosts the WhatsApp item layout, whose binding is stored in slot 37. Slot 36
        // hosts the plain item layout, stored in slot 38. The constructor casts slots 35 and 36 to
        // FrameLayout and slots 37 and 38 to the two included binding types, so these indices must
        // stay in step with those casts.
        sIncludes.setIncludes(35, 
            new String[] {"supported_types_items_whatsapp"},
            new int[] {37},
            new int[] {R.layout.supported_types_items_whatsapp});
        sIncludes.setIncludes(36, 
            new String[] {"supported_types_items"},
            new int[] {38},
            new int[] {R.layout.supported_types_items});
        // The id table sends views that are found by resource id, rather than by binding tag, to
        // slots 39 to 45. These slots are cast in the constructor like any other slot.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.llbothPhoneAndEmailForm, 39);
        sViewsWithIds.put(R.id.code_selection, 40);
        sViewsWithIds.put(R.id.flag, 41);
        sViewsWithIds.put(R.id.iv_ic_cancel_warning, 42);
        sViewsWithIds.put(R.id.flexLayout, 43);
        sViewsWithIds.put(R.id.resendContainer, 44);
        sViewsWithIds.put(R.id.otp_iv_ic_cancel_warning, 45);
    }
    /**
     * Slot 8 is a plain View with no inherited field, so this class keeps its own reference. Its
     * only binding is a background painted with the stroke color.
     */
    @NonNull
    private final android.view.View mboundView8;

    /**
     * mapBindings walks the view tree under root once and fills a 46-slot array from the binding
     * tags, the include table and the id table. The private constructor then reads every view from
     * that array by index.
     */
    public FragmentPhoneBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 46, sIncludes, sViewsWithIds));
    }
    private FragmentPhoneBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of locally observed fields. It matches localFieldId 0 (smsItem) and
        // 1 (whatsAppItem) in onFieldChange. Each remaining argument is one slot of the mapped
        // array, cast to the view type the superclass expects.
        super(bindingComponent, root, 2
            , (android.widget.Button) bindings[31]
            , (android.widget.Button) bindings[32]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[33]
            , (android.widget.LinearLayout) bindings[40]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[15]
            , (android.widget.EditText) bindings[13]
            , (android.widget.EditText) bindings[9]
            , (android.widget.TextView) bindings[41]
            , (com.google.android.flexbox.FlexboxLayout) bindings[43]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[42]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.FrameLayout) bindings[39]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[36]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[35]
            , (android.widget.ImageView) bindings[45]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (android.widget.Button) bindings[18]
            , (android.widget.ProgressBar) bindings[30]
            , (android.widget.LinearLayout) bindings[44]
            , (com.sp.shuftipro_sdk.databinding.SupportedTypesItemsBinding) bindings[38]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[34]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (com.sp.shuftipro_sdk.databinding.SupportedTypesItemsWhatsappBinding) bindings[37]
            );
        // Each view located by its binding tag has that tag cleared, so the view's tag is free for
        // other use once binding is set up.
        this.btnContinue.setTag(null);
        this.btnRetake.setTag(null);
        this.clPhoneContainer.setTag(null);
        this.clSupportedChannels.setTag(null);
        this.countryPhoneCode.setTag(null);
        this.errorText.setTag(null);
        this.etEmail.setTag(null);
        this.etPhoneNumber.setTag(null);
        this.icLogo.setTag(null);
        this.ivDrop.setTag(null);
        this.ivEmailInstruction.setTag(null);
        this.ivIcEmail.setTag(null);
        this.ivOtp.setTag(null);
        this.ivPhoneInstruction.setTag(null);
        this.llCodeContainer.setTag(null);
        this.llEmailInput.setTag(null);
        this.llVerify.setTag(null);
        this.mainContainer.setTag(null);
        this.mainSmsItem.setTag(null);
        this.mainSubContainer.setTag(null);
        this.mainWhatsAppItem.setTag(null);
        // Slot 8 has no superclass field, so it is cast and stored here before its tag is cleared
        // like the others.
        this.mboundView8 = (android.view.View) bindings[8];
        this.mboundView8.setTag(null);
        this.otpUsConsentTv.setTag(null);
        this.otpWarningTv.setTag(null);
        this.processedBtn.setTag(null);
        this.progressVerify.setTag(null);
        // Registers the included binding as contained by this one, so its rebinds are driven
        // through this binding.
        setContainedBinding(this.smsItem);
        this.tvDidNotGetCode.setTag(null);
        this.tvDidNotGetCodeInstruction.setTag(null);
        this.tvHeading.setTag(null);
        this.tvOtpReceiveText.setTag(null);
        this.tvResend.setTag(null);
        this.tvSubheading.setTag(null);
        this.tvVerify.setTag(null);
        this.tvWrongOtp.setTag(null);
        this.tvclSupportedChannelsHeading.setTag(null);
        this.usConsentTv.setTag(null);
        this.warningTv.setTag(null);
        setContainedBinding(this.whatsAppItem);
        // Attaches this binding to the root view so the binding can be looked up from that view
        // later.
        setRootTag(root);
        // Replaces the all-ones initial value of mDirtyFlags with 0x800 and schedules the first
        // full binding pass.
        invalidateAll();
    }

    /**
     * Assigns 0x800 rather than ORing it. Every mask that executeBindings builds from setter bits
     * includes 0x800, so the next pass recomputes every group and any bits that were pending are
     * covered.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x800L;
        }
        whatsAppItem.invalidateAll();
        smsItem.invalidateAll();
        requestRebind();
    }

    /**
     * Returns true if this binding's own bits are non-zero or if either included binding reports
     * pending work. Only the own bits are read under the lock.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (whatsAppItem.hasPendingBindings()) {
            return true;
        }
        if (smsItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Routes a variable id to its typed setter. Every id except 79 is the same id that its setter
     * later passes to notifyPropertyChanged. An object of the wrong type fails at the cast with
     * ClassCastException. A null value passes the cast and is stored as is. Any unknown id returns
     * false without changing anything.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (53 == variableId) {
            setIsPhoneForm((java.lang.Boolean) variable);
        }
        else if (11 == variableId) {
            setContinueLoading((java.lang.Boolean) variable);
        }
        else if (79 == variableId) {
            setView((android.view.View) variable);
        }
        else if (6 == variableId) {
            setAppColor((com.sp.shuftipro_sdk.models.AppColors) variable);
        }
        else if (62 == variableId) {
            setIsWrongOtp((java.lang.Boolean) variable);
        }
        else if (58 == variableId) {
            setIsUSCountry((java.lang.Boolean) variable);
        }
        else if (66 == variableId) {
            setMainViewModel((com.sp.shuftipro_sdk.viewModels.MainViewModel) variable);
        }
        else if (39 == variableId) {
            setIsEmail((java.lang.Boolean) variable);
        }
        else if (59 == variableId) {
            setIsUSCountryOTP((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Each setter follows the same steps: store the value, OR its own bit under the lock, notify,
     * then request a rebind. The bits are 0x4 form mode, 0x8 loading, 0x20 colors, 0x40 wrong
     * code, 0x80 US country, 0x100 view model, 0x200 email and 0x400 US country for the code step.
     * Bits 0x1 and 0x2 come from the included bindings.
     */
    @Override
    public void setIsPhoneForm(@Nullable java.lang.Boolean IsPhoneForm) {
        this.mIsPhoneForm = IsPhoneForm;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(53);
        super.requestRebind();
    }
    @Override
    public void setContinueLoading(@Nullable java.lang.Boolean ContinueLoading) {
        this.mContinueLoading = ContinueLoading;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    /**
     * Stores the view only: it sets no dirty bit, sends no notification and requests no rebind, so
     * calling it alone starts no binding pass.
     */
    @Override
    public void setView(@Nullable android.view.View View) {
        this.mView = View;
    }
    @Override
    public void setAppColor(@Nullable com.sp.shuftipro_sdk.models.AppColors AppColor) {
        this.mAppColor = AppColor;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setIsWrongOtp(@Nullable java.lang.Boolean IsWrongOtp) {
        this.mIsWrongOtp = IsWrongOtp;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(62);
        super.requestRebind();
    }
    @Override
    public void setIsUSCountry(@Nullable java.lang.Boolean IsUSCountry) {
        this.mIsUSCountry = IsUSCountry;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
    }
    @Override
    public void setMainViewModel(@Nullable com.sp.shuftipro_sdk.viewModels.MainViewModel MainViewModel) {
        this.mMainViewModel = MainViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(66);
        super.requestRebind();
    }
    @Override
    public void setIsEmail(@Nullable java.lang.Boolean IsEmail) {
        this.mIsEmail = IsEmail;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }
    @Override
    public void setIsUSCountryOTP(@Nullable java.lang.Boolean IsUSCountryOTP) {
        this.mIsUSCountryOTP = IsUSCountryOTP;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }

    /**
     * Passes the same owner to both included bindings, so all three bindings observe with one
     * lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        whatsAppItem.setLifecycleOwner(lifecycleOwner);
        smsItem.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * The base class calls this when an observed local field changes. A true result tells it to
     * schedule a rebind. Any localFieldId other than 0 or 1 is ignored.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSmsItem((com.sp.shuftipro_sdk.databinding.SupportedTypesItemsBinding) object, fieldId);
            case 1 :
                return onChangeWhatsAppItem((com.sp.shuftipro_sdk.databinding.SupportedTypesItemsWhatsappBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 sets bit 0x1. Other ids return false and cause no rebind. executeBindings
     * has no test for 0x1 or 0x2, because the included bindings are refreshed by executeBindingsOn
     * on every pass.
     */
    private boolean onChangeSmsItem(com.sp.shuftipro_sdk.databinding.SupportedTypesItemsBinding SmsItem, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeWhatsAppItem(com.sp.shuftipro_sdk.databinding.SupportedTypesItemsWhatsappBinding WhatsAppItem, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs in two phases. The first phase computes values only for groups whose mask matches the
     * snapshot. The second phase writes each group to its views under the same mask. The local
     * dirtyFlags also collects high bits that record which branch each condition took. Of these,
     * only 0x800000 (US country true) and 0x2000000 (US country for the code step true) are tested
     * again, through mask 0x2800000.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Taking the snapshot and clearing the field under the lock means a setter that runs
        // during this pass sets a bit that survives for the next pass. The m-fields themselves are
        // read after the lock without synchronization.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean isPhoneForm = mIsPhoneForm;
        java.lang.Boolean continueLoading = mContinueLoading;
        com.sp.shuftipro_sdk.models.AppColors appColor = mAppColor;
        java.lang.Boolean isWrongOtp = mIsWrongOtp;
        java.lang.Boolean isUSCountry = mIsUSCountry;
        com.sp.shuftipro_sdk.viewModels.MainViewModel mainViewModel = mMainViewModel;
        java.lang.Boolean isEmail = mIsEmail;
        java.lang.Boolean isUSCountryOTP = mIsUSCountryOTP;

        // Each local is applied only under the same mask that computed it, so its default reaches
        // a view in one case only. When appColor is null, the color group still applies 0 for
        // every color and null for the icon color.
        int isPhoneFormViewVISIBLEViewGONE = 0;
        int isPhoneFormViewGONEViewVISIBLE = 0;
        int isContinueLoadingViewVISIBLEViewGONE = 0;
        int appColorStrokeColor = 0;
        int appColorSecondaryBtnBorderColor = 0;
        int appColorSecondaryBtnBackGroundColor = 0;
        int appColorPrimaryBtnBackGroundColor = 0;
        int appColorLightBrownColor = 0;
        int appColorPrimaryBtnTextColor = 0;
        int appColorPrimaryBtnBorderColor = 0;
        int appColorSecondaryBtnTextColor = 0;
        int appColorBackGroundColor = 0;
        int appColorBodySubTitleTextColor = 0;
        java.lang.Integer appColorIconColor = null;
        int appColorThemeColor = 0;
        int appColorBodyTitleTextColor = 0;
        int isWrongOtpViewVISIBLEViewGONE = 0;
        boolean isUSCountry1 = false;
        java.util.List mainViewModelPhrases = null;
        java.lang.String isEmailHeadingPhrase = null;
        java.lang.String isEmailRetakePhrase = null;
        java.lang.String isEmailErrorPhrase = null;
        java.lang.String isEmailSubheadingPhrase = null;
        boolean isEmail1 = false;
        int isEmailViewGONEViewVISIBLE = 0;
        int isEmailViewVISIBLEViewGONE = 0;
        boolean isUSCountryOTP1 = false;
        boolean isNotEmail = false;
        int usConsentViewVISIBLEViewGONE = 0;
        int otpUsConsentViewVISIBLEViewGONE = 0;

        // The form group runs for bit 0x4 or a full pass. safeUnbox turns null into false, so a
        // null form flag shows clPhoneContainer and hides mainSubContainer.
        if ((dirtyFlags & 0x804L) != 0) {
                // read isPhoneForm
                isPhoneFormViewVISIBLEViewGONE = 0;
                boolean isPhoneForm1 = androidx.databinding.ViewDataBinding.safeUnbox(isPhoneForm);
            // These ORs change only the local copy, because the field was already cleared. For
            // example, true adds 0x8000020000, and no later test reads those bits.
            if((dirtyFlags & 0x804L) != 0) {
                if(isPhoneForm1) {
                        dirtyFlags |= 0x8000020000L;
                }
                else {
                        dirtyFlags |= 0x4000010000L;
                }
            }


                // read isPhoneForm ? View.VISIBLE : View.GONE
                isPhoneFormViewVISIBLEViewGONE = ((isPhoneForm1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read isPhoneForm ? View.GONE : View.VISIBLE
                isPhoneFormViewGONEViewVISIBLE = ((isPhoneForm1) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // The loading group runs when loading or a full pass is dirty. A null or false value hides
        // progressVerify.
        if ((dirtyFlags & 0x808L) != 0) {
                // read continueLoading
                boolean isContinueLoading = androidx.databinding.ViewDataBinding.safeUnbox(continueLoading);
            if((dirtyFlags & 0x808L) != 0) {
                if(isContinueLoading) {
                        dirtyFlags |= 0x200000L;
                }
                else {
                        dirtyFlags |= 0x100000L;
                }
            }


                // read continueLoading ? View.VISIBLE : View.GONE
                isContinueLoadingViewVISIBLEViewGONE = ((isContinueLoading) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x820L) != 0) {



                // When appColor is null, none of the getters run and every color stays 0. The
                // 0x820 group below still passes those zeros and a null icon color to the
                // adapters.
                if (appColor != null) {
                    // read appColor.getStrokeColor()
                    appColorStrokeColor = appColor.getStrokeColor();
                    // read appColor.getLightBrownColor()
                    appColorLightBrownColor = appColor.getLightBrownColor();
                    // read appColor.getPrimaryBtnTextColor()
                    appColorPrimaryBtnTextColor = appColor.getPrimaryBtnTextColor();
                    // read appColor.getBodyTitleTextColor()
                    appColorBodyTitleTextColor = appColor.getBodyTitleTextColor();
                    // read appColor.getBodySubTitleTextColor()
                    appColorBodySubTitleTextColor = appColor.getBodySubTitleTextColor();
                    // read appColor.getPrimaryBtnBorderColor()
                    appColorPrimaryBtnBorderColor = appColor.getPrimaryBtnBorderColor();
                    // read appColor.getSecondaryBtnTextColor()
                    appColorSecondaryBtnTextColor = appColor.getSecondaryBtnTextColor();
                    // read appColor.getBackGroundColor()
                    appColorBackGroundColor = appColor.getBackGroundColor();
                    // read appColor.getSecondaryBtnBorderColor()
                    appColorSecondaryBtnBorderColor = appColor.getSecondaryBtnBorderColor();
                    // read appColor.getSecondaryBtnBackGroundColor()
                    appColorSecondaryBtnBackGroundColor = appColor.getSecondaryBtnBackGroundColor();
                    // read appColor.getPrimaryBtnBackGroundColor()
                    appColorPrimaryBtnBackGroundColor = appColor.getPrimaryBtnBackGroundColor();
                    // read appColor.getIconColor()
                    appColorIconColor = appColor.getIconColor();
                    // read appColor.getThemeColor()
                    appColorThemeColor = appColor.getThemeColor();
                }
        }
        // The wrong-code group runs when wrong code or a full pass is dirty. A null value is
        // treated as false, which hides tvWrongOtp.
        if ((dirtyFlags & 0x840L) != 0) {
                // read isWrongOtp
                boolean isWrongOtp1 = androidx.databinding.ViewDataBinding.safeUnbox(isWrongOtp);
            if((dirtyFlags & 0x840L) != 0) {
                if(isWrongOtp1) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }


                // read isWrongOtp ? View.VISIBLE : View.GONE
                isWrongOtpViewVISIBLEViewGONE = ((isWrongOtp1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // The mask 0xa80 includes the email bit because the US consent visibility depends on both
        // flags. A true value sets local bit 0x800000, which lets the !isEmail read below run.
        if ((dirtyFlags & 0xa80L) != 0) {
                // read isUSCountry
                isUSCountry1 = androidx.databinding.ViewDataBinding.safeUnbox(isUSCountry);
            if((dirtyFlags & 0xa80L) != 0) {
                if(isUSCountry1) {
                        dirtyFlags |= 0x800000L;
                }
                else {
                        dirtyFlags |= 0x400000L;
                }
            }
        }
        // The phrase group runs when the view model, email or a full pass is dirty. With a null
        // view model, phrases stays null and is still passed to every setPhraseText call. isEmail
        // is read even on a view-model-only change, because the four email-dependent phrase keys
        // depend on it.
        if ((dirtyFlags & 0xb00L) != 0) {

                if (mainViewModel != null) {
                    // read mainViewModel.phrases
                    mainViewModelPhrases = mainViewModel.phrases;
                }
                // read isEmail
                isEmail1 = androidx.databinding.ViewDataBinding.safeUnbox(isEmail);
            // The branch bits are recorded in the local copy only; no later test reads these
            // particular bits.
            if((dirtyFlags & 0xb00L) != 0) {
                if(isEmail1) {
                        dirtyFlags |= 0x2800088000L;
                }
                else {
                        dirtyFlags |= 0x1400044000L;
                }
            }
            // The narrower mask 0xa00 leaves out the view-model bit, so these bits and the
            // visibilities below follow only email or a full pass.
            if((dirtyFlags & 0xa00L) != 0) {
                if(isEmail1) {
                        dirtyFlags |= 0x88000000L;
                }
                else {
                        dirtyFlags |= 0x44000000L;
                }
            }

                // phrase keys differ between the email and the phone form
                isEmailHeadingPhrase = ((isEmail1) ? ("3590") : ("7623"));
                // Each ternary picks one of two fixed keys. The key is then looked up in
                // mainViewModelPhrases by setPhraseText for btnRetake, errorText, tvHeading and
                // tvSubheading.
                isEmailRetakePhrase = ((isEmail1) ? ("3895") : ("2519"));
                isEmailErrorPhrase = ((isEmail1) ? ("3069") : ("119"));
                isEmailSubheadingPhrase = ((isEmail1) ? ("3893") : ("3873"));
            // Computed only when email or a full pass is dirty, so a view-model-only change leaves
            // both input containers as they were.
            if((dirtyFlags & 0xa00L) != 0) {
                // read isEmail ? View.GONE : View.VISIBLE
                isEmailViewGONEViewVISIBLE = ((isEmail1) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read isEmail ? View.VISIBLE : View.GONE
                isEmailViewVISIBLEViewGONE = ((isEmail1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // The code-step group runs when email, the code-step US flag or a full pass is dirty. A
        // true value sets local bit 0x2000000, which also enables the !isEmail read below.
        if ((dirtyFlags & 0xe00L) != 0) {
                // read isUSCountryOTP
                isUSCountryOTP1 = androidx.databinding.ViewDataBinding.safeUnbox(isUSCountryOTP);
            if((dirtyFlags & 0xe00L) != 0) {
                if(isUSCountryOTP1) {
                        dirtyFlags |= 0x2000000L;
                }
                else {
                        dirtyFlags |= 0x1000000L;
                }
            }
        }
        // !isEmail is only needed when one of the US flags is set
        if ((dirtyFlags & 0x2800000L) != 0) {
                // read isEmail
                isEmail1 = androidx.databinding.ViewDataBinding.safeUnbox(isEmail);
            // isEmail is reread here so isNotEmail is correct even when the 0xb00 block did not
            // run. For example, if only 0x80 is dirty with the US flag true and isEmail false,
            // then 0x800000 is set, isEmail1 is false and isNotEmail becomes true. If neither US
            // flag is true, isNotEmail keeps its default of false.
            if((dirtyFlags & 0xb00L) != 0) {
                if(isEmail1) {
                        dirtyFlags |= 0x2800088000L;
                }
                else {
                        dirtyFlags |= 0x1400044000L;
                }
            }
            if((dirtyFlags & 0xa00L) != 0) {
                if(isEmail1) {
                        dirtyFlags |= 0x88000000L;
                }
                else {
                        dirtyFlags |= 0x44000000L;
                }
            }

                // read !isEmail
                isNotEmail = !isEmail1;
        }
        // Example: the US flag true and isEmail false give VISIBLE. The US flag false, or isEmail
        // true, gives GONE. This block must run before the next one, which overwrites isNotEmail.
        if ((dirtyFlags & 0xa80L) != 0) {
                // read isUSCountry ? !isEmail : false
                boolean isUSCountryAndNotEmail = ((isUSCountry1) ? (isNotEmail) : (false));
            if((dirtyFlags & 0xa80L) != 0) {
                if(isUSCountryAndNotEmail) {
                        dirtyFlags |= 0x20000000L;
                }
                else {
                        dirtyFlags |= 0x10000000L;
                }
            }


                // read (isUSCountry ? !isEmail : false) ? View.VISIBLE : View.GONE
                usConsentViewVISIBLEViewGONE = ((isUSCountryAndNotEmail) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // isNotEmail is reused as the result of isUSCountryOTP ? !isEmail : false.
        if ((dirtyFlags & 0xe00L) != 0) {
                // read isUSCountryOTP ? !isEmail : false
                if (!isUSCountryOTP1) {
                    // Example on a full pass: the US flag true, the code-step flag false and
                    // isEmail false. usConsentTv was already computed as VISIBLE, and here
                    // isNotEmail drops to false, so otpUsConsentTv becomes GONE.
                    isNotEmail = false;
                }
            if((dirtyFlags & 0xe00L) != 0) {
                if(isNotEmail) {
                        dirtyFlags |= 0x200000000L;
                }
                else {
                        dirtyFlags |= 0x100000000L;
                }
            }


                // read (isUSCountryOTP ? !isEmail : false) ? View.VISIBLE : View.GONE
                otpUsConsentViewVISIBLEViewGONE = ((isNotEmail) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // The color group writes to every themed view in one step, so a new AppColors object
        // recolors the whole screen at once.
        if ((dirtyFlags & 0x820L) != 0) {
            BindingAdapter.setCustomTextColor(this.btnContinue, appColorPrimaryBtnTextColor);
            // btnContinue, llVerify and processedBtn share the primary button colors, and
            // btnRetake uses the secondary set. llCodeContainer and llEmailInput pair the stroke
            // color with the screen background.
            BindingAdapter.setCustomBackGround(this.btnContinue, appColorPrimaryBtnBorderColor, appColorPrimaryBtnBackGroundColor, null);
            BindingAdapter.setCustomTextColor(this.btnRetake, appColorSecondaryBtnTextColor);
            BindingAdapter.setCustomBackGround(this.btnRetake, appColorSecondaryBtnBorderColor, appColorSecondaryBtnBackGroundColor, null);
            BindingAdapter.setBackgroundColor(this.clPhoneContainer, appColorBackGroundColor);
            BindingAdapter.setBackgroundColor(this.clSupportedChannels, appColorBackGroundColor);
            BindingAdapter.setCustomTextColor(this.countryPhoneCode, appColorBodySubTitleTextColor);
            BindingAdapter.setCustomTextColor(this.etEmail, appColorBodySubTitleTextColor);
            BindingAdapter.setCustomTextColor(this.etPhoneNumber, appColorBodySubTitleTextColor);
            // appColorIconColor is an Integer and can reach these calls as null when appColor is
            // null.
            BindingAdapter.setCustomIconTint(this.icLogo, appColorIconColor);
            BindingAdapter.setCustomIconTint(this.ivDrop, appColorIconColor);
            BindingAdapter.setCustomIconTint(this.ivEmailInstruction, appColorIconColor);
            BindingAdapter.setCustomIconTint(this.ivIcEmail, appColorIconColor);
            BindingAdapter.setCustomIconTint(this.ivOtp, appColorIconColor);
            BindingAdapter.setCustomIconTint(this.ivPhoneInstruction, appColorIconColor);
            BindingAdapter.setCustomBackGround(this.llCodeContainer, appColorStrokeColor, appColorBackGroundColor, null);
            BindingAdapter.setCustomBackGround(this.llEmailInput, appColorStrokeColor, appColorBackGroundColor, null);
            BindingAdapter.setCustomTextColor(this.llVerify, appColorPrimaryBtnTextColor);
            BindingAdapter.setCustomBackGround(this.llVerify, appColorPrimaryBtnBorderColor, appColorPrimaryBtnBackGroundColor, null);
            BindingAdapter.setBackgroundColor(this.mainContainer, appColorBackGroundColor);
            BindingAdapter.setBackgroundColor(this.mainSubContainer, appColorBackGroundColor);
            // The plain view in slot 8 takes the stroke color, the same color as the input
            // container borders.
            BindingAdapter.setBackgroundColor(this.mboundView8, appColorStrokeColor);
            BindingAdapter.setCustomTextColor(this.otpWarningTv, appColorLightBrownColor);
            BindingAdapter.setCustomTextColor(this.processedBtn, appColorPrimaryBtnTextColor);
            BindingAdapter.setCustomBackGround(this.processedBtn, appColorPrimaryBtnBorderColor, appColorPrimaryBtnBackGroundColor, null);
            // The whole AppColors object is passed here, so this call also receives null when no
            // colors are set.
            BindingAdapter.setProgressTint(this.progressVerify, appColor);
            BindingAdapter.setCustomTextColor(this.tvDidNotGetCode, appColorBodySubTitleTextColor);
            BindingAdapter.setCustomTextColor(this.tvDidNotGetCodeInstruction, appColorThemeColor);
            BindingAdapter.setCustomTextColor(this.tvHeading, appColorBodyTitleTextColor);
            BindingAdapter.setCustomTextColor(this.tvOtpReceiveText, appColorBodyTitleTextColor);
            BindingAdapter.setCustomTextColor(this.tvResend, appColorThemeColor);
            BindingAdapter.setCustomTextColor(this.tvSubheading, appColorBodySubTitleTextColor);
            BindingAdapter.setCustomTextColor(this.tvVerify, appColorPrimaryBtnTextColor);
            BindingAdapter.setCustomTextColor(this.tvclSupportedChannelsHeading, appColorBodyTitleTextColor);
            BindingAdapter.setCustomTextColor(this.warningTv, appColorLightBrownColor);
        }
        // Fixed phrase keys, refreshed when the view model changes or on a full pass. btnContinue
        // and tvVerify share key "181", and otpWarningTv and warningTv share key "3941".
        if ((dirtyFlags & 0x900L) != 0) {
            BindingAdapter.setPhraseText(this.btnContinue, "181", mainViewModelPhrases);
            BindingAdapter.setPhraseText(this.otpWarningTv, "3941", mainViewModelPhrases);
            BindingAdapter.setPhraseText(this.processedBtn, "3868", mainViewModelPhrases);
            BindingAdapter.setPhraseText(this.tvDidNotGetCode, "2338", mainViewModelPhrases);
            BindingAdapter.setPhraseText(this.tvVerify, "181", mainViewModelPhrases);
            BindingAdapter.setPhraseText(this.tvWrongOtp, "3044", mainViewModelPhrases);
            BindingAdapter.setPhraseText(this.warningTv, "3941", mainViewModelPhrases);
        }
        // Keys chosen by isEmail, refreshed when the view model, email or a full pass is dirty.
        if ((dirtyFlags & 0xb00L) != 0) {
            BindingAdapter.setPhraseText(this.btnRetake, isEmailRetakePhrase, mainViewModelPhrases);
            BindingAdapter.setPhraseText(this.errorText, isEmailErrorPhrase, mainViewModelPhrases);
            BindingAdapter.setPhraseText(this.tvHeading, isEmailHeadingPhrase, mainViewModelPhrases);
            BindingAdapter.setPhraseText(this.tvSubheading, isEmailSubheadingPhrase, mainViewModelPhrases);
        }
        // The two containers always get opposite visibilities, so exactly one of them is shown.
        if ((dirtyFlags & 0x804L) != 0) {
            this.clPhoneContainer.setVisibility(isPhoneFormViewGONEViewVISIBLE);
            this.mainSubContainer.setVisibility(isPhoneFormViewVISIBLEViewGONE);
        }
        // The logo follows the same email flag as the inputs, so the icon and the visible input
        // always agree. llCodeContainer and llEmailInput likewise get opposite visibilities.
        if ((dirtyFlags & 0xa00L) != 0) {
            BindingAdapter.setEmailOrPhoneLogo(this.icLogo, isEmail1);
            this.llCodeContainer.setVisibility(isEmailViewGONEViewVISIBLE);
            this.llEmailInput.setVisibility(isEmailViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xe00L) != 0) {
            this.otpUsConsentTv.setVisibility(otpUsConsentViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x808L) != 0) {
            this.progressVerify.setVisibility(isContinueLoadingViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x840L) != 0) {
            this.tvWrongOtp.setVisibility(isWrongOtpViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xa80L) != 0) {
            this.usConsentTv.setVisibility(usConsentViewVISIBLEViewGONE);
        }
        // Both included bindings are executed on every pass, whether or not bit 0x1 or 0x2 was
        // set.
        executeBindingsOn(whatsAppItem);
        executeBindingsOn(smsItem);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
