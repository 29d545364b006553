/*
 * Binds a data-entry form layout to a group of variables: Boolean flags that choose which field
 * rows and which N/A toggle switches are shown, an AppColors theme, a MainViewModel whose phrases
 * list supplies label text, and a loading flag that swaps the next button for a progress row. Each
 * setter stores its value, sets one bit in mDirtyFlags under the object lock, notifies listeners
 * and asks for a rebind. executeBindings then takes and clears both dirty words, works out only
 * the sections whose masks touch a dirty bit, and pushes the results to the views. Bit 0x100000
 * means "everything" and is set by invalidateAll, which the constructor calls so the first pass
 * fills every view.
 */
package com.sp.shuftipro_sdk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sp.shuftipro_sdk.R;
import com.sp.shuftipro_sdk.adapters.BindingAdapter;
import com.sp.shuftipro_sdk.models.AppColors;

import com.sp.shuftipro_sdk.viewModels.MainViewModel;

import java.util.List;

/**
 * The bound variables (mIsLastName, mAppColor, mMainViewModel and the rest) and the view
 * references are inherited from FragmentOcrFormBinding; this class adds only the static view map,
 * the two dirty words and the logic that turns variables into view state.
 */
public class FragmentOcrFormBindingImpl extends FragmentOcrFormBinding  {

    /**
     * Null because the layout maps no included layouts into this binding.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no bound expression; mapBindings puts them in slots 51 and 52
        // of the 53-slot array, which the constructor passes on as the data_screen and
        // ocrElementLayout references without touching their tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.data_screen, 51);
        sViewsWithIds.put(R.id.ocrElementLayout, 52);
    }
    // dirty flags, every bit set until the first binding pass
    private long mDirtyFlags = -1L;
    /**
     * Second dirty word; no setter writes to it, invalidateAll zeroes it, and executeBindings uses
     * its local copy only to carry derived decision bits between sections of one pass.
     */
    private long mDirtyFlags_1 = -1L;

