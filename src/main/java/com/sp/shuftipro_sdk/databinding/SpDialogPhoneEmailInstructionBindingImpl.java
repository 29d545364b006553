/*
 * Binds the phone-or-email instruction dialog. Three bindable inputs (the color set, the email
 * flag and the view model) are stored by setters that set a dirty bit and request a rebind.
 * executeBindings then uses those bits to tint the close icon, color the texts and background, and
 * fill three text views with phrases looked up in the view model's phrase list. The email flag
 * chooses which pair of phrase keys the two instruction lines use. The setters and executeBindings
 * share the dirty mask under the object's lock, so each pass redraws only the views whose inputs
 * changed.
 */
package com.sp.shuftipro_sdk.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sp.shuftipro_sdk.R;
import com.sp.shuftipro_sdk.adapters.BindingAdapter;
import com.sp.shuftipro_sdk.models.AppColors;

import com.sp.shuftipro_sdk.viewModels.MainViewModel;

import java.util.List;

public class SpDialogPhoneEmailInstructionBindingImpl extends SpDialogPhoneEmailInstructionBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The three instruction row containers have layout ids and take binding slots 6 to 8,
        // after the six tagged views in slots 0 to 5; that makes the nine slots passed to
        // mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_ins1, 6);
        sViewsWithIds.put(R.id.ll_ins2, 7);
        sViewsWithIds.put(R.id.ll_ins3, 8);
    }

    /**
     * Holds the inputs waiting to be applied, one bit per input as listed in the flag mapping
     * below; invalidateAll in the constructor replaces the starting value of all ones.
     */
    private long mDirtyFlags = -1L;
    private final TextView mboundView3;
    private final TextView mboundView5;

    public SpDialogPhoneEmailInstructionBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated view tree and returns the nine views indexed by slot,
        // which the private constructor casts and hands to the base class.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private SpDialogPhoneEmailInstructionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of zero means no observable values are registered, which is why
        // onFieldChange never reports a change.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[1]
                , (android.widget.LinearLayout) bindings[6]
                , (android.widget.LinearLayout) bindings[7]
                , (android.widget.LinearLayout) bindings[8]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[4]
        );
        this.crossIcon.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.spHelpDialogMainCl.setTag(null);
        this.title.setTag(null);
        this.tvCheckBox.setTag(null);
        // Clearing the tags removes the markers used to find views during mapping, and
        // invalidateAll then schedules the first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-rebind bit, and every mask checked in executeBindings includes
                // it, so the next pass applies all colors and phrases.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable ids 6, 39 and 66 route to the three setters, and any other id returns false so
        // the caller knows this layout has no such variable; a value of the wrong type fails the
        // cast with ClassCastException.
        if (6 == variableId) {
            setAppColor((com.sp.shuftipro_sdk.models.AppColors) variable);
        }
        else if (39 == variableId) {
            setIsEmail((java.lang.Boolean) variable);
        }
        else if (66 == variableId) {
            setMainViewModel((MainViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAppColor(@Nullable com.sp.shuftipro_sdk.models.AppColors AppColor) {
        this.mAppColor = AppColor;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // notifyPropertyChanged informs listeners of the bindable property, and requestRebind
        // schedules executeBindings, which reads bit 0x1 to refresh the colors.
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setIsEmail(@Nullable java.lang.Boolean IsEmail) {
        this.mIsEmail = IsEmail;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }
    @Override
    public void setMainViewModel(@Nullable MainViewModel MainViewModel) {
        this.mMainViewModel = MainViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(66);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No LiveData or observable field is registered here, so nothing can report a change.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared in one locked step, so a setter called during this
            // pass sets a fresh bit and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AppColors appColor = mAppColor;
        java.lang.Boolean isEmail = mIsEmail;
        MainViewModel mainViewModel = mMainViewModel;
        int appColorBackGroundColor = 0;
        int appColorBodyTitleTextColor = 0;
        int appColorThemeColor = 0;
        int appColorBodySubTitleTextColor = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxIsEmail = false;
        List mainViewModelPhrases = null;
        String firstMessageKey = null;
        String secondMessageKey = null;

        // Mask 0x9 covers the color set or a full rebind; with a null color set, all four colors
        // stay 0 and are still passed to the adapters below.
        if ((dirtyFlags & 0x9L) != 0) {
                if (appColor != null) {
                    appColorBackGroundColor = appColor.getBackGroundColor();
                    appColorBodyTitleTextColor = appColor.getBodyTitleTextColor();
                    appColorThemeColor = appColor.getThemeColor();
                    appColorBodySubTitleTextColor = appColor.getBodySubTitleTextColor();
                }
        }
        if ((dirtyFlags & 0xeL) != 0) {
                // safeUnbox turns a null flag into false, so an unset email flag shows the phone
                // variant. For example, setIsEmail(true) alone sets 0x2, which passes mask 0xe, so
                // both instruction lines are refilled with the email keys while the title, guarded
                // by 0xc, is left alone.
                androidxDatabindingViewDataBindingSafeUnboxIsEmail = ViewDataBinding.safeUnbox(isEmail);
            if((dirtyFlags & 0xeL) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxIsEmail) {
                        dirtyFlags |= 0xa0L;
                }
                else {
                        dirtyFlags |= 0x50L;
                }
            }
                if (mainViewModel != null) {
                    // Without a view model the phrase list stays null and is still handed to
                    // setPhraseText.
                    mainViewModelPhrases = mainViewModel.phrases;
                }
                // phrase keys differ between the e-mail and the phone variant
                firstMessageKey = androidxDatabindingViewDataBindingSafeUnboxIsEmail ? "3874" : "3869";
                secondMessageKey = androidxDatabindingViewDataBindingSafeUnboxIsEmail ? "3876" : "3871";
        }
        if ((dirtyFlags & 0x9L) != 0) {
            BindingAdapter.setCustomTint(this.crossIcon, appColorThemeColor);
            BindingAdapter.setCustomTextColor(this.mboundView3, appColorBodySubTitleTextColor);
            BindingAdapter.setCustomTextColor(this.mboundView5, appColorBodySubTitleTextColor);
            // The background color is passed for both color arguments, together with the value 20.
            BindingAdapter.setCustomBackGround(this.spHelpDialogMainCl, appColorBackGroundColor, appColorBackGroundColor, 20.0F);
            BindingAdapter.setCustomTextColor(this.title, appColorBodyTitleTextColor);
            BindingAdapter.setCustomTextColor(this.tvCheckBox, appColorBodySubTitleTextColor);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            BindingAdapter.setPhraseText(mboundView3, firstMessageKey, mainViewModelPhrases);
            BindingAdapter.setPhraseText(mboundView5, secondMessageKey, mainViewModelPhrases);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // Mask 0xc covers only the view model and full-rebind bits, because the title key does
            // not depend on the email flag.
            BindingAdapter.setPhraseText(this.title, "478", mainViewModelPhrases);
        }
    }

    /* flag mapping
        flag 0 (0x1L): appColor
        flag 1 (0x2L): isEmail
        flag 2 (0x4L): mainViewModel
        flag 3 (0x8L): null
        flag 4 (0x10L), flag 6 (0x40L): androidx.databinding.ViewDataBinding.safeUnbox(isEmail) is false
        flag 5 (0x20L), flag 7 (0x80L): androidx.databinding.ViewDataBinding.safeUnbox(isEmail) is true
    flag mapping end*/
}
