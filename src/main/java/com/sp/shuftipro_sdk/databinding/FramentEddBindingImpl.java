/*
 * Binds a form screen's title, two buttons and other layout views to an AppColors palette and to
 * the phrase list held by a MainViewModel. Setters store a value, mark a dirty bit and request a
 * rebind; executeBindings later snapshots and clears the bits under a lock. Bit 0x1 marks a
 * changed palette, 0x2 a changed view model, and 0x10 a full rebind, so each apply step checks its
 * own bit together with 0x10. Page and View are only stored, and no binding step reads them.
 */
package com.sp.shuftipro_sdk.databinding;

import android.view.View;

import com.sp.shuftipro_sdk.R;

import com.sp.shuftipro_sdk.viewModels.MainViewModel;

public class FramentEddBindingImpl extends FramentEddBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps layout ids to slots in the bindings array; slots 4 to 8 are found by id, while slots 0
     * to 3 come from the views tagged in the layout.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.eddform, 4);
        sViewsWithIds.put(R.id.ns_questions, 5);
        sViewsWithIds.put(R.id.ll_questions, 6);
        sViewsWithIds.put(R.id.tempView, 7);
        sViewsWithIds.put(R.id.eddBlurrView, 8);
    }
    
    // dirty flags: 0x1 appColor, 0x2 mainViewModel, 0x10 full rebind
    private long mDirtyFlags = -1L;

    public FramentEddBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated tree and fills a 9-slot array, one slot per view, which
        // the private constructor then casts into the superclass fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FramentEddBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observable local fields, so nothing is watched and onFieldChange
        // never has to react.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.TextView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ScrollView) bindings[5]
            , (android.widget.Button) bindings[2]
            , (android.view.View) bindings[7]
            );
        // The other bound views lose their binding tags, but btnTryAgain is given the tag "Next"
        // and keeps it.
        this.btnTryAgain.setTag("Next");
        this.eddPageTitle.setTag(null);
        this.mainContainer.setTag(null);
        this.saveProgress.setTag(null);
        setRootTag(root);
        // Sets the full-rebind bit so the first executeBindings applies both colours and phrases,
        // even if no setter is ever called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so any single-variable bits already set are
                // replaced, since 0x10 covers every step anyway.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Starts true because the field is initialised to -1L, and stays true until
            // executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Returns false for any id other than these four, so callers can tell that this binding
        // has no such variable.
        if (6 == variableId) {
            setAppColor((com.sp.shuftipro_sdk.models.AppColors) variable);
        }
        else if (66 == variableId) {
            setMainViewModel((MainViewModel) variable);
        }
        else if (79 == variableId) {
            setView((android.view.View) variable);
        }
        else if (69 == variableId) {
            setPage((com.sp.shuftipro_sdk.models.eddModel.Page) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAppColor(com.sp.shuftipro_sdk.models.AppColors AppColor) {
        this.mAppColor = AppColor;
        synchronized(this) {
            // The OR keeps bits that are already pending, so a palette change and a view-model
            // change made before one pass are both applied.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public void setMainViewModel(MainViewModel MainViewModel) {
        this.mMainViewModel = MainViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(66);
        super.requestRebind();
    }

    @Override
    public void setPage(com.sp.shuftipro_sdk.models.eddModel.Page Page) {
        // Unlike the palette and view-model setters, this sets no dirty bit and requests no
        // rebind.
        this.mPage = Page;
    }

    @Override
    public void setView(android.view.View View) {
        // Only stored, like Page; executeBindings never reads mView.
        this.mView = View;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the same lock means a setter running during this pass
            // sets its bit for the next pass rather than having it lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.sp.shuftipro_sdk.models.AppColors appColor = mAppColor;
        int appColorBodyTitleTextColor = 0;
        int appColorPrimaryBtnTextColor = 0;
        int appColorSecondaryBtnTextColor = 0;
        int appColorSecondaryBtnBackGroundColor = 0;
        int appColorPrimaryBtnBackGroundColor = 0;
        int appColorSecondaryBtnBorderColor = 0;
        int appColorPrimaryBtnBorderColor = 0;
        MainViewModel mainViewModel = mMainViewModel;
        java.util.List mainViewModelPhrases = null;

        // 0x11 matches a palette change or a full rebind; for example, flags 0x1 give 0x1 & 0x11 =
        // 0x1, so colours are read, while 0x1 & 0x12 = 0, so phrases are skipped.
        if ((dirtyFlags & 0x11L) != 0) {



                // With a null palette every colour stays 0, and those zeros are still passed to
                // the adapters below.
                if (appColor != null) {
                    // read appColor.primaryBtnBackGroundColor
                    appColorPrimaryBtnBackGroundColor = appColor.getPrimaryBtnBackGroundColor();
                    // read appColor.secondaryBtnTextColor
                    appColorSecondaryBtnTextColor = appColor.getSecondaryBtnTextColor();
                    // read appColor.primaryBtnTextColor
                    appColorPrimaryBtnTextColor = appColor.getPrimaryBtnTextColor();
                    // read appColor.bodyTitleTextColor
                    appColorBodyTitleTextColor = appColor.getBodyTitleTextColor();
                    // read appColor.secondaryBtnBorderColor
                    appColorSecondaryBtnBorderColor = appColor.getSecondaryBtnBorderColor();
                    // read appColor.secondaryBtnBackGroundColor
                    appColorSecondaryBtnBackGroundColor = appColor.getSecondaryBtnBackGroundColor();
                    // read appColor.primaryBtnBorderColor
                    appColorPrimaryBtnBorderColor = appColor.getPrimaryBtnBorderColor();
                }


        }
        if ((dirtyFlags & 0x12L) != 0) {



                // A null view model leaves the phrase list null, and the null list is still handed
                // to setPhraseText.
                if (mainViewModel != null) {
                    // read mainViewModel.phrases
                    mainViewModelPhrases = mainViewModel.phrases;
                }
        }
        if ((dirtyFlags & 0x11L) != 0) {

            com.sp.shuftipro_sdk.adapters.BindingAdapter.setCustomTextColor(this.btnTryAgain, appColorPrimaryBtnTextColor);
            // Both buttons get a background built from a border colour and a fill colour with a
            // radius of 20.0f.
            com.sp.shuftipro_sdk.adapters.BindingAdapter.setCustomBackGround(this.btnTryAgain, appColorPrimaryBtnBorderColor, appColorPrimaryBtnBackGroundColor, 20.0f);
            com.sp.shuftipro_sdk.adapters.BindingAdapter.setCustomTextColor(this.eddPageTitle, appColorBodyTitleTextColor);
            com.sp.shuftipro_sdk.adapters.BindingAdapter.setCustomTextColor(this.saveProgress, appColorSecondaryBtnTextColor);
            com.sp.shuftipro_sdk.adapters.BindingAdapter.setCustomBackGround(this.saveProgress, appColorSecondaryBtnBorderColor, appColorSecondaryBtnBackGroundColor, 20.0f);
        }
        if ((dirtyFlags & 0x12L) != 0) {

            // Each button looks up its text under a fixed string key in the phrase list.
            com.sp.shuftipro_sdk.adapters.BindingAdapter.setPhraseText(this.btnTryAgain, "46", mainViewModelPhrases);
            com.sp.shuftipro_sdk.adapters.BindingAdapter.setPhraseText(this.saveProgress, "2408", mainViewModelPhrases);
        }
    }
}
