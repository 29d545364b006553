package com.sp.shuftipro_sdk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.chip.Chip;
import com.sp.shuftipro_sdk.R;

public class ItemChipBindingImpl extends ItemChipBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;//stores data about included layouts -- null in the code

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /*
    maps view ids (like R.id.chip) to their corresponding data binding indices
     (like 1).
     */
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the chip needs an id entry; the root is found through its layout tag and always
        // takes index 0.
        sViewsWithIds.put(R.id.chip, 1);
    }


    /**
     * mDirtyFlags: bitmask that tracks whether the bindings need to be re-applied.
     * It starts at -1 (all flags set) and is cleared by {@link #executeBindings()}.
     */
    private long mDirtyFlags = -1L;

    /**
     * 1. mapBindings:
     * <ul>
     *     <li>Takes the binding component, the root view,
     *     the expected number of views to bind to (2 in this case),
     *     info about included layouts (sIncludes), and a mapping of view ids to indices (sViewsWithIds).</li>
     *     <li>Creates and stores the corresponding View objects in an array.</li>
     * </ul>
     * 2. Calls the private constructor (ItemChipBindingImpl(DataBindingComponent, View, Object[])),
     * passing in the binding component, the root view, and the array of bound views.
     * That constructor calls invalidateAll() to mark the bindings as dirty for the initial binding pass.
     * @param component :instance of DataBindingComponent
     * @param view : root view of the layout
     */
    public ItemChipBindingImpl(
            @Nullable DataBindingComponent component, @NonNull View view) {
        this(component, view, mapBindings(component, view, 2, sIncludes, sViewsWithIds));
    }

    // below block is insuring that the variable is accessed in a thread-safe manner.
    @Override//invalidateAll(): marks all bindings as dirty
    public void invalidateAll() {
        synchronized (this) {//critical section
            // 0x1 is the only flag this layout uses; any nonzero value counts as pending.
            mDirtyFlags = 0x1L;
        }
        requestRebind();//schedules a new binding pass
    }

    /**
     * true if there are changes that have not yet been applied to the views
     * false if there are no pending changes
     * @return
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Read under the same lock that writes the flags, so a concurrent invalidateAll or
            // executeBindings is seen.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * The layout declares no variables; every variable is reported as set.
     * @param variableId The id of the BR of the variable.
     * @param value The variable value
     * @return
     */

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        return true;
    }
    /**
     * The layout observes no fields, so no change is handled.
     * @param localFieldId The index of the variable.
     * @param object The value of the variable.
     * @param fieldId The id of the BR of the variable
     * @return
     */

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }




    private ItemChipBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Indices follow mapBindings: 0 is the root ConstraintLayout, 1 the chip. No fields are
        // observed, so localFieldCount is 0.
        super(bindingComponent, root, 0, (Chip) bindings[1], (ConstraintLayout) bindings[0]);
        // Clears the tag data binding used to locate the root; setRootTag then records this
        // binding on it.
        this.mainContainer.setTag(null);
        setRootTag(root);
        // Runs last so both view fields are assigned before the first rebind is requested.
        invalidateAll();
    }

    /**
     * executeBindings(): this layout has no expressions to apply, so it only clears the flags.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            // There is nothing to apply; clearing the flags is what makes hasPendingBindings
            // return false afterwards.
            mDirtyFlags = 0;
        }
    }

}
