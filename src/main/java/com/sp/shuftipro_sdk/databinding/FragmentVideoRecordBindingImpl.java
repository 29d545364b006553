/*
 * Binds the video-record screen's layout to a set of Boolean flags, a MainViewModel and AppColors,
 * which drive view visibility, colours, help text and a country flag. The constructor maps 36 view
 * slots from the inflated tree, including the nested record-preview binding, then invalidates
 * everything so the first executeBindings pass writes every view. Most setters store their value,
 * OR one bit into the shared mDirtyFlags under a lock and request a rebind. executeBindings later
 * takes and clears those bits and updates only the views whose bit, or the full-invalidate bit
 * 0x2000, is set. The nested preview binding is invalidated, rebound and given the lifecycle owner
 * together with this one.
 */
package com.sp.shuftipro_sdk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sp.shuftipro_sdk.R;
import com.sp.shuftipro_sdk.models.AppColors;

import com.sp.shuftipro_sdk.viewModels.MainViewModel;

import java.util.List;

public class FragmentVideoRecordBindingImpl extends FragmentVideoRecordBinding {

    /**
     * Layout-include table sized for 36 binding slots; it is filled in the static block below and
     * read by mapBindings in the public constructor.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(36);
        // The root view in slot 0 includes record_preview_layout, whose binding lands in slot 19;
        // that is the slot the private constructor casts to RecordPreviewLayoutBinding.
        sIncludes.setIncludes(0, 
            new String[] {"record_preview_layout"},
            new int[] {19},
            new int[] {com.sp.shuftipro_sdk.R.layout.record_preview_layout});
        // Views that have an id but no binding expression are mapped by id to slots 20 through 35,
        // so mapBindings can place them in the array without layout tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fl_main_supportedType, 20);
        sViewsWithIds.put(R.id.fl_face_capture, 21);
        sViewsWithIds.put(R.id.previewView, 22);
        sViewsWithIds.put(R.id.preview_temp_view, 23);
        sViewsWithIds.put(R.id.tv_countDown, 24);
        sViewsWithIds.put(R.id.llFlagSupportedType, 25);
        sViewsWithIds.put(R.id.tv_supportedType, 26);
        sViewsWithIds.put(R.id.tv_model, 27);
        sViewsWithIds.put(R.id.spLottieFlipAnimation, 28);
        sViewsWithIds.put(R.id.iv_button_Flash, 29);
        sViewsWithIds.put(R.id.iv_button_capture, 30);
        sViewsWithIds.put(R.id.temp_view_for_iv_image, 31);
        sViewsWithIds.put(R.id.cameraModeRecyclerView, 32);
        sViewsWithIds.put(R.id.powered_by_container, 33);
        sViewsWithIds.put(R.id.powered_by, 34);
        sViewsWithIds.put(R.id.powered_by_shuftipro, 35);
    }

    public FragmentVideoRecordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view tree and returns an array of 36 entries indexed by the
        // slot numbers above, which the private constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 36, sIncludes, sViewsWithIds));
    }
    private FragmentVideoRecordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields, and the only one is capturePreviewLayout,
        // watched as local field id 0 (see onFieldChange). Each array entry is cast to the type
        // the base class declares, so a layout change that moves a view to another slot breaks
        // these casts.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[13]
            , (com.sp.shuftipro_sdk.utilities.SingleStepRecyclerView) bindings[32]
            , (com.sp.shuftipro_sdk.databinding.RecordPreviewLayoutBinding) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[10]
            , (android.widget.FrameLayout) bindings[8]
            , (com.sp.shuftipro_sdk.autoML.FocusView) bindings[21]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.FrameLayout) bindings[20]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.TextView) bindings[14]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.LinearLayout) bindings[25]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[34]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[33]
            , (android.widget.ImageView) bindings[35]
            , (android.view.View) bindings[23]
            , (androidx.camera.view.PreviewView) bindings[22]
            , (com.airbnb.lottie.LottieAnimationView) bindings[28]
            , (android.view.View) bindings[31]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[26]
            , (com.sp.shuftipro_sdk.utilities.VideoPlayerView) bindings[17]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[3]
            );
        // Views located through layout tags get their tag reset to null after mapping; the
        // id-mapped views from sViewsWithIds are not touched here.
        this.blurrView.setTag(null);
        // Registers the included preview binding as a child of this one, so its changes and
        // rebinds are tied to this binding.
        setContainedBinding(this.capturePreviewLayout);
        this.clRecordLayout.setTag(null);
        this.fViewFours.setTag(null);
        this.fViewOne.setTag(null);
        this.fViewThrees.setTag(null);
        this.fViewTwos.setTag(null);
        this.faceFlMain.setTag(null);
        this.flMain.setTag(null);
        this.flMainTemp.setTag(null);
        this.ivGetHelp.setTag(null);
        this.ivHelp.setTag(null);
        this.ivZoomBack.setTag(null);
        this.mainContainer.setTag(null);
        this.tvFlag.setTag(null);
        this.videoPreview.setTag(null);
        this.viewFours.setTag(null);
        this.viewOne.setTag(null);
        this.viewThrees.setTag(null);
        this.viewTwos.setTag(null);
        // setRootTag links the root view back to this binding, and invalidateAll replaces the
        // all-ones initial flags with 0x2000 so the first pass refreshes every view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR: 0x2000 alone is enough because every mask
                // tested in executeBindings includes that bit.
                mDirtyFlags = 0x2000L;
        }
        // The included preview binding is invalidated too, so a full refresh reaches its views as
        // well.
        capturePreviewLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work if either this binding's dirty bits or the included preview
        // binding's pending state is set.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (capturePreviewLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Dispatches on generated variable ids. An id not listed leaves variableSet false, telling
        // the caller this layout has no such variable. A value of the wrong type fails its cast
        // with ClassCastException.
        boolean variableSet = true;
        if (16 == variableId) {
            setHasHelpBtn((java.lang.Boolean) variable);
        }
        else if (55 == variableId) {
            setIsRecordVideo((java.lang.Boolean) variable);
        }
        else if (57 == variableId) {
            setIsTransparentBackground((java.lang.Boolean) variable);
        }
        else if (8 == variableId) {
            setBlurPreview((java.lang.Boolean) variable);
        }
        else if (66 == variableId) {
            setMainViewModel((MainViewModel) variable);
        }
        else if (79 == variableId) {
            setView((android.view.View) variable);
        }
        else if (6 == variableId) {
            setAppColor((AppColors) variable);
        }
        else if (74 == variableId) {
            setSetVideoPlayerReady((java.lang.Boolean) variable);
        }
        else if (56 == variableId) {
            setIsRectangleShow((java.lang.Boolean) variable);
        }
        else if (41 == variableId) {
            setIsFace((java.lang.Boolean) variable);
        }
        else if (3 == variableId) {
            setSDKCUSTOMISATION53672((java.lang.Boolean) variable);
        }
        else if (65 == variableId) {
            setIsZoomView((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHasHelpBtn(@Nullable java.lang.Boolean HasHelpBtn) {
        // Pattern shared by the flagging setters: store the value, then OR the setter's own dirty
        // bit (here 0x2) under the lock so the bit is not lost when executeBindings clears the
        // flags. Then notify observers of the property and schedule a rebind.
        this.mHasHelpBtn = HasHelpBtn;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    @Override
    public void setIsRecordVideo(@Nullable java.lang.Boolean IsRecordVideo) {
        this.mIsRecordVideo = IsRecordVideo;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(55);
        super.requestRebind();
    }
    @Override
    public void setIsTransparentBackground(@Nullable java.lang.Boolean IsTransparentBackground) {
        // Only stores the value; unlike the setters around it, this one sets no dirty bit and
        // triggers no notification or rebind.
        this.mIsTransparentBackground = IsTransparentBackground;
    }
    @Override
    public void setBlurPreview(@Nullable java.lang.Boolean BlurPreview) {
        this.mBlurPreview = BlurPreview;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public void setMainViewModel(@Nullable MainViewModel MainViewModel) {
        // Bit 0x20 covers both values read from the view model, phrases and selectedCountry, so
        // replacing the view model refreshes the help text and the flag together.
        this.mMainViewModel = MainViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(66);
        super.requestRebind();
    }
    @Override
    public void setView(@Nullable android.view.View View) {
        // Like setIsTransparentBackground, this only stores the value and schedules nothing.
        this.mView = View;
    }
    @Override
    public void setAppColor(@Nullable AppColors AppColor) {
        // Bit 0x80 drives both the background colour of clRecordLayout and the tint of ivZoomBack.
        this.mAppColor = AppColor;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setSetVideoPlayerReady(@Nullable java.lang.Boolean SetVideoPlayerReady) {
        this.mSetVideoPlayerReady = SetVideoPlayerReady;
    }
    @Override
    public void setIsRectangleShow(@Nullable java.lang.Boolean IsRectangleShow) {
        this.mIsRectangleShow = IsRectangleShow;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }
    @Override
    public void setIsFace(@Nullable java.lang.Boolean IsFace) {
        this.mIsFace = IsFace;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }
    @Override
    public void setSDKCUSTOMISATION53672(@Nullable java.lang.Boolean SDKCUSTOMISATION53672) {
        this.mSDKCUSTOMISATION53672 = SDKCUSTOMISATION53672;
    }
    @Override
    public void setIsZoomView(@Nullable java.lang.Boolean IsZoomView) {
        // Bit 0x1000 pairs with 0x2000 in the mask 0x3000 that executeBindings checks.
        this.mIsZoomView = IsZoomView;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(65);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passes the same owner to the included preview binding so both bindings share one
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        capturePreviewLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the included preview binding, counted by the 1 passed to the base
        // constructor; any other id is ignored and returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeCapturePreviewLayout((com.sp.shuftipro_sdk.databinding.RecordPreviewLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCapturePreviewLayout(com.sp.shuftipro_sdk.databinding.RecordPreviewLayoutBinding CapturePreviewLayout, int fieldId) {
        // Field id 0 stands for a change to the whole included binding; bit 0x1 is recorded, and
        // returning true tells the framework the change was handled.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Copies and clears the dirty bits in one locked step, so a setter that runs while the
        // views are being updated sets a fresh bit for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are read once into locals so every view in this pass sees the same values.
        java.lang.Boolean hasHelpBtn = mHasHelpBtn;
        java.lang.Boolean isRecordVideo = mIsRecordVideo;
        java.lang.Boolean blurPreview = mBlurPreview;
        MainViewModel mainViewModel = mMainViewModel;
        AppColors appColor = mAppColor;
        java.lang.Boolean isRectangleShow = mIsRectangleShow;
        java.lang.Boolean isFace = mIsFace;
        java.lang.Boolean isZoomView = mIsZoomView;
        int hasHelpBtnViewGONEViewVISIBLE = 0;
        int isRecordVideoViewVISIBLEViewGONE = 0;
        int blurPreviewViewVISIBLEViewGONE = 0;
        int isRecordVideoViewGONEIsRecordVideoViewVISIBLE = 0;
        java.util.List mainViewModelPhrases = null;
        java.lang.String mainViewModelCountryCode = null;
        int appColorGetBackGroundColor = 0;
        int isRectangleShowViewVISIBLEViewGONE = 0;
        int appColorGetThemeColor = 0;
        int isFaceViewVISIBLEViewGONE = 0;
        int isZoomViewViewVISIBLEViewGONE = 0;

        // Each block runs only if its property's bit or the full-invalidate bit 0x2000 is set.
        // Example: after only setIsFace(true), dirtyFlags is 0x400, so only the isFace block and
        // later the five face-frame visibility writes run; after invalidateAll, every block runs.
        // safeUnbox turns a null Boolean into false, so an unset flag yields GONE.
        if ((dirtyFlags & 0x2002L) != 0) {


            if((dirtyFlags & 0x2002L) != 0) {
                if(safeUnbox(hasHelpBtn)) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }
            }


                // read hasHelpBtn ? View.VISIBLE : View.GONE
                hasHelpBtnViewGONEViewVISIBLE = ((safeUnbox(hasHelpBtn)) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // isRecordVideo yields two opposite visibilities: the record layout is shown while
        // recording and the preview layout's root is shown otherwise, so exactly one of them is
        // visible.
        if ((dirtyFlags & 0x2004L) != 0) {



                // read isRecordVideo ? View.VISIBLE : View.GONE
                isRecordVideoViewVISIBLEViewGONE = ((safeUnbox(isRecordVideo)) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        if((dirtyFlags & 0x2004L) != 0) {
            if(safeUnbox(isRecordVideo)) {
                    dirtyFlags |= 0x800000L;
            }
            else {
                    dirtyFlags |= 0x400000L;
            }
        }
            if((dirtyFlags & 0x2004L) != 0) {
                if(safeUnbox(isRecordVideo)) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
            }


                // read isRecordVideo ? View.GONE : View.VISIBLE
                isRecordVideoViewGONEIsRecordVideoViewVISIBLE = ((safeUnbox(isRecordVideo)) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x2010L) != 0) {



                // read blurPreview ? View.VISIBLE : View.GONE
                blurPreviewViewVISIBLEViewGONE = ((safeUnbox(blurPreview)) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        if((dirtyFlags & 0x2010L) != 0) {
            if(safeUnbox(blurPreview)) {
                    dirtyFlags |= 0x200000L;
            }
            else {
                    dirtyFlags |= 0x100000L;
            }
        }
        }
        if ((dirtyFlags & 0x2020L) != 0) {





                // With a null view model, phrases and country code stay null and are still passed
                // to the adapters in the write step below.
                if (mainViewModel != null) {
                    // read mainViewModel.phrases
                    mainViewModelPhrases = mainViewModel.phrases;
                    // read mainViewModel.selectedCountry
                    mainViewModelCountryCode = mainViewModel.selectedCountry;
                }
        }
        if ((dirtyFlags & 0x2080L) != 0) {

                // With a null appColor both colours stay 0 and are still applied in the write
                // step.
                if (appColor != null) {
                    // read appColor.getBackGroundColor()
                    appColorGetBackGroundColor = appColor.getBackGroundColor();
                    // read appColor.getThemeColor()
                    appColorGetThemeColor = appColor.getThemeColor();
                }
        }
        if ((dirtyFlags & 0x2200L) != 0) {



                // read isRectangleShow ? View.VISIBLE : View.GONE
                isRectangleShowViewVISIBLEViewGONE = ((safeUnbox(isRectangleShow)) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        if((dirtyFlags & 0x2200L) != 0) {
            if(safeUnbox(isRectangleShow)) {
                    dirtyFlags |= 0x8000000L;
            }
            else {
                    dirtyFlags |= 0x4000000L;
            }
        }
        }
        if ((dirtyFlags & 0x2400L) != 0) {



                // read isFace ? View.VISIBLE : View.GONE
                isFaceViewVISIBLEViewGONE = ((safeUnbox(isFace)) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        if((dirtyFlags & 0x2400L) != 0) {
            if(safeUnbox(isFace)) {
                    dirtyFlags |= 0x80000L;
            }
            else {
                    dirtyFlags |= 0x40000L;
            }
        }
        }
        // Mask 0x3000 is the zoom bit 0x1000 plus the full-invalidate bit 0x2000.
        if ((dirtyFlags & 0x3000L) != 0) {



                // read isZoomView ? View.VISIBLE : View.GONE
                isZoomViewViewVISIBLEViewGONE = ((safeUnbox(isZoomView)) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        if((dirtyFlags & 0x3000L) != 0) {
            if(safeUnbox(isZoomView)) {
                    dirtyFlags |= 0x2000000L;
            }
            else {
                    dirtyFlags |= 0x1000000L;
            }
        }
        }
        // Write step: the same masks as above decide which views get updated, so a view is touched
        // only when its source value may have changed.
        if ((dirtyFlags & 0x2010L) != 0) {

            this.blurrView.setVisibility(blurPreviewViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x2004L) != 0) {

            this.capturePreviewLayout.getRoot().setVisibility(isRecordVideoViewGONEIsRecordVideoViewVISIBLE);
            this.clRecordLayout.setVisibility(isRecordVideoViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x2080L) != 0) {

            // Colours are applied through the SDK's BindingAdapter helpers rather than direct view
            // setters.
            com.sp.shuftipro_sdk.adapters.BindingAdapter.setBackgroundColor(this.clRecordLayout, appColorGetBackGroundColor);
            com.sp.shuftipro_sdk.adapters.BindingAdapter.setCustomTint(this.ivZoomBack, appColorGetThemeColor);
        }
        if ((dirtyFlags & 0x2400L) != 0) {

            // One isFace value drives all five face-frame views.
            this.fViewFours.setVisibility(isFaceViewVISIBLEViewGONE);
            this.fViewOne.setVisibility(isFaceViewVISIBLEViewGONE);
            this.fViewThrees.setVisibility(isFaceViewVISIBLEViewGONE);
            this.fViewTwos.setVisibility(isFaceViewVISIBLEViewGONE);
            this.faceFlMain.setVisibility(isFaceViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x2200L) != 0) {

            // One isRectangleShow value drives all six rectangle-frame views.
            this.flMain.setVisibility(isRectangleShowViewVISIBLEViewGONE);
            this.flMainTemp.setVisibility(isRectangleShowViewVISIBLEViewGONE);
            this.viewFours.setVisibility(isRectangleShowViewVISIBLEViewGONE);
            this.viewOne.setVisibility(isRectangleShowViewVISIBLEViewGONE);
            this.viewThrees.setVisibility(isRectangleShowViewVISIBLEViewGONE);
            this.viewTwos.setVisibility(isRectangleShowViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x2002L) != 0) {

            // ivHelp's visibility follows hasHelpBtn while its text comes from the view-model
            // block below, so the two update independently.
            this.ivGetHelp.setVisibility(hasHelpBtnViewGONEViewVISIBLE);
            this.ivHelp.setVisibility(hasHelpBtnViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x2020L) != 0) {

            // Passes the phrase key as a literal together with the view model's whole phrase list;
            // the flag view gets the selected country value.
            com.sp.shuftipro_sdk.adapters.BindingAdapter.setPhraseText(this.ivHelp, "3680", mainViewModelPhrases);
            com.sp.shuftipro_sdk.adapters.BindingAdapter.setCountryFlag(this.tvFlag, mainViewModelCountryCode);
        }
        if ((dirtyFlags & 0x3000L) != 0) {

            // Zoom mode shows the back button and the video preview together.
            this.ivZoomBack.setVisibility(isZoomViewViewVISIBLEViewGONE);
            this.videoPreview.setVisibility(isZoomViewViewVISIBLEViewGONE);
        }
        // Runs the included preview binding's pending bindings after this binding's own views are
        // written.
        executeBindingsOn(capturePreviewLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
