/*
 * Binds an upload tile to four data variables, tracking which ones changed with a bit mask of
 * dirty flags: application colors, an isImage flag, the main view model and an isUpload flag. The
 * setters for those four store the value, set its bit under the object lock, and request a rebind.
 * executeBindings later takes and clears the mask and updates only the views whose inputs changed.
 * isUpload decides between the edit icon and the upload container, and while not uploading,
 * isImage decides between the selected image and the video preview. Colors tint the icon and two
 * labels, and the view model's phrases supply one label's text.
 */
package com.sp.shuftipro_sdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sp.shuftipro_sdk.R;
import com.sp.shuftipro_sdk.adapters.BindingAdapter;
import com.sp.shuftipro_sdk.models.AppColors;

import com.sp.shuftipro_sdk.viewModels.MainViewModel;

import java.util.List;

public class UploadDottedContainerBindingImpl extends UploadDottedContainerBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // mapBindings puts the view with this id at index 8 of the bindings array; the other views
        // are matched by the tags that the constructor later clears.
        sViewsWithIds.put(R.id.dotted_container, 8);
    }
    @NonNull
    private final android.widget.TextView mboundView4;

    public UploadDottedContainerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 sizes the bindings array to indices 0 through 8, which the private constructor casts
        // into typed view fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private UploadDottedContainerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 tells the base class that no observable local fields are tracked, which is why
        // onFieldChange has nothing to handle.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[3]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            , (com.sp.shuftipro_sdk.utilities.VideoPlayerView) bindings[7]
            );
        this.ivEditIocn.setTag(null);
        this.ivIcon.setTag(null);
        this.ivSelectedImage.setTag(null);
        this.llUploadContainer.setTag(null);
        this.mainContainer.setTag(null);
        // The label at index 4 is not passed to the base constructor, so this class keeps its own
        // reference for the color and phrase updates.
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.tvSide.setTag(null);
        this.videoPreview.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment replaces the all-ones starting value with only the invalidate-all bit
                // 0x20. Each top-level mask in executeBindings (0x21, 0x24, 0x28, 0x2a) contains
                // that bit, so the first pass after construction updates every view.
                mDirtyFlags = 0x20L;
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
        // The ids are data binding variable ids. A value of the wrong type throws
        // ClassCastException, and an unknown id changes nothing and returns false.
        if (6 == variableId) {
            setAppColor((com.sp.shuftipro_sdk.models.AppColors) variable);
        }
        else if (46 == variableId) {
            setIsImage((java.lang.Boolean) variable);
        }
        else if (66 == variableId) {
            setMainViewModel((MainViewModel) variable);
        }
        else if (60 == variableId) {
            setIsUpload((java.lang.Boolean) variable);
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
        this.mAppColor = AppColor;
        synchronized(this) {
            // Setting the bit before requesting the rebind makes sure the pending pass sees this
            // change; bits from several setters accumulate until executeBindings clears them.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setIsImage(@Nullable java.lang.Boolean IsImage) {
        this.mIsImage = IsImage;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(46);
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
    public void setIsUpload(@Nullable java.lang.Boolean IsUpload) {
        this.mIsUpload = IsUpload;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
    }
    @Override
    public void setView(@Nullable android.view.View View) {
        this.mView = View;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the mask in one locked step means a setter that runs during this
            // pass marks its bit for the next pass instead of having it wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are read once into locals so every branch of this pass uses the same values.
        AppColors appColor = mAppColor;
        Boolean isImage = mIsImage;
        MainViewModel mainViewModel = mMainViewModel;
        Boolean isUpload = mIsUpload;
        List mainViewModelPhrases = null;
        Integer appColorGetIconColor = null;
        int appColorGetBodyTitleTextColor = 0;
        int appColorGetThemeColor = 0;
        boolean notIsUpload = false;
        int ivEditIocnVisibility = 0;
        int llUploadContainerVisibility = 0;
        boolean safeUnboxIsImage = false;
        boolean notIsImage = false;
        int ivSelectedImageVisibility = 0;
        int videoPreviewVisibility = 0;

        if ((dirtyFlags & 0x21L) != 0) {
                // With appColor null, the icon tint gets null and both text colors get 0.
                if (appColor != null) {
                    appColorGetIconColor = appColor.getIconColor();
                    appColorGetBodyTitleTextColor = appColor.getBodyTitleTextColor();
                    appColorGetThemeColor = appColor.getThemeColor();
                }
        }
        if ((dirtyFlags & 0x24L) != 0) {
                if (mainViewModel != null) {
                    // A null view model leaves phrases null, and that null is still passed to
                    // setPhraseText.
                    mainViewModelPhrases = mainViewModel.phrases;
                }
        }
        if ((dirtyFlags & 0x2aL) != 0) {
                // safeUnbox maps null to false, so an unset isUpload behaves as not uploading.
                boolean safeUnboxIsUpload = ViewDataBinding.safeUnbox(isUpload);
            if((dirtyFlags & 0x28L) != 0) {
                if(safeUnboxIsUpload) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
                notIsUpload = !safeUnboxIsUpload;
            if((dirtyFlags & 0x28L) != 0) {
                if(notIsUpload) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            // isImage is only read while the upload container is hidden
            if((dirtyFlags & 0x2aL) != 0) {
                if(!safeUnboxIsUpload) {
                        // When not uploading, 0x20800 makes the next block unbox isImage and
                        // compute its negation. Otherwise 0x10400 is set, isImage is skipped, and
                        // both derived flags stay false.
                        dirtyFlags |= 0x20800L;
                }
                else {
                        dirtyFlags |= 0x10400L;
                }
            }
            if((dirtyFlags & 0x28L) != 0) {
                // Example: isUpload true gives the edit icon GONE and the upload container
                // VISIBLE; false or null gives the reverse.
                ivEditIocnVisibility = safeUnboxIsUpload ? View.GONE : View.VISIBLE;
                llUploadContainerVisibility = notIsUpload ? View.GONE : View.VISIBLE;
            }
        }
        if ((dirtyFlags & 0x20800L) != 0) {
                safeUnboxIsImage = ViewDataBinding.safeUnbox(isImage);
            if((dirtyFlags & 0x20000L) != 0) {
                notIsImage = !safeUnboxIsImage;
            }
        }
        if ((dirtyFlags & 0x2aL) != 0) {
                // the image or video preview is shown only when not uploading
                boolean showSelectedImage = notIsUpload ? safeUnboxIsImage : false;
                boolean showVideoPreview = notIsUpload ? notIsImage : false;
            if((dirtyFlags & 0x2aL) != 0) {
                if(showSelectedImage) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }
            if((dirtyFlags & 0x2aL) != 0) {
                if(showVideoPreview) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
                // Trace: isUpload false with isImage true shows only the selected image; isUpload
                // false with isImage false or null shows only the video preview; isUpload true
                // hides both.
                ivSelectedImageVisibility = showSelectedImage ? View.VISIBLE : View.GONE;
                videoPreviewVisibility = showVideoPreview ? View.VISIBLE : View.GONE;
        }

        if ((dirtyFlags & 0x28L) != 0) {
            this.ivEditIocn.setVisibility(ivEditIocnVisibility);
            this.llUploadContainer.setVisibility(llUploadContainerVisibility);
        }
        // Runs only when appColor or invalidate-all is dirty, so a color change re-tints without
        // touching any visibilities.
        if ((dirtyFlags & 0x21L) != 0) {
            BindingAdapter.setCustomIconTint(this.ivIcon, appColorGetIconColor);
            BindingAdapter.setCustomTextColor(this.mboundView4, appColorGetThemeColor);
            BindingAdapter.setCustomTextColor(this.tvSide, appColorGetBodyTitleTextColor);
        }
        // The 0x2a mask includes the isImage bit 0x2, so a change to isImage alone re-applies both
        // preview visibilities.
        if ((dirtyFlags & 0x2aL) != 0) {
            this.ivSelectedImage.setVisibility(ivSelectedImageVisibility);
            this.videoPreview.setVisibility(videoPreviewVisibility);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            // mboundView4 gets its theme color under mask 0x21 and its text here under 0x24, so a
            // view model change updates only the text. The text is looked up with the fixed key
            // and the phrases list.
            BindingAdapter.setPhraseText(this.mboundView4, "7385", mainViewModelPhrases);
        }

    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): appColor
        flag 1 (0x2L): isImage
        flag 2 (0x4L): mainViewModel
        flag 3 (0x8L): isUpload
        flag 5 (0x20L): invalidate all
    flag mapping end*/
}
