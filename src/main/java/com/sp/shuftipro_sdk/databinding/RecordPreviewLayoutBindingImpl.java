/*
 * Binds a nine-view record-preview layout to two inputs, an AppColors palette and a MainViewModel,
 * and pushes their values into the views through the SDK's BindingAdapter helpers. Each of the two
 * setters stores its input, raises one bit in mDirtyFlags and requests a rebind. executeBindings
 * later takes and clears those bits under the object lock and reruns only the blocks whose bits
 * are set. Bit 0x8 means a full refresh and is set by invalidateAll, so both blocks run on the
 * first pass after construction. The view argument is stored but no binding reads it.
 */
package com.sp.shuftipro_sdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sp.shuftipro_sdk.R;

import com.sp.shuftipro_sdk.viewModels.MainViewModel;

public class RecordPreviewLayoutBindingImpl extends RecordPreviewLayoutBinding {

    /**
     * There are no included sub-layouts, so mapBindings gets null for them.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps llPagger, viewPager and dotsLayout to slots 6, 7 and 8 of the bindings array. The views
     * in slots 0 to 5 are found without this table, and the constructor clears their tags
     * afterwards.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.llPagger, 6);
        sViewsWithIds.put(R.id.viewPager, 7);
        sViewsWithIds.put(R.id.dotsLayout, 8);
    }

    public RecordPreviewLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 9 sizes the array that mapBindings fills: one slot per view handed to the
        // superclass, indices 0 through 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private RecordPreviewLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The zero is the local field count, because no observable fields are watched; that is why
        // onFieldChange has no cases. Each cast must match the view type at that slot in the
        // layout, or construction throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[4]
            , (android.widget.Button) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            );
        // Clears the tags on the six views that were located by tag, now that each one is held in
        // a field.
        this.btnContinue.setTag(null);
        this.btnRetake.setTag(null);
        this.docPreviewMainConstraintLayout.setTag(null);
        this.mainContainer.setTag(null);
        this.tvPreviewDocSubtext.setTag(null);
        this.tvPreviewDocText.setTag(null);
        // Stores this binding on the root view, so the static bind and get paths can find it again
        // from that view.
        setRootTag(root);
        // Marks everything dirty, so the first executeBindings applies colours and phrases even if
        // no setter is ever called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // This is an assignment, not an OR: it replaces any pending bits with 0x8 alone, and both
        // blocks in executeBindings test for that bit.
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock the setters use, so a bit set on another thread is
        // seen here.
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
        // Ids 6, 66 and 79 route to appColor, mainViewModel and view. Any other id returns false,
        // so the caller knows it was not handled. An object of the wrong type throws
        // ClassCastException.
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
        // A null palette is accepted; executeBindings then leaves every colour at 0.
        this.mAppColor = AppColor;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of property 6, the same id that setVariable routes here.
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setMainViewModel(@Nullable MainViewModel MainViewModel) {
        this.mMainViewModel = MainViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(66);
        super.requestRebind();
    }
    @Override
    public void setView(@Nullable android.view.View View) {
        // The value is only stored: no dirty bit is set and executeBindings never reads it, so a
        // change causes no rebind.
        this.mView = View;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no cases because no observable fields are registered, so every call returns
        // false and triggers no rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the flags in one locked step. A setter that runs during the pass
        // then sets bits that survive for the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The colour locals start at 0 and keep that value when appColor is null; 0 is then what
        // reaches the adapters.
        int androidxDatabindingViewDataBindingSafeUnboxAppColorPrimaryBtnBackGroundColor = 0;
        int androidxDatabindingViewDataBindingSafeUnboxAppColorSecondaryBtnTextColor = 0;
        // Copies the fields into locals once, so the whole pass uses the same objects even if a
        // setter replaces them meanwhile.
        com.sp.shuftipro_sdk.models.AppColors appColor = mAppColor;
        MainViewModel mainViewModel = mMainViewModel;
        int androidxDatabindingViewDataBindingSafeUnboxAppColorPrimaryBtnTextColor = 0;
        int androidxDatabindingViewDataBindingSafeUnboxAppColorBackGroundColor = 0;
        int androidxDatabindingViewDataBindingSafeUnboxAppColorBodyTitleTextColor = 0;
        int androidxDatabindingViewDataBindingSafeUnboxAppColorBodySubTitleTextColor = 0;
        int androidxDatabindingViewDataBindingSafeUnboxAppColorSecondaryBtnBorderColor = 0;
        int androidxDatabindingViewDataBindingSafeUnboxAppColorPrimaryBtnBorderColor = 0;
        int androidxDatabindingViewDataBindingSafeUnboxAppColorSecondaryBtnBackGroundColor = 0;
        java.util.List mainViewModelPhrases = null;

        // 0x9 is appColor's bit 0x1 plus the full-refresh bit 0x8. Example: after only
        // setMainViewModel, dirtyFlags is 0x2. 0x2 & 0x9 is 0, so this block is skipped, while 0x2
        // & 0xa is 0x2, so the phrase block below runs.
        if ((dirtyFlags & 0x9L) != 0) {



                if (appColor != null) {
                    // read appColor.primaryBtnBackGroundColor
                    androidxDatabindingViewDataBindingSafeUnboxAppColorPrimaryBtnBackGroundColor = appColor.getPrimaryBtnBackGroundColor();
                    // read appColor.secondaryBtnTextColor
                    androidxDatabindingViewDataBindingSafeUnboxAppColorSecondaryBtnTextColor = appColor.getSecondaryBtnTextColor();
                    // read appColor.primaryBtnTextColor
                    androidxDatabindingViewDataBindingSafeUnboxAppColorPrimaryBtnTextColor = appColor.getPrimaryBtnTextColor();
                    // read appColor.backGroundColor
                    androidxDatabindingViewDataBindingSafeUnboxAppColorBackGroundColor = appColor.getBackGroundColor();
                    // read appColor.bodyTitleTextColor
                    androidxDatabindingViewDataBindingSafeUnboxAppColorBodyTitleTextColor = appColor.getBodyTitleTextColor();
                    // read appColor.bodySubTitleTextColor
                    androidxDatabindingViewDataBindingSafeUnboxAppColorBodySubTitleTextColor = appColor.getBodySubTitleTextColor();
                    // read appColor.secondaryBtnBorderColor
                    androidxDatabindingViewDataBindingSafeUnboxAppColorSecondaryBtnBorderColor = appColor.getSecondaryBtnBorderColor();
                    // read appColor.primaryBtnBorderColor
                    androidxDatabindingViewDataBindingSafeUnboxAppColorPrimaryBtnBorderColor = appColor.getPrimaryBtnBorderColor();
                    // read appColor.secondaryBtnBackGroundColor
                    androidxDatabindingViewDataBindingSafeUnboxAppColorSecondaryBtnBackGroundColor = appColor.getSecondaryBtnBackGroundColor();
                }
        }
        // 0xa is mainViewModel's bit 0x2 plus 0x8. A null view model leaves mainViewModelPhrases
        // null.
        if ((dirtyFlags & 0xaL) != 0) {



                if (mainViewModel != null) {
                    // read mainViewModel.phrases
                    mainViewModelPhrases = mainViewModel.phrases;
                }
        }
        // Uses the same mask as the read block, so views are touched only when their colours were
        // just recomputed.
        if ((dirtyFlags & 0x9L) != 0) {
            com.sp.shuftipro_sdk.adapters.BindingAdapter.setCustomTextColor(this.btnContinue, androidxDatabindingViewDataBindingSafeUnboxAppColorPrimaryBtnTextColor);
            // Passes the border colour before the background colour, and null as the last
            // argument; the retake button follows the same pattern with the secondary colours.
            com.sp.shuftipro_sdk.adapters.BindingAdapter.setCustomBackGround(this.btnContinue, androidxDatabindingViewDataBindingSafeUnboxAppColorPrimaryBtnBorderColor, androidxDatabindingViewDataBindingSafeUnboxAppColorPrimaryBtnBackGroundColor, null);
            com.sp.shuftipro_sdk.adapters.BindingAdapter.setCustomTextColor(this.btnRetake, androidxDatabindingViewDataBindingSafeUnboxAppColorSecondaryBtnTextColor);
            com.sp.shuftipro_sdk.adapters.BindingAdapter.setCustomBackGround(this.btnRetake, androidxDatabindingViewDataBindingSafeUnboxAppColorSecondaryBtnBorderColor, androidxDatabindingViewDataBindingSafeUnboxAppColorSecondaryBtnBackGroundColor, null);
            com.sp.shuftipro_sdk.adapters.BindingAdapter.setBackgroundColor(this.docPreviewMainConstraintLayout, androidxDatabindingViewDataBindingSafeUnboxAppColorBackGroundColor);
            com.sp.shuftipro_sdk.adapters.BindingAdapter.setCustomTextColor(this.tvPreviewDocSubtext, androidxDatabindingViewDataBindingSafeUnboxAppColorBodySubTitleTextColor);
            com.sp.shuftipro_sdk.adapters.BindingAdapter.setCustomTextColor(this.tvPreviewDocText, androidxDatabindingViewDataBindingSafeUnboxAppColorBodyTitleTextColor);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // Both buttons take their text from the phrases list under the keys given. With a null
            // list, what text results is left to setPhraseText.
            com.sp.shuftipro_sdk.adapters.BindingAdapter.setPhraseText(this.btnContinue, "1221", mainViewModelPhrases);
            com.sp.shuftipro_sdk.adapters.BindingAdapter.setPhraseText(this.btnRetake, "36", mainViewModelPhrases);
        }
    }
    // dirty flag
    private long mDirtyFlags = -1L;

    /* flag mapping
        flag 0 (0x1L): appColor
        flag 1 (0x2L): mainViewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
