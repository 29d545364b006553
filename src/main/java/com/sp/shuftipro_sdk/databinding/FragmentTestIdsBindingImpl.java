/*
 * Connects the views of the test-IDs fragment layout to data-binding variables and writes colours,
 * phrase texts and visibilities into them. Each setter stores its value, sets one bit in
 * mDirtyFlags under the object lock and requests a rebind. executeBindings later takes and clears
 * those bits and updates only the view groups whose mask matches. Bit 0x80, set by invalidateAll,
 * is part of every mask and forces a full pass. An included capture-preview binding is held as
 * local field 0: its changes mark this binding dirty, and it is invalidated, given the lifecycle
 * owner and executed together with this one.
 */
package com.sp.shuftipro_sdk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sp.shuftipro_sdk.R;

public class FragmentTestIdsBindingImpl extends FragmentTestIdsBinding  {

    /**
     * Include table built in the static block and handed to mapBindings, which uses it to build
     * the included binding while walking the view tree.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps views that have IDs but no binding expressions to slots 16 through 20 of the same
     * 21-slot array, so mapBindings can find them by ID.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root view, which holds the include. The capture_preview_layout binding
        // goes into slot 15, which the private constructor casts to CapturePreviewLayoutBinding.
        sIncludes = new ViewDataBinding.IncludedLayouts(21);
        sIncludes.setIncludes(0, 
            new String[] {"capture_preview_layout"},
            new int[] {15},
            new int[] {R.layout.capture_preview_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.llTab1, 16);
        sViewsWithIds.put(R.id.llTab2, 17);
        sViewsWithIds.put(R.id.recyclerView, 18);
        sViewsWithIds.put(R.id.cl_explore_documentation, 19);
        sViewsWithIds.put(R.id.cl_sub_explore_documentation, 20);
    }

    /**
     * mapBindings walks the view tree under root and returns a 21-element array that the private
     * constructor unpacks by index.
     */
    public FragmentTestIdsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    /**
     * Each argument is a fixed slot of the bindings array, so the casts and slot numbers must stay
     * in step with the static tables and the layout. The 1 is the count of observed local fields,
     * and the included binding is the only one.
     */
    private FragmentTestIdsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.sp.shuftipro_sdk.databinding.CapturePreviewLayoutBinding) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[8]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[12]
            , (com.sp.shuftipro_sdk.utilities.ZoomClass) bindings[13]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.view.View) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[18]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        // Registers the included binding as contained, so its changes reach onFieldChange with
        // local field id 0.
        setContainedBinding(this.capturePreviewLayout);
        // Clears the tags that mapBindings used to locate these views.
        this.dividerSelector1.setTag(null);
        this.dividerSelector2.setTag(null);
        this.ivCloseDialog.setTag(null);
        this.ivExploreDocumentation.setTag(null);
        // ivZoomAble is the one bound view that gets a string tag, "touch_listener_applied",
        // instead of having its tag cleared.
        this.ivZoomAble.setTag("touch_listener_applied");
        this.ivZoomBack.setTag(null);
        this.mainContainer.setTag(null);
        this.mainDivider.setTag(null);
        this.mainHeading.setTag(null);
        this.mainTabLayout.setTag(null);
        this.subHeading.setTag(null);
        this.tvExploreDocumentation.setTag(null);
        this.tvNeedMoreOption.setTag(null);
        this.tvTab1.setTag(null);
        this.tvTab2.setTag(null);
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // Schedules the first full pass, and the field initialiser's all-ones value is replaced
        // here by 0x80.
        invalidateAll();
    }

    /**
     * Sets only bit 0x80, which every mask in executeBindings contains, so the next pass rebuilds
     * all views. The included binding is invalidated too.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x80L;
        }
        capturePreviewLayout.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if any own dirty bit is set or the included binding still has some. Own
     * flags are read under the same lock the setters use.
     */
    @Override
    public boolean hasPendingBindings() {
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

    /**
     * Dispatches a variable id to its setter and returns false for any id not listed here. The
     * value is cast to the setter's type, so a value of another type throws ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (66 == variableId) {
            setMainViewModel((com.sp.shuftipro_sdk.viewModels.MainViewModel) variable);
        }
        else if (79 == variableId) {
            setView((android.view.View) variable);
        }
        else if (6 == variableId) {
            setAppColor((com.sp.shuftipro_sdk.models.AppColors) variable);
        }
        else if (54 == variableId) {
            setIsPreviewLayout((java.lang.Boolean) variable);
        }
        else if (41 == variableId) {
            setIsFace((java.lang.Boolean) variable);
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
     * The setters below follow the same steps: store the value, set their dirty bit under the lock
     * (0x2 here, 0x8 colours, 0x10 preview, 0x20 face, 0x40 zoom), notify observers with the same
     * id, and request a rebind.
     */
    @Override
    public void setMainViewModel(@Nullable com.sp.shuftipro_sdk.viewModels.MainViewModel MainViewModel) {
        this.mMainViewModel = MainViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(66);
        super.requestRebind();
    }
    /**
     * Only stores the view: no dirty bit is set and no rebind is requested, and executeBindings
     * does not read it.
     */
    @Override
    public void setView(@Nullable android.view.View View) {
        this.mView = View;
    }
    @Override
    public void setAppColor(@Nullable com.sp.shuftipro_sdk.models.AppColors AppColor) {
        this.mAppColor = AppColor;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setIsPreviewLayout(@Nullable java.lang.Boolean IsPreviewLayout) {
        this.mIsPreviewLayout = IsPreviewLayout;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }
    @Override
    public void setIsFace(@Nullable java.lang.Boolean IsFace) {
        this.mIsFace = IsFace;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }
    @Override
    public void setIsZoomAbleLayout(@Nullable java.lang.Boolean IsZoomAbleLayout) {
        this.mIsZoomAbleLayout = IsZoomAbleLayout;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }

    /**
     * Forwards the owner to the included binding as well, so both observe with the same lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        capturePreviewLayout.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Local field 0 is the included capture-preview binding registered by setContainedBinding, and
     * any other id returns false.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCapturePreviewLayout((com.sp.shuftipro_sdk.databinding.CapturePreviewLayoutBinding) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 means the included binding reported a change of all its properties. That sets bit
     * 0x1 so hasPendingBindings reports work, and returns true. Other field ids return false.
     */
    private boolean onChangeCapturePreviewLayout(com.sp.shuftipro_sdk.databinding.CapturePreviewLayoutBinding CapturePreviewLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Works in two phases: it first computes values into locals for each mask, then writes them to
     * views under the same masks. The bits from 0x100 to 0x8000 are set only on the local copy,
     * recording which branch each flag took.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the dirty bits under the lock, so a setter called during this pass
        // sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean androidxDatabindingViewDataBindingSafeUnboxIsFace = false;
        java.lang.String mainViewModelIsFaceC7412C7407 = null;
        com.sp.shuftipro_sdk.viewModels.MainViewModel mainViewModel = mMainViewModel;
        java.util.List mainViewModelPhrases = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxIsPreviewLayout = false;
        com.sp.shuftipro_sdk.models.AppColors appColor = mAppColor;
        java.lang.Boolean isPreviewLayout = mIsPreviewLayout;
        java.lang.Boolean isFace = mIsFace;
        java.lang.Boolean isZoomAbleLayout = mIsZoomAbleLayout;
        int tvTab1BindingAdapterSetCustomTextColorBodyTitleTextColorInt = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxIsZoomAbleLayout = false;
        int androidxDatabindingViewDataBindingSafeUnboxAppColorStrokeColor = 0;
        int capturePreviewLayoutVisibility = 0;
        int mainTabLayoutVisibility = 0;
        int zoomViewsVisibility = 0;
        java.lang.Integer androidxDatabindingViewDataBindingSafeUnboxAppColorIconColor = null;
        int ivZoomBackBindingAdapterSetCustomTintAppColorThemeColorInt = 0;
        int ivZoomAbleBindingAdapterSetBackgroundColorAppColorBackGroundColorInt = 0;
        int tvNeedMoreOptionBindingAdapterSetCustomTextColorBodySubTitleTextColorInt = 0;

        // Mask 0xa2 covers the view model (0x2), isFace (0x20) and the full pass (0x80). phrases
        // stays null without a view model, and safeUnbox turns a null isFace into false, so the
        // sub-heading key falls back to "7407".
        if ((dirtyFlags & 0xa2L) != 0) {

                if (mainViewModel != null) {
                    // read mainViewModel.phrases
                    mainViewModelPhrases = mainViewModel.phrases;
                }

                // read androidx.databinding.ViewDataBinding.safeUnbox(isFace)
                androidxDatabindingViewDataBindingSafeUnboxIsFace = androidx.databinding.ViewDataBinding.safeUnbox(isFace);
            if((dirtyFlags & 0xa2L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxIsFace) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }

                // read androidx.databinding.ViewDataBinding.safeUnbox(isFace) ? "7412" : "7407"
                mainViewModelIsFaceC7412C7407 = ((androidxDatabindingViewDataBindingSafeUnboxIsFace) ? ("7412") : ("7407"));
        }
        // Mask 0x88 covers appColor and the full pass. With a null appColor every int colour stays
        // 0 and the icon colour stays null, and those defaults are still passed to the adapters
        // below.
        if ((dirtyFlags & 0x88L) != 0) {

                if (appColor != null) {
                    // read appColor.BodyTitleTextColor
                    tvTab1BindingAdapterSetCustomTextColorBodyTitleTextColorInt = appColor.getBodyTitleTextColor();
                    // read appColor.StrokeColor
                    androidxDatabindingViewDataBindingSafeUnboxAppColorStrokeColor = appColor.getStrokeColor();
                    // read appColor.IconColor
                    androidxDatabindingViewDataBindingSafeUnboxAppColorIconColor = appColor.getIconColor();
                    // read appColor.ThemeColor
                    ivZoomBackBindingAdapterSetCustomTintAppColorThemeColorInt = appColor.getThemeColor();
                    // read appColor.BodySubTitleTextColor
                    tvNeedMoreOptionBindingAdapterSetCustomTextColorBodySubTitleTextColorInt = appColor.getBodySubTitleTextColor();
                    // read appColor.BackGroundColor
                    ivZoomAbleBindingAdapterSetBackgroundColorAppColorBackGroundColorInt = appColor.getBackGroundColor();
                }
        }
        // Mask 0x90 covers isPreviewLayout, and the two visibilities are always opposite. true
        // shows the included preview and hides the tab layout (VISIBLE/GONE), while false or null
        // gives GONE/VISIBLE.
        if ((dirtyFlags & 0x90L) != 0) {

                // read androidx.databinding.ViewDataBinding.safeUnbox(isPreviewLayout)
                androidxDatabindingViewDataBindingSafeUnboxIsPreviewLayout = androidx.databinding.ViewDataBinding.safeUnbox(isPreviewLayout);
            if((dirtyFlags & 0x90L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxIsPreviewLayout) {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x4000L;
                }
            }

                // read androidx.databinding.ViewDataBinding.safeUnbox(isPreviewLayout) ? View.VISIBLE : View.GONE
                capturePreviewLayoutVisibility = ((androidxDatabindingViewDataBindingSafeUnboxIsPreviewLayout) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read androidx.databinding.ViewDataBinding.safeUnbox(isPreviewLayout) ? View.GONE : View.VISIBLE
                mainTabLayoutVisibility = ((androidxDatabindingViewDataBindingSafeUnboxIsPreviewLayout) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Mask 0xc0 covers isZoomAbleLayout. A null value unboxes to false, which gives GONE for
        // both zoom views.
        if ((dirtyFlags & 0xc0L) != 0) {

                // read androidx.databinding.ViewDataBinding.safeUnbox(isZoomAbleLayout)
                androidxDatabindingViewDataBindingSafeUnboxIsZoomAbleLayout = androidx.databinding.ViewDataBinding.safeUnbox(isZoomAbleLayout);
            if((dirtyFlags & 0xc0L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxIsZoomAbleLayout) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }

                // read androidx.databinding.ViewDataBinding.safeUnbox(isZoomAbleLayout) ? View.VISIBLE : View.GONE
                zoomViewsVisibility = ((androidxDatabindingViewDataBindingSafeUnboxIsZoomAbleLayout) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Second phase: writes the computed values to views under the same masks as the first
        // phase.
        if ((dirtyFlags & 0x90L) != 0) {

            this.capturePreviewLayout.getRoot().setVisibility(capturePreviewLayoutVisibility);
            this.mainTabLayout.setVisibility(mainTabLayoutVisibility);
        }
        // One colour can feed several views. BodyTitleTextColor goes to both divider selectors,
        // the main heading and both tabs. ThemeColor tints ivExploreDocumentation and ivZoomBack
        // and colours the tvExploreDocumentation text. BackGroundColor fills ivZoomAble and
        // mainContainer.
        if ((dirtyFlags & 0x88L) != 0) {

            com.sp.shuftipro_sdk.adapters.BindingAdapter.setBackgroundColor(this.dividerSelector1, tvTab1BindingAdapterSetCustomTextColorBodyTitleTextColorInt);
            com.sp.shuftipro_sdk.adapters.BindingAdapter.setBackgroundColor(this.dividerSelector2, tvTab1BindingAdapterSetCustomTextColorBodyTitleTextColorInt);
            // The icon colour is passed as a nullable Integer, unlike the other colours, which are
            // plain ints.
            com.sp.shuftipro_sdk.adapters.BindingAdapter.setCustomIconTint(this.ivCloseDialog, androidxDatabindingViewDataBindingSafeUnboxAppColorIconColor);
            com.sp.shuftipro_sdk.adapters.BindingAdapter.setCustomTint(this.ivExploreDocumentation, ivZoomBackBindingAdapterSetCustomTintAppColorThemeColorInt);
            com.sp.shuftipro_sdk.adapters.BindingAdapter.setBackgroundColor(this.ivZoomAble, ivZoomAbleBindingAdapterSetBackgroundColorAppColorBackGroundColorInt);
            com.sp.shuftipro_sdk.adapters.BindingAdapter.setCustomTint(this.ivZoomBack, ivZoomBackBindingAdapterSetCustomTintAppColorThemeColorInt);
            com.sp.shuftipro_sdk.adapters.BindingAdapter.setBackgroundColor(this.mainContainer, ivZoomAbleBindingAdapterSetBackgroundColorAppColorBackGroundColorInt);
            com.sp.shuftipro_sdk.adapters.BindingAdapter.setBackgroundColor(this.mainDivider, androidxDatabindingViewDataBindingSafeUnboxAppColorStrokeColor);
            com.sp.shuftipro_sdk.adapters.BindingAdapter.setCustomTextColor(this.mainHeading, tvTab1BindingAdapterSetCustomTextColorBodyTitleTextColorInt);
            com.sp.shuftipro_sdk.adapters.BindingAdapter.setCustomTextColor(this.subHeading, tvNeedMoreOptionBindingAdapterSetCustomTextColorBodySubTitleTextColorInt);
            com.sp.shuftipro_sdk.adapters.BindingAdapter.setCustomTextColor(this.tvExploreDocumentation, ivZoomBackBindingAdapterSetCustomTintAppColorThemeColorInt);
            com.sp.shuftipro_sdk.adapters.BindingAdapter.setCustomTextColor(this.tvNeedMoreOption, tvNeedMoreOptionBindingAdapterSetCustomTextColorBodySubTitleTextColorInt);
            com.sp.shuftipro_sdk.adapters.BindingAdapter.setCustomTextColor(this.tvTab1, tvTab1BindingAdapterSetCustomTextColorBodyTitleTextColorInt);
            com.sp.shuftipro_sdk.adapters.BindingAdapter.setCustomTextColor(this.tvTab2, tvTab1BindingAdapterSetCustomTextColorBodyTitleTextColorInt);
        }
        // The zoom flag goes to the isZoomAbleView adapter before both zoom views get their
        // visibility.
        if ((dirtyFlags & 0xc0L) != 0) {

            com.sp.shuftipro_sdk.adapters.BindingAdapter.isZoomAbleView(this.ivZoomAble, androidxDatabindingViewDataBindingSafeUnboxIsZoomAbleLayout);
            this.ivZoomAble.setVisibility(zoomViewsVisibility);
            this.ivZoomBack.setVisibility(zoomViewsVisibility);
        }
        // These five phrase keys are fixed, so only a new view model or a full pass refreshes
        // them. A change to isFace alone skips this block.
        if ((dirtyFlags & 0x82L) != 0) {

            com.sp.shuftipro_sdk.adapters.BindingAdapter.setPhraseText(this.mainHeading, "7406", mainViewModelPhrases);
            com.sp.shuftipro_sdk.adapters.BindingAdapter.setPhraseText(this.tvExploreDocumentation, "7460", mainViewModelPhrases);
            com.sp.shuftipro_sdk.adapters.BindingAdapter.setPhraseText(this.tvNeedMoreOption, "7420", mainViewModelPhrases);
            com.sp.shuftipro_sdk.adapters.BindingAdapter.setPhraseText(this.tvTab1, "7408", mainViewModelPhrases);
            com.sp.shuftipro_sdk.adapters.BindingAdapter.setPhraseText(this.tvTab2, "7409", mainViewModelPhrases);
        }
        // The sub-heading key depends on isFace, so this block uses the wider mask 0xa2. For
        // example, setIsFace(true) sets only 0x20; 0x82 & 0x20 is 0, so only this block runs, and
        // the sub-heading is looked up with key "7412".
        if ((dirtyFlags & 0xa2L) != 0) {

            com.sp.shuftipro_sdk.adapters.BindingAdapter.setPhraseText(this.subHeading, mainViewModelIsFaceC7412C7407, mainViewModelPhrases);
        }
        // Runs the included binding's own pending bindings last, within the same pass.
        executeBindingsOn(capturePreviewLayout);
    }
	// dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
