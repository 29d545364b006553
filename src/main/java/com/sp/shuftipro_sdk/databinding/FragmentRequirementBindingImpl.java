/*
 * Data binding for the requirement fragment layout. A static table maps each view id to a slot in
 * the array that mapBindings fills by walking the root. The private constructor hands the 54
 * slots, cast to their view types, to the base class. Each variable setter stores its value, sets
 * one bit in mDirtyFlags, notifies observers of its id and requests a rebind. invalidateAll marks
 * everything dirty, hasPendingBindings reports whether any bit is set, and executeBindings clears
 * the bits.
 */
package com.sp.shuftipro_sdk.databinding;

import android.view.View;

import androidx.annotation.Nullable;

import com.sp.shuftipro_sdk.R;

/**
 * Binding for fragment_requirement. The root is the tagged mainContainer (slot 0); every other view
 * is found by id. The six variables are stored for the fragment and its adapters; the layout has
 * no binding expressions, so executeBindings has no views to update.
 */
public class FragmentRequirementBindingImpl extends FragmentRequirementBinding  {

    /**
     * No included layouts are mapped, so mapBindings gets null for them.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Keys are R.id values and values are slots in the array that mapBindings fills. A view
        // added to the layout gets a slot only with an entry here and a matching cast at the same
        // index in the constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.address_dropdown_layout, 1);
        sViewsWithIds.put(R.id.address_layout, 2);
        sViewsWithIds.put(R.id.bgChecks_layout, 3);
        sViewsWithIds.put(R.id.consent_dropdown_layout, 4);
        sViewsWithIds.put(R.id.consent_layout, 5);
        sViewsWithIds.put(R.id.document_dropdown_layout, 6);
        sViewsWithIds.put(R.id.document_layout, 7);
        sViewsWithIds.put(R.id.document_two_dropdown_layout, 8);
        sViewsWithIds.put(R.id.document_two_layout, 9);
        sViewsWithIds.put(R.id.edd_layout, 10);
        sViewsWithIds.put(R.id.email_layout, 11);
        sViewsWithIds.put(R.id.face_layout, 12);
        sViewsWithIds.put(R.id.headingTxt, 13);
        sViewsWithIds.put(R.id.main_scroll_view, 14);
        sViewsWithIds.put(R.id.phone_layout, 15);
        sViewsWithIds.put(R.id.processed_btn, 16);
        sViewsWithIds.put(R.id.rv_address_supportedTypes, 17);
        sViewsWithIds.put(R.id.rv_consent_supportedTypes, 18);
        sViewsWithIds.put(R.id.rv_document_supportedTypes, 19);
        sViewsWithIds.put(R.id.rv_document_two_supportedTypes, 20);
        sViewsWithIds.put(R.id.sp_dropDown_four, 21);
        sViewsWithIds.put(R.id.sp_dropDown_one, 22);
        sViewsWithIds.put(R.id.sp_dropDown_three, 23);
        sViewsWithIds.put(R.id.sp_dropDown_two, 24);
        sViewsWithIds.put(R.id.sp_icon_eight, 25);
        sViewsWithIds.put(R.id.sp_icon_eleven, 26);
        sViewsWithIds.put(R.id.sp_icon_four, 27);
        sViewsWithIds.put(R.id.sp_icon_nine, 28);
        sViewsWithIds.put(R.id.sp_icon_one, 29);
        sViewsWithIds.put(R.id.sp_icon_seven, 30);
        sViewsWithIds.put(R.id.sp_icon_six, 31);
        sViewsWithIds.put(R.id.sp_icon_ten, 32);
        sViewsWithIds.put(R.id.sp_icon_three, 33);
        sViewsWithIds.put(R.id.sp_icon_two, 34);
        sViewsWithIds.put(R.id.sp_not_have_documents, 35);
        sViewsWithIds.put(R.id.sp_sub_text_four, 36);
        sViewsWithIds.put(R.id.sp_sub_text_one, 37);
        sViewsWithIds.put(R.id.sp_sub_text_seven, 38);
        sViewsWithIds.put(R.id.sp_sub_text_six, 39);
        sViewsWithIds.put(R.id.sp_sub_text_three, 40);
        sViewsWithIds.put(R.id.sp_sub_text_two, 41);
        sViewsWithIds.put(R.id.sp_text_eight, 42);
        sViewsWithIds.put(R.id.sp_text_eleven, 43);
        sViewsWithIds.put(R.id.sp_text_four, 44);
        sViewsWithIds.put(R.id.sp_text_nine, 45);
        sViewsWithIds.put(R.id.sp_text_one, 46);
        sViewsWithIds.put(R.id.sp_text_seven, 47);
        sViewsWithIds.put(R.id.sp_text_six, 48);
        sViewsWithIds.put(R.id.sp_text_ten, 49);
        sViewsWithIds.put(R.id.sp_text_three, 50);
        sViewsWithIds.put(R.id.sp_text_two, 51);
        sViewsWithIds.put(R.id.sub_headingTxt, 52);
        sViewsWithIds.put(R.id.two_factor_layout, 53);
    }

    // dirty flags: 0x1 appColor, 0x2 backGroundChecks, 0x4 dataModel, 0x8 requestObject, 0x10 view,
    // 0x20 viewModel, 0x40 full rebind
    private long mDirtyFlags = -1L;

    public FragmentRequirementBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 54 is the array length: slot 0 for the root plus slots 1 to 53 from the table. A table
        // value of 54 or more would fall outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 54, sIncludes, sViewsWithIds));
    }
    private FragmentRequirementBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The third argument, 0, is the count of observed local fields, which is why onFieldChange
        // has nothing to handle. The arguments follow the base class's field order rather than
        // slot order, so slot 0, the root, sits between slots 13 and 14.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ScrollView) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (android.widget.Button) bindings[16]
            , (androidx.recyclerview.widget.RecyclerView) bindings[17]
            , (androidx.recyclerview.widget.RecyclerView) bindings[18]
            , (androidx.recyclerview.widget.RecyclerView) bindings[19]
            , (androidx.recyclerview.widget.RecyclerView) bindings[20]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.ImageView) bindings[33]
            , (android.widget.ImageView) bindings[34]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[44]
            , (android.widget.TextView) bindings[45]
            , (android.widget.TextView) bindings[46]
            , (android.widget.TextView) bindings[47]
            , (android.widget.TextView) bindings[48]
            , (android.widget.TextView) bindings[49]
            , (android.widget.TextView) bindings[50]
            , (android.widget.TextView) bindings[51]
            , (android.widget.TextView) bindings[52]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[53]
            );
        // The binding tag on the root is cleared once mapBindings has used it.
        this.mainContainer.setTag(null);
        // Tags the root with this binding, so a later lookup of the binding for the same view
        // finds this instance.
        setRootTag(root);
        // Sets the full-rebind bit and schedules a pass, so the first executeBindings treats every
        // variable as changed.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assignment replaces any per-variable bits already set, which loses nothing
                // because this bit covers all of them.
                mDirtyFlags = 0x40L;
        }
        // requestRebind schedules executeBindings for later rather than running it inline.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction: mDirtyFlags starts at -1, with all bits set, and stays
            // nonzero until the first executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Each id here must match the one its setter passes to notifyPropertyChanged: 6, 7, 15,
        // 71, 79 and 80. A value of the wrong type throws ClassCastException at the cast, while
        // null passes the cast and clears the variable.
        if (6 == variableId) {
            setAppColor((com.sp.shuftipro_sdk.models.AppColors) variable);
        }
        else if (7 == variableId) {
            setBackGroundChecks((com.sp.shuftipro_sdk.models.serviceOCRModel.Steps) variable);
        }
        else if (15 == variableId) {
            setDataModel((com.sp.shuftipro_sdk.models.shuftiproModel.verificationDataModel.VerificationData) variable);
        }
        else if (71 == variableId) {
            setRequestObject((com.sp.shuftipro_sdk.models.shuftiproModel.verificationDataModel.PendingSteps) variable);
        }
        else if (79 == variableId) {
            setView((android.view.View) variable);
        }
        else if (80 == variableId) {
            setViewModel((app.viewmodel.ExclusiveToggleViewModel) variable);
        }
        else {
            // An unknown id returns false, so a caller can tell that this layout declares no such
            // variable.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAppColor(@Nullable com.sp.shuftipro_sdk.models.AppColors AppColor) {
        this.mAppColor = AppColor;
        synchronized(this) {
            // The bit is set under the same lock that executeBindings and hasPendingBindings use,
            // so a concurrent check sees either the old or the new flags, never a torn value.
            mDirtyFlags |= 0x1L;
        }
        // Lets anything observing this binding learn that the variable changed; the id is the same
        // 6 that setVariable checks.
        notifyPropertyChanged(6);
        // Several setters called in a row each request a rebind, and the pending requests lead to
        // one scheduled pass rather than one per setter.
        super.requestRebind();
    }

    @Override
    public void setBackGroundChecks(@Nullable com.sp.shuftipro_sdk.models.serviceOCRModel.Steps BackGroundChecks) {
        this.mBackGroundChecks = BackGroundChecks;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        // Same steps as setAppColor, with bit 0x2 and id 7.
        super.requestRebind();
    }

    @Override
    public void setDataModel(@Nullable com.sp.shuftipro_sdk.models.shuftiproModel.verificationDataModel.VerificationData DataModel) {
        this.mDataModel = DataModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(15);
        // Same steps, with bit 0x4 and id 15.
        super.requestRebind();
    }

    @Override
    public void setRequestObject(@Nullable com.sp.shuftipro_sdk.models.shuftiproModel.verificationDataModel.PendingSteps RequestObject) {
        this.mRequestObject = RequestObject;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(71);
        // Same steps, with bit 0x8 and id 71.
        super.requestRebind();
    }

    @Override
    public void setView(@Nullable android.view.View View) {
        this.mView = View;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(79);
        // Same steps, with bit 0x10 and id 79.
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable app.viewmodel.ExclusiveToggleViewModel ViewModel) {
        // The view model is only stored. No listener is registered on it, so its own later changes
        // never trigger a rebind here.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(80);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor declared zero observed local fields, so no field change is ever handled
        // and the answer is always false.
        return false;
    }

    @Override
    public void executeBindings() {
        // Clears under the setters' lock. A bit set after this point stays set, and
        // hasPendingBindings reports true until the next pass.
        synchronized(this) {
            // Nothing in the layout reads the variables, so the flags are only cleared.
            mDirtyFlags = 0;
        }
    }
}
