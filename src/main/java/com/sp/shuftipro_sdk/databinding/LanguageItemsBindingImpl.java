/*
 * Keeps tvLanguage's text color in step with the bound AppColors. setAppColor and invalidateAll
 * set bits in mDirtyFlags and request a rebind; executeBindings then copies and clears the flags
 * under the lock and, if bit 0x1 or 0x2 was set, applies bodySubTitleTextColor through
 * BindingAdapter.setCustomTextColor. The constructor casts mapped view 0 to the root
 * ConstraintLayout and view 1 to the TextView, then calls invalidateAll so the first pass always
 * recolors.
 */
package com.sp.shuftipro_sdk.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.sp.shuftipro_sdk.adapters.BindingAdapter;
import com.sp.shuftipro_sdk.models.AppColors;

public class LanguageItemsBindingImpl extends LanguageItemsBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * Starts at -1 so hasPendingBindings reports true before the first pass; 0x1 marks an appColor
     * change and 0x2 a full refresh.
     */
    private long mDirtyFlags = -1;

    public LanguageItemsBindingImpl(DataBindingComponent component,View view){
        this(component,view,ViewDataBinding.mapBindings(component,view,2,sIncludes,sViewsWithIds));
    }

    private LanguageItemsBindingImpl(DataBindingComponent component, View view,
                                     Object[] bindings)  {
        super(component, view, 0, (ConstraintLayout) bindings[0]
                , (TextView) bindings[1]);
        mainLayout.setTag(null);
        tvLanguage.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean variableSet = true;
        // Id 6 is the only variable handled; other ids return false and leave the binding
        // unchanged.
        if (6 == variableId) {
            setAppColor((AppColors) value);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setAppColor(@Nullable AppColors appColor) {
        this.mAppColor = appColor;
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
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }


        AppColors appColorGetAppColor = mAppColor;
        int appColorBodySubTitleTextColorAppColorTextColorRgb515354 = 0;

        // Example: after construction the flags are 0x2 and appColor is null, so 0x2 & 0x3 is
        // nonzero and tvLanguage gets text color 0; after setAppColor the flags hold 0x1 and the
        // value's bodySubTitleTextColor is applied.
        if ((dirtyFlags & 0x3L) != 0) {
            if (appColorGetAppColor != null) {
                appColorBodySubTitleTextColorAppColorTextColorRgb515354 = appColorGetAppColor.getBodySubTitleTextColor();
            }
        }

        if ((dirtyFlags & 0x3L) != 0) {
            BindingAdapter.setCustomTextColor(this.tvLanguage, appColorBodySubTitleTextColorAppColorTextColorRgb515354);
        }

    }
}
