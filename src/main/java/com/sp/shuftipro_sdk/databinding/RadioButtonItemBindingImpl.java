/*
 * Concrete binding for the radio button item. It passes the theme color and the subtitle text
 * color from AppColors to setCustomTextColorLink for the one RadioButton. setAppColor sets bit 0x1
 * and invalidateAll sets bit 0x2. executeBindings takes and clears the flags under
 * synchronized(this), masks them with 0x3 and rebinds when either bit is set.
 */
package com.sp.shuftipro_sdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class RadioButtonItemBindingImpl extends RadioButtonItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    public RadioButtonItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private RadioButtonItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The radio button is the only mapped view, slot 0 of a one-slot array.
        super(bindingComponent, root, 0
            , (android.widget.RadioButton) bindings[0]
            );
        this.idRadioButton.setTag(null);
        setRootTag(root);
        // Forces a first pass so the button gets its colors even if setAppColor is never called.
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
        // Accepts only id 6, the id setAppColor notifies; any other id returns false.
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
        // No observable fields are tracked, so this always returns false.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.sp.shuftipro_sdk.models.AppColors appColor = mAppColor;
        int colorButtonColor = 0;
        // Both colors default to 0, so a null appColor sends 0 and 0 to the adapter.
        int colorToolbarTextColorLink = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                if (appColor != null) {
                    // read appColor.bodySubTitleTextColor
                    colorToolbarTextColorLink = appColor.getBodySubTitleTextColor();
                    // read appColor.themeColor
                    colorButtonColor = appColor.getThemeColor();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The theme color is passed first and the subtitle text color second.
            com.sp.shuftipro_sdk.adapters.BindingAdapter.setCustomTextColorLink(this.idRadioButton, colorButtonColor, colorToolbarTextColorLink);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): appColor
        flag 1 (0x2L): null
    flag mapping end*/
}
