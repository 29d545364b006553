/*
 * Binds the result screen's views to four variables (an AppColors set, a MainViewModel, the
 * isAlrajhi flag and a ResultViewModel) and to an included decline-reasons binding. Setters and
 * LiveData callbacks only OR bits into mDirtyFlags and ask for a rebind. executeBindings later
 * takes and clears those bits and refreshes only the views whose inputs changed. Bits 0x1–0x40
 * mark the observed fields with local ids 0–6, bits 0x100–0x800 mark the variables, and 0x1000
 * forces a full refresh because every mask tested in executeBindings contains it. LiveData values
 * are read through updateLiveDataRegistration, which points the observer at whatever LiveData the
 * current view model holds.
 */
package com.sp.shuftipro_sdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sp.shuftipro_sdk.BR;

import com.sp.shuftipro_sdk.viewModels.MainViewModel;
import com.sp.shuftipro_sdk.viewModels.ResultViewModel;

public class FragmentResultBindingImpl extends FragmentResultBinding  {

    /**
     * The included layout's binding fills slot 25 of the bindings array and sits inside the view
     * in slot 2; 34 is the total slot count, the same number passed to mapBindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views located by resource id instead of by binding tag, mapped to slots 26–33;
     * executeBindings binds none of them, but they are still exposed as typed fields.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // IncludedLayouts is sized to the full 34-slot array so that the include can be placed by
        // index.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(34);
        sIncludes.setIncludes(2, 
            new String[] {"decline_reasons_layout"},
            new int[] {25},
            new int[] {com.sp.shuftipro_sdk.R.layout.decline_reasons_layout});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.sp.shuftipro_sdk.R.id.fl_wv_loader, 26);
        sViewsWithIds.put(com.sp.shuftipro_sdk.R.id.fl_wv_loader_verified, 27);
        sViewsWithIds.put(com.sp.shuftipro_sdk.R.id.sub_container_error, 28);
        sViewsWithIds.put(com.sp.shuftipro_sdk.R.id.fl_wv_loader_error, 29);
        sViewsWithIds.put(com.sp.shuftipro_sdk.R.id.sub_container_pending, 30);
        sViewsWithIds.put(com.sp.shuftipro_sdk.R.id.fl_wv_loader_pending, 31);
        sViewsWithIds.put(com.sp.shuftipro_sdk.R.id.sub_container_cancel, 32);
        sViewsWithIds.put(com.sp.shuftipro_sdk.R.id.fl_wv_loader_cancel, 33);
    }

    /**
     * mapBindings walks root's hierarchy into a 34-slot array using the two static tables; the
     * private constructor then casts each slot into the typed fields of the parent class.
     */
    public FragmentResultBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
    }
    /**
     * 7 is the number of observable local fields, matching ids 0–6 in onFieldChange. Each slot's
     * position must match the parent constructor's parameter order. If either side changes, a cast
     * fails at runtime or a field gets the wrong view.
     */
    private FragmentResultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 7
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (android.widget.Button) bindings[24]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.FrameLayout) bindings[26]
            , (android.widget.FrameLayout) bindings[33]
            , (android.widget.FrameLayout) bindings[29]
            , (android.widget.FrameLayout) bindings[31]
            , (android.widget.FrameLayout) bindings[27]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[32]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[28]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[30]
            , (com.sp.shuftipro_sdk.databinding.DeclineReasonsLayoutBinding) bindings[25]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.webkit.WebView) bindings[3]
            , (android.webkit.WebView) bindings[20]
            , (android.webkit.WebView) bindings[17]
            , (android.webkit.WebView) bindings[9]
            , (android.webkit.WebView) bindings[13]
            , (android.webkit.WebView) bindings[6]
            );
        // Resets the tags that located views during mapping, so later code reading a view's tag
        // does not see the binding marker: these layouts get an empty string and the other bound
        // views get null.
        this.bgChecksLayout.setTag("");
        this.btnProceed.setTag(null);
        this.cancelLayout.setTag("");
        this.clmainContainer.setTag(null);
        this.clsubContainer.setTag(null);
        this.errorLayout.setTag("");
        this.pendingLayout.setTag("");
        // Makes this binding the container of the included decline-reasons binding; the included
        // binding is also rebound at the end of every executeBindings pass.
        setContainedBinding(this.svParamScroll);
        this.topLayout.setTag("");
        this.tvPolicyText.setTag(null);
        this.tvVerificationCompleteError.setTag(null);
        this.tvVerificationCompletePending.setTag(null);
        this.tvVerificationStatus.setTag(null);
        this.tvVerificationStatusBgChecks.setTag(null);
        this.tvVerificationStatusBgChecksComplete.setTag(null);
        this.tvVerificationStatusCancel.setTag(null);
        this.tvVerificationStatusError.setTag(null);
        this.tvVerificationStatusPending.setTag(null);
        this.tvVerificationStatusVerified.setTag(null);
        this.verifiedLayout.setTag("");
        this.wvLoader.setTag(null);
        this.wvLoaderBgChecks.setTag(null);
        this.wvLoaderCancel.setTag(null);
        this.wvLoaderError.setTag(null);
        this.wvLoaderPending.setTag(null);
        this.wvLoaderVerified.setTag(null);
        // Stores this binding on the root view, so a later lookup of the binding for that root
        // returns this instance.
        setRootTag(root);
        // Triggers the first full pass, so every bound view is set once before any variable
        // arrives.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags rather than ORing them; the single 0x1000 bit is enough
                // because every mask in executeBindings includes it.
                mDirtyFlags = 0x1000L;
        }
        // Invalidates the included binding too, so both refresh in the same pass.
        svParamScroll.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if any dirty bit is set here or the included binding still has pending
     * bindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (svParamScroll.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Routes a variable by its binding id: 79 view, 6 appColor, 66 mainViewModel, 19 isAlrajhi, 80
     * viewModel. These are the same ids the setters pass to notifyPropertyChanged. Any other id
     * returns false to show it was not handled, and a value of the wrong type fails at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (79 == variableId) {
            setView((android.view.View) variable);
        }
        else if (6 == variableId) {
            setAppColor((com.sp.shuftipro_sdk.models.AppColors) variable);
        }
        else if (66 == variableId) {
            setMainViewModel((MainViewModel) variable);
        }
        else if (19 == variableId) {
            setIsAlrajhi((java.lang.Boolean) variable);
        }
        else if (80 == variableId) {
            setViewModel((ResultViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setView(@Nullable android.view.View View) {
        // Only stores the view; it sets no dirty bit and requests no rebind, so changing it alone
        // refreshes nothing.
        this.mView = View;
    }
    @Override
    public void setAppColor(@Nullable com.sp.shuftipro_sdk.models.AppColors AppColor) {
        this.mAppColor = AppColor;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setMainViewModel(@Nullable MainViewModel MainViewModel) {
        this.mMainViewModel = MainViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(66);
        super.requestRebind();
    }
    @Override
    public void setIsAlrajhi(@Nullable java.lang.Boolean IsAlrajhi) {
        this.mIsAlrajhi = IsAlrajhi;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable ResultViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(80);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        svParamScroll.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelVerificationAcceptLoader((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeMainViewModelBgChecksDeclineReason((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeSvParamScroll((com.sp.shuftipro_sdk.databinding.DeclineReasonsLayoutBinding) object, fieldId);
            case 3 :
                return onChangeMainViewModelIsWhiteLabel((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeMainViewModelVerificationRequestResultValue((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelVerificationFailedLoader((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelVerificationPendingLoader((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Bit 0x1 feeds the 0x1801 block that reloads wvLoaderVerified.
     */
    private boolean onChangeViewModelVerificationAcceptLoader(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelVerificationAcceptLoader, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 0x2 feeds the 0x1202 block that sets tvVerificationStatusBgChecksComplete's text.
     */
    private boolean onChangeMainViewModelBgChecksDeclineReason(androidx.lifecycle.MutableLiveData<java.lang.String> MainViewModelBgChecksDeclineReason, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeSvParamScroll(com.sp.shuftipro_sdk.databinding.DeclineReasonsLayoutBinding SvParamScroll, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 0x8 feeds the 0x1208 block that sets tvPolicyText's visibility.
     */
    private boolean onChangeMainViewModelIsWhiteLabel(androidx.lifecycle.MutableLiveData<java.lang.Boolean> MainViewModelIsWhiteLabel, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 0x10 feeds the 0x1210 block that calls setResult on the six result layouts.
     */
    private boolean onChangeMainViewModelVerificationRequestResultValue(androidx.lifecycle.MutableLiveData<java.lang.String> MainViewModelVerificationRequestResultValue, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 0x20 feeds the 0x1820 block that reloads four web views.
     */
    private boolean onChangeViewModelVerificationFailedLoader(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelVerificationFailedLoader, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 0x40 feeds the 0x1840 block that reloads wvLoaderPending.
     */
    private boolean onChangeViewModelVerificationPendingLoader(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelVerificationPendingLoader, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copies and zeroes the flags under the lock. A setter running during this pass then sets
        // bits for the next pass instead of losing them, and every later test uses the local copy.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads each variable once, so the whole pass uses one consistent set even if a setter
        // replaces one midway.
        com.sp.shuftipro_sdk.models.AppColors appColor = mAppColor;
        MainViewModel mainViewModel = mMainViewModel;
        java.lang.Boolean isAlrajhi = mIsAlrajhi;
        ResultViewModel viewModel = mViewModel;
        // These defaults remain when a source is null and are still passed to the adapters. For
        // example, a null appColor with 0x1100 set gives 0 to every color call, and a null string
        // or list stays null.
        int appColorColorWhite = 0;
        int appColorBodyTextColor = 0;
        int appColorPrimaryBtnTextColor = 0;
        int appColorBodyTitleTextColor = 0;
        int appColorThemeColor = 0;
        int appColorPrimaryBtnBackGroundColor = 0;
        int appColorBodySubTitleTextColor = 0;
        int appColorPrimaryBtnBorderColor = 0;
        int appColorBackGroundColor = 0;
        int appColorResultStatusTextColor = 0;
        androidx.lifecycle.MutableLiveData mainViewModelBgChecksDeclineReason = null;
        java.lang.String mainViewModelBgChecksDeclineReasonValue = null;
        java.util.List mainViewModelEndPointConfigParam = null;
        androidx.lifecycle.MutableLiveData mainViewModelIsWhiteLabel = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxIsWhiteLabel = false;
        int androidxDatabindingViewDataBindingSafeUnboxMainViewModelIsWhiteLabel = 0;
        androidx.lifecycle.MutableLiveData mainViewModelVerificationRequestResultValue = null;
        java.lang.String requestResultValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxIsAlrajhi = false;
        java.lang.String proceedPhraseKey = null;
        androidx.lifecycle.MutableLiveData viewModelVerificationAcceptLoader = null;
        java.lang.String viewModelVerificationAcceptLoaderValue = null;
        androidx.lifecycle.MutableLiveData viewModelVerificationFailedLoader = null;
        java.lang.String viewModelVerificationFailedLoaderValue = null;
        androidx.lifecycle.MutableLiveData viewModelVerificationPendingLoader = null;
        java.lang.String viewModelVerificationPendingLoaderValue = null;

        // Colors are read only when appColor changed or a full refresh is due.
        if ((dirtyFlags & 0x1100L) != 0) {

                if (appColor != null) {
                    // read appColor.getColorWhite()
                    appColorColorWhite = appColor.getColorWhite();
                    // read appColor.getBodyTextColor()
                    appColorBodyTextColor = appColor.getBodyTextColor();
                    // read appColor.getPrimaryBtnTextColor()
                    appColorPrimaryBtnTextColor = appColor.getPrimaryBtnTextColor();
                    // read appColor.getBodyTitleTextColor()
                    appColorBodyTitleTextColor = appColor.getBodyTitleTextColor();
                    // read appColor.getBodySubTitleTextColor()
                    appColorBodySubTitleTextColor = appColor.getBodySubTitleTextColor();
                    // read appColor.getPrimaryBtnBorderColor()
                    appColorPrimaryBtnBorderColor = appColor.getPrimaryBtnBorderColor();
                    // read appColor.getBackGroundColor()
                    appColorBackGroundColor = appColor.getBackGroundColor();
                    // read appColor.getResultStatusTextColor()
                    appColorResultStatusTextColor = appColor.getResultStatusTextColor();
                    // read appColor.getPrimaryBtnBackGroundColor()
                    appColorPrimaryBtnBackGroundColor = appColor.getPrimaryBtnBackGroundColor();
                    // read appColor.getThemeColor()
                    appColorThemeColor = appColor.getThemeColor();
                }
        }
        // 0x161a is the union of the four MainViewModel sub-masks below, so the block is skipped
        // when none of them applies.
        if ((dirtyFlags & 0x161aL) != 0) {

            if ((dirtyFlags & 0x1202L) != 0) {

                    if (mainViewModel != null) {
                        // read mainViewModel.bgChecksDeclineReason
                        mainViewModelBgChecksDeclineReason = mainViewModel.bgChecksDeclineReason;
                    }
                    // Runs even when mainViewModel is null; registering null on local id 1 drops
                    // any observer left on a replaced view model's LiveData.
                    updateLiveDataRegistration(1, mainViewModelBgChecksDeclineReason);


                    // A null LiveData or null value leaves the decline reason null, and
                    // setCustomText receives that null.
                    if (mainViewModelBgChecksDeclineReason != null) {
                        // read mainViewModel.bgChecksDeclineReason.getValue()
                        mainViewModelBgChecksDeclineReasonValue = (java.lang.String) mainViewModelBgChecksDeclineReason.getValue();
                    }
            }
            // phrases is a plain field, not LiveData, so it is re-read only on a MainViewModel,
            // isAlrajhi or full-refresh change, never by itself.
            if ((dirtyFlags & 0x1600L) != 0) {

                    if (mainViewModel != null) {
                        // read mainViewModel.phrases
                        mainViewModelEndPointConfigParam = mainViewModel.phrases;
                    }
            }
            if ((dirtyFlags & 0x1208L) != 0) {

                    if (mainViewModel != null) {
                        // read mainViewModel.isWhiteLabel
                        mainViewModelIsWhiteLabel = mainViewModel.isWhiteLabel;
                    }
                    // Re-registers local id 3. safeUnbox below turns a null LiveData or null value
                    // into false, which leaves tvPolicyText VISIBLE; true hides it with GONE.
                    updateLiveDataRegistration(3, mainViewModelIsWhiteLabel);


                    // read androidx.databinding.ViewDataBinding.safeUnbox(mainViewModel.isWhiteLabel.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxIsWhiteLabel = androidx.databinding.ViewDataBinding.safeUnbox(mainViewModelIsWhiteLabel != null ? (java.lang.Boolean) mainViewModelIsWhiteLabel.getValue() : null);
                if((dirtyFlags & 0x1208L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxIsWhiteLabel) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(mainViewModel.isWhiteLabel.getValue()) ? View.GONE : View.VISIBLE
                    androidxDatabindingViewDataBindingSafeUnboxMainViewModelIsWhiteLabel = ((androidxDatabindingViewDataBindingSafeUnboxIsWhiteLabel) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            if ((dirtyFlags & 0x1210L) != 0) {

                    if (mainViewModel != null) {
                        // read mainViewModel.statusLive
                        mainViewModelVerificationRequestResultValue = mainViewModel.statusLive;
                    }
                    // Re-registers local id 4; a null statusLive leaves requestResultValue null,
                    // and every setResult call receives that null.
                    updateLiveDataRegistration(4, mainViewModelVerificationRequestResultValue);


                    if (mainViewModelVerificationRequestResultValue != null) {
                        // read mainViewModel.statusLive.getValue()
                        requestResultValue = (java.lang.String) mainViewModelVerificationRequestResultValue.getValue();
                    }
            }
        }
        // safeUnbox maps a null isAlrajhi to false, which selects the "420" phrase key; true
        // selects "8308".
        if ((dirtyFlags & 0x1600L) != 0) {

                // read androidx.databinding.ViewDataBinding.safeUnbox(isAlrajhi)
                androidxDatabindingViewDataBindingSafeUnboxIsAlrajhi = androidx.databinding.ViewDataBinding.safeUnbox(isAlrajhi);
            if((dirtyFlags & 0x1600L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxIsAlrajhi) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }
            }


                // phrase key for the proceed button depends on isAlrajhi
                proceedPhraseKey = ((androidxDatabindingViewDataBindingSafeUnboxIsAlrajhi) ? ("8308") : ("420"));
        }
        // 0x1861 is the union of the three loader masks. Each loader LiveData is registered under
        // its local id (0, 5, 6) even when null, so LiveData from a replaced ResultViewModel stops
        // triggering rebinds.
        if ((dirtyFlags & 0x1861L) != 0) {

            if ((dirtyFlags & 0x1801L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.verificationAcceptLoader
                        viewModelVerificationAcceptLoader = viewModel.verificationAcceptLoader;
                    }
                    updateLiveDataRegistration(0, viewModelVerificationAcceptLoader);


                    if (viewModelVerificationAcceptLoader != null) {
                        // read viewModel.verificationAcceptLoader.getValue()
                        viewModelVerificationAcceptLoaderValue = (java.lang.String) viewModelVerificationAcceptLoader.getValue();
                    }
            }
            if ((dirtyFlags & 0x1820L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.verificationFailedLoader
                        viewModelVerificationFailedLoader = viewModel.verificationFailedLoader;
                    }
                    updateLiveDataRegistration(5, viewModelVerificationFailedLoader);


                    if (viewModelVerificationFailedLoader != null) {
                        // read viewModel.verificationFailedLoader.getValue()
                        viewModelVerificationFailedLoaderValue = (java.lang.String) viewModelVerificationFailedLoader.getValue();
                    }
            }
            if ((dirtyFlags & 0x1840L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.verificationPendingLoader
                        viewModelVerificationPendingLoader = viewModel.verificationPendingLoader;
                    }
                    updateLiveDataRegistration(6, viewModelVerificationPendingLoader);


                    if (viewModelVerificationPendingLoader != null) {
                        // read viewModel.verificationPendingLoader.getValue()
                        viewModelVerificationPendingLoaderValue = (java.lang.String) viewModelVerificationPendingLoader.getValue();
                    }
            }
        }

        // All six result layouts receive the same status string; what each shows for it is left to
        // setResult.
        if ((dirtyFlags & 0x1210L) != 0) {

            com.sp.shuftipro_sdk.adapters.BindingAdapter.setResult(this.bgChecksLayout, requestResultValue);
            com.sp.shuftipro_sdk.adapters.BindingAdapter.setResult(this.cancelLayout, requestResultValue);
            com.sp.shuftipro_sdk.adapters.BindingAdapter.setResult(this.errorLayout, requestResultValue);
            com.sp.shuftipro_sdk.adapters.BindingAdapter.setResult(this.pendingLayout, requestResultValue);
            com.sp.shuftipro_sdk.adapters.BindingAdapter.setResult(this.topLayout, requestResultValue);
            com.sp.shuftipro_sdk.adapters.BindingAdapter.setResult(this.verifiedLayout, requestResultValue);
        }
        // The button takes its border and fill from appColor. Each status label gets
        // resultStatusTextColor, with colorWhite as both its border and its fill color.
        if ((dirtyFlags & 0x1100L) != 0) {

            com.sp.shuftipro_sdk.adapters.BindingAdapter.setCustomTextColor(this.btnProceed, appColorPrimaryBtnTextColor);
            com.sp.shuftipro_sdk.adapters.BindingAdapter.setCustomBackGround(this.btnProceed, appColorPrimaryBtnBorderColor, appColorPrimaryBtnBackGroundColor, null);
            com.sp.shuftipro_sdk.adapters.BindingAdapter.setBackgroundColor(this.clsubContainer, appColorBackGroundColor);
            com.sp.shuftipro_sdk.adapters.BindingAdapter.setCustomTextColorLink(this.tvPolicyText, appColorThemeColor, appColorBodyTextColor);
            com.sp.shuftipro_sdk.adapters.BindingAdapter.setCustomTextColor(this.tvVerificationCompleteError, appColorBodySubTitleTextColor);
            com.sp.shuftipro_sdk.adapters.BindingAdapter.setCustomTextColor(this.tvVerificationCompletePending, appColorBodySubTitleTextColor);
            com.sp.shuftipro_sdk.adapters.BindingAdapter.setCustomTextColor(this.tvVerificationStatus, appColorBodyTitleTextColor);
            com.sp.shuftipro_sdk.adapters.BindingAdapter.setCustomTextColor(this.tvVerificationStatusBgChecks, appColorBodyTitleTextColor);
            com.sp.shuftipro_sdk.adapters.BindingAdapter.setCustomTextColor(this.tvVerificationStatusBgChecksComplete, appColorBodySubTitleTextColor);
            com.sp.shuftipro_sdk.adapters.BindingAdapter.setCustomTextColor(this.tvVerificationStatusCancel, appColorResultStatusTextColor);
            com.sp.shuftipro_sdk.adapters.BindingAdapter.setCustomBackGround(this.tvVerificationStatusCancel, appColorColorWhite, appColorColorWhite, null);
            com.sp.shuftipro_sdk.adapters.BindingAdapter.setCustomTextColor(this.tvVerificationStatusError, appColorResultStatusTextColor);
            com.sp.shuftipro_sdk.adapters.BindingAdapter.setCustomBackGround(this.tvVerificationStatusError, appColorColorWhite, appColorColorWhite, null);
            com.sp.shuftipro_sdk.adapters.BindingAdapter.setCustomTextColor(this.tvVerificationStatusPending, appColorResultStatusTextColor);
            com.sp.shuftipro_sdk.adapters.BindingAdapter.setCustomBackGround(this.tvVerificationStatusPending, appColorColorWhite, appColorColorWhite, null);
            com.sp.shuftipro_sdk.adapters.BindingAdapter.setCustomTextColor(this.tvVerificationStatusVerified, appColorResultStatusTextColor);
            com.sp.shuftipro_sdk.adapters.BindingAdapter.setCustomBackGround(this.tvVerificationStatusVerified, appColorColorWhite, appColorColorWhite, null);
        }
        // The proceed text is looked up by the key chosen above in the phrase list, which is null
        // when mainViewModel is null.
        if ((dirtyFlags & 0x1600L) != 0) {

            com.sp.shuftipro_sdk.adapters.BindingAdapter.setPhraseText(this.btnProceed, proceedPhraseKey, mainViewModelEndPointConfigParam);
        }
        // Applies the visibility derived from isWhiteLabel above.
        if ((dirtyFlags & 0x1208L) != 0) {

            this.tvPolicyText.setVisibility(androidxDatabindingViewDataBindingSafeUnboxMainViewModelIsWhiteLabel);
        }
        // These texts use fixed phrase keys and depend only on the phrase list, so only a
        // MainViewModel change or a full refresh updates them.
        if ((dirtyFlags & 0x1200L) != 0) {

            com.sp.shuftipro_sdk.adapters.BindingAdapter.setPhraseText(this.tvVerificationCompleteError, "58", mainViewModelEndPointConfigParam);
            com.sp.shuftipro_sdk.adapters.BindingAdapter.setPhraseText(this.tvVerificationCompletePending, "211", mainViewModelEndPointConfigParam);
            com.sp.shuftipro_sdk.adapters.BindingAdapter.setPhraseText(this.tvVerificationStatus, "75", mainViewModelEndPointConfigParam);
            com.sp.shuftipro_sdk.adapters.BindingAdapter.setPhraseText(this.tvVerificationStatusBgChecks, "75", mainViewModelEndPointConfigParam);
            com.sp.shuftipro_sdk.adapters.BindingAdapter.setPhraseText(this.tvVerificationStatusCancel, "465", mainViewModelEndPointConfigParam);
            com.sp.shuftipro_sdk.adapters.BindingAdapter.setPhraseText(this.tvVerificationStatusError, "3725", mainViewModelEndPointConfigParam);
            com.sp.shuftipro_sdk.adapters.BindingAdapter.setPhraseText(this.tvVerificationStatusPending, "7621", mainViewModelEndPointConfigParam);
            com.sp.shuftipro_sdk.adapters.BindingAdapter.setPhraseText(this.tvVerificationStatusVerified, "352", mainViewModelEndPointConfigParam);
        }
        if ((dirtyFlags & 0x1202L) != 0) {

            com.sp.shuftipro_sdk.adapters.BindingAdapter.setCustomText(this.tvVerificationStatusBgChecksComplete, mainViewModelBgChecksDeclineReasonValue);
        }
        // Four web views share the failed-loader string, so a single change to it reloads all
        // four.
        if ((dirtyFlags & 0x1820L) != 0) {

            com.sp.shuftipro_sdk.adapters.BindingAdapter.loadUrlString(this.wvLoader, viewModelVerificationFailedLoaderValue);
            com.sp.shuftipro_sdk.adapters.BindingAdapter.loadUrlString(this.wvLoaderBgChecks, viewModelVerificationFailedLoaderValue);
            com.sp.shuftipro_sdk.adapters.BindingAdapter.loadUrlString(this.wvLoaderCancel, viewModelVerificationFailedLoaderValue);
            com.sp.shuftipro_sdk.adapters.BindingAdapter.loadUrlString(this.wvLoaderError, viewModelVerificationFailedLoaderValue);
        }
        if ((dirtyFlags & 0x1840L) != 0) {

            com.sp.shuftipro_sdk.adapters.BindingAdapter.loadUrlString(this.wvLoaderPending, viewModelVerificationPendingLoaderValue);
        }
        if ((dirtyFlags & 0x1801L) != 0) {

            com.sp.shuftipro_sdk.adapters.BindingAdapter.loadUrlString(this.wvLoaderVerified, viewModelVerificationAcceptLoaderValue);
        }
        // Rebinds the included binding last in the same pass, so its pending changes apply
        // together with this one's.
        executeBindingsOn(svParamScroll);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
