/*
 * Locates each view of the activity_modify_easy_trade layout and hands it to the abstract
 * binding's constructor, then runs the data-binding lifecycle with no variables and no
 * expressions. A static table maps view ids to slots 3 to 47 of a 48-entry array. mapBindings
 * walks the root and fills that array, and slots 0 to 2 are found by their tags. The private
 * constructor casts each slot to its field type and wraps the loader view in its own binding. It
 * then clears the tags that were used for lookup and registers this binding on the root. The dirty
 * flags cycle from set to cleared through invalidateAll and executeBindings, and nothing else is
 * bound.
 */
package beltanix.easymarkets.com.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import beltanix.easymarkets.com.R;

public class ActivityModifyEasyTradeBindingImpl extends ActivityModifyEasyTradeBinding  {

    /**
     * Null because there is no include metadata, so mapBindings finds the included loader in slot
     * 2 through its tag, not through this table.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Each entry maps a view id to its slot in the bindings array; for example R.id.etPayout maps
     * to 31, so bindings[31] becomes the etPayout field. Two ids must never share a slot, and
     * every slot must be below the array size of 48.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.modify_trade_activity_close_button, 3);
        sViewsWithIds.put(R.id.modify_trade_activity_id_textView, 4);
        sViewsWithIds.put(R.id.sl1, 5);
        sViewsWithIds.put(R.id.activity_modify_deal_summary_base_title, 6);
        sViewsWithIds.put(R.id.scroll_view, 7);
        sViewsWithIds.put(R.id.trade_buy_textview2_sp1, 8);
        sViewsWithIds.put(R.id.ivEasyTradeIcon, 9);
        sViewsWithIds.put(R.id.symbol_text_view, 10);
        sViewsWithIds.put(R.id.trade_buy_textview, 11);
        sViewsWithIds.put(R.id.trade_buy_textview2, 12);
        sViewsWithIds.put(R.id.trade_buy_textview2_sp2, 13);
        sViewsWithIds.put(R.id.trade_separator, 14);
        sViewsWithIds.put(R.id.tvDurationValue, 15);
        sViewsWithIds.put(R.id.tvExpiresInLabel, 16);
        sViewsWithIds.put(R.id.tvExpiresInValue, 17);
        sViewsWithIds.put(R.id.tvExpiresInExpired, 18);
        sViewsWithIds.put(R.id.tvOpenRateValue, 19);
        sViewsWithIds.put(R.id.tv_MoneyBackRateValue, 20);
        sViewsWithIds.put(R.id.llCurrentRate, 21);
        sViewsWithIds.put(R.id.tvCurrentRateLabel, 22);
        sViewsWithIds.put(R.id.tvCurrentRateValue, 23);
        sViewsWithIds.put(R.id.spCurrentRate, 24);
        sViewsWithIds.put(R.id.sl2, 25);
        sViewsWithIds.put(R.id.tv_PayoutRate, 26);
        sViewsWithIds.put(R.id.tv_PayoutAmount, 27);
        sViewsWithIds.put(R.id.spNewRates, 28);
        sViewsWithIds.put(R.id.sl3, 29);
        sViewsWithIds.put(R.id.payout_minus_button, 30);
        sViewsWithIds.put(R.id.etPayout, 31);
        sViewsWithIds.put(R.id.payout_plus_button, 32);
        sViewsWithIds.put(R.id.margin_layout, 33);
        sViewsWithIds.put(R.id.tvPayoutLabel, 34);
        sViewsWithIds.put(R.id.tvPayoutLabel2, 35);
        sViewsWithIds.put(R.id.tvPayoutValue, 36);
        sViewsWithIds.put(R.id.margin_error_layout, 37);
        sViewsWithIds.put(R.id.margin_error_text_value_text_view, 38);
        sViewsWithIds.put(R.id.separator_between_margin_and_take_profit, 39);
        sViewsWithIds.put(R.id.modify_activity_acount_debited_amount_textview, 40);
        sViewsWithIds.put(R.id.modify_activity_credit_card_debited_amount_textview, 41);
        sViewsWithIds.put(R.id.accept_button, 42);
        sViewsWithIds.put(R.id.sl4, 43);
        sViewsWithIds.put(R.id._bottomLl, 44);
        sViewsWithIds.put(R.id.btnOk, 45);
        sViewsWithIds.put(R.id.btnSeeOpen, 46);
        sViewsWithIds.put(R.id.ticket_summary_see_open_trades, 47);
    }
    /**
     * Remains null when slot 2 is empty, so any code using it must check for null first.
     */
    private final beltanix.easymarkets.com.databinding.ModuleGeneralLoaderBinding mboundView1;

    public ActivityModifyEasyTradeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 48 is the size of the bindings array, one past the highest slot (47) in sViewsWithIds; a
        // new view with slot 48 would need this number raised.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 48, sIncludes, sViewsWithIds));
    }
    private ActivityModifyEasyTradeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The localFieldCount of 0 matches onFieldChange below, which observes nothing. The casts
        // follow the superclass constructor's parameter order, not slot order: BottomLl comes from
        // slot 44 and rootView from slot 0.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[44]
            , (beltanix.easymarkets.com.custom.customviews.CustomButtonBolder) bindings[42]
            , (beltanix.easymarkets.com.custom.customviews.CustomTextViewWithAutoResize) bindings[6]
            , (beltanix.easymarkets.com.custom.customviews.CustomButtonBold) bindings[45]
            , (android.widget.LinearLayout) bindings[46]
            , (beltanix.easymarkets.com.custom.customviews.CustomClearableEditText) bindings[31]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[37]
            , (beltanix.easymarkets.com.custom.customviews.CustomTextViewBolder) bindings[38]
            , (android.widget.RelativeLayout) bindings[33]
            , (beltanix.easymarkets.com.custom.customviews.CustomTextView) bindings[40]
            , (beltanix.easymarkets.com.custom.customviews.CustomTextView) bindings[41]
            , (android.widget.ImageView) bindings[3]
            , (beltanix.easymarkets.com.custom.customviews.CustomTextView) bindings[4]
            , (android.widget.ImageButton) bindings[30]
            , (android.widget.ImageButton) bindings[32]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.ScrollView) bindings[7]
            , (android.view.View) bindings[39]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.LinearLayout) bindings[43]
            , (android.view.View) bindings[24]
            , (android.view.View) bindings[28]
            , (beltanix.easymarkets.com.custom.customviews.CustomTextView) bindings[10]
            , (beltanix.easymarkets.com.custom.customviews.CustomTextView) bindings[47]
            , (beltanix.easymarkets.com.custom.customviews.CustomTextViewBolder) bindings[11]
            , (beltanix.easymarkets.com.custom.customviews.CustomTextViewBold) bindings[12]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[13]
            , (android.view.View) bindings[14]
            , (beltanix.easymarkets.com.custom.customviews.CustomTextView) bindings[22]
            , (beltanix.easymarkets.com.custom.customviews.CustomTextViewBolder) bindings[23]
            , (beltanix.easymarkets.com.custom.customviews.CustomTextViewBolder) bindings[15]
            , (beltanix.easymarkets.com.custom.customviews.CustomTextViewBolder) bindings[18]
            , (beltanix.easymarkets.com.custom.customviews.CustomTextView) bindings[16]
            , (beltanix.easymarkets.com.custom.customviews.CustomTextViewBolder) bindings[17]
            , (beltanix.easymarkets.com.custom.customviews.CustomTextViewBolder) bindings[20]
            , (beltanix.easymarkets.com.custom.customviews.CustomTextViewBolder) bindings[19]
            , (beltanix.easymarkets.com.custom.customviews.CustomTextViewBolder) bindings[27]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[35]
            , (beltanix.easymarkets.com.custom.customviews.CustomTextViewBolder) bindings[26]
            , (beltanix.easymarkets.com.custom.customviews.CustomTextViewBolder) bindings[36]
            );
        // Wraps the included loader view in its own ModuleGeneralLoaderBinding so its child views
        // can be reached through mboundView1.
        this.mboundView1 = (bindings[2] != null) ? beltanix.easymarkets.com.databinding.ModuleGeneralLoaderBinding.bind((android.view.View) bindings[2]) : null;
        // The tags on progress and rootView served only to locate them during mapBindings, so they
        // are cleared here.
        this.progress.setTag(null);
        this.rootView.setTag(null);
        // Stores this binding on the root, so a later bind on the same view can find it.
        setRootTag(root);
        // Runs after all fields are assigned, so the rebind it requests sees a fully built object.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock guards mDirtyFlags because invalidateAll and executeBindings may be called from
        // different threads; only bit 0x1 is used, since this binding has no variables.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings through the superclass instead of running it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Stays true from construction until the first executeBindings, because the constructor
        // ends by setting the flag to 0x1.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable is stored for any id, yet true is returned for every id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change ever causes a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // With no expressions to evaluate, a binding pass only clears the flags, after which
        // hasPendingBindings returns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * The field initializer runs after the superclass constructor returns, setting every bit;
     * invalidateAll in the constructor body then replaces that with 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
