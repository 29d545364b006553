/*
 * Binds the vanilla-options ticket layout, R.layout.new_fragment_ticket_vanilla_options, to typed
 * fields. inflate creates the tree and can attach it to a parent. bind then resolves thirty-four
 * required children by id and passes them, with the root, to the private constructor. Two of those
 * children are includes, wrapped in the same nested binding classes the easy-trade ticket uses for
 * its inside viewer and currency pair rows. Lookups run in alphabetical order of id name, and the
 * first one that finds nothing aborts binding with a NullPointerException naming that id, so bind
 * never returns a half-bound instance.
 */
package beltanix.easymarkets.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import beltanix.easymarkets.com.R;
import beltanix.easymarkets.com.custom.customviews.CustomSeekBar;
import beltanix.easymarkets.com.custom.customviews.CustomTextView;
import beltanix.easymarkets.com.custom.customviews.CustomTextViewBold;
import beltanix.easymarkets.com.custom.customviews.CustomTextViewBolder;

public final class NewFragmentTicketVanillaOptionsBinding implements ViewBinding {
    /**
     * Root of the bound tree, filled by casting the view passed to bind; getRoot returns it
     * unchanged.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * amountCurrency, amountDropDownImage, tradingAmount and vanillaTradeAmountLayout come from
     * separate lookups; bind checks only that each id exists somewhere below the root, not that
     * one sits inside another.
     */
    @NonNull
    public final TextView amountCurrency;

    @NonNull
    public final ImageView amountDropDownImage;

    @NonNull
    public final LinearLayout ccChargeLl;

    /**
     * currencyBuy and currencySell are bound as CustomTextView, like the premium, CC-charge and
     * expiration texts; nine fields share that class, so which view is which rests solely on the
     * id each lookup uses.
     */
    @NonNull
    public final CustomTextView currencyBuy;

    @NonNull
    public final CustomTextView currencySell;

    /**
     * downBtn, downCcCharge, downPremiumAbc and downSpreadTv mirror upBtn, upCcCharge,
     * upPremiumAbc and upSpreadTv. The two spread views differ in class: CustomTextViewBold on the
     * down side and CustomTextViewBolder on the up side.
     */
    @NonNull
    public final RelativeLayout downBtn;

    @NonNull
    public final CustomTextView downCcCharge;

    @NonNull
    public final CustomTextView downPremiumAbc;

    @NonNull
    public final CustomTextViewBold downSpreadTv;

    @NonNull
    public final LinearLayout expirationDateAction;

    @NonNull
    public final CustomTextView expirationDateTv;

    /**
     * Nested binding for the included inside-viewer layout, built from the same
     * ModuleTradingTicketInsideViewerBinding class the easy-trade ticket uses; its views are
     * reached through that object's fields.
     */
    @NonNull
    public final ModuleTradingTicketInsideViewerBinding insideViewer;

    /**
     * Held as a plain View, so any view class declared under navigation_target is accepted; only
     * its presence is checked.
     */
    @NonNull
    public final View navigationTarget;

    @NonNull
    public final NestedScrollView nestedScrollView;

    @NonNull
    public final CustomTextView premiumBuy;

    @NonNull
    public final CustomTextView premiumSell;

    /**
     * Typed as LinearLayout, so the view under the progress id must be that class or a subclass,
     * or the assignment in bind throws ClassCastException before the null check.
     */
    @NonNull
    public final LinearLayout progress;

    @NonNull
    public final AppCompatImageView resetStrikeBtn;

    @NonNull
    public final FrameLayout scenarioDown;

    @NonNull
    public final FrameLayout scenarioUp;

    @NonNull
    public final ImageButton strikeValueMinus;

    @NonNull
    public final ImageButton strikeValuePlus;

    /**
     * The strike controls (seekbar, minus, plus, value text and resetStrikeBtn) are bound
     * independently; this class only holds the references and attaches no listeners or limits.
     */
    @NonNull
    public final CustomSeekBar strikeValueSeekbar;

    @NonNull
    public final CustomTextViewBold strikeValueTv;

    @NonNull
    public final LinearLayout tradeActionButtons;

    @NonNull
    public final TextView tradingAmount;

    @NonNull
    public final RelativeLayout upBtn;

    @NonNull
    public final CustomTextView upCcCharge;

    @NonNull
    public final CustomTextView upPremiumAbc;

    @NonNull
    public final CustomTextViewBolder upSpreadTv;

    @NonNull
    public final LinearLayout vanillaControlButtons;

    /**
     * Nested binding for the included currency-pair layout, wrapped in bind after its root view is
     * found by id.
     */
    @NonNull
    public final ModuleTradingTicketCurrencyPairBinding vanillaCurrencyPairLayout;

