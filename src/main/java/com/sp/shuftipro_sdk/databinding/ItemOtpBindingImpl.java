/*
 * Applies an AppColors value to the item's PasteAwareEditText. setAppColor or invalidateAll sets
 * bits in mDirtyFlags and requests a rebind; executeBindings later copies and clears the flags
 * under the lock, then pushes the text, stroke and background colors through BindingAdapter. The
 * constructor casts mapped view 0 to the container and view 1 to the edit text, then calls
 * invalidateAll so the first pass always runs.
 */
package com.sp.shuftipro_sdk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.sp.shuftipro_sdk.adapters.BindingAdapter;
import com.sp.shuftipro_sdk.models.AppColors;
import com.sp.shuftipro_sdk.utilities.PasteAwareEditText;

public class ItemOtpBindingImpl extends ItemOtpBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    @NonNull
    private final PasteAwareEditText mboundView1;

    /**
     * Bit 0x1 marks an appColor change and bit 0x2 a full refresh; the starting -1 keeps
     * hasPendingBindings true until the first executeBindings.
     */
    private long mDirtyFlags = -1;

    public ItemOtpBindingImpl(@Nullable DataBindingComponent component, @NonNull View view) {
        // mapBindings collects two views, the container at index 0 and the PasteAwareEditText at
        // index 1, which the private constructor casts.
        this(component, view, mapBindings(component, view, 2, sIncludes, sViewsWithIds));
    }

    private ItemOtpBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[0]
        );
        mainContainer.setTag(null);
        this.mboundView1 = (PasteAwareEditText) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so an earlier 0x1 is dropped, but 0x2 alone still passes
            // the 0x3 test in executeBindings.
            mDirtyFlags = 2L;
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
        // Only variable id 6 is accepted and routed to setAppColor; any other id returns false so
        // the caller knows it was not handled.
        if (6 == variableId) {
            setAppColor((AppColors) value);
        }
        else {
            // variables is unknown.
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


    @Override///responsible for updating the UI based on the data changes //dirty means when inputs have changed
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Flags are copied and zeroed inside the lock, so a setAppColor arriving while colors
            // are applied sets a fresh bit and causes another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        AppColors appColorGetAppColor = mAppColor;
        int androidColorBlackAppColorStrokeColor = 0;
        int appColorBackGroundColorAppColorColorRgb939B9E = 0;
        int appColorBodySubTitleTextColorAppColorTextColorRgb515354 = 0;


        // Either bit enables the update, and with appColor null all three colors stay 0. For
        // example, right after construction the flags are 0x2, 0x2 & 0x3 is 2, and the edit text
        // gets text, stroke and background color 0 until setAppColor runs.
        if ((dirtyFlags & 0x3L) != 0) {

            // This block handles conditional assignment of colors to UI elements
            if (appColorGetAppColor != null) {
                // read appColor.strokeColor
                androidColorBlackAppColorStrokeColor = appColorGetAppColor.getStrokeColor();
                // read appColor.backGroundColor
                appColorBackGroundColorAppColorColorRgb939B9E = appColorGetAppColor.getBackGroundColor();
                // read appColor.bodySubTitleTextColor
                appColorBodySubTitleTextColorAppColorTextColorRgb515354 = appColorGetAppColor.getBodySubTitleTextColor();
            }
        }

        if ((dirtyFlags & 0x3L) != 0) {

            // applies the text color to the UI
            BindingAdapter.setCustomTextColor(this.mboundView1, appColorBodySubTitleTextColorAppColorTextColorRgb515354);

            // applies border and background colors to the view
            BindingAdapter.setCustomBackGround(this.mboundView1, androidColorBlackAppColorStrokeColor,
                    appColorBackGroundColorAppColorColorRgb939B9E, 10.0f);
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


}
