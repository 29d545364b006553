/*
 * Binds the auto-capture camera screen's views to a set of screen variables and to a view model.
 * Each tracked setter stores its value, sets one bit in mDirtyFlags under the lock, notifies
 * observers and schedules a rebind. executeBindings later takes and clears those bits and
 * recomputes only the visibilities, colours and texts that depend on the changed variables. Three
 * included layouts (document, face and capture preview) are child bindings: they share this
 * binding's lifecycle owner, invalidation and pending state, and each pass ends by running their
 * bindings. The view model's isWhiteLabel LiveData is observed through local field 3 and only
 * affects the "powered by" footer.
 */
package com.sp.shuftipro_sdk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.sp.shuftipro_sdk.adapters.BindingAdapter;

import com.sp.shuftipro_sdk.viewModels.MainViewModel;

public class FragmentAutoCaptureBindingImpl extends FragmentAutoCaptureBinding  {

    /**
     * Describes the root layout (index 0) as including three child layouts, whose bindings are
     * placed at slots 15, 16 and 17 of the 35-slot array that mapBindings fills.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Registers views found by id so mapBindings can place them at slots 18 to 34; these slots are
     * only passed on to the superclass constructor.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(35);
        sIncludes.setIncludes(0, 
            new String[] {"auto_capture_doc_layout", "auto_capture_face_layout", "capture_preview_layout"},
            new int[] {15, 16, 17},
            new int[] {com.sp.shuftipro_sdk.R.layout.auto_capture_doc_layout,
                com.sp.shuftipro_sdk.R.layout.auto_capture_face_layout,
                com.sp.shuftipro_sdk.R.layout.capture_preview_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.sp.shuftipro_sdk.R.id.fl_main, 18);
        sViewsWithIds.put(com.sp.shuftipro_sdk.R.id.tv_supportedType, 19);
        sViewsWithIds.put(com.sp.shuftipro_sdk.R.id.tv_model, 20);
        sViewsWithIds.put(com.sp.shuftipro_sdk.R.id.tv_model_2, 21);
        sViewsWithIds.put(com.sp.shuftipro_sdk.R.id.arrow, 22);
        sViewsWithIds.put(com.sp.shuftipro_sdk.R.id.temp_view_for_iv_image, 23);
        sViewsWithIds.put(com.sp.shuftipro_sdk.R.id.cameraModeRecyclerView, 24);
        sViewsWithIds.put(com.sp.shuftipro_sdk.R.id.powered_by, 25);
        sViewsWithIds.put(com.sp.shuftipro_sdk.R.id.powered_by_shuftipro, 26);
        sViewsWithIds.put(com.sp.shuftipro_sdk.R.id.spLottieFlipAnimation, 27);
        sViewsWithIds.put(com.sp.shuftipro_sdk.R.id.delayView, 28);
        sViewsWithIds.put(com.sp.shuftipro_sdk.R.id.previewView, 29);
        sViewsWithIds.put(com.sp.shuftipro_sdk.R.id.ovalView, 30);
        sViewsWithIds.put(com.sp.shuftipro_sdk.R.id.preview_temp_view, 31);
        sViewsWithIds.put(com.sp.shuftipro_sdk.R.id.shutterOverlay, 32);
        sViewsWithIds.put(com.sp.shuftipro_sdk.R.id.modeType, 33);
        sViewsWithIds.put(com.sp.shuftipro_sdk.R.id.preview, 34);
    }
    // dirty flags
    private long mDirtyFlags = -1L;
    /**
     * Second word of pending flags; no setter writes it, so it is non-zero only from its starting
     * value, and invalidateAll and each pass reset it; branch bits for the flag row are kept in
     * the local copy during a pass.
     */
    private long mDirtyFlags_1 = -1L;

