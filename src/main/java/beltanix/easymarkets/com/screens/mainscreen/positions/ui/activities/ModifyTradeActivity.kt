/*
 * Lets the user change or remove the stop loss and take profit on an open deal, entered either as
 * a rate or as an account-currency amount, and shows the resulting risk, profit and current rate.
 * onCreate reads the deal from the intent, builds a ControllerModify and fills the views, but
 * leaves both input fields disabled until initializeViews enables them and attaches the text,
 * focus and plus/minus listeners. User edits go to the controller as plain doubles, and the
 * controller writes back through the public setters, error and progress methods. The shared flag
 * mDidChangeEditTextFromController keeps those write-backs from being sent to the controller
 * again, and enableAcceptButton rechecks the fields against the deal's starting values after each
 * change.
 */
package beltanix.easymarkets.com.screens.mainscreen.positions.ui.activities

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.databinding.DataBindingUtil
import beltanix.easymarkets.com.R
import beltanix.easymarkets.com.application.EasyMarketsApplication
import beltanix.easymarkets.com.baseclasses.activities.BaseActivity
import beltanix.easymarkets.com.custom.customviews.MyTextWatcher
import beltanix.easymarkets.com.custom.tabselector.ContinuousTouchBinder
import beltanix.easymarkets.com.data.datamanagers.UserManager
import beltanix.easymarkets.com.databinding.ActivityModifyMarginTradeBinding
import beltanix.easymarkets.com.network.calls_em.RequestUserInfo
import beltanix.easymarkets.com.newarch.opentrades.data.models.OpenDeal
import beltanix.easymarkets.com.newmargin.options.tools.DecimalDigitsInputFilter
import beltanix.easymarkets.com.newmargin.options.tools.DotInputFilter
import beltanix.easymarkets.com.newmargin.options.tools.DotPrefixInputFilter
import beltanix.easymarkets.com.receivers.EasyMarketsSocketConnectedReceiver
import beltanix.easymarkets.com.receivers.SocketConnectedReceiver
import beltanix.easymarkets.com.screens.mainscreen.positions.controllers.ControllerModify
import beltanix.easymarkets.com.sdkintegrations.analytics.AnalyticsKeys
import beltanix.easymarkets.com.sdkintegrations.analytics.AnalyticsKeys.ModifyTrade
import beltanix.easymarkets.com.sdkintegrations.analytics.AnalyticsKeys.openPendingOrder
import beltanix.easymarkets.com.sdkintegrations.analytics.AnalyticsManager
import beltanix.easymarkets.com.utilityclasses.LoaderHandler
import beltanix.easymarkets.com.utilityclasses.other.StringFormatUtils
import beltanix.easymarkets.com.utilityclasses.other.Utils
import java.util.Locale

/**
 * Screen for editing the stop loss and take profit of an open deal. It renders state and forwards
 * edits to ControllerModify, and the controller calls back into the public methods here. Either
 * value can be entered as a rate or as an amount in the account currency.
 */
class ModifyTradeActivity : BaseActivity(), LoaderHandler.LoaderListener {
    /**
     * Reads the switch rather than hasStopLoss, so it reports the user's current choice and not
     * the deal's starting state.
     */
    val isStopLossEnabled: Boolean
        get() = mViewData.stopLossStateSwitch.isChecked

    val isTakeProfitEnabled: Boolean
        get() = mViewData.takeProfitStateSwitch.isChecked
    private var isMarginTrade = false
    /**
     * Strips letters from the stored amount (for example "125.60 USD" becomes "125.60"), keeping
     * digits, separators and signs; null when the deal has no take-profit amount.
     */
    private val takeProfitAmountWithoutCurrency: String?
        get() {
            val takeProfitAmount = mOpenTrade.takeProfitAmount ?: return null
            return takeProfitAmount.replace("[a-zA-Z]".toRegex(), "").trim()
        }
    /**
     * Same stripping as the take-profit version, applied to the stored stop-loss amount.
     */
    private val stopLossAmountWithoutCurrency: String?
        get() {
            val stopLossAmount = mOpenTrade.stopLossAmount ?: return null
            return stopLossAmount.replace("[a-zA-Z]".toRegex(), "").trim()
        }
    private lateinit var mViewData: ActivityModifyMarginTradeBinding
    /**
     * Stop-loss field text with grouping commas removed, so "1,250.5" reads as "1250.5" for
     * parsing.
     */
    val pureStopLoss: String
        get() = StringFormatUtils.removeCommas(mViewData.stopLossEditText.text.toString())

    val isStopLossFieldEmpty: Boolean
        get() = mViewData.stopLossEditText.text.isNullOrEmpty()

    /**
     * Treats text that does not parse as a number (empty, "." or "-") the same as 0, so an empty
     * field is always also "zero".
     */
    private val isStopLossFieldZero: Boolean
        get() = (pureStopLoss
            .toDoubleOrNull() ?: 0.0) == 0.0

    val isTakeProfitFieldEmpty: Boolean
        get() = mViewData.takeProfitEditText.text.isNullOrEmpty()

    /**
     * Same rule as the stop-loss version: unparseable text counts as 0.
     */
    private val isTakeProfitFieldZero: Boolean
        get() = (pureTakeProfit
            .toDoubleOrNull() ?: 0.0) == 0.0

    /**
     * The error row is the visible sign that the controller rejected the stop loss; the plus/minus
     * and text listeners use it to keep Accept disabled.
     */
    val isShowingStopLossError: Boolean
        get() = mViewData.marginErrorLayout.visibility == View.VISIBLE
    val pureTakeProfit: String
        get() = StringFormatUtils.removeCommas(mViewData.takeProfitEditText.text.toString())

