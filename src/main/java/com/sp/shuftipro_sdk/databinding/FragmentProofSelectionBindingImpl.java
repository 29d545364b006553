/*
 * Implements the proof-selection binding by mapping the inflated layout into views and recording
 * which inputs changed as bits in mDirtyFlags. On executeBindings it turns the current inputs into
 * colours and visibility for the camera, video and upload options. Setters for allowOnLine,
 * appColor, mode and allowOffLine store the value, set a bit, notify listeners and request a
 * rebind. executeBindings then snapshots and clears the bits under the object lock and redoes only
 * the sections whose bits are set. Camera and video rows can appear only when allowOnLine is "1",
 * with mode choosing between them, while the upload row follows allowOffLine alone.
 */
package com.sp.shuftipro_sdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sp.shuftipro_sdk.R;
import com.sp.shuftipro_sdk.adapters.BindingAdapter;
import com.sp.shuftipro_sdk.models.AppColors;

import com.sp.shuftipro_sdk.viewModels.MainViewModel;

public class FragmentProofSelectionBindingImpl extends FragmentProofSelectionBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps two view ids to the fixed slots 17 and 18 of the bindings array, which the
        // constructor reads back for llSubContainer and cameraModeRecyclerView.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_sub_container, 17);
        sViewsWithIds.put(R.id.cameraModeRecyclerView, 18);
    }
    // views
    @NonNull
    private final android.widget.ImageView iconView14;
    /**
     * The icon views have no public field in the parent class and are kept here so executeBindings
     * can tint them with the colour set's icon colour.
     */
    @NonNull
    private final android.widget.ImageView iconView4;
    @NonNull
    private final android.widget.ImageView iconView9;
    // dirty flag bits of the pending bindings; all bits set until the first rebind
    private long mDirtyFlags = -1L;

    public FragmentProofSelectionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Allocates 19 slots, indexes 0 to 18, and lets mapBindings fill them from the inflated
        // root before delegating to the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private FragmentProofSelectionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are tracked, which is why
        // onFieldChange returns false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[6]
            , (android.widget.FrameLayout) bindings[3]
            , (com.sp.shuftipro_sdk.utilities.SingleStepRecyclerView) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.FrameLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.FrameLayout) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (android.widget.TextView) bindings[15]
            );
        // Each mapped view has its tag reset to null, so no mapping marker stays on the views.
        this.cameraDrop.setTag(null);
        this.cameraImage.setTag(null);
        this.cameraSelection.setTag(null);
        this.cameraText.setTag(null);
        this.mainContainer.setTag(null);
        this.mainHeading.setTag(null);
        this.iconView14 = (android.widget.ImageView) bindings[14];
        this.iconView14.setTag(null);
        this.iconView4 = (android.widget.ImageView) bindings[4];
        this.iconView4.setTag(null);
        this.iconView9 = (android.widget.ImageView) bindings[9];
        this.iconView9.setTag(null);
        this.uploadDrop.setTag(null);
        this.uploadImage.setTag(null);
        this.uploadSelection.setTag(null);
        this.uploadText.setTag(null);
        this.videoDrop.setTag(null);
        this.videoImage.setTag(null);
        this.videoSelection.setTag(null);
        this.videoText.setTag(null);
        // setRootTag links the root view to this binding, and invalidateAll schedules a first pass
        // so the initial colours and visibility are applied even if no setter is ever called.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is the bit shared by the three masks 0x54, 0x48 and 0x60 used in
                // executeBindings, so this one value makes every section run on the next pass.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means at least one input changed since the last executeBindings cleared
            // the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // An id outside the six handled below falls through to false, telling the caller this
        // binding did not accept the variable.
        boolean variableSet = true;
        // Each id checked here is the same one its setter passes to notifyPropertyChanged, for
        // example 67 for mode.
        if (66 == variableId) {
            setMainViewModel((MainViewModel) variable);
        }
        else if (79 == variableId) {
            setView((View) variable);
        }
        else if (5 == variableId) {
            setAllowOnLine((String) variable);
        }
        else if (6 == variableId) {
            setAppColor((AppColors) variable);
        }
        else if (67 == variableId) {
            setMode((String) variable);
        }
        else if (4 == variableId) {
            setAllowOffLine((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMainViewModel(@Nullable MainViewModel MainViewModel) {
        this.mMainViewModel = MainViewModel;
    }

    @Override
    public void setView(@Nullable android.view.View View) {
        this.mView = View;
    }

    @Override
    public void setAllowOnLine(@Nullable java.lang.String allowOnLine) {
        this.mAllowOnLine = allowOnLine;
        // The bit is set under the same lock executeBindings uses to swap out the flags, so a
        // change made during a pass is kept for the next one.
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(5);
        // requestRebind only schedules a pass, so the views change when executeBindings runs.
        super.requestRebind();
    }

    @Override
    public void setAppColor(@Nullable com.sp.shuftipro_sdk.models.AppColors appColor) {
        this.mAppColor = appColor;
        synchronized(this) {
            // Bit 0x8 falls only inside mask 0x48, so a colour change restyles the views without
            // recomputing any visibility.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public void setMode(@Nullable java.lang.String mode) {
        this.mMode = mode;
        synchronized(this) {
            // Bit 0x10 falls inside mask 0x54, so a new mode recomputes camera and video
            // visibility but not the colours or the upload row.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(67);
        super.requestRebind();
    }

    @Override
    public void setAllowOffLine(@Nullable java.lang.String allowOffLine) {
        this.mAllowOffLine = allowOffLine;
        synchronized(this) {
            // Bit 0x20 falls only inside mask 0x60, so this input affects just the upload row.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is never a field change to react to.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags under the lock lets setters that run after this point
        // queue a fresh pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The fields are read once into locals so every section of this pass works from the same
        // values.
        java.lang.String allowOnLine = mAllowOnLine;
        AppColors appColor = mAppColor;
        java.lang.String mode = mMode;
        java.lang.String allowOffLine = mAllowOffLine;
        boolean allowOnLineEquals1 = false;
        boolean allowOffLineEquals1 = false;
        boolean modeEqualsAny = false;
        boolean showImage = false;
        boolean showVideo = false;
        int backGroundColor = 0;
        int bodyTextColor = 0;
        int themeColor = 0;
        int themeBackGroundColor = 0;
        java.lang.Integer iconColor = null;
        int bodyTitleTextColor = 0;
        int themeLightColor = 0;
        int uploadVisibility = 0;
        int cameraVisibility = 0;
        int videoVisibility = 0;

        // Runs when allowOnLine, mode or a full invalidate is pending; a null value or anything
        // other than "1" counts as not allowed.
        if ((dirtyFlags & 0x54L) != 0) {
            if (allowOnLine != null) {
                allowOnLineEquals1 = allowOnLine.equals("1");
            }
            if (allowOnLineEquals1) {
                // Bits 0x4000 and 0x100000 enable the video and camera mode checks below; the else
                // branch sets 0x2000 and 0x80000 instead, which leave both checks off so both rows
                // end up hidden.
                dirtyFlags |= 0x104000L;
            } else {
                dirtyFlags |= 0x82000L;
            }
        }
        // When appColor is null the colours stay 0 and iconColor stays null, yet the adapter calls
        // further down still run with those defaults.
        if ((dirtyFlags & 0x48L) != 0 && appColor != null) {
            backGroundColor = appColor.getBackGroundColor();
            bodyTextColor = appColor.getBodyTextColor();
            themeBackGroundColor = appColor.getThemeBackGroundColor();
            iconColor = appColor.getIconColor();
            bodyTitleTextColor = appColor.getBodyTitleTextColor();
            themeLightColor = appColor.getThemeLightColor();
            themeColor = appColor.getThemeColor();
        }
        if ((dirtyFlags & 0x60L) != 0) {
            if (allowOffLine != null) {
                allowOffLineEquals1 = allowOffLine.equals("1");
            }
            // Upload visibility depends only on allowOffLine being exactly "1", so null or any
            // other value gives GONE.
            dirtyFlags |= allowOffLineEquals1 ? 0x10000L : 0x8000L;
            uploadVisibility = allowOffLineEquals1 ? View.VISIBLE : View.GONE;
        }
        // Bits 0x400 and 0x40000 record mode "any", while 0x200 and 0x20000 route control to the
        // exact video_only and image_only checks that follow.
        if ((dirtyFlags & 0x104000L) != 0) {
            if (mode != null) {
                modeEqualsAny = mode.equals("any");
            }
            if ((dirtyFlags & 0x4000L) != 0) {
                dirtyFlags |= modeEqualsAny ? 0x400L : 0x200L;
            }
            if ((dirtyFlags & 0x100000L) != 0) {
                dirtyFlags |= modeEqualsAny ? 0x40000L : 0x20000L;
            }
        }
        // Example with allowOnLine "1" and mode "video_only": the flags gain 0x200 and 0x20000, so
        // showImage is "video_only".equals("image_only"), which is false, and showVideo becomes
        // true, giving video VISIBLE and camera GONE.
        if ((dirtyFlags & 0x20000L) != 0 && mode != null) {
            showImage = mode.equals("image_only");
        }
        if ((dirtyFlags & 0x200L) != 0 && mode != null) {
            showVideo = mode.equals("video_only");
        }
        // "any" mode shows both the video and the camera option
        if ((dirtyFlags & 0x4000L) != 0) {
            if (modeEqualsAny) {
                showVideo = true;
            }
        } else {
            // Without bit 0x4000, which happens when allowOnLine is not "1", showVideo is forced
            // false; showImage gets the same treatment below under 0x100000.
            showVideo = false;
        }
        if ((dirtyFlags & 0x100000L) != 0) {
            if (modeEqualsAny) {
                showImage = true;
            }
        } else {
            showImage = false;
        }
        if ((dirtyFlags & 0x54L) != 0) {
            // This second guard hides both rows whenever allowOnLine is not "1", whatever the mode
            // checks decided.
            if (!allowOnLineEquals1) {
                showVideo = false;
                showImage = false;
            }
            dirtyFlags |= showVideo ? 0x1000L : 0x800L;
            dirtyFlags |= showImage ? 0x100L : 0x80L;
            videoVisibility = showVideo ? View.VISIBLE : View.GONE;
            cameraVisibility = showImage ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x48L) != 0) {
            // Each styled view is repainted whenever the colour set or a full invalidate is
            // pending, and the three option rows share the same theme, light and text colours.
            BindingAdapter.setCustomTint(this.cameraDrop, themeColor);
            BindingAdapter.setCustomBackGround(this.cameraImage, themeBackGroundColor, themeBackGroundColor, null);
            BindingAdapter.setCustomBackGround(this.cameraSelection, themeLightColor, themeLightColor, null);
            BindingAdapter.setCustomTextColor(this.cameraText, bodyTextColor);
            BindingAdapter.setBackgroundColor(this.mainContainer, backGroundColor);
            BindingAdapter.setCustomTextColor(this.mainHeading, bodyTitleTextColor);
            BindingAdapter.setCustomIconTint(this.iconView14, iconColor);
            BindingAdapter.setCustomIconTint(this.iconView4, iconColor);
            BindingAdapter.setCustomIconTint(this.iconView9, iconColor);
            BindingAdapter.setCustomTint(this.uploadDrop, themeColor);
            BindingAdapter.setCustomBackGround(this.uploadImage, themeBackGroundColor, themeBackGroundColor, null);
            BindingAdapter.setCustomBackGround(this.uploadSelection, themeLightColor, themeLightColor, null);
            BindingAdapter.setCustomTextColor(this.uploadText, bodyTextColor);
            BindingAdapter.setCustomTint(this.videoDrop, themeColor);
            BindingAdapter.setCustomBackGround(this.videoImage, themeBackGroundColor, themeBackGroundColor, null);
            BindingAdapter.setCustomBackGround(this.videoSelection, themeLightColor, themeLightColor, null);
            BindingAdapter.setCustomTextColor(this.videoText, bodyTextColor);
        }
        if ((dirtyFlags & 0x54L) != 0) {
            // Visibility is applied after styling and only for the rows whose inputs changed:
            // camera and video under 0x54, upload under 0x60.
            this.cameraSelection.setVisibility(cameraVisibility);
            this.videoSelection.setVisibility(videoVisibility);
        }
        if ((dirtyFlags & 0x60L) != 0) {
            this.uploadSelection.setVisibility(uploadVisibility);
        }
    }
}
