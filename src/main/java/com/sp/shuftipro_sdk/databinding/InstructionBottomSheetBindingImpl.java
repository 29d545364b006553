/*
 * Binds the instruction bottom sheet's views to ten variables: theme colours, a view model holding
 * phrases and a document title, and eight Boolean switches that pick which instruction groups are
 * visible and which phrase keys fill their first lines. Each setter stores its value, sets one bit
 * in mDirtyFlags and asks for a rebind. executeBindings later takes and clears those bits and
 * recomputes and reapplies only the view properties whose inputs changed. mDirtyFlags, shared
 * between the setters and executeBindings, is guarded by synchronizing on this. invalidateAll,
 * called at the end of construction, sets a bit that every mask in executeBindings tests, so the
 * first pass fills every view.
 */
package com.sp.shuftipro_sdk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sp.shuftipro_sdk.R;

import com.sp.shuftipro_sdk.viewModels.MainViewModel;

import java.util.List;

public class InstructionBottomSheetBindingImpl extends InstructionBottomSheetBinding  {

    /**
     * No layouts are included in this one, so mapBindings gets null for them.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    /**
     * Maps view IDs of views that carry no binding expression to their slots in the bindings
     * array, which are 48 to 56; slots 0 to 47 are found through the layout's binding tags.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.inst_bs_main_cl, 48);
        sViewsWithIds.put(R.id.cl_main, 49);
        sViewsWithIds.put(R.id.instruction_layout, 50);
        sViewsWithIds.put(R.id.sub_doc_instructions, 51);
        sViewsWithIds.put(R.id.sub_address_doc_instructions, 52);
        sViewsWithIds.put(R.id.cl_address, 53);
        sViewsWithIds.put(R.id.iv_ic_tick, 54);
        sViewsWithIds.put(R.id.flex_container, 55);
        sViewsWithIds.put(R.id.iv_ic_cancel_warning, 56);
    }

    public InstructionBottomSheetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Fills a 57-slot array whose size matches the highest index used, 56, plus one, then
        // hands it to the private constructor that casts each slot to its view type.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 57, sIncludes, sViewsWithIds));
    }
    private InstructionBottomSheetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observable fields tracked, which is why onFieldChange has nothing
        // to handle. The cast order must match the parameter order of the superclass constructor,
        // or a view lands in the wrong field.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[53]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[49]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[39]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (com.google.android.flexbox.FlexboxLayout) bindings[55]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[48]
            , (android.widget.FrameLayout) bindings[50]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[35]
            , (android.widget.ImageView) bindings[37]
            , (android.widget.ImageView) bindings[40]
            , (android.widget.ImageView) bindings[44]
            , (android.widget.ImageView) bindings[42]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[56]
            , (android.widget.ImageView) bindings[54]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[31]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[52]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[51]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[45]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[33]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[46]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[47]
            );
        // Clears the binding tags that mapBindings used to locate each bound view, so they don't
        // stay on the views as tag values.
        this.addressInstructions.setTag(null);
        this.autocaptureInstructions.setTag(null);
        this.consentInstructions.setTag(null);
        this.docInstructions.setTag(null);
        this.facialInstructions.setTag(null);
        this.instBottomSheet.setTag(null);
        this.ivAddressDocumentImageFour.setTag(null);
        this.ivAddressDocumentImageOne.setTag(null);
        this.ivAddressDocumentImageThree.setTag(null);
        this.ivAddressDocumentImageTwo.setTag(null);
        this.ivAddressImageOne.setTag(null);
        this.ivAddressImageTwo.setTag(null);
        this.ivConsentImageOne.setTag(null);
        this.ivConsentImageThree.setTag(null);
        this.ivConsentImageTwo.setTag(null);
        this.ivCross.setTag(null);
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
        this.tvInstructionTopHeading.setTag(null);
        this.tvIssueDate.setTag(null);
        this.tvProvideOrignalDocument.setTag(null);
        this.tvWithinThreeMonths.setTag(null);
        this.warningTv.setTag(null);
        // Marks the root so this binding can later be looked up from the root view.
        setRootTag(root);
        // Must run last, after every view field is set, because it requests a rebind that will
        // touch all of them.
        invalidateAll();
    }

    /**
     * Bit map of mDirtyFlags: 0x2 appColor, 0x4 isCaptureGuideLine, 0x8 isDocInstruction, 0x10
     * mainViewModel, 0x20 isConsentInstruction, 0x40 isAutoCaptureSupportedType, 0x80
     * isKwaitCustomization, 0x100 isAddressInstruction, 0x200 isFaceInstruction, and 0x400 meaning
     * everything. Assigning rather than OR-ing is enough because 0x400 alone already matches every
     * mask.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x400L;
        }
        // Called outside the lock so the lock is held only for the flag write.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including one set by a setter called after the last pass, means views
            // are out of date.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The ids are the variable ids declared for this layout's variables; an unknown id leaves
        // everything untouched and returns false so the caller can tell the variable does not
        // belong here. Example: setVariable(28, Boolean.TRUE) calls setIsCaptureGuideLine, which
        // sets bit 0x4.
        boolean variableSet = true;
        if (79 == variableId) {
            setView((android.view.View) variable);
        }
        else if (6 == variableId) {
            setAppColor((com.sp.shuftipro_sdk.models.AppColors) variable);
        }
        else if (28 == variableId) {
            setIsCaptureGuideLine((java.lang.Boolean) variable);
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
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setView(@Nullable android.view.View View) {
        // Only stores the view: unlike the other setters it sets no dirty bit and requests no
        // rebind, and executeBindings never reads mView.
        this.mView = View;
    }
    @Override
    public void setAppColor(@Nullable com.sp.shuftipro_sdk.models.AppColors AppColor) {
        // Setters share one pattern: store the value, set one bit under the lock, notify listeners
        // with the variable's id, then request a rebind. Bit 0x2 is tested by mask 0x402, so a
        // colour change repaints the backgrounds, tint and text colours and leaves phrases and
        // images alone.
        this.mAppColor = AppColor;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setIsCaptureGuideLine(@Nullable java.lang.Boolean IsCaptureGuideLine) {
        // Bit 0x4 is tested by mask 0x414, which re-picks the first-line phrase keys and the top
        // heading.
        this.mIsCaptureGuideLine = IsCaptureGuideLine;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }
    @Override
    public void setIsDocInstruction(@Nullable java.lang.Boolean IsDocInstruction) {
        // Bit 0x8 is tested only by mask 0x408, which sets docInstructions visibility.
        this.mIsDocInstruction = IsDocInstruction;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }
    @Override
    public void setMainViewModel(@Nullable MainViewModel MainViewModel) {
        // Bit 0x10 appears in masks 0x410, 0x414 and 0x490, since the phrase list it provides is
        // read by every phrase-text call.
        this.mMainViewModel = MainViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(66);
        super.requestRebind();
    }
    @Override
    public void setIsConsentInstruction(@Nullable java.lang.Boolean IsConsentInstruction) {
        // Bit 0x20 appears in mask 0x420 for the consent group and in mask 0x620 for the
        // original-document hint.
        this.mIsConsentInstruction = IsConsentInstruction;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }
    @Override
    public void setIsAutoCaptureSupportedType(@Nullable java.lang.Boolean IsAutoCaptureSupportedType) {
        // Bit 0x40 drives the pair of autocapture containers through mask 0x440.
        this.mIsAutoCaptureSupportedType = IsAutoCaptureSupportedType;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }
    @Override
    public void setIsKwaitCustomization(@Nullable java.lang.Boolean IsKwaitCustomization) {
        // Bit 0x80 is tested by mask 0x490, which chooses the phrase key for
        // tvDocumentInstructionTwo.
        this.mIsKwaitCustomization = IsKwaitCustomization;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }
    @Override
    public void setIsAddressInstruction(@Nullable java.lang.Boolean IsAddressInstruction) {
        // Bit 0x100 is tested only by mask 0x500 for addressInstructions.
        this.mIsAddressInstruction = IsAddressInstruction;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    @Override
    public void setIsFaceInstruction(@Nullable java.lang.Boolean IsFaceInstruction) {
        // Bit 0x200 is tested by masks 0x600 and 0x620, covering facialInstructions and the
        // original-document hint.
        this.mIsFaceInstruction = IsFaceInstruction;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void executeBindings() {
        // Takes a copy of the flags and zeroes the field in one locked step, so a setter that runs
        // during this pass sets its bit again and gets its own later pass. The fields are then
        // read without the lock.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Each variable is copied into a local once so all the blocks below see the same value
        // even if a setter runs concurrently.
        com.sp.shuftipro_sdk.models.AppColors appColor = mAppColor;
        java.lang.Boolean isCaptureGuideLine = mIsCaptureGuideLine;
        java.lang.Boolean isDocInstruction = mIsDocInstruction;
        MainViewModel mainViewModel = mMainViewModel;
        java.lang.Boolean isConsentInstruction = mIsConsentInstruction;
        java.lang.Boolean isAutoCaptureSupportedType = mIsAutoCaptureSupportedType;
        java.lang.Boolean isKwaitCustomization = mIsKwaitCustomization;
        java.lang.Boolean isAddressInstruction = mIsAddressInstruction;
        java.lang.Boolean isFaceInstruction = mIsFaceInstruction;
        // Defaults used when a block is skipped; a skipped value is never applied, because each
        // apply step below uses the same mask as the block that computed it.
        boolean androidDbViewDataBindingSafeUnboxIsFaceInstruction = false;
        int bodyTextColor = 0;
        boolean isFaceInstructionNot = false;
        boolean isConsentInstructionNot = false;
        boolean isCaptureGuideLineNot = false;
        int lightBrownColor = 0;
        List mainViewModelLiPhrase = null;
        boolean booleanIsCaptureGuideLine = false;
        boolean androidDbViewDataBindingSafeUnboxIsCaptureGuideLine = false;
        int bodyTitleTextColor = 0;
        int isConsentInstructionVISIBLEIsConsentInstructionGONE = 0;
        int bodySubTitleTextColor = 0;
        boolean booleanIsKwaitCustomization = false;
        boolean androidDbViewDataBindingSafeUnboxIsDocInstruction = false;
        int isDocInstructionVISIBLEIsDocInstructionGONE = 0;
        int androidDbViewDataBindingSafeUnboxIsFaceInstructionVISIBLEA = 0;
        int backGroundColor = 0;
        boolean androidDbViewDataBindingSafeUnboxIsAutoCaptureSupportedType = false;
        int themeColor = 0;
        int isAddressInstructionVISIBLEIsAddressInstructionGONE = 0;
        boolean androidDbViewDataBindingSafeUnboxIsAddressInstruction = false;
        java.lang.String mainViewModelAddressTitle = null;
        boolean androidDbViewDataBindingSafeUnboxIsConsentInstruction = false;
        int androidDbViewDataBindingSafeUnboxIsAutoCaptureSupportedTypeVISIBLEIsAutoCaptureSupportedTypeGONE = 0;
        int isAutoCaptureSupportedTypeGONEIsAutoCaptureSupportedTypeVISIBLE = 0;
        java.lang.String booleanMainViewModelFcurrentPhraseWithKeyInstructionMainViewModelSubTitleInstructionDescription6 = null;
        java.lang.String isCaptureGuideLineHeading = null;
        java.lang.String isCaptureGuideLineDescription = null;
        int isFaceInstructionTBGONEIsFaceInstructionTBVISIBLE = 0;
        java.lang.String booleanMainViewModelFcurrentPhraseWithKeyInstructionMainViewModelHeadingInstructionDescription3 = null;
        java.lang.String booleanMainViewModelFcurrentPhraseWithKeyInstructionMainViewModelContentInstructionDescription1 = null;

        // Mask 0x402: an appColor change or a full refresh. With a null appColor every colour
        // stays 0 and the zeros are still passed to the adapters below.
        if ((dirtyFlags & 0x402L) != 0) {
                if (appColor != null) {
                    bodyTextColor = appColor.getBodyTextColor();
                    lightBrownColor = appColor.getLightBrownColor();
                    bodyTitleTextColor = appColor.getBodyTitleTextColor();
                    bodySubTitleTextColor = appColor.getBodySubTitleTextColor();
                    backGroundColor = appColor.getBackGroundColor();
                    themeColor = appColor.getThemeColor();
                }
        }
        if ((dirtyFlags & 0x414L) != 0) {
                // safeUnbox turns a null Boolean into false, so an unset guideline flag behaves
                // like false.
                androidDbViewDataBindingSafeUnboxIsCaptureGuideLine = androidx.databinding.ViewDataBinding.safeUnbox(isCaptureGuideLine);

                if ((dirtyFlags & 0x414L) != 0) {
                    if(androidDbViewDataBindingSafeUnboxIsCaptureGuideLine) {
                            // Bits above 0x400 only record the branch taken in the local copy and
                            // are never written back to mDirtyFlags; of them, only 0x400000 is
                            // tested later in this method.
                            dirtyFlags |= 0x1400140000L;
                    }
                    else {
                            dirtyFlags |= 0xA000A0000L;
                    }
                }

                isCaptureGuideLineNot = !androidDbViewDataBindingSafeUnboxIsCaptureGuideLine;

                // phrase keys for the first line of each instruction group
                booleanMainViewModelFcurrentPhraseWithKeyInstructionMainViewModelSubTitleInstructionDescription6 = ((androidDbViewDataBindingSafeUnboxIsCaptureGuideLine) ? ("2797") : ("7396"));
                // When the guideline flag is true, tvDocumentInstructionOne and
                // tvAddressDocumentInstructionOne receive the same key; when false, each of the
                // four first lines gets its own key.
                isCaptureGuideLineHeading = ((androidDbViewDataBindingSafeUnboxIsCaptureGuideLine) ? ("2797") : ("7398"));
                isCaptureGuideLineDescription = ((androidDbViewDataBindingSafeUnboxIsCaptureGuideLine) ? ("2499") : ("7399"));
                booleanMainViewModelFcurrentPhraseWithKeyInstructionMainViewModelHeadingInstructionDescription3 = ((androidDbViewDataBindingSafeUnboxIsCaptureGuideLine) ? ("2963") : ("7397"));

                // Holds the negation of the guideline flag for setInstructionText. Example:
                // isCaptureGuideLine null unboxes to false, so this becomes true.
                booleanIsCaptureGuideLine = androidx.databinding.ViewDataBinding.safeUnbox(java.lang.Boolean.valueOf(isCaptureGuideLineNot));
        }
        if ((dirtyFlags & 0x408L) != 0) {
                androidDbViewDataBindingSafeUnboxIsDocInstruction = androidx.databinding.ViewDataBinding.safeUnbox(isDocInstruction);

                if ((dirtyFlags & 0x408L) != 0) {
                    if(androidDbViewDataBindingSafeUnboxIsDocInstruction) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }

                // A null or false isDocInstruction hides the document group with GONE, which takes
                // no layout space.
                isDocInstructionVISIBLEIsDocInstructionGONE = ((androidDbViewDataBindingSafeUnboxIsDocInstruction) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // The phrase list is also fetched when only the guideline or Kuwait flag changed, because
        // those blocks re-set phrase text and need the current list; the title is read only under
        // 0x410, the one mask whose step uses it.
        if ((dirtyFlags & 0x494L) != 0) {
                if ((dirtyFlags & 0x410L) != 0) {
                        // A null view model leaves the title and phrase list null, and those nulls
                        // are passed on to the adapters.
                        if (mainViewModel != null) {
                            mainViewModelAddressTitle = mainViewModel.selectedDocumentTypeText;
                        }
                }
                if (mainViewModel != null) {
                    mainViewModelLiPhrase = mainViewModel.phrases;
                }
        }
        if ((dirtyFlags & 0x420L) != 0) {
                androidDbViewDataBindingSafeUnboxIsConsentInstruction = androidx.databinding.ViewDataBinding.safeUnbox(isConsentInstruction);

                if ((dirtyFlags & 0x420L) != 0) {
                    if(androidDbViewDataBindingSafeUnboxIsConsentInstruction) {
                            dirtyFlags |= 0x4000000L;
                    }
                    else {
                            dirtyFlags |= 0x2000000L;
                    }
                }

                // Same VISIBLE-or-GONE rule as the document group, applied to the consent group.
                isConsentInstructionVISIBLEIsConsentInstructionGONE = ((androidDbViewDataBindingSafeUnboxIsConsentInstruction) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x440L) != 0) {
                androidDbViewDataBindingSafeUnboxIsAutoCaptureSupportedType = androidx.databinding.ViewDataBinding.safeUnbox(isAutoCaptureSupportedType);

                if ((dirtyFlags & 0x440L) != 0) {
                    if(androidDbViewDataBindingSafeUnboxIsAutoCaptureSupportedType) {
                            dirtyFlags |= 0x40000000L;
                    }
                    else {
                            dirtyFlags |= 0x20000000L;
                    }
                }

                // The two containers always get opposite visibility: true shows
                // autocaptureInstructions and hides nonAutocaptureInstructions; false or null does
                // the reverse.
                androidDbViewDataBindingSafeUnboxIsAutoCaptureSupportedTypeVISIBLEIsAutoCaptureSupportedTypeGONE = ((androidDbViewDataBindingSafeUnboxIsAutoCaptureSupportedType) ? (android.view.View.VISIBLE) : (android.view.View.GONE));

                if ((dirtyFlags & 0x440L) != 0) {
                    if(!androidDbViewDataBindingSafeUnboxIsAutoCaptureSupportedType) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }

                isAutoCaptureSupportedTypeGONEIsAutoCaptureSupportedTypeVISIBLE = ((androidDbViewDataBindingSafeUnboxIsAutoCaptureSupportedType) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x490L) != 0) {
                // Mask 0x490 includes the view model bit because the chosen key is shown from the
                // view model's phrase list.
                booleanIsKwaitCustomization = androidx.databinding.ViewDataBinding.safeUnbox(isKwaitCustomization);

                if ((dirtyFlags & 0x490L) != 0) {
                    if(booleanIsKwaitCustomization) {
                            dirtyFlags |= 0x1000000L;
                    }
                    else {
                            dirtyFlags |= 0x800000L;
                    }
                }

                // A true or null-as-false value picks one of two phrase keys for the second
                // document line; the key reaches only tvDocumentInstructionTwo, at mask 0x490.
                booleanMainViewModelFcurrentPhraseWithKeyInstructionMainViewModelContentInstructionDescription1 = ((booleanIsKwaitCustomization) ? ("8309") : ("7620"));
        }
        if ((dirtyFlags & 0x500L) != 0) {
                androidDbViewDataBindingSafeUnboxIsAddressInstruction = androidx.databinding.ViewDataBinding.safeUnbox(isAddressInstruction);

                if ((dirtyFlags & 0x500L) != 0) {
                    if(androidDbViewDataBindingSafeUnboxIsAddressInstruction) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }

                isAddressInstructionVISIBLEIsAddressInstructionGONE = ((androidDbViewDataBindingSafeUnboxIsAddressInstruction) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Mask 0x620 brings in the consent bit because the original-document hint computed below
        // depends on both the face and consent flags.
        if ((dirtyFlags & 0x620L) != 0) {
                androidDbViewDataBindingSafeUnboxIsFaceInstruction = androidx.databinding.ViewDataBinding.safeUnbox(isFaceInstruction);

                if ((dirtyFlags & 0x600L) != 0) {
                    if(androidDbViewDataBindingSafeUnboxIsFaceInstruction) {
                            dirtyFlags |= 0x100000000L;
                    }
                    else {
                            dirtyFlags |= 0x80000000L;
                    }
                }

                // Kept for the hint logic below; 0x400000 is recorded only when face is false.
                isFaceInstructionNot = !androidDbViewDataBindingSafeUnboxIsFaceInstruction;
                if ((dirtyFlags & 0x620L) != 0) {
                    if(isFaceInstructionNot) {
                            dirtyFlags |= 0x400000L;
                    }
                    else {
                            dirtyFlags |= 0x200000L;
                    }
                }

                // With the face bit set and face false or null the group is GONE; otherwise
                // VISIBLE. The value is applied only under mask 0x600.
                if ((dirtyFlags & 0x600L) != 0 && !androidDbViewDataBindingSafeUnboxIsFaceInstruction) {
                    androidDbViewDataBindingSafeUnboxIsFaceInstructionVISIBLEA = android.view.View.GONE;
                }
                else {
                    androidDbViewDataBindingSafeUnboxIsFaceInstructionVISIBLEA = android.view.View.VISIBLE;
                }
        }
        // consent state is only needed when no face instruction is shown
        if ((dirtyFlags & 0x400000L) != 0) {
                // Consent is unboxed again here because the earlier unbox runs only when 0x420 is
                // dirty; after a face-only change (0x200) that local would still hold its default
                // false.
                boolean safeUnboxIsConsentInstruction = androidx.databinding.ViewDataBinding.safeUnbox(isConsentInstruction);

                if ((dirtyFlags & 0x420L) != 0) {
                    if(safeUnboxIsConsentInstruction) {
                            dirtyFlags |= 0x4000000L;
                    }
                    else {
                            dirtyFlags |= 0x2000000L;
                    }
                }

                // The inverse of consent: true when no consent group is shown.
                isConsentInstructionNot = !safeUnboxIsConsentInstruction;
        }
        if ((dirtyFlags & 0x620L) != 0) {
                // the original-document hint is shown only when neither face nor consent instructions are
                if (!isFaceInstructionNot) {
                    // Once the face flag is true, the hint stays hidden whatever consent says.
                    isConsentInstructionNot = false;
                }

                if ((dirtyFlags & 0x620L) != 0) {
                    if(isConsentInstructionNot) {
                            dirtyFlags |= 0x10000000L;
                    }
                    else {
                            dirtyFlags |= 0x8000000L;
                    }
                }

                // Example: face false and consent false give VISIBLE; face true gives GONE; face
                // false and consent true give GONE.
                isFaceInstructionTBGONEIsFaceInstructionTBVISIBLE = ((isConsentInstructionNot) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        if ((dirtyFlags & 0x600L) != 0) {
            // Apply steps follow; each uses the same mask as the block that computed its value, so
            // only views whose inputs changed are touched.
            this.facialInstructions.setVisibility(androidDbViewDataBindingSafeUnboxIsFaceInstructionVISIBLEA);
        }
        if ((dirtyFlags & 0x500L) != 0) {
            this.addressInstructions.setVisibility(isAddressInstructionVISIBLEIsAddressInstructionGONE);
        }
        if ((dirtyFlags & 0x440L) != 0) {
            this.autocaptureInstructions.setVisibility(androidDbViewDataBindingSafeUnboxIsAutoCaptureSupportedTypeVISIBLEIsAutoCaptureSupportedTypeGONE);
            this.nonAutocaptureInstructions.setVisibility(isAutoCaptureSupportedTypeGONEIsAutoCaptureSupportedTypeVISIBLE);
        }
        if ((dirtyFlags & 0x420L) != 0) {
            this.consentInstructions.setVisibility(isConsentInstructionVISIBLEIsConsentInstructionGONE);
        }
        if ((dirtyFlags & 0x408L) != 0) {
            this.docInstructions.setVisibility(isDocInstructionVISIBLEIsDocInstructionGONE);
        }
        if ((dirtyFlags & 0x402L) != 0) {
            // The sheet's top-rounded background receives both the AppColors object and its
            // background colour, so with a null appColor it gets null and 0.
            com.sp.shuftipro_sdk.adapters.BindingAdapter.topRoundedBackground(this.instBottomSheet, appColor, backGroundColor);
            // Titles use bodyTitleTextColor, most instruction lines bodySubTitleTextColor,
            // tvIssueDate bodyTextColor, and warningTv lightBrownColor.
            com.sp.shuftipro_sdk.adapters.BindingAdapter.setCustomTint(this.ivCross, themeColor);
            com.sp.shuftipro_sdk.adapters.BindingAdapter.setCustomTextColor(this.tvAddress, bodyTitleTextColor);
            com.sp.shuftipro_sdk.adapters.BindingAdapter.setCustomTextColor(this.tvAddressDocumentInstructionFour, bodySubTitleTextColor);
            com.sp.shuftipro_sdk.adapters.BindingAdapter.setCustomTextColor(this.tvAddressDocumentInstructionOne, bodySubTitleTextColor);
            com.sp.shuftipro_sdk.adapters.BindingAdapter.setCustomTextColor(this.tvAddressDocumentInstructionThree, bodySubTitleTextColor);
            com.sp.shuftipro_sdk.adapters.BindingAdapter.setCustomTextColor(this.tvAddressDocumentInstructionTwo, bodySubTitleTextColor);
            com.sp.shuftipro_sdk.adapters.BindingAdapter.setCustomTextColor(this.tvAddressInstructionOne, bodySubTitleTextColor);
            com.sp.shuftipro_sdk.adapters.BindingAdapter.setCustomTextColor(this.tvAddressInstructionTwo, bodySubTitleTextColor);
            com.sp.shuftipro_sdk.adapters.BindingAdapter.setCustomTextColor(this.tvConsentInstructionOne, bodySubTitleTextColor);
            com.sp.shuftipro_sdk.adapters.BindingAdapter.setCustomTextColor(this.tvConsentInstructionThree, bodySubTitleTextColor);
            com.sp.shuftipro_sdk.adapters.BindingAdapter.setCustomTextColor(this.tvConsentInstructionTwo, bodySubTitleTextColor);
            com.sp.shuftipro_sdk.adapters.BindingAdapter.setCustomTextColor(this.tvDocumentInstructionFive, bodySubTitleTextColor);
            com.sp.shuftipro_sdk.adapters.BindingAdapter.setCustomTextColor(this.tvDocumentInstructionFour, bodySubTitleTextColor);
            com.sp.shuftipro_sdk.adapters.BindingAdapter.setCustomTextColor(this.tvDocumentInstructionOne, bodySubTitleTextColor);
            com.sp.shuftipro_sdk.adapters.BindingAdapter.setCustomTextColor(this.tvDocumentInstructionThree, bodySubTitleTextColor);
            com.sp.shuftipro_sdk.adapters.BindingAdapter.setCustomTextColor(this.tvDocumentInstructionTwo, bodySubTitleTextColor);
            com.sp.shuftipro_sdk.adapters.BindingAdapter.setCustomTextColor(this.tvFaceInstructionOne, bodySubTitleTextColor);
            com.sp.shuftipro_sdk.adapters.BindingAdapter.setCustomTextColor(this.tvFaceInstructionThree, bodySubTitleTextColor);
            com.sp.shuftipro_sdk.adapters.BindingAdapter.setCustomTextColor(this.tvFaceInstructionTwo, bodySubTitleTextColor);
            com.sp.shuftipro_sdk.adapters.BindingAdapter.setCustomTextColor(this.tvInstructionTopHeading, bodyTitleTextColor);
            com.sp.shuftipro_sdk.adapters.BindingAdapter.setCustomTextColor(this.tvIssueDate, bodyTextColor);
            com.sp.shuftipro_sdk.adapters.BindingAdapter.setCustomTextColor(this.tvWithinThreeMonths, bodySubTitleTextColor);
            com.sp.shuftipro_sdk.adapters.BindingAdapter.setCustomTextColor(this.warningTv, lightBrownColor);
        }
        if ((dirtyFlags & 0x410L) != 0) {
            // The int passed with each image is that image's position within its group: 1 to 4 for
            // address documents, 1 to 5 for documents, 1 to 3 for consent and face, and 1 to 2 for
            // address. Any image lookup by that position happens in the adapter.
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
            // tvAddress shows the selected document type text taken from the view model.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAddress, mainViewModelAddressTitle);
            // Lines whose key never changes are re-set only when the view model changes or on a
            // full refresh, since the phrase list is the only input that can alter them.
            com.sp.shuftipro_sdk.adapters.BindingAdapter.setPhraseText(this.tvAddressDocumentInstructionFour, "3592", mainViewModelLiPhrase);
            com.sp.shuftipro_sdk.adapters.BindingAdapter.setPhraseText(this.tvAddressDocumentInstructionThree, "3468", mainViewModelLiPhrase);
            com.sp.shuftipro_sdk.adapters.BindingAdapter.setPhraseText(this.tvAddressDocumentInstructionTwo, "7620", mainViewModelLiPhrase);
            com.sp.shuftipro_sdk.adapters.BindingAdapter.setPhraseText(this.tvAddressInstructionOne, "7617", mainViewModelLiPhrase);
            com.sp.shuftipro_sdk.adapters.BindingAdapter.setPhraseText(this.tvAddressInstructionTwo, "7622", mainViewModelLiPhrase);
            com.sp.shuftipro_sdk.adapters.BindingAdapter.setPhraseText(this.tvConsentInstructionThree, "7619", mainViewModelLiPhrase);
            com.sp.shuftipro_sdk.adapters.BindingAdapter.setPhraseText(this.tvConsentInstructionTwo, "3469", mainViewModelLiPhrase);
            com.sp.shuftipro_sdk.adapters.BindingAdapter.setPhraseText(this.tvDocumentInstructionFive, "3592", mainViewModelLiPhrase);
            com.sp.shuftipro_sdk.adapters.BindingAdapter.setPhraseText(this.tvDocumentInstructionFour, "3468", mainViewModelLiPhrase);
            com.sp.shuftipro_sdk.adapters.BindingAdapter.setPhraseText(this.tvDocumentInstructionThree, "3469", mainViewModelLiPhrase);
            com.sp.shuftipro_sdk.adapters.BindingAdapter.setPhraseText(this.tvFaceInstructionThree, "2965", mainViewModelLiPhrase);
            com.sp.shuftipro_sdk.adapters.BindingAdapter.setPhraseText(this.tvFaceInstructionTwo, "2964", mainViewModelLiPhrase);
            com.sp.shuftipro_sdk.adapters.BindingAdapter.setPhraseText(this.tvIssueDate, "42:", mainViewModelLiPhrase);
            com.sp.shuftipro_sdk.adapters.BindingAdapter.setPhraseText(this.tvWithinThreeMonths, "7616", mainViewModelLiPhrase);
            com.sp.shuftipro_sdk.adapters.BindingAdapter.setPhraseText(this.warningTv, "7618", mainViewModelLiPhrase);
        }
        if ((dirtyFlags & 0x414L) != 0) {
            // The four first lines and the top heading are re-set whenever the guideline flag or
            // the view model changes, because their keys depend on the one and their text on the
            // other.
            com.sp.shuftipro_sdk.adapters.BindingAdapter.setPhraseText(this.tvAddressDocumentInstructionOne, isCaptureGuideLineHeading, mainViewModelLiPhrase);
            com.sp.shuftipro_sdk.adapters.BindingAdapter.setPhraseText(this.tvConsentInstructionOne, isCaptureGuideLineDescription, mainViewModelLiPhrase);
            com.sp.shuftipro_sdk.adapters.BindingAdapter.setPhraseText(this.tvDocumentInstructionOne, booleanMainViewModelFcurrentPhraseWithKeyInstructionMainViewModelSubTitleInstructionDescription6, mainViewModelLiPhrase);
            com.sp.shuftipro_sdk.adapters.BindingAdapter.setPhraseText(this.tvFaceInstructionOne, booleanMainViewModelFcurrentPhraseWithKeyInstructionMainViewModelHeadingInstructionDescription3, mainViewModelLiPhrase);
            // Gets the view model and the negated guideline flag computed earlier, not the flag
            // itself.
            com.sp.shuftipro_sdk.adapters.BindingAdapter.setInstructionText(this.tvInstructionTopHeading, mainViewModel, booleanIsCaptureGuideLine);
        }
        if ((dirtyFlags & 0x490L) != 0) {
            // Uses the key chosen from the Kuwait flag, re-applied when either that flag or the
            // view model changes.
            com.sp.shuftipro_sdk.adapters.BindingAdapter.setPhraseText(this.tvDocumentInstructionTwo, booleanMainViewModelFcurrentPhraseWithKeyInstructionMainViewModelContentInstructionDescription1, mainViewModelLiPhrase);
        }
        if ((dirtyFlags & 0x620L) != 0) {
            // The only view driven by the combined face and consent result.
            this.tvProvideOrignalDocument.setVisibility(isFaceInstructionTBGONEIsFaceInstructionTBVISIBLE);
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered by this binding, so nothing here can trigger a
        // rebind.
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