    val isShowingTakeProfitError: Boolean
        get() = mViewData.profitErrorLayout.visibility == View.VISIBLE
    /**
     * True while the stop-loss field takes an amount in the account currency, false while it takes
     * a rate; starts from the deal's selection type.
     */
    private var isSLAmountSelected = false
    private var isTPAmountSelected = false
    /**
     * Set only for the length of a setText call made on the controller's behalf, so the text
     * watchers skip that change instead of sending it back to the controller.
     */
    private var mDidChangeEditTextFromController = false
    private lateinit var mOpenTrade: OpenDeal
    /**
     * Whether the deal started with a stop loss; compared with the switch to detect that the user
     * turned an existing one off.
     */
    private var hasStopLoss = false
    private var hasTakeProfit = false
    /**
     * Reported to the controller through getHasGuaranteedStopLoss; it goes false whenever the
     * stop-loss switch is turned off.
     */
    private var hasGuaranteedStopLossEnabled = false
    /**
     * Cleared and set by the loader callbacks; while false every touch on the screen is swallowed.
     */
    private var mIsTouchEnabled = true
    private var mColorRed = 0
    private var mColorGreen = 0
    private var mLoaderHandler: LoaderHandler? = null
    private var mController: ControllerModify? = null
    private var mSignalRReconnectReceiver: SocketConnectedReceiver? = null
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mViewData = DataBindingUtil.setContentView(this, R.layout.activity_modify_margin_trade)

        // Pad the root view by the system bar insets
        ViewCompat.setOnApplyWindowInsetsListener(mViewData.root) { v, insets ->
            val systemBarsInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(0, systemBarsInsets.top, 0, systemBarsInsets.bottom)
            WindowInsetsCompat.CONSUMED
        }

