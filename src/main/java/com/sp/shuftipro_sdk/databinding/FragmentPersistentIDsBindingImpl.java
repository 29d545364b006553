/*
 * Implements FragmentPersistentIDsBinding by tracking which inputs changed in a bit mask and
 * applying only the affected updates when a binding pass runs. The setters store a value, set that
 * value's bit, notify listeners and request a rebind. executeBindings later takes and clears the
 * mask, reads colours from AppColors and the phrase list from MainViewModel, and passes them to
 * the BindingAdapter helpers. Access to mDirtyFlags is synchronized on the instance, so setters on
 * one thread and a binding pass on another never lose a bit.
 */
package com.sp.shuftipro_sdk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import java.util.List;

public class FragmentPersistentIDsBindingImpl extends FragmentPersistentIDsBinding  {

    /**
     * Both are null because the layout has no included layouts and no views that are looked up by
     * id alone; every view used here is found through binding tags.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public FragmentPersistentIDsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and fills an array of 5 slots, one for each tagged view; the
        // private constructor then reads that array by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentPersistentIDsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots map as follows: 0 is the root ConstraintLayout, 1 is tvHeading, 2 is tvSubheading,
        // 3 is the RecyclerView and 4 is verifyIdDoc. The 0 argument means there are no observable
        // local fields, which matches onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        // Clears the binding tags that mapBindings relied on, so those tag values are not left on
        // the views for other code to see.
        this.clMain.setTag(null);
        this.persistentIdList.setTag(null);
        this.tvHeading.setTag(null);
        this.tvSubheading.setTag(null);
        this.verifyIdDoc.setTag(null);
        // Links this binding to the root view so a later lookup from that view finds this
        // instance.
        setRootTag(root);
        // Schedules the first pass so every view gets its initial colours and text even if no
        // setter is ever called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the invalidate-all bit. It passes both tests in executeBindings: 0x4 &
                // 0x5 gives 4 and 0x4 & 0x6 gives 4, so both the colour block and the phrase block
                // run.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit left over from a setter or from invalidateAll means a pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 66 routes to setMainViewModel and 6 to setAppColor. Any other id returns
        // false so the caller knows this binding does not have that variable.
        if (66 == variableId) {
            setMainViewModel((com.sp.shuftipro_sdk.viewModels.MainViewModel) variable);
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
    public void setMainViewModel(@Nullable com.sp.shuftipro_sdk.viewModels.MainViewModel MainViewModel) {
        this.mMainViewModel = MainViewModel;
        synchronized(this) {
            // Bit 0 (0x1) marks the view model. Only the phrase block, with mask 0x5, reacts to
            // it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(66);
        // Rebinding is requested rather than done here, so several setter calls in a row can be
        // applied in one pass.
        super.requestRebind();
    }
    @Override
    public void setAppColor(@Nullable com.sp.shuftipro_sdk.models.AppColors AppColor) {
        this.mAppColor = AppColor;
        synchronized(this) {
            // Bit 1 (0x2) marks the colours. Only the colour block, with mask 0x6, reacts to it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        // Copying the mask and zeroing it under the lock means a setter that runs during this pass
        // sets a fresh bit, which the next pass picks up.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads each variable once so the whole pass works from one consistent pair of values.
        com.sp.shuftipro_sdk.viewModels.MainViewModel mainViewModel = mMainViewModel;
        com.sp.shuftipro_sdk.models.AppColors appColor = mAppColor;
        List mainViewModelPhrases = null;
        // All colours default to 0. If appColor is null, the adapters below still run, but they
        // receive 0 for every colour.
        int androidxCompatAppViewModelBodyTitleTextColor = 0;
        int androidxCompatAppViewModelThemeColor = 0;
        int androidxCompatAppViewModelStrokeColor = 0;
        int androidxCompatAppViewModelBackGroundColor = 0;
        int androidxCompatAppViewModelBodySubTitleTextColor = 0;

        // Example: a call to setMainViewModel alone leaves dirtyFlags at 0x1. 0x1 & 0x5 is
        // nonzero, so this block runs, while 0x1 & 0x6 is 0, so the colour reads and colour
        // updates are skipped.
        if ((dirtyFlags & 0x5L) != 0) {



                if (mainViewModel != null) {
                    // read mainViewModel.phrases
                    mainViewModelPhrases = mainViewModel.phrases;
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {



                if (appColor != null) {
                    // read appColor.getStrokeColor()
                    androidxCompatAppViewModelStrokeColor = appColor.getStrokeColor();
                    // read appColor.getBackGroundColor()
                    androidxCompatAppViewModelBackGroundColor = appColor.getBackGroundColor();
                    // read appColor.getBodyTitleTextColor()
                    androidxCompatAppViewModelBodyTitleTextColor = appColor.getBodyTitleTextColor();
                    // read appColor.getBodySubTitleTextColor()
                    androidxCompatAppViewModelBodySubTitleTextColor = appColor.getBodySubTitleTextColor();
                    // read appColor.getThemeColor()
                    androidxCompatAppViewModelThemeColor = appColor.getThemeColor();
                }
        }
        // Uses the same mask as the read block above, so every value applied here was just read in
        // this pass or defaults to 0.
        if ((dirtyFlags & 0x6L) != 0) {

            // Stroke and background colours go to the list's background together with a fixed
            // 10.0f argument.
            com.sp.shuftipro_sdk.adapters.BindingAdapter.setCustomBackGround(this.persistentIdList, androidxCompatAppViewModelStrokeColor, androidxCompatAppViewModelBackGroundColor, 10.0f);
            com.sp.shuftipro_sdk.adapters.BindingAdapter.setCustomTextColor(this.tvHeading, androidxCompatAppViewModelBodyTitleTextColor);
            com.sp.shuftipro_sdk.adapters.BindingAdapter.setCustomTextColor(this.tvSubheading, androidxCompatAppViewModelBodySubTitleTextColor);
            com.sp.shuftipro_sdk.adapters.BindingAdapter.setCustomTextColor(this.verifyIdDoc, androidxCompatAppViewModelThemeColor);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // Passes a fixed phrase key together with the view model's phrase list, which is null
            // when mainViewModel is null. How the adapter handles a null list is up to
            // setPhraseText.
            com.sp.shuftipro_sdk.adapters.BindingAdapter.setPhraseText(this.tvHeading, "3526", mainViewModelPhrases);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): mainViewModel
        flag 1 (0x2L): appColor
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
