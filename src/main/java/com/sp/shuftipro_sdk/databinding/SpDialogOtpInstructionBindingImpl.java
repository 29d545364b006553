/*
 * Binds the sp_dialog_otp_instruction views to a MainViewModel and an AppColors through a bitmask
 * of dirty flags. The constructor maps the layout into 8 slots, passes the views to the parent,
 * clears tags and calls invalidateAll. Setters store their input, set a bit and request a rebind.
 * executeBindings takes and clears the mask under the lock, then applies colors and phrase texts
 * as separate groups through the BindingAdapter helpers.
 */
package com.sp.shuftipro_sdk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sp.shuftipro_sdk.R;

public class SpDialogOtpInstructionBindingImpl extends SpDialogOtpInstructionBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The two LinearLayouts receive no binding below, so they are found by id and stored in
        // slots 6 and 7.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_ins1, 6);
        sViewsWithIds.put(R.id.ll_ins2, 7);
    }

    public SpDialogOtpInstructionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private SpDialogOtpInstructionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        // Clears the tags used to find the bound views; llIns1 and llIns2 keep theirs because they
        // were found by id.
        this.crossIcon.setTag(null);
        this.spHelpDialogMainCl.setTag(null);
        this.subtitle.setTag(null);
        this.title.setTag(null);
        this.tvCheckSpamOrInternet.setTag(null);
        this.tvInst2.setTag(null);
        setRootTag(root);
        // Starts fully dirty, so the first pass applies colors and phrases even with null inputs,
        // which yields zeros and a null list.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 is in both masks below (0x9 and 0xa), so it forces both groups to run.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 66 goes to the view model, 6 to the colors and 39 to isEmail. Any other id returns
        // false, and a value of the wrong type throws ClassCastException.
        if (66 == variableId) {
            setMainViewModel((com.sp.shuftipro_sdk.viewModels.MainViewModel) variable);
        }
        else if (6 == variableId) {
            setAppColor((com.sp.shuftipro_sdk.models.AppColors) variable);
        }
        else if (39 == variableId) {
            setIsEmail((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMainViewModel(@Nullable com.sp.shuftipro_sdk.viewModels.MainViewModel MainViewModel) {
        this.mMainViewModel = MainViewModel;
        synchronized(this) {
            // The bit order differs from the help dialog: here 0x1 is the view model, so 0x1 & 0x9
            // runs only the phrase group.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(66);
        super.requestRebind();
    }
    @Override
    public void setAppColor(@Nullable com.sp.shuftipro_sdk.models.AppColors AppColor) {
        this.mAppColor = AppColor;
        synchronized(this) {
            // Bit 0x2 runs only the color group, since 0x2 & 0xa = 0x2 and 0x2 & 0x9 = 0.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setIsEmail(@Nullable java.lang.Boolean IsEmail) {
        this.mIsEmail = IsEmail;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field count is 0, so no observed field ever marks this binding dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Resetting under the lock keeps a setter that runs during the pass from being lost; its
        // bit survives for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.sp.shuftipro_sdk.viewModels.MainViewModel mainViewModel = mMainViewModel;
        com.sp.shuftipro_sdk.models.AppColors appColor = mAppColor;
        java.util.List mainViewModelPhrases = null;
        int appColorBackGroundColor = 0;
        int appColorBodyTitleTextColor = 0;
        int appColorBodySubTitleTextColor = 0;
        int appColorThemeColor = 0;

        if ((dirtyFlags & 0x9L) != 0) {



                // A null view model leaves the list null, and it is still passed to setPhraseText.
                if (mainViewModel != null) {
                    // read mainViewModel.phrases
                    mainViewModelPhrases = mainViewModel.phrases;
                }
        }
        if ((dirtyFlags & 0xaL) != 0) {



                // A null AppColors leaves every color at 0, and those zeros are still applied.
                if (appColor != null) {
                    // read appColor.backGroundColor
                    appColorBackGroundColor = appColor.getBackGroundColor();
                    // read appColor.bodyTitleTextColor
                    appColorBodyTitleTextColor = appColor.getBodyTitleTextColor();
                    // read appColor.bodySubTitleTextColor
                    appColorBodySubTitleTextColor = appColor.getBodySubTitleTextColor();
                    // read appColor.themeColor
                    appColorThemeColor = appColor.getThemeColor();
                }
        }
        if ((dirtyFlags & 0xaL) != 0) {

            com.sp.shuftipro_sdk.adapters.BindingAdapter.setCustomTint(this.crossIcon, appColorThemeColor);
            // Passes the background color twice with 20.0f, where the help dialog passes 40.0f.
            com.sp.shuftipro_sdk.adapters.BindingAdapter.setCustomBackGround(this.spHelpDialogMainCl, appColorBackGroundColor, appColorBackGroundColor, 20.0f);
            com.sp.shuftipro_sdk.adapters.BindingAdapter.setCustomTextColor(this.subtitle, appColorBodySubTitleTextColor);
            com.sp.shuftipro_sdk.adapters.BindingAdapter.setCustomTextColor(this.title, appColorBodyTitleTextColor);
            com.sp.shuftipro_sdk.adapters.BindingAdapter.setCustomTextColor(this.tvCheckSpamOrInternet, appColorBodySubTitleTextColor);
            com.sp.shuftipro_sdk.adapters.BindingAdapter.setCustomTextColor(this.tvInst2, appColorBodySubTitleTextColor);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            // Only subtitle and title get phrase keys; tvCheckSpamOrInternet and tvInst2 receive
            // only colors.
            com.sp.shuftipro_sdk.adapters.BindingAdapter.setPhraseText(this.subtitle, "3878", mainViewModelPhrases);
            com.sp.shuftipro_sdk.adapters.BindingAdapter.setPhraseText(this.title, "3877", mainViewModelPhrases);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): mainViewModel
        flag 1 (0x2L): appColor
        flag 3 (0x8L): null
    flag mapping end*/
}
