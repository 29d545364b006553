/*
 * Concrete binding for result_reason_items whose only job is to colour tvReason with the palette's
 * body subtitle colour. setAppColor stores the palette, sets dirty bit 0x1 and requests a rebind.
 * executeBindings swaps out the flags under lock and, if bit 0x1 or the full-refresh bit 0x2 is
 * set, reads the colour and applies it. The constructor calls invalidateAll, so the first pass
 * always applies the colour.
 */
package com.sp.shuftipro_sdk.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.sp.shuftipro_sdk.R;
import com.sp.shuftipro_sdk.adapters.BindingAdapter;
import com.sp.shuftipro_sdk.models.AppColors;

public class ResultReasonItemsBindingImpl extends ResultReasonItemsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only bullet_view_left is located by id, into slot 2. Slots 0 and 1 hold the root
        // container and tvReason.
        sViewsWithIds.put(R.id.bullet_view_left, 2);
    }

    public ResultReasonItemsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots, indices 0 to 2, one for each view handed to the superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ResultReasonItemsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The zero local field count means nothing is observed, which matches the empty
        // onFieldChange.
        super(bindingComponent, root, 0
            , (View) bindings[2]
            , (ConstraintLayout) bindings[0]
            , (TextView) bindings[1]
            );
        this.mainContainer.setTag(null);
        this.tvReason.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit, and this assignment replaces rather than ORs any
                // pending bits.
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
        // 6 is appColor's variable id; any other id returns false.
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
        // A null palette is allowed; the colour then stays 0 in executeBindings.
        this.mAppColor = AppColor;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under the lock keeps any bit set by a concurrent
        // setAppColor for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AppColors appColor = mAppColor;
        int androidxDatabindingViewDataBindingSafeUnboxAppColorBodySubTitleTextColor = 0;

        // 0x3 covers 0x1 (appColor changed) and 0x2 (full refresh). Example: after invalidateAll
        // alone, dirtyFlags is 0x2, and 0x2 & 0x3 is 0x2, so the colour is read.
        if ((dirtyFlags & 0x3L) != 0) {



                if (appColor != null) {
                    // read appColor.bodySubTitleTextColor
                    androidxDatabindingViewDataBindingSafeUnboxAppColorBodySubTitleTextColor = appColor.getBodySubTitleTextColor();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null palette, the value passed here is 0.
            BindingAdapter.setCustomTextColor(this.tvReason, androidxDatabindingViewDataBindingSafeUnboxAppColorBodySubTitleTextColor);
        }
    }
    // dirty flag
    private long mDirtyFlags = -1L;

    /* flag mapping
        flag 0 (0x1L): appColor
        flag 1 (0x2L): null
    flag mapping end*/
}
