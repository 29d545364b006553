/*
 * Applies the AppColors body text colour to the country name TextView of country_items.
 * setAppColor sets dirty bit 0x1 and requests a rebind, and invalidateAll sets 0x2.
 * executeBindings copies and clears the bits and, when either one is set, reads getBodyTextColor
 * and passes it to BindingAdapter.setCustomTextColor. The flag TextView and the root layout
 * receive no bound values.
 */
package com.sp.shuftipro_sdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sp.shuftipro_sdk.R;
import com.sp.shuftipro_sdk.adapters.BindingAdapter;
import com.sp.shuftipro_sdk.models.AppColors;

public class CountryItemsBindingImpl extends CountryItemsBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The flag TextView is found only by its id and fills slot 2, after the tagged slots 0 and
        // 1.
        sViewsWithIds.put(R.id.tv_countryflag, 2);
    }
    // status bit map
    private long mDirtyFlags = -1L;

    public CountryItemsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the number of binding slots: root, name and flag.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private CountryItemsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the tags that mapBindings used to find the two tagged views.
        this.rlItem.setTag(null);
        this.tvCountryName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the initial -1L with the bit that forces the next pass to apply the
                // colour.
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
        // 6 is the only variable id this layout takes; any other id returns false without touching
        // state.
        if (6 == variableId) {
            setAppColor((AppColors) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAppColor(@Nullable AppColors AppColor) {
        // The field is written before the bit is set, so the scheduled pass reads the new palette.
        this.mAppColor = AppColor;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so nothing here triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a setter call during this pass leaves its
            // bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.sp.shuftipro_sdk.models.AppColors appColor = mAppColor;
        int appColorBodyTextColor = 0;

        // Example: setAppColor(null) sets bit 0x1, the null check skips the getter, and colour 0
        // is passed to setCustomTextColor.
        if ((dirtyFlags & 0x3L) != 0) {
                if (appColor != null) {
                    // read appColor.getBodyTextColor()
                    appColorBodyTextColor = appColor.getBodyTextColor();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            BindingAdapter.setCustomTextColor(this.tvCountryName, appColorBodyTextColor);
        }
    }
    /* flag mapping
        flag 0 (0x1L): appColor
        flag 1 (0x2L): null
    flag mapping end*/
}
