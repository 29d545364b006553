/*
 * Binds the closed pending order fragment layout through the data binding library, exposing a
 * FrameLayout root and seventeen id-mapped child views while declaring no variables or observable
 * fields. The static id table tells mapBindings which slot each child fills, the constructor hands
 * those slots to the superclass, and the dirty-flag methods run one empty binding pass.
 */
package beltanix.easymarkets.com.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import beltanix.easymarkets.com.R;

public class FragmentClosedPendingOrderBindingImpl extends FragmentClosedPendingOrderBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; slot 0 is the root FrameLayout, so
        // these ids fill slots 1 to 17.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.closed_pending_order_symbol, 1);
        sViewsWithIds.put(R.id.closed_pending_order_buy_text, 2);
        sViewsWithIds.put(R.id.closed_pending_order_sell_text, 3);
        sViewsWithIds.put(R.id.closed_pending_order_date_textview, 4);
        sViewsWithIds.put(R.id.closed_pending_order_open_date_sp, 5);
        sViewsWithIds.put(R.id.closed_pending_order_open_date_layout, 6);
        sViewsWithIds.put(R.id.closed_pending_order_open_date_textview, 7);
        sViewsWithIds.put(R.id.closed_pending_order_limit_rate_textview, 8);
        sViewsWithIds.put(R.id.closed_pending_order_margin_sp, 9);
        sViewsWithIds.put(R.id.closed_pending_order_margin_layout, 10);
        sViewsWithIds.put(R.id.closed_pending_order_margin_textview, 11);
        sViewsWithIds.put(R.id.closed_pending_order_stop_loss_sp, 12);
        sViewsWithIds.put(R.id.closed_pending_order_stop_loss_layout, 13);
        sViewsWithIds.put(R.id.closed_pending_order_stop_loss_textview, 14);
        sViewsWithIds.put(R.id.closed_pending_order_take_profit_sp, 15);
        sViewsWithIds.put(R.id.closed_pending_order_take_profit_layout, 16);
        sViewsWithIds.put(R.id.closed_pending_order_take_profit_textview, 17);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public FragmentClosedPendingOrderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 18 is the array length, the root plus 17 mapped ids; a new entry in the table needs
        // this raised to its slot plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private FragmentClosedPendingOrderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed local fields, and the casts follow the superclass
        // parameter order, not slot order, so slot 2 comes first and slot 1 fourteenth; reordering
        // them hands views to the wrong fields or fails a cast.
        super(bindingComponent, root, 0
            , (beltanix.easymarkets.com.custom.customviews.CustomTextViewBold) bindings[2]
            , (beltanix.easymarkets.com.custom.customviews.CustomTextViewBold) bindings[4]
            , (beltanix.easymarkets.com.custom.customviews.CustomTextViewBold) bindings[8]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.view.View) bindings[9]
            , (beltanix.easymarkets.com.custom.customviews.CustomTextViewBold) bindings[11]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.view.View) bindings[5]
            , (beltanix.easymarkets.com.custom.customviews.CustomTextViewBold) bindings[7]
            , (beltanix.easymarkets.com.custom.customviews.CustomTextViewBold) bindings[3]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.view.View) bindings[12]
            , (beltanix.easymarkets.com.custom.customviews.CustomTextViewBold) bindings[14]
            , (beltanix.easymarkets.com.custom.customviews.CustomTextView) bindings[1]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.view.View) bindings[15]
            , (beltanix.easymarkets.com.custom.customviews.CustomTextViewBold) bindings[17]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // The tag is cleared once mapBindings has used it, and setRootTag then stores this binding
        // on the root view so it can be fetched from that view later.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough because no variable has its own bit; the lock keeps this write
                // from racing executeBindings.
                mDirtyFlags = 0x1L;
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
        // No variables exist, so nothing is stored and the id is never checked.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // With no expressions to evaluate, a pass only clears the flags, so hasPendingBindings
        // reports false until invalidateAll runs again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
