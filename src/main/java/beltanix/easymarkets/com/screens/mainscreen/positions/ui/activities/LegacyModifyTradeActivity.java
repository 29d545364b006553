/*
 * Lets the user change the stop-loss and take-profit rates of one open deal, which arrives in the
 * launching intent. onCreate wraps the deal in a LegacyControllerModify, fills the views and
 * leaves both rate fields and the accept button disabled until initializeViews is called.
 * initializeViews wires the plus/minus buttons, the text watchers and the accept click. From then
 * on, user edits flow to controller methods, and the controller's results come back through this
 * class's public methods: formatted field text, margin and profit amounts, range errors, rate
 * colors and progress. The controller is restarted on every resume and on every socket reconnect.
 */
package beltanix.easymarkets.com.screens.mainscreen.positions.ui.activities;

import android.os.Bundle;
import android.text.Editable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import beltanix.easymarkets.com.R;
import beltanix.easymarkets.com.application.EasyMarketsApplication;
import beltanix.easymarkets.com.baseclasses.activities.BaseActivity;
import beltanix.easymarkets.com.custom.customviews.MyTextWatcher;
import beltanix.easymarkets.com.custom.tabselector.ContinuousTouchBinder;
import beltanix.easymarkets.com.data.datamanagers.UserManager;
import beltanix.easymarkets.com.databinding.ActivityModifyTradeBinding;
import beltanix.easymarkets.com.network.calls_em.RequestUserInfo;
import beltanix.easymarkets.com.newarch.opentrades.data.models.OpenDeal;
import beltanix.easymarkets.com.receivers.EasyMarketsSocketConnectedReceiver;
import beltanix.easymarkets.com.receivers.SocketConnectedReceiver;
import beltanix.easymarkets.com.screens.mainscreen.positions.controllers.LegacyControllerModify;
import beltanix.easymarkets.com.sdkintegrations.analytics.AnalyticsHelper;
import beltanix.easymarkets.com.sdkintegrations.analytics.AnalyticsKeys;
import beltanix.easymarkets.com.sdkintegrations.analytics.AnalyticsManager;
import beltanix.easymarkets.com.utilityclasses.AccountAndCreditCardAmountChargeHandler;
import beltanix.easymarkets.com.utilityclasses.LoaderHandler;
import beltanix.easymarkets.com.utilityclasses.other.StringFormatUtils;
import beltanix.easymarkets.com.utilityclasses.other.Utils;

/**
 * Also receives the charge handler's debit, credit and no-charge callbacks, and the loader's touch
 * block and unblock callbacks.
 */
@Deprecated
public class LegacyModifyTradeActivity extends BaseActivity implements AccountAndCreditCardAmountChargeHandler.CreditCardDebitListener, AccountAndCreditCardAmountChargeHandler.AccountDebitCreditListener, LoaderHandler.LoaderListener {

    /**
     * Intent extra key under which the launcher puts the serializable OpenDeal.
     */
    public static final String OPEN_DEAL = "open_deal";
    /**
     * Passed as the interval argument to ContinuousTouchBinder.inject for every plus and minus
     * button.
     */
    public static final int MILLISECONDS_TO_RAISE_VALUE_IN_CONTINUOUS_TOUCH = 100;
    private OpenDeal mOpenTrade;
    private LegacyControllerModify mController;
    private ActivityModifyTradeBinding mViewData;
    private int mColorGreen, mColorRed;
    private LoaderHandler mLoaderHandler;
    /**
     * While false, dispatchTouchEvent drops every touch. onBlockTouch and onUnblockTouch flip it.
     */
    private boolean mIsTouchEnabled = true;
    /**
     * True only while this class writes a field itself, so the text watchers skip those changes
     * instead of feeding them back to the controller.
     */
    private boolean mDidChangeEditTextFromController;
    /**
     * Registered in onCreate, reset in onPause and unregistered in onDestroy.
     */
    private SocketConnectedReceiver mSignalRReconnectReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewData = DataBindingUtil.setContentView(this, R.layout.activity_modify_trade);

        AnalyticsManager.getInstance().sendScreenName(AnalyticsKeys.GeneralScreens.MODIFY);

