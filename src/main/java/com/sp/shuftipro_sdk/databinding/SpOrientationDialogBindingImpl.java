/*
 * Applies the AppColors theme to a dialog layout made of a ConstraintLayout root with a title and
 * a subtitle text view. The constructor pulls the three views out of the inflated hierarchy,
 * clears their tags and marks everything dirty. setAppColor, or setVariable with id 6, stores the
 * colors, sets a dirty bit and asks for a rebind. executeBindings then reads the colors once and
 * pushes them to the views through BindingAdapter. mDirtyFlags is the only state these steps
 * share, and it is read and written under the instance lock.
 */
package com.sp.shuftipro_sdk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class SpOrientationDialogBindingImpl extends SpOrientationDialogBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public SpOrientationDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and returns an array of 3 slots, filled from the views tagged for
        // binding. sIncludes and sViewsWithIds are null because this layout has no included
        // layouts and no id-only views to collect.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private SpOrientationDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // Once each view has been found, its binding tag is cleared.
        this.coreDialogMainConstraintLayout.setTag(null);
        this.subTitle.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        // Forces a first full bind, so the views get colors even if setAppColor is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing replaces any earlier bits with flag 1 alone, which
                // still passes the 0x3 test in executeBindings and rebinds every view.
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
        boolean variableSet = true;
        // 6 is the only variable id this binding accepts. Any other id returns false, so the
        // caller learns the variable does not belong to this layout.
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
        this.mAppColor = AppColor;
        synchronized(this) {
            // Setting the same object again still raises the bit and schedules a rebind, because
            // there is no equality check.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reading and resetting together under the lock means a setAppColor that arrives
            // during the view updates raises a fresh bit and gets another pass instead of being
            // lost.
            mDirtyFlags = 0;
        }
        com.sp.shuftipro_sdk.models.AppColors appColor = mAppColor;
        int androidxDatabindingViewDataBindingSafeUnboxAppColorBodyTextColor = 0;
        int androidxDatabindingViewDataBindingSafeUnboxAppColorBackGroundColor = 0;
        int androidxDatabindingViewDataBindingSafeUnboxAppColorBodyTitleTextColor = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null AppColors every color stays 0, and that 0 is still handed to the
                // adapters below.
                if (appColor != null) {
                    // read AppColor.getBodyTextColor()
                    androidxDatabindingViewDataBindingSafeUnboxAppColorBodyTextColor = appColor.getBodyTextColor();
                    // read AppColor.getBackGroundColor()
                    androidxDatabindingViewDataBindingSafeUnboxAppColorBackGroundColor = appColor.getBackGroundColor();
                    // read AppColor.getBodyTitleTextColor()
                    androidxDatabindingViewDataBindingSafeUnboxAppColorBodyTitleTextColor = appColor.getBodyTitleTextColor();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The background color fills both color parameters, and this layout passes 20.0f as
            // the last argument where the list rows pass null.
            com.sp.shuftipro_sdk.adapters.BindingAdapter.setCustomBackGround(this.coreDialogMainConstraintLayout, androidxDatabindingViewDataBindingSafeUnboxAppColorBackGroundColor, androidxDatabindingViewDataBindingSafeUnboxAppColorBackGroundColor, 20.0f);
            com.sp.shuftipro_sdk.adapters.BindingAdapter.setCustomTextColor(this.subTitle, androidxDatabindingViewDataBindingSafeUnboxAppColorBodyTextColor);
            com.sp.shuftipro_sdk.adapters.BindingAdapter.setCustomTextColor(this.tvTitle, androidxDatabindingViewDataBindingSafeUnboxAppColorBodyTitleTextColor);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): AppColor
        flag 1 (0x2L): null
    flag mapping end*/
}
