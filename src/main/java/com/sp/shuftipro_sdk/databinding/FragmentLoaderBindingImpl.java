/*
 * Wires the loader/retry fragment layout to its data so the views track a MainViewModel, a loading
 * flag, an AppColors palette and a zoom flag. The setters store a value, raise a bit in
 * mDirtyFlags and request a rebind. executeBindings later snapshots and clears those bits and
 * refreshes only the views whose inputs changed. Two LiveData fields of the view model are
 * observed through onFieldChange, which marks their own bits. The three included child bindings
 * share the same lifecycle owner, invalidation and execution pass.
 */
package com.sp.shuftipro_sdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.sp.shuftipro_sdk.adapters.BindingAdapter;
import com.sp.shuftipro_sdk.models.AppColors;
import com.sp.shuftipro_sdk.models.DeclineReasonObject;

import com.sp.shuftipro_sdk.viewModels.MainViewModel;

import java.util.List;

/**
 * Holds the fragment's bound views through its superclass and keeps one dirty bit per input: 0x1
 * retry reasons, 0x2 decline layout, 0x4 retry visibility, 0x8 and 0x10 image containers, 0x20
 * view model, 0x40 continueLoading, 0x200 colors, 0x400 zoom and 0x800 for a full rebind.
 */
public class FragmentLoaderBindingImpl extends FragmentLoaderBinding  {

