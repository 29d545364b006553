/*
 * Implements the supported-type item binding with two variables and no observed fields. Setting
 * the model or the color set marks a dirty bit and requests a rebind. executeBindings then pushes
 * the icon and title, or the tint and text color, into the views. There are no LiveData fields, so
 * onFieldChange always reports no change.
 */
package com.sp.shuftipro_sdk.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.sp.shuftipro_sdk.adapters.BindingAdapter;
import com.sp.shuftipro_sdk.models.AppColors;
import com.sp.shuftipro_sdk.models.IconTextModel;

public class SpItemSupportedTypesBindingImpl extends SpItemSupportedTypesBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts and no id lookups: all three views come from binding tags, in slots
        // 0 to 2.
        sIncludes = null;
        sViewsWithIds = null;
    }

    /* dirty flags
        0x1L: model
        0x2L: appColor
        0x4L: everything invalidated
    */
    private long mDirtyFlags = -1L;

    public SpItemSupportedTypesBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private SpItemSupportedTypesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 as the local field count because nothing is observed.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (ConstraintLayout) bindings[0]
            , (TextView) bindings[2]
            );
        this.listImage.setTag(null);
        this.supTypeItemMainCl.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies in both masks, 0x5 and 0x6, so a full invalidation runs every branch.
                mDirtyFlags = 0x4L;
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
        // Ids other than the model and color ids return false and leave state untouched.
        boolean variableSet = true;
        if (68 == variableId) {
            setModel((IconTextModel) variable);
        }
        else if (6 == variableId) {
            setAppColor((AppColors) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable IconTextModel Model) {
        // Stores the model, sets bit 0x1 under the lock, notifies property listeners and schedules
        // a pass.
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(68);
        super.requestRebind();
    }
    @Override
    public void setAppColor(@Nullable AppColors AppColor) {
        this.mAppColor = AppColor;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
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
            // Flags are snapshotted and cleared together, so bits set by a concurrent setter
            // survive for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        IconTextModel model = mModel;
        String modelValue = null;
        AppColors appColor = mAppColor;
        int modelIcon = 0;
        int appColorBodySubTitleTextColor = 0;
        Integer appColorIconColor = null;

        // With a null model, the text stays null and the icon 0, and both are still handed to the
        // adapters below.
        if ((dirtyFlags & 0x5L) != 0) {
                if (model != null) {
                    // read model.value
                    modelValue = model.getValue();
                    // read model.icon
                    modelIcon = model.getIcon();
                }
        }
        // The icon color stays a boxed Integer, so a missing color set passes null to the tint
        // adapter while the text color falls back to 0.
        if ((dirtyFlags & 0x6L) != 0) {
                if (appColor != null) {
                    appColorBodySubTitleTextColor = appColor.getBodySubTitleTextColor();
                    appColorIconColor = appColor.getIconColor();
                }
        }
        // Example: setModel alone sets 0x1. 0x1 & 0x5 matches and 0x1 & 0x6 does not, so only the
        // image and title content are rewritten.
        if ((dirtyFlags & 0x5L) != 0) {
            BindingAdapter.loadImageFromUrl(this.listImage, modelIcon);
            TextViewBindingAdapter.setText(this.title, modelValue);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            BindingAdapter.setCustomIconTint(this.listImage, appColorIconColor);
            BindingAdapter.setCustomTextColor(this.title, appColorBodySubTitleTextColor);
        }
    }
}
