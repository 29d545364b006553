/*
 * Concrete binding for the modify-trade layout. It finds every view once, at construction, and
 * hands the views to the abstract parent. Its binding pass does nothing but clear the dirty flags.
 * The static sViewsWithIds table turns each view id into a slot in the array that mapBindings
 * fills, and the private constructor reads the slots and casts them to the parent's field types.
 * The dirty-flag methods keep ViewDataBinding's rebind bookkeeping consistent. Slot 0 is the root
 * LinearLayout and slots 1 to 28 hold the named views.
 */
package beltanix.easymarkets.com.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import beltanix.easymarkets.com.R;

public class FragmentSuccessfulModifyTradeBindingImpl extends FragmentSuccessfulModifyTradeBinding {

    /**
     * Null because no included layouts are mapped; mapBindings receives it as is.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each entry maps a view id to its index in the bindings array. For example,
        // R.id.successful_modify_margin maps to 20, so bindings[20] is cast to CustomTextViewBold
        // and becomes successfulModifyMargin. Index 0 is kept for the root, so no id here uses it.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.successful_modify_currency_pair, 1);
        sViewsWithIds.put(R.id.successful_modify_buy_text, 2);
        sViewsWithIds.put(R.id.successful_modify_sell_text, 3);
        sViewsWithIds.put(R.id.activity_summary_rolling_until_layout, 4);
        sViewsWithIds.put(R.id.activity_summary_rollinguntil_text_view, 5);
        sViewsWithIds.put(R.id.ticket_summary_rollinguntil, 6);
        sViewsWithIds.put(R.id.open_rate_layout, 7);
        sViewsWithIds.put(R.id.activity_ticket_summary_open_rate_layout, 8);
        sViewsWithIds.put(R.id.ticket_summary_open_rate, 9);
        sViewsWithIds.put(R.id.successful_modify_stop_loss_sp, 10);
        sViewsWithIds.put(R.id.stop_loss_layout, 11);
        sViewsWithIds.put(R.id.activity_summary_stoploss_text_view, 12);
        sViewsWithIds.put(R.id.successful_modify_stop_loss, 13);
        sViewsWithIds.put(R.id.margin_guaranteed_stop_loss_sp, 14);
        sViewsWithIds.put(R.id.margin_guaranteed_stop_loss, 15);
        sViewsWithIds.put(R.id.margin_guaranteed_stop_loss_value, 16);
        sViewsWithIds.put(R.id.successful_modify_risk_sp, 17);
        sViewsWithIds.put(R.id.successful_modify_risk_layout, 18);
        sViewsWithIds.put(R.id.successful_modify_margin_text_view, 19);
        sViewsWithIds.put(R.id.successful_modify_margin, 20);
        sViewsWithIds.put(R.id.successful_modify_take_profit_rate_layout_sp, 21);
        sViewsWithIds.put(R.id.successful_modify_take_profit_rate_layout, 22);
        sViewsWithIds.put(R.id.successful_modify_take_profit_rate, 23);
        sViewsWithIds.put(R.id.take_profit_rate_separator, 24);
        sViewsWithIds.put(R.id.successful_modify_take_amount_rate_layout, 25);
        sViewsWithIds.put(R.id.successful_modify_take_amount, 26);
        sViewsWithIds.put(R.id.successful_modify_take_amount_rate, 27);
        sViewsWithIds.put(R.id.take_profit_rate_amount_separator, 28);
    }
    /**
     * The same view as bindings[0], typed as LinearLayout. The constructor's cast throws
     * ClassCastException if the layout root is any other type.
     */
    @NonNull
    private final android.widget.LinearLayout rootView;

    /**
     * 29 is the array size: 28 id slots plus slot 0 for the root. mapBindings fills the array from
     * root before the private constructor runs.
     */
    public FragmentSuccessfulModifyTradeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    private FragmentSuccessfulModifyTradeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observables are tracked, which matches onFieldChange
        // always returning false. Arguments follow the parent's parameter order, not slot order;
        // for example, the second argument is bindings[5], for
        // activitySummaryRollinguntilTextView.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[4]
            , (beltanix.easymarkets.com.custom.customviews.CustomTextView) bindings[5]
            , (beltanix.easymarkets.com.custom.customviews.CustomTextView) bindings[12]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.view.View) bindings[14]
            , (beltanix.easymarkets.com.custom.customviews.CustomTextViewBolder) bindings[16]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[11]
            , (beltanix.easymarkets.com.custom.customviews.CustomTextViewBold) bindings[2]
            , (beltanix.easymarkets.com.custom.customviews.CustomTextView) bindings[1]
            , (beltanix.easymarkets.com.custom.customviews.CustomTextViewBold) bindings[20]
            , (beltanix.easymarkets.com.custom.customviews.CustomTextView) bindings[19]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.view.View) bindings[17]
            , (beltanix.easymarkets.com.custom.customviews.CustomTextViewBold) bindings[3]
            , (beltanix.easymarkets.com.custom.customviews.CustomTextViewBold) bindings[13]
            , (android.view.View) bindings[10]
            , (beltanix.easymarkets.com.custom.customviews.CustomTextView) bindings[26]
            , (beltanix.easymarkets.com.custom.customviews.CustomTextViewBold) bindings[27]
            , (android.widget.RelativeLayout) bindings[25]
            , (beltanix.easymarkets.com.custom.customviews.CustomTextViewBold) bindings[23]
            , (android.widget.RelativeLayout) bindings[22]
            , (android.view.View) bindings[21]
            , (android.view.View) bindings[28]
            , (android.view.View) bindings[24]
            , (beltanix.easymarkets.com.custom.customviews.CustomTextViewBold) bindings[9]
            , (beltanix.easymarkets.com.custom.customviews.CustomTextViewBold) bindings[6]);
        this.rootView = (android.widget.LinearLayout) bindings[0];
        // Clears the root's plain tag, then setRootTag ties this binding to the root view.
        this.rootView.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests the first rebind, so hasPendingBindings reports
        // true until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // mDirtyFlags is a non-volatile long, and Java does not make such writes atomic. Locking
        // on the binding, as hasPendingBindings and executeBindings also do, keeps every read
        // consistent across threads.
        synchronized(this) {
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
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Starts with every bit set. The constructor's invalidateAll then narrows it to 0x1, and
     * executeBindings drops it to 0.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
