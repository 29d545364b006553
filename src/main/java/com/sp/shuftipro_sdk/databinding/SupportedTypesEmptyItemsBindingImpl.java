/*
 * Tints the single root layout of the empty supported-types item with the theme light color from
 * AppColors. setAppColor stores the colors and raises dirty bit 0x1, and invalidateAll sets bit
 * 0x2. Either bit makes executeBindings read the color and pass it to
 * BindingAdapter.setCustomBackGround. The dirty bits are the only state shared between the setters
 * and the bind pass, and they are guarded by the instance lock.
 */
package com.sp.shuftipro_sdk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class SupportedTypesEmptyItemsBindingImpl extends SupportedTypesEmptyItemsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public SupportedTypesEmptyItemsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot is enough, because the layout has a single tagged view, the root at index 0,
        // and nothing to find by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private SupportedTypesEmptyItemsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        // The root's binding tag is cleared once it has been mapped, and setRootTag then records
        // this binding on the root.
        this.mainLayout.setTag(null);
        setRootTag(root);
        // Guarantees a first bind, so the background is set even when no AppColors is ever
        // supplied.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces whatever bits were pending with the full-rebind bit, which the 0x3 mask
                // in executeBindings still accepts.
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
        // Only id 6 is recognised; a mismatched object type under that id fails the cast with a
        // ClassCastException.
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
            // Bit 0x1 marks the color object as changed; the rebind itself runs later through
            // requestRebind.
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
            // The bits are copied and cleared in one locked step, so a concurrent setAppColor
            // schedules a new pass rather than being swallowed.
            mDirtyFlags = 0;
        }
        com.sp.shuftipro_sdk.models.AppColors appColor = mAppColor;
        int androidxDatabindingViewDataBindingSafeUnboxAppColorThemeLightColor = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null AppColors leaves the color at 0, which is then applied as the background.
                if (appColor != null) {
                    // read AppColor.getThemeLightColor()
                    androidxDatabindingViewDataBindingSafeUnboxAppColorThemeLightColor = appColor.getThemeLightColor();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The same light color goes in both color parameters, with null as the last argument.
            com.sp.shuftipro_sdk.adapters.BindingAdapter.setCustomBackGround(this.mainLayout, androidxDatabindingViewDataBindingSafeUnboxAppColorThemeLightColor, androidxDatabindingViewDataBindingSafeUnboxAppColorThemeLightColor, null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): AppColor
        flag 1 (0x2L): null
    flag mapping end*/
}
