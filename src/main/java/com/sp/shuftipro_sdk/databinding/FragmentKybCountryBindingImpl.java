/*
 * Binds nine layout variables to the views of one screen: six Boolean flags, a MainViewModel whose
 * phrases list supplies label text, an AppColors object that supplies colors, and a View. Each
 * setter stores its value, ORs one bit into mDirtyFlags and asks for a rebind. executeBindings
 * later takes and clears those bits under the lock, then recomputes and applies only the groups of
 * view properties whose bits are set. The flags pick which of two inner containers is shown, show
 * or hide the company name and registration-number fields and their error labels, and swap the
 * next button for the progress row.
 */
package com.sp.shuftipro_sdk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sp.shuftipro_sdk.R;
import com.sp.shuftipro_sdk.adapters.BindingAdapter;
import com.sp.shuftipro_sdk.models.AppColors;

import com.sp.shuftipro_sdk.viewModels.MainViewModel;

import java.util.List;

public class FragmentKybCountryBindingImpl extends FragmentKybCountryBinding {

    /**
     * No included layouts, so mapBindings gets null here and finds no nested bindings to build.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;

        // Views that carry an id but no binding tag are found by id; the RecyclerView lands at
        // index 16, the last of the 17 slots handed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rv_country_list, 16);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView4;

    /**
     * Bits: 0x1 isCompanyDocumentNo, 0x2 mainViewModel, 0x4 continueLoading, 0x8 isCountryScreen,
     * 0x20 isCompanyName, 0x40 isCompanyNameError, 0x80 appColor, 0x100 isCompanyDocumentNoError,
     * 0x200 full rebind. The constructor's invalidateAll replaces this starting value with 0x200.
     */
    private long mDirtyFlags = -1L;
    public FragmentKybCountryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view and fills a 17-element array; the private constructor's
        // casts depend on that index order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FragmentKybCountryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are registered, which is why
        // onFieldChange has nothing to handle. The casts must follow the superclass constructor's
        // parameter order.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[15]
            , (android.widget.EditText) bindings[7]
            , (android.widget.EditText) bindings[10]
            , (android.widget.EditText) bindings[3]
            , (android.widget.LinearLayout) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ProgressBar) bindings[14]
            , (androidx.recyclerview.widget.RecyclerView) bindings[16]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[13]
            );
        // Clears the layout tag strings that mapBindings used to locate each view, leaving the
        // tags free for other use.
        this.btnNext.setTag(null);
        this.etCompanyName.setTag(null);
        this.etCompanyRegistrationNumber.setTag(null);
        this.etSearchBarSheet.setTag(null);
        this.llVerify.setTag(null);
        this.mainContainer.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView4 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.progressVerify.setTag(null);
        this.tvCompanyName.setTag(null);
        this.tvCompanyNameError.setTag(null);
        this.tvCompanyRegistrationNumber.setTag(null);
        this.tvCompanyRegistrationNumberError.setTag(null);
        this.tvSelectionText.setTag(null);
        this.tvTopHeading.setTag(null);
        this.tvVerify.setTag(null);
        // Links the root view to this binding, so a later bind on the same root can return it.
        setRootTag(root);
        // Runs last, after every view field is assigned, so the first rebind finds no unset view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x200 is part of every group mask in executeBindings, so the next pass
                // recomputes and applies every group.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Read under the same lock the setters and executeBindings use, because setters may run on
        // another thread.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Each id matches the one the matching setter passes to notifyPropertyChanged. An unknown
        // id returns false, and a value of the wrong type fails in the cast.
        boolean variableSet = true;
        if (1 == variableId) {
            setIsCompanyDocumentNo((java.lang.Boolean) variable);
        }
        else if (66 == variableId) {
            setMainViewModel((com.sp.shuftipro_sdk.viewModels.MainViewModel) variable);
        }
        else if (11 == variableId) {
            setContinueLoading((java.lang.Boolean) variable);
        }
        else if (32 == variableId) {
            setIsCountryScreen((java.lang.Boolean) variable);
        }
        else if (79 == variableId) {
            setView((android.view.View) variable);
        }
        else if (29 == variableId) {
            setIsCompanyName((java.lang.Boolean) variable);
        }
        else if (30 == variableId) {
            setIsCompanyNameError((java.lang.Boolean) variable);
        }
        else if (6 == variableId) {
            setAppColor((com.sp.shuftipro_sdk.models.AppColors) variable);
        }
        else if (2 == variableId) {
            setIsCompanyDocumentNoError((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsCompanyDocumentNo(@Nullable java.lang.Boolean IsCompanyDocumentNo) {
        // Each setter writes its field before it sets its bit. executeBindings reads the fields
        // only after it clears the bits, so it always sees a value at least as new as the bit.
        this.mIsCompanyDocumentNo = IsCompanyDocumentNo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setMainViewModel(@Nullable com.sp.shuftipro_sdk.viewModels.MainViewModel MainViewModel) {
        this.mMainViewModel = MainViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(66);
        super.requestRebind();
    }
    @Override
    public void setContinueLoading(@Nullable java.lang.Boolean ContinueLoading) {
        this.mContinueLoading = ContinueLoading;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    @Override
    public void setIsCountryScreen(@Nullable java.lang.Boolean IsCountryScreen) {
        this.mIsCountryScreen = IsCountryScreen;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }
    @Override
    public void setView(@Nullable android.view.View View) {
        // Only stores the value: no dirty bit, no notification and no rebind, and executeBindings
        // never reads mView.
        this.mView = View;
    }
    @Override
    public void setIsCompanyName(@Nullable java.lang.Boolean IsCompanyName) {
        this.mIsCompanyName = IsCompanyName;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }
    @Override
    public void setIsCompanyNameError(@Nullable java.lang.Boolean IsCompanyNameError) {
        this.mIsCompanyNameError = IsCompanyNameError;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }
    @Override
    public void setAppColor(@Nullable com.sp.shuftipro_sdk.models.AppColors AppColor) {
        this.mAppColor = AppColor;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setIsCompanyDocumentNoError(@Nullable java.lang.Boolean IsCompanyDocumentNoError) {
        this.mIsCompanyDocumentNoError = IsCompanyDocumentNoError;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Takes the bits and zeroes them in one locked step. A setter that runs after this ORs in
        // a new bit and requests another pass, so its change is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Copies the fields into locals so the whole pass works from one set of values.
        java.lang.Boolean isCompanyDocumentNo = mIsCompanyDocumentNo;
        MainViewModel mainViewModel = mMainViewModel;
        java.lang.Boolean continueLoading = mContinueLoading;
        java.lang.Boolean isCountryScreen = mIsCountryScreen;
        java.lang.Boolean isCompanyName = mIsCompanyName;
        java.lang.Boolean isCompanyNameError = mIsCompanyNameError;
        AppColors appColor = mAppColor;
        java.lang.Boolean isCompanyDocumentNoError = mIsCompanyDocumentNoError;
        List mainViewModelPhrases = null;
        boolean isCompanyDocumentNoValue = false;
        boolean isCompanyNameValue = false;
        boolean isCompanyNameErrorValue = false;
        boolean isCompanyDocumentNoErrorValue = false;
        // These defaults reach the views only through a group whose mask is set. Each group is
        // applied under the same mask that computed it.
        int registrationNumberVisibility = 0;
        int nextButtonVisibility = 0;
        int verifyVisibility = 0;
        int countrySelectionVisibility = 0;
        int companyDetailsVisibility = 0;
        int companyNameVisibility = 0;
        int companyNameErrorVisibility = 0;
        int registrationNumberErrorVisibility = 0;
        int bodyBackGroundColor = 0;
        int backGroundColor = 0;
        int strokeColor = 0;
        int bodyTextColor = 0;
        int primaryBtnBackGroundColor = 0;
        int primaryBtnTextColor = 0;
        int bodyTitleTextColor = 0;
        int primaryBtnBorderColor = 0;

        // 0x301 covers a change to isCompanyDocumentNo, a change to its error flag, or a full
        // rebind. safeUnbox turns null into false. Bit 0x800000 records a true value for the error
        // check further down.
        if ((dirtyFlags & 0x301L) != 0) {
            isCompanyDocumentNoValue = safeUnbox(isCompanyDocumentNo);
            if (isCompanyDocumentNoValue) {
                dirtyFlags |= 0x800000L;
            } else {
                dirtyFlags |= 0x400000L;
            }
            // The narrower 0x201 mask means a change to the error flag alone leaves the field's
            // own visibility untouched.
            if ((dirtyFlags & 0x201L) != 0) {
                dirtyFlags |= isCompanyDocumentNoValue ? 0x8000000L : 0x4000000L;
                registrationNumberVisibility = isCompanyDocumentNoValue ? View.VISIBLE : View.GONE;
            }
        }
        if ((dirtyFlags & 0x202L) != 0) {
                // With a null view model, phrases stays null and is passed to setPhraseText as
                // null.
                if (mainViewModel != null) {
                    mainViewModelPhrases = mainViewModel.phrases;
                }
        }
        if ((dirtyFlags & 0x204L) != 0) {
            boolean continueLoadingValue = safeUnbox(continueLoading);
            dirtyFlags |= continueLoadingValue ? 0x80000L : 0x40000L;
            dirtyFlags |= continueLoadingValue ? 0x10000L : 0x20000L;
            // while loading, the progress button takes the place of the next button
            nextButtonVisibility = continueLoadingValue ? View.INVISIBLE : View.VISIBLE;
            verifyVisibility = continueLoadingValue ? View.VISIBLE : View.INVISIBLE;
        }
        if ((dirtyFlags & 0x208L) != 0) {
            // Example: true shows mboundView1 and hides mboundView4 with GONE; false does the
            // reverse. Exactly one of the two is shown after this group runs.
            boolean isCountryScreenValue = safeUnbox(isCountryScreen);
            dirtyFlags |= isCountryScreenValue ? 0x20002000L : 0x10001000L;
            countrySelectionVisibility = isCountryScreenValue ? View.VISIBLE : View.GONE;
            companyDetailsVisibility = isCountryScreenValue ? View.GONE : View.VISIBLE;
        }
        if ((dirtyFlags & 0x260L) != 0) {
            // Same pattern as the registration-number group: bit 0x8000 marks a true value, and
            // 0x220 limits the field visibility to changes of isCompanyName itself.
            isCompanyNameValue = safeUnbox(isCompanyName);
            if (isCompanyNameValue) {
                dirtyFlags |= 0x8000L;
            } else {
                dirtyFlags |= 0x4000L;
            }
            if ((dirtyFlags & 0x220L) != 0) {
                dirtyFlags |= isCompanyNameValue ? 0x2000000L : 0x1000000L;
                companyNameVisibility = isCompanyNameValue ? View.VISIBLE : View.GONE;
            }
        }
        if ((dirtyFlags & 0x280L) != 0) {
            // With a null appColor all eight colors stay 0, and they are still applied in the
            // color group below.
            if (appColor != null) {
                bodyBackGroundColor = appColor.getBodyBackGroundColor();
                backGroundColor = appColor.getBackGroundColor();
                strokeColor = appColor.getStrokeColor();
                bodyTextColor = appColor.getBodyTextColor();
                primaryBtnBackGroundColor = appColor.getPrimaryBtnBackGroundColor();
                primaryBtnTextColor = appColor.getPrimaryBtnTextColor();
                bodyTitleTextColor = appColor.getBodyTitleTextColor();
                primaryBtnBorderColor = appColor.getPrimaryBtnBorderColor();
            }
        }
        // error flags are only read when the matching field is shown
        if ((dirtyFlags & 0x8000L) != 0) {
            // Example: when isCompanyName is false, 0x4000 is set instead of 0x8000. This read is
            // then skipped and the error label stays GONE, even if mIsCompanyNameError is true.
            isCompanyNameErrorValue = safeUnbox(isCompanyNameError);
        }
        if ((dirtyFlags & 0x800000L) != 0) {
            isCompanyDocumentNoErrorValue = safeUnbox(isCompanyDocumentNoError);
        }
        if ((dirtyFlags & 0x260L) != 0) {
            // Example: setIsCompanyNameError(true) alone sets 0x40. The 0x260 group re-reads
            // mIsCompanyName; if that is true, 0x8000 is set and the label becomes VISIBLE. The
            // 0x220 check fails, so the name field keeps its visibility.
            boolean showCompanyNameError = isCompanyNameValue ? isCompanyNameErrorValue : false;
            dirtyFlags |= showCompanyNameError ? 0x800L : 0x400L;
            companyNameErrorVisibility = showCompanyNameError ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x301L) != 0) {
            // The error label is shown only when the field is shown and its error flag is true; a
            // null in either counts as false.
            boolean showRegistrationNumberError = isCompanyDocumentNoValue ? isCompanyDocumentNoErrorValue : false;
            dirtyFlags |= showRegistrationNumberError ? 0x200000L : 0x100000L;
            registrationNumberErrorVisibility = showRegistrationNumberError ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x204L) != 0) {
            // INVISIBLE rather than GONE keeps both views' space in the layout while they swap.
            this.btnNext.setVisibility(nextButtonVisibility);
            this.llVerify.setVisibility(verifyVisibility);
        }
        if ((dirtyFlags & 0x280L) != 0) {
            // llVerify gets the same border and fill as btnNext, so the swap keeps one look. The
            // search bar uses the body background color while the other two inputs use
            // backGroundColor. setProgressTint receives appColor itself, which may be null.
            BindingAdapter.setCustomTextColor(this.btnNext, primaryBtnTextColor);
            BindingAdapter.setCustomBackGround(this.btnNext, primaryBtnBorderColor, primaryBtnBackGroundColor, null);
            BindingAdapter.setCustomTextColor(this.etCompanyName, bodyTextColor);
            BindingAdapter.setCustomBackGround(this.etCompanyName, strokeColor, backGroundColor, null);
            BindingAdapter.setCustomTextColor(this.etCompanyRegistrationNumber, bodyTextColor);
            BindingAdapter.setCustomBackGround(this.etCompanyRegistrationNumber, strokeColor, backGroundColor, null);
            BindingAdapter.setCustomTextColor(this.etSearchBarSheet, bodyTextColor);
            BindingAdapter.setCustomBackGround(this.etSearchBarSheet, strokeColor, bodyBackGroundColor, null);
            BindingAdapter.setCustomBackGround(this.llVerify, primaryBtnBorderColor, primaryBtnBackGroundColor, null);
            BindingAdapter.setBackgroundColor(this.mainContainer, backGroundColor);
            BindingAdapter.setProgressTint(this.progressVerify, appColor);
            BindingAdapter.setCustomTextColor(this.tvCompanyName, bodyTextColor);
            BindingAdapter.setCustomTextColor(this.tvCompanyRegistrationNumber, bodyTextColor);
            BindingAdapter.setCustomTextColor(this.tvSelectionText, bodyTitleTextColor);
            BindingAdapter.setCustomTextColor(this.tvTopHeading, bodyTitleTextColor);
            BindingAdapter.setCustomTextColor(this.tvVerify, primaryBtnTextColor);
        }
        if ((dirtyFlags & 0x202L) != 0) {
            // btnNext and tvVerify use the same phrase key, so the button and the loading row show
            // the same text.
            BindingAdapter.setPhraseText(this.btnNext, "46", mainViewModelPhrases);
            BindingAdapter.setPhraseText(this.tvCompanyName, "2286", mainViewModelPhrases);
            BindingAdapter.setPhraseText(this.tvCompanyNameError, "7645", mainViewModelPhrases);
            BindingAdapter.setPhraseText(this.tvCompanyRegistrationNumber, "3284", mainViewModelPhrases);
            BindingAdapter.setPhraseText(this.tvCompanyRegistrationNumberError, "7646", mainViewModelPhrases);
            BindingAdapter.setPhraseText(this.tvTopHeading, "3321", mainViewModelPhrases);
            BindingAdapter.setPhraseText(this.tvVerify, "46", mainViewModelPhrases);
        }
        if ((dirtyFlags & 0x220L) != 0) {
            // The label and its input share one visibility value, so they always appear and hide
            // together.
            this.etCompanyName.setVisibility(companyNameVisibility);
            this.tvCompanyName.setVisibility(companyNameVisibility);
        }
        if ((dirtyFlags & 0x201L) != 0) {
            this.etCompanyRegistrationNumber.setVisibility(registrationNumberVisibility);
            this.tvCompanyRegistrationNumber.setVisibility(registrationNumberVisibility);
        }
        if ((dirtyFlags & 0x208L) != 0) {
            // Both containers are written in the same pass from opposite values, which keeps them
            // exclusive.
            this.mboundView1.setVisibility(countrySelectionVisibility);
            this.mboundView4.setVisibility(companyDetailsVisibility);
        }
        if ((dirtyFlags & 0x260L) != 0) {
            // Written under 0x260, the same mask that computed the value, so a change to the error
            // flag alone still reaches the label.
            this.tvCompanyNameError.setVisibility(companyNameErrorVisibility);
        }
        if ((dirtyFlags & 0x301L) != 0) {
            this.tvCompanyRegistrationNumberError.setVisibility(registrationNumberErrorVisibility);
        }
    }
}
