/*
 * Implements the language sheet binding around a single variable, the AppColors set. setAppColor
 * marks bit 0x1 and requests a rebind; executeBindings reads six colors and applies them to the
 * search field, close icon, root background and heading. The RecyclerView is only located here,
 * never styled or filled, and no fields are observed.
 */
package com.sp.shuftipro_sdk.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.sp.shuftipro_sdk.R;
import com.sp.shuftipro_sdk.adapters.BindingAdapter;
import com.sp.shuftipro_sdk.models.AppColors;

public class SpLanguageBottomSheetBindingImpl extends SpLanguageBottomSheetBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The language list is found by its id and placed in slot 4; the other four views come
        // from binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rv_language_list, 4);
    }

    /* dirty flags
        0x1L: appColor
        0x2L: everything invalidated
    */
    private long mDirtyFlags = -1L;

    public SpLanguageBottomSheetBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private SpLanguageBottomSheetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0, since nothing is observed. The RecyclerView at slot 4 was found by
        // id, so its tag is not cleared below.
        super(bindingComponent, root, 0
            , (EditText) bindings[3]
            , (ImageView) bindings[2]
            , (ConstraintLayout) bindings[0]
            , (RecyclerView) bindings[4]
            , (TextView) bindings[1]
            );
        this.etSearchBarSheet.setTag(null);
        this.ivCrossBtn.setTag(null);
        this.langBsMainCl.setTag(null);
        this.tvSelectionText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 and bit 0x1 both fall in mask 0x3, so either one triggers the single
                // styling pass.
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
        // Only the color id is accepted; any other id returns false.
        boolean variableSet = true;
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
        // Stores the colors, sets bit 0x1 under the lock, notifies listeners and schedules a pass.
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
            // Snapshotting and clearing under the lock keeps a concurrent setter's bit for the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AppColors appColor = mAppColor;
        int appColorStrokeColor = 0;
        int appColorBodyBackGroundColor = 0;
        int appColorBackGroundColor = 0;
        int appColorBodyTitleTextColor = 0;
        int appColorBodySubTitleTextColor = 0;
        int appColorThemeColor = 0;

        if ((dirtyFlags & 0x3L) != 0) {
                // With a null color set every int stays 0, yet all five adapter calls below still
                // run, and topRoundedBackground receives a null appColor.
                if (appColor != null) {
                    // read appColor.strokeColor
                    appColorStrokeColor = appColor.getStrokeColor();
                    // read appColor.bodyBackGroundColor
                    appColorBodyBackGroundColor = appColor.getBodyBackGroundColor();
                    // read appColor.backGroundColor
                    appColorBackGroundColor = appColor.getBackGroundColor();
                    // read appColor.bodyTitleTextColor
                    appColorBodyTitleTextColor = appColor.getBodyTitleTextColor();
                    // read appColor.bodySubTitleTextColor
                    appColorBodySubTitleTextColor = appColor.getBodySubTitleTextColor();
                    // read appColor.themeColor
                    appColorThemeColor = appColor.getThemeColor();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            BindingAdapter.setCustomTextColor(this.etSearchBarSheet, appColorBodySubTitleTextColor);
            // The search field background is built from the stroke color and the body background
            // color; the last argument is passed as null.
            BindingAdapter.setCustomBackGround(this.etSearchBarSheet, appColorStrokeColor, appColorBodyBackGroundColor, null);
            BindingAdapter.setCustomTint(this.ivCrossBtn, appColorThemeColor);
            BindingAdapter.topRoundedBackground(this.langBsMainCl, appColor, appColorBackGroundColor);
            BindingAdapter.setCustomTextColor(this.tvSelectionText, appColorBodyTitleTextColor);
        }
    }
}
