/*
 * Implements the see-documentation binding by locating four views and tinting one of them with the
 * theme color. setAppColor and setVariable set dirty bit 0x1, invalidateAll sets 0x2, and each
 * requests a rebind. executeBindings takes and clears the flags under a lock and then applies the
 * tint, using 0 when no AppColors is set. The constructor's invalidateAll makes the first pass run
 * even if no color is ever set.
 */
package com.sp.shuftipro_sdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sp.shuftipro_sdk.R;

public class TestIdsItemSeeDocumentationBindingImpl extends TestIdsItemSeeDocumentationBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The two TextViews are found by id in slots 2 and 3. Slots 0 and 1 are found by their
        // layout tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_need_more_option, 2);
        sViewsWithIds.put(R.id.tv_explore_documentation, 3);
    }

    // bit 0x1: appColor changed, bit 0x2: full rebind
    private long mDirtyFlags = -1L;

    public TestIdsItemSeeDocumentationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the size of the bindings array, slots 0 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private TestIdsItemSeeDocumentationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is the icon, 0 the root container, 3 the explore text and 2 the need-more text.
        // The order must match the base constructor's parameters.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // Only the two tagged views have their mapping tags cleared. The id-mapped TextViews carry
        // no such tag.
        this.ivExploreDocumentation.setTag(null);
        this.rlItem.setTag(null);
        setRootTag(root);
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 6 is the only variable this binding accepts. Any other id returns false.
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
            // Clearing before applying lets a setAppColor during the pass schedule a new pass
            // instead of being dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.sp.shuftipro_sdk.models.AppColors appColor = mAppColor;
        int appColorThemeColor = 0;

        // Both bits pass the 0x3 mask. For example, 0x2 from invalidateAll gives 0x2 & 0x3 = 2, so
        // the theme color is read.
        if ((dirtyFlags & 0x3L) != 0) {



                if (appColor != null) {
                    // read appColor.themeColor
                    appColorThemeColor = appColor.getThemeColor();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Only the icon is bound. The text views get no colors from this binding.
            com.sp.shuftipro_sdk.adapters.BindingAdapter.setCustomTint(this.ivExploreDocumentation, appColorThemeColor);
        }
    }
}
