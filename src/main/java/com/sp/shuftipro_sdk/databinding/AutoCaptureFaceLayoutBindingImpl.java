/*
 * Implements the face auto-capture binding: it maps the layout's twelve view slots to fields and
 * keeps the auto-capture message's visibility in step with isAutoCapturing. Setting that flag
 * raises dirty bit 0x2 and requests a rebind, and invalidateAll replaces every bit with 0x8.
 * executeBindings takes and clears the bits under the object lock and touches the message only
 * when 0x2 or 0x8 is among them. The view model and view variables are stored for the getters but
 * trigger no update.
 */
package com.sp.shuftipro_sdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sp.shuftipro_sdk.R;

import com.sp.shuftipro_sdk.viewModels.MainViewModel;

public class AutoCaptureFaceLayoutBindingImpl extends AutoCaptureFaceLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 0 and 1, the root layout and the message text, are not listed here; the
        // constructor clears those two views' tags. Slot 6 holds the FocusView.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.error_layout, 2);
        sViewsWithIds.put(R.id.error_text, 3);
        sViewsWithIds.put(R.id.timer_text, 4);
        sViewsWithIds.put(R.id.fl_main, 5);
        sViewsWithIds.put(R.id.fl_face_capture, 6);
        sViewsWithIds.put(R.id.view_one, 7);
        sViewsWithIds.put(R.id.view_twos, 8);
        sViewsWithIds.put(R.id.view_threes, 9);
        sViewsWithIds.put(R.id.view_fours, 10);
        sViewsWithIds.put(R.id.temp_frame, 11);
    }

    public AutoCaptureFaceLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots cover indexes 0 to 11. The highest index, 11, is temp_frame.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private AutoCaptureFaceLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must follow the superclass constructor's parameter order. For example,
        // bindings[6] goes in the FocusView position and bindings[4] in the AppCompatTextView
        // timer position.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (com.sp.shuftipro_sdk.autoML.FocusView) bindings[6]
            , (android.widget.FrameLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[8]
            );
        // Clears the tags of the two views not in the id table, marks the root as belonging to
        // this binding and forces the first full bind.
        this.autoCaptureMessage.setTag(null);
        this.mainAutoCaptureLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-refresh bit, and the 0xa mask in executeBindings includes it.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any remaining bit means a bind is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The ids are checked in a different order from the document binding, but each id still
        // reaches exactly one setter. Unknown ids return false.
        boolean variableSet = true;
        if (66 == variableId) {
            setMainViewModel((MainViewModel) variable);
        }
        else if (24 == variableId) {
            setIsAutoCapturing((java.lang.Boolean) variable);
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
            // In this binding the flag uses bit 0x2, whereas the document binding uses 0x1.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    @Override
    public void setMainViewModel(@Nullable MainViewModel MainViewModel) {
        // Stores the reference only; no view is refreshed. setView behaves the same way.
        this.mMainViewModel = MainViewModel;
    }
    @Override
    public void setView(@Nullable android.view.View View) {
        this.mView = View;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, since the local field count is 0, so every field change is
        // ignored.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshotting and clearing under the lock lets a setter that runs mid-pass queue a
        // separate rebind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean isAutoCapturing = mIsAutoCapturing;
        boolean androidxDatabindingViewDataBindingSafeUnboxIsAutoCapturing = false;
        int autoCaptureMessageVisibility = 0;

        // 0xa is 0x2 plus 0x8. Example: invalidateAll leaves the flags at 0x8, and 0x8 & 0xa is
        // nonzero. If isAutoCapturing is still null, safeUnbox gives false and the message becomes
        // GONE.
        if ((dirtyFlags & 0xaL) != 0) {

                // read ViewDataBinding.safeUnbox(isAutoCapturing)
                androidxDatabindingViewDataBindingSafeUnboxIsAutoCapturing = androidx.databinding.ViewDataBinding.safeUnbox(isAutoCapturing);
            if((dirtyFlags & 0xaL) != 0) {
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
        // The same mask guards the write, so a pass without either bit leaves the visibility as it
        // was.
        if ((dirtyFlags & 0xaL) != 0) {

            this.autoCaptureMessage.setVisibility(autoCaptureMessageVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
