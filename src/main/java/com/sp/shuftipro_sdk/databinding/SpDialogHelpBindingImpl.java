/*
 * Binds the sp_dialog_help views to an AppColors and a MainViewModel through a bitmask of dirty
 * flags. The constructor maps the layout into an 8-slot array, passes the views to the parent,
 * clears their tags and calls invalidateAll. Each setter stores its input, sets its bit and
 * requests a rebind. executeBindings then takes and clears the mask under the lock and pushes
 * colors and phrases to the views through the BindingAdapter helpers. The color group and the
 * phrase group run independently, so changing one input does not redo the other's work.
 */
package com.sp.shuftipro_sdk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sp.shuftipro_sdk.R;

public class SpDialogHelpBindingImpl extends SpDialogHelpBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts. rg1 receives no binding below, so it is found by its id
        // and stored in slot 7.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rg1, 7);
    }

    public SpDialogHelpBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 8 slots are 0 to 6 for the views that receive bindings and 7 for rg1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private SpDialogHelpBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.EditText) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.RadioGroup) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the tags the mapping used to find each bound view; rg1 is skipped because it was
        // found by id.
        this.accept.setTag(null);
        this.characterCountTextView.setTag(null);
        this.etFeedback.setTag(null);
        this.feedbackCrossIcon.setTag(null);
        this.spHelpDialogMainCl.setTag(null);
        this.subTitle.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first pass applies colors and phrases even if no setter
        // is ever called; with null inputs it applies zeros and a null list.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is in both masks used below (0x5 and 0x6), so it forces both groups to
                // run; plain assignment is enough because this bit alone covers everything.
                mDirtyFlags = 0x4L;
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
        // Ids 6 and 66 are the same ids the setters pass to notifyPropertyChanged. Any other id
        // returns false, and a value of the wrong type throws ClassCastException.
        if (6 == variableId) {
            setAppColor((com.sp.shuftipro_sdk.models.AppColors) variable);
        }
        else if (66 == variableId) {
            setMainViewModel((com.sp.shuftipro_sdk.viewModels.MainViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAppColor(@Nullable com.sp.shuftipro_sdk.models.AppColors AppColor) {
        this.mAppColor = AppColor;
        synchronized(this) {
            // Only the color group runs: 0x1 & 0x5 is nonzero while 0x1 & 0x6 is zero.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setMainViewModel(@Nullable com.sp.shuftipro_sdk.viewModels.MainViewModel MainViewModel) {
        this.mMainViewModel = MainViewModel;
        synchronized(this) {
            // Only the phrase group runs: 0x2 & 0x6 = 0x2 and 0x2 & 0x5 = 0.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(66);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field count is 0, so there are no observed fields and no field change marks this
        // binding dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copies and resets the mask under the lock, so a setter running during this pass sets a
        // fresh bit and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.sp.shuftipro_sdk.models.AppColors appColor = mAppColor;
        com.sp.shuftipro_sdk.viewModels.MainViewModel mainViewModel = mMainViewModel;
        int appColorBackGroundColor = 0;
        int appColorBodyTitleTextColor = 0;
        int appColorThemeColor = 0;
        int appColorBodySubTitleTextColor = 0;
        int appColorButtonTextColor = 0;
        java.util.List mainViewModelPhrases = null;

        if ((dirtyFlags & 0x5L) != 0) {



                // A null AppColors leaves all five colors at 0, and those zeros are still passed
                // to the adapters.
                if (appColor != null) {
                    // read appColor.backGroundColor
                    appColorBackGroundColor = appColor.getBackGroundColor();
                    // read appColor.bodyTitleTextColor
                    appColorBodyTitleTextColor = appColor.getBodyTitleTextColor();
                    // read appColor.themeColor
                    appColorThemeColor = appColor.getThemeColor();
                    // read appColor.bodySubTitleTextColor
                    appColorBodySubTitleTextColor = appColor.getBodySubTitleTextColor();
                    // read appColor.buttonTextColor
                    appColorButtonTextColor = appColor.getButtonTextColor();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {



                // With a null view model the list stays null and is still passed to setPhraseText.
                if (mainViewModel != null) {
                    // read mainViewModel.phrases
                    mainViewModelPhrases = mainViewModel.phrases;
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            com.sp.shuftipro_sdk.adapters.BindingAdapter.setCustomTextColor(this.accept, appColorButtonTextColor);
            com.sp.shuftipro_sdk.adapters.BindingAdapter.setCustomTextColor(this.characterCountTextView, appColorBodySubTitleTextColor);
            com.sp.shuftipro_sdk.adapters.BindingAdapter.setCustomTextColor(this.etFeedback, appColorBodySubTitleTextColor);
            com.sp.shuftipro_sdk.adapters.BindingAdapter.setCustomTint(this.feedbackCrossIcon, appColorThemeColor);
            // Passes the background color twice, with 40.0f as the last argument.
            com.sp.shuftipro_sdk.adapters.BindingAdapter.setCustomBackGround(this.spHelpDialogMainCl, appColorBackGroundColor, appColorBackGroundColor, 40.0f);
            com.sp.shuftipro_sdk.adapters.BindingAdapter.setCustomTextColor(this.subTitle, appColorBodySubTitleTextColor);
            com.sp.shuftipro_sdk.adapters.BindingAdapter.setCustomTextColor(this.title, appColorBodyTitleTextColor);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Each key string goes unchanged to setPhraseText with the phrases list.
            // characterCountTextView gets a color here but no phrase.
            com.sp.shuftipro_sdk.adapters.BindingAdapter.setPhraseText(this.accept, "93", mainViewModelPhrases);
            com.sp.shuftipro_sdk.adapters.BindingAdapter.setPhraseText(this.etFeedback, "3353", mainViewModelPhrases);
            com.sp.shuftipro_sdk.adapters.BindingAdapter.setPhraseText(this.subTitle, "3351", mainViewModelPhrases);
            com.sp.shuftipro_sdk.adapters.BindingAdapter.setPhraseText(this.title, "3350", mainViewModelPhrases);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): appColor
        flag 1 (0x2L): mainViewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
