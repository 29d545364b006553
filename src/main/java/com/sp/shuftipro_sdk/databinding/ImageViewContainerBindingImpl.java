/*
 * Applies an AppColors palette to the image container layout: a tint on the reload icon, a rounded
 * border and fill on the container, and a text colour on the label. setAppColor sets a dirty bit
 * and requests a rebind; executeBindings then snapshots and clears the bits and reapplies the
 * colours. Bit 0x2 marks a palette change and 0x4 a full rebind, and both are tested together as
 * 0x6. setModel only stores the ProofModel and never triggers or affects a binding pass.
 */
package com.sp.shuftipro_sdk.databinding;

import android.view.View;

import com.sp.shuftipro_sdk.R;

public class ImageViewContainerBindingImpl extends ImageViewContainerBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Slots 3 to 5 are found by id; slots 0 to 2, the container, reload icon and label, are the
     * tagged views that receive colours.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.fl_retry_image, 3);
        sViewsWithIds.put(R.id.imageIdTemp, 4);
        sViewsWithIds.put(R.id.imageId, 5);
    }
    
    // dirty flags: 0x2 appColor, 0x4 full rebind
    private long mDirtyFlags = -1L;

    public ImageViewContainerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a 6-slot array from the inflated tree, which the private constructor
        // then casts into the superclass fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ImageViewContainerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[3]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            );
        // Only the three tagged, bound views have their binding tags cleared; views located by id
        // are left as they are.
        this.ivReloadImage.setTag(null);
        this.llcontainer.setTag(null);
        this.textId.setTag(null);
        setRootTag(root);
        // Starts with the full-rebind bit so the colours are applied once even if setAppColor is
        // never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits, since 0x4 already makes the one apply step run.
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Returns false for ids other than the two handled here.
        if (68 == variableId) {
            setModel((com.sp.shuftipro_sdk.models.ProofModel) variable);
        }
        else if (6 == variableId) {
            setAppColor((com.sp.shuftipro_sdk.models.AppColors) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(com.sp.shuftipro_sdk.models.ProofModel Model) {
        // No dirty bit is set and no rebind is requested, and executeBindings never reads mModel,
        // so a new model changes nothing on screen here.
        this.mModel = Model;
    }

    @Override
    public void setAppColor(com.sp.shuftipro_sdk.models.AppColors AppColor) {
        this.mAppColor = AppColor;
        synchronized(this) {
            // ORing keeps a pending full-rebind bit, so 0x4 | 0x2 = 0x6 still passes the mask
            // check.
            mDirtyFlags |= 0x2L;
        }
        // Tells observers of this binding that the palette property changed, then schedules the
        // rebind.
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
            // Taking and resetting the flags under one lock lets a concurrent setAppColor leave
            // its bit for the following pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.sp.shuftipro_sdk.models.AppColors appColor = mAppColor;
        int appColorStrokeColor = 0;
        int appColorBodyTitleTextColor = 0;
        int appColorCardBackgroundColor = 0;
        int appColorThemeColor = 0;

        if ((dirtyFlags & 0x6L) != 0) {



                // With a null palette all four colours stay 0, and those zeros are still applied
                // below.
                if (appColor != null) {
                    // read appColor.strokeColor
                    appColorStrokeColor = appColor.getStrokeColor();
                    // read appColor.bodyTitleTextColor
                    appColorBodyTitleTextColor = appColor.getBodyTitleTextColor();
                    // read appColor.cardBackgroundColor
                    appColorCardBackgroundColor = appColor.getCardBackgroundColor();
                    // read appColor.themeColor
                    appColorThemeColor = appColor.getThemeColor();
                }


        }
        if ((dirtyFlags & 0x6L) != 0) {

            com.sp.shuftipro_sdk.adapters.BindingAdapter.setCustomTint(this.ivReloadImage, appColorThemeColor);
            // The container background combines the stroke colour as border and the card colour as
            // fill, with a radius of 15.0f.
            com.sp.shuftipro_sdk.adapters.BindingAdapter.setCustomBackGround(this.llcontainer, appColorStrokeColor, appColorCardBackgroundColor, 15.0f);
            com.sp.shuftipro_sdk.adapters.BindingAdapter.setCustomTextColor(this.textId, appColorBodyTitleTextColor);
        }
    }
}
