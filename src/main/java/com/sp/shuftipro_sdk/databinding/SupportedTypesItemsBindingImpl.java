/*
 * Colors a supported-type row from AppColors. It sets the backgrounds of the root and the icon
 * frame, tints the language icon and the next arrow, and colors the type and back-side labels. The
 * constructor collects eight views, six from binding tags and two by id, clears the tags and
 * requests a full bind. setAppColor and invalidateAll only raise bits in mDirtyFlags and ask for a
 * rebind. executeBindings then takes the bits, reads six colors once and applies them through
 * BindingAdapter, with the instance lock guarding every access to the bits.
 */
package com.sp.shuftipro_sdk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sp.shuftipro_sdk.R;

public class SupportedTypesItemsBindingImpl extends SupportedTypesItemsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have ids but no binding expressions are found by id: sup_type_inner_ll goes
        // to slot 6 and tempView to slot 7, after the tagged slots 0 to 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sup_type_inner_ll, 6);
        sViewsWithIds.put(R.id.tempView, 7);
    }

    public SupportedTypesItemsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the array size: six tagged views plus the two id-only views listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private SupportedTypesItemsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order does not follow field order: for example tvType is slot 3 and tvBackSide slot
        // 4, and ivNext is slot 5. Any change in the layout's tagging must be mirrored in these
        // indices.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[6]
            , (android.view.View) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        // Only the six tagged views have their tags cleared; supTypeInnerLl and tempView were
        // found by id and are left untouched.
        this.flLangIcon.setTag(null);
        this.ivLangIcon.setTag(null);
        this.ivNext.setTag(null);
        this.mainLayout.setTag(null);
        this.tvBackSide.setTag(null);
        this.tvType.setTag(null);
        setRootTag(root);
        // Queues the first bind, so the row is colored even with no AppColors set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites pending bits with the full-rebind bit, which passes the 0x3 mask just
                // like a color change.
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
        // Id 6 is the only variable this row accepts; every other id returns false.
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
            // Raising the bit happens even if the same AppColors object is set again, since there
            // is no comparison with the old value.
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
            // Taking and zeroing the bits under one lock lets a setAppColor that lands mid-bind
            // raise a new bit and trigger another pass.
            mDirtyFlags = 0;
        }
        com.sp.shuftipro_sdk.models.AppColors appColor = mAppColor;
        int androidxDatabindingViewDataBindingSafeUnboxAppColorBodyTitleTextColor = 0;
        int androidxDatabindingViewDataBindingSafeUnboxAppColorThemeLightColor = 0;
        int androidxDatabindingViewDataBindingSafeUnboxAppColorThemeBackGroundColor = 0;
        int androidxDatabindingViewDataBindingSafeUnboxAppColorBodySubTitleTextColor = 0;
        int androidxDatabindingViewDataBindingSafeUnboxAppColorThemeColor = 0;
        // The icon color is kept boxed and left null when AppColors is null, unlike the int
        // colors, which fall back to 0. setCustomIconTint can therefore receive null.
        java.lang.Integer appColorIconColor = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // All six colors are read in one block, so a single null check covers every
                // getter.
                if (appColor != null) {
                    // read AppColor.getIconColor()
                    appColorIconColor = appColor.getIconColor();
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

            // The icon frame gets the theme background color in both color parameters.
            com.sp.shuftipro_sdk.adapters.BindingAdapter.setCustomBackGround(this.flLangIcon, androidxDatabindingViewDataBindingSafeUnboxAppColorThemeBackGroundColor, androidxDatabindingViewDataBindingSafeUnboxAppColorThemeBackGroundColor, null);
            // The icon tint takes the boxed value as it is, null included.
            com.sp.shuftipro_sdk.adapters.BindingAdapter.setCustomIconTint(this.ivLangIcon, appColorIconColor);
            com.sp.shuftipro_sdk.adapters.BindingAdapter.setCustomTint(this.ivNext, androidxDatabindingViewDataBindingSafeUnboxAppColorThemeColor);
            // The root uses the theme light color, and null goes in the last argument, as in the
            // empty-item layout.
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
