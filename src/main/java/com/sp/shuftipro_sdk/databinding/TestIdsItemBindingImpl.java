/*
 * Implements the binding for test_ids_item by locating its 19 views, passing them to the base
 * class and applying AppColors values to them. A long of dirty flags records pending work:
 * setAppColor and setVariable set bit 0x1, invalidateAll sets 0x2, and both then request a rebind.
 * executeBindings copies and clears the flags under a lock. It reads four colors from the
 * AppColors value and hands them to static BindingAdapter methods that set backgrounds, tint and
 * text colors. The constructor calls invalidateAll, so the first pass runs even if no AppColors is
 * ever set.
 */
package com.sp.shuftipro_sdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sp.shuftipro_sdk.R;

public class TestIdsItemBindingImpl extends TestIdsItemBinding {

    /**
     * No included sub-layouts, so nothing nested is passed to mapBindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to bindings slots 10 to 18 for views found by id. Slots 0 to 9 are the
        // views that carry binding expressions and are found by their layout tags instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_id_1, 10);
        sViewsWithIds.put(R.id.iv_id_2, 11);
        sViewsWithIds.put(R.id.iv_single_id, 12);
        sViewsWithIds.put(R.id.iv_single_id2, 13);
        sViewsWithIds.put(R.id.fl_single_2, 14);
        sViewsWithIds.put(R.id.iv_face, 15);
        sViewsWithIds.put(R.id.fl_single_face2, 16);
        sViewsWithIds.put(R.id.cl_explore_documentation, 17);
        sViewsWithIds.put(R.id.cl_sub_explore_documentation, 18);
    }

    // bit 0x1: appColor changed, bit 0x2: full rebind
    private long mDirtyFlags = -1L;

    public TestIdsItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 is the size of the bindings array, indexes 0 to 18, covering the ten tagged views
        // plus the nine id-mapped ones.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private TestIdsItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast index has to line up with the base constructor's parameter order. For example,
        // bindings[1] becomes clBothSide and bindings[17] becomes clExploreDocumentation.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.FrameLayout) bindings[16]
            , (android.widget.ImageView) bindings[9]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[15]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[10]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[11]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[12]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            );
        // Clears the tags the layout used to find slots 0 to 9. These are the ten views that
        // executeBindings writes to.
        this.clBothSide.setTag(null);
        this.flSingle.setTag(null);
        this.flSingleFace.setTag(null);
        this.ivExploreDocumentation.setTag(null);
        this.rlItem.setTag(null);
        this.tvDeclineText.setTag(null);
        this.tvDeclineTextFace.setTag(null);
        this.tvDeclineTextSingle.setTag(null);
        this.tvExploreDocumentation.setTag(null);
        this.tvNeedMoreOption.setTag(null);
        // Links the root view to this binding so a later bind() on the same view can find it.
        setRootTag(root);
        // Sets bit 0x2 and schedules the first executeBindings. Without it, the views would keep
        // their XML look until setAppColor is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This overwrites rather than ORs, because 0x2 alone already makes executeBindings
                // apply every color.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The initial value -1L also counts as pending, so this is true before the first pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 6 is the only one routed to setAppColor, and it matches
        // notifyPropertyChanged(6) below. Any other id returns false, so the caller knows it was
        // not consumed.
        if (6 == variableId) {
            // A non-null value that is not an AppColors throws ClassCastException here. A null
            // value is accepted and yields zero colors at bind time.
            setAppColor((com.sp.shuftipro_sdk.models.AppColors) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAppColor(@Nullable com.sp.shuftipro_sdk.models.AppColors AppColor) {
        // The field is written before the flag is set, so a pass started by this rebind sees the
        // new value.
        this.mAppColor = AppColor;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells property-change listeners registered on this binding that variable 6 changed.
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The binding observes no fields (local field count 0), so no change callback triggers a
        // rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clearing under the lock before applying means a setAppColor that lands mid-pass sets
            // a new bit and triggers another pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.sp.shuftipro_sdk.models.AppColors appColor = mAppColor;
        int appColorBodyBackGroundColor = 0;
        int appColorThemeColor = 0;
        int appColorStrokeColor = 0;
        int appColorBodySubTitleTextColor = 0;

        // The mask 0x3 covers both bits. For example, flags 0x1 after setAppColor gives 0x1 & 0x3
        // = 1, so colors are read, and the initial -1L also passes.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null AppColors, all four colors stay 0 and are still passed to the
                // adapters below.
                if (appColor != null) {
                    // read appColor.bodyBackGroundColor
                    appColorBodyBackGroundColor = appColor.getBodyBackGroundColor();
                    // read appColor.themeColor
                    appColorThemeColor = appColor.getThemeColor();
                    // read appColor.strokeColor
                    appColorStrokeColor = appColor.getStrokeColor();
                    // read appColor.bodySubTitleTextColor
                    appColorBodySubTitleTextColor = appColor.getBodySubTitleTextColor();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The three card containers get the same stroke color, background color and the
            // literal 40 as the third argument.
            com.sp.shuftipro_sdk.adapters.BindingAdapter.setCustomBackGround(this.clBothSide, appColorStrokeColor, appColorBodyBackGroundColor, (float)40);
            com.sp.shuftipro_sdk.adapters.BindingAdapter.setCustomBackGround(this.flSingle, appColorStrokeColor, appColorBodyBackGroundColor, (float)40);
            com.sp.shuftipro_sdk.adapters.BindingAdapter.setCustomBackGround(this.flSingleFace, appColorStrokeColor, appColorBodyBackGroundColor, (float)40);
            com.sp.shuftipro_sdk.adapters.BindingAdapter.setCustomTint(this.ivExploreDocumentation, appColorThemeColor);
            // The whole AppColors object is passed here, null included, rather than a single color
            // read from it.
            com.sp.shuftipro_sdk.adapters.BindingAdapter.topRightBottomLeftRoundedBackground(this.tvDeclineText, appColor);
            com.sp.shuftipro_sdk.adapters.BindingAdapter.topRightBottomLeftRoundedBackground(this.tvDeclineTextFace, appColor);
            com.sp.shuftipro_sdk.adapters.BindingAdapter.topRightBottomLeftRoundedBackground(this.tvDeclineTextSingle, appColor);
            com.sp.shuftipro_sdk.adapters.BindingAdapter.setCustomTextColor(this.tvExploreDocumentation, appColorThemeColor);
            // Uses the sub-title text color, unlike tvExploreDocumentation above, which uses the
            // theme color.
            com.sp.shuftipro_sdk.adapters.BindingAdapter.setCustomTextColor(this.tvNeedMoreOption, appColorBodySubTitleTextColor);
        }
    }
}
