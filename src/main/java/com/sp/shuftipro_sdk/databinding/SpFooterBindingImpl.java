/*
 * Drives the footer. The color set tints the footer background and the "powered by" text, while
 * two LiveData booleans from the view model, the white-label flag and the merchant-logo-loaded
 * flag, decide which logo views are visible. Setters and LiveData callbacks both set bits in a
 * shared dirty mask under the object's lock. executeBindings snapshots that mask, observes the
 * LiveData through slots 0 and 1, and updates only the views whose inputs changed. The white-label
 * flag is read first because it decides whether the logo flag is read at all.
 */
package com.sp.shuftipro_sdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.sp.shuftipro_sdk.R;
import com.sp.shuftipro_sdk.adapters.BindingAdapter;
import com.sp.shuftipro_sdk.models.AppColors;

import com.sp.shuftipro_sdk.viewModels.MainViewModel;

public class SpFooterBindingImpl extends SpFooterBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the web view and the iv_logo image have layout ids; they take slots 6 and 7 of the
        // eight slots, after the six tagged views.
        sViewsWithIds.put(R.id.webViewBrandLogo, 6);
        sViewsWithIds.put(R.id.iv_logo, 7);
    }

    /**
     * Bits 0x1 and 0x2 come from LiveData changes, 0x4 and 0x8 from the setters, and 0x20 from
     * invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public SpFooterBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private SpFooterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 2 reserves the two LiveData observer slots used in
        // executeBindings.
        super(bindingComponent, root, 2
                , (android.widget.ImageView) bindings[1]
                , (android.widget.ImageView) bindings[5]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
                , (android.widget.ImageView) bindings[7]
                , (android.widget.TextView) bindings[3]
                , (android.webkit.WebView) bindings[6]
                , (android.webkit.WebView) bindings[4]
        );
        this.brandLogo.setTag(null);
        this.brandLogoWhiteLabel.setTag(null);
        this.container.setTag(null);
        this.footer.setTag(null);
        this.tvPoweredBy.setTag(null);
        this.webViewBrandLogoWhiteLable.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is part of every view mask (0x24, 0x29, 0x2b), so the next pass updates
                // every view.
                mDirtyFlags = 0x20L;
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
        // Ids 6, 66 and 79 map to the color set, the view model and the view; any other id returns
        // false.
        if (6 == variableId) {
            setAppColor((com.sp.shuftipro_sdk.models.AppColors) variable);
        }
        else if (66 == variableId) {
            setMainViewModel((MainViewModel) variable);
        }
        else if (79 == variableId) {
            setView((android.view.View) variable);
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
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setMainViewModel(@Nullable MainViewModel MainViewModel) {
        this.mMainViewModel = MainViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(66);
        super.requestRebind();
    }
    @Override
    public void setView(@Nullable android.view.View View) {
        // The view is only stored: no dirty bit is set, no rebind is requested, and
        // executeBindings never reads it.
        this.mView = View;
    }

    private boolean onChangeMainViewModelIsWhiteLabel(androidx.lifecycle.MutableLiveData<java.lang.Boolean> MainViewModelIsWhiteLabel, int fieldId) {
        // fieldId 0 means the LiveData value itself changed; setting bit 0x1 and returning true
        // lets the base class schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMainViewModelIsLogoAvailable(androidx.lifecycle.MutableLiveData<java.lang.Boolean> MainViewModelIsLogoAvailable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 carries the white-label LiveData and slot 1 the logo-loaded LiveData,
                // matching the slots passed to updateLiveDataRegistration.
                return onChangeMainViewModelIsWhiteLabel((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeMainViewModelIsLogoAvailable((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the mask in one locked step means a change that arrives mid-pass
            // sets a new bit and triggers another pass.
            mDirtyFlags = 0;
        }
        AppColors appColor = mAppColor;
        MainViewModel mainViewModel = mMainViewModel;
        int appColorFooterBackGroundColor = 0;
        int appColorBodySubTitleTextColor = 0;
        MutableLiveData<Boolean> mainViewModelIsWhiteLabel = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxMainViewModelIsWhiteLabelGetValue = false;
        int brandLogoVisibility = 0;
        MutableLiveData<Boolean> mainViewModelIsLogoAvailable = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxMainViewModelIsLogoAvailableGetValue = false;
        int whiteLabelLogoVisibility = 0;

        // 0x24 covers the color set or a full rebind.
        if ((dirtyFlags & 0x24L) != 0) {
            if (appColor != null) {
                appColorFooterBackGroundColor = appColor.getFooterBackGroundColor();
                appColorBodySubTitleTextColor = appColor.getBodySubTitleTextColor();
            }
        }
        if ((dirtyFlags & 0x2bL) != 0) {
                if (mainViewModel != null) {
                    mainViewModelIsWhiteLabel = mainViewModel.isWhiteLabel;
                }
                // Registering slot 0 replaces any observer on a previous view model's LiveData, so
                // later value changes arrive through onFieldChange; a null view model or a null
                // value unboxes to false.
                updateLiveDataRegistration(0, mainViewModelIsWhiteLabel);
                androidxDatabindingViewDataBindingSafeUnboxMainViewModelIsWhiteLabelGetValue = ViewDataBinding.safeUnbox(mainViewModelIsWhiteLabel != null ? mainViewModelIsWhiteLabel.getValue() : null);
            if((dirtyFlags & 0x29L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxMainViewModelIsWhiteLabelGetValue) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            if((dirtyFlags & 0x2bL) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxMainViewModelIsWhiteLabelGetValue) {
                        // 0x800 marks the white-label case for this pass only, and the block below
                        // reads the logo flag only when it is set.
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
            if ((dirtyFlags & 0x29L) != 0) {
                // Mask 0x29 leaves out the logo-loaded bit, so a change to that flag alone does
                // not touch brandLogo or footer.
                brandLogoVisibility = androidxDatabindingViewDataBindingSafeUnboxMainViewModelIsWhiteLabelGetValue ? View.GONE : View.VISIBLE;
            }
        }
        // the logo availability is only read for white label
        if ((dirtyFlags & 0x800L) != 0) {
                if (mainViewModel != null) {
                    mainViewModelIsLogoAvailable = mainViewModel.merchantLogoLoaded;
                }
                // Registers the logo-loaded LiveData in slot 1 so that a later change sets bit 0x2
                // and reruns this path.
                updateLiveDataRegistration(1, mainViewModelIsLogoAvailable);
                androidxDatabindingViewDataBindingSafeUnboxMainViewModelIsLogoAvailableGetValue = ViewDataBinding.safeUnbox(mainViewModelIsLogoAvailable != null ? mainViewModelIsLogoAvailable.getValue() : null);
        }
        if ((dirtyFlags & 0x2bL) != 0) {
            if (!androidxDatabindingViewDataBindingSafeUnboxMainViewModelIsWhiteLabelGetValue) {
                // Outside white label the logo flag is forced to false. For example, white label
                // true with the logo not loaded hides brandLogo, the footer and both white-label
                // views. White label false shows brandLogo and the footer and hides the
                // white-label views. Both flags true shows only the white-label views.
                androidxDatabindingViewDataBindingSafeUnboxMainViewModelIsLogoAvailableGetValue = false;
            }
            if((dirtyFlags & 0x2bL) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxMainViewModelIsLogoAvailableGetValue) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            whiteLabelLogoVisibility = androidxDatabindingViewDataBindingSafeUnboxMainViewModelIsLogoAvailableGetValue ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x29L) != 0) {
            this.brandLogo.setVisibility(brandLogoVisibility);
            // The footer layout shares brandLogo's visibility, so in white-label mode that whole
            // section is hidden too.
            this.footer.setVisibility(brandLogoVisibility);
        }
        if ((dirtyFlags & 0x2bL) != 0) {
            this.brandLogoWhiteLabel.setVisibility(whiteLabelLogoVisibility);
            this.webViewBrandLogoWhiteLable.setVisibility(whiteLabelLogoVisibility);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            // Both colors are 0 when no color set has been given.
            BindingAdapter.setBackgroundColor(this.container, appColorFooterBackGroundColor);
            BindingAdapter.setCustomTextColor(this.tvPoweredBy, appColorBodySubTitleTextColor);
        }
    }

    /* flag mapping
        flag 0 (0x1L): mainViewModel.isWhiteLabel
        flag 1 (0x2L): mainViewModel.merchantLogoLoaded
        flag 2 (0x4L): appColor
        flag 3 (0x8L): mainViewModel
        flag 5 (0x20L): null
        flag 6 (0x40L): white label logo hidden
        flag 7 (0x80L): white label logo shown
        flag 8 (0x100L), flag 10 (0x400L): androidx.databinding.ViewDataBinding.safeUnbox(mainViewModel.isWhiteLabel.getValue()) is false
        flag 9 (0x200L), flag 11 (0x800L): androidx.databinding.ViewDataBinding.safeUnbox(mainViewModel.isWhiteLabel.getValue()) is true
    flag mapping end*/
}
