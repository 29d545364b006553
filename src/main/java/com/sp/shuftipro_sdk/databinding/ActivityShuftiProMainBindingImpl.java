/*
 * Connects the SDK's main activity layout to a MainViewModel and an AppColors theme, and pushes
 * LiveData values into view visibility, loader text and colours. Setters and LiveData change
 * callbacks record what changed as bits in mDirtyFlags and request a rebind. executeBindings later
 * takes a snapshot of those bits, clears them, re-reads only the affected LiveData and applies the
 * results through BindingAdapter helpers. The included header and footer bindings share this
 * binding's lifecycle owner, invalidation and pending-binding check, and their own bindings run at
 * the end of each pass.
 */
package com.sp.shuftipro_sdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.sp.shuftipro_sdk.R;
import com.sp.shuftipro_sdk.adapters.BindingAdapter;
import com.sp.shuftipro_sdk.models.AppColors;

import com.sp.shuftipro_sdk.viewModels.MainViewModel;

import java.util.List;

/**
 * In mDirtyFlags, bits 0x1 to 0x40 and 0x200 stand for LiveData slots 0 to 6 and 9, 0x80 for the
 * header and 0x100 for the footer, following the onFieldChange ids. 0x400 is the view model,
 * 0x1000 the colour set and 0x2000 a full invalidation. Bits from 0x4000 upward are only set
 * inside executeBindings, to note which way a boolean went.
 */
