/*
 * Colors a supported-type row of the whatsapp layout from AppColors. It sets the backgrounds of
 * the root and the icon frame, tints the next arrow and colors the type and back-side labels.
 * Unlike the plain row, the language icon is reached by id and receives no tint. The constructor
 * collects eight views, clears tags on the five bound ones and requests a full bind. setAppColor
 * and invalidateAll raise bits in mDirtyFlags, and executeBindings reads five colors once and
 * applies them, with the instance lock guarding the bits.
 */
package com.sp.shuftipro_sdk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sp.shuftipro_sdk.R;

public class SupportedTypesItemsWhatsappBindingImpl extends SupportedTypesItemsWhatsappBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // iv_langIcon is looked up by id into slot 5, so in this row the language icon has no
        // binding and is never tinted. sup_type_inner_ll and tempView take slots 6 and 7.
        sViewsWithIds.put(R.id.iv_langIcon, 5);
        sViewsWithIds.put(R.id.sup_type_inner_ll, 6);
        sViewsWithIds.put(R.id.tempView, 7);
    }

    public SupportedTypesItemsWhatsappBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots: five tagged views at 0 to 4 plus the three id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private SupportedTypesItemsWhatsappBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from the plain row: here tvType is slot 2, tvBackSide slot 3 and
        // ivNext slot 4, so index changes must track the layout's tagging.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[6]
            , (android.view.View) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // ivLangIcon, supTypeInnerLl and tempView were found by id, so only the five tagged views
        // have their tags cleared.
        this.flLangIcon.setTag(null);
        this.ivNext.setTag(null);
        this.mainLayout.setTag(null);
        this.tvBackSide.setTag(null);
        this.tvType.setTag(null);
        setRootTag(root);
        // Queues the first bind so the row is colored even if AppColors is never supplied.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces pending bits with the full-rebind bit, which the 0x3 mask in
                // executeBindings accepts.
                mDirtyFlags = 0x2L;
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
        // Only id 6 is handled; any other id is reported as not set.
        if (6 == variableId) {
            setAppColor((com.sp.shuftipro_sdk.models.AppColors) variable);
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
            // The bit is raised even when the same object is set again, because there is no
            // equality check.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copy and reset share one lock, so a color change during the view updates schedules
            // another pass instead of being dropped.
            mDirtyFlags = 0;
        }
        com.sp.shuftipro_sdk.models.AppColors appColor = mAppColor;
        int androidxDatabindingViewDataBindingSafeUnboxAppColorBodyTitleTextColor = 0;
        int androidxDatabindingViewDataBindingSafeUnboxAppColorThemeLightColor = 0;
        int androidxDatabindingViewDataBindingSafeUnboxAppColorThemeBackGroundColor = 0;
        int androidxDatabindingViewDataBindingSafeUnboxAppColorBodySubTitleTextColor = 0;
        int androidxDatabindingViewDataBindingSafeUnboxAppColorThemeColor = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null AppColors leaves all five colors at 0, and those zeros are still applied
                // below.
                if (appColor != null) {
                    // read AppColor.getBodyTitleTextColor()
                    androidxDatabindingViewDataBindingSafeUnboxAppColorBodyTitleTextColor = appColor.getBodyTitleTextColor();
                    // read AppColor.getThemeLightColor()
                    androidxDatabindingViewDataBindingSafeUnboxAppColorThemeLightColor = appColor.getThemeLightColor();
                    // read AppColor.getThemeBackGroundColor()
                    androidxDatabindingViewDataBindingSafeUnboxAppColorThemeBackGroundColor = appColor.getThemeBackGroundColor();
                    // read AppColor.getBodySubTitleTextColor()
                    androidxDatabindingViewDataBindingSafeUnboxAppColorBodySubTitleTextColor = appColor.getBodySubTitleTextColor();
                    // read AppColor.getThemeColor()
                    androidxDatabindingViewDataBindingSafeUnboxAppColorThemeColor = appColor.getThemeColor();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The icon frame receives the theme background color in both color parameters, with
            // null last.
            com.sp.shuftipro_sdk.adapters.BindingAdapter.setCustomBackGround(this.flLangIcon, androidxDatabindingViewDataBindingSafeUnboxAppColorThemeBackGroundColor, androidxDatabindingViewDataBindingSafeUnboxAppColorThemeBackGroundColor, null);
            // The arrow tint uses the theme color; no icon tint call exists here, matching
            // ivLangIcon being unbound.
            com.sp.shuftipro_sdk.adapters.BindingAdapter.setCustomTint(this.ivNext, androidxDatabindingViewDataBindingSafeUnboxAppColorThemeColor);
            com.sp.shuftipro_sdk.adapters.BindingAdapter.setCustomBackGround(this.mainLayout, androidxDatabindingViewDataBindingSafeUnboxAppColorThemeLightColor, androidxDatabindingViewDataBindingSafeUnboxAppColorThemeLightColor, null);
            com.sp.shuftipro_sdk.adapters.BindingAdapter.setCustomTextColor(this.tvBackSide, androidxDatabindingViewDataBindingSafeUnboxAppColorBodySubTitleTextColor);
            com.sp.shuftipro_sdk.adapters.BindingAdapter.setCustomTextColor(this.tvType, androidxDatabindingViewDataBindingSafeUnboxAppColorBodyTitleTextColor);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): AppColor
        flag 1 (0x2L): null
    flag mapping end*/
}
