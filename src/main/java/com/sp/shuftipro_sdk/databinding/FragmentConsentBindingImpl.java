/*
 * Applies AppColors colours and phrase texts to the consent views and drives the included footer
 * binding. The appColor, mainViewModel and dataModel setters each OR their own bit (0x4, 0x8,
 * 0x10) into mDirtyFlags and request a rebind, and invalidateAll sets 0x40. executeBindings
 * snapshots and clears the flags, then runs each group of work only when that group's bit or 0x40
 * is set, so a new colour set does not reapply the texts. The footer's own pass runs at the end of
 * every executeBindings.
 */
package com.sp.shuftipro_sdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sp.shuftipro_sdk.R;
import com.sp.shuftipro_sdk.adapters.BindingAdapter;

public class FragmentConsentBindingImpl extends FragmentConsentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized to the eleven binding slots. The include sits under the root (index 0), and the
        // footer binding lands in slot 9.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(0, 
            new String[] {"sp_footer"},
            new int[] {9},
            new int[] {R.layout.sp_footer});
        sViewsWithIds = new android.util.SparseIntArray();
        // The encrypted-key TextView is found by id into slot 10. The remaining slots come from
        // layout tags.
        sViewsWithIds.put(R.id.tv_encrypted_key, 10);
    }

    public FragmentConsentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the size of the bindings array, for slots 0 through 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentConsentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1: slot 0 is the footer, which is why onFieldChange handles case 0.
        // Slot 10 (tvEncryptedKey) is not tagged, so it is left out of the setTag(null) calls
        // below.
        super(bindingComponent, root, 1
            , (com.google.android.material.checkbox.MaterialCheckBox) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.sp.shuftipro_sdk.databinding.SpFooterBinding) bindings[9]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            );
        this.checkBox.setTag(null);
        this.consentMainCl.setTag(null);
        // Makes this binding the footer's container so the footer's rebinding is driven from this
        // binding, through executeBindingsOn at the end of executeBindings.
        setContainedBinding(this.idFooter);
        this.ivDropCountry.setTag(null);
        this.ivLangCcon.setTag(null);
        this.languageSelection.setTag(null);
        this.tvArabicText.setTag(null);
        this.tvDisclaimerText.setTag(null);
        this.tvHeading.setTag(null);
        this.tvSelectedLanguage.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is included in each of the masks 0x44, 0x48 and 0x50, so one invalidate
                // reapplies colours, phrases and the heading together.
                mDirtyFlags = 0x40L;
        }
        idFooter.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Bindings are still pending when the footer has work, even if this binding's own flags
        // are clear.
        if (idFooter.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // variable ids: 27 isCancel, 6 appColor, 66 mainViewModel, 15 dataModel, 79 view
        if (27 == variableId) {
            setIsCancel((java.lang.Boolean) variable);
        }
        else if (6 == variableId) {
            setAppColor((com.sp.shuftipro_sdk.models.AppColors) variable);
        }
        else if (66 == variableId) {
            setMainViewModel((com.sp.shuftipro_sdk.viewModels.MainViewModel) variable);
        }
        else if (15 == variableId) {
            setDataModel((com.sp.shuftipro_sdk.models.shuftiproModel.verificationDataModel.VerificationData) variable);
        }
        else if (79 == variableId) {
            setView((android.view.View) variable);
        }
        else {
            // Returns false for any id not listed above, so the caller knows the variable is not
            // part of this layout.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsCancel(@Nullable java.lang.Boolean IsCancel) {
        // Only stored, with no flag and no notification, so changing it alone never triggers a
        // rebind.
        this.mIsCancel = IsCancel;
    }
    @Override
    public void setAppColor(@Nullable com.sp.shuftipro_sdk.models.AppColors AppColor) {
        this.mAppColor = AppColor;
        synchronized(this) {
            // Only the 0x44 colour block depends on this bit.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setMainViewModel(@Nullable com.sp.shuftipro_sdk.viewModels.MainViewModel MainViewModel) {
        this.mMainViewModel = MainViewModel;
        synchronized(this) {
            // Only the 0x48 disclaimer block depends on this bit.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(66);
        super.requestRebind();
    }
    @Override
    public void setDataModel(@Nullable com.sp.shuftipro_sdk.models.shuftiproModel.verificationDataModel.VerificationData DataModel) {
        this.mDataModel = DataModel;
        synchronized(this) {
            // Only the 0x50 heading block depends on this bit.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    @Override
    public void setView(@Nullable android.view.View View) {
        this.mView = View;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The footer gets the same owner so both bindings follow one lifecycle.
        idFooter.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the included footer.
                return onChangeIdFooter((com.sp.shuftipro_sdk.databinding.SpFooterBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIdFooter(SpFooterBinding IdFooter, int fieldId) {
        // 0: any property of the included footer changed
        if (fieldId == 0) {
            synchronized(this) {
                    // Records the footer bit and returns true to report that the change was
                    // handled.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and clearing under the lock lets setters that run during this pass mark bits
            // for the next pass instead of losing them.
            mDirtyFlags = 0;
        }
        com.sp.shuftipro_sdk.models.AppColors appColor = mAppColor;
        java.util.ArrayList<com.sp.shuftipro_sdk.models.shuftiproModel.verificationDataModel.Translations> dataModelDataTranslations = null;
        com.sp.shuftipro_sdk.viewModels.MainViewModel mainViewModel = mMainViewModel;
        com.sp.shuftipro_sdk.models.shuftiproModel.verificationDataModel.VerificationData dataModel = mDataModel;
        com.sp.shuftipro_sdk.models.shuftiproModel.verificationDataModel.Data dataModelData = null;
        // When appColor is null the colour ints stay 0 and iconColor stays a null Integer, and
        // those defaults go to the adapters.
        int appColorCardBackgroundColor = 0;
        int appColorStrokeColor = 0;
        int appColorBackGroundColor = 0;
        int appColorThemeColor = 0;
        int appColorBodySubTitleTextColor = 0;
        java.util.List mainViewModelPhrases = null;
        int appColorBodyTextColor = 0;
        java.lang.Integer appColorIconColor = null;
        int appColorBodyTitleTextColor = 0;

        // 0x44 is the appColor bit 0x4 combined with the invalidate bit 0x40.
        if ((dirtyFlags & 0x44L) != 0) {



                if (appColor != null) {
                    // read appColor.cardBackgroundColor
                    appColorCardBackgroundColor = appColor.getCardBackgroundColor();
                    // read appColor.strokeColor
                    appColorStrokeColor = appColor.getStrokeColor();
                    // read appColor.backGroundColor
                    appColorBackGroundColor = appColor.getBackGroundColor();
                    // read appColor.themeColor
                    appColorThemeColor = appColor.getThemeColor();
                    // read appColor.bodySubTitleTextColor
                    appColorBodySubTitleTextColor = appColor.getBodySubTitleTextColor();
                    // read appColor.bodyTextColor
                    appColorBodyTextColor = appColor.getBodyTextColor();
                    // read appColor.iconColor
                    appColorIconColor = appColor.getIconColor();
                    // read appColor.bodyTitleTextColor
                    appColorBodyTitleTextColor = appColor.getBodyTitleTextColor();
                }
        }
        // 0x50 is the dataModel bit combined with the invalidate bit. A null dataModel or a null
        // getData() leaves translations null. For example, a model whose data is null sends a null
        // list to setPhraseText for the heading.
        if ((dirtyFlags & 0x50L) != 0) {

                if (dataModel != null) {
                    // read dataModel.data
                    dataModelData = dataModel.getData();
                }

                if (dataModelData != null) {
                    // read dataModel.data.translations
                    dataModelDataTranslations = dataModelData.getTranslations();
                }
        }
        // 0x48 is the mainViewModel bit combined with the invalidate bit. The phrases field is
        // read directly, and stays null when no view model is set.
        if ((dirtyFlags & 0x48L) != 0) {

                if (mainViewModel != null) {
                    // read mainViewModel.phrases
                    mainViewModelPhrases = mainViewModel.phrases;
                }
        }
        if ((dirtyFlags & 0x44L) != 0) {

            // The checkbox takes the theme colour together with the body text colour. tvArabicText
            // below pairs the theme colour with the subtitle colour instead.
            BindingAdapter.setCustomTextColorLink(this.checkBox, appColorThemeColor, appColorBodyTextColor);
            BindingAdapter.topRoundedBackground(this.consentMainCl, appColor, appColorBackGroundColor);
            BindingAdapter.setCustomIconTint(this.ivDropCountry, appColorIconColor);
            BindingAdapter.setCustomIconTint(this.ivLangCcon, appColorIconColor);
            // This panel uses the card background rather than the page background, with 10.0f as
            // the last argument.
            BindingAdapter.setCustomBackGround(this.languageSelection, appColorStrokeColor, appColorCardBackgroundColor, 10.0f);
            BindingAdapter.setCustomTextColorLink(this.tvArabicText, appColorThemeColor, appColorBodySubTitleTextColor);
            BindingAdapter.setCustomTextColor(this.tvDisclaimerText, appColorBodySubTitleTextColor);
            BindingAdapter.setCustomTextColor(this.tvHeading, appColorBodyTitleTextColor);
            BindingAdapter.setCustomTextColor(this.tvSelectedLanguage, appColorBodySubTitleTextColor);
        }
        if ((dirtyFlags & 0x48L) != 0) {

            // The disclaimer text is looked up in the view model's phrases and the heading in the
            // data model's translations, each by its own key string.
            BindingAdapter.setPhraseText(this.tvDisclaimerText, "7464", mainViewModelPhrases);
        }
        if ((dirtyFlags & 0x50L) != 0) {

            BindingAdapter.setPhraseText(this.tvHeading, "1199", dataModelDataTranslations);
        }
        // Runs on every pass, whatever flags were set, so the footer refreshes its own pending
        // bindings.
        executeBindingsOn(idFooter);
    }
    /**
     * Starts with all bits set, but the constructor's invalidateAll overwrites it with 0x40 before
     * any pass runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): idFooter
        flag 2 (0x4L): appColor
        flag 3 (0x8L): mainViewModel
        flag 4 (0x10L): dataModel
        flag 6 (0x40L): null
    flag mapping end*/
}