public class ActivityShuftiProMainBindingImpl extends ActivityShuftiProMainBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The root view (slot 0) includes two layouts: sp_header is placed in binding slot 18 and
        // sp_footer in slot 19, out of 22 slots in all.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(22);
        sIncludes.setIncludes(0, 
            new String[] {"sp_header", "sp_footer"},
            new int[] {18, 19},
            new int[] {R.layout.sp_header,
                R.layout.sp_footer});
        // These two views carry an id but no binding expression, so they are found by id and put
        // in slots 20 and 21, which the constructor casts to the image view and the update
        // container.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.temp_iv, 20);
        sViewsWithIds.put(R.id.cl_sdk_update, 21);
    }

    /**
     * mapBindings walks the inflated view tree once and fills a 22-slot array; the private
     * constructor then casts each slot to its typed field.
     */
    public ActivityShuftiProMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private ActivityShuftiProMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 10 passed as the local field count must cover every slot used with
        // updateLiveDataRegistration and onFieldChange, which run from 0 to 9. The order of the
        // cast slots must match the superclass constructor's parameter order.
        super(bindingComponent, root, 10
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            , (com.sp.shuftipro_sdk.databinding.SpFooterBinding) bindings[19]
            , (com.sp.shuftipro_sdk.databinding.SpHeaderBinding) bindings[18]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.LinearLayout) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.fragment.app.FragmentContainerView) bindings[2]
            , (com.google.android.material.card.MaterialCardView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[20]
            , (View) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[16]
            , (android.webkit.WebView) bindings[4]
            );
        // Each bound view's tag is reset to null once mapBindings has used it to locate the view.
        this.bodyConstraintLayout.setTag(null);
        setContainedBinding(this.footer);
        setContainedBinding(this.header);
        this.ivCloseTestIds.setTag(null);
        this.ivDismissSdkDialog.setTag(null);
        this.ivIcCancelWarning.setTag(null);
        this.ivOpenTestIds.setTag(null);
        this.llTestIds.setTag(null);
        this.loaderView.setTag(null);
        this.navHostFragment.setTag(null);
        this.sdkUpdateCardView.setTag(null);
        this.spActivityMainConstraintLayout.setTag(null);
        this.tempView.setTag(null);
        this.tvLoaderState.setTag(null);
        this.tvPercentage.setTag(null);
        this.tvPleaseWait.setTag(null);
        this.tvSdkCheckSubtitle.setTag(null);
        this.tvSdkCheckTitle.setTag(null);
        this.tvTestIds.setTag(null);
        this.wvLoader.setTag(null);
        // Storing the binding on the root view lets a later lookup on the same root find it;
        // invalidateAll then schedules the first full pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flags are replaced, not ORed, with 0x2000, a bit present in every mask that
        // executeBindings tests, so the next pass recomputes every view. The included bindings are
        // invalidated too.
        synchronized(this) {
                mDirtyFlags = 0x2000L;
        }
        header.invalidateAll();
        footer.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if this binding or either included binding has unapplied changes; the
     * lock only guards the read of this binding's own flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (header.hasPendingBindings()) {
            return true;
        }
        if (footer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Dispatches a variable by id; each id matches the one its setter passes to
     * notifyPropertyChanged. Any other id returns false, which tells the caller that the variable
     * does not belong to this layout.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (66 == variableId) {
            setMainViewModel((MainViewModel) variable);
        }
        else if (79 == variableId) {
            setView((android.view.View) variable);
        }
        else if (6 == variableId) {
            setAppColor((com.sp.shuftipro_sdk.models.AppColors) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x400 is part of every LiveData branch mask in executeBindings, so a new view model
     * causes every observed LiveData to be re-read and re-registered against the new instance.
     */
    @Override
    public void setMainViewModel(@Nullable MainViewModel MainViewModel) {
        this.mMainViewModel = MainViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(66);
        super.requestRebind();
    }
    /**
     * Only stores the reference: no dirty bit is set, no rebind is requested, and executeBindings
     * does not read mView.
     */
    @Override
    public void setView(@Nullable android.view.View View) {
        this.mView = View;
    }
    /**
     * Bit 0x1000 is in masks 0x3000 and 0x3402, so a new colour set re-tints the icons and text
     * and redraws the loader background.
     */
    @Override
    public void setAppColor(@Nullable com.sp.shuftipro_sdk.models.AppColors AppColor) {
        this.mAppColor = AppColor;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    /**
     * Passes the owner on to the header and footer, so the LiveData they observe follows the same
     * lifecycle as this binding.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        header.setLifecycleOwner(lifecycleOwner);
        footer.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * localFieldId is the slot given to updateLiveDataRegistration, or 7 and 8 for the header and
     * footer. Returning true makes the base class schedule a rebind; an unknown slot returns false
     * and is ignored.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeMainViewModelShowLoader((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeMainViewModelIsTransparentLoader((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeMainViewModelLoadingTextAndIcon((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeMainViewModelShowHeader((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeMainViewModelShowFooter((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeMainViewModelShowNavHostFragment((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeMainViewModelShowSdkUpdateDialog((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onChangeHeader((com.sp.shuftipro_sdk.databinding.SpHeaderBinding) object, fieldId);
            case 8 :
                return onChangeFooter((com.sp.shuftipro_sdk.databinding.SpFooterBinding) object, fieldId);
            case 9 :
                return onChangeMainViewModelContinueButtonLoading((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler below acts only on fieldId 0, the id that signals the whole object changed. It
     * sets that source's own bit, so executeBindings recomputes just the views fed by that source.
     */
    private boolean onChangeMainViewModelShowLoader(androidx.lifecycle.MutableLiveData<java.lang.Boolean> MainViewModelShowLoader, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMainViewModelIsTransparentLoader(androidx.lifecycle.MutableLiveData<java.lang.Boolean> MainViewModelIsTransparentLoader, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMainViewModelLoadingTextAndIcon(androidx.lifecycle.MutableLiveData<java.lang.String> MainViewModelLoadingTextAndIcon, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMainViewModelShowHeader(androidx.lifecycle.MutableLiveData<java.lang.Boolean> MainViewModelShowHeader, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMainViewModelShowFooter(androidx.lifecycle.MutableLiveData<java.lang.Boolean> MainViewModelShowFooter, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMainViewModelShowNavHostFragment(androidx.lifecycle.MutableLiveData<java.lang.Boolean> MainViewModelShowNavHostFragment, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMainViewModelShowSdkUpdateDialog(androidx.lifecycle.MutableLiveData<java.lang.Boolean> MainViewModelShowSdkUpdateDialog, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Header and footer changes set 0x80 and 0x100, which none of the masks in executeBindings
     * include; the included bindings are refreshed by executeBindingsOn at the end of each pass.
     */
    private boolean onChangeHeader(com.sp.shuftipro_sdk.databinding.SpHeaderBinding Header, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFooter(com.sp.shuftipro_sdk.databinding.SpFooterBinding Footer, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x200 is in mask 0x2601 but not in 0x2401, so a change here recomputes the loading state
     * without resetting the loader's visibility.
     */
    private boolean onChangeMainViewModelContinueButtonLoading(androidx.lifecycle.MutableLiveData<java.lang.Boolean> MainViewModelContinueButtonLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // The flags are copied and zeroed under the lock, so a change that arrives while the views
        // are being updated sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The local copies keep one view model and one colour set for the whole pass, even if a
        // setter replaces the fields midway.
        MainViewModel mainViewModel = mMainViewModel;
        AppColors appColor = mAppColor;
        int loaderViewVISIBLEViewGONE = 0;
        boolean mainViewModelShowLoaderInt0 = false;
        boolean mainViewModelIsTransparentLoader = false;
        String loadingTextAndIcon = null;
        int headerVisibility = 0;
        int constraintLayoutVisibility = 0;
        int navHostFragmentVisibility = 0;
        int cardViewVisible = 0;
        List mainViewModelPhraseList = null;

        // 0x367f gathers every bit that can need a LiveData read; a header or footer change alone
        // skips this block.
        if ((dirtyFlags & 0x367fL) != 0) {
            // Runs on a loader change, a continue-button change (0x200), a new view model or a
            // full invalidation. Example: if only 0x1 is set, both 0x2601 and 0x2401 match, so the
            // loader's visibility is recomputed.
            if ((dirtyFlags & 0x2601L) != 0) {
                MutableLiveData<Boolean> mainViewModelShowLoader = null;
                if (mainViewModel != null) {
                    // read MainViewModel.showLoader
                    mainViewModelShowLoader = mainViewModel.loaderVisibleLive;
                }
                // Registering under slot 0 points the observer at the current LiveData, or drops
                // it when the view model is null, so later changes arrive in onFieldChange case 0.
                updateLiveDataRegistration(0, mainViewModelShowLoader);
                // safeUnbox turns a null or unset value into false, so the loader counts as hidden
                // until its LiveData holds true.
                mainViewModelShowLoaderInt0 = ViewDataBinding.safeUnbox(mainViewModelShowLoader != null ? mainViewModelShowLoader.getValue() : null);
                // Bit 0x400000 (loader hidden) decides further down whether the continue-button
                // LiveData has to be read at all.
                if (mainViewModelShowLoaderInt0) {
                        dirtyFlags |= 0x800000L;
                }
                else {
                        dirtyFlags |= 0x400000L;
                }
                if ((dirtyFlags & 0x2401L) != 0) {
                    if (mainViewModelShowLoaderInt0) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                    loaderViewVISIBLEViewGONE = mainViewModelShowLoaderInt0 ? View.VISIBLE : View.GONE;
                }
            }
            // The mask includes 0x1000, so a colour change also re-reads the transparency flag,
            // which setLoaderBackGround needs together with the colours.
            if ((dirtyFlags & 0x3402L) != 0) {
                MutableLiveData<Boolean> mainViewModelIsTransparentLoaderData = null;
                if (mainViewModel != null) {
                    // read MainViewModel.isTransparentLoader
                    mainViewModelIsTransparentLoaderData = mainViewModel.isTransparentLoader;
                }
                updateLiveDataRegistration(1, mainViewModelIsTransparentLoaderData);
                mainViewModelIsTransparentLoader = ViewDataBinding.safeUnbox(mainViewModelIsTransparentLoaderData != null ? mainViewModelIsTransparentLoaderData.getValue() : null);
            }
            if ((dirtyFlags & 0x2404L) != 0) {
                MutableLiveData<String> mainViewModelLoadingTextAndIcon = null;
                if (mainViewModel != null) {
                    // read MainViewModel.loadingTextAndIcon
                    mainViewModelLoadingTextAndIcon = mainViewModel.loadingMessageLive;
                }
                updateLiveDataRegistration(2, mainViewModelLoadingTextAndIcon);
                // A null LiveData leaves the message null, and the loader adapters receive it as
                // it is.
                if (mainViewModelLoadingTextAndIcon != null) {
                    loadingTextAndIcon = mainViewModelLoadingTextAndIcon.getValue();
                }
            }
            if ((dirtyFlags & 0x2408L) != 0) {
                MutableLiveData<Boolean> mainViewModelShowHeader = null;
                if (mainViewModel != null) {
                    // read MainViewModel.showHeader
                    mainViewModelShowHeader = mainViewModel.showHeader;
                }
                updateLiveDataRegistration(3, mainViewModelShowHeader);
                // Same null-to-false rule: the header, footer, body and update card each become
                // GONE when their LiveData is null or unset.
                boolean mainViewModelShowHeaderInt0 = ViewDataBinding.safeUnbox(mainViewModelShowHeader != null ? mainViewModelShowHeader.getValue() : null);
                if (mainViewModelShowHeaderInt0) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }
                headerVisibility = mainViewModelShowHeaderInt0 ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x2410L) != 0) {
                MutableLiveData<Boolean> mainViewModelShowFooter = null;
                if (mainViewModel != null) {
                    // read MainViewModel.showFooter
                    mainViewModelShowFooter = mainViewModel.showFooter;
                }
                updateLiveDataRegistration(4, mainViewModelShowFooter);
                boolean mainViewModelShowFooterInt0 = ViewDataBinding.safeUnbox(mainViewModelShowFooter != null ? mainViewModelShowFooter.getValue() : null);
                if (mainViewModelShowFooterInt0) {
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x40000L;
                }
                // This value is applied to the footer's root view further down.
                constraintLayoutVisibility = mainViewModelShowFooterInt0 ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x2420L) != 0) {
                MutableLiveData<Boolean> mainViewModelShowNavHostFragment = null;
                if (mainViewModel != null) {
                    // read MainViewModel.showNavHostFragment
                    mainViewModelShowNavHostFragment = mainViewModel.showNavHostFragment;
                }
                updateLiveDataRegistration(5, mainViewModelShowNavHostFragment);
                boolean mainViewModelShowNavHostFragmentInt0 = ViewDataBinding.safeUnbox(mainViewModelShowNavHostFragment != null ? mainViewModelShowNavHostFragment.getValue() : null);
                if (mainViewModelShowNavHostFragmentInt0) {
                        dirtyFlags |= 0x200000L;
                }
                else {
                        dirtyFlags |= 0x100000L;
                }
                // Applied to bodyConstraintLayout rather than to navHostFragment itself, so the
                // whole body container shows or hides.
                navHostFragmentVisibility = mainViewModelShowNavHostFragmentInt0 ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x2440L) != 0) {
                MutableLiveData<Boolean> mainViewModelShowSdkUpdateDialog = null;
                if (mainViewModel != null) {
                    // read MainViewModel.showSdkUpdateDialog
                    mainViewModelShowSdkUpdateDialog = mainViewModel.sdkUpdateAvailable;
                }
                updateLiveDataRegistration(6, mainViewModelShowSdkUpdateDialog);
                boolean mainViewModelShowSdkUpdateDialogInt0 = ViewDataBinding.safeUnbox(mainViewModelShowSdkUpdateDialog != null ? mainViewModelShowSdkUpdateDialog.getValue() : null);
                if (mainViewModelShowSdkUpdateDialogInt0) {
                        dirtyFlags |= 0x2000000L;
                }
                else {
                        dirtyFlags |= 0x1000000L;
                }
                cardViewVisible = mainViewModelShowSdkUpdateDialogInt0 ? View.VISIBLE : View.GONE;
            }
            // phrases is a plain field, not LiveData, so it is re-read only when the view model
            // changes or on a full invalidation.
            if ((dirtyFlags & 0x2400L) != 0 && mainViewModel != null) {
                // read MainViewModel.phraseList
                mainViewModelPhraseList = mainViewModel.phrases;
            }
        }

        int appColorLoaderTextColor = 0;
        int appColorThemeColor = 0;
        int appColorBodySubTitleTextColor = 0;
        int appColorBodyTitleTextColor = 0;
        int appColorBackGroundColor = 0;
        Integer appColorIconColor = null;
        // Since 0x3000 lies inside 0x3402, this in effect runs on a colour change or a full
        // invalidation with a non-null appColor. Otherwise every colour stays 0 and the icon tint
        // stays null.
        if ((dirtyFlags & 0x3402L) != 0 && (dirtyFlags & 0x3000L) != 0 && appColor != null) {
            appColorLoaderTextColor = appColor.getLoaderTextColor();
            appColorBackGroundColor = appColor.getBackGroundColor();
            appColorIconColor = appColor.getIconColor();
            appColorBodyTitleTextColor = appColor.getBodyTitleTextColor();
            appColorThemeColor = appColor.getThemeColor();
            appColorBodySubTitleTextColor = appColor.getBodySubTitleTextColor();
        }

        boolean mainViewModelContinueButtonLoading = false;
        // Read only when the loader came out false (0x400000). When the loader is true, the
        // loading state is already true, so the button LiveData does not need observing.
        if ((dirtyFlags & 0x400000L) != 0) {
            MutableLiveData<Boolean> mainViewModelContinueButtonLoadingData = null;
            if (mainViewModel != null) {
                // read MainViewModel.continueButtonLoading
                mainViewModelContinueButtonLoadingData = mainViewModel.buttonEnabledLive;
            }
            updateLiveDataRegistration(9, mainViewModelContinueButtonLoadingData);
            mainViewModelContinueButtonLoading = ViewDataBinding.safeUnbox(mainViewModelContinueButtonLoadingData != null ? mainViewModelContinueButtonLoadingData.getValue() : null);
        }
        // loading state is shown while the loader is visible or the continue button is loading
        boolean isLoadingState = false;
        // Example: loader false and button LiveData true give a loading state of true; loader true
        // gives true without reading the button.
        if ((dirtyFlags & 0x2601L) != 0) {
            isLoadingState = mainViewModelShowLoaderInt0 || mainViewModelContinueButtonLoading;
        }

        if ((dirtyFlags & 0x2420L) != 0) {
            this.bodyConstraintLayout.setVisibility(navHostFragmentVisibility);
        }
        if ((dirtyFlags & 0x2410L) != 0) {
            this.footer.getRoot().setVisibility(constraintLayoutVisibility);
        }
        if ((dirtyFlags & 0x2408L) != 0) {
            this.header.getRoot().setVisibility(headerVisibility);
        }
        // Also runs when appColor is null, in which case the adapters receive zeros and a null
        // icon tint.
        if ((dirtyFlags & 0x3000L) != 0) {
            BindingAdapter.setCustomIconTint(this.ivCloseTestIds, appColorIconColor);
            BindingAdapter.setCustomIconTint(this.ivDismissSdkDialog, appColorThemeColor);
            BindingAdapter.setCustomIconTint(this.ivIcCancelWarning, appColorThemeColor);
            BindingAdapter.setCustomIconTint(this.ivOpenTestIds, appColorThemeColor);
            BindingAdapter.topRightRoundedBackground(this.llTestIds, appColor);
            BindingAdapter.setBackgroundColor(this.navHostFragment, appColorBackGroundColor);
            BindingAdapter.setCustomTextColor(this.tvLoaderState, appColorLoaderTextColor);
            BindingAdapter.setCustomTextColor(this.tvPercentage, appColorLoaderTextColor);
            BindingAdapter.setCustomTextColor(this.tvPleaseWait, appColorLoaderTextColor);
            BindingAdapter.setCustomTextColor(this.tvSdkCheckSubtitle, appColorBodySubTitleTextColor);
            BindingAdapter.setCustomTextColor(this.tvSdkCheckTitle, appColorBodyTitleTextColor);
            BindingAdapter.setCustomTextColor(this.tvTestIds, appColorThemeColor);
        }
        if ((dirtyFlags & 0x2401L) != 0) {
            this.loaderView.setVisibility(loaderViewVISIBLEViewGONE);
        }
        // Combines the colour set with the transparency flag, and runs on a change to either of
        // them.
        if ((dirtyFlags & 0x3402L) != 0) {
            BindingAdapter.setLoaderBackGround(this.loaderView, appColor, mainViewModelIsTransparentLoader);
        }
        if ((dirtyFlags & 0x2440L) != 0) {
            this.sdkUpdateCardView.setVisibility(cardViewVisible);
        }
        if ((dirtyFlags & 0x2601L) != 0) {
            BindingAdapter.isLoadingState(this.tempView, isLoadingState);
        }
        // All three loader text views and the web view receive the same message and view model.
        if ((dirtyFlags & 0x2404L) != 0) {
            BindingAdapter.loadingTextAndIcon(this.tvLoaderState, loadingTextAndIcon, mainViewModel);
            BindingAdapter.loadingTextAndIcon(this.tvPercentage, loadingTextAndIcon, mainViewModel);
            BindingAdapter.loadingTextAndIcon(this.tvPleaseWait, loadingTextAndIcon, mainViewModel);
            BindingAdapter.loadingTextAndIcon(this.wvLoader, loadingTextAndIcon, mainViewModel);
        }
        if ((dirtyFlags & 0x2400L) != 0) {
            BindingAdapter.setPhraseText(this.tvTestIds, "7405", mainViewModelPhraseList);
        }
        // The included bindings run after this binding's views are set, within the same pass.
        executeBindingsOn(header);
        executeBindingsOn(footer);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
