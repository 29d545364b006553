/*
 * Binds one persistent profile entry to an eleven-view item layout. The profile supplies the date
 * of birth, full name and document number texts, AppColors supplies the icon tints and text
 * colors, and MainViewModel's phrases list supplies label text looked up by key. Each setter
 * stores its variable, sets one bit in mDirtyFlags and requests a rebind. executeBindings later
 * takes and clears those bits and updates only the view groups whose bit, or the all-data bit 0x8,
 * is set. Every flag read and write runs under synchronized(this), so a setter racing a binding
 * pass does not lose its bit.
 */
package com.sp.shuftipro_sdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class PersistentIdItemBindingImpl extends PersistentIdItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    public PersistentIdItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the 11 views of the layout into an array indexed by binding
        // position, and the private constructor then casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private PersistentIdItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Array slots follow layout position, not field order: the root ConstraintLayout is slot 0
        // and ivDob comes from slot 7, for example. The 0 tells the superclass that no observable
        // fields are tracked.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.ivDob.setTag(null);
        this.ivDoc.setTag(null);
        this.ivName.setTag(null);
        this.ivNext.setTag(null);
        this.rlItem.setTag(null);
        this.tvDob.setTag(null);
        this.tvDobValue.setTag(null);
        this.tvDoc.setTag(null);
        this.tvDocValue.setTag(null);
        this.tvName.setTag(null);
        this.tvNameValue.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first binding pass fills every view even if no setter has
        // run yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This replaces the flags rather than ORing into them, and sets only the all-data
                // bit 0x8, which every mask in executeBindings (0x9, 0xa, 0xc) includes.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes a variable by id to its typed setter, using the same ids each setter passes to
     * notifyPropertyChanged. An unknown id returns false and the value is ignored, while a value
     * of the wrong type throws ClassCastException at the cast.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (68 == variableId) {
            setModel((com.sp.shuftipro_sdk.models.persistantModel.PersistentProfile) variable);
        }
        else if (6 == variableId) {
            setAppColor((com.sp.shuftipro_sdk.models.AppColors) variable);
        }
        else if (66 == variableId) {
            setMainViewModel((com.sp.shuftipro_sdk.viewModels.MainViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable com.sp.shuftipro_sdk.models.persistantModel.PersistentProfile Model) {
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x1 reaches only the three value texts: 0x1 & 0x9 is nonzero, while 0x1 & 0xa
            // and 0x1 & 0xc are zero, so colors and phrases are left alone.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(68);
        super.requestRebind();
    }
    public void setAppColor(@Nullable com.sp.shuftipro_sdk.models.AppColors AppColor) {
        this.mAppColor = AppColor;
        synchronized(this) {
            // Bit 0x2 selects only the tint and text color block, through mask 0xa.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    public void setMainViewModel(@Nullable com.sp.shuftipro_sdk.viewModels.MainViewModel MainViewModel) {
        this.mMainViewModel = MainViewModel;
        synchronized(this) {
            // Bit 0x4 selects only the phrase block, through mask 0xc.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(66);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never triggers a rebind here.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and then zeroed under the lock, so a setter called during this pass
        // sets a fresh bit for the next pass instead of having it wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are read once into locals so that every view in this pass sees the same objects.
        com.sp.shuftipro_sdk.models.persistantModel.PersistentProfile model = mModel;
        com.sp.shuftipro_sdk.models.AppColors appColor = mAppColor;
        com.sp.shuftipro_sdk.viewModels.MainViewModel mainViewModel = mMainViewModel;
        java.lang.String modelDob = null;
        java.lang.String modelFullName = null;
        java.lang.String modelDocumentNumber = null;
        // When a source is null these defaults stand: texts, icon tint and phrases stay null and
        // the two int colors stay 0. The defaults are still pushed to the views.
        java.lang.Integer colorToolbarIconTint = null;
        int colorButtonColor = 0;
        int colorToolbarTextColor = 0;
        java.util.List phrases = null;

        if ((dirtyFlags & 0x9L) != 0) {



                // A null model leaves all three value texts null, and they are still written
                // below, so the views receive null text.
                if (model != null) {
                    // read model.dob
                    modelDob = model.getDob();
                    // read model.fullName
                    modelFullName = model.getFullName();
                    // read model.documentNumber
                    modelDocumentNumber = model.getDocumentNumber();
                }
        }
        if ((dirtyFlags & 0xaL) != 0) {



                if (appColor != null) {
                    // read appColor.iconColor
                    colorToolbarIconTint = appColor.getIconColor();
                    // read appColor.themeColor
                    colorButtonColor = appColor.getThemeColor();
                    // read appColor.bodyTextColor
                    colorToolbarTextColor = appColor.getBodyTextColor();
                }
        }
        if ((dirtyFlags & 0xcL) != 0) {



                if (mainViewModel != null) {
                    // read mainViewModel.phrases
                    phrases = mainViewModel.phrases;
                }
        }
        if ((dirtyFlags & 0xaL) != 0) {

            com.sp.shuftipro_sdk.adapters.BindingAdapter.setCustomIconTint(this.ivDob, colorToolbarIconTint);
            com.sp.shuftipro_sdk.adapters.BindingAdapter.setCustomIconTint(this.ivDoc, colorToolbarIconTint);
            com.sp.shuftipro_sdk.adapters.BindingAdapter.setCustomIconTint(this.ivName, colorToolbarIconTint);
            // The next-arrow icon takes the theme color through setCustomTint, while the three
            // leading icons take the nullable icon color.
            com.sp.shuftipro_sdk.adapters.BindingAdapter.setCustomTint(this.ivNext, colorButtonColor);
            com.sp.shuftipro_sdk.adapters.BindingAdapter.setCustomTextColor(this.tvDob, colorToolbarTextColor);
            com.sp.shuftipro_sdk.adapters.BindingAdapter.setCustomTextColor(this.tvDobValue, colorToolbarTextColor);
            com.sp.shuftipro_sdk.adapters.BindingAdapter.setCustomTextColor(this.tvDoc, colorToolbarTextColor);
            com.sp.shuftipro_sdk.adapters.BindingAdapter.setCustomTextColor(this.tvDocValue, colorToolbarTextColor);
            com.sp.shuftipro_sdk.adapters.BindingAdapter.setCustomTextColor(this.tvName, colorToolbarTextColor);
            com.sp.shuftipro_sdk.adapters.BindingAdapter.setCustomTextColor(this.tvNameValue, colorToolbarTextColor);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // Labels and value views are both given phrase keys, and the three value views share
            // one key. On a pass that also has bit 0x1 or 0x8, the model block below runs after
            // this one, so the last write to the value views is the model text.
            com.sp.shuftipro_sdk.adapters.BindingAdapter.setPhraseText(this.tvDob, "3019", phrases);
            com.sp.shuftipro_sdk.adapters.BindingAdapter.setPhraseText(this.tvDobValue, "3526", phrases);
            com.sp.shuftipro_sdk.adapters.BindingAdapter.setPhraseText(this.tvDoc, "2146", phrases);
            com.sp.shuftipro_sdk.adapters.BindingAdapter.setPhraseText(this.tvDocValue, "3526", phrases);
            com.sp.shuftipro_sdk.adapters.BindingAdapter.setPhraseText(this.tvName, "40", phrases);
            com.sp.shuftipro_sdk.adapters.BindingAdapter.setPhraseText(this.tvNameValue, "3526", phrases);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDobValue, modelDob);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDocValue, modelDocumentNumber);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvNameValue, modelFullName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): appColor
        flag 2 (0x4L): mainViewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