    /**
     * mapBindings walks the root view once and returns 53 view slots that the private constructor
     * hands to the superclass in a fixed order.
     */
    public FragmentOcrFormBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 53, sIncludes, sViewsWithIds));
    }
    private FragmentOcrFormBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 tells the base class that no observable fields are tracked, which matches
        // onFieldChange always returning false; each cast fixes a slot's view type, so the layout
        // must keep these view classes in these slots or construction throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[50]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[51]
            , (android.widget.EditText) bindings[39]
            , (android.widget.EditText) bindings[45]
            , (android.widget.EditText) bindings[42]
            , (android.widget.EditText) bindings[19]
            , (android.widget.EditText) bindings[20]
            , (android.widget.EditText) bindings[21]
            , (android.widget.EditText) bindings[24]
            , (android.widget.EditText) bindings[17]
            , (android.widget.EditText) bindings[30]
            , (android.widget.EditText) bindings[33]
            , (android.widget.EditText) bindings[27]
            , (android.widget.EditText) bindings[8]
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[14]
            , (android.widget.EditText) bindings[11]
            , (android.widget.EditText) bindings[36]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[47]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[52]
            , (android.widget.ProgressBar) bindings[49]
            , (android.widget.ScrollView) bindings[1]
            , (com.github.angads25.toggle.widget.LabeledSwitch) bindings[40]
            , (com.github.angads25.toggle.widget.LabeledSwitch) bindings[46]
            , (com.github.angads25.toggle.widget.LabeledSwitch) bindings[43]
            , (com.github.angads25.toggle.widget.LabeledSwitch) bindings[25]
            , (com.github.angads25.toggle.widget.LabeledSwitch) bindings[22]
            , (com.github.angads25.toggle.widget.LabeledSwitch) bindings[31]
            , (com.github.angads25.toggle.widget.LabeledSwitch) bindings[6]
            , (com.github.angads25.toggle.widget.LabeledSwitch) bindings[34]
            , (com.github.angads25.toggle.widget.LabeledSwitch) bindings[28]
            , (com.github.angads25.toggle.widget.LabeledSwitch) bindings[9]
            , (com.github.angads25.toggle.widget.LabeledSwitch) bindings[15]
            , (com.github.angads25.toggle.widget.LabeledSwitch) bindings[12]
            , (com.github.angads25.toggle.widget.LabeledSwitch) bindings[37]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[44]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[48]
            );
        // Clears the tag on every bound view after mapping has found it, so getTag on these views
        // starts out null for other code; the two id-only views in slots 51 and 52 are not
        // included.
        this.btnNext.setTag(null);
        this.etAddress.setTag(null);
        this.etBusinessIncorporationDate.setTag(null);
        this.etBusinessName.setTag(null);
        this.etCredNumField1.setTag(null);
        this.etCredNumField2.setTag(null);
        this.etCredNumField3.setTag(null);
        this.etDob.setTag(null);
        this.etDocNumField.setTag(null);
        this.etExpiryDate.setTag(null);
        this.etGender.setTag(null);
        this.etIssueDate.setTag(null);
        this.etNameFirstField.setTag(null);
        this.etNameFullField.setTag(null);
        this.etNameLastField.setTag(null);
        this.etNameMiddleField.setTag(null);
        this.etNationality.setTag(null);
        this.llCreditDebit.setTag(null);
        this.llVerify.setTag(null);
        this.mainContainer.setTag(null);
        this.progressVerify.setTag(null);
        this.scrollViewMain.setTag(null);
        this.switchAddress.setTag(null);
        this.switchBusinessIncorporationDate.setTag(null);
        this.switchBusinessName.setTag(null);
        this.switchDob.setTag(null);
        this.switchDocNum.setTag(null);
        this.switchExpiryDate.setTag(null);
        this.switchFullName.setTag(null);
        this.switchGender.setTag(null);
        this.switchIssueDate.setTag(null);
        this.switchNameFirst.setTag(null);
        this.switchNameLast.setTag(null);
        this.switchNameMiddle.setTag(null);
        this.switchNationality.setTag(null);
        this.tvAddress.setTag(null);
        this.tvBusinessIncorporationDate.setTag(null);
        this.tvBusinessName.setTag(null);
        this.tvDob.setTag(null);
        this.tvDocNum.setTag(null);
        this.tvExpiryDate.setTag(null);
        this.tvFirstName.setTag(null);
        this.tvFullName.setTag(null);
        this.tvGender.setTag(null);
        this.tvIssueDate.setTag(null);
        this.tvLastName.setTag(null);
        this.tvMiddleName.setTag(null);
        this.tvNationality.setTag(null);
        this.tvSubHeading.setTag(null);
        this.tvTopHeading.setTag(null);
        this.tvVerify.setTag(null);
        // Attaches this binding to the root so the binding can later be looked up from that view.
        setRootTag(root);
        // Queues the first full pass; until it runs, none of the colours, texts or visibilities
        // below have been applied.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x100000L;
                mDirtyFlags_1 = 0x0L;
        }
        // Called outside the lock so the rebind scheduling never runs while this object's monitor
        // is held.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            if (mDirtyFlags_1 != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (50 == variableId) {
            setIsLastName((Boolean) variable);
        }
        else if (79 == variableId) {
            // Id 79 goes to setView, which, unlike the others, marks nothing dirty.
            setView((android.view.View) variable);
        }
        else if (6 == variableId) {
            setAppColor((AppColors) variable);
        }
        else if (34 == variableId) {
            setIsCreditorDebitHeading((Boolean) variable);
        }
        else if (66 == variableId) {
            setMainViewModel((MainViewModel) variable);
        }
        else if (25 == variableId) {
            setIsBgCheck((Boolean) variable);
        }
        else if (40 == variableId) {
            setIsExpiryDate((Boolean) variable);
        }
        else if (51 == variableId) {
            setIsName((Boolean) variable);
        }
        else if (33 == variableId) {
            setIsCreditorDebit((Boolean) variable);
        }
        else if (44 == variableId) {
            setIsFullName((Boolean) variable);
        }
        else if (11 == variableId) {
            setContinueLoading((Boolean) variable);
        }
        else if (43 == variableId) {
            setIsFullAddress((Boolean) variable);
        }
        else if (48 == variableId) {
            setIsIssueDate((Boolean) variable);
        }
        else if (38 == variableId) {
            setIsDocNum((Boolean) variable);
        }
        else if (36 == variableId) {
            setIsDob((Boolean) variable);
        }
        else if (52 == variableId) {
            setIsNationality((Boolean) variable);
        }
        else if (26 == variableId) {
            setIsBusinessName((Boolean) variable);
        }
        else if (18 == variableId) {
            setIsAllowNA((Boolean) variable);
        }
        else if (45 == variableId) {
            setIsGender((Boolean) variable);
        }
        else if (47 == variableId) {
            setIsIncorporationDate((Boolean) variable);
        }
        else {
            // Lets the caller know this binding has no variable with that id.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsLastName(@Nullable Boolean IsLastName) {
        this.mIsLastName = IsLastName;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }
    @Override
    public void setView(@Nullable android.view.View View) {
        this.mView = View;
    }
    @Override
    public void setAppColor(@Nullable AppColors AppColor) {
        this.mAppColor = AppColor;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setIsCreditorDebitHeading(@Nullable Boolean IsCreditorDebitHeading) {
        this.mIsCreditorDebitHeading = IsCreditorDebitHeading;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(34);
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
    @Override
    public void setIsBgCheck(@Nullable Boolean IsBgCheck) {
        this.mIsBgCheck = IsBgCheck;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    @Override
    public void setIsExpiryDate(@Nullable Boolean IsExpiryDate) {
        this.mIsExpiryDate = IsExpiryDate;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }
    @Override
    public void setIsName(@Nullable Boolean IsName) {
        this.mIsName = IsName;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }
    @Override
    public void setIsCreditorDebit(@Nullable Boolean IsCreditorDebit) {
        this.mIsCreditorDebit = IsCreditorDebit;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }
    @Override
    public void setIsFullName(@Nullable Boolean IsFullName) {
        this.mIsFullName = IsFullName;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }
    @Override
    public void setContinueLoading(@Nullable Boolean ContinueLoading) {
        this.mContinueLoading = ContinueLoading;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    @Override
    public void setIsFullAddress(@Nullable Boolean IsFullAddress) {
        this.mIsFullAddress = IsFullAddress;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }
    @Override
    public void setIsIssueDate(@Nullable Boolean IsIssueDate) {
        this.mIsIssueDate = IsIssueDate;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(48);
        super.requestRebind();
    }
    @Override
    public void setIsDocNum(@Nullable Boolean IsDocNum) {
        this.mIsDocNum = IsDocNum;
        synchronized(this) {
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }
    @Override
    public void setIsDob(@Nullable Boolean IsDob) {
        this.mIsDob = IsDob;
        synchronized(this) {
            mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }
    @Override
    public void setIsNationality(@Nullable Boolean IsNationality) {
        this.mIsNationality = IsNationality;
        synchronized(this) {
            mDirtyFlags |= 0x8000L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }
    @Override
    public void setIsBusinessName(@Nullable Boolean IsBusinessName) {
        this.mIsBusinessName = IsBusinessName;
        synchronized(this) {
            mDirtyFlags |= 0x10000L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }
    @Override
    public void setIsAllowNA(@Nullable Boolean IsAllowNA) {
        this.mIsAllowNA = IsAllowNA;
        synchronized(this) {
            mDirtyFlags |= 0x20000L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    @Override
    public void setIsGender(@Nullable Boolean IsGender) {
        this.mIsGender = IsGender;
        synchronized(this) {
            mDirtyFlags |= 0x40000L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }
    @Override
    public void setIsIncorporationDate(@Nullable Boolean IsIncorporationDate) {
        this.mIsIncorporationDate = IsIncorporationDate;
        synchronized(this) {
            mDirtyFlags |= 0x80000L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        long dirtyFlags_1;
        // Taking and zeroing both words under the lock means a setter that runs during this pass
        // sets its bit again and causes another pass, rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
            dirtyFlags_1 = mDirtyFlags_1;
            mDirtyFlags_1 = 0;
        }
        // Fields are read after the lock is released; a concurrent setter may change one, but its
        // dirty bit guarantees that a later pass applies the newest value.
        Boolean isLastName = mIsLastName;
        AppColors appColor = mAppColor;
        Boolean isCreditorDebitHeading = mIsCreditorDebitHeading;
        MainViewModel mainViewModel = mMainViewModel;
        Boolean isBgCheck = mIsBgCheck;
        Boolean isExpiryDate = mIsExpiryDate;
        Boolean isName = mIsName;
        Boolean isCreditorDebit = mIsCreditorDebit;
        Boolean isFullName = mIsFullName;
        Boolean continueLoading = mContinueLoading;
        Boolean isFullAddress = mIsFullAddress;
        Boolean isIssueDate = mIsIssueDate;
        Boolean isDocNum = mIsDocNum;
        Boolean isDob = mIsDob;
        Boolean isNationality = mIsNationality;
        Boolean isBusinessName = mIsBusinessName;
        Boolean isAllowNA = mIsAllowNA;
        Boolean isGender = mIsGender;
        Boolean isIncorporationDate = mIsIncorporationDate;

        boolean isLastNameValue;
        int lastNameVisibility;
        // Mask 0x120001 covers the last-name bit 0x1, the isAllowNA bit 0x20000 and the
        // full-refresh bit; safeUnbox turns a null Boolean into false, so an unset flag hides the
        // row.
        if ((dirtyFlags & 0x120001L) != 0L) {
            isLastNameValue = ViewDataBinding.safeUnbox(isLastName);
            if ((dirtyFlags & 0x100001L) != 0L) {
                // Branch bits 35 and 36; no later mask in this method tests them.
                dirtyFlags |= isLastNameValue ? 68719476736L : 34359738368L;
            }
            if ((dirtyFlags & 0x120001L) != 0L) {
                dirtyFlags |= isLastNameValue ? 72057594037927936L : 36028797018963968L;
            }
            if ((dirtyFlags & 0x100001L) != 0L && !isLastNameValue) {
                lastNameVisibility = 8;
            } else {
                lastNameVisibility = 0;
            }
        } else {
            lastNameVisibility = 0;
            isLastNameValue = false;
        }

        int strokeColor;
        int bodyTitleTextColor;
        int primaryBtnTextColor;
        int primaryBtnBorderColor;
        int primaryBtnBackGroundColor;
        Integer iconColor;
        int bodySubTitleTextColor;
        int bodyTextColor;
        int backGroundColor;
        if (((dirtyFlags & 0x100004L) != 0)  && (appColor != null)) {
            strokeColor = appColor.getStrokeColor();
            bodyTextColor = appColor.getBodyTextColor();
            bodyTitleTextColor = appColor.getBodyTitleTextColor();
            primaryBtnBorderColor = appColor.getPrimaryBtnBorderColor();
            backGroundColor = appColor.getBackGroundColor();
            primaryBtnTextColor = appColor.getPrimaryBtnTextColor();
            bodySubTitleTextColor = appColor.getBodySubTitleTextColor();
            primaryBtnBackGroundColor = appColor.getPrimaryBtnBackGroundColor();
            iconColor = appColor.getIconColor();
        } else {
            primaryBtnTextColor = 0;
            strokeColor = 0;
            primaryBtnBorderColor = 0;
            bodySubTitleTextColor = 0;
            primaryBtnBackGroundColor = 0;
            bodyTextColor = 0;
            bodyTitleTextColor = 0;
            backGroundColor = 0;
            iconColor = null;
        }

        // Mask 0x100018 combines the heading flag 0x8 and the view-model bit 0x10, because
        // tvDocNum's text depends on both the phrase list and which key is picked.
        long phrasesDirty = dirtyFlags & 0x100018L;
        List phrases;
        String docNumPhraseKey;
        if (phrasesDirty != 0L) {
            boolean isCreditorDebitHeadingValue = ViewDataBinding.safeUnbox(isCreditorDebitHeading);
            if (phrasesDirty != 0L) {
                dirtyFlags |= isCreditorDebitHeadingValue ? 1099511627776L : 549755813888L;
            }
            // A null view model leaves phrases null, and that null list is what setPhraseText
            // receives.
            if (mainViewModel != null) {
                phrases = mainViewModel.phrases;
            } else {
                phrases = null;
            }
            if (isCreditorDebitHeadingValue) {
                docNumPhraseKey = "3505";
            } else {
                docNumPhraseKey = "44";
            }
        } else {
            docNumPhraseKey = null;
            phrases = null;
        }

        long expiryDateDirty = dirtyFlags & 0x120040L;
        boolean isExpiryDateValue;
        int expiryDateVisibility;
        // Mask 0x120040 is the expiry-date bit 0x40 plus isAllowNA plus full refresh; the wider
        // mask is needed because the expiry switch further down depends on both flags.
        if (expiryDateDirty != 0L) {
            isExpiryDateValue = ViewDataBinding.safeUnbox(isExpiryDate);
            long expiryDateViewDirty = dirtyFlags & 0x100040L;
            if (expiryDateViewDirty != 0L) {
                dirtyFlags_1 |= isExpiryDateValue ? 17179869184L : 8589934592L;
            }
            if (expiryDateDirty != 0L) {
                dirtyFlags_1 |= isExpiryDateValue ? 281474976710656L : 140737488355328L;
            }
            if (expiryDateViewDirty != 0L && !isExpiryDateValue) {
                expiryDateVisibility = 8;
            } else {
                expiryDateVisibility = 0;
            }
        } else {
            expiryDateVisibility = 0;
            isExpiryDateValue = false;
        }

        long nameDirty = dirtyFlags & 0x1200a0L;
        boolean isNameValue;
        int firstNameVisibility;
        // Both name rows depend on isName: the first-name row directly, the middle-name row
        // together with isBgCheck.
        if (nameDirty != 0L) {
            isNameValue = ViewDataBinding.safeUnbox(isName);
            long firstNameViewDirty = dirtyFlags & 0x100080L;
            if (firstNameViewDirty != 0L) {
                dirtyFlags_1 |= isNameValue ? 65536L : 32768L;
            }
            if ((dirtyFlags & 0x1000a0L) != 0L) {
                if (isNameValue) {
                    dirtyFlags_1 |= 0x100000L;
                } else {
                    dirtyFlags_1 |= 0x80000L;
                }
            }
            if (nameDirty != 0L) {
                if (isNameValue) {
                    dirtyFlags_1 |= 0x100000000000L;
                } else {
                    dirtyFlags_1 |= 0x80000000000L;
                }
            }
            if (firstNameViewDirty != 0L && !isNameValue) {
                firstNameVisibility = 8;
            } else {
                firstNameVisibility = 0;
            }
        } else {
            firstNameVisibility = 0;
            isNameValue = false;
        }

        boolean docNumEnabled;
        boolean isCreditorDebitValue;
        if ((dirtyFlags & 0x100100L) != 0L) {
            isCreditorDebitValue = ViewDataBinding.safeUnbox(isCreditorDebit);
            if ((dirtyFlags & 0x40000000L) != 0L) {
                dirtyFlags |= isCreditorDebitValue ? 274877906944L : 137438953472L;
            }
            if ((dirtyFlags & 0x100100L) != 0L) {
                if (isCreditorDebitValue) {
                    dirtyFlags_1 |= 1L;
                } else {
                    dirtyFlags |= 0x8000000000000000L;
                }
            }
            docNumEnabled = !isCreditorDebitValue;
            if ((dirtyFlags & 0x100100L) != 0L) {
                if (!isCreditorDebitValue) {
                    dirtyFlags |= 0x4000000000000L;
                } else {
                    dirtyFlags |= 0x2000000000000L;
                }
            }
            if ((dirtyFlags & 0x400000L) != 0L) {
                dirtyFlags |= !isCreditorDebitValue ? 288230376151711744L : 144115188075855872L;
            }
        } else {
            isCreditorDebitValue = false;
            docNumEnabled = false;
        }

        long fullNameDirty = dirtyFlags & 0x120200L;
        boolean isFullNameValue;
        int fullNameVisibility;
        // Mask 0x120200 is the full-name bit 0x200 plus isAllowNA plus full refresh, for the row
        // and its switch.
        if (fullNameDirty != 0L) {
            isFullNameValue = ViewDataBinding.safeUnbox(isFullName);
            long fullNameViewDirty = dirtyFlags & 0x100200L;
            if (fullNameViewDirty != 0L) {
                dirtyFlags_1 |= isFullNameValue ? 16L : 8L;
            }
            if (fullNameDirty != 0L) {
                dirtyFlags_1 |= isFullNameValue ? 18014398509481984L : 9007199254740992L;
            }
            if (fullNameViewDirty != 0L && !isFullNameValue) {
                fullNameVisibility = 8;
            } else {
                fullNameVisibility = 0;
            }
        } else {
            fullNameVisibility = 0;
            isFullNameValue = false;
        }

        long continueLoadingDirty = dirtyFlags & 0x100400L;
        int creditDebitVisibility = 4;
        int btnNextVisibility;
        int verifyVisibility;
        if (continueLoadingDirty != 0L) {
            boolean isContinueLoadingValue = ViewDataBinding.safeUnbox(continueLoading);
            if (continueLoadingDirty != 0L) {
                dirtyFlags |= isContinueLoadingValue ? 281474976710656L : 140737488355328L;
            }
            // Loading true hides btnNext as INVISIBLE (4) and shows llVerify; loading false does
            // the reverse, and INVISIBLE keeps each view's layout space so the form does not
            // shift.
            if (isContinueLoadingValue) {
                btnNextVisibility = 4;
            } else {
                btnNextVisibility = 0;
            }
            if ((dirtyFlags & 0x100400L) != 0L) {
                dirtyFlags |= !isContinueLoadingValue ? 70368744177664L : 35184372088832L;
            }
            if (!isContinueLoadingValue) {
                verifyVisibility = 4;
            } else {
                verifyVisibility = 0;
            }
        } else {
            verifyVisibility = 0;
            btnNextVisibility = 0;
        }

        boolean isFullAddressValue;
        int addressVisibility;
        // Mask 0x120800 is the address bit 0x800 plus isAllowNA plus full refresh.
        if ((dirtyFlags & 0x120800L) != 0L) {
            isFullAddressValue = ViewDataBinding.safeUnbox(isFullAddress);
            if ((dirtyFlags & 0x100800L) != 0L) {
                dirtyFlags |= isFullAddressValue ? 17179869184L : 8589934592L;
            }
            if ((dirtyFlags & 0x120800L) != 0L) {
                dirtyFlags_1 |= isFullAddressValue ? 256L : 128L;
            }
            if ((dirtyFlags & 0x100800L) != 0L && !isFullAddressValue) {
                addressVisibility = 8;
            } else {
                addressVisibility = 0;
            }
        } else {
            addressVisibility = 0;
            isFullAddressValue = false;
        }

        long issueDateDirty = dirtyFlags & 0x121000L;
        boolean isIssueDateValue;
        int issueDateVisibility;
        // Mask 0x121000 is the issue-date bit 0x1000 plus isAllowNA plus full refresh.
        if (issueDateDirty != 0L) {
            isIssueDateValue = ViewDataBinding.safeUnbox(isIssueDate);
            if (issueDateDirty != 0L) {
                // Bit 32 of the second word marks issue date as true for the isAllowNA check.
                dirtyFlags_1 |= isIssueDateValue ? 4294967296L : 2147483648L;
            }
            long issueDateViewDirty = dirtyFlags & 0x101000L;
            if (issueDateViewDirty != 0L) {
                dirtyFlags_1 |= isIssueDateValue ? 1099511627776L : 549755813888L;
            }
            if (issueDateViewDirty != 0L && !isIssueDateValue) {
                issueDateVisibility = 8;
            } else {
                issueDateVisibility = 0;
            }
        } else {
            issueDateVisibility = 0;
            isIssueDateValue = false;
        }

        boolean isDocNumValue;
        int docNumLabelVisibility;
        // The document-number section also watches the credit/debit bit 0x100, because whether the
        // field or the credit/debit layout is shown depends on both flags.
        if ((dirtyFlags & 0x122100L) != 0L) {
            isDocNumValue = ViewDataBinding.safeUnbox(isDocNum);
            if ((dirtyFlags & 0x102100L) != 0L) {
                dirtyFlags |= isDocNumValue ? 1077936128L : 538968064L;
            }
            if ((dirtyFlags & 0x122000L) != 0L) {
                dirtyFlags |= isDocNumValue ? 4611686018427387904L : 2305843009213693952L;
            }
            long docNumViewDirty = dirtyFlags & 0x102000L;
            if (docNumViewDirty != 0L) {
                dirtyFlags_1 |= isDocNumValue ? 4096L : 2048L;
            }
            // The label tvDocNum is GONE when the flag changed or a full refresh is pending and
            // isDocNum is false.
            docNumLabelVisibility = docNumViewDirty != 0L && !isDocNumValue ? 8 : 0;
        } else {
            isDocNumValue = false;
            docNumLabelVisibility = 0;
        }

        long dobDirty = dirtyFlags & 0x124000L;
        boolean isDobValue;
        int dobVisibility;
        // Mask 0x124000 is the date-of-birth bit 0x4000 plus isAllowNA plus full refresh.
        if (dobDirty != 0L) {
            isDobValue = ViewDataBinding.safeUnbox(isDob);
            long dobViewDirty = dirtyFlags & 0x104000L;
            if (dobViewDirty != 0L) {
                if (isDobValue) {
                    dirtyFlags_1 |= 0x40000000L;
                } else {
                    dirtyFlags_1 |= 0x20000000L;
                }
            }
            if (dobDirty != 0L) {
                if (isDobValue) {
                    // Bit 50 of the second word marks date of birth as true for the isAllowNA
                    // check.
                    dirtyFlags_1 |= 0x4000000000000L;
                } else {
                    dirtyFlags_1 |= 0x2000000000000L;
                }
            }
            if (dobViewDirty != 0L && !isDobValue) {
                dobVisibility = 8;
            } else {
                dobVisibility = 0;
            }
        } else {
            dobVisibility = 0;
            isDobValue = false;
        }

        long nationalityDirty = dirtyFlags & 0x128000L;
        boolean isNationalityValue;
        int nationalityVisibility;
        // Mask 0x128000 is the nationality bit 0x8000 plus isAllowNA plus full refresh.
        if (nationalityDirty != 0L) {
            isNationalityValue = ViewDataBinding.safeUnbox(isNationality);
            if (nationalityDirty != 0L) {
                dirtyFlags |= isNationalityValue ? 67108864L : 33554432L;
            }
            long nationalityViewDirty = dirtyFlags & 0x108000L;
            if (nationalityViewDirty != 0L) {
                dirtyFlags_1 |= isNationalityValue ? 268435456L : 134217728L;
            }
            nationalityVisibility = nationalityViewDirty != 0L && !isNationalityValue ? 8 : 0;
        } else {
            isNationalityValue = false;
            nationalityVisibility = 0;
        }

        long businessNameDirty = dirtyFlags & 0x130000L;
        boolean isBusinessNameValue;
        int businessNameVisibility;
        // Mask 0x130000 is the business-name bit 0x10000 plus isAllowNA plus full refresh.
        if (businessNameDirty != 0L) {
            isBusinessNameValue = ViewDataBinding.safeUnbox(isBusinessName);
            if (businessNameDirty != 0L) {
                dirtyFlags |= isBusinessNameValue ? 18014398509481984L : 9007199254740992L;
            }
            long businessNameViewDirty = dirtyFlags & 0x110000L;
            if (businessNameViewDirty != 0L) {
                if (isBusinessNameValue) {
                    dirtyFlags_1 |= 0x400000L;
                } else {
                    dirtyFlags_1 |= 0x200000L;
                }
            }
            if (businessNameViewDirty != 0L && !isBusinessNameValue) {
                businessNameVisibility = 8;
            } else {
                businessNameVisibility = 0;
            }
        } else {
            businessNameVisibility = 0;
            isBusinessNameValue = false;
        }

        long genderDirty = dirtyFlags & 0x160000L;
        boolean isGenderValue;
        int genderVisibility;
        // Mask 0x160000 is the gender bit 0x40000 plus isAllowNA plus full refresh.
        if (genderDirty != 0L) {
            isGenderValue = ViewDataBinding.safeUnbox(isGender);
            if (genderDirty != 0L) {
                // Bit 2 of the second word marks gender as true for the isAllowNA check.
                dirtyFlags_1 |= isGenderValue ? 4L : 2L;
            }
            long genderViewDirty = dirtyFlags & 0x140000L;
            if (genderViewDirty != 0L) {
                dirtyFlags_1 |= isGenderValue ? 4503599627370496L : 2251799813685248L;
            }
            genderVisibility = genderViewDirty != 0L && !isGenderValue ? 8 : 0;
        } else {
            isGenderValue = false;
            genderVisibility = 0;
        }

        long incorporationDateDirty = dirtyFlags & 0x1a0000L;
        boolean isIncorporationDateValue;
        int incorporationDateVisibility;
        // Mask 0x1a0000 is the incorporation-date bit 0x80000 plus isAllowNA plus full refresh.
        if (incorporationDateDirty != 0L) {
            isIncorporationDateValue = ViewDataBinding.safeUnbox(isIncorporationDate);
            if (incorporationDateDirty != 0L) {
                // Bit 26 of the second word marks incorporation date as true for the isAllowNA
                // check.
                dirtyFlags_1 |= isIncorporationDateValue ? 67108864L : 33554432L;
            }
            long incorporationDateViewDirty = dirtyFlags & 0x180000L;
            if (incorporationDateViewDirty != 0L) {
                dirtyFlags_1 |= isIncorporationDateValue ? 4398046511104L : 2199023255552L;
            }
            if (incorporationDateViewDirty != 0L && !isIncorporationDateValue) {
                incorporationDateVisibility = 8;
            } else {
                incorporationDateVisibility = 0;
            }
        } else {
            incorporationDateVisibility = 0;
            isIncorporationDateValue = false;
        }

        boolean isNotBgCheck;
        if ((dirtyFlags_1 & 0x100000L) != 0L) {
            isNotBgCheck = !ViewDataBinding.safeUnbox(isBgCheck);
        } else {
            isNotBgCheck = false;
        }

        int docNumFieldVisibility;
        if ((dirtyFlags & 0x40400000L) != 0L) {
            boolean isCreditorDebitChecked = ViewDataBinding.safeUnbox(isCreditorDebit);
            if ((dirtyFlags & 0x40000000L) != 0L) {
                dirtyFlags |= isCreditorDebitChecked ? 274877906944L : 137438953472L;
            }
            if ((dirtyFlags & 0x100100L) != 0L) {
                if (isCreditorDebitChecked) {
                    dirtyFlags_1 |= 1L;
                } else {
                    dirtyFlags |= 0x8000000000000000L;
                }
            }
            if ((dirtyFlags & 0x400000L) != 0L) {
                if ((dirtyFlags & 0x100100L) != 0L) {
                    if (!isCreditorDebitChecked) {
                        dirtyFlags |= 0x4000000000000L;
                    } else {
                        dirtyFlags |= 0x2000000000000L;
                    }
                }
                if ((dirtyFlags & 0x400000L) != 0L) {
                    dirtyFlags |= !isCreditorDebitChecked ? 288230376151711744L : 144115188075855872L;
                }
                // With the credit/debit flag true the document-number field becomes INVISIBLE (4);
                // when it is false the field stays VISIBLE.
                if (isCreditorDebitChecked) {
                    docNumFieldVisibility = 4;
                } else {
                    docNumFieldVisibility = 0;
                }
            } else {
                docNumFieldVisibility = 0;
            }
            // With bit 0x40000000 set, the credit/debit layout keeps the INVISIBLE (4) start value
            // only when the flag is false; worked case: isDocNum true and isCreditorDebit true
            // give field 4 and layout 0, while isCreditorDebit false gives field 0 and layout 4.
            if ((dirtyFlags & 0x40000000L) == 0L || isCreditorDebitChecked) {
                creditDebitVisibility = 0;
            }
        } else {
            docNumFieldVisibility = 0;
            creditDebitVisibility = 0;
        }

        boolean isAllowNAValue;
        // isAllowNA is unboxed only when one of the fields with an N/A switch is both dirty and
        // true, as shown by the bits set in the sections above; otherwise it stays false, which
        // changes no result because each switch formula needs its own field true before it looks
        // at isAllowNA.
        if ((dirtyFlags & 0x4140000004000000L) == 0L && (dirtyFlags_1 & 0x45100104000104L) == 0L) {
            isAllowNAValue = false;
        } else {
            isAllowNAValue = ViewDataBinding.safeUnbox(isAllowNA);
        }

        if ((dirtyFlags & 0x102100L) != 0L) {
            if (!isDocNumValue) {
                docNumFieldVisibility = 8;
            }
            if (!isDocNumValue) {
                creditDebitVisibility = 8;
            }
        } else {
            docNumFieldVisibility = 0;
            creditDebitVisibility = 0;
        }

        long nationalitySwitchDirty = dirtyFlags & 0x128000L;
        int nationalitySwitchVisibility;
        // Each N/A switch is shown only when its field flag and isAllowNA are both true:
        // nationality true with isAllowNA true gives 0 (VISIBLE), and any other combination gives
        // GONE (8).
        if (nationalitySwitchDirty != 0L) {
            boolean showSwitch;
            if (isNationalityValue) {
                showSwitch = isAllowNAValue;
            } else {
                showSwitch = false;
            }
            if (nationalitySwitchDirty != 0L) {
                dirtyFlags |= showSwitch ? 4398046511104L : 2199023255552L;
            }
            if (!showSwitch) {
                nationalitySwitchVisibility = 8;
            } else {
                nationalitySwitchVisibility = 0;
            }
        } else {
            nationalitySwitchVisibility = 0;
        }

        long businessNameSwitchDirty = dirtyFlags & 0x130000L;
        int businessNameSwitchVisibility;
        if (businessNameSwitchDirty != 0L) {
            boolean showSwitch;
            if (isBusinessNameValue) {
                showSwitch = isAllowNAValue;
            } else {
                showSwitch = false;
            }
            if (businessNameSwitchDirty != 0L) {
                dirtyFlags |= showSwitch ? 1152921504606846976L : 576460752303423488L;
            }
            if (!showSwitch) {
                businessNameSwitchVisibility = 8;
            } else {
                businessNameSwitchVisibility = 0;
            }
        } else {
            businessNameSwitchVisibility = 0;
        }

        long lastNameSwitchDirty = dirtyFlags & 0x120001L;
        int lastNameSwitchVisibility;
        if (lastNameSwitchDirty != 0L) {
            boolean showSwitch;
            if (isLastNameValue) {
                showSwitch = isAllowNAValue;
            } else {
                showSwitch = false;
            }
            if (lastNameSwitchDirty != 0L) {
                dirtyFlags |= showSwitch ? 4503599627370496L : 2251799813685248L;
            }
            if (!showSwitch) {
                lastNameSwitchVisibility = 8;
            } else {
                lastNameSwitchVisibility = 0;
            }
        } else {
            lastNameSwitchVisibility = 0;
        }

        int docNumSwitchVisibility = (dirtyFlags & 0x122000L) != 0L && (isDocNumValue ? !isAllowNAValue : true) ? 8 : 0;
        int genderSwitchVisibility = (dirtyFlags & 0x160000L) != 0L && (isGenderValue ? !isAllowNAValue : true) ? 8 : 0;

        long addressSwitchDirty = dirtyFlags & 0x120800L;
        int addressSwitchVisibility;
        if (addressSwitchDirty != 0L) {
            boolean showSwitch;
            if (isFullAddressValue) {
                showSwitch = isAllowNAValue;
            } else {
                showSwitch = false;
            }
            if (addressSwitchDirty != 0L) {
                dirtyFlags |= showSwitch ? 268435456L : 134217728L;
            }
            if (!showSwitch) {
                addressSwitchVisibility = 8;
            } else {
                addressSwitchVisibility = 0;
            }
        } else {
            addressSwitchVisibility = 0;
        }

        // The middle-name row is GONE when isName is false, and also when isName is true and
        // isBgCheck is true; it shows only for isName true with isBgCheck false or null.
        int middleNameVisibility = (dirtyFlags & 0x1000a0L) != 0L && (isNameValue ? !isNotBgCheck : true) ? 8 : 0;
        int incorporationDateSwitchVisibility = (dirtyFlags & 0x1a0000L) != 0L && (isIncorporationDateValue ? !isAllowNAValue : true) ? 8 : 0;

        long issueDateSwitchDirty = dirtyFlags & 0x121000L;
        int issueDateSwitchVisibility;
        if (issueDateSwitchDirty != 0L) {
            boolean showSwitch;
            if (isIssueDateValue) {
                showSwitch = isAllowNAValue;
            } else {
                showSwitch = false;
            }
            if (issueDateSwitchDirty != 0L) {
                dirtyFlags |= showSwitch ? 4294967296L : 2147483648L;
            }
            if (!showSwitch) {
                issueDateSwitchVisibility = 8;
            } else {
                issueDateSwitchVisibility = 0;
            }
        } else {
            issueDateSwitchVisibility = 0;
        }

        long nameSwitchDirty = dirtyFlags & 0x1200a0L;
        boolean showNameSwitch;
        int firstNameSwitchVisibility;
        if (nameSwitchDirty != 0L) {
            if (isNameValue) {
                showNameSwitch = isAllowNAValue;
            } else {
                showNameSwitch = false;
            }
            if (nameSwitchDirty != 0L) {
                if (showNameSwitch) {
                    dirtyFlags |= 0x100000000000L;
                } else {
                    dirtyFlags |= 0x80000000000L;
                }
            }
            // The first-name switch is applied with mask 0x120080, which leaves out the bgCheck
            // bit, so a change to isBgCheck alone does not touch this switch.
            firstNameSwitchVisibility = (dirtyFlags & 0x120080L) != 0L && !showNameSwitch ? 8 : 0;
        } else {
            showNameSwitch = false;
            firstNameSwitchVisibility = 0;
        }

        long expiryDateSwitchDirty = dirtyFlags & 0x120040L;
        int expiryDateSwitchVisibility;
        if (expiryDateSwitchDirty != 0L) {
            boolean showSwitch;
            if (isExpiryDateValue) {
                showSwitch = isAllowNAValue;
            } else {
                showSwitch = false;
            }
            if (expiryDateSwitchDirty != 0L) {
                dirtyFlags |= showSwitch ? 16777216L : 8388608L;
            }
            if (!showSwitch) {
                expiryDateSwitchVisibility = 8;
            } else {
                expiryDateSwitchVisibility = 0;
            }
        } else {
            expiryDateSwitchVisibility = 0;
        }

        long dobSwitchDirty = dirtyFlags & 0x124000L;
        int dobSwitchVisibility = dobSwitchDirty != 0L && (isDobValue ? !isAllowNAValue : true) ? 8 : 0;
        long fullNameSwitchDirty = dirtyFlags & 0x120200L;
        // Full-name switch: GONE when full name is false or isAllowNA is false.
        int fullNameSwitchVisibility = fullNameSwitchDirty != 0L && (!isFullNameValue ? true : !isAllowNAValue) ? 8 : 0;
        boolean isNotBgCheckForMiddleName = (dirtyFlags & 0x100000000000L) != 0L ? !ViewDataBinding.safeUnbox(isBgCheck) : isNotBgCheck;
        long middleNameSwitchDirty = dirtyFlags & 0x1200a0L;
        // The middle-name switch needs showNameSwitch true and isBgCheck false or null; for
        // example isName, isAllowNA and isBgCheck all true gives GONE (8).
        int middleNameSwitchVisibility = middleNameSwitchDirty != 0L && (!showNameSwitch ? true : !isNotBgCheckForMiddleName) ? 8 : 0;

        // Applies the theme to every themed view in one block, so a new AppColors object recolours
        // inputs, labels, headings, buttons, switches and the progress bar together.
        if ((dirtyFlags & 0x100004L) != 0) {
            BindingAdapter.setCustomTextColor(this.btnNext, primaryBtnTextColor);
            // btnNext and llVerify receive the same primary border and background colours, so the
            // button and the loading row that replaces it look alike.
            BindingAdapter.setCustomBackGround(this.btnNext, primaryBtnBorderColor, primaryBtnBackGroundColor, null);
            BindingAdapter.setCustomTextColor(this.etAddress, bodyTextColor);
            BindingAdapter.setCustomBackGround(this.etAddress, strokeColor, backGroundColor, null);
            // Only the inputs that receive an icon tint here (the date fields, gender and
            // nationality) take iconColor; the other inputs get text and background colours only.
            BindingAdapter.setCustomDrawableTint(this.etBusinessIncorporationDate, iconColor);
            BindingAdapter.setCustomTextColor(this.etBusinessIncorporationDate, bodyTextColor);
            BindingAdapter.setCustomBackGround(this.etBusinessIncorporationDate, strokeColor, backGroundColor, null);
            BindingAdapter.setCustomTextColor(this.etBusinessName, bodyTextColor);
            BindingAdapter.setCustomBackGround(this.etBusinessName, strokeColor, backGroundColor, null);
            BindingAdapter.setCustomTextColor(this.etCredNumField1, bodyTextColor);
            BindingAdapter.setCustomBackGround(this.etCredNumField1, strokeColor, backGroundColor, null);
            BindingAdapter.setCustomTextColor(this.etCredNumField2, bodyTextColor);
            BindingAdapter.setCustomBackGround(this.etCredNumField2, strokeColor, backGroundColor, null);
            BindingAdapter.setCustomTextColor(this.etCredNumField3, bodyTextColor);
            BindingAdapter.setCustomBackGround(this.etCredNumField3, strokeColor, backGroundColor, null);
            BindingAdapter.setCustomDrawableTint(this.etDob, iconColor);
            BindingAdapter.setCustomTextColor(this.etDob, bodyTextColor);
            BindingAdapter.setCustomBackGround(this.etDob, strokeColor, backGroundColor, null);
            BindingAdapter.setCustomTextColor(this.etDocNumField, bodyTextColor);
            BindingAdapter.setCustomBackGround(this.etDocNumField, strokeColor, backGroundColor, null);
            BindingAdapter.setCustomDrawableTint(this.etExpiryDate, iconColor);
            BindingAdapter.setCustomTextColor(this.etExpiryDate, bodyTextColor);
            BindingAdapter.setCustomBackGround(this.etExpiryDate, strokeColor, backGroundColor, null);
            BindingAdapter.setCustomTextColor(this.etGender, bodyTextColor);
            BindingAdapter.setCustomDrawableTint(this.etGender, iconColor);
            BindingAdapter.setCustomBackGround(this.etGender, strokeColor, backGroundColor, null);
            BindingAdapter.setCustomDrawableTint(this.etIssueDate, iconColor);
            BindingAdapter.setCustomTextColor(this.etIssueDate, bodyTextColor);
            BindingAdapter.setCustomBackGround(this.etIssueDate, strokeColor, backGroundColor, null);
            BindingAdapter.setCustomTextColor(this.etNameFirstField, bodyTextColor);
            BindingAdapter.setCustomBackGround(this.etNameFirstField, strokeColor, backGroundColor, null);
            BindingAdapter.setCustomTextColor(this.etNameFullField, bodyTextColor);
            BindingAdapter.setCustomBackGround(this.etNameFullField, strokeColor, backGroundColor, null);
            BindingAdapter.setCustomTextColor(this.etNameLastField, bodyTextColor);
            BindingAdapter.setCustomBackGround(this.etNameLastField, strokeColor, backGroundColor, null);
            BindingAdapter.setCustomTextColor(this.etNameMiddleField, bodyTextColor);
            BindingAdapter.setCustomBackGround(this.etNameMiddleField, strokeColor, backGroundColor, null);
            BindingAdapter.setCustomTextColor(this.etNationality, bodyTextColor);
            BindingAdapter.setCustomDrawableTint(this.etNationality, iconColor);
            BindingAdapter.setCustomBackGround(this.etNationality, strokeColor, backGroundColor, null);
            BindingAdapter.setCustomBackGround(this.llVerify, primaryBtnBorderColor, primaryBtnBackGroundColor, null);
            BindingAdapter.setBackgroundColor(this.mainContainer, backGroundColor);
            // The progress bar and all thirteen switches receive the whole AppColors object,
            // including null when no theme is set, rather than single colour values.
            BindingAdapter.setProgressTint(this.progressVerify, appColor);
            BindingAdapter.setBackgroundColor(this.scrollViewMain, backGroundColor);
            BindingAdapter.setSwitchesColor(this.switchAddress, appColor);
            BindingAdapter.setSwitchesColor(this.switchBusinessIncorporationDate, appColor);
            BindingAdapter.setSwitchesColor(this.switchBusinessName, appColor);
            BindingAdapter.setSwitchesColor(this.switchDob, appColor);
            BindingAdapter.setSwitchesColor(this.switchDocNum, appColor);
            BindingAdapter.setSwitchesColor(this.switchExpiryDate, appColor);
            BindingAdapter.setSwitchesColor(this.switchFullName, appColor);
            BindingAdapter.setSwitchesColor(this.switchGender, appColor);
            BindingAdapter.setSwitchesColor(this.switchIssueDate, appColor);
            BindingAdapter.setSwitchesColor(this.switchNameFirst, appColor);
            BindingAdapter.setSwitchesColor(this.switchNameLast, appColor);
            BindingAdapter.setSwitchesColor(this.switchNameMiddle, appColor);
            BindingAdapter.setSwitchesColor(this.switchNationality, appColor);
            BindingAdapter.setCustomTextColor(this.tvAddress, bodyTextColor);
            BindingAdapter.setCustomTextColor(this.tvBusinessIncorporationDate, bodyTextColor);
            BindingAdapter.setCustomTextColor(this.tvBusinessName, bodyTextColor);
            BindingAdapter.setCustomTextColor(this.tvDob, bodyTextColor);
            BindingAdapter.setCustomTextColor(this.tvDocNum, bodyTextColor);
            BindingAdapter.setCustomTextColor(this.tvExpiryDate, bodyTextColor);
            BindingAdapter.setCustomTextColor(this.tvFirstName, bodyTextColor);
            BindingAdapter.setCustomTextColor(this.tvFullName, bodyTextColor);
            BindingAdapter.setCustomTextColor(this.tvGender, bodyTextColor);
            BindingAdapter.setCustomTextColor(this.tvIssueDate, bodyTextColor);
            BindingAdapter.setCustomTextColor(this.tvLastName, bodyTextColor);
            BindingAdapter.setCustomTextColor(this.tvMiddleName, bodyTextColor);
            BindingAdapter.setCustomTextColor(this.tvNationality, bodyTextColor);
            BindingAdapter.setCustomTextColor(this.tvSubHeading, bodySubTitleTextColor);
            BindingAdapter.setCustomTextColor(this.tvTopHeading, bodyTitleTextColor);
            BindingAdapter.setCustomTextColor(this.tvVerify, primaryBtnTextColor);
        }
        if ((dirtyFlags & 0x100400L) != 0) {
            this.btnNext.setVisibility(btnNextVisibility);
            this.llVerify.setVisibility(verifyVisibility);
        }
        if ((dirtyFlags & 0x100010L) != 0) {
            BindingAdapter.setPhraseText(this.btnNext, "46", phrases);
            BindingAdapter.setPhraseText(this.tvAddress, "644", phrases);
            BindingAdapter.setPhraseText(this.tvBusinessIncorporationDate, "3513", phrases);
            BindingAdapter.setPhraseText(this.tvBusinessName, "3512", phrases);
            BindingAdapter.setPhraseText(this.tvDob, "41", phrases);
            BindingAdapter.setPhraseText(this.tvExpiryDate, "43", phrases);
            BindingAdapter.setPhraseText(this.tvFirstName, "80", phrases);
            BindingAdapter.setPhraseText(this.tvFullName, "1065", phrases);
            BindingAdapter.setPhraseText(this.tvGender, "1124", phrases);
            BindingAdapter.setPhraseText(this.tvIssueDate, "42", phrases);
            BindingAdapter.setPhraseText(this.tvLastName, "82", phrases);
            BindingAdapter.setPhraseText(this.tvMiddleName, "81", phrases);
            BindingAdapter.setPhraseText(this.tvNationality, "2115", phrases);
            BindingAdapter.setPhraseText(this.tvVerify, "46", phrases);
        }
        // Each input is shown or hidden together with its label using one computed value, so a row
        // never shows a label without its field.
        if ((dirtyFlags & 0x100800L) != 0) {
            this.etAddress.setVisibility(addressVisibility);
            this.tvAddress.setVisibility(addressVisibility);
        }
        if ((dirtyFlags & 0x180000L) != 0) {
            this.etBusinessIncorporationDate.setVisibility(incorporationDateVisibility);
            this.tvBusinessIncorporationDate.setVisibility(incorporationDateVisibility);
        }
        if ((dirtyFlags & 0x110000L) != 0) {
            this.etBusinessName.setVisibility(businessNameVisibility);
            this.tvBusinessName.setVisibility(businessNameVisibility);
        }
        if ((dirtyFlags & 0x104000L) != 0) {
            this.etDob.setVisibility(dobVisibility);
            this.tvDob.setVisibility(dobVisibility);
        }
        // Enabled and clickable are set together on both views, so the disabled one ignores taps
        // as well as showing as disabled.
        if ((dirtyFlags & 0x100100L) != 0) {
            this.etDocNumField.setClickable(docNumEnabled);
            this.etDocNumField.setEnabled(docNumEnabled);
            this.llCreditDebit.setClickable(isCreditorDebitValue);
            this.llCreditDebit.setEnabled(isCreditorDebitValue);
        }
        if ((dirtyFlags & 0x102100L) != 0) {
            this.etDocNumField.setVisibility(docNumFieldVisibility);
            this.llCreditDebit.setVisibility(creditDebitVisibility);
        }
        if ((dirtyFlags & 0x100040L) != 0) {
            this.etExpiryDate.setVisibility(expiryDateVisibility);
            this.tvExpiryDate.setVisibility(expiryDateVisibility);
        }
        if ((dirtyFlags & 0x140000L) != 0) {
            this.etGender.setVisibility(genderVisibility);
            this.tvGender.setVisibility(genderVisibility);
        }
        if ((dirtyFlags & 0x101000L) != 0) {
            this.etIssueDate.setVisibility(issueDateVisibility);
            this.tvIssueDate.setVisibility(issueDateVisibility);
        }
        // Mask 0x100000 holds only the full-refresh bit, so these four name-field filters are
        // installed on the first pass and after invalidateAll, and never when a single variable
        // changes.
        if ((dirtyFlags & 0x100000L) != 0) {
            BindingAdapter.customEditTextFilter(this.etNameFirstField, "");
            BindingAdapter.customEditTextFilter(this.etNameFullField, "");
            BindingAdapter.customEditTextFilter(this.etNameLastField, "");
            BindingAdapter.customEditTextFilter(this.etNameMiddleField, "");
        }
        if ((dirtyFlags & 0x100080L) != 0) {
            this.etNameFirstField.setVisibility(firstNameVisibility);
            this.tvFirstName.setVisibility(firstNameVisibility);
        }
        if ((dirtyFlags & 0x100200L) != 0) {
            this.etNameFullField.setVisibility(fullNameVisibility);
            this.tvFullName.setVisibility(fullNameVisibility);
        }
        if ((dirtyFlags & 0x100001L) != 0) {
            this.etNameLastField.setVisibility(lastNameVisibility);
            this.tvLastName.setVisibility(lastNameVisibility);
        }
        // The middle-name row shares the isName mask 0x1000a0 with isBgCheck, so a change to
        // either variable reapplies it.
        if ((dirtyFlags & 0x1000a0L) != 0) {
            this.etNameMiddleField.setVisibility(middleNameVisibility);
            this.tvMiddleName.setVisibility(middleNameVisibility);
        }
        if ((dirtyFlags & 0x108000L) != 0) {
            this.etNationality.setVisibility(nationalityVisibility);
            this.tvNationality.setVisibility(nationalityVisibility);
        }
        // Each switch block uses the same mask its visibility was computed under, so a value left
        // at 0 because its section was clean is never written to a view.
        if ((dirtyFlags & 0x120800L) != 0) {
            this.switchAddress.setVisibility(addressSwitchVisibility);
        }
        if ((dirtyFlags & 0x1a0000L) != 0) {
            this.switchBusinessIncorporationDate.setVisibility(incorporationDateSwitchVisibility);
        }
        if ((dirtyFlags & 0x130000L) != 0) {
            this.switchBusinessName.setVisibility(businessNameSwitchVisibility);
        }
        if (dobSwitchDirty != 0L) {
            this.switchDob.setVisibility(dobSwitchVisibility);
        }
        if ((dirtyFlags & 0x122000L) != 0) {
            this.switchDocNum.setVisibility(docNumSwitchVisibility);
        }
        if ((dirtyFlags & 0x120040L) != 0) {
            this.switchExpiryDate.setVisibility(expiryDateSwitchVisibility);
        }
        if (fullNameSwitchDirty != 0L) {
            this.switchFullName.setVisibility(fullNameSwitchVisibility);
        }
        if ((dirtyFlags & 0x160000L) != 0) {
            this.switchGender.setVisibility(genderSwitchVisibility);
        }
        if ((dirtyFlags & 0x121000L) != 0) {
            this.switchIssueDate.setVisibility(issueDateSwitchVisibility);
        }
        if ((dirtyFlags & 0x120080L) != 0) {
            this.switchNameFirst.setVisibility(firstNameSwitchVisibility);
        }
        if ((dirtyFlags & 0x120001L) != 0) {
            this.switchNameLast.setVisibility(lastNameSwitchVisibility);
        }
        if (middleNameSwitchDirty != 0L) {
            this.switchNameMiddle.setVisibility(middleNameSwitchVisibility);
        }
        if ((dirtyFlags & 0x128000L) != 0) {
            this.switchNationality.setVisibility(nationalitySwitchVisibility);
        }
        if ((dirtyFlags & 0x102000L) != 0) {
            this.tvDocNum.setVisibility(docNumLabelVisibility);
        }
        if ((dirtyFlags & 0x100018L) != 0) {
            BindingAdapter.setPhraseText(this.tvDocNum, docNumPhraseKey, phrases);
        }
    }
}