    /**
     * mapBindings walks the inflated root once and returns the 35 slots, using sIncludes for child
     * layouts and sViewsWithIds for id-only views.
     */
    public FragmentAutoCaptureBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 35, sIncludes, sViewsWithIds));
    }
    /**
     * The 4 passed to the superclass is the number of local observable fields, matching ids 0 to 3
     * handled in onFieldChange. Each slot is cast to the view type the superclass expects, so the
     * layout must keep those types at those indices.
     */
    private FragmentAutoCaptureBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 4
            , (android.view.View) bindings[22]
            , (android.widget.ImageView) bindings[12]
            , (com.sp.shuftipro_sdk.utilities.SingleStepRecyclerView) bindings[24]
            , (com.sp.shuftipro_sdk.databinding.CapturePreviewLayoutBinding) bindings[17]
            , (android.view.View) bindings[28]
            , (android.widget.FrameLayout) bindings[18]
            , (com.sp.shuftipro_sdk.autoML.GraphicOverlay) bindings[11]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[1]
            , (com.sp.shuftipro_sdk.utilities.ZoomClass) bindings[13]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.LinearLayout) bindings[2]
            , (com.sp.shuftipro_sdk.databinding.AutoCaptureDocLayoutBinding) bindings[15]
            , (com.sp.shuftipro_sdk.databinding.AutoCaptureFaceLayoutBinding) bindings[16]
            , (android.widget.LinearLayout) bindings[4]
            , (com.sp.shuftipro_sdk.utilities.LocalOverlayView) bindings[30]
            , (android.widget.TextView) bindings[25]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.ImageView) bindings[26]
            , (android.view.View) bindings[31]
            , (androidx.camera.view.PreviewView) bindings[29]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[10]
            , (android.view.View) bindings[32]
            , (com.airbnb.lottie.LottieAnimationView) bindings[27]
            , (android.view.View) bindings[23]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[20]
            , (android.view.View) bindings[21]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[33]
            , (android.widget.ImageView) bindings[34]
            );
        // Tags cleared here are the ones mapBindings used to find bound views, so they do not stay
        // visible to other code.
        this.blurrView.setTag(null);
        // Registering each include as a contained binding routes its changes into onFieldChange
        // under local ids 0 to 2.
        setContainedBinding(this.capturePreviewLayout);
        this.graphicOverlay.setTag(null);
        this.ivButtonCapture.setTag(null);
        this.ivButtonFlash.setTag(null);
        this.ivGetHelp.setTag(null);
        this.ivHelp.setTag(null);
        // ivZoomAble is given a fixed string tag instead of null, and it keeps that tag after
        // construction.
        this.ivZoomAble.setTag("touch_listener_applied");
        this.ivZoomBack.setTag(null);
        this.llFlagSupportedType.setTag(null);
        setContainedBinding(this.mainAutoCaptureDocLayout);
        setContainedBinding(this.mainAutoCaptureFaceLayout);
        this.manualCaptureLayout.setTag(null);
        this.poweredByContainer.setTag(null);
        this.rlMainCameraLayout.setTag(null);
        this.showUploadingFaceImage.setTag(null);
        this.tryManual.setTag(null);
        this.tvFlag.setTag(null);
        setRootTag(root);
        // invalidateAll runs last because it also calls invalidateAll on the three includes, which
        // are only set once the superclass constructor has returned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x100000 is part of every mask that executeBindings tests, so the next pass
                // recomputes and writes every bound view. The second word is cleared because its
                // bits are only derived during a pass.
                mDirtyFlags = 0x100000L;
                mDirtyFlags_1 = 0x0L;
        }
        // The includes are invalidated as well so that their first pass also rebinds everything;
        // requestRebind then schedules a single pass.
        mainAutoCaptureDocLayout.invalidateAll();
        mainAutoCaptureFaceLayout.invalidateAll();
        capturePreviewLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The lock guards both flag words against setters running on other threads. Pending is
        // true if either word is non-zero or any include still has pending work.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            if (mDirtyFlags_1 != 0) {
                return true;
            }
        }
        if (mainAutoCaptureDocLayout.hasPendingBindings()) {
            return true;
        }
        if (mainAutoCaptureFaceLayout.hasPendingBindings()) {
            return true;
        }
        if (capturePreviewLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Routes a variable id to its typed setter. An unknown id returns false and changes
        // nothing, so the caller knows this binding has no such variable. A value of the wrong
        // type throws ClassCastException at the cast.
        boolean variableSet = true;
        if (16 == variableId) {
            setHasHelpBtn((java.lang.Boolean) variable);
        }
        else if (9 == variableId) {
            setBlurrPreview((java.lang.Boolean) variable);
        }
        else if (10 == variableId) {
            setCaptureButtonVisibity((java.lang.Boolean) variable);
        }
        else if (13 == variableId) {
            setCustomBlackOverlay((java.lang.Integer) variable);
        }
        else if (79 == variableId) {
            setView((android.view.View) variable);
        }
        else if (78 == variableId) {
            setTryManualCapture((java.lang.Boolean) variable);
        }
        else if (6 == variableId) {
            setAppColor((com.sp.shuftipro_sdk.models.AppColors) variable);
        }
        else if (21 == variableId) {
            setIsAutoCaptureDoc((java.lang.Boolean) variable);
        }
        else if (76 == variableId) {
            setShowFlagSupportedType((java.lang.Boolean) variable);
        }
        else if (66 == variableId) {
            setMainViewModel((MainViewModel) variable);
        }
        else if (12 == variableId) {
            setCustoMainAutoCaptureLayout((java.lang.Integer) variable);
        }
        else if (75 == variableId) {
            setShowCameraLayout((java.lang.Boolean) variable);
        }
        else if (3 == variableId) {
            setSDKCUSTOMISATION53672((java.lang.Boolean) variable);
        }
        else if (64 == variableId) {
            setIsZoomAbleLayout((java.lang.Boolean) variable);
        }
        else if (35 == variableId) {
            setIsDirectUploading((java.lang.Boolean) variable);
        }
        else if (22 == variableId) {
            setIsAutoCaptureFrame((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /** The selected camera mode's text; no expression in the layout reads it. */
    @Override
    public void setCameraMode(java.lang.String CameraMode) {
        this.mCameraMode = CameraMode;
    }

    @Override
    public void setHasHelpBtn(java.lang.Boolean HasHelpBtn) {
        // Every tracked setter follows the same order: store the value, set its own bit under the
        // lock, notify observers of the variable id, then request a rebind. Bit 0x10 drives the
        // two help views, but only while the camera layout is shown.
        this.mHasHelpBtn = HasHelpBtn;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    @Override
    public void setBlurrPreview(java.lang.Boolean BlurrPreview) {
        // Bit 0x20 drives blurrView, which is shown only when the camera layout is shown and this
        // value is true.
        this.mBlurrPreview = BlurrPreview;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Override
    public void setCaptureButtonVisibity(java.lang.Boolean CaptureButtonVisibity) {
        // Bit 0x40 drives ivButtonCapture: false makes it INVISIBLE while the camera layout is
        // shown.
        this.mCaptureButtonVisibity = CaptureButtonVisibity;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Override
    public void setCustomBlackOverlay(int CustomBlackOverlay) {
        // The value is stored without a dirty bit or a rebind, and executeBindings never reads it,
        // so calling this changes no view here.
        this.mCustomBlackOverlay = CustomBlackOverlay;
    }
    @Override
    public void setView(android.view.View View) {
        // The value is only stored; no dirty bit is set and no rebind is requested.
        this.mView = View;
    }
    @Override
    public void setTryManualCapture(java.lang.Boolean TryManualCapture) {
        // Bit 0x200 belongs to mask 0x188200, which controls manualCaptureLayout together with
        // isAutoCaptureFrame and showCameraLayout.
        this.mTryManualCapture = TryManualCapture;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(78);
        super.requestRebind();
    }
    @Override
    public void setAppColor(com.sp.shuftipro_sdk.models.AppColors AppColor) {
        // Bit 0x400 drives the background colour of ivZoomAble and rlMainCameraLayout and the tint
        // of ivZoomBack.
        this.mAppColor = AppColor;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setIsAutoCaptureDoc(java.lang.Boolean IsAutoCaptureDoc) {
        // Bit 0x800 drives the choice between the document and face includes, which applies only
        // when isAutoCaptureFrame is true.
        this.mIsAutoCaptureDoc = IsAutoCaptureDoc;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    @Override
    public void setShowFlagSupportedType(java.lang.Boolean ShowFlagSupportedType) {
        // Bit 0x1000 drives llFlagSupportedType, which is shown only if this value and
        // showCameraLayout are both true.
        this.mShowFlagSupportedType = ShowFlagSupportedType;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(76);
        super.requestRebind();
    }
    @Override
    public void setMainViewModel(MainViewModel MainViewModel) {
        // Bit 0x2000 refreshes the phrase texts and the country flag, and re-reads the view
        // model's isWhiteLabel LiveData when the camera layout is shown.
        this.mMainViewModel = MainViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(66);
        super.requestRebind();
    }
    @Override
    public void setCustoMainAutoCaptureLayout(int CustoMainAutoCaptureLayout) {
        // Only stored; no dirty bit and no rebind, and executeBindings does not read it.
        this.mCustoMainAutoCaptureLayout = CustoMainAutoCaptureLayout;
    }
    @Override
    public void setShowCameraLayout(java.lang.Boolean ShowCameraLayout) {
        // Bit 0x8000 is part of most masks in executeBindings, because nearly every visibility
        // there depends on whether the camera layout is shown.
        this.mShowCameraLayout = ShowCameraLayout;
        synchronized(this) {
            mDirtyFlags |= 0x8000L;
        }
        notifyPropertyChanged(75);
        super.requestRebind();
    }
    @Override
    public void setSDKCUSTOMISATION53672(java.lang.Boolean SDKCUSTOMISATION53672) {
        // Only stored; no dirty bit and no rebind, and executeBindings does not read it.
        this.mSDKCUSTOMISATION53672 = SDKCUSTOMISATION53672;
    }
    @Override
    public void setIsZoomAbleLayout(java.lang.Boolean IsZoomAbleLayout) {
        // Bit 0x20000 drives the zoom adapter on ivZoomAble and the choice between the zoom views
        // and the capture preview while the camera layout is hidden.
        this.mIsZoomAbleLayout = IsZoomAbleLayout;
        synchronized(this) {
            mDirtyFlags |= 0x20000L;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }
    @Override
    public void setIsDirectUploading(java.lang.Boolean IsDirectUploading) {
        // Bit 0x40000 drives showUploadingFaceImage, which is shown only while the camera layout
        // is shown and this value is true.
        this.mIsDirectUploading = IsDirectUploading;
        synchronized(this) {
            mDirtyFlags |= 0x40000L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }
    @Override
    public void setIsAutoCaptureFrame(java.lang.Boolean IsAutoCaptureFrame) {
        // Bit 0x80000 controls whether either capture include is shown, and it also feeds the
        // manual capture visibility.
        this.mIsAutoCaptureFrame = IsAutoCaptureFrame;
        synchronized(this) {
            mDirtyFlags |= 0x80000L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passing the same owner to the includes lets their LiveData expressions follow this
        // fragment's lifecycle as well.
        super.setLifecycleOwner(lifecycleOwner);
        mainAutoCaptureDocLayout.setLifecycleOwner(lifecycleOwner);
        mainAutoCaptureFaceLayout.setLifecycleOwner(lifecycleOwner);
        capturePreviewLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids 0 to 3 are the face include, the preview include, the document include and the
        // isWhiteLabel LiveData. Returning true tells the base class to schedule a rebind; any
        // other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeMainAutoCaptureFaceLayout((com.sp.shuftipro_sdk.databinding.AutoCaptureFaceLayoutBinding) object, fieldId);
            case 1 :
                return onChangeCapturePreviewLayout((com.sp.shuftipro_sdk.databinding.CapturePreviewLayoutBinding) object, fieldId);
            case 2 :
                return onChangeMainAutoCaptureDocLayout((com.sp.shuftipro_sdk.databinding.AutoCaptureDocLayoutBinding) object, fieldId);
            case 3 :
                return onChangeMainViewModelIsWhiteLabel((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMainAutoCaptureFaceLayout(com.sp.shuftipro_sdk.databinding.AutoCaptureFaceLayoutBinding MainAutoCaptureFaceLayout, int fieldId) {
        // Field id 0 marks a change to the whole object. Only that case sets bit 0x1 and asks for
        // a rebind, and other field ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCapturePreviewLayout(com.sp.shuftipro_sdk.databinding.CapturePreviewLayoutBinding CapturePreviewLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMainAutoCaptureDocLayout(com.sp.shuftipro_sdk.databinding.AutoCaptureDocLayoutBinding MainAutoCaptureDocLayout, int fieldId) {
        // Sets bit 0x4 for the document include. The pass that follows ends by running
        // executeBindingsOn for every include.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMainViewModelIsWhiteLabel(androidx.lifecycle.MutableLiveData<java.lang.Boolean> MainViewModelIsWhiteLabel, int fieldId) {
        // Bit 0x8 is part of mask 0x10a008, so a new isWhiteLabel value recomputes the "powered
        // by" footer.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // The flags are copied and zeroed inside one lock. A setter that runs during the pass then
        // marks bits for the next pass, and those bits are not wiped at the end.
        long dirtyFlags = 0;
        long dirtyFlags_1 = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
            dirtyFlags_1 = mDirtyFlags_1;
            mDirtyFlags_1 = 0;
        }
        // Each field is read once into a local, so every expression in this pass uses the same
        // value even if a setter replaces the field midway.
        java.lang.Boolean hasHelpBtn = mHasHelpBtn;
        java.lang.Boolean blurrPreview = mBlurrPreview;
        java.lang.Boolean captureButtonVisibity = mCaptureButtonVisibity;
        java.lang.Boolean tryManualCapture = mTryManualCapture;
        com.sp.shuftipro_sdk.models.AppColors appColor = mAppColor;
        java.lang.Boolean isAutoCaptureDoc = mIsAutoCaptureDoc;
        java.lang.Boolean showFlagSupportedType = mShowFlagSupportedType;
        MainViewModel mainViewModel = mMainViewModel;
        java.lang.Boolean showCameraLayout = mShowCameraLayout;
        java.lang.Boolean isZoomAbleLayout = mIsZoomAbleLayout;
        java.lang.Boolean isDirectUploading = mIsDirectUploading;
        java.lang.Boolean isAutoCaptureFrame = mIsAutoCaptureFrame;

        boolean tryManualCaptureValue = false;
        // Mask 0x188200 covers tryManualCapture, showCameraLayout, isAutoCaptureFrame and
        // invalidation. When the value is true, branch bit 0x400000 makes the block at 539 load
        // isAutoCaptureFrame. Example: setTryManualCapture(true) alone leaves 0x200; 0x180800
        // misses at 492, but 0x400000 still loads the frame flag.
        if ((dirtyFlags & 0x188200L) != 0) {
            tryManualCaptureValue = ViewDataBinding.safeUnbox(tryManualCapture);
            if (tryManualCaptureValue) {
                dirtyFlags |= 0x400000L;
            }
            else {
                dirtyFlags |= 0x200000L;
            }
        }
        int backGroundColor = 0;
        int themeColor = 0;
        // A null appColor leaves both colours at 0, and 0 is then passed to the colour adapters.
        if ((dirtyFlags & 0x100400L) != 0) {
            if (appColor != null) {
                backGroundColor = appColor.getBackGroundColor();
                themeColor = appColor.getThemeColor();
            }
        }
        boolean showFlagSupportedTypeValue = false;
        // True sets bit 0x4 in the local second word, so the block at 517 loads showCameraLayout.
        // The block at 451 would miss that case, because 0x1000 is not in mask 0x16a078.
        if ((dirtyFlags & 0x109000L) != 0) {
            showFlagSupportedTypeValue = ViewDataBinding.safeUnbox(showFlagSupportedType);
            dirtyFlags_1 |= showFlagSupportedTypeValue ? 0x4L : 0x2L;
        }
        java.util.List phraseArgs = null;
        java.lang.String countryCode = null;
        // A null view model leaves both values null, and null is passed on to setPhraseText and
        // setCountryFlag.
        if ((dirtyFlags & 0x102000L) != 0) {
            if (mainViewModel != null) {
                phraseArgs = mainViewModel.phrases;
                countryCode = mainViewModel.selectedCountry;
            }
        }
        boolean showCameraLayoutValue = false;
        boolean cameraLayoutShown = false;
        int graphicOverlayVisibility = View.VISIBLE;
        boolean hideCameraLayout = false;
        // The mask covers every input whose result depends on showCameraLayout. safeUnbox turns a
        // null Boolean into false, so a null showCameraLayout acts as hidden.
        if ((dirtyFlags & 0x16a078L) != 0) {
            showCameraLayoutValue = ViewDataBinding.safeUnbox(showCameraLayout);
            // Branch bit 0x4000000 is set only when the layout is shown, and it gates the
            // isWhiteLabel read at 647. While hidden, the LiveData registration is not refreshed.
            if ((dirtyFlags & 0x10a008L) != 0) {
                if (showCameraLayoutValue) {
                    dirtyFlags |= 0x4000000L;
                }
                else {
                    dirtyFlags |= 0x2000000L;
                }
            }
            // Each test records the shown or hidden branch for one input. The "shown" bits let
            // later blocks read hasHelpBtn, blurrPreview, isDirectUploading and
            // captureButtonVisibity only when needed. While hidden those values stay false.
            if ((dirtyFlags & 0x148070L) != 0) {
                cameraLayoutShown = showCameraLayoutValue;
                if ((dirtyFlags & 0x108020L) != 0) {
                    dirtyFlags |= cameraLayoutShown ? 0x4000000000L : 0x2000000000L;
                }
                if ((dirtyFlags & 0x108010L) != 0) {
                    dirtyFlags |= cameraLayoutShown ? 0x10000000000L : 0x8000000000L;
                }
                if ((dirtyFlags & 0x148000L) != 0) {
                    dirtyFlags |= cameraLayoutShown ? 0x100000000000000L : 0x80000000000000L;
                }
                if ((dirtyFlags & 0x108000L) != 0) {
                    dirtyFlags |= cameraLayoutShown ? 0x400000000000000L : 0x200000000000000L;
                }
                if ((dirtyFlags & 0x108040L) != 0) {
                    dirtyFlags |= cameraLayoutShown ? 0x4000000000000000L : 0x2000000000000000L;
                }
                // While the camera layout is hidden, graphicOverlay and ivButtonFlash share the
                // GONE value assigned at 479.
                if ((dirtyFlags & 0x108000L) != 0 && !cameraLayoutShown) {
                    graphicOverlayVisibility = View.GONE;
                }
            }
            // When the layout is hidden, bit 0x40100000000 makes the block at 529 read
            // isZoomAbleLayout and compute notZoomAble for the preview and zoom choice.
            if ((dirtyFlags & 0x128000L) != 0) {
                hideCameraLayout = !showCameraLayoutValue;
                dirtyFlags |= hideCameraLayout ? 0x40100000000L : 0x20080000000L;
            }
        }
        boolean isZoomAbleLayoutValue = false;
        if ((dirtyFlags & 0x120000L) != 0) {
            isZoomAbleLayoutValue = ViewDataBinding.safeUnbox(isZoomAbleLayout);
        }
        boolean isAutoCaptureFrameValue = false;
        // When the frame flag is true, bits 0x10000400000000 make the block at 607 read
        // isAutoCaptureDoc and its negation. When it is false, both stay false.
        if ((dirtyFlags & 0x180800L) != 0) {
            isAutoCaptureFrameValue = ViewDataBinding.safeUnbox(isAutoCaptureFrame);
            if (isAutoCaptureFrameValue) {
                dirtyFlags |= 0x10000400000000L;
            }
            else {
                dirtyFlags |= 0x8000200000000L;
            }
        }
        boolean hasHelpBtnValue = false;
        // Bit 0x10000000000 is set at 467 only when the camera layout is shown, so the help flag
        // is read only in that case.
        if ((dirtyFlags & 0x10000000000L) != 0) {
            hasHelpBtnValue = ViewDataBinding.safeUnbox(hasHelpBtn);
        }
        boolean blurrPreviewValue = false;
        if ((dirtyFlags & 0x4000000000L) != 0) {
            blurrPreviewValue = ViewDataBinding.safeUnbox(blurrPreview);
        }
        int captureButtonVisibility = View.VISIBLE;
        // The bit comes from 476, set while the layout is shown. A false value gives INVISIBLE,
        // which hides the capture button but keeps its space in the layout.
        if ((dirtyFlags & 0x4000000000000000L) != 0) {
            boolean captureButtonVisibityValue = ViewDataBinding.safeUnbox(captureButtonVisibity);
            dirtyFlags |= captureButtonVisibityValue ? 0x400000000000L : 0x200000000000L;
            if (!captureButtonVisibityValue) {
                captureButtonVisibility = View.INVISIBLE;
            }
        }
        if ((dirtyFlags_1 & 0x4L) != 0) {
            showCameraLayoutValue = ViewDataBinding.safeUnbox(showCameraLayout);
            if ((dirtyFlags & 0x10a008L) != 0) {
                if (showCameraLayoutValue) {
                    dirtyFlags |= 0x4000000L;
                }
                else {
                    dirtyFlags |= 0x2000000L;
                }
            }
        }
        // notZoomAble becomes true only when the layout is hidden and isZoomAbleLayout is false,
        // because only the hidden branch sets bit 0x100000000.
        boolean notZoomAble = false;
        if ((dirtyFlags & 0x40100000000L) != 0) {
            isZoomAbleLayoutValue = ViewDataBinding.safeUnbox(isZoomAbleLayout);
            if ((dirtyFlags & 0x100000000L) != 0) {
                notZoomAble = !isZoomAbleLayoutValue;
            }
        }
        boolean isDirectUploadingValue = false;
        if ((dirtyFlags & 0x100000000000000L) != 0) {
            isDirectUploadingValue = ViewDataBinding.safeUnbox(isDirectUploading);
        }
        // Reached through the 0x400000 branch from 420. The frame flag is loaded here when the
        // block at 492 did not run.
        if ((dirtyFlags & 0x400000L) != 0) {
            isAutoCaptureFrameValue = ViewDataBinding.safeUnbox(isAutoCaptureFrame);
            if ((dirtyFlags & 0x180800L) != 0) {
                if (isAutoCaptureFrameValue) {
                    dirtyFlags |= 0x10000400000000L;
                }
                else {
                    dirtyFlags |= 0x8000200000000L;
                }
            }
        }
        boolean manualCaptureFrame = false;
        // manualCaptureFrame needs both tryManualCapture and isAutoCaptureFrame. When it is true,
        // bit 0x40000000 makes the block at 613 load showCameraLayout, which may be unread if only
        // 0x200 or 0x80000 changed.
        if ((dirtyFlags & 0x188200L) != 0) {
            manualCaptureFrame = tryManualCaptureValue && isAutoCaptureFrameValue;
            dirtyFlags |= manualCaptureFrame ? 0x40000000L : 0x20000000L;
        }
        int capturePreviewVisibility = View.VISIBLE;
        int zoomAbleVisibility = View.VISIBLE;
        // Example: hidden and not zoomable gives a VISIBLE preview and GONE zoom views. Hidden and
        // zoomable gives the reverse. Shown resets notZoomAble at 559, so all three are GONE.
        if ((dirtyFlags & 0x128000L) != 0) {
            if (!hideCameraLayout) {
                notZoomAble = false;
            }
            boolean hiddenAndZoomAble = hideCameraLayout && isZoomAbleLayoutValue;
            dirtyFlags |= notZoomAble ? 0x4000000000000L : 0x2000000000000L;
            dirtyFlags |= hiddenAndZoomAble ? 0x10000000L : 0x8000000L;
            capturePreviewVisibility = notZoomAble ? View.VISIBLE : View.GONE;
            zoomAbleVisibility = hiddenAndZoomAble ? View.VISIBLE : View.GONE;
        }
        int blurrViewVisibility = View.VISIBLE;
        // blurrView is VISIBLE only when the camera layout is shown and blurrPreview is true.
        // Otherwise it is GONE.
        if ((dirtyFlags & 0x108020L) != 0) {
            if (!cameraLayoutShown) {
                blurrPreviewValue = false;
            }
            dirtyFlags |= blurrPreviewValue ? 0x1000000000000000L : 0x800000000000000L;
            blurrViewVisibility = blurrPreviewValue ? View.VISIBLE : View.GONE;
        }
        int helpVisibility = View.VISIBLE;
        // The help views are VISIBLE only when the layout is shown and hasHelpBtn is true. A null
        // hasHelpBtn counts as false.
        if ((dirtyFlags & 0x108010L) != 0) {
            if (!cameraLayoutShown) {
                hasHelpBtnValue = false;
            }
            dirtyFlags |= hasHelpBtnValue ? 0x1000000000000L : 0x800000000000L;
            helpVisibility = hasHelpBtnValue ? View.VISIBLE : View.GONE;
        }
        int uploadingFaceImageVisibility = View.VISIBLE;
        // showUploadingFaceImage is VISIBLE only when the layout is shown and isDirectUploading is
        // true.
        if ((dirtyFlags & 0x148000L) != 0) {
            if (!cameraLayoutShown) {
                isDirectUploadingValue = false;
            }
            dirtyFlags |= isDirectUploadingValue ? 0x1000000000L : 0x800000000L;
            uploadingFaceImageVisibility = isDirectUploadingValue ? View.VISIBLE : View.GONE;
        }
        // Hidden layout gives GONE. Shown with captureButtonVisibity false keeps INVISIBLE from
        // 514. Shown with true stays VISIBLE.
        if ((dirtyFlags & 0x108040L) != 0) {
            if (!cameraLayoutShown) {
                captureButtonVisibility = View.GONE;
            }
        }
        else {
            captureButtonVisibility = View.VISIBLE;
        }
        int flagSupportedTypeVisibility = View.VISIBLE;
        // Example: showFlagSupportedType true and showCameraLayout false gives GONE. Both true
        // gives VISIBLE.
        if ((dirtyFlags & 0x109000L) != 0) {
            boolean showFlag = showFlagSupportedTypeValue && showCameraLayoutValue;
            dirtyFlags |= showFlag ? 0x100000000000L : 0x80000000000L;
            flagSupportedTypeVisibility = showFlag ? View.VISIBLE : View.GONE;
        }
        boolean isAutoCaptureDocValue = false;
        boolean notAutoCaptureDoc = false;
        // Inside this block notAutoCaptureDoc is derived only under bit 0x10000000000000, which is
        // set at 495 together with this gate.
        if ((dirtyFlags & 0x10000400000000L) != 0) {
            isAutoCaptureDocValue = ViewDataBinding.safeUnbox(isAutoCaptureDoc);
            if ((dirtyFlags & 0x10000000000000L) != 0) {
                notAutoCaptureDoc = !isAutoCaptureDocValue;
            }
        }
        if ((dirtyFlags & 0x40000000L) != 0) {
            showCameraLayoutValue = ViewDataBinding.safeUnbox(showCameraLayout);
            if ((dirtyFlags & 0x10a008L) != 0) {
                if (showCameraLayoutValue) {
                    dirtyFlags |= 0x4000000L;
                }
                else {
                    dirtyFlags |= 0x2000000L;
                }
            }
        }
        int manualCaptureVisibility = View.VISIBLE;
        // Example: tryManualCapture, isAutoCaptureFrame and showCameraLayout all true gives
        // VISIBLE. Any of them false or null gives GONE.
        if ((dirtyFlags & 0x188200L) != 0) {
            boolean showManualCapture = manualCaptureFrame && showCameraLayoutValue;
            dirtyFlags |= showManualCapture ? 0x1000000L : 0x800000L;
            manualCaptureVisibility = showManualCapture ? View.VISIBLE : View.GONE;
        }
        int docLayoutVisibility = View.VISIBLE;
        int faceLayoutVisibility = View.VISIBLE;
        // A false frame flag forces both values false, so both includes are GONE. A true frame
        // flag shows the document include when isAutoCaptureDoc is true and the face include
        // otherwise.
        if ((dirtyFlags & 0x180800L) != 0) {
            if (!isAutoCaptureFrameValue) {
                isAutoCaptureDocValue = false;
            }
            if (!isAutoCaptureFrameValue) {
                notAutoCaptureDoc = false;
            }
            if (!isAutoCaptureDocValue) {
                dirtyFlags |= 0x8000000000000000L;
            }
            dirtyFlags |= notAutoCaptureDoc ? 0x40000000000000L : 0x20000000000000L;
            docLayoutVisibility = isAutoCaptureDocValue ? View.VISIBLE : View.GONE;
            faceLayoutVisibility = notAutoCaptureDoc ? View.VISIBLE : View.GONE;
        }
        boolean notWhiteLabel = false;
        // updateLiveDataRegistration(3, ...) observes the current isWhiteLabel LiveData, or drops
        // the observer when it is null, which connects it to onFieldChange case 3. A null LiveData
        // or a null value makes notWhiteLabel true.
        if ((dirtyFlags & 0x4000000L) != 0) {
            MutableLiveData isWhiteLabel = null;
            if (mainViewModel != null) {
                isWhiteLabel = mainViewModel.isWhiteLabel;
            }
            updateLiveDataRegistration(3, isWhiteLabel);
            notWhiteLabel = !ViewDataBinding.safeUnbox(isWhiteLabel != null ? (java.lang.Boolean) isWhiteLabel.getValue() : null);
        }
        // the "powered by" footer is only shown with the camera layout when white labelling is off
        boolean poweredByChanged = (dirtyFlags & 0x10a008L) != 0;
        // Example: shown and isWhiteLabel false gives VISIBLE. Shown and isWhiteLabel true, or
        // hidden, gives GONE, since notWhiteLabel stays false while hidden. When poweredByChanged
        // is false the value is never written.
        int poweredByVisibility = poweredByChanged && (!showCameraLayoutValue || !notWhiteLabel) ? View.GONE : View.VISIBLE;

        // Each write uses the same mask as its computation, so views whose inputs did not change
        // keep their current state.
        if ((dirtyFlags & 0x108020L) != 0) {
            this.blurrView.setVisibility(blurrViewVisibility);
        }
        if ((dirtyFlags & 0x128000L) != 0) {
            this.capturePreviewLayout.getRoot().setVisibility(capturePreviewVisibility);
            this.ivZoomAble.setVisibility(zoomAbleVisibility);
            this.ivZoomBack.setVisibility(zoomAbleVisibility);
        }
        if ((dirtyFlags & 0x108000L) != 0) {
            this.graphicOverlay.setVisibility(graphicOverlayVisibility);
            this.ivButtonFlash.setVisibility(graphicOverlayVisibility);
        }
        if ((dirtyFlags & 0x108040L) != 0) {
            this.ivButtonCapture.setVisibility(captureButtonVisibility);
        }
        if ((dirtyFlags & 0x108010L) != 0) {
            this.ivGetHelp.setVisibility(helpVisibility);
            this.ivHelp.setVisibility(helpVisibility);
        }
        if ((dirtyFlags & 0x102000L) != 0) {
            // setPhraseText gets fixed string keys and the view model's phrases list, and tvFlag
            // gets the selected country. All three are refreshed only when the view model or
            // invalidation bit changed.
            BindingAdapter.setPhraseText(this.ivHelp, "3680", phraseArgs);
            BindingAdapter.setPhraseText(this.tryManual, "3385", phraseArgs);
            BindingAdapter.setCountryFlag(this.tvFlag, countryCode);
        }
        if ((dirtyFlags & 0x100400L) != 0) {
            BindingAdapter.setBackgroundColor(this.ivZoomAble, backGroundColor);
            BindingAdapter.setCustomTint(this.ivZoomBack, themeColor);
            BindingAdapter.setBackgroundColor(this.rlMainCameraLayout, backGroundColor);
        }
        // The zoom adapter receives the unboxed flag, which is false for a null value.
        if ((dirtyFlags & 0x120000L) != 0) {
            BindingAdapter.isZoomAbleView(this.ivZoomAble, isZoomAbleLayoutValue);
        }
        if ((dirtyFlags & 0x109000L) != 0) {
            this.llFlagSupportedType.setVisibility(flagSupportedTypeVisibility);
        }
        if ((dirtyFlags & 0x180800L) != 0) {
            this.mainAutoCaptureDocLayout.getRoot().setVisibility(docLayoutVisibility);
            this.mainAutoCaptureFaceLayout.getRoot().setVisibility(faceLayoutVisibility);
        }
        if ((dirtyFlags & 0x188200L) != 0) {
            this.manualCaptureLayout.setVisibility(manualCaptureVisibility);
        }
        if (poweredByChanged) {
            this.poweredByContainer.setVisibility(poweredByVisibility);
        }
        if ((dirtyFlags & 0x148000L) != 0) {
            this.showUploadingFaceImage.setVisibility(uploadingFaceImageVisibility);
        }
        // The includes run after this binding's own writes, so their pending changes and the root
        // visibilities set above settle in the same pass.
        executeBindingsOn(mainAutoCaptureDocLayout);
        executeBindingsOn(mainAutoCaptureFaceLayout);
        executeBindingsOn(capturePreviewLayout);
    }
}
