/*
 * Binds a proof-upload screen layout. It maps the inflated views, including two nested upload
 * containers, then pushes variable values (video, image, any, preview and upload-layout flags, a
 * color set, a view model) into visibility, colors, phrase text and a country flag. Each setter
 * stores its value, sets a bit in mDirtyFlags and requests a rebind. executeBindings later
 * snapshots and clears those bits and updates only the views whose inputs changed. invalidateAll
 * sets bit 0x800, which every view-updating mask in executeBindings includes, so the whole screen
 * refreshes. The two nested bindings share the lifecycle owner, invalidation and pending state
 * with this one, and they run at the end of each pass.
 */
package com.sp.shuftipro_sdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sp.shuftipro_sdk.viewModels.MainViewModel;

/**
 * Holds three views that the parent class does not expose (mboundView2, mboundView6, mboundView8),
 * plus the mDirtyFlags bit set that decides which parts of the screen rebind.
 */
public class FragmentProofUploadBindingImpl extends FragmentProofUploadBinding {

    /**
     * Built once in the static block and shared by all instances; it tells mapBindings which
     * binding slots hold nested layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the layout ids of five views to binding slots 21 through 25, so mapBindings can place
     * those views by id.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The slot count of 26 must match the count passed to mapBindings in the public
        // constructor.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(26);
        // Both includes sit inside the view at slot 2 (mboundView2). The arrays pair up by
        // position, so the first include lands in slot 19, which the constructor casts to
        // frontUploadLayout, and the second lands in slot 20, cast to backUploadLayout.
        sIncludes.setIncludes(2, 
            new String[] {"upload_dotted_container", "upload_dotted_container"},
            new int[] {19, 20},
            new int[] {com.sp.shuftipro_sdk.R.layout.upload_dotted_container, com.sp.shuftipro_sdk.R.layout.upload_dotted_container});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.sp.shuftipro_sdk.R.id.sv_proof, 21);
        sViewsWithIds.put(com.sp.shuftipro_sdk.R.id.llFlagSupportedType, 22);
        sViewsWithIds.put(com.sp.shuftipro_sdk.R.id.llMaxSize, 23);
        sViewsWithIds.put(com.sp.shuftipro_sdk.R.id.uploadtext_container, 24);
        sViewsWithIds.put(com.sp.shuftipro_sdk.R.id.fl_buttons, 25);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView2;
    @NonNull
    private final android.widget.ImageView mboundView6;
    @NonNull
    private final android.view.View mboundView8;

    /**
     * Finds all 26 views under root using the include and id tables, then hands the resulting
     * array to the private constructor.
     */
    public FragmentProofUploadBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private FragmentProofUploadBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 passed to super is the number of observed local fields, which matches the two
        // nested bindings that onFieldChange handles as ids 0 and 1. Each cast picks a view by
        // slot index, so any change to the layout's slot order must be mirrored in these casts.
        super(bindingComponent, root, 2
            , (com.sp.shuftipro_sdk.databinding.UploadDottedContainerBinding) bindings[20]
            , (android.widget.Button) bindings[13]
            , (android.widget.FrameLayout) bindings[25]
            , (android.widget.FrameLayout) bindings[5]
            , (com.sp.shuftipro_sdk.databinding.UploadDottedContainerBinding) bindings[19]
            , (com.sp.shuftipro_sdk.utilities.ZoomClass) bindings[17]
            , (android.widget.ImageView) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[23]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.Button) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (com.google.android.flexbox.FlexboxLayout) bindings[24]
            , (com.sp.shuftipro_sdk.utilities.VideoPlayerView) bindings[16]
            );
        // Links each nested binding to this one as its container.
        setContainedBinding(this.backUploadLayout);
        // After mapping, each bound view's tag is cleared with setTag(null).
        this.btnUpload.setTag(null);
        this.flInstruction.setTag(null);
        setContainedBinding(this.frontUploadLayout);
        // Unlike the other bound views, ivZoomAble is given the marker string
        // touch_listener_applied as its tag instead of null.
        this.ivZoomAble.setTag("touch_listener_applied");
        this.ivZoomBack.setTag(null);
        this.layoutPreviewProof.setTag(null);
        this.layoutUploadProof.setTag(null);
        this.mainContainer.setTag(null);
        this.manualCapture.setTag(null);
        // These three views are kept only in this class, so they are read from their slots here
        // rather than passed to super.
        this.mboundView2 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView6 = (android.widget.ImageView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView8 = (android.view.View) bindings[8];
        this.mboundView8.setTag(null);
        this.tvFlag.setTag(null);
        this.tvImages.setTag(null);
        this.tvMaxSize.setTag(null);
        this.tvPdf.setTag(null);
        this.tvSupportedType.setTag(null);
        this.tvUploadScreenHeading.setTag(null);
        this.tvVideo.setTag(null);
        this.videoPreview.setTag(null);
        // setRootTag links root back to this binding, and invalidateAll then schedules the first
        // full bind.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Replaces all pending bits with 0x800 instead of OR-ing it in, because 0x800 alone drives
     * every view update. Both nested layouts are invalidated too, so one rebind refreshes all
     * three bindings.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x800L;
        }
        frontUploadLayout.invalidateAll();
        backUploadLayout.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if this binding or either nested binding has dirty bits; the lock
     * covers only the read of this binding's own flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (frontUploadLayout.hasPendingBindings()) {
            return true;
        }
        if (backUploadLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Routes a variable by numeric id to its typed setter. An unknown id returns false and changes
     * nothing, while a value of the wrong type for a known id throws ClassCastException from the
     * cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (61 == variableId) {
            setIsVideo((java.lang.Boolean) variable);
        }
        else if (46 == variableId) {
            setIsImage((java.lang.Boolean) variable);
        }
        else if (66 == variableId) {
            setMainViewModel((MainViewModel) variable);
        }
        else if (79 == variableId) {
            setView((android.view.View) variable);
        }
        else if (77 == variableId) {
            setShowUploadLayout((java.lang.Boolean) variable);
        }
        else if (6 == variableId) {
            setAppColor((com.sp.shuftipro_sdk.models.AppColors) variable);
        }
        else if (73 == variableId) {
            setSetImagePreview((java.lang.Boolean) variable);
        }
        else if (20 == variableId) {
            setIsAny((java.lang.Boolean) variable);
        }
        else if (64 == variableId) {
            setIsZoomAbleLayout((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Forwards the owner to both nested bindings, so all three observe under the same lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.frontUploadLayout.setLifecycleOwner(lifecycleOwner);
        this.backUploadLayout.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Each of the setters that follow uses one pattern: store the value, OR its own bit into
     * mDirtyFlags under the lock, notify listeners with the variable id, then request a rebind.
     * The bits are isVideo 0x4, isImage 0x8, mainViewModel 0x10, showUploadLayout 0x40, appColor
     * 0x80, setImagePreview 0x100 and isAny 0x200.
     */
    @Override
    public void setIsVideo(@Nullable java.lang.Boolean IsVideo) {
        this.mIsVideo = IsVideo;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }
    @Override
    public void setIsImage(@Nullable java.lang.Boolean IsImage) {
        this.mIsImage = IsImage;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(46);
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
    /**
     * Stores the value without marking a dirty bit or requesting a rebind, unlike most setters
     * here, so calling it alone changes nothing on screen.
     */
    @Override
    public void setView(@Nullable android.view.View View) {
        this.mView = View;
    }
    @Override
    public void setShowUploadLayout(@Nullable java.lang.Boolean ShowUploadLayout) {
        this.mShowUploadLayout = ShowUploadLayout;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(77);
        super.requestRebind();
    }
    @Override
    public void setAppColor(@Nullable com.sp.shuftipro_sdk.models.AppColors AppColor) {
        this.mAppColor = AppColor;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setSetImagePreview(@Nullable java.lang.Boolean SetImagePreview) {
        this.mSetImagePreview = SetImagePreview;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(73);
        super.requestRebind();
    }
    @Override
    public void setIsAny(@Nullable java.lang.Boolean IsAny) {
        this.mIsAny = IsAny;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    /**
     * Like setView, this only stores the value; no bit is set and no rebind is requested.
     */
    @Override
    public void setIsZoomAbleLayout(@Nullable java.lang.Boolean IsZoomAbleLayout) {
        this.mIsZoomAbleLayout = IsZoomAbleLayout;
    }

    /**
     * Called when an observed nested binding reports a change. Local field 0 is frontUploadLayout
     * and local field 1 is backUploadLayout; a true return asks for this binding to be rebound.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeFrontUploadLayout((com.sp.shuftipro_sdk.databinding.UploadDottedContainerBinding) object, fieldId);
            case 1 :
                return onChangeBackUploadLayout((com.sp.shuftipro_sdk.databinding.UploadDottedContainerBinding) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 marks the whole nested binding as changed and sets bit 0x1 (the back layout uses
     * 0x2). Any other fieldId is ignored and returns false.
     */
    private boolean onChangeFrontUploadLayout(com.sp.shuftipro_sdk.databinding.UploadDottedContainerBinding FrontUploadLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBackUploadLayout(com.sp.shuftipro_sdk.databinding.UploadDottedContainerBinding BackUploadLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Snapshots and clears the bits under the lock, so a setter called during the pass marks bits
     * for the next pass instead of losing them. Fields are copied to locals first, so one pass
     * sees a consistent set of inputs.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean isVideo = mIsVideo;
        java.lang.Boolean isImage = mIsImage;
        MainViewModel mainViewModel = mMainViewModel;
        java.lang.Boolean showUploadLayout = mShowUploadLayout;
        com.sp.shuftipro_sdk.models.AppColors appColor = mAppColor;
        java.lang.Boolean setImagePreview = mSetImagePreview;
        java.lang.Boolean isAny = mIsAny;
        // These defaults apply only when a value's block is skipped, and the matching view updates
        // below are guarded by the same masks.
        boolean isVideoValue = false;
        boolean isImageValue = false;
        boolean isAnyValue = false;
        boolean notSetImagePreview = false;
        java.lang.String viewModelCountryCode = null;
        java.util.List viewModelCountryLists = null;
        int showUploadLayoutVisibleGone = 0;
        int showUploadLayoutGoneVisible = 0;
        int setImagePreviewVisibleGone = 0;
        int setImagePreviewGoneVisible = 0;
        int isVideoOrAnyVisibleGone = 0;
        int isImageOrAnyVisibleGone = 0;
        int mAppColorSecondaryBtnTextColor = 0;
        int mAppColorBackGroundColor = 0;
        int mAppColorStrokeColor = 0;
        int mAppColorSecondaryBtnBorderColor = 0;
        int mAppColorSecondaryBtnBackGroundColor = 0;
        int mAppColorPrimaryBtnBackGroundColor = 0;
        int mAppColorPrimaryBtnTextColor = 0;
        java.lang.Integer mAppColorIconColor = null;
        int mAppColorBodyTitleTextColor = 0;
        int mAppColorThemeLightColor = 0;
        int mAppColorThemeColor = 0;
        int mAppColorCardBackgroundColor = 0;
        int mAppColorBodySubTitleTextColor = 0;
        int mAppColorPrimaryBtnBorderColor = 0;

        // Mask 0xa04 covers isVideo (0x4), isAny (0x200) and full invalidation (0x800), because
        // the video tag's visibility depends on both variables. The branch bits added here (0x2000
        // for true, 0x1000 for false) exist only for this pass; 0x1000 later decides whether isAny
        // is read.
        if ((dirtyFlags & 0xa04L) != 0) {

                // read isVideo
                isVideoValue = safeUnbox(isVideo);
            if((dirtyFlags & 0xa04L) != 0) {
                if(isVideoValue) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
        }
        // Mask 0xa08 works the same way for images: it covers isImage 0x8, isAny 0x200 and 0x800,
        // and a false value adds 0x4000000, which also triggers the isAny read.
        if ((dirtyFlags & 0xa08L) != 0) {

                // read isImage
                isImageValue = safeUnbox(isImage);
            if((dirtyFlags & 0xa08L) != 0) {
                if(isImageValue) {
                        dirtyFlags |= 0x8000000L;
                }
                else {
                        dirtyFlags |= 0x4000000L;
                }
            }
        }
        // When mainViewModel is null, the country code and phrase list stay null and are still
        // passed to the adapters below.
        if ((dirtyFlags & 0x810L) != 0) {

                if (mainViewModel != null) {
                    // read mainViewModel.selectedCountry
                    viewModelCountryCode = mainViewModel.selectedCountry;
                    // read mainViewModel.phrases
                    viewModelCountryLists = mainViewModel.phrases;
                }
        }
        // A true value makes layoutUploadProof VISIBLE and the preview side GONE, and false swaps
        // them, so the two results are always opposite. A null Boolean unboxes to false.
        if ((dirtyFlags & 0x840L) != 0) {

                boolean showUploadLayoutValue = safeUnbox(showUploadLayout);
            if((dirtyFlags & 0x840L) != 0) {
                if(showUploadLayoutValue) {
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x40000L;
                }
            }
                // read showUploadLayout ? View.VISIBLE : View.GONE
                showUploadLayoutVisibleGone = ((showUploadLayoutValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            if((dirtyFlags & 0x840L) != 0) {
                if(!showUploadLayoutValue) {
                        dirtyFlags |= 0x2000000L;
                }
                else {
                        dirtyFlags |= 0x1000000L;
                }
            }
                // read showUploadLayout ? View.GONE : View.VISIBLE
                showUploadLayoutGoneVisible = ((!showUploadLayoutValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // With a null appColor, every int color stays 0 and the icon color stays null, and those
        // values are still applied to the views.
        if ((dirtyFlags & 0x880L) != 0) {

                if (appColor != null) {
                    // read appColor.getSecondaryBtnTextColor()
                    mAppColorSecondaryBtnTextColor = appColor.getSecondaryBtnTextColor();
                    // read appColor.getBackGroundColor()
                    mAppColorBackGroundColor = appColor.getBackGroundColor();
                    // read appColor.getStrokeColor()
                    mAppColorStrokeColor = appColor.getStrokeColor();
                    // read appColor.getSecondaryBtnBorderColor()
                    mAppColorSecondaryBtnBorderColor = appColor.getSecondaryBtnBorderColor();
                    // read appColor.getSecondaryBtnBackGroundColor()
                    mAppColorSecondaryBtnBackGroundColor = appColor.getSecondaryBtnBackGroundColor();
                    // read appColor.getPrimaryBtnBackGroundColor()
                    mAppColorPrimaryBtnBackGroundColor = appColor.getPrimaryBtnBackGroundColor();
                    // read appColor.getPrimaryBtnTextColor()
                    mAppColorPrimaryBtnTextColor = appColor.getPrimaryBtnTextColor();
                    // read appColor.getIconColor()
                    mAppColorIconColor = appColor.getIconColor();
                    // read appColor.getBodyTitleTextColor()
                    mAppColorBodyTitleTextColor = appColor.getBodyTitleTextColor();
                    // read appColor.getThemeLightColor()
                    mAppColorThemeLightColor = appColor.getThemeLightColor();
                    // read appColor.getThemeColor()
                    mAppColorThemeColor = appColor.getThemeColor();
                    // read appColor.getCardBackgroundColor()
                    mAppColorCardBackgroundColor = appColor.getCardBackgroundColor();
                    // read appColor.getBodySubTitleTextColor()
                    mAppColorBodySubTitleTextColor = appColor.getBodySubTitleTextColor();
                    // read appColor.getPrimaryBtnBorderColor()
                    mAppColorPrimaryBtnBorderColor = appColor.getPrimaryBtnBorderColor();
                }
        }
        // Example: setImagePreview true gives ivZoomAble VISIBLE, videoPreview GONE and
        // notSetImagePreview false. False or null gives ivZoomAble GONE, videoPreview VISIBLE and
        // notSetImagePreview true.
        if ((dirtyFlags & 0x900L) != 0) {

                // read setImagePreview
                boolean setImagePreviewValue = safeUnbox(setImagePreview);
            if((dirtyFlags & 0x900L) != 0) {
                if(setImagePreviewValue) {
                        dirtyFlags |= 0x800000L;
                }
                else {
                        dirtyFlags |= 0x400000L;
                }
            }
                // read setImagePreview ? View.VISIBLE : View.GONE
                setImagePreviewVisibleGone = ((setImagePreviewValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));

                boolean setImagePreviewNegated = !setImagePreviewValue;
            if((dirtyFlags & 0x900L) != 0) {
                if(!setImagePreviewValue) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }
            }
                // read (!setImagePreview) ? View.VISIBLE : View.GONE
                setImagePreviewGoneVisible = ((!setImagePreviewValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // Boxing and then unboxing leaves the value equal to setImagePreviewNegated.
                notSetImagePreview = safeUnbox(java.lang.Boolean.valueOf(setImagePreviewNegated));
        }
        // isAny is only needed when isVideo or isImage is false
        if ((dirtyFlags & 0x4001000L) != 0) {

                // read isAny
                isAnyValue = safeUnbox(isAny);
        }
        // Worked example: isVideo is false, isAny is true, and only isVideo was set, giving flags
        // 0x4. Those pass 0xa04, the false branch adds 0x1000, so isAny is read as true,
        // isVideoOrAny is true and tvVideo becomes VISIBLE. When isVideo is true, isAny is not
        // read and stays false, which does not matter because the true branch wins.
        if ((dirtyFlags & 0xa04L) != 0) {

                // read isVideo ? true : isAny
                boolean isVideoOrAny = ((isVideoValue) ? (true) : (isAnyValue));
            if((dirtyFlags & 0xa04L) != 0) {
                if(isVideoOrAny) {
                        dirtyFlags |= 0x200000L;
                }
                else {
                        dirtyFlags |= 0x100000L;
                }
            }
                // read isVideo ? true : isAny ? View.VISIBLE : View.GONE
                isVideoOrAnyVisibleGone = ((!isVideoOrAny) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // The same rule applies to images: tvImages and tvPdf show when isImage or isAny is true,
        // and are GONE otherwise.
        if ((dirtyFlags & 0xa08L) != 0) {

                // read isImage ? true : isAny
                boolean isImageOrAny = ((isImageValue) ? (true) : (isAnyValue));
            if((dirtyFlags & 0xa08L) != 0) {
                if(isImageOrAny) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }
                // read isImage ? true : isAny ? View.VISIBLE : View.GONE
                isImageOrAnyVisibleGone = ((!isImageOrAny) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }

        // Applies the color set. The upload button uses the primary button colors, manualCapture
        // uses the secondary ones, and the type tags tvImages, tvPdf and tvVideo share the stroke
        // and card colors. flInstruction alone gets 50f as the last setCustomBackGround argument,
        // where the other calls pass null.
        if ((dirtyFlags & 0x880L) != 0) {

            com.sp.shuftipro_sdk.adapters.BindingAdapter.setCustomTextColor(this.btnUpload, mAppColorPrimaryBtnTextColor);
            com.sp.shuftipro_sdk.adapters.BindingAdapter.setCustomBackGround(this.btnUpload, mAppColorPrimaryBtnBorderColor, mAppColorPrimaryBtnBackGroundColor, null);
            com.sp.shuftipro_sdk.adapters.BindingAdapter.setCustomBackGround(this.flInstruction, mAppColorThemeLightColor, mAppColorThemeLightColor, java.lang.Float.valueOf(50f));
            com.sp.shuftipro_sdk.adapters.BindingAdapter.setBackgroundColor(this.ivZoomAble, mAppColorBackGroundColor);
            com.sp.shuftipro_sdk.adapters.BindingAdapter.setCustomTint(this.ivZoomBack, mAppColorThemeColor);
            com.sp.shuftipro_sdk.adapters.BindingAdapter.setBackgroundColor(this.layoutPreviewProof, mAppColorBackGroundColor);
            com.sp.shuftipro_sdk.adapters.BindingAdapter.setBackgroundColor(this.layoutUploadProof, mAppColorBackGroundColor);
            com.sp.shuftipro_sdk.adapters.BindingAdapter.setBackgroundColor(this.mainContainer, mAppColorBackGroundColor);
            com.sp.shuftipro_sdk.adapters.BindingAdapter.setCustomTextColor(this.manualCapture, mAppColorSecondaryBtnTextColor);
            com.sp.shuftipro_sdk.adapters.BindingAdapter.setCustomBackGround(this.manualCapture, mAppColorSecondaryBtnBorderColor, mAppColorSecondaryBtnBackGroundColor, null);
            com.sp.shuftipro_sdk.adapters.BindingAdapter.setBackgroundColor(this.mboundView2, mAppColorBackGroundColor);
            com.sp.shuftipro_sdk.adapters.BindingAdapter.setCustomIconTint(this.mboundView6, mAppColorIconColor);
            com.sp.shuftipro_sdk.adapters.BindingAdapter.setBackgroundColor(this.mboundView8, mAppColorThemeLightColor);
            com.sp.shuftipro_sdk.adapters.BindingAdapter.setCustomDrawableTint(this.tvFlag, mAppColorIconColor);
            com.sp.shuftipro_sdk.adapters.BindingAdapter.setCustomBackGround(this.tvFlag, mAppColorThemeLightColor, mAppColorThemeLightColor, null);
            com.sp.shuftipro_sdk.adapters.BindingAdapter.setCustomDrawableTint(this.tvImages, mAppColorIconColor);
            com.sp.shuftipro_sdk.adapters.BindingAdapter.setCustomTextColor(this.tvImages, mAppColorBodySubTitleTextColor);
            com.sp.shuftipro_sdk.adapters.BindingAdapter.setCustomBackGround(this.tvImages, mAppColorStrokeColor, mAppColorCardBackgroundColor, null);
            com.sp.shuftipro_sdk.adapters.BindingAdapter.setCustomTextColor(this.tvMaxSize, mAppColorBodySubTitleTextColor);
            com.sp.shuftipro_sdk.adapters.BindingAdapter.setCustomDrawableTint(this.tvPdf, mAppColorIconColor);
            com.sp.shuftipro_sdk.adapters.BindingAdapter.setCustomTextColor(this.tvPdf, mAppColorBodySubTitleTextColor);
            com.sp.shuftipro_sdk.adapters.BindingAdapter.setCustomBackGround(this.tvPdf, mAppColorStrokeColor, mAppColorCardBackgroundColor, null);
            com.sp.shuftipro_sdk.adapters.BindingAdapter.setCustomDrawableTint(this.tvSupportedType, mAppColorIconColor);
            com.sp.shuftipro_sdk.adapters.BindingAdapter.setCustomTextColor(this.tvSupportedType, mAppColorBodyTitleTextColor);
            com.sp.shuftipro_sdk.adapters.BindingAdapter.setCustomBackGround(this.tvSupportedType, mAppColorThemeLightColor, mAppColorThemeLightColor, null);
            com.sp.shuftipro_sdk.adapters.BindingAdapter.setCustomTextColor(this.tvUploadScreenHeading, mAppColorBodyTitleTextColor);
            com.sp.shuftipro_sdk.adapters.BindingAdapter.setCustomDrawableTint(this.tvVideo, mAppColorIconColor);
            com.sp.shuftipro_sdk.adapters.BindingAdapter.setCustomTextColor(this.tvVideo, mAppColorBodySubTitleTextColor);
            com.sp.shuftipro_sdk.adapters.BindingAdapter.setCustomBackGround(this.tvVideo, mAppColorStrokeColor, mAppColorCardBackgroundColor, null);
        }
        // Texts come from the phrase list by fixed string keys, and tvFlag is set from the
        // selected country code. Both refresh only when the view model is replaced or on full
        // invalidation, not when its fields change in place, since nothing here observes them.
        if ((dirtyFlags & 0x810L) != 0) {

            com.sp.shuftipro_sdk.adapters.BindingAdapter.setPhraseText(this.btnUpload, "101", viewModelCountryLists);
            com.sp.shuftipro_sdk.adapters.BindingAdapter.setCountryFlag(this.tvFlag, viewModelCountryCode);
            com.sp.shuftipro_sdk.adapters.BindingAdapter.setPhraseText(this.tvImages, "3565", viewModelCountryLists);
            com.sp.shuftipro_sdk.adapters.BindingAdapter.setPhraseText(this.tvMaxSize, "7393", viewModelCountryLists);
            com.sp.shuftipro_sdk.adapters.BindingAdapter.setPhraseText(this.tvPdf, "3391", viewModelCountryLists);
            com.sp.shuftipro_sdk.adapters.BindingAdapter.setPhraseText(this.tvVideo, "3564", viewModelCountryLists);
        }
        // isZoomAbleView receives true exactly when ivZoomAble is being set to GONE.
        if ((dirtyFlags & 0x900L) != 0) {

            com.sp.shuftipro_sdk.adapters.BindingAdapter.isZoomAbleView(this.ivZoomAble, notSetImagePreview);
            this.ivZoomAble.setVisibility(setImagePreviewVisibleGone);
            this.videoPreview.setVisibility(setImagePreviewGoneVisible);
        }
        // ivZoomBack follows the preview side, so it shows only while the upload layout is hidden.
        if ((dirtyFlags & 0x840L) != 0) {

            this.ivZoomBack.setVisibility(showUploadLayoutGoneVisible);
            this.layoutPreviewProof.setVisibility(showUploadLayoutGoneVisible);
            this.layoutUploadProof.setVisibility(showUploadLayoutVisibleGone);
        }
        if ((dirtyFlags & 0xa08L) != 0) {

            this.tvImages.setVisibility(isImageOrAnyVisibleGone);
            this.tvPdf.setVisibility(isImageOrAnyVisibleGone);
        }
        if ((dirtyFlags & 0xa04L) != 0) {

            this.tvVideo.setVisibility(isVideoOrAnyVisibleGone);
        }
        // The player options are set only when 0x800 is in the snapshot, which comes from
        // invalidateAll and never from a single setter.
        if ((dirtyFlags & 0x800L) != 0) {

            this.videoPreview.setShowControls(true);
            this.videoPreview.setFitToView(true);
        }
        // The nested bindings run last, after this binding's own views are updated, so their
        // pending updates happen within the same pass.
        executeBindingsOn(frontUploadLayout);
        executeBindingsOn(backUploadLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
