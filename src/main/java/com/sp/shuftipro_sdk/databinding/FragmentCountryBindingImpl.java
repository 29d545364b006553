/*
 * Applies an AppColors palette to the country-picker layout, which holds a root ConstraintLayout,
 * a title TextView, a search EditText and a RecyclerView. setAppColor stores the palette, sets a
 * dirty bit and asks for a rebind. executeBindings then takes the bits under the object lock,
 * reads five colors and hands them to BindingAdapter helpers. The constructor clears the views'
 * binding tags and calls invalidateAll, so the first pass runs the color step. The MainViewModel
 * is only held and is never read while binding.
 */
package com.sp.shuftipro_sdk.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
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

import com.sp.shuftipro_sdk.viewModels.MainViewModel;

public class FragmentCountryBindingImpl extends FragmentCountryBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the RecyclerView is looked up by its id, into slot 3 of the four-slot array; slots
        // 0 to 2 come from tagged views, as the constructor's casts show.
        sViewsWithIds.put(R.id.rv_country_list, 3);
    }

    public FragmentCountryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentCountryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (EditText) bindings[2]
            , (ConstraintLayout) bindings[0]
            , (RecyclerView) bindings[3]
            , (TextView) bindings[1]
            );
        // These tags were only needed for mapBindings to find the views; the RecyclerView was
        // found by id, so it is skipped.
        this.etSearchBarSheet.setTag(null);
        this.mainContainer.setTag(null);
        this.tvSelectionText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Bit 0x4 is the whole-layout bit; executeBindings tests mask 0x6, so this bit alone is
        // enough to rerun the color step.
        synchronized(this) {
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

    /**
     * Dispatches by numeric id: 66 goes to setMainViewModel and 6 to setAppColor; any other id
     * returns false. A value of the wrong type throws ClassCastException in the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (66 == variableId) {
            setMainViewModel((MainViewModel) variable);
        }
        else if (6 == variableId) {
            setAppColor((AppColors) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * No dirty bit is set and no rebind is requested here, and executeBindings does not read this
     * field either.
     */
    @Override
    public void setMainViewModel(@Nullable MainViewModel MainViewModel) {
        this.mMainViewModel = MainViewModel;
    }

    @Override
    public void setAppColor(@Nullable AppColors appColor) {
        this.mAppColor = appColor;
        synchronized(this) {
            // Bit 0x2 marks the palette as changed; notifyPropertyChanged(6) then signals id 6,
            // the same id that setVariable routes to this setter.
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
        // Copying and zeroing the flags under the lock means a setter call during this pass leaves
        // fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AppColors appColor = mAppColor;
        int appColorBodyBackGroundColor = 0;
        int appColorStrokeColor = 0;
        int appColorBackGroundColor = 0;
        int appColorBodySubTitleTextColor = 0;
        int appColorBodyTitleTextColor = 0;

        if ((dirtyFlags & 0x6L) != 0) {



                // With a null palette all five colors stay 0 and the adapters below still run,
                // receiving 0 for each color and, for the container, a null AppColors.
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
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            BindingAdapter.setCustomTextColor(this.etSearchBarSheet, appColorBodySubTitleTextColor);
            BindingAdapter.setCustomBackGround(this.etSearchBarSheet, appColorStrokeColor, appColorBodyBackGroundColor, (java.lang.Float)null);
            BindingAdapter.topRoundedBackground(this.mainContainer, appColor, appColorBackGroundColor);
            BindingAdapter.setCustomTextColor(this.tvSelectionText, appColorBodyTitleTextColor);
        }
    }
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x4 before
     * any pass runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
