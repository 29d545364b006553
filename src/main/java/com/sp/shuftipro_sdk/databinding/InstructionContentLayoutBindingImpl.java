/*
 * Binds an instruction screen's views to nine variables: a view, an AppColors palette, a
 * MainViewModel and six Boolean flags. Each setter except setView stores its value, sets one bit
 * in mDirtyFlags under the object's lock and requests a rebind. executeBindings then takes a
 * snapshot of those bits, clears them and refreshes only the views whose inputs changed. The flags
 * choose which instruction sections show, the view model supplies images, phrase texts and the
 * address title, and the palette supplies text colours. invalidateAll sets a bit that every mask
 * in executeBindings includes, so it forces a full refresh.
 */
package com.sp.shuftipro_sdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sp.shuftipro_sdk.R;

import com.sp.shuftipro_sdk.viewModels.MainViewModel;

/**
 * Concrete binding that fills the view fields declared by InstructionContentLayoutBinding and
 * keeps the per-variable dirty bits that decide which parts of executeBindings run.
 */
public class InstructionContentLayoutBindingImpl extends InstructionContentLayoutBinding  {

    /**
     * Null because the layout has no included sub-layouts for mapBindings to resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots in the bindings array for views that have an id but no binding
     * expression, so mapBindings can place them at fixed indices.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 45 to 51 come from this table; slots 0 to 44 are filled by mapBindings as it walks
        // the tagged views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.instruction_layout, 45);
        sViewsWithIds.put(R.id.sub_doc_instructions, 46);
        sViewsWithIds.put(R.id.sub_address_doc_instructions, 47);
        sViewsWithIds.put(R.id.cl_address, 48);
        sViewsWithIds.put(R.id.iv_ic_tick, 49);
        sViewsWithIds.put(R.id.tv_provide_orignal_document, 50);
        sViewsWithIds.put(R.id.iv_ic_cancel_warning, 51);
    }

    /**
     * mapBindings walks the view tree under root and fills an array of 52 slots, indices 0 to 51,
     * which the private constructor then unpacks.
     */
    public InstructionContentLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 52, sIncludes, sViewsWithIds));
    }
    /**
     * Each slot is cast to its view type and passed to the superclass. The order of the casts must
     * match the superclass constructor's parameters, and the slot index must match the view's
     * position, or a field receives the wrong view or the cast throws ClassCastException. The 0 is
     * the count of observable fields this binding watches.
     */
    private InstructionContentLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[48]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[37]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (android.widget.FrameLayout) bindings[45]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[33]
            , (android.widget.ImageView) bindings[35]
            , (android.widget.ImageView) bindings[38]
            , (android.widget.ImageView) bindings[42]
            , (android.widget.ImageView) bindings[40]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[51]
            , (android.widget.ImageView) bindings[49]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[29]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[47]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[46]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[31]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[50]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[44]
            );
        // Clears the tag on each bound view once mapBindings has used it to find that view.
        this.addressInstructions.setTag(null);
        this.autocaptureInstructions.setTag(null);
        this.clMain.setTag(null);
        this.consentInstructions.setTag(null);
        this.docInstructions.setTag(null);
        this.facialInstructions.setTag(null);
        this.ivAddressDocumentImageFour.setTag(null);
        this.ivAddressDocumentImageOne.setTag(null);
        this.ivAddressDocumentImageThree.setTag(null);
        this.ivAddressDocumentImageTwo.setTag(null);
        this.ivAddressImageOne.setTag(null);
        this.ivAddressImageTwo.setTag(null);
        this.ivConsentImageOne.setTag(null);
        this.ivConsentImageThree.setTag(null);
        this.ivConsentImageTwo.setTag(null);
        this.ivDocumentImageFive.setTag(null);
        this.ivDocumentImageFour.setTag(null);
        this.ivDocumentImageOne.setTag(null);
        this.ivDocumentImageThree.setTag(null);
        this.ivDocumentImageTwo.setTag(null);
        this.ivFaceImageOne.setTag(null);
        this.ivFaceImageThree.setTag(null);
        this.ivFaceImageTwo.setTag(null);
        this.nonAutocaptureInstructions.setTag(null);
        this.tvAddress.setTag(null);
        this.tvAddressDocumentInstructionFour.setTag(null);
        this.tvAddressDocumentInstructionOne.setTag(null);
        this.tvAddressDocumentInstructionThree.setTag(null);
        this.tvAddressDocumentInstructionTwo.setTag(null);
        this.tvAddressInstructionOne.setTag(null);
        this.tvAddressInstructionTwo.setTag(null);
        this.tvConsentInstructionOne.setTag(null);
        this.tvConsentInstructionThree.setTag(null);
        this.tvConsentInstructionTwo.setTag(null);
        this.tvDocumentInstructionFive.setTag(null);
        this.tvDocumentInstructionFour.setTag(null);
        this.tvDocumentInstructionOne.setTag(null);
        this.tvDocumentInstructionThree.setTag(null);
        this.tvDocumentInstructionTwo.setTag(null);
        this.tvFaceInstructionOne.setTag(null);
        this.tvFaceInstructionThree.setTag(null);
        this.tvFaceInstructionTwo.setTag(null);
        this.tvIssueDate.setTag(null);
        this.tvWithinThreeMonths.setTag(null);
        this.warningTv.setTag(null);
        // Links the root view to this binding so the binding can later be found from the root.
        setRootTag(root);
        // Marks everything dirty, so the first executeBindings pass sets every view, including
        // those whose variables are never set and stay null.
        invalidateAll();
    }

    /**
     * Replaces the dirty bits with 0x200 instead of OR-ing into them. Because every mask in
     * executeBindings contains 0x200, each branch runs on the next pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough here, since 0x200 already selects every branch, so
                // any earlier bits add nothing.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    /**
     * Reports true while any dirty bit is set, which means some variable changed since the last
     * executeBindings pass.
     */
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
     * Routes a numeric variable id to its typed setter and returns false for any id this layout
     * does not use, so the caller can tell the variable was not applied. A value of the wrong type
     * for a known id fails at the cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Example: setVariable(37, Boolean.TRUE) calls setIsDocInstruction, which sets bit 0x4 and
        // schedules a rebind.
        if (79 == variableId) {
            setView((android.view.View) variable);
        }
        else if (6 == variableId) {
            setAppColor((com.sp.shuftipro_sdk.models.AppColors) variable);
        }
        else if (37 == variableId) {
            setIsDocInstruction((java.lang.Boolean) variable);
        }
        else if (66 == variableId) {
            setMainViewModel((MainViewModel) variable);
        }
        else if (31 == variableId) {
            setIsConsentInstruction((java.lang.Boolean) variable);
        }
        else if (23 == variableId) {
            setIsAutoCaptureSupportedType((java.lang.Boolean) variable);
        }
        else if (49 == variableId) {
            setIsKwaitCustomization((java.lang.Boolean) variable);
        }
        else if (17 == variableId) {
            setIsAddressInstruction((java.lang.Boolean) variable);
        }
        else if (42 == variableId) {
            setIsFaceInstruction((java.lang.Boolean) variable);
        }
        else {
            // An unknown id changes no state and requests no rebind.
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Only stores the view. Unlike the other setters it sets no dirty bit, sends no notification
     * and requests no rebind, so a new view alone schedules no refresh.
     */
    @Override
    public void setView(@Nullable android.view.View View) {
        this.mView = View;
    }
    /**
     * Sets bit 0x2, so the next pass takes the 0x202 branches that read the palette colours and
     * apply text colours.
     */
    @Override
    public void setAppColor(@Nullable com.sp.shuftipro_sdk.models.AppColors AppColor) {
        this.mAppColor = AppColor;
        // The lock matches the one executeBindings holds while it copies and clears the flags.
        // Without it, a bit OR-ed in during that copy could be lost and the change would never
        // reach the views.
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies listeners with the same id that setVariable uses for this property, then asks
        // for a rebind so executeBindings runs later.
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setIsDocInstruction(@Nullable java.lang.Boolean IsDocInstruction) {
        // Sets bit 0x4, which drives only the visibility of docInstructions.
        this.mIsDocInstruction = IsDocInstruction;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }
    @Override
    public void setMainViewModel(@Nullable MainViewModel MainViewModel) {
        // Sets bit 0x8. Through masks 0x208 and 0x248 this re-reads the view model's phrases and
        // selected document text and rebinds every image and phrase text.
        this.mMainViewModel = MainViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(66);
        super.requestRebind();
    }
    @Override
    public void setIsConsentInstruction(@Nullable java.lang.Boolean IsConsentInstruction) {
        // Sets bit 0x10, which drives only the visibility of consentInstructions.
        this.mIsConsentInstruction = IsConsentInstruction;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }
    @Override
    public void setIsAutoCaptureSupportedType(@Nullable java.lang.Boolean IsAutoCaptureSupportedType) {
        // Sets bit 0x20, which drives the opposite visibilities of autocaptureInstructions and
        // nonAutocaptureInstructions.
        this.mIsAutoCaptureSupportedType = IsAutoCaptureSupportedType;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }
    @Override
    public void setIsKwaitCustomization(@Nullable java.lang.Boolean IsKwaitCustomization) {
        // Sets bit 0x40. It falls under mask 0x248, so a change re-reads phrases and rebinds
        // tvDocumentInstructionTwo, but not the 0x208-only views.
        this.mIsKwaitCustomization = IsKwaitCustomization;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }
    @Override
    public void setIsAddressInstruction(@Nullable java.lang.Boolean IsAddressInstruction) {
        // Sets bit 0x80, which drives only the visibility of addressInstructions.
        this.mIsAddressInstruction = IsAddressInstruction;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    @Override
    public void setIsFaceInstruction(@Nullable java.lang.Boolean IsFaceInstruction) {
        // Sets bit 0x100, which drives only the visibility of facialInstructions.
        this.mIsFaceInstruction = IsFaceInstruction;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }

    /**
     * The superclass was given zero observable fields, so no field change is ever routed here.
     * Returning false requests no rebind.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Recomputes only the values whose dirty bits are set, then pushes them to the views. Each
     * mask is a variable's bit OR-ed with 0x200, so both a specific change and a full invalidation
     * trigger it.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Takes the bits and clears them in one locked step. A setter called while this pass runs
        // sets a fresh bit for the next pass instead of being wiped out.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the fields once into locals, so a setter running concurrently cannot give one pass
        // two different values of the same variable.
        com.sp.shuftipro_sdk.models.AppColors appColor = mAppColor;
        java.lang.Boolean isDocInstruction = mIsDocInstruction;
        MainViewModel mainViewModel = mMainViewModel;
        java.lang.Boolean isConsentInstruction = mIsConsentInstruction;
        java.lang.Boolean isAutoCaptureSupportedType = mIsAutoCaptureSupportedType;
        java.lang.Boolean isKwaitCustomization = mIsKwaitCustomization;
        java.lang.Boolean isAddressInstruction = mIsAddressInstruction;
        java.lang.Boolean isFaceInstruction = mIsFaceInstruction;

        // These defaults apply whenever a branch does not run or its source is null, for example
        // colour 0 and null text.
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxIsKwaitCustomizationInt0x8309Int0x7620 = null;
        int lightBrownColorAppColor = 0;
        int androidxDatabindingViewDataBindingSafeUnboxIsDocInstructionViewGONEVISIBLE = 0;
        java.lang.String tvAddressAndroidStringAddressMainViewModel = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxIsKwaitCustomization = false;
        java.util.List mainViewModelPhrases = null;
        int androidxDatabindingViewDataBindingSafeUnboxIsAutoCaptureSupportedTypeViewINVISIBLEVISIBLE = 0;
        int androidxDatabindingViewDataBindingSafeUnboxIsConsentInstructionViewGONEVISIBLE = 0;
        int androidxDatabindingViewDataBindingSafeUnboxIsAddressInstructionViewGONEVISIBLE = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxIsConsentInstruction = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxIsFaceInstruction = false;
        int bodySubTitleTextColorAppColor = 0;
        int bodyTitleTextColorAppColor = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxIsAutoCaptureSupportedType = false;
        int androidxDatabindingViewDataBindingSafeUnboxIsFaceInstructionViewGONEVISIBLE = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxIsDocInstruction = false;
        int androidxDatabindingViewDataBindingSafeUnboxIsAutoCaptureSupportedTypeViewVISIBLEINVISIBLE = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxIsAddressInstruction = false;

        // With a null palette the three colours stay 0, and those zeros are still passed to
        // setCustomTextColor below.
        if ((dirtyFlags & 0x202L) != 0) {



                if (appColor != null) {
                    // read appColor.getLightBrownColor()
                    lightBrownColorAppColor = appColor.getLightBrownColor();
                    // read appColor.getBodyTitleTextColor()
                    bodyTitleTextColorAppColor = appColor.getBodyTitleTextColor();
                    // read appColor.getBodySubTitleTextColor()
                    bodySubTitleTextColorAppColor = appColor.getBodySubTitleTextColor();
                }
        }
        // safeUnbox turns a null Boolean into false. Example: setIsDocInstruction(null) sets bit
        // 0x4, this yields false, and docInstructions becomes GONE.
        if ((dirtyFlags & 0x204L) != 0) {



                // read androidx.databinding.ViewDataBinding.safeUnbox(isDocInstruction)
                androidxDatabindingViewDataBindingSafeUnboxIsDocInstruction = androidx.databinding.ViewDataBinding.safeUnbox(isDocInstruction);
            // Records the branch taken in the local copy of the flags only; mDirtyFlags is not
            // touched.
            if((dirtyFlags & 0x204L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxIsDocInstruction) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }


                // read androidx.databinding.ViewDataBinding.safeUnbox(isDocInstruction) ? VISIBLE : GONE
                androidxDatabindingViewDataBindingSafeUnboxIsDocInstructionViewGONEVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxIsDocInstruction) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Runs when the view model, the Kwait flag or a full invalidation changed, because phrases
        // and the Kwait-dependent text depend on both.
        if ((dirtyFlags & 0x248L) != 0) {


            // The selected document text is read only when the view model itself changed or
            // everything was invalidated, not on a Kwait change alone.
            if ((dirtyFlags & 0x208L) != 0) {

                    if (mainViewModel != null) {
                        // read mainViewModel.selectedDocumentTypeText
                        tvAddressAndroidStringAddressMainViewModel = mainViewModel.selectedDocumentTypeText;
                    }
            }
            // A null view model leaves phrases null, and the null list is still passed to every
            // setPhraseText call.
            if (mainViewModel != null) {
                // read mainViewModel.phrases
                mainViewModelPhrases = mainViewModel.phrases;
            }


                // read androidx.databinding.ViewDataBinding.safeUnbox(isKwaitCustomization)
                androidxDatabindingViewDataBindingSafeUnboxIsKwaitCustomization = androidx.databinding.ViewDataBinding.safeUnbox(isKwaitCustomization);
            if((dirtyFlags & 0x248L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxIsKwaitCustomization) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }
            }


                // read androidx.databinding.ViewDataBinding.safeUnbox(isKwaitCustomization) ? "8309" : "7620"
                androidxDatabindingViewDataBindingSafeUnboxIsKwaitCustomizationInt0x8309Int0x7620 = ((androidxDatabindingViewDataBindingSafeUnboxIsKwaitCustomization) ? ("8309") : ("7620"));
        }
        // true gives VISIBLE for consentInstructions; false or null gives GONE.
        if ((dirtyFlags & 0x210L) != 0) {



            // read androidx.databinding.ViewDataBinding.safeUnbox(isConsentInstruction)
            androidxDatabindingViewDataBindingSafeUnboxIsConsentInstruction = androidx.databinding.ViewDataBinding.safeUnbox(isConsentInstruction);
            if((dirtyFlags & 0x210L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxIsConsentInstruction) {
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x40000L;
                }
            }


                // read androidx.databinding.ViewDataBinding.safeUnbox(isConsentInstruction) ? VISIBLE : GONE
                androidxDatabindingViewDataBindingSafeUnboxIsConsentInstructionViewGONEVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxIsConsentInstruction) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // The same flag yields two opposite values. true shows autocaptureInstructions and hides
        // nonAutocaptureInstructions with GONE; false or null does the reverse. Neither value here
        // is INVISIBLE.
        if ((dirtyFlags & 0x220L) != 0) {



            // read androidx.databinding.ViewDataBinding.safeUnbox(isAutoCaptureSupportedType)
            androidxDatabindingViewDataBindingSafeUnboxIsAutoCaptureSupportedType = androidx.databinding.ViewDataBinding.safeUnbox(isAutoCaptureSupportedType);
            if((dirtyFlags & 0x220L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxIsAutoCaptureSupportedType) {
                        dirtyFlags |= 0x200000L;
                }
                else {
                        dirtyFlags |= 0x100000L;
                }
            }


                // read androidx.databinding.ViewDataBinding.safeUnbox(isAutoCaptureSupportedType) ? VISIBLE : GONE
                androidxDatabindingViewDataBindingSafeUnboxIsAutoCaptureSupportedTypeViewINVISIBLEVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxIsAutoCaptureSupportedType) ? (android.view.View.VISIBLE) : (android.view.View.GONE));


            // read androidx.databinding.ViewDataBinding.safeUnbox(isAutoCaptureSupportedType)
            androidxDatabindingViewDataBindingSafeUnboxIsAutoCaptureSupportedType = androidx.databinding.ViewDataBinding.safeUnbox(isAutoCaptureSupportedType);
            if((dirtyFlags & 0x220L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxIsAutoCaptureSupportedType) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }


                // read androidx.databinding.ViewDataBinding.safeUnbox(isAutoCaptureSupportedType) ? GONE : VISIBLE
                androidxDatabindingViewDataBindingSafeUnboxIsAutoCaptureSupportedTypeViewVISIBLEINVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxIsAutoCaptureSupportedType) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // true gives VISIBLE for addressInstructions; false or null gives GONE.
        if ((dirtyFlags & 0x280L) != 0) {



            // read androidx.databinding.ViewDataBinding.safeUnbox(isAddressInstruction)
            androidxDatabindingViewDataBindingSafeUnboxIsAddressInstruction = androidx.databinding.ViewDataBinding.safeUnbox(isAddressInstruction);
            if((dirtyFlags & 0x280L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxIsAddressInstruction) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }


                // read androidx.databinding.ViewDataBinding.safeUnbox(isAddressInstruction) ? VISIBLE : GONE
                androidxDatabindingViewDataBindingSafeUnboxIsAddressInstructionViewGONEVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxIsAddressInstruction) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // true gives VISIBLE for facialInstructions; false or null gives GONE.
        if ((dirtyFlags & 0x300L) != 0) {



            // read androidx.databinding.ViewDataBinding.safeUnbox(isFaceInstruction)
            androidxDatabindingViewDataBindingSafeUnboxIsFaceInstruction = androidx.databinding.ViewDataBinding.safeUnbox(isFaceInstruction);
            if((dirtyFlags & 0x300L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxIsFaceInstruction) {
                        dirtyFlags |= 0x800000L;
                }
                else {
                        dirtyFlags |= 0x400000L;
                }
            }


                // read androidx.databinding.ViewDataBinding.safeUnbox(isFaceInstruction) ? VISIBLE : GONE
                androidxDatabindingViewDataBindingSafeUnboxIsFaceInstructionViewGONEVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxIsFaceInstruction) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Each apply block reuses the mask of the branch that computed its value, so a view is
        // touched only when that value was recomputed in this pass.
        if ((dirtyFlags & 0x280L) != 0) {

            this.addressInstructions.setVisibility(androidxDatabindingViewDataBindingSafeUnboxIsAddressInstructionViewGONEVISIBLE);
        }
        // Both sections update together, so exactly one of them is VISIBLE after the pass.
        if ((dirtyFlags & 0x220L) != 0) {

            this.autocaptureInstructions.setVisibility(androidxDatabindingViewDataBindingSafeUnboxIsAutoCaptureSupportedTypeViewINVISIBLEVISIBLE);
            this.nonAutocaptureInstructions.setVisibility(androidxDatabindingViewDataBindingSafeUnboxIsAutoCaptureSupportedTypeViewVISIBLEINVISIBLE);
        }
        if ((dirtyFlags & 0x210L) != 0) {

            this.consentInstructions.setVisibility(androidxDatabindingViewDataBindingSafeUnboxIsConsentInstructionViewGONEVISIBLE);
        }
        if ((dirtyFlags & 0x204L) != 0) {

            this.docInstructions.setVisibility(androidxDatabindingViewDataBindingSafeUnboxIsDocInstructionViewGONEVISIBLE);
        }
        if ((dirtyFlags & 0x300L) != 0) {

            this.facialInstructions.setVisibility(androidxDatabindingViewDataBindingSafeUnboxIsFaceInstructionViewGONEVISIBLE);
        }
        // Runs on a view-model change or a full invalidation. Each image view gets a fixed
        // position number, 1 to 5, together with the view model, which may be null.
        if ((dirtyFlags & 0x208L) != 0) {

            com.sp.shuftipro_sdk.adapters.BindingAdapter.setInstructionImages(this.ivAddressDocumentImageFour, 4, mainViewModel);
            com.sp.shuftipro_sdk.adapters.BindingAdapter.setInstructionImages(this.ivAddressDocumentImageOne, 1, mainViewModel);
            com.sp.shuftipro_sdk.adapters.BindingAdapter.setInstructionImages(this.ivAddressDocumentImageThree, 3, mainViewModel);
            com.sp.shuftipro_sdk.adapters.BindingAdapter.setInstructionImages(this.ivAddressDocumentImageTwo, 2, mainViewModel);
            com.sp.shuftipro_sdk.adapters.BindingAdapter.setInstructionImages(this.ivAddressImageOne, 1, mainViewModel);
            com.sp.shuftipro_sdk.adapters.BindingAdapter.setInstructionImages(this.ivAddressImageTwo, 2, mainViewModel);
            com.sp.shuftipro_sdk.adapters.BindingAdapter.setInstructionImages(this.ivConsentImageOne, 1, mainViewModel);
            com.sp.shuftipro_sdk.adapters.BindingAdapter.setInstructionImages(this.ivConsentImageThree, 3, mainViewModel);
            com.sp.shuftipro_sdk.adapters.BindingAdapter.setInstructionImages(this.ivConsentImageTwo, 2, mainViewModel);
            com.sp.shuftipro_sdk.adapters.BindingAdapter.setInstructionImages(this.ivDocumentImageFive, 5, mainViewModel);
            com.sp.shuftipro_sdk.adapters.BindingAdapter.setInstructionImages(this.ivDocumentImageFour, 4, mainViewModel);
            com.sp.shuftipro_sdk.adapters.BindingAdapter.setInstructionImages(this.ivDocumentImageOne, 1, mainViewModel);
            com.sp.shuftipro_sdk.adapters.BindingAdapter.setInstructionImages(this.ivDocumentImageThree, 3, mainViewModel);
            com.sp.shuftipro_sdk.adapters.BindingAdapter.setInstructionImages(this.ivDocumentImageTwo, 2, mainViewModel);
            com.sp.shuftipro_sdk.adapters.BindingAdapter.setInstructionImages(this.ivFaceImageOne, 1, mainViewModel);
            com.sp.shuftipro_sdk.adapters.BindingAdapter.setInstructionImages(this.ivFaceImageThree, 3, mainViewModel);
            com.sp.shuftipro_sdk.adapters.BindingAdapter.setInstructionImages(this.ivFaceImageTwo, 2, mainViewModel);
            // The text is null if the view model is null, which leaves tvAddress empty.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAddress, tvAddressAndroidStringAddressMainViewModel);
            // Each text view gets a fixed string key and the phrases list.
            // tvDocumentInstructionTwo is not set here because its key depends on the Kwait flag
            // and is applied in the last block.
            com.sp.shuftipro_sdk.adapters.BindingAdapter.setPhraseText(this.tvAddressDocumentInstructionFour, "3592", mainViewModelPhrases);
            com.sp.shuftipro_sdk.adapters.BindingAdapter.setPhraseText(this.tvAddressDocumentInstructionOne, "2797", mainViewModelPhrases);
            com.sp.shuftipro_sdk.adapters.BindingAdapter.setPhraseText(this.tvAddressDocumentInstructionThree, "3468", mainViewModelPhrases);
            com.sp.shuftipro_sdk.adapters.BindingAdapter.setPhraseText(this.tvAddressDocumentInstructionTwo, "7620", mainViewModelPhrases);
            com.sp.shuftipro_sdk.adapters.BindingAdapter.setPhraseText(this.tvAddressInstructionOne, "2797", mainViewModelPhrases);
            com.sp.shuftipro_sdk.adapters.BindingAdapter.setPhraseText(this.tvAddressInstructionTwo, "2799", mainViewModelPhrases);
            com.sp.shuftipro_sdk.adapters.BindingAdapter.setPhraseText(this.tvConsentInstructionOne, "2499", mainViewModelPhrases);
            com.sp.shuftipro_sdk.adapters.BindingAdapter.setPhraseText(this.tvConsentInstructionThree, "3469", mainViewModelPhrases);
            com.sp.shuftipro_sdk.adapters.BindingAdapter.setPhraseText(this.tvConsentInstructionTwo, "3469", mainViewModelPhrases);
            com.sp.shuftipro_sdk.adapters.BindingAdapter.setPhraseText(this.tvDocumentInstructionFive, "3592", mainViewModelPhrases);
            com.sp.shuftipro_sdk.adapters.BindingAdapter.setPhraseText(this.tvDocumentInstructionFour, "3468", mainViewModelPhrases);
            com.sp.shuftipro_sdk.adapters.BindingAdapter.setPhraseText(this.tvDocumentInstructionOne, "2797", mainViewModelPhrases);
            com.sp.shuftipro_sdk.adapters.BindingAdapter.setPhraseText(this.tvDocumentInstructionThree, "3469", mainViewModelPhrases);
            com.sp.shuftipro_sdk.adapters.BindingAdapter.setPhraseText(this.tvFaceInstructionOne, "2963", mainViewModelPhrases);
            com.sp.shuftipro_sdk.adapters.BindingAdapter.setPhraseText(this.tvFaceInstructionThree, "2965", mainViewModelPhrases);
            com.sp.shuftipro_sdk.adapters.BindingAdapter.setPhraseText(this.tvFaceInstructionTwo, "2964", mainViewModelPhrases);
            com.sp.shuftipro_sdk.adapters.BindingAdapter.setPhraseText(this.tvIssueDate, "42", mainViewModelPhrases);
            com.sp.shuftipro_sdk.adapters.BindingAdapter.setPhraseText(this.tvWithinThreeMonths, "42", mainViewModelPhrases);
            com.sp.shuftipro_sdk.adapters.BindingAdapter.setPhraseText(this.warningTv, "2104", mainViewModelPhrases);
        }
        // Every text view here uses the body subtitle colour, except tvAddress, which uses the
        // title colour, and warningTv, which uses the light brown colour. All three are 0 when the
        // palette is null.
        if ((dirtyFlags & 0x202L) != 0) {

            com.sp.shuftipro_sdk.adapters.BindingAdapter.setCustomTextColor(this.tvAddress, bodyTitleTextColorAppColor);
            com.sp.shuftipro_sdk.adapters.BindingAdapter.setCustomTextColor(this.tvAddressDocumentInstructionFour, bodySubTitleTextColorAppColor);
            com.sp.shuftipro_sdk.adapters.BindingAdapter.setCustomTextColor(this.tvAddressDocumentInstructionOne, bodySubTitleTextColorAppColor);
            com.sp.shuftipro_sdk.adapters.BindingAdapter.setCustomTextColor(this.tvAddressDocumentInstructionThree, bodySubTitleTextColorAppColor);
            com.sp.shuftipro_sdk.adapters.BindingAdapter.setCustomTextColor(this.tvAddressDocumentInstructionTwo, bodySubTitleTextColorAppColor);
            com.sp.shuftipro_sdk.adapters.BindingAdapter.setCustomTextColor(this.tvAddressInstructionOne, bodySubTitleTextColorAppColor);
            com.sp.shuftipro_sdk.adapters.BindingAdapter.setCustomTextColor(this.tvAddressInstructionTwo, bodySubTitleTextColorAppColor);
            com.sp.shuftipro_sdk.adapters.BindingAdapter.setCustomTextColor(this.tvConsentInstructionOne, bodySubTitleTextColorAppColor);
            com.sp.shuftipro_sdk.adapters.BindingAdapter.setCustomTextColor(this.tvConsentInstructionThree, bodySubTitleTextColorAppColor);
            com.sp.shuftipro_sdk.adapters.BindingAdapter.setCustomTextColor(this.tvConsentInstructionTwo, bodySubTitleTextColorAppColor);
            com.sp.shuftipro_sdk.adapters.BindingAdapter.setCustomTextColor(this.tvDocumentInstructionFive, bodySubTitleTextColorAppColor);
            com.sp.shuftipro_sdk.adapters.BindingAdapter.setCustomTextColor(this.tvDocumentInstructionFour, bodySubTitleTextColorAppColor);
            com.sp.shuftipro_sdk.adapters.BindingAdapter.setCustomTextColor(this.tvDocumentInstructionOne, bodySubTitleTextColorAppColor);
            com.sp.shuftipro_sdk.adapters.BindingAdapter.setCustomTextColor(this.tvDocumentInstructionThree, bodySubTitleTextColorAppColor);
            com.sp.shuftipro_sdk.adapters.BindingAdapter.setCustomTextColor(this.tvDocumentInstructionTwo, bodySubTitleTextColorAppColor);
            com.sp.shuftipro_sdk.adapters.BindingAdapter.setCustomTextColor(this.tvFaceInstructionOne, bodySubTitleTextColorAppColor);
            com.sp.shuftipro_sdk.adapters.BindingAdapter.setCustomTextColor(this.tvFaceInstructionThree, bodySubTitleTextColorAppColor);
            com.sp.shuftipro_sdk.adapters.BindingAdapter.setCustomTextColor(this.tvFaceInstructionTwo, bodySubTitleTextColorAppColor);
            com.sp.shuftipro_sdk.adapters.BindingAdapter.setCustomTextColor(this.tvIssueDate, bodySubTitleTextColorAppColor);
            com.sp.shuftipro_sdk.adapters.BindingAdapter.setCustomTextColor(this.tvWithinThreeMonths, bodySubTitleTextColorAppColor);
            com.sp.shuftipro_sdk.adapters.BindingAdapter.setCustomTextColor(this.warningTv, lightBrownColorAppColor);
        }
        // Applies the Kwait-dependent key. Example: a false Kwait flag passes "7620" with the
        // current phrases.
        if ((dirtyFlags & 0x248L) != 0) {

            com.sp.shuftipro_sdk.adapters.BindingAdapter.setPhraseText(this.tvDocumentInstructionTwo, androidxDatabindingViewDataBindingSafeUnboxIsKwaitCustomizationInt0x8309Int0x7620, mainViewModelPhrases);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): view
        flag 1 (0x2L): appColor
        flag 2 (0x4L): isDocInstruction
        flag 3 (0x8L): mainViewModel
        flag 4 (0x10L): isConsentInstruction
        flag 5 (0x20L): isAutoCaptureSupportedType
        flag 6 (0x40L): isKwaitCustomization
        flag 7 (0x80L): isAddressInstruction
        flag 8 (0x100L): isFaceInstruction
        flag 9 (0x200L): null
    flag mapping end*/
}
