/*
 * Binds the step header layout (a help view, a colored header container, a progress indicator and
 * two text views) to four variables: a help-button flag, a color set, the main view model and a
 * view. Setters and LiveData change callbacks only OR bits into mDirtyFlags and request a rebind.
 * executeBindings later snapshots and clears those bits and, mask by mask, reads only the inputs
 * that may have changed. It then pushes them into the views through the shared BindingAdapter
 * helpers. Two LiveData fields of the view model are observed as local fields 0 and 1, so their
 * changes arrive through onFieldChange.
 */
package com.sp.shuftipro_sdk.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.sp.shuftipro_sdk.R;
import com.sp.shuftipro_sdk.adapters.BindingAdapter;
import com.sp.shuftipro_sdk.models.AppColors;

import com.sp.shuftipro_sdk.viewModels.MainViewModel;

import java.util.ArrayList;
import java.util.List;

public class SpHeaderBindingImpl extends SpHeaderBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts are merged. Only the view with id steper_header is looked up by id
        // and placed at slot 5 of the bindings array; slots 0 to 4 come from the binding tags in
        // the layout.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.steper_header, 5);
    }

    /* dirty flags
        0x1L: mainViewModel.headerIndexLive
        0x2L: mainViewModel.currentService
        0x4L: hasHelpBtn
        0x8L: appColor
        0x10L: mainViewModel
        0x40L: everything invalidated
        0x80L / 0x100L: help button hidden / visible
    */
    private long mDirtyFlags = -1L;

    /**
     * Collects six views from the inflated root into an array, so the count must be one more than
     * the highest slot used, then hands them to the private constructor.
     */
    public SpHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private SpHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 2 as the local field count because two LiveData objects are observed, in slots 0
        // and 1. Each array slot cast here must hold a view of that type in the layout, or a
        // ClassCastException follows.
        super(bindingComponent, root, 2
            , (TextView) bindings[4]
            , (ConstraintLayout) bindings[0]
            , (LinearProgressIndicator) bindings[3]
            , (ConstraintLayout) bindings[5]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            );
        // Clears the binding tags left on the tagged views; the container at slot 5 was found by
        // id and is not cleared.
        this.ivProgressBarEight.setTag(null);
        this.progressLayout.setTag(null);
        this.progressbar.setTag(null);
        this.tvCurrentService.setTag(null);
        this.tvSteps.setTag(null);
        // setRootTag links the root view to this binding. invalidateAll then marks everything
        // dirty so the first executeBindings pass fills every view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replacing the flags instead of OR-ing them is enough, because 0x40 is part of
                // every mask tested in executeBindings, so every branch runs.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag, including the initial -1, means a pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Dispatches on the variable id. An id this layout does not declare returns false and
        // changes nothing, while a value of the wrong type fails its cast.
        boolean variableSet = true;
        if (16 == variableId) {
            setHasHelpBtn((Boolean) variable);
        }
        else if (6 == variableId) {
            setAppColor((AppColors) variable);
        }
        else if (66 == variableId) {
            setMainViewModel((MainViewModel) variable);
        }
        else if (79 == variableId) {
            setView((View) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHasHelpBtn(@Nullable Boolean HasHelpBtn) {
        // The value is stored before the bit is set under the lock, so a pass that snapshots the
        // flags afterwards sees it. requestRebind lets several setter calls made before the next
        // pass share one executeBindings run.
        this.mHasHelpBtn = HasHelpBtn;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    @Override
    public void setAppColor(@Nullable AppColors AppColor) {
        this.mAppColor = AppColor;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setMainViewModel(@Nullable MainViewModel MainViewModel) {
        this.mMainViewModel = MainViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(66);
        super.requestRebind();
    }
    @Override
    public void setView(@Nullable View View) {
        // Only stores the view: no dirty bit is set, no rebind is requested, and executeBindings
        // does not read it.
        this.mView = View;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the header index LiveData and slot 1 the current service LiveData, matching
        // the ids given to updateLiveDataRegistration; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeMainViewModelServiceCount((MutableLiveData<Integer>) object, fieldId);
            case 1 :
                return onChangeMainViewModelCurrentService((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMainViewModelServiceCount(MutableLiveData<Integer> MainViewModelServiceCount, int fieldId) {
        // Field id 0 means the LiveData value itself changed. Returning true makes the base class
        // schedule a rebind, and bit 0x1 then refreshes the progress bar and step text.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMainViewModelCurrentService(MutableLiveData<String> MainViewModelCurrentService, int fieldId) {
        // Bit 0x2 refreshes only the current service text and its LiveData registration.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a setter running during this
            // pass sets bits for the next pass instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Boolean hasHelpBtn = mHasHelpBtn;
        AppColors appColor = mAppColor;
        MainViewModel mainViewModel = mMainViewModel;
        ArrayList mainViewModelIProgressBarSteps = null;
        String mainViewModelCurrentServiceGetValue = null;
        List mainViewModelSteps = null;
        int mainViewModelServiceCountGetValueInt = 0;
        int hasHelpBtnViewVISIBLEViewGONE = 0;
        int appColorHeaderBackGroundColor = 0;
        int appColorBodyTitleTextColor = 0;
        int appColorThemeColor = 0;
        int appColorBodyTextColor = 0;

        // Mask 0x44 means the help flag changed or everything was invalidated. A null flag unboxes
        // to false, so the help view is GONE unless the flag is true.
        if ((dirtyFlags & 0x44L) != 0) {
                    // read safeUnbox(hasHelpBtn)
                    boolean hasHelpBtnBoolean = ViewDataBinding.safeUnbox(hasHelpBtn);
            if((dirtyFlags & 0x44L) != 0) {
                if(hasHelpBtnBoolean) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }

                    // read (safeUnbox(hasHelpBtn)) ? View.VISIBLE : View.GONE
                    hasHelpBtnViewVISIBLEViewGONE = ((hasHelpBtnBoolean) ? (View.VISIBLE) : (View.GONE));
        }
        // Mask 0x48 covers a color change. With a null color set these ints stay 0, and the
        // adapters below still run with 0 and a null appColor.
        if ((dirtyFlags & 0x48L) != 0 && appColor != null) {
            appColorHeaderBackGroundColor = appColor.getHeaderBackGroundColor();
            appColorBodyTitleTextColor = appColor.getBodyTitleTextColor();
            appColorThemeColor = appColor.getThemeColor();
            appColorBodyTextColor = appColor.getBodyTextColor();
        }
        // Mask 0x53 joins both LiveData bits, the view-model bit and full invalidation. Example: a
        // header index change sets only 0x1, so 0x51 matches but 0x52 does not, and the current
        // service text is left untouched while the phrases list is still re-read.
        if ((dirtyFlags & 0x53L) != 0) {
            if ((dirtyFlags & 0x51L) != 0) {
                MutableLiveData<Integer> mainViewModelServiceCount = null;
                if (mainViewModel != null) {
                    // read mainViewModel.headerIndexLive
                    mainViewModelServiceCount = mainViewModel.headerIndexLive;
                    // read mainViewModel.retryServiceList
                    mainViewModelIProgressBarSteps = mainViewModel.retryServiceList;
                }

                // Registering slot 0 observes the new LiveData, or drops the old one when null, so
                // swapping the view model moves observation along with it. A null LiveData or
                // value unboxes to 0.
                updateLiveDataRegistration(0, mainViewModelServiceCount);

                    // read safeUnbox(mainViewModel.headerIndexLive.getValue())
                    mainViewModelServiceCountGetValueInt = ViewDataBinding.safeUnbox(mainViewModelServiceCount != null ? mainViewModelServiceCount.getValue() : null);
            }
            if ((dirtyFlags & 0x52L) != 0) {
                MutableLiveData<String> mainViewModelCurrentService = null;
                if (mainViewModel != null) {
                    // read mainViewModel.currentService
                    mainViewModelCurrentService = mainViewModel.currentService;
                }

                // Same for slot 1; a null LiveData leaves the service text null.
                updateLiveDataRegistration(1, mainViewModelCurrentService);

                if (mainViewModelCurrentService != null) {
                    // read mainViewModel.currentService.getValue()
                    mainViewModelCurrentServiceGetValue = mainViewModelCurrentService.getValue();
                }
            }
            if (mainViewModel != null) {
                // read mainViewModel.phrases
                mainViewModelSteps = mainViewModel.phrases;
            }
        }
        // All writes come after all reads, each guarded by the same mask that computed its inputs,
        // so a view is touched only when one of its inputs may have changed.
        if ((dirtyFlags & 0x48L) != 0) {
            BindingAdapter.setCustomTextColor(this.ivProgressBarEight, appColorThemeColor);
            BindingAdapter.setBackgroundColor(this.progressLayout, appColorHeaderBackGroundColor);
            BindingAdapter.setProgressOnGoingColor(this.progressbar, appColor);
            BindingAdapter.setCustomTextColor(this.tvCurrentService, appColorBodyTitleTextColor);
            BindingAdapter.setCustomTextColor(this.tvSteps, appColorBodyTextColor);
        }
        if ((dirtyFlags & 0x44L) != 0) {
            this.ivProgressBarEight.setVisibility(hasHelpBtnViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x51L) != 0) {
            BindingAdapter.setProgressBarValue(this.progressbar, mainViewModelServiceCountGetValueInt, mainViewModelIProgressBarSteps);
            BindingAdapter.setStepValue(this.tvSteps, mainViewModelServiceCountGetValueInt, mainViewModelIProgressBarSteps, mainViewModelSteps);
        }
        if ((dirtyFlags & 0x52L) != 0) {
            BindingAdapter.setPhraseForHeader(this.tvCurrentService, mainViewModelCurrentServiceGetValue, mainViewModelSteps);
        }
    }
}
