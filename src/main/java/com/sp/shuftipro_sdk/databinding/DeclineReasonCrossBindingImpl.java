/*
 * Colours the reason TextView of decline_reason_cross with the AppColors body subtitle text
 * colour. setAppColor sets dirty bit 0x1 and requests a rebind, while invalidateAll sets 0x2.
 * executeBindings copies and clears these bits under a lock and, if either is set, reads
 * getBodySubTitleTextColor, or 0 when no palette is set. It then passes that colour to
 * BindingAdapter.setCustomTextColor. The two bullet views and the root get no bound values.
 */
package com.sp.shuftipro_sdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sp.shuftipro_sdk.R;
import com.sp.shuftipro_sdk.adapters.BindingAdapter;
import com.sp.shuftipro_sdk.models.AppColors;

public class DeclineReasonCrossBindingImpl extends DeclineReasonCrossBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The bullet views are found only by id and fill slots 2 and 3, after the tagged root and
        // reason views in slots 0 and 1.
        sViewsWithIds.put(R.id.bullet_view_left, 2);
        sViewsWithIds.put(R.id.bullet_view_right, 3);
    }
    // status bit map
    private long mDirtyFlags = -1L;

    public DeclineReasonCrossBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the number of binding slots, one for each view in the layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DeclineReasonCrossBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are reordered here to match the superclass parameters: bullets first, then the
        // root container and the reason text.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the lookup tags on the two tagged views once they are wired.
        this.mainContainer.setTag(null);
        this.tvReason.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the initial -1L with 0x2, which passes the 0x3 mask so the first pass
                // always applies a colour.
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
        // Only id 6 is accepted. Any other id returns false, and a wrong value type throws
        // ClassCastException.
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
        // The field is set before the dirty bit, so the rebind that follows reads the new palette.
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
            // Copying and clearing under the lock keeps any bit set by a setter during this pass
            // for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.sp.shuftipro_sdk.models.AppColors appColor = mAppColor;
        int appColorBodySubTitleTextColor = 0;

        // Example: after setAppColor(null), bit 0x1 passes the mask, the getter is skipped, and 0
        // is applied as the text colour.
        if ((dirtyFlags & 0x3L) != 0) {
                if (appColor != null) {
                    // read appColor.getBodySubTitleTextColor()
                    appColorBodySubTitleTextColor = appColor.getBodySubTitleTextColor();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Runs on either bit, so a full invalidate re-applies the current colour even when the
            // palette did not change.
            BindingAdapter.setCustomTextColor(this.tvReason, appColorBodySubTitleTextColor);
        }
    }
    /* flag mapping
        flag 0 (0x1L): appColor
        flag 1 (0x2L): null
    flag mapping end*/
}
