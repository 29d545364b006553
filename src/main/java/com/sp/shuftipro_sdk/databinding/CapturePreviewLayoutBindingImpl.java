/*
 * Binds the capture preview screen's views to four variables: a MainViewModel that supplies phrase
 * text, a nullable Boolean loading state, an AppColors palette, and a View that is only stored.
 * Each setter that affects the views sets a bit in mDirtyFlags and requests a rebind.
 * executeBindings later copies and clears those bits, then recomputes only the view properties
 * whose inputs changed. The loading state swaps the continue button for the contBtnLr progress
 * container, AppColors drives text, background and progress-tint colours through BindingAdapter,
 * and the phrases feed the button labels. invalidateAll marks everything dirty, so the first pass
 * sets every bound property.
 */
package com.sp.shuftipro_sdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sp.shuftipro_sdk.R;
import com.sp.shuftipro_sdk.adapters.BindingAdapter;
import com.sp.shuftipro_sdk.models.AppColors;

import com.sp.shuftipro_sdk.viewModels.MainViewModel;

import java.util.List;

public class CapturePreviewLayoutBindingImpl extends CapturePreviewLayoutBinding  {

    /**
     * No included layouts, so mapBindings has no child bindings to create for this layout.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the ids of views reached only by id to their slots in the bindings array; slots 10 to
     * 12 follow the tagged views in slots 0 to 9.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.llPagger, 10);
        sViewsWithIds.put(R.id.viewPager, 11);
        sViewsWithIds.put(R.id.dotsLayout, 12);
    }
    // status bit map
    private long mDirtyFlags = -1L;

    public CapturePreviewLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the size of the bindings array, one slot for each view from index 0 through 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private CapturePreviewLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to the view type of the matching superclass constructor parameter, so
        // a slot holding a different view type would throw ClassCastException here. The 0 passed
        // as local field count means no observable fields are watched.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[4]
            , (android.widget.Button) bindings[8]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.ProgressBar) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.view.View) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            );
        // Clears the tags that mapBindings used to find these views, so no binding tag stays on
        // them after setup.
        this.btnContinue.setTag(null);
        this.btnRetake.setTag(null);
        this.contBtnLr.setTag(null);
        this.contBtnPb.setTag(null);
        this.contBtnTv.setTag(null);
        this.docPreviewMainConstraintLayout.setTag(null);
        this.mainContainer.setTag(null);
        this.tempView.setTag(null);
        this.tvPreviewDocSubtext.setTag(null);
        this.tvPreviewDocText.setTag(null);
        // invalidateAll must run after the views are wired so that the first executeBindings pass
        // sees every bit set and fills every bound property.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns instead of OR-ing, which also replaces the initial -1L. 0x10 alone is enough
        // because every mask tested in executeBindings includes 0x10.
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // No included bindings exist, so only this flag word decides whether work is pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id this layout does not declare, so the caller can tell the
        // variable was not taken. A value of the wrong type throws ClassCastException at the cast.
        boolean variableSet = true;
        if (66 == variableId) {
            setMainViewModel((MainViewModel) variable);
        }
        else if (11 == variableId) {
            setContinueLoading((java.lang.Boolean) variable);
        }
        else if (79 == variableId) {
            setView((android.view.View) variable);
        }
        else if (6 == variableId) {
            setAppColor((AppColors) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMainViewModel(@Nullable MainViewModel MainViewModel) {
        // The field is written before the bit is set, so the rebind this schedules reads the new
        // model. notifyPropertyChanged then tells listeners of this binding's own bindable
        // property.
        this.mMainViewModel = MainViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(66);
        super.requestRebind();
    }
    @Override
    public void setContinueLoading(@Nullable java.lang.Boolean ContinueLoading) {
        this.mContinueLoading = ContinueLoading;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    @Override
    public void setView(@Nullable android.view.View View) {
        // Only stores the view. It sets no dirty bit, sends no notification and requests no
        // rebind, and executeBindings never reads mView, so changing it alters no bound property.
        this.mView = View;
    }
    @Override
    public void setAppColor(@Nullable AppColors AppColor) {
        // Bit 0x8 drives every colour update in executeBindings. notifyPropertyChanged and
        // requestRebind follow the same order as the other setters.
        this.mAppColor = AppColor;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observable fields registered, no field change ever triggers a rebind here.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the bits under the lock, so a setter that runs during this pass sets
        // fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MainViewModel mainViewModel = mMainViewModel;
        java.lang.Boolean continueLoading = mContinueLoading;
        com.sp.shuftipro_sdk.models.AppColors appColor = mAppColor;
        List mainViewModelPhrases = null;
        boolean continueLoadingUnboxed = false;
        boolean btnContinueEnabled = false;
        int btnContinueVisibility = 0;
        int contBtnLrVisibility = 0;
        java.lang.String btnContinuePhraseKey = null;
        int appColorPrimaryBtnTextColor = 0;
        int appColorPrimaryBtnBorderColor = 0;
        int appColorPrimaryBtnBackGroundColor = 0;
        int appColorSecondaryBtnTextColor = 0;
        int appColorSecondaryBtnBorderColor = 0;
        int appColorSecondaryBtnBackGroundColor = 0;
        int appColorBackGroundColor = 0;
        int appColorBodyTitleTextColor = 0;
        int appColorBodySubTitleTextColor = 0;

        // 0x13 means the view model, the loading state, or a full invalidate. safeUnbox turns a
        // null loading value into false.
        if ((dirtyFlags & 0x13L) != 0) {
                if (mainViewModel != null) {
                    // read mainViewModel.phrases
                    mainViewModelPhrases = mainViewModel.phrases;
                }
                // read safeUnbox(mContinueLoading)
                continueLoadingUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(continueLoading);
                // The higher bits 0x20 to 0x400 are added only to the local copy and mark which
                // branch of the loading checks applies. They never reach mDirtyFlags.
                if ((dirtyFlags & 0x12L) != 0) {
                    if(continueLoadingUnboxed) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                // the progress button is only shown while loading
                if ((dirtyFlags & 0x12L) != 0 && !continueLoadingUnboxed) {
                    contBtnLrVisibility = View.GONE;
                }
                else {
                    // When only the view model changed (bit 0x1), this falls back to VISIBLE. The
                    // value is not applied in that case, because the visibility calls below are
                    // gated on 0x12.
                    contBtnLrVisibility = View.VISIBLE;
                }
                if ((dirtyFlags & 0x12L) != 0) {
                    if(!continueLoadingUnboxed) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                if ((dirtyFlags & 0x13L) != 0) {
                    if(!continueLoadingUnboxed) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                if ((dirtyFlags & 0x12L) != 0) {
                    // read safeUnbox(!mContinueLoading)
                    btnContinueEnabled = androidx.databinding.ViewDataBinding.safeUnbox(java.lang.Boolean.valueOf(!continueLoadingUnboxed));
                    // INVISIBLE rather than GONE keeps the continue button's space in the layout
                    // while loading. Example: loading true gives enabled false and INVISIBLE, with
                    // contBtnLr and tempView VISIBLE. Loading null or false gives enabled true and
                    // VISIBLE, with both GONE.
                    btnContinueVisibility = !continueLoadingUnboxed ? View.VISIBLE : View.INVISIBLE;
                }
                // This runs even on a change to the view model alone, because the label depends on
                // both the phrases and the loading state. While loading, the empty key goes to
                // setPhraseText in place of "1221".
                btnContinuePhraseKey = !continueLoadingUnboxed ? "1221" : "";
        }
        // 0x18 means the palette or a full invalidate. A null appColor leaves every colour at 0,
        // and those zeros are still applied below.
        if ((dirtyFlags & 0x18L) != 0) {
                if (appColor != null) {
                    // read appColor.getSecondaryBtnTextColor()
                    appColorSecondaryBtnTextColor = appColor.getSecondaryBtnTextColor();
                    // read appColor.getBackGroundColor()
                    appColorBackGroundColor = appColor.getBackGroundColor();
                    // read appColor.getSecondaryBtnBorderColor()
                    appColorSecondaryBtnBorderColor = appColor.getSecondaryBtnBorderColor();
                    // read appColor.getSecondaryBtnBackGroundColor()
                    appColorSecondaryBtnBackGroundColor = appColor.getSecondaryBtnBackGroundColor();
                    // read appColor.getPrimaryBtnBackGroundColor()
                    appColorPrimaryBtnBackGroundColor = appColor.getPrimaryBtnBackGroundColor();
                    // read appColor.getPrimaryBtnTextColor()
                    appColorPrimaryBtnTextColor = appColor.getPrimaryBtnTextColor();
                    // read appColor.getBodyTitleTextColor()
                    appColorBodyTitleTextColor = appColor.getBodyTitleTextColor();
                    // read appColor.getBodySubTitleTextColor()
                    appColorBodySubTitleTextColor = appColor.getBodySubTitleTextColor();
                    // read appColor.getPrimaryBtnBorderColor()
                    appColorPrimaryBtnBorderColor = appColor.getPrimaryBtnBorderColor();
                }
        }
        if ((dirtyFlags & 0x12L) != 0) {
            this.btnContinue.setEnabled(btnContinueEnabled);
            this.btnContinue.setVisibility(btnContinueVisibility);
            this.contBtnLr.setVisibility(contBtnLrVisibility);
            // tempView always takes the same visibility as the progress container.
            this.tempView.setVisibility(contBtnLrVisibility);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            BindingAdapter.setCustomTextColor(this.btnContinue, appColorPrimaryBtnTextColor);
            BindingAdapter.setCustomBackGround(this.btnContinue, appColorPrimaryBtnBorderColor, appColorPrimaryBtnBackGroundColor, null);
            BindingAdapter.setCustomTextColor(this.btnRetake, appColorSecondaryBtnTextColor);
            BindingAdapter.setCustomBackGround(this.btnRetake, appColorSecondaryBtnBorderColor, appColorSecondaryBtnBackGroundColor, null);
            BindingAdapter.setCustomTextColor(this.contBtnLr, appColorPrimaryBtnTextColor);
            // contBtnLr gets the same primary text, border and background colours as btnContinue.
            BindingAdapter.setCustomBackGround(this.contBtnLr, appColorPrimaryBtnBorderColor, appColorPrimaryBtnBackGroundColor, null);
            // Receives the whole AppColors object, which may be null, instead of one extracted
            // colour.
            BindingAdapter.setProgressTint(this.contBtnPb, appColor);
            BindingAdapter.setCustomTextColor(this.contBtnTv, appColorPrimaryBtnTextColor);
            BindingAdapter.setBackgroundColor(this.docPreviewMainConstraintLayout, appColorBackGroundColor);
            BindingAdapter.setCustomTextColor(this.tvPreviewDocSubtext, appColorBodySubTitleTextColor);
            BindingAdapter.setCustomTextColor(this.tvPreviewDocText, appColorBodyTitleTextColor);
        }
        if ((dirtyFlags & 0x13L) != 0) {
            // Runs on 0x13 because the key depends on loading and the phrase list depends on the
            // view model.
            BindingAdapter.setPhraseText(this.btnContinue, btnContinuePhraseKey, mainViewModelPhrases);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            // These fixed keys depend only on the phrases, so the mask 0x11 covers a model change
            // or a full invalidate. A null model passes a null list.
            BindingAdapter.setPhraseText(this.btnRetake, "36", mainViewModelPhrases);
            BindingAdapter.setPhraseText(this.contBtnTv, "1221", mainViewModelPhrases);
        }
    }
    /* flag mapping
        flag 0 (0x1L): mainViewModel
        flag 1 (0x2L): continueLoading
        flag 3 (0x8L): appColor
        flag 4 (0x10L): null
    flag mapping end*/
}
