/*
 * Pushes colours from an AppColors object onto the bottom-sheet country views through
 * BindingAdapter. A single dirty-flag word records pending work: setAppColor ORs in 0x1, and
 * invalidateAll overwrites the word with 0x2. executeBindings takes and clears the flags under the
 * object's lock, then reapplies every colour when either bit is set. setVariable accepts only
 * variable id 6. The RecyclerView is looked up by id but receives no colour binding.
 */
package com.sp.shuftipro_sdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sp.shuftipro_sdk.R;
import com.sp.shuftipro_sdk.adapters.BindingAdapter;

public class FragmentBottomSheetDialogCountryBindingImpl extends FragmentBottomSheetDialogCountryBinding {

    /**
     * This layout includes no other layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only the RecyclerView is found by its id, in slot 4. mapBindings fills slots 0 to 3 from the
     * views' binding tags, which the constructor then clears.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rv_country_list, 4);
    }

    public FragmentBottomSheetDialogCountryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the size of the bindings array, matching slots 0 through 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentBottomSheetDialogCountryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order: 0 is the root ConstraintLayout, 1 the TextView, 2 the ImageView, 3 the
        // EditText and 4 the RecyclerView. The local field count is 0 because nothing is observed.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.EditText) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.TextView) bindings[1]
            );
        this.bttomSheetMainCl.setTag(null);
        this.etSearchBarSheet.setTag(null);
        this.ivCrossBtn.setTag(null);
        this.tvSelectionText.setTag(null);
        // Stores this binding on the root view so a later bind or lookup on that view can find it.
        setRootTag(root);
        // Forces a first pass even if setAppColor is never called. In that case the adapters
        // receive zero colours and a null AppColors.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. This is harmless because the 0x3 mask in
                // executeBindings covers both bits either way.
                mDirtyFlags = 0x2L;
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
        // Returns false for any id other than 6, so the caller can tell the variable does not
        // belong to this layout.
        boolean variableSet = true;
        // 6: appColor
        if (6 == variableId) {
            setAppColor((com.sp.shuftipro_sdk.models.AppColors) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAppColor(@Nullable com.sp.shuftipro_sdk.models.AppColors AppColor) {
        // The field is written before the flag is set, so the pass that sees the flag also reads
        // the new value.
        this.mAppColor = AppColor;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 no field is observed, so this always reports no change.
        switch (localFieldId) {
            default:
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Copying and clearing under the lock means a setter that runs during the pass sets fresh
        // bits for a later pass instead of losing them.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.sp.shuftipro_sdk.models.AppColors appColor = mAppColor;
        // These zeros are what the adapters get when appColor is null. For example,
        // setAppColor(null) followed by a pass sends 0 to every colour adapter and null to
        // topRoundedBackground.
        int appColorThemeColor = 0;
        int appColorStrokeColor = 0;
        int appColorBackGroundColor = 0;
        int appColorBodyTitleTextColor = 0;
        int appColorBodySubTitleTextColor = 0;

        // 0x3 is the appColor bit 0x1 combined with the invalidate bit 0x2.
        if ((dirtyFlags & 0x3L) != 0) {



                if (appColor != null) {
                    // read appColor.strokeColor
                    appColorStrokeColor = appColor.getStrokeColor();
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
        if ((dirtyFlags & 0x3L) != 0) {

            BindingAdapter.topRoundedBackground(this.bttomSheetMainCl, appColor, appColorBackGroundColor);
            BindingAdapter.setCustomTextColor(this.etSearchBarSheet, appColorBodySubTitleTextColor);
            // The fourth argument is null here, where the consent screen passes 10.0f.
            BindingAdapter.setCustomBackGround(this.etSearchBarSheet, appColorStrokeColor, appColorBackGroundColor, null);
            BindingAdapter.setCustomTint(this.ivCrossBtn, appColorThemeColor);
            BindingAdapter.setCustomTextColor(this.tvSelectionText, appColorBodyTitleTextColor);
        }
    }
    /**
     * Starts with all bits set, but the constructor's invalidateAll overwrites it with 0x2 before
     * any pass runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): appColor
        flag 1 (0x2L): null
    flag mapping end*/
}
