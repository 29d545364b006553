/*
 * Concrete binding for the phone country item. It applies one text color from AppColors to the
 * code, country name and flag texts. setAppColor sets bit 0x1 and invalidateAll sets bit 0x2.
 * executeBindings takes and clears the flags under synchronized(this), then rebinds all three
 * colors when either bit is set.
 */
package com.sp.shuftipro_sdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class PhoneCountryItemsBindingImpl extends PhoneCountryItemsBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    public PhoneCountryItemsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four views are collected by layout position.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private PhoneCountryItemsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from field order: tvCountryflag is slot 1, tvCode slot 2 and
        // tvCountryName slot 3, so a change to the layout changes which cast lands on which view.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.rlItem.setTag(null);
        this.tvCode.setTag(null);
        this.tvCountryName.setTag(null);
        this.tvCountryflag.setTag(null);
        setRootTag(root);
        // Sets the all-data bit so the first pass binds colors even before setAppColor is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 6, the id that setAppColor notifies, is accepted. Any other id returns false and
        // the value is ignored.
        if (6 == variableId) {
            setAppColor((com.sp.shuftipro_sdk.models.AppColors) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setAppColor(@Nullable com.sp.shuftipro_sdk.models.AppColors AppColor) {
        this.mAppColor = AppColor;
        synchronized(this) {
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
            // Clearing the flags before binding lets a concurrent setAppColor schedule another
            // pass instead of being lost.
            mDirtyFlags = 0;
        }
        com.sp.shuftipro_sdk.models.AppColors appColor = mAppColor;
        // With a null appColor the color stays 0 and that 0 is still passed to all three views.
        // For example, right after invalidateAll only 0x2 is set, 0x2 & 0x3 is nonzero, and each
        // view gets 0.
        int colorToolbarTextColor = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                if (appColor != null) {
                    // read appColor.bodySubTitleTextColor
                    colorToolbarTextColor = appColor.getBodySubTitleTextColor();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            com.sp.shuftipro_sdk.adapters.BindingAdapter.setCustomTextColor(this.tvCode, colorToolbarTextColor);
            com.sp.shuftipro_sdk.adapters.BindingAdapter.setCustomTextColor(this.tvCountryName, colorToolbarTextColor);
            com.sp.shuftipro_sdk.adapters.BindingAdapter.setCustomTextColor(this.tvCountryflag, colorToolbarTextColor);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): appColor
        flag 1 (0x2L): null
    flag mapping end*/
}