        AnalyticsManager.getInstance().sendScreenName(AnalyticsKeys.GeneralScreens.MODIFY)
        // The screen needs a non-null string under "modify_trade_intent_key" and a serializable
        // OpenDeal under OPEN_DEAL; if any is missing it finishes before the controller exists.
        if (intent.hasExtra("modify_trade_intent_key")) {
            if (intent.getStringExtra("modify_trade_intent_key") != null) {
                val deal = intent.getSerializableExtra(OPEN_DEAL) as? OpenDeal
                if (deal != null) {
                    mOpenTrade = deal
                    isMarginTrade = mOpenTrade.marginTrade
                } else {
                    finish()
                    return
                }
                // The controller and colours must exist before setDataInViews, which calls
                // mController!! and uses mColorGreen.
                mController = ControllerModify(this, mOpenTrade, lifecycle)
                mColorRed = ContextCompat.getColor(this, R.color.red)
                mColorGreen = ContextCompat.getColor(this, R.color.light_green)
                setDataInViews()
                checkForUserCreditCard()
                // Runs after setDataInViews so the fields end up disabled whatever that method
                // did; initializeViews turns them back on.
                initializeViewVisibility()
                setStopLossSwitchButton()
                // The switch listeners are attached only after setDataInViews has set the
                // switches, so those initial isChecked changes do not reach the controller.
                stopLossStatusSwitch()
                setTakeProfitSwitchButton()
                takeProfitStatusSwitch()
                setListeners()
                setSignalRReconnectReceiver()
            } else {
                finish()
            }
        } else {
            finish()
        }
    }

    private fun checkForUserCreditCard() {
        // Fires a user-info request with no callback; the result is not used in this class.
        RequestUserInfo.requestWithRetrofit(null)
    }

    private fun setSignalRReconnectReceiver() {
        // After a socket reconnect the controller is restarted so it picks up fresh data.
        mSignalRReconnectReceiver = object : EasyMarketsSocketConnectedReceiver() {
            override fun onSocketReconnected() {
                mController!!.onStart()
            }
        }
        mSignalRReconnectReceiver!!.registerForSocketReconnect()
    }

    private fun setDataInViews() {
        // Accept stays off until the user actually changes something.
        disableAcceptButton()
        // Selection type 1 puts the field in amount mode; any other value, including a missing
        // one, means rate mode.
        isSLAmountSelected = (mOpenTrade.stopLossSelectionType == 1)
        isTPAmountSelected = (mOpenTrade.takeProfitSelectionType == 1)
        mViewData.modifyMarginTradeActivityIdTextView.text =
            getString(R.string.modify_trade_title_text, mOpenTrade.id)
        // For product type 4 the open-rate label reads limit price or stop price according to
        // isLimit; other types keep the layout's label.
        if (mOpenTrade.productType == 4) {
            if (mOpenTrade.isLimit == true) {
                mViewData.openRateLabel.text = getString(R.string.limit_price)
            } else {
                mViewData.openRateLabel.text = getString(R.string.stop_price)
            }
        }
        mViewData.marginSymbolTextView.text = mOpenTrade.currencyPair
        mViewData.marginTradeBuyTextview.text = getString(
            if (mOpenTrade.buyIsBase) R.string.my_trades_buy else R.string.my_trades_sell,
            mOpenTrade.specification
        )
        // The field is filled only when the stored rate parses to a non-zero number; the text
        // comes from the controller, not from the deal.
        mOpenTrade.stopLossRate?.toDoubleOrNull()?.let {
            if (it != 0.0) {
                setStopLossEditText(mController!!.initialStopLossValue)
            }
        }
        mLoaderHandler = LoaderHandler(
            findViewById(R.id.progress),
            findViewById(R.id.module_loader_progress_bar_overlay),
            this
        )
        // Input limits come from the open rate's digits plus two: "1.23456" gives 3 integer and 7
        // decimal digits, and "150" gives 5 and 2.
        val split = mOpenTrade.openRate.split(".")
        // In amount mode the amount filter replaces the rate filter, and its length is the stored
        // amount string's length.
        if (split.size > 1) {
            setTakeProfitRateInputFilters(split[0].length + 2, split[1].length + 2)
            setStopLossRateInputFilters(split[0].length + 2, split[1].length + 2)
        } else {
            setTakeProfitRateInputFilters(split[0].length + 2, 2)
            setStopLossRateInputFilters(split[0].length + 2, 2)
        }
        // A stored amount of "125.60 USD" limits the field to 10 characters; with no stored amount
        // the limit is 0.
        if (isSLAmountSelected) {
            setStopLossAmountInputFilters(
                mOpenTrade.stopLossAmount?.length ?: 0
            )
        }
        if (isTPAmountSelected) {
            setTakeProfitAmountInputFilters(
                mOpenTrade.takeProfitAmount?.length ?: 0
            )
        }
        // A stop loss counts as present only when its value in the selected mode parses to more
        // than 0, so "0" or "0.00" is treated as none.
        val isSLEver: Boolean
        if (isSLAmountSelected) {
            isSLEver =
                Utils.isStringValid(stopLossAmountWithoutCurrency) && (stopLossAmountWithoutCurrency?.replace(
                    ",", ""
                )?.toDoubleOrNull() ?: 0.0) > 0
        } else {
            isSLEver =
                Utils.isStringValid(mOpenTrade.stopLossRate) && (mOpenTrade.stopLossRate?.toDoubleOrNull()
                    ?: 0.0) > 0
        }
        if (isSLEver) {
            // The guaranteed stop-loss row appears only for product type 3 when the user is not
            // required to use one.
            if (mOpenTrade.productType == 3 && !UserManager.getInstance()
                    .isGSLRequired()
            ) {
                mViewData.marginGuaranteedStopLoss.visibility = View.VISIBLE
                mViewData.marginSpGuaranteedStopLoss.visibility = View.VISIBLE
            }
            hasGuaranteedStopLossEnabled = mOpenTrade.hasGuaranteedStopLoss
            if (mOpenTrade.hasGuaranteedStopLoss) {
                mViewData.marginGuaranteedStopLossValue.text = getString(R.string.active)
                mViewData.marginGuaranteedStopLossValue.setTextColor(mColorGreen)
            }
            if (isSLAmountSelected) {
                mViewData.marginCurrentStopLossTextView.text = String.format(
                    Locale.ROOT, "%s %s",
                    stopLossAmountWithoutCurrency, UserManager.getInstance().formattedUserCurrency
                )
            } else {
                mViewData.marginCurrentStopLossTextView.text = mOpenTrade.stopLossRate
            }
            // The line under the field shows the stored amount converted by the controller; if
            // there is no amount or it does not parse, null is passed.
            updateMargin(
                stopLossAmountWithoutCurrency?.replace(",", "")?.toDoubleOrNull()?.let {
                    mController?.convertAmountToString(it)
                }
            )
            mViewData.stopLossStateSwitch.isChecked = true
            hasStopLoss = true
            enableStopLoss()
        } else {
            mViewData.guaranteedStopLossWarning.visibility = View.GONE
            mViewData.marginSlDivider.visibility = View.GONE
            mViewData.marginStopLoss.visibility = View.GONE
            mViewData.stopLossStateSwitch.isChecked = false
            hasStopLoss = false
            disableStopLoss()
        }
        // When a guaranteed stop loss is required the switch is hidden, so the user cannot turn
        // the stop loss off here.
        if (UserManager.getInstance().isGSLRequired()) {
            mViewData.stopLossStateSwitch.visibility = View.GONE
            mViewData.marginCurrentStopLossLabel.text = getString(R.string.guaranteed_stop_loss)
        }
        // Same test as for the stop loss: the value in the selected mode must parse to more than
        // 0.
        val isTPEver: Boolean
        if (isTPAmountSelected) {
            isTPEver = Utils.isStringValid(takeProfitAmountWithoutCurrency) && (takeProfitAmountWithoutCurrency?.replace(
                ",", ""
            )?.toDoubleOrNull() ?: 0.0) > 0
        } else {
            isTPEver = Utils.isStringValid(mOpenTrade.takeProfitRate) && (mOpenTrade.takeProfitRate?.toDoubleOrNull()
                ?: 0.0) > 0
        }

        mViewData.openRateTextview.text = mOpenTrade.openRate
        mViewData.marginCurrentRateTextView.text = mOpenTrade.currentRateDouble.toString()
        if (isTPEver) {
            mController!!.setDoesTakeProfitExist(true)
            enableTakeProfit()
            mViewData.takeProfitStateSwitch.isChecked = true
            hasTakeProfit = true
            // Writes the field directly rather than through setTakeProfitEditText; the text
            // watcher is attached later in initializeViews, so this does not reach the controller.
            mViewData.takeProfitEditText.setText(mOpenTrade.takeProfitRate)
            mViewData.takeProfitEditText.text?.let {
                mViewData.takeProfitEditText.setSelection(it.length)
            }
            mViewData.marginSp1.visibility = View.VISIBLE
            mViewData.marginLlTakeProfit.visibility = View.VISIBLE
            if (isTPAmountSelected) {
                mViewData.marginCurrentTakeProfitTextView.text = mOpenTrade.takeProfitAmount
            } else {
                mViewData.marginCurrentTakeProfitTextView.text = mOpenTrade.takeProfitRate
            }
            updateTakeProfitAmount(
                takeProfitAmountWithoutCurrency?.toDoubleOrNull()?.let {
                    mController?.convertAmountToString(it)
                }
            )
        } else {
            hasTakeProfit = false
            disableTakeProfit()
            mViewData.takeProfitStateSwitch.isChecked = false
        }
        // Switching to amount mode comes last, after both fields and switches hold the deal's
        // values, so the controller converts from a filled-in state.
        if (isSLAmountSelected) {
            switchToStopLossAmount()
        }
        if (isTPAmountSelected) {
            switchToTakeProfitAmount()
        }
    }

    private fun initializeViewVisibility() {
        // Only margin trades show the on/off switches.
        if (isMarginTrade) {
            mViewData.marginStopLossSwitchLayout.visibility = View.VISIBLE
            mViewData.marginTakeProfitSwitchLayout.visibility = View.VISIBLE
        } else {
            mViewData.marginStopLossSwitchLayout.visibility = View.GONE
            mViewData.marginTakeProfitSwitchLayout.visibility = View.GONE
        }
        disableAcceptButton()
        mViewData.stopLossEditText.isEnabled = false
        // Focus is requested on a disabled field, so the focus listener set in initializeViews
        // does not run for it here.
        mViewData.stopLossEditText.requestFocus()
        mViewData.takeProfitEditText.isEnabled = false
    }

    private fun setListeners() {
        mViewData.modifyMarginTradeActivityCloseButton.setOnClickListener { this@ModifyTradeActivity.onBackPressed() }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        AnalyticsManager.getInstance()
            .sendEvent(ModifyTrade.MODIFY_TRADE, ModifyTrade.CLOSE)
        Utils.hideSoftKeyboard(this)
        // Lets the controller wind down before the activity closes.
        mController!!.onFinish()
        finish()
    }

    override fun onDestroy() {
        // Null when onCreate finished early without registering.
        if (mSignalRReconnectReceiver != null) {
            mSignalRReconnectReceiver!!.unregisterFromSocketReconnectMessage()
        }
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Null when onCreate finished early because the intent lacked the deal.
        if (mController != null) {
            mController!!.onStart()
        }
    }

    override fun onPause() {
        // Clears the receiver's received-data flag each time the screen leaves the foreground.
        mSignalRReconnectReceiver!!.resetDidReceiveDataFlag()
        super.onPause()
    }

    /**
     * Public entry that makes the screen editable: enables both fields, wires the plus/minus
     * buttons, text watchers and Accept, then evaluates Accept once.
     */
    fun initializeViews() {
        if (!mViewData.stopLossEditText.isEnabled) {
            mViewData.stopLossEditText.isEnabled = true
        }
        if (!mViewData.takeProfitEditText.isEnabled) {
            mViewData.takeProfitEditText.isEnabled = true
        }
        setPlusMinusButtonsOfStopLossRate()
        setPlusMinusButtonsOfTakeProfitRate()
        setStopLossEditTextListener()
        setTakeProfitEditTextListener()
        mViewData.acceptButton.setOnClickListener {
            mController!!.onAcceptModify()
            AnalyticsManager.getInstance()
                .sendEvent(ModifyTrade.MODIFY_TRADE, ModifyTrade.ACCEPT)
        }
        enableAcceptButton()
    }

    private fun stopLossStatusSwitch() {
        // Every toggle updates the views, tells the controller and then rechecks whether Accept
        // should be enabled.
        mViewData.stopLossStateSwitch.setOnCheckedChangeListener { _, isChecked ->
            hasGuaranteedStopLossEnabled = isChecked && mOpenTrade.hasGuaranteedStopLoss
            if (isChecked) {
                enableStopLoss()
                mController?.enableStopLoss()
            } else {
                disableStopLoss()
                mController?.disableStopLoss()
            }
            enableAcceptButton()
        }
    }

    /**
     * Setting isChecked here fires the switch listener only when the state actually changes, so
     * calls from the mode switchers also reach the controller if the switch was off.
     */
    fun enableStopLoss() {
        mViewData.stopLossEditText.isEnabled = true
        mViewData.stopLossPlusButton.isEnabled = true
        mViewData.stopLossMinusButton.isEnabled = true
        mViewData.stopLossLabel.alpha = 1f
        mViewData.stopLossView.alpha = 1f
        mViewData.stopLossInputType.alpha = 1f
        mViewData.stopLossAmountSwitchButton.alpha = 1f
        mViewData.stopLossStateSwitch.isChecked = true
        mViewData.margin.alpha = 1f
        // Shows the guaranteed stop loss as active again when the deal has one.
        if (mOpenTrade.marginTrade) {
            if (mOpenTrade.hasGuaranteedStopLoss) {
                mViewData.marginGuaranteedStopLossValue.text = getString(R.string.active)
                mViewData.marginGuaranteedStopLossValue.setTextColor(mColorGreen)
            }
        }
        mViewData.guaranteedStopLossWarning.visibility = View.GONE
    }

    /**
     * Dims the stop-loss controls to 10% opacity and hides the risk and error lines, which also
     * clears the error that keeps Accept off.
     */
    private fun disableStopLoss() {
        mViewData.stopLossStateSwitch.isChecked = false
        mViewData.stopLossLabel.alpha = .1f
        mViewData.stopLossInputType.alpha = .1f
        mViewData.stopLossAmountSwitchButton.alpha = .1f
        mViewData.margin.alpha = .1f
        mViewData.stopLossView.alpha = .1f
        mViewData.margin.visibility = View.GONE
        mViewData.marginErrorLayout.visibility = View.GONE
        // A deal that had a guaranteed stop loss shows it as inactive, with a warning, once its
        // stop loss is turned off.
        if (mOpenTrade.hasGuaranteedStopLoss) {
            if (mOpenTrade.stopLossRate != null) {
                mViewData.marginGuaranteedStopLossValue.text = getString(R.string.inactive)
                mViewData.marginGuaranteedStopLossValue.setTextColor(
                    resources.getColor(R.color.cl_divider)
                )
                mViewData.guaranteedStopLossWarning.visibility = View.VISIBLE
            }
        }
    }

    private fun takeProfitStatusSwitch() {
        // Same flow as the stop-loss switch, with no guaranteed stop-loss handling.
        mViewData.takeProfitStateSwitch.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                enableTakeProfit()
                mController?.enableTakeProfit()
            } else {
                disableTakeProfit()
                mController?.disableTakeProfit()
            }
            enableAcceptButton()
        }
    }

    /**
     * Unlike enableStopLoss, this does not enable the text field; initializeViews does that once.
     */
    fun enableTakeProfit() {
        mViewData.takeProfitLabel.alpha = 1f
        mViewData.takeProfitPlusButton.isEnabled = true
        mViewData.takeProfitMinusButton.isEnabled = true
        mViewData.profit.alpha = 1f
        mViewData.profitInputType.alpha = 1f
        mViewData.takeProfitAmountSwitchButton.alpha = 1f
        mViewData.takeProfitStateSwitch.isChecked = true
        mViewData.takeProfitView.alpha = 1f
    }

    /**
     * Hiding the error row here also removes one of the conditions that keep Accept disabled.
     */
    private fun disableTakeProfit() {
        mViewData.takeProfitLabel.alpha = .1f
        mViewData.profit.alpha = .1f
        mViewData.profitInputType.alpha = .1f
        mViewData.takeProfitAmountSwitchButton.alpha = .1f
        mViewData.takeProfitView.alpha = .1f
        mViewData.profit.visibility = View.GONE
        mViewData.takeProfitStateSwitch.isChecked = false
        mViewData.profitErrorLayout.visibility = View.GONE
    }

    private fun setStopLossSwitchButton() {
        // Toggles between rate and amount entry; the controller converts the field's value, then
        // Accept is rechecked.
        mViewData.stopLossAmountSwitchButton.setOnClickListener {
            if (isSLAmountSelected) {
                switchToStopLossRate()
            } else {
                switchToStopLossAmount()
            }
            enableAcceptButton()
        }
    }

    private fun switchToStopLossAmount() {
        isSLAmountSelected = true
        // The label names the mode the button switches to, so in amount mode it reads "rate".
        mViewData.stopLossInputType.text = resources.getString(R.string.rate)
        mViewData.stopLossLabel.text = String.format(
            "%s (%s)",
            getString(R.string.modify_potential_risk),
            UserManager.getInstance().formattedUserCurrency
        )
        // The controller is told before enableStopLoss so the field is converted before the
        // controls are shown as active.
        mController?.switchStopLossRateToAmount()
        this.enableStopLoss()
    }

    private fun switchToStopLossRate() {
        // Switches to rate mode and restores the rate label; enableStopLoss turns the stop loss
        // back on if it was off.
        isSLAmountSelected = false
        mViewData.stopLossInputType.text = resources.getString(R.string.amount)
        mViewData.stopLossLabel.text = getString(R.string.ticket_summary_stop_loss)
        mController?.switchStopLossAmountToRate()
        this.enableStopLoss()
    }

    fun getIsStopLossAmountSelected(): Boolean {
        return isSLAmountSelected
    }

    fun getHasGuaranteedStopLoss(): Boolean {
        return hasGuaranteedStopLossEnabled
    }

    private fun setTakeProfitSwitchButton() {
        mViewData.takeProfitAmountSwitchButton.setOnClickListener {
            if (isTPAmountSelected) {
                switchToTakeProfitRate()
            } else {
                switchToTakeProfitAmount()
            }
            enableAcceptButton()
        }
    }

    private fun switchToTakeProfitAmount() {
        // Mirrors switchToStopLossAmount for the take-profit field.
        isTPAmountSelected = true
        mViewData.profitInputType.text = resources.getString(R.string.rate)
        mViewData.takeProfitLabel.text = String.format(
            "%s (%s)",
            getString(R.string.modify_potential_profit),
            UserManager.getInstance().formattedUserCurrency
        )
        mController?.switchTakeProfitRateToAmount()
        this.enableTakeProfit()
    }

    /**
     * Replaces all existing filters on the field, including any rate filter, with a length limit
     * and a dot filter.
     */
    fun setStopLossAmountInputFilters(maxLength: Int) {
        mViewData.stopLossEditText.filters = arrayOf<InputFilter>(
            InputFilter.LengthFilter(maxLength), DotInputFilter()
        )
    }

    fun setTakeProfitAmountInputFilters(maxLength: Int) {
        mViewData.takeProfitEditText.filters = arrayOf<InputFilter>(
            InputFilter.LengthFilter(maxLength), DotInputFilter()
        )
    }

    /**
     * Replaces any amount filters; the two counts go to DecimalDigitsInputFilter, and
     * DotPrefixInputFilter is added after it.
     */
    fun setStopLossRateInputFilters(integerPart: Int, decimalPart: Int) {
        mViewData.stopLossEditText.filters = arrayOf<InputFilter>(
            DecimalDigitsInputFilter(integerPart, decimalPart),
            DotPrefixInputFilter()
        )
    }

    fun setTakeProfitRateInputFilters(integerPart: Int, decimalPart: Int) {
        mViewData.takeProfitEditText.filters = arrayOf<InputFilter>(
            DecimalDigitsInputFilter(integerPart, decimalPart),
            DotPrefixInputFilter()
        )
    }

    private fun switchToTakeProfitRate() {
        // Mirrors switchToStopLossRate for the take-profit field.
        isTPAmountSelected = false
        mViewData.profitInputType.text = resources.getString(R.string.amount)
        mViewData.takeProfitLabel.text = getString(R.string.take_profit)
        mController?.switchTakeProfitAmountToRate()
        this.enableTakeProfit()
    }

    fun getIsTakeProfitAmountSelected(): Boolean {
        return isTPAmountSelected
    }

    private fun setPlusMinusButtonsOfStopLossRate() {
        // One listener serves both buttons; isIncremented tells plus from minus.
        val listener = object : ContinuousTouchBinder.ContinuousTouchListenerWithStopMethod {
            override fun onTouchEnded(isIncremented: Boolean) {
                AnalyticsManager.getInstance().sendEvent(
                    ModifyTrade.MODIFY_TRADE, openPendingOrder.CHANGE_MARGIN,
                    if (isIncremented) ModifyTrade.PLUS else ModifyTrade.MINUS
                )
            }

            // The controller changes the value and writes it back through setStopLossEditText,
            // which re-enables Accept; it is turned off again if either error row is showing.
            override fun onValueChanged(isIncremented: Boolean) {
                if (isIncremented) {
                    mController!!.incrementStopLoss()
                } else {
                    mController!!.decrementStopLoss()
                }
                // Keeps Accept off while any range error is visible, even if the stop-loss step
                // itself was valid.
                if (this@ModifyTradeActivity.isShowingTakeProfitError || this@ModifyTradeActivity.isShowingStopLossError) {
                    disableAcceptButton()
                }
            }
        }
        // The plus button is registered with true and the minus button with false.
        ContinuousTouchBinder.inject(
            mViewData.stopLossPlusButton,
            listener,
            100, true, EasyMarketsApplication.getInstance()
        )
        ContinuousTouchBinder.inject(
            mViewData.stopLossMinusButton,
            listener,
            100, false, EasyMarketsApplication.getInstance()
        )
    }

    private fun setPlusMinusButtonsOfTakeProfitRate() {
        // Same pattern as the stop-loss buttons, routed to the take-profit increment and decrement
        // calls.
        val listener = object : ContinuousTouchBinder.ContinuousTouchListenerWithStopMethod {
            override fun onTouchEnded(isIncremented: Boolean) {
                AnalyticsManager.getInstance().sendEvent(
                    ModifyTrade.MODIFY_TRADE, ModifyTrade.CHANGE_PROFIT,
                    if (isIncremented) ModifyTrade.PLUS else ModifyTrade.MINUS
                )
            }

            override fun onValueChanged(isIncremented: Boolean) {
                if (isIncremented) {
                    mController!!.incrementTakeProfit()
                } else {
                    mController!!.decrementTakeProfit()
                }
                // Either side's error keeps Accept off.
                if (this@ModifyTradeActivity.isShowingTakeProfitError || this@ModifyTradeActivity.isShowingStopLossError) {
                    disableAcceptButton()
                }
            }
        }
        ContinuousTouchBinder.inject(
            mViewData.takeProfitPlusButton,
            listener,
            100, true, EasyMarketsApplication.getInstance()
        )
        ContinuousTouchBinder.inject(
            mViewData.takeProfitMinusButton,
            listener,
            100, false, EasyMarketsApplication.getInstance()
        )
    }

    /**
     * Shows the rate passed in as is; the controller sets the colour separately.
     */
    fun updateCloseRate(closeRate: String) {
        mViewData.marginCurrentRateTextView.text = closeRate
    }

    fun disableAcceptButton() {
        mViewData.acceptButton.isEnabled = false
    }

    /**
     * Enables Accept only when a field differs from the deal's starting value, or when an existing
     * stop loss or take profit has been turned off.
     */
    private fun enableAcceptButton() {
        val stopLoss = StringFormatUtils.removeCommas(pureStopLoss).toDoubleOrNull()
        val takeProfit = StringFormatUtils.removeCommas(pureTakeProfit).toDoubleOrNull()
        val initialStopLoss: Double
        // In amount mode the starting value is the stored amount rounded to a whole number:
        // "125.60 USD" gives 126.0. In rate mode it is the stored rate, or 0 if missing.
        initialStopLoss = if (isSLAmountSelected) {
            if (Utils.isStringValid(stopLossAmountWithoutCurrency)) Math.rint(
                StringFormatUtils.removeCommas(
                    stopLossAmountWithoutCurrency
                ).toDouble()
            ) else 0.0
        } else {
            if (Utils.isStringValid(mOpenTrade.stopLossRate)) mOpenTrade.stopLossRate?.toDoubleOrNull()
                ?: 0.0 else 0.0
        }
        val initialTakeProfit: Double
        initialTakeProfit = if (isTPAmountSelected) {
            if (Utils.isStringValid(takeProfitAmountWithoutCurrency)) Math.rint(
                StringFormatUtils.removeCommas(
                    takeProfitAmountWithoutCurrency
                ).toDouble()
            ) else 0.0
        } else {
            if (Utils.isStringValid(mOpenTrade.takeProfitRate)) mOpenTrade.takeProfitRate?.toDoubleOrNull()
                ?: 0.0 else 0.0
        }
        // True only when the deal had a stop loss and the switch is now off; turning on a stop
        // loss the deal lacked does not count.
        val stopLossSwitchChanged =
            isStopLossEnabled != hasStopLoss && hasStopLoss
        val takeProfitSwitchChanged =
            isTakeProfitEnabled != hasTakeProfit && hasTakeProfit
        // Read as not((empty and zero and switch not turned off) or same as start). Example: field
        // "1.2345" against a stored rate of "1.23" counts as changed. An empty field gives a null
        // value, which never equals the start, so it counts as changed unless the switch still
        // matches the deal.
        val stopLossChanged =
            !(isStopLossFieldEmpty && isStopLossFieldZero && !stopLossSwitchChanged || stopLoss == initialStopLoss)
        val takeProfitChanged =
            !(isTakeProfitFieldEmpty && isTakeProfitFieldZero && !takeProfitSwitchChanged || takeProfit == initialTakeProfit)
        // Either side changing is enough to allow Accept.
        val acceptButtonEnabled = stopLossChanged || takeProfitChanged
        mViewData.acceptButton.isEnabled = acceptButtonEnabled
    }

    /**
     * Shows the other form of the value under the field: the rate in amount mode, the potential
     * risk in rate mode.
     */
    fun updateMargin(value: String?) {
        mViewData.margin.visibility = View.VISIBLE
        if (isSLAmountSelected) {
            mViewData.margin.text = getString(R.string.rate)
            mViewData.margin.text = getString(
                R.string.modify_screen_value_and_currency_no_brackets,
                resources.getString(R.string.rate) + ":",
                value
            )
        } else {
            mViewData.margin.text = resources.getString(
                R.string.potential_risk,
                value
            )
        }
    }

    /**
     * The error replaces the risk line, and Accept stays off while the error row is visible.
     */
    fun showStopLossErrorText(stopLossMinimumBounds: String?, stopLossMaximumBounds: String?) {
        disableAcceptButton()
        hidePotentialRiskText()
        mViewData.marginErrorLayout.visibility = View.VISIBLE
        mViewData.marginErrorTextValueTextView.text = getString(
            R.string.modify_screen_error_range,
            stopLossMinimumBounds, stopLossMaximumBounds
        )
    }

    fun hidePotentialRiskText() {
        mViewData.margin.visibility = View.GONE
    }

    /**
     * Accept is rechecked first; the risk line comes back only if the field holds text.
     */
    fun hideStopLossErrorText() {
        enableAcceptButton()
        mViewData.marginErrorLayout.visibility = View.GONE
        if (this.isStopLossFieldEmpty && this.isStopLossFieldZero) {
            return
        }
        mViewData.margin.visibility = View.VISIBLE
    }

    /**
     * enableAcceptButton runs before the new text is set, so it judges the field's old contents.
     */
    fun setStopLossEditText(stopLoss: String?) {
        this.enableAcceptButton()
        // Brackets setText so the watcher sees this as the controller's own change and ignores it.
        mDidChangeEditTextFromController = true
        mViewData.stopLossEditText.setText(stopLoss)
        mDidChangeEditTextFromController = false
        // Puts the cursor at the end of the new text.
        mViewData.stopLossEditText.text?.let {
            mViewData.stopLossEditText.setSelection(it.length)
        }
    }

    private fun setStopLossEditTextListener() {
        mViewData.stopLossEditText.onFocusChangeListener =
            View.OnFocusChangeListener { view: View?, hasFocus: Boolean ->
                if (hasFocus) {
                    // Gaining focus on an empty field turns the stop loss on.
                    if (isStopLossFieldEmpty) {
                        this@ModifyTradeActivity.enableStopLoss()
                        AnalyticsManager.getInstance().sendEvent(
                            ModifyTrade.MODIFY_TRADE,
                            ModifyTrade.CHANGE_MARGIN, ModifyTrade.TEXT_FIELD
                        )
                    }
                } else {
                    // Leaving a field whose value is zero or unparseable turns the stop loss off
                    // in both the views and the controller.
                    if (isStopLossFieldZero || isStopLossFieldZero) {
                        this@ModifyTradeActivity.disableStopLoss()
                        mController?.disableStopLoss()
                    }
                }
            }
        mViewData.stopLossEditText.addTextChangedListener(object : MyTextWatcher() {
            // Blocks a nested afterTextChanged call while a change is still being sent to the
            // controller.
            private var mIsInEditMode = false
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                // Lets the controller reset the field's length filter before each edit.
                mController?.setStopLossInputLengthFilter()
            }

            override fun afterTextChanged(s: Editable) {
                // Ignore changes made by the controller itself
                if (!mDidChangeEditTextFromController) {
                    if (!mIsInEditMode) {
                        mIsInEditMode = true
                        // Commas are removed before parsing, so "1,250.5" is sent as 1250.5; empty
                        // text or a lone dot is sent as 0.0.
                        val pureAmount = s.toString().replace(",", "")
                        if (Utils.isStringValidAndNotADot(s.toString())) {
                            mController!!.onStopLossChanged(pureAmount.toDouble())
                        } else {
                            mController!!.onStopLossChanged(0.0)
                        }
                        mIsInEditMode = false
                    }
                    // Keeps Accept off while either side shows a range error.
                    if (this@ModifyTradeActivity.isShowingTakeProfitError || this@ModifyTradeActivity.isShowingStopLossError) {
                        disableAcceptButton()
                    }
                }
            }
        })
    }

    /**
     * Mirror of updateMargin: in amount mode shows the rate, otherwise the potential profit.
     */
    fun updateTakeProfitAmount(value: String?) {
        mViewData.profit.visibility = View.VISIBLE
        if (isTPAmountSelected) {
            mViewData.profit.text = getString(R.string.rate)
            mViewData.profit.text = getString(
                R.string.modify_screen_value_and_currency_no_brackets,
                getString(R.string.rate), value
            )
        } else {
            mViewData.profit.text = getString(R.string.profit)
            mViewData.profit.text =
                getString(R.string.potential_profit, value)
        }
    }

    /**
     * Same flow as the stop-loss error: Accept off, profit line hidden, range shown.
     */
    fun showTakeProfitErrorText(takeProfitMin: String?, takeProfitMax: String?) {
        disableAcceptButton()
        hidePotentialProfitText()
        mViewData.profitErrorLayout.visibility = View.VISIBLE
        mViewData.profitErrorTextValueTextView.text = getString(
            R.string.modify_screen_error_range, takeProfitMin,
            takeProfitMax
        )
    }

    /**
     * Accept is rechecked first; the profit line comes back only if the field holds text.
     */
    fun hideTakeProfitErrorText() {
        enableAcceptButton()
        mViewData.profitErrorLayout.visibility = View.GONE
        if (this.isTakeProfitFieldEmpty && this.isTakeProfitFieldZero) {
            return
        }
        mViewData.profit.visibility = View.VISIBLE
    }

    fun hidePotentialProfitText() {
        mViewData.profit.visibility = View.GONE
    }

    /**
     * Same bracketing as setStopLossEditText, so the watcher ignores the controller's text.
     */
    fun setTakeProfitEditText(takeProfit: String?) {
        enableAcceptButton()
        mDidChangeEditTextFromController = true
        mViewData.takeProfitEditText.setText(takeProfit)
        mDidChangeEditTextFromController = false
        mViewData.takeProfitEditText.text?.let {
            mViewData.takeProfitEditText.setSelection(it.length)
        }
    }

    private fun setTakeProfitEditTextListener() {
        mViewData.takeProfitEditText.onFocusChangeListener =
            View.OnFocusChangeListener { view: View?, hasFocus: Boolean ->
                if (hasFocus) {
                    // Gaining focus on an empty field turns the take profit on.
                    if (isTakeProfitFieldEmpty) {
                        enableTakeProfit()
                        AnalyticsManager.getInstance().sendEvent(
                            ModifyTrade.MODIFY_TRADE,
                            ModifyTrade.CHANGE_PROFIT, ModifyTrade.TEXT_FIELD
                        )
                    }
                } else {
                    // Leaving the field empty or zero turns the take profit off in the views and
                    // in the controller.
                    if (isTakeProfitFieldZero || isTakeProfitFieldEmpty) {
                        disableTakeProfit()
                        mController?.disableTakeProfit()
                    }
                }
            }
        mViewData.takeProfitEditText.addTextChangedListener(object : MyTextWatcher() {
            // Here the guard is set only around the valid-number call, so a 0.0 update is not
            // guarded.
            private var mIsEditing = false
            override fun afterTextChanged(s: Editable) {
                if (!mDidChangeEditTextFromController) {
                    if (!mIsEditing) {
                        // Commas are removed before parsing; empty text or a lone dot is sent as
                        // 0.0.
                        val string = s.toString().replace(",", "")
                        if (Utils.isStringValidAndNotADot(s.toString())) {
                            mIsEditing = true
                            mController!!.onTakeProfitChanged(string.toDouble())
                            mIsEditing = false
                        } else {
                            mController!!.onTakeProfitChanged(0.0)
                        }
                    }
                    if (this@ModifyTradeActivity.isShowingTakeProfitError || this@ModifyTradeActivity.isShowingStopLossError) {
                        disableAcceptButton()
                    }
                }
            }
        })
    }

    fun setCurrentRateColorGreen() {
        mViewData.marginCurrentRateTextView.setTextColor(mColorGreen)
    }

    fun setCurrentRateColorRed() {
        mViewData.marginCurrentRateTextView.setTextColor(mColorRed)
    }

    /**
     * Fails if called before onCreate has created the loader, and likewise for the two hide
     * methods below.
     */
    fun showProgressBar() {
        (mLoaderHandler)!!.showProgressBar()
    }

    fun hideProgressBar() {
        (mLoaderHandler)!!.hideProgressBar()
    }

    /**
     * The runnable is handed to the loader, which runs it after its required delay.
     */
    fun hideProgressBarWithDelay(runnableToRunAfterDelay: Runnable?) {
        (mLoaderHandler)!!.hideProgressBarWithRequiredDelay(runnableToRunAfterDelay)
    }

    /**
     * Returning false while touch is blocked drops the event before any view sees it.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        return if (mIsTouchEnabled) {
            super.dispatchTouchEvent(ev)
        } else false
    }

    /**
     * Loader callback; touch stays blocked until onUnblockTouch.
     */
    override fun onBlockTouch() {
        this.mIsTouchEnabled = false
    }

    override fun onUnblockTouch() {
        this.mIsTouchEnabled = true
    }

    companion object {
        /**
         * Intent extra key under which the serialized OpenDeal is expected.
         */
        const val OPEN_DEAL = "open_deal"
        const val MILLISECONDS_TO_RAISE_VALUE_IN_CONTINUOUS_TOUCH = 100
    }
}
