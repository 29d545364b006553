/*
 * Applies one AppColors palette to a dialog layout holding two buttons, a close icon, a title and
 * a subtitle. setAppColor stores the palette, raises a dirty bit and requests a rebind.
 * executeBindings later takes and clears the dirty bits under a lock, then pushes every color
 * through BindingAdapter helpers. The 0x2 bit set by invalidateAll forces a full pass even when no
 * palette has been set, and in that case every color applied is 0. The base class holds the view
 * references and the mAppColor field this class writes.
 */
package com.sp.shuftipro_sdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class DialogboxSpCoreBindingImpl extends DialogboxSpCoreBinding {

    /**
     * Null because this dialog layout includes no other layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null, so mapBindings collects only tagged views and there are no id-only entries.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    public DialogboxSpCoreBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 6-slot array with one slot per tagged view. The private constructor
        // then casts each slot to its widget type; slot 0 is the root ConstraintLayout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private DialogboxSpCoreBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[5]
            , (android.widget.Button) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // Binding tags are cleared once the views are mapped. setRootTag then links the root view
        // to this binding so bind can find it again.
        this.btnAccept.setTag(null);
        this.btnReject.setTag(null);
        this.coreDialogMainConstraintLayout.setTag(null);
        this.ivCrossIcon.setTag(null);
        this.subTitle.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        // Sets the full-refresh bit so the first pass colors the dialog even if setAppColor is
        // never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR drops a pending 0x1 bit, which loses nothing because
                // 0x2 matches every mask that 0x1 does.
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
        // 6 is the id that setAppColor reports through notifyPropertyChanged. Any other id returns
        // false, so the caller knows the variable was not handled.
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
            // OR keeps a pending full-refresh bit (0x2) alongside the palette bit.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable field is ever handled here.
        switch (localFieldId) {
            case 0 :
                return false;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags in one locked step means a setter running meanwhile sets
        // a fresh bit for the next pass instead of having it wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.sp.shuftipro_sdk.models.AppColors appColor = mAppColor;
        int appColorPrimaryBtnBackGroundColor = 0;
        int appColorSecondaryBtnTextColor = 0;
        int appColorPrimaryBtnTextColor = 0;
        int appColorBackGroundColor = 0;
        int appColorBodyTitleTextColor = 0;
        int appColorBodyTextColor = 0;
        int appColorSecondaryBtnBorderColor = 0;
        int appColorThemeColor = 0;
        int appColorSecondaryBtnBackGroundColor = 0;
        int appColorPrimaryBtnBorderColor = 0;

        // 0x3 matches either appColor (0x1) or full refresh (0x2). For example, after only
        // setAppColor the flags are 0x1, 0x1 & 0x3 is nonzero, and every color is re-read. With a
        // null palette all ten values stay 0 and are still applied below.
        if ((dirtyFlags & 0x3L) != 0) {

                if (appColor != null) {
                    // read appColor.primaryBtnBackGroundColor
                    appColorPrimaryBtnBackGroundColor = appColor.getPrimaryBtnBackGroundColor();
                    // read appColor.secondaryBtnTextColor
                    appColorSecondaryBtnTextColor = appColor.getSecondaryBtnTextColor();
                    // read appColor.primaryBtnTextColor
                    appColorPrimaryBtnTextColor = appColor.getPrimaryBtnTextColor();
                    // read appColor.backGroundColor
                    appColorBackGroundColor = appColor.getBackGroundColor();
                    // read appColor.bodyTitleTextColor
                    appColorBodyTitleTextColor = appColor.getBodyTitleTextColor();
                    // read appColor.bodyTextColor
                    appColorBodyTextColor = appColor.getBodyTextColor();
                    // read appColor.secondaryBtnBorderColor
                    appColorSecondaryBtnBorderColor = appColor.getSecondaryBtnBorderColor();
                    // read appColor.themeColor
                    appColorThemeColor = appColor.getThemeColor();
                    // read appColor.secondaryBtnBackGroundColor
                    appColorSecondaryBtnBackGroundColor = appColor.getSecondaryBtnBackGroundColor();
                    // read appColor.primaryBtnBorderColor
                    appColorPrimaryBtnBorderColor = appColor.getPrimaryBtnBorderColor();
                }

        }
        if ((dirtyFlags & 0x3L) != 0) {

                com.sp.shuftipro_sdk.adapters.BindingAdapter.setCustomTextColor(this.btnAccept, appColorPrimaryBtnTextColor);
                // The accept button takes the primary palette and the reject button the secondary
                // one. null is passed as the last argument here, where the container below gets
                // 20f.
                com.sp.shuftipro_sdk.adapters.BindingAdapter.setCustomBackGround(this.btnAccept, appColorPrimaryBtnBorderColor, appColorPrimaryBtnBackGroundColor, null);
                com.sp.shuftipro_sdk.adapters.BindingAdapter.setCustomTextColor(this.btnReject, appColorSecondaryBtnTextColor);
                com.sp.shuftipro_sdk.adapters.BindingAdapter.setCustomBackGround(this.btnReject, appColorSecondaryBtnBorderColor, appColorSecondaryBtnBackGroundColor, null);
                // The container gets the background color as both of its first two colors, and 20f
                // as the last argument.
                com.sp.shuftipro_sdk.adapters.BindingAdapter.setCustomBackGround(this.coreDialogMainConstraintLayout, appColorBackGroundColor, appColorBackGroundColor, 20f);
                com.sp.shuftipro_sdk.adapters.BindingAdapter.setCustomTint(this.ivCrossIcon, appColorThemeColor);
                com.sp.shuftipro_sdk.adapters.BindingAdapter.setCustomTextColor(this.subTitle, appColorBodyTextColor);
                com.sp.shuftipro_sdk.adapters.BindingAdapter.setCustomTextColor(this.tvTitle, appColorBodyTitleTextColor);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): appColor
        flag 1 (0x2L): null
    flag mapping end*/
}