        // The intent needs a non-null "modify_trade_intent_key" string and a non-null OpenDeal
        // under OPEN_DEAL. If either is missing, the activity finishes before any view is filled.
        if (getIntent().hasExtra("modify_trade_intent_key")) {
            if (getIntent().getStringExtra("modify_trade_intent_key") != null) {
                mOpenTrade = (OpenDeal) getIntent().getSerializableExtra(OPEN_DEAL);
                if (mOpenTrade == null) {
                    finish();
                    return;
                } else {
                    // The controller must exist before setDataInViews, which reads its initial
                    // stop-loss value. The colors are loaded here so setCurrentRateColorGreen and
                    // setCurrentRateColorRed have values to apply.
                    mController = new LegacyControllerModify(LegacyModifyTradeActivity.this, mOpenTrade);

                    mColorRed = ContextCompat.getColor(this, R.color.red);
                    mColorGreen = ContextCompat.getColor(this, R.color.light_green);

                    setDataInViews();
                    checkForUserCreditCard();
                    initializeViewVisibility();
                    setListeners();
                    setSignalRReconnectReceiver();
                }

            } else finish();
        } else finish();
    }

    private void checkForUserCreditCard() {
        // Passes null as the only argument. Nothing in this class reads the response.
        RequestUserInfo.Companion.requestWithRetrofit(null);
    }

    private void setSignalRReconnectReceiver() {
        // A reconnect calls the controller's onStart, the same call onResume makes.
        mSignalRReconnectReceiver = new EasyMarketsSocketConnectedReceiver() {
            @Override
            protected void onSocketReconnected() {
                mController.onStart();
            }
        };
        mSignalRReconnectReceiver.registerForSocketReconnect();
    }

    private void setDataInViews() {

        disableAcceptButton(); // to disable the button until the user makes a change to it

        mViewData.modifyTradeActivityIdTextView.setText(getString(R.string.modify_trade_title_text, mOpenTrade.getId()));

        mViewData.symbolTextView.setText(mOpenTrade.getCurrencyPair());
        mViewData.tradeBuyTextview.setText(mOpenTrade.getSpecification());
        // This also runs enableAcceptButton, while the take-profit field is still empty.
        // initializeViewVisibility disables the button again right after.
        setStopLossEditText(mController.getInitialStopLossValue());

        // Text is compared with the localized "buy" string, case-insensitively. A specification
        // without it, such as a sell, is shown in blue.
        if (!mOpenTrade.getSpecification().toLowerCase().contains(getResources().getString(R.string.buy).toLowerCase()))
            mViewData.tradeBuyTextview.setTextColor(ContextCompat.getColor(EasyMarketsApplication.getInstance(), R.color.blue));

        // Created here, so showProgressBar, hideProgressBar and hideProgressBarWithDelay work only
        // after setDataInViews has run.
        mLoaderHandler = new LoaderHandler(findViewById(R.id.progress), findViewById(R.id.module_loader_progress_bar_overlay), this);

        mViewData.currentStoplossTextView.setText(mOpenTrade.getStopLossRate());

        updateMargin(mOpenTrade.getMargin());

        mViewData.openRateTextview.setText(mOpenTrade.getOpenRate());
        mViewData.currentRateTextView.setText(String.valueOf(mOpenTrade.getCurrentRateDouble()));

        // The take-profit row is filled and shown only when both the rate and the amount are valid
        // strings. Otherwise the row keeps its layout visibility and the controller is not told a
        // take profit exists.
        if (Utils.isStringValid(mOpenTrade.getTakeProfitRate()) && Utils.isStringValid(mOpenTrade.getTakeProfitAmount())) {
            mController.setDoesTakeProfitExist(true);
            mViewData.takeProfitEditText.setText(mOpenTrade.getTakeProfitRate());
            mViewData.takeProfitEditText.setSelection(mViewData.takeProfitEditText.getText().length());
            mViewData.profitTextView.setText(mOpenTrade.getTakeProfitAmount());
            mViewData.sp1.setVisibility(View.VISIBLE);
            mViewData.llTakeProfit.setVisibility(View.VISIBLE);
            mViewData.currentTakeProfitTextView.setText(mOpenTrade.getTakeProfitRate());
        }
    }

    /**
     * Both fields stay disabled, and the accept button off, until initializeViews enables them.
     */
    private void initializeViewVisibility() {
        disableAcceptButton();
        mViewData.stopLossEditText.setEnabled(false);
        mViewData.stopLossEditText.requestFocus();
        mViewData.takeProfitEditText.setEnabled(false);
    }

    private void setListeners() {
        mViewData.modifyTradeActivityCloseButton.setOnClickListener(view -> onBackPressed());
    }

    @Override
    public void onBackPressed() {
        AnalyticsManager.getInstance().sendEvent(AnalyticsKeys.ModifyTrade.MODIFY_TRADE, AnalyticsKeys.ModifyTrade.CLOSE);
        Utils.hideSoftKeyboard(LegacyModifyTradeActivity.this);
        mController.onFinish();
        finish();
    }

    @Override
    protected void onDestroy() {
        // Null-checked because the receiver is created only when onCreate gets past its intent
        // checks.
        if (mSignalRReconnectReceiver != null)
            mSignalRReconnectReceiver.unregisterFromSocketReconnectMessage();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restarts the controller each time the screen returns to the foreground, including the
        // first time.
        mController.onStart();
    }

    @Override
    protected void onPause() {
        mSignalRReconnectReceiver.resetDidReceiveDataFlag();
        super.onPause();
    }

    /**
     * Enables the fields and attaches the listeners. addTextChangedListener appends, so every call
     * adds another watcher to each field. The final enableAcceptButton leaves the button on only
     * if a field already differs from the deal.
     */
    public void initializeViews() {
        if (!mViewData.stopLossEditText.isEnabled())
            mViewData.stopLossEditText.setEnabled(true);

        if (!mViewData.takeProfitEditText.isEnabled())
            mViewData.takeProfitEditText.setEnabled(true);

        setPlusMinusButtonsOfStopLossRate();
        setPlusMinusButtonsOfTakeProfitRate();
        setStopLossEditTextListener();
        setTakeProfitEditTextListener();
        mViewData.acceptButton.setOnClickListener(view -> {
            mController.onAcceptModify();
            AnalyticsManager.getInstance().sendEvent(AnalyticsKeys.ModifyTrade.MODIFY_TRADE, AnalyticsKeys.ModifyTrade.ACCEPT);
        });
        enableAcceptButton();
    }

    private void setPlusMinusButtonsOfStopLossRate() {
        // One listener is injected into both buttons: true for the plus button, false for the
        // minus button.
        ContinuousTouchBinder.ContinuousTouchListenerWithStopMethod onTouchListeners = new ContinuousTouchBinder.ContinuousTouchListenerWithStopMethod() {
            @Override
            public void onValueChanged(boolean isIncremented) {

                if (isIncremented) {
                    mController.incrementStopLoss();
                } else {
                    mController.decrementStopLoss();
                }

                // The controller may have just shown a range error, so the button is turned off
                // while either error is visible.
                if (isShowingTakeProfitError() || isShowingStopLossError())
                    disableAcceptButton();

            }

            @Override
            public void onTouchEnded(boolean isIncremented) {
                // Sends one event when the touch ends, not one per step. It uses
                // openPendingOrder.CHANGE_MARGIN as the action, with PLUS or MINUS as the label.
                AnalyticsManager.getInstance().sendEvent(AnalyticsKeys.ModifyTrade.MODIFY_TRADE, AnalyticsKeys.openPendingOrder.CHANGE_MARGIN, isIncremented ? AnalyticsKeys.ModifyTrade.PLUS : AnalyticsKeys.ModifyTrade.MINUS);
            }
        };
        ContinuousTouchBinder.inject(mViewData.stopLossPlusButton, onTouchListeners, MILLISECONDS_TO_RAISE_VALUE_IN_CONTINUOUS_TOUCH, true, EasyMarketsApplication.getInstance());
        ContinuousTouchBinder.inject(mViewData.stopLossMinusButton, onTouchListeners, MILLISECONDS_TO_RAISE_VALUE_IN_CONTINUOUS_TOUCH, false, EasyMarketsApplication.getInstance());
    }

    private void setPlusMinusButtonsOfTakeProfitRate() {
        ContinuousTouchBinder.ContinuousTouchListenerWithStopMethod onTouchListeners = new ContinuousTouchBinder.ContinuousTouchListenerWithStopMethod() {
            @Override
            public void onValueChanged(boolean isIncrease) {

                if (isIncrease)
                    mController.incrementTakeProfit();
                else
                    mController.decrementTakeProfit();

                // After each take-profit step, the stop-loss field's current text goes to
                // onStopLossFocusEnded, the same call made when that field loses focus.
                mController.onStopLossFocusEnded(mViewData.stopLossEditText.getText().toString());


                if (isShowingTakeProfitError() || isShowingStopLossError())
                    disableAcceptButton();

            }

            @Override
            public void onTouchEnded(boolean isIncremented) {
                AnalyticsManager.getInstance().sendEvent(AnalyticsKeys.ModifyTrade.MODIFY_TRADE, AnalyticsKeys.ModifyTrade.CHANGE_PROFIT, isIncremented ? AnalyticsKeys.ModifyTrade.PLUS : AnalyticsKeys.ModifyTrade.MINUS);
            }
        };
        ContinuousTouchBinder.inject(mViewData.takeProfitPlusButton, onTouchListeners, MILLISECONDS_TO_RAISE_VALUE_IN_CONTINUOUS_TOUCH, true, EasyMarketsApplication.getInstance());
        ContinuousTouchBinder.inject(mViewData.takeProfitMinusButton, onTouchListeners, MILLISECONDS_TO_RAISE_VALUE_IN_CONTINUOUS_TOUCH, false, EasyMarketsApplication.getInstance());

    }

    public void updateCloseRate(String closeRate) {
        mViewData.currentRateTextView.setText(String.valueOf(closeRate));
    }

    public void disableAcceptButton() {
        mViewData.acceptButton.setEnabled(false);
    }

    /**
     * Compares the two field texts (the ...OpenTrade locals) with the deal's stored rates. A "0"
     * is prefixed so an empty string parses as 0.0. For example, "1.105" becomes "01.105", which
     * is 1.105. With a stored stop loss of "1.1", the values differ and the button is enabled. If
     * both pairs match, it is disabled. A null take-profit rate is treated as "" and so as 0.0.
     */
    public void enableAcceptButton() {

        double tempStopLossOpenTrade = Double.parseDouble("0" + getPureStopLoss());
        double tempTakeProfitOpenTrade = Double.parseDouble("0" + getPureTakeProfit());
        double tempStopLoss = Double.parseDouble("0" + mOpenTrade.getStopLossRate());
        double tempTakeProfit = Double.parseDouble("0" + (mOpenTrade.getTakeProfitRate() == null ? "" : mOpenTrade.getTakeProfitRate()));

        boolean shouldEnable = !(tempStopLossOpenTrade == tempStopLoss && tempTakeProfitOpenTrade == tempTakeProfit);

        mViewData.acceptButton.setEnabled(shouldEnable);
    }

    public void updateMargin(String value) {
        mViewData.marginTextView.setText(getString(R.string.modify_screen_value_and_currency_no_brackets, value, mOpenTrade.getMarginCurrency()));
    }

    /**
     * The stop-loss range error takes the place of the margin row. isShowingStopLossError detects
     * it from that visibility.
     */
    public void showStopLossErrorText(String stopLossMinimumBounds, String stopLossMaximumBounds) {
        disableAcceptButton();
        mViewData.marginLayout.setVisibility(View.GONE);
        mViewData.marginErrorLayout.setVisibility(View.VISIBLE);
        mViewData.marginErrorTextValueTextView.setText(getString(R.string.modify_screen_error_range, stopLossMinimumBounds, stopLossMaximumBounds));
    }

    /**
     * enableAcceptButton here does not check the take-profit error. The watchers and step handlers
     * turn the button off again while either error is visible.
     */
    public void hideStopLossErrorText() {
        enableAcceptButton();
        mViewData.marginErrorLayout.setVisibility(View.GONE);
        mViewData.marginLayout.setVisibility(View.VISIBLE);
    }

    /**
     * The flag is set only around setText, because setText fires the watchers during the call.
     */
    public void setStopLossEditText(String stopLoss) {
        mDidChangeEditTextFromController = true;
        mViewData.stopLossEditText.setText(stopLoss);
        mDidChangeEditTextFromController = false;
        // Runs after the new text is set, so it compares the field's new content.
        enableAcceptButton();
        mViewData.stopLossEditText.setSelection(mViewData.stopLossEditText.getText().length());
    }

    public String getPureStopLoss() {
        return mViewData.stopLossEditText.getText().toString();
    }

    private void setStopLossEditTextListener() {
        mViewData.stopLossEditText.addTextChangedListener(new MyTextWatcher() {

            private boolean mIsInEditMode;

            @Override
            public void afterTextChanged(Editable s) {
                // Skips text written by setStopLossEditText or setTakeProfitEditText.
                if (!mDidChangeEditTextFromController) {

                    // formatTextToAccordingToDecimalPlaces and setText("") can change the field
                    // inside this callback and fire the watcher again. The flag makes that nested
                    // call do nothing.
                    if (!mIsInEditMode) {
                        mIsInEditMode = true;
                        // Commas are stripped before parsing, so "1,234.5" parses as 1234.5. The
                        // validity check still looks at the original text.
                        String value = s.toString().replace(",", "");
                        if (Utils.isStringValidAndNotADot(s.toString())) {
                            mController.formatTextToAccordingToDecimalPlaces(value, mViewData.stopLossEditText);
                            mController.onStopLossChanged(Double.parseDouble(value));

                        } else {
                            // Empty or invalid text is reported as 0.0. A lone "." is also cleared
                            // from the field.
                            if (s.toString().equals("."))
                                mViewData.stopLossEditText.setText("");

                            mController.onStopLossChanged(0.0);
                        }
                        mIsInEditMode = false;
                    }

                    if (isShowingTakeProfitError() || isShowingStopLossError())
                        disableAcceptButton();
                }
            }
        });
        // Leaving the field sends its final text to the controller.
        mViewData.stopLossEditText.setOnFocusChangeListener((view, hasFocus) -> {
            if (!hasFocus) {
                EditText editText = (EditText) view;
                mController.onStopLossFocusEnded(editText.getText().toString());
            }
        });
        AnalyticsHelper.INSTANCE.stoplossEditTextFocusHandler(mViewData.stopLossEditText);
    }

    /**
     * The stop-loss error state is held only in the error row's visibility.
     */
    public boolean isShowingStopLossError() {
        return mViewData.marginErrorLayout.getVisibility() == View.VISIBLE;
    }

    public void updateTakeProfitAmount(String value) {
        mViewData.profitTextView.setText(getString(R.string.modify_screen_value_and_currency_no_brackets, value, mOpenTrade.getMarginCurrency()));
    }

    /**
     * The take-profit range error takes the place of the profit row.
     */
    public void showTakeProfitErrorText(String takeProfitMin, String takeProfitMax) {
        disableAcceptButton();
        mViewData.profitLayout.setVisibility(View.GONE);
        mViewData.profitErrorLayout.setVisibility(View.VISIBLE);
        mViewData.profitErrorTextValueTextView.setText(getString(R.string.modify_screen_error_range, takeProfitMin, takeProfitMax));

    }

    public void hideTakeProfitErrorText() {
        enableAcceptButton();
        mViewData.profitErrorLayout.setVisibility(View.GONE);
        mViewData.profitLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Unlike setStopLossEditText, this runs enableAcceptButton before the new text is set, so the
     * comparison uses the previous take-profit text.
     */
    public void setTakeProfitEditText(String takeProfit) {
        enableAcceptButton();
        mDidChangeEditTextFromController = true;
        mViewData.takeProfitEditText.setText(takeProfit);
        mDidChangeEditTextFromController = false;
        mViewData.takeProfitEditText.setSelection(mViewData.takeProfitEditText.getText().length());
    }

    public String getPureTakeProfit() {
        return mViewData.takeProfitEditText.getText().toString();
    }

    private void setTakeProfitEditTextListener() {
        mViewData.takeProfitEditText.addTextChangedListener(new MyTextWatcher() {

            private boolean mIsEditing;

            @Override
            public void afterTextChanged(Editable s) {

                // Empty, invalid or "." input counts as removing the take profit. The controller
                // is told none exists and gets 0.0, the amount is cleared, and any take-profit
                // error is hidden. Hiding the error also recomputes the accept button.
                if (!mDidChangeEditTextFromController) {

                    if (!mIsEditing) {
                        final String newTextWithoutCommas = StringFormatUtils.removeCommas(s.toString());
                        if (!Utils.isStringValidAndNotADot(newTextWithoutCommas) || newTextWithoutCommas.equals("")) {
                            mController.setDoesTakeProfitExist(false);
                            mViewData.profitTextView.setText("");
                            mController.onTakeProfitChanged(0.0);
                            hideTakeProfitErrorText();
                        } else {
                            // The guard covers only the formatting call, which may rewrite this
                            // field. The value sent on is parsed from the field after formatting,
                            // not from the typed text.
                            mIsEditing = true;
                            mController.formatTextToAccordingToDecimalPlaces(newTextWithoutCommas, mViewData.takeProfitEditText);
                            mIsEditing = false;
                            mController.onTakeProfitChanged(Double.valueOf(mViewData.takeProfitEditText.getText().toString()));
                        }
                    }

                    if (isShowingTakeProfitError() || isShowingStopLossError())
                        disableAcceptButton();
                }
            }
        });
        AnalyticsHelper.INSTANCE.takeProfitEditTextFocusHandler(mViewData.takeProfitEditText);
    }

    /**
     * Uses the color resolved in onCreate.
     */
    public void setCurrentRateColorGreen() {
        mViewData.currentRateTextView.setTextColor(mColorGreen);
    }

    public void setCurrentRateColorRed() {
        mViewData.currentRateTextView.setTextColor(mColorRed);
    }

    public boolean isShowingTakeProfitError() {
        return mViewData.profitErrorLayout.getVisibility() == View.VISIBLE;
    }

    /**
     * The bold range ends four characters before the end of the text and starts the amount's
     * length before that. For example, 20 characters of text with amount "50.00" (length 5) give
     * the range 11 to 16.
     */
    private int getCreditTextBoldTextLengthStart(String totalString, String boldStringPart) {
        return getCreditTextBoldTextLengthEnd(totalString) - boldStringPart.length();
    }

    private int getCreditTextBoldTextLengthEnd(String totalString) {
        return totalString.length() - 4;
    }

    /**
     * Neither insufficient-funds callback changes anything on this screen.
     */
    @Override
    public void onNoSufficientFundsFromBalance() {
    }

    @Override
    public void onNoSufficientFundsFromCreditCard() {
    }

    @Override
    public void onAccountDisplayDebit(String debitAmount) {
        displayAccountCreditDebit(debitAmount, R.string.modify_account_debited_text);
    }

    @Override
    public void onAccountDisplayCredit(String creditAmount) {
        displayAccountCreditDebit(creditAmount, R.string.modify_account_credited_text);
    }

    /**
     * Shared by the debit and credit callbacks. The resource string is formatted with the amount
     * and the user's currency, and only the amount is bolded.
     */
    private void displayAccountCreditDebit(String Amount, int formatStringResourceId) {

        String totalString = EasyMarketsApplication.getInstance().getString(formatStringResourceId, Amount, UserManager.getInstance().getFormattedUserCurrency());
        Utils.setTextAndMakeBold(mViewData.modifyActivityAcountDebitedAmountTextview, totalString, getCreditTextBoldTextLengthStart(totalString, Amount), getCreditTextBoldTextLengthEnd(totalString));
        mViewData.modifyActivityAcountDebitedAmountTextview.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCreditCardDebit(String chargeAmount) {

        // Same formatting and bolding as displayAccountCreditDebit, applied to the credit-card
        // text view.
        String totalString = EasyMarketsApplication.getInstance().getString(R.string.modify_credit_card_debited_text, chargeAmount, UserManager.getInstance().getFormattedUserCurrency());
        Utils.setTextAndMakeBold(mViewData.modifyActivityCreditCardDebitedAmountTextview, totalString, getCreditTextBoldTextLengthStart(totalString, chargeAmount), getCreditTextBoldTextLengthEnd(totalString));
        mViewData.modifyActivityCreditCardDebitedAmountTextview.setVisibility(View.VISIBLE);

    }

    @Override
    public void onAccountNoChargeNeeded() {
        // INVISIBLE keeps the row's space in the layout.
        mViewData.modifyActivityAcountDebitedAmountTextview.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onCreditCardNoChargeNeeded() {
        if (mViewData.modifyActivityCreditCardDebitedAmountTextview.getVisibility() != View.INVISIBLE)
            mViewData.modifyActivityCreditCardDebitedAmountTextview.setVisibility(View.INVISIBLE);
    }

    /**
     * Relies on mLoaderHandler from setDataInViews.
     */
    public void showProgressBar() {
        mLoaderHandler.showProgressBar();
    }

    public void hideProgressBar() {
        mLoaderHandler.hideProgressBar();
    }

    /**
     * The runnable is handed to the loader's delayed hide.
     */
    public void hideProgressBarWithDelay(Runnable runnableToRunAfterDelay) {
        mLoaderHandler.hideProgressBarWithRequiredDelay(runnableToRunAfterDelay);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The check comes first, so while touch is blocked the event is never dispatched to any
        // view and false is returned.
        return mIsTouchEnabled && super.dispatchTouchEvent(ev);
    }

    @Override
    public void onBlockTouch() {
        mIsTouchEnabled = false;
    }

    @Override
    public void onUnblockTouch() {
        mIsTouchEnabled = true;
    }
}
