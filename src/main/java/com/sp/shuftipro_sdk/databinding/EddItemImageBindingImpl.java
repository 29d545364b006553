/*
 * Applies an AppColors palette to an image item: the frame gets a text color and a colored
 * background, and the close icon gets a tint. setAppColor sets bit 0x1 and requests a rebind,
 * while invalidateAll sets bit 0x2. executeBindings makes all three adapter calls whenever either
 * bit is pending, because both of its branches test the same mask 0x3.
 */
package com.sp.shuftipro_sdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sp.shuftipro_sdk.R;

public class EddItemImageBindingImpl extends EddItemImageBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // imageView is found by id at slot 3 and is never bound here; frameImage and icCross are
        // found by their binding tags.
        sViewsWithIds.put(R.id.imageView, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public EddItemImageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 root ConstraintLayout, 1 frame, 2 close icon, 3 image.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private EddItemImageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            );
        this.frameImage.setTag(null);
        this.icCross.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets bit 0x2 so the first pass applies the palette even while it is still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing is enough because 0x2 alone already triggers every
                // adapter call.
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
            // Only variable id 6 is accepted; any other id stores nothing and returns false.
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
            // Bit 0x1 falls inside mask 0x3, so any palette change reapplies all colors.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so this always returns false.
        switch (localFieldId) {
        default:
            return false;
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the bits under the lock lets a setAppColor made during this pass
        // schedule another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.sp.shuftipro_sdk.models.AppColors appColor = mAppColor;
        int appColorBodyBackGroundColor = 0;
        int appColorStrokeColor = 0;
        int appColorBodySubTitleTextColor = 0;
        int appColorThemeColor = 0;

        // Example: after setAppColor dirtyFlags is 0x1, and 0x1 & 0x3 is 1, so the colors are
        // read; with a null palette all four stay 0 and the adapters receive 0.
        if ((dirtyFlags & 0x3L) != 0) {



                if (appColor != null) {
                    // read appColor.bodyBackGroundColor
                    appColorBodyBackGroundColor = appColor.getBodyBackGroundColor();
                    // read appColor.strokeColor
                    appColorStrokeColor = appColor.getStrokeColor();
                    // read appColor.bodySubTitleTextColor
                    appColorBodySubTitleTextColor = appColor.getBodySubTitleTextColor();
                    // read appColor.themeColor
                    appColorThemeColor = appColor.getThemeColor();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            com.sp.shuftipro_sdk.adapters.BindingAdapter.setCustomTextColor(this.frameImage, appColorBodySubTitleTextColor);
            // Stroke and body background colors set the frame's background, with 20 passed as the
            // float last argument.
            com.sp.shuftipro_sdk.adapters.BindingAdapter.setCustomBackGround(this.frameImage, appColorStrokeColor, appColorBodyBackGroundColor, (float) 20);
            // The close icon is tinted with the theme color.
            com.sp.shuftipro_sdk.adapters.BindingAdapter.setCustomTint(this.icCross, appColorThemeColor);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
