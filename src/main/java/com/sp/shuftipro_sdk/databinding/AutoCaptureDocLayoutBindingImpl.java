/*
 * Binds the document auto-capture layout's views to typed fields and keeps one view, the
 * auto-capture message, in step with the isAutoCapturing variable. The constructor fills the
 * fields from a static id-to-slot table and then calls invalidateAll, so a first bind is
 * scheduled. Setting isAutoCapturing raises a dirty bit and requests a rebind. executeBindings
 * then takes and clears the bits under the object lock and changes the message's visibility only
 * when a bit it checks is set. The view model and view variables are stored but mark nothing
 * dirty.
 */
package com.sp.shuftipro_sdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sp.shuftipro_sdk.R;

import com.sp.shuftipro_sdk.viewModels.MainViewModel;

public class AutoCaptureDocLayoutBindingImpl extends AutoCaptureDocLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slots 0 and 1, the root layout and
        // the message text, are not in this table; the constructor clears those two views' tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_model, 2);
        sViewsWithIds.put(R.id.fl_main, 3);
        sViewsWithIds.put(R.id.timer_text, 4);
        sViewsWithIds.put(R.id.fl_main_temp, 5);
        sViewsWithIds.put(R.id.spLottieFlipAnimation, 6);
        sViewsWithIds.put(R.id.view_one, 7);
        sViewsWithIds.put(R.id.view_twos, 8);
        sViewsWithIds.put(R.id.view_threes, 9);
        sViewsWithIds.put(R.id.view_fours, 10);
        sViewsWithIds.put(R.id.error_layout, 11);
        sViewsWithIds.put(R.id.error_text, 12);
        sViewsWithIds.put(R.id.temp_frame, 13);
    }

    public AutoCaptureDocLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size must be one more than the highest slot used, which is 13 for temp_frame.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private AutoCaptureDocLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The zero is the count of observed local fields, which is why onFieldChange ignores every
        // change. Each cast takes a slot from the table; for example, bindings[11] is
        // error_layout.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.airbnb.lottie.LottieAnimationView) bindings[6]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[8]
            );
        this.autoCaptureMessage.setTag(null);
        this.mainAutoCaptureLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Overwrites all dirty bits with 0x8, the full-refresh bit. executeBindings' 0x9 mask treats
     * that bit like a change to isAutoCapturing.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    /**
     * True from any setter that raises a bit, or invalidateAll, until the next executeBindings
     * clears the bits.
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
     * Any id not listed leaves state untouched and returns false. A value of the wrong type throws
     * ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (24 == variableId) {
            setIsAutoCapturing((java.lang.Boolean) variable);
        }
        else if (66 == variableId) {
            setMainViewModel((MainViewModel) variable);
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
    public void setIsAutoCapturing(@Nullable java.lang.Boolean IsAutoCapturing) {
        this.mIsAutoCapturing = IsAutoCapturing;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    /**
     * Only stores the model, with no dirty bit and no rebind, so setting it never updates a view;
     * setView below behaves the same way.
     */
    @Override
    public void setMainViewModel(@Nullable MainViewModel MainViewModel) {
        this.mMainViewModel = MainViewModel;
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
        // Copying and zeroing inside the lock means a setter that runs during this pass raises a
        // fresh bit and gets its own later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean isAutoCapturing = mIsAutoCapturing;
        boolean androidxDatabindingViewDataBindingSafeUnboxIsAutoCapturing = false;
        int autoCaptureMessageVisibility = 0;

        // 0x9 is 0x1 (isAutoCapturing set) plus 0x8 (full refresh). safeUnbox turns null into
        // false. Example: after setIsAutoCapturing(true), the flags are 0x1, 0x1 & 0x9 is nonzero
        // and the message becomes VISIBLE. After setIsAutoCapturing(null), it becomes GONE.
        if ((dirtyFlags & 0x9L) != 0) {

                // read ViewDataBinding.safeUnbox(isAutoCapturing)
                androidxDatabindingViewDataBindingSafeUnboxIsAutoCapturing = androidx.databinding.ViewDataBinding.safeUnbox(isAutoCapturing);
            if((dirtyFlags & 0x9L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxIsAutoCapturing) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read ViewDataBinding.safeUnbox(isAutoCapturing) ? View.VISIBLE : View.GONE
                autoCaptureMessageVisibility = ((androidxDatabindingViewDataBindingSafeUnboxIsAutoCapturing) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // With neither bit set, the message keeps whatever visibility it already had.
        if ((dirtyFlags & 0x9L) != 0) {

            this.autoCaptureMessage.setVisibility(autoCaptureMessageVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