    /**
     * Describes which included layouts fill which slots of the 19-entry bindings array built by
     * mapBindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids that have no binding expression to their slot in the bindings array, so they
     * can still be reached as fields.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(19);
        // The view at slot 4 hosts decline_reasons_layout, whose binding is stored at slot 15 and
        // later cast to DeclineReasonsLayoutBinding.
        sIncludes.setIncludes(4, 
            new String[] {"decline_reasons_layout"},
            new int[] {15},
            new int[] {com.sp.shuftipro_sdk.R.layout.decline_reasons_layout});
        // The view at slot 7 hosts two copies of image_view_container, bound at slots 16 and 17,
        // which become ivDecline1 and ivDecline2.
        sIncludes.setIncludes(7, 
            new String[] {"image_view_container", "image_view_container"},
            new int[] {16, 17},
            new int[] {com.sp.shuftipro_sdk.R.layout.image_view_container,
                com.sp.shuftipro_sdk.R.layout.image_view_container});
        sViewsWithIds = new android.util.SparseIntArray();
        // iv_cross is only looked up by id and lands in slot 18, the fifth ImageView argument
        // passed to the superclass.
        sViewsWithIds.put(com.sp.shuftipro_sdk.R.id.iv_cross, 18);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // dirty flags
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Public entry point: resolves the root's view tree into the bindings array, then hands it to
     * the private constructor.
     */
    public FragmentLoaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private FragmentLoaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of observable local fields, matching localFieldId 0 to 4 in
        // onFieldChange; each cast below must match the view type stored at that slot.
        super(bindingComponent, root, 5
            , (android.widget.Button) bindings[10]
            , (android.widget.Button) bindings[14]
            , (com.sp.shuftipro_sdk.databinding.DeclineReasonsLayoutBinding) bindings[15]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[18]
            , (com.sp.shuftipro_sdk.databinding.ImageViewContainerBinding) bindings[16]
            , (com.sp.shuftipro_sdk.databinding.ImageViewContainerBinding) bindings[17]
            , (com.sp.shuftipro_sdk.utilities.ZoomClass) bindings[3]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ProgressBar) bindings[13]
            , (android.widget.TextView) bindings[8]
            );
        // Clears each bound view's tag once mapBindings has already resolved it into the bindings
        // array.
        this.btnCancel.setTag(null);
        this.btnTryAgain.setTag(null);
        // Included bindings are registered as children so their changes reach onFieldChange under
        // their local field ids.
        setContainedBinding(this.deoRetryLayout);
        this.imageView.setTag(null);
        setContainedBinding(this.ivDecline1);
        setContainedBinding(this.ivDecline2);
        this.ivZoomAble.setTag(null);
        this.llDeclineImages.setTag(null);
        this.llVerify.setTag(null);
        // The root ConstraintLayout at slot 0 is kept locally because the superclass takes no
        // parameter for it.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.retryMainCl.setTag(null);
        this.rvReasons.setTag(null);
        this.serviceRetryLayout.setTag(null);
        this.spRetryZoomContainer.setTag(null);
        this.tvBtnProgress.setTag(null);
        this.tvCouldNotVerify.setTag(null);
        this.tvCp.setTag(null);
        this.tvFollowSteps.setTag(null);
        // Tags the root so the binding can later be found again from its view.
        setRootTag(root);
        // Replaces the all-ones starting value of mDirtyFlags with the full-rebind bit, so the
        // first executeBindings pass evaluates every block.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x800 appears in every mask tested in executeBindings, so this single bit forces
                // each view update to run.
                mDirtyFlags = 0x800L;
        }
        // Children are invalidated too, because their own bindings run only through
        // executeBindingsOn at the end of this binding's pass.
        deoRetryLayout.invalidateAll();
        ivDecline1.invalidateAll();
        ivDecline2.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending work exists if this binding or any included child still has dirty bits; the lock
        // guards mDirtyFlags against concurrent setters.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (deoRetryLayout.hasPendingBindings()) {
            return true;
        }
        if (ivDecline1.hasPendingBindings()) {
            return true;
        }
        if (ivDecline2.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Dispatches on the variable id and returns false for ids this layout does not use,
        // letting callers know the value was ignored.
        boolean variableSet = true;
        if (66 == variableId) {
            setMainViewModel((MainViewModel) variable);
        }
        else if (11 == variableId) {
            setContinueLoading((java.lang.Boolean) variable);
        }
        else if (14 == variableId) {
            setDataClass((com.sp.shuftipro_sdk.models.DataClass) variable);
        }
        else if (79 == variableId) {
            setView((android.view.View) variable);
        }
        else if (6 == variableId) {
            setAppColor((com.sp.shuftipro_sdk.models.AppColors) variable);
        }
        else if (63 == variableId) {
            setIsZoom((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMainViewModel(@Nullable MainViewModel MainViewModel) {
        // The field is stored before the dirty bit is raised, so a rebind already triggered by the
        // bit reads the new value.
        this.mMainViewModel = MainViewModel;
        synchronized(this) {
            // Bit 0x20 feeds the masks 0x821, 0x824 and 0x820, which cover the retry reasons,
            // retry visibility and all phrase texts.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(66);
        // Schedules executeBindings rather than running it now, so several setter calls in a row
        // are merged into one pass.
        super.requestRebind();
    }
    @Override
    public void setContinueLoading(@Nullable java.lang.Boolean ContinueLoading) {
        this.mContinueLoading = ContinueLoading;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    @Override
    public void setDataClass(@Nullable com.sp.shuftipro_sdk.models.DataClass DataClass) {
        // Only stores the value; no dirty bit or rebind is raised, and executeBindings never reads
        // mDataClass.
        this.mDataClass = DataClass;
    }
    @Override
    public void setView(@Nullable android.view.View View) {
        // Like setDataClass, this just stores the view and triggers no rebind.
        this.mView = View;
    }
    @Override
    public void setAppColor(@Nullable com.sp.shuftipro_sdk.models.AppColors AppColor) {
        this.mAppColor = AppColor;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setIsZoom(@Nullable java.lang.Boolean IsZoom) {
        this.mIsZoom = IsZoom;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(63);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passes the owner down so LiveData inside the included layouts is observed with the same
        // lifecycle as this one.
        super.setLifecycleOwner(lifecycleOwner);
        deoRetryLayout.setLifecycleOwner(lifecycleOwner);
        ivDecline1.setLifecycleOwner(lifecycleOwner);
        ivDecline2.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot used at registration: 0 and 2 are the view model's LiveData, 1,
        // 3 and 4 the included bindings. Returning true asks for a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeMainViewModelServiceRetryReasons((androidx.lifecycle.MutableLiveData<java.util.List<com.sp.shuftipro_sdk.models.DeclineReasonObject>>) object, fieldId);
            case 1 :
                return onChangeDeoRetryLayout((com.sp.shuftipro_sdk.databinding.DeclineReasonsLayoutBinding) object, fieldId);
            case 2 :
                return onChangeMainViewModelServiceRetry((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeIvDecline2((com.sp.shuftipro_sdk.databinding.ImageViewContainerBinding) object, fieldId);
            case 4 :
                return onChangeIvDecline1((com.sp.shuftipro_sdk.databinding.ImageViewContainerBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMainViewModelServiceRetryReasons(androidx.lifecycle.MutableLiveData<java.util.List<com.sp.shuftipro_sdk.models.DeclineReasonObject>> MainViewModelServiceRetryReasons, int fieldId) {
        // fieldId 0 means the whole observed object changed, which for LiveData is a new value;
        // only that case marks bit 0x1.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDeoRetryLayout(com.sp.shuftipro_sdk.databinding.DeclineReasonsLayoutBinding DeoRetryLayout, int fieldId) {
        // Marks bit 0x2 when the included decline layout reports a change; its own views are
        // refreshed by executeBindingsOn.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMainViewModelServiceRetry(androidx.lifecycle.MutableLiveData<java.lang.Boolean> MainViewModelServiceRetry, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIvDecline2(com.sp.shuftipro_sdk.databinding.ImageViewContainerBinding IvDecline2, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIvDecline1(com.sp.shuftipro_sdk.databinding.ImageViewContainerBinding IvDecline1, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a setter that runs during this pass
        // raises fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are copied to locals so every block in this pass works on one consistent set of
        // inputs.
        MainViewModel mainViewModel = mMainViewModel;
        Boolean continueLoadingValue = mContinueLoading;
        AppColors appColor = mAppColor;
        Boolean isZoomValue = mIsZoom;
        List mainViewModelPhrases = null;
        int serviceRetryLayoutVisibility = 0;
        String couldNotVerifyPhraseKey = null;
        int deoRetryLayoutVisibility = 0;
        List<DeclineReasonObject> mainViewModelServiceRetryReasonsGetValue = null;

        // 0x825 merges the two view-model blocks below: full rebind, view model replaced, retry
        // reasons changed or retry flag changed.
        if ((dirtyFlags & 0x825L) != 0) {
            if ((dirtyFlags & 0x821L) != 0) {
                MutableLiveData<List<DeclineReasonObject>> mainViewModelServiceRetryReasons = null;
                if (mainViewModel != null) {
                    // read mainViewModel.retryDeclinedReasons
                    mainViewModelServiceRetryReasons = mainViewModel.retryDeclinedReasons;
                }
                // Registers (or, with null, drops) the observer for slot 0, so a later value
                // triggers onFieldChange(0). The LiveData is only observed once a lifecycle owner
                // has been set.
                updateLiveDataRegistration(0, mainViewModelServiceRetryReasons);
                if (mainViewModelServiceRetryReasons != null) {
                    // read mainViewModel.retryDeclinedReasons.getValue()
                    mainViewModelServiceRetryReasonsGetValue = mainViewModelServiceRetryReasons.getValue();
                }
            }
            // Runs when the view model, its retry flag or everything changed, and also picks up
            // the phrases list used by the phrase texts further down.
            if ((dirtyFlags & 0x824L) != 0) {
                MutableLiveData<Boolean> mainViewModelServiceRetry = null;
                if (mainViewModel != null) {
                    // read mainViewModel.retryVisibleLive and mainViewModel.phrases
                    mainViewModelServiceRetry = mainViewModel.retryVisibleLive;
                    mainViewModelPhrases = mainViewModel.phrases;
                }
                // Slot 2 tracks retryVisibleLive; a later change lands in
                // onChangeMainViewModelServiceRetry and marks 0x4.
                updateLiveDataRegistration(2, mainViewModelServiceRetry);
                // safeUnbox turns a null view model, LiveData or value into false. Example: with
                // no view model, deoRetryLayout is VISIBLE, serviceRetryLayout is GONE and the
                // title key is "1687"; with true, the layouts swap and the key is "3309".
                boolean serviceRetry = ViewDataBinding.safeUnbox(mainViewModelServiceRetry != null ? mainViewModelServiceRetry.getValue() : null);
                if (serviceRetry) {
                        dirtyFlags |= 0x2000000L;
                }
                else {
                        dirtyFlags |= 0x1000000L;
                }
                if (!serviceRetry) {
                        dirtyFlags |= 0x88000L;
                }
                else {
                        dirtyFlags |= 0x44000L;
                }
                // read mainViewModel.retryVisibleLive.getValue() ? View.VISIBLE : View.GONE
                serviceRetryLayoutVisibility = serviceRetry ? View.VISIBLE : View.GONE;
                // phrase key for the title, depending on the retry state
                couldNotVerifyPhraseKey = !serviceRetry ? "1687" : "3309";
                // read !mainViewModel.retryVisibleLive.getValue() ? View.VISIBLE : View.GONE
                deoRetryLayoutVisibility = !serviceRetry ? View.VISIBLE : View.GONE;
            }
        }

        int verifyVisibility = 0;
        int tryAgainVisibility = 0;
        boolean tryAgainEnabled = false;
        // Runs for 0x40 or a full rebind. A null continueLoading unboxes to false, giving a
        // visible, enabled and clickable try-again button with llVerify INVISIBLE; true hides and
        // disables the button and shows llVerify.
        if ((dirtyFlags & 0x840L) != 0) {
            // read continueLoading.booleanValue()
            boolean continueLoading = ViewDataBinding.safeUnbox(continueLoadingValue);
            if (continueLoading) {
                    dirtyFlags |= 0x20000L;
            }
            else {
                    dirtyFlags |= 0x10000L;
            }
            // read continueLoading.booleanValue() ? View.INVISIBLE : View.VISIBLE
            tryAgainVisibility = continueLoading ? View.INVISIBLE : View.VISIBLE;
            if (!continueLoading) {
                    dirtyFlags |= 0x2000L;
            }
            else {
                    dirtyFlags |= 0x1000L;
            }
            tryAgainEnabled = !continueLoading;
            // read !continueLoading.booleanValue() ? View.INVISIBLE : View.VISIBLE
            verifyVisibility = !continueLoading ? View.INVISIBLE : View.VISIBLE;
        }

        int themeColor = 0;
        int secondaryBtnTextColor = 0;
        int bodyTitleTextColor = 0;
        int bodySubTitleTextColor = 0;
        int secondaryBtnBorderColor = 0;
        int secondaryBtnBackGroundColor = 0;
        int primaryBtnTextColor = 0;
        int primaryBtnBackGroundColor = 0;
        int primaryBtnBorderColor = 0;
        int backGroundColor = 0;
        // 0xa00 covers a new palette or a full rebind.
        if ((dirtyFlags & 0xa00L) != 0) {
            // With a null palette every color stays 0 and is still applied below, and
            // setProgressTint then receives null.
            if (appColor != null) {
                secondaryBtnTextColor = appColor.getSecondaryBtnTextColor();
                backGroundColor = appColor.getBackGroundColor();
                secondaryBtnBorderColor = appColor.getSecondaryBtnBorderColor();
                secondaryBtnBackGroundColor = appColor.getSecondaryBtnBackGroundColor();
                primaryBtnBackGroundColor = appColor.getPrimaryBtnBackGroundColor();
                primaryBtnTextColor = appColor.getPrimaryBtnTextColor();
                bodyTitleTextColor = appColor.getBodyTitleTextColor();
                themeColor = appColor.getThemeColor();
                bodySubTitleTextColor = appColor.getBodySubTitleTextColor();
                primaryBtnBorderColor = appColor.getPrimaryBtnBorderColor();
            }
        }

        int zoomContainerVisibility = 0;
        int retryMainVisibility = 0;
        // With isZoom true, retryMainCl is GONE and spRetryZoomContainer VISIBLE; a null or false
        // value gives the opposite, so exactly one of the two containers shows.
        if ((dirtyFlags & 0xc00L) != 0) {
            // read isZoom.booleanValue()
            boolean isZoom = ViewDataBinding.safeUnbox(isZoomValue);
            if (isZoom) {
                    dirtyFlags |= 0x200000L;
            }
            else {
                    dirtyFlags |= 0x100000L;
            }
            // read isZoom.booleanValue() ? View.VISIBLE : View.GONE
            zoomContainerVisibility = isZoom ? View.VISIBLE : View.GONE;
            if (!isZoom) {
                    dirtyFlags |= 0x800000L;
            }
            else {
                    dirtyFlags |= 0x400000L;
            }
            // read isZoom.booleanValue() ? View.GONE : View.VISIBLE
            retryMainVisibility = isZoom ? View.GONE : View.VISIBLE;
        }

        // Applies the palette: the cancel button uses the secondary button colors, while try-again
        // and llVerify share the primary button colors.
        if ((dirtyFlags & 0xa00L) != 0) {
            BindingAdapter.setCustomTextColor(this.btnCancel, secondaryBtnTextColor);
            BindingAdapter.setCustomBackGround(this.btnCancel, secondaryBtnBorderColor, secondaryBtnBackGroundColor, null);
            BindingAdapter.setCustomTextColor(this.btnTryAgain, primaryBtnTextColor);
            BindingAdapter.setCustomBackGround(this.btnTryAgain, primaryBtnBorderColor, primaryBtnBackGroundColor, null);
            BindingAdapter.setCustomIconTint(this.imageView, themeColor);
            BindingAdapter.setBackgroundColor(this.ivZoomAble, backGroundColor);
            BindingAdapter.setCustomBackGround(this.llVerify, primaryBtnBorderColor, primaryBtnBackGroundColor, null);
            BindingAdapter.setBackgroundColor(this.retryMainCl, backGroundColor);
            BindingAdapter.setBackgroundColor(this.rvReasons, backGroundColor);
            BindingAdapter.setBackgroundColor(this.serviceRetryLayout, backGroundColor);
            BindingAdapter.setCustomTextColor(this.tvBtnProgress, primaryBtnTextColor);
            BindingAdapter.setCustomTextColor(this.tvCouldNotVerify, bodyTitleTextColor);
            BindingAdapter.setProgressTint(this.tvCp, appColor);
            BindingAdapter.setCustomTextColor(this.tvFollowSteps, bodySubTitleTextColor);
        }
        // Phrase texts depend only on the view model, so they refresh for bit 0x20 or a full
        // rebind; mainViewModelPhrases was filled in the 0x824 block, which these same bits always
        // enter.
        if ((dirtyFlags & 0x820L) != 0) {
            BindingAdapter.setPhraseText(this.btnCancel, "289", mainViewModelPhrases);
            BindingAdapter.setPhraseText(this.btnTryAgain, "553", mainViewModelPhrases);
            BindingAdapter.setPhraseText(this.tvBtnProgress, "553", mainViewModelPhrases);
            BindingAdapter.setPhraseText(this.tvFollowSteps, "1339", mainViewModelPhrases);
        }
        // Applies the loading state computed above; clickable and enabled are set together from
        // the same value.
        if ((dirtyFlags & 0x840L) != 0) {
            this.btnTryAgain.setClickable(tryAgainEnabled);
            this.btnTryAgain.setEnabled(tryAgainEnabled);
            this.btnTryAgain.setVisibility(tryAgainVisibility);
            this.llVerify.setVisibility(verifyVisibility);
        }
        // The decline layout is reached through its binding's root view; the title text uses the
        // key picked from the retry flag.
        if ((dirtyFlags & 0x824L) != 0) {
            this.deoRetryLayout.getRoot().setVisibility(deoRetryLayoutVisibility);
            this.serviceRetryLayout.setVisibility(serviceRetryLayoutVisibility);
            BindingAdapter.setPhraseText(this.tvCouldNotVerify, couldNotVerifyPhraseKey, mainViewModelPhrases);
        }
        // Both zoom-related visibilities come from the same isZoom value, so they always change
        // together.
        if ((dirtyFlags & 0xc00L) != 0) {
            this.retryMainCl.setVisibility(retryMainVisibility);
            this.spRetryZoomContainer.setVisibility(zoomContainerVisibility);
        }
        // Passes the current reasons list, which can be null, together with the view model to the
        // adapter that fills rvReasons.
        if ((dirtyFlags & 0x821L) != 0) {
            BindingAdapter.setDeclineReasonsML(this.rvReasons, mainViewModelServiceRetryReasonsGetValue, mainViewModel);
        }
        // Child bindings execute last, after this layout's views, and each runs only if it has its
        // own pending changes.
        executeBindingsOn(this.deoRetryLayout);
        executeBindingsOn(this.ivDecline1);
        executeBindingsOn(this.ivDecline2);
    }
}