    @NonNull
    public final LinearLayout vanillaOptionsContainer;

    @NonNull
    public final RelativeLayout vanillaTradeAmountLayout;

    /**
     * There are thirty-five positional parameters, nine of them CustomTextView and six
     * LinearLayout. Two swapped arguments of the same class in the call from bind would still
     * compile, so that call's order must match this list exactly.
     */
    private NewFragmentTicketVanillaOptionsBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView amountCurrency, @NonNull ImageView amountDropDownImage,
            @NonNull LinearLayout ccChargeLl, @NonNull CustomTextView currencyBuy,
            @NonNull CustomTextView currencySell, @NonNull RelativeLayout downBtn,
            @NonNull CustomTextView downCcCharge, @NonNull CustomTextView downPremiumAbc,
            @NonNull CustomTextViewBold downSpreadTv,
            @NonNull LinearLayout expirationDateAction,
            @NonNull CustomTextView expirationDateTv,
            @NonNull ModuleTradingTicketInsideViewerBinding insideViewer,
            @NonNull View navigationTarget, @NonNull NestedScrollView nestedScrollView,
            @NonNull CustomTextView premiumBuy, @NonNull CustomTextView premiumSell,
            @NonNull LinearLayout progress, @NonNull AppCompatImageView resetStrikeBtn,
            @NonNull FrameLayout scenarioDown, @NonNull FrameLayout scenarioUp,
            @NonNull ImageButton strikeValueMinus, @NonNull ImageButton strikeValuePlus,
            @NonNull CustomSeekBar strikeValueSeekbar, @NonNull CustomTextViewBold strikeValueTv,
            @NonNull LinearLayout tradeActionButtons, @NonNull TextView tradingAmount,
            @NonNull RelativeLayout upBtn, @NonNull CustomTextView upCcCharge,
            @NonNull CustomTextView upPremiumAbc, @NonNull CustomTextViewBolder upSpreadTv,
            @NonNull LinearLayout vanillaControlButtons,
            @NonNull ModuleTradingTicketCurrencyPairBinding vanillaCurrencyPairLayout,
            @NonNull LinearLayout vanillaOptionsContainer,
            @NonNull RelativeLayout vanillaTradeAmountLayout) {
        this.rootView = rootView;
        this.amountCurrency = amountCurrency;
        this.amountDropDownImage = amountDropDownImage;
        this.ccChargeLl = ccChargeLl;
        this.currencyBuy = currencyBuy;
        this.currencySell = currencySell;
        this.downBtn = downBtn;
        this.downCcCharge = downCcCharge;
        this.downPremiumAbc = downPremiumAbc;
        this.downSpreadTv = downSpreadTv;
        this.expirationDateAction = expirationDateAction;
        this.expirationDateTv = expirationDateTv;
        this.insideViewer = insideViewer;
        this.navigationTarget = navigationTarget;
        this.nestedScrollView = nestedScrollView;
        this.premiumBuy = premiumBuy;
        this.premiumSell = premiumSell;
        this.progress = progress;
        this.resetStrikeBtn = resetStrikeBtn;
        this.scenarioDown = scenarioDown;
        this.scenarioUp = scenarioUp;
        this.strikeValueMinus = strikeValueMinus;
        this.strikeValuePlus = strikeValuePlus;
        this.strikeValueSeekbar = strikeValueSeekbar;
        this.strikeValueTv = strikeValueTv;
        this.tradeActionButtons = tradeActionButtons;
        this.tradingAmount = tradingAmount;
        this.upBtn = upBtn;
        this.upCcCharge = upCcCharge;
        this.upPremiumAbc = upPremiumAbc;
        this.upSpreadTv = upSpreadTv;
        this.vanillaControlButtons = vanillaControlButtons;
        this.vanillaCurrencyPairLayout = vanillaCurrencyPairLayout;
        this.vanillaOptionsContainer = vanillaOptionsContainer;
        this.vanillaTradeAmountLayout = vanillaTradeAmountLayout;
    }

    /**
     * Returns the ConstraintLayout stored at bind time, which is the same view inflate produced or
     * bind was given.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent: the root receives no parent layout params and stays detached until
     * the caller adds getRoot somewhere.
     */
    @NonNull
    public static NewFragmentTicketVanillaOptionsBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NewFragmentTicketVanillaOptionsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so LayoutInflater returns the inflated root, not parent, and
        // bind needs that root; a non-null parent still provides layout params for the root.
        View root = inflater.inflate(R.layout.new_fragment_ticket_vanilla_options, parent, false);
        if (attachToParent) {
            // Manual attachment appends the root as parent's last child. This happens before bind
            // has checked any required view, so a failing bind leaves the root attached.
            parent.addView(root);
        }
        // Every field ends up pointing into this freshly inflated tree; calling bind again on the
        // same root yields a second object over the same views.
        return bind(root);
    }

    @NonNull
    public static NewFragmentTicketVanillaOptionsBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // Control leaves this block normally only through the return at its end; each break skips
        // that return and lands on the throw with id naming the lookup that failed.
        missingId: {
            id = R.id.amount_currency;
            // findChildViewById searches below rootView rather than rootView itself and returns
            // its result as the declared type, so a view of another class under amount_currency
            // throws ClassCastException instead of reaching the null check.
            TextView amountCurrency = ViewBindings.findChildViewById(rootView, id);
            if (amountCurrency == null) {
                break missingId;
            }

            id = R.id.amount_drop_down_image;
            ImageView amountDropDownImage = ViewBindings.findChildViewById(rootView, id);
            if (amountDropDownImage == null) {
                break missingId;
            }

            id = R.id.cc_charge_ll;
            LinearLayout ccChargeLl = ViewBindings.findChildViewById(rootView, id);
            if (ccChargeLl == null) {
                break missingId;
            }

            id = R.id.currency_buy;
            CustomTextView currencyBuy = ViewBindings.findChildViewById(rootView, id);
            if (currencyBuy == null) {
                break missingId;
            }

            id = R.id.currency_sell;
            CustomTextView currencySell = ViewBindings.findChildViewById(rootView, id);
            if (currencySell == null) {
                break missingId;
            }

            id = R.id.down_btn;
            RelativeLayout downBtn = ViewBindings.findChildViewById(rootView, id);
            if (downBtn == null) {
                break missingId;
            }

            id = R.id.down_cc_charge;
            CustomTextView downCcCharge = ViewBindings.findChildViewById(rootView, id);
            if (downCcCharge == null) {
                break missingId;
            }

            id = R.id.down_premium_abc;
            CustomTextView downPremiumAbc = ViewBindings.findChildViewById(rootView, id);
            if (downPremiumAbc == null) {
                break missingId;
            }

            id = R.id.down_spread_tv;
            CustomTextViewBold downSpreadTv = ViewBindings.findChildViewById(rootView, id);
            if (downSpreadTv == null) {
                break missingId;
            }

            id = R.id.expiration_date_action;
            LinearLayout expirationDateAction = ViewBindings.findChildViewById(rootView, id);
            if (expirationDateAction == null) {
                break missingId;
            }

            id = R.id.expiration_date_tv;
            CustomTextView expirationDateTv = ViewBindings.findChildViewById(rootView, id);
            if (expirationDateTv == null) {
                break missingId;
            }

            // inside_viewer is fetched as a plain View because only its presence is needed here;
            // typed access comes from the nested binding built next.
            id = R.id.inside_viewer;
            View insideViewer = ViewBindings.findChildViewById(rootView, id);
            if (insideViewer == null) {
                break missingId;
            }
            // The nested bind runs as soon as its include is found, before the later lookups, so
            // it executes even when a later id turns out to be missing.
            ModuleTradingTicketInsideViewerBinding binding_insideViewer = ModuleTradingTicketInsideViewerBinding.bind(insideViewer);

            id = R.id.navigation_target;
            View navigationTarget = ViewBindings.findChildViewById(rootView, id);
            if (navigationTarget == null) {
                break missingId;
            }

            id = R.id.nested_scroll_view;
            NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
            if (nestedScrollView == null) {
                break missingId;
            }

            id = R.id.premium_buy;
            CustomTextView premiumBuy = ViewBindings.findChildViewById(rootView, id);
            if (premiumBuy == null) {
                break missingId;
            }

            id = R.id.premium_sell;
            CustomTextView premiumSell = ViewBindings.findChildViewById(rootView, id);
            if (premiumSell == null) {
                break missingId;
            }

            id = R.id.progress;
            LinearLayout progress = ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }

            // resetStrikeBtn is typed as AppCompatImageView, not ImageButton like the plus and
            // minus controls, so the view declared under reset_strike_btn must be an
            // AppCompatImageView or subclass.
            id = R.id.reset_strike_btn;
            AppCompatImageView resetStrikeBtn = ViewBindings.findChildViewById(rootView, id);
            if (resetStrikeBtn == null) {
                break missingId;
            }

            id = R.id.scenario_down;
            FrameLayout scenarioDown = ViewBindings.findChildViewById(rootView, id);
            if (scenarioDown == null) {
                break missingId;
            }

            id = R.id.scenario_up;
            FrameLayout scenarioUp = ViewBindings.findChildViewById(rootView, id);
            if (scenarioUp == null) {
                break missingId;
            }

            id = R.id.strike_value_minus;
            ImageButton strikeValueMinus = ViewBindings.findChildViewById(rootView, id);
            if (strikeValueMinus == null) {
                break missingId;
            }

            id = R.id.strike_value_plus;
            ImageButton strikeValuePlus = ViewBindings.findChildViewById(rootView, id);
            if (strikeValuePlus == null) {
                break missingId;
            }

            id = R.id.strike_value_seekbar;
            CustomSeekBar strikeValueSeekbar = ViewBindings.findChildViewById(rootView, id);
            if (strikeValueSeekbar == null) {
                break missingId;
            }

            id = R.id.strike_value_tv;
            CustomTextViewBold strikeValueTv = ViewBindings.findChildViewById(rootView, id);
            if (strikeValueTv == null) {
                break missingId;
            }

            id = R.id.trade_action_buttons;
            LinearLayout tradeActionButtons = ViewBindings.findChildViewById(rootView, id);
            if (tradeActionButtons == null) {
                break missingId;
            }

            // tradingAmount and amountCurrency are plain TextViews, unlike most texts here, which
            // use the app's CustomTextView classes.
            id = R.id.trading_amount;
            TextView tradingAmount = ViewBindings.findChildViewById(rootView, id);
            if (tradingAmount == null) {
                break missingId;
            }

            id = R.id.up_btn;
            RelativeLayout upBtn = ViewBindings.findChildViewById(rootView, id);
            if (upBtn == null) {
                break missingId;
            }

            id = R.id.up_cc_charge;
            CustomTextView upCcCharge = ViewBindings.findChildViewById(rootView, id);
            if (upCcCharge == null) {
                break missingId;
            }

            id = R.id.up_premium_abc;
            CustomTextView upPremiumAbc = ViewBindings.findChildViewById(rootView, id);
            if (upPremiumAbc == null) {
                break missingId;
            }

            id = R.id.up_spread_tv;
            CustomTextViewBolder upSpreadTv = ViewBindings.findChildViewById(rootView, id);
            if (upSpreadTv == null) {
                break missingId;
            }

            id = R.id.vanilla_control_buttons;
            LinearLayout vanillaControlButtons = ViewBindings.findChildViewById(rootView, id);
            if (vanillaControlButtons == null) {
                break missingId;
            }

            id = R.id.vanilla_currency_pair_layout;
            // Same two-step pattern as inside_viewer: the include's root is found as a View, then
            // ModuleTradingTicketCurrencyPairBinding.bind wraps it.
            View vanillaCurrencyPairLayout = ViewBindings.findChildViewById(rootView, id);
            if (vanillaCurrencyPairLayout == null) {
                break missingId;
            }
            ModuleTradingTicketCurrencyPairBinding binding_vanillaCurrencyPairLayout = ModuleTradingTicketCurrencyPairBinding.bind(vanillaCurrencyPairLayout);

            id = R.id.vanilla_options_container;
            LinearLayout vanillaOptionsContainer = ViewBindings.findChildViewById(rootView, id);
            if (vanillaOptionsContainer == null) {
                break missingId;
            }

            id = R.id.vanilla_trade_amount_layout;
            RelativeLayout vanillaTradeAmountLayout = ViewBindings.findChildViewById(rootView, id);
            if (vanillaTradeAmountLayout == null) {
                break missingId;
            }

            // The cast requires the layout root to be a ConstraintLayout; the argument list
            // follows the constructor's order, with the two nested bindings in place of their raw
            // views.
            return new NewFragmentTicketVanillaOptionsBinding((ConstraintLayout) rootView,
                    amountCurrency, amountDropDownImage, ccChargeLl, currencyBuy, currencySell,
                    downBtn, downCcCharge, downPremiumAbc, downSpreadTv, expirationDateAction,
                    expirationDateTv, binding_insideViewer, navigationTarget, nestedScrollView,
                    premiumBuy, premiumSell, progress, resetStrikeBtn, scenarioDown, scenarioUp,
                    strikeValueMinus, strikeValuePlus, strikeValueSeekbar, strikeValueTv,
                    tradeActionButtons, tradingAmount, upBtn, upCcCharge, upPremiumAbc, upSpreadTv,
                    vanillaControlButtons, binding_vanillaCurrencyPairLayout, vanillaOptionsContainer,
                    vanillaTradeAmountLayout);
        }
        // Because lookups run in alphabetical order of id name, the first missing one decides the
        // message. For example, with both premium_buy and up_btn absent, id holds
        // R.id.premium_buy, and getResourceName expands it to its package:type/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
