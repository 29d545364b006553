package beltanix.easymarkets.com.data

import android.content.Intent
import beltanix.easymarkets.com.R
import beltanix.easymarkets.com.application.EasyMarketsApplication
import beltanix.easymarkets.com.baseclasses.enums.TradeDisableReasons
import beltanix.easymarkets.com.data.datamanagers.UserManager
import beltanix.easymarkets.com.screens.missingfields.ActivitySuitabilityTest
import beltanix.easymarkets.com.screens.missingfields.ActivityUserActions
import timber.log.Timber

/**
 *
 * The UserActionsHandler class handles the user's uncompleted actions.
 * It can be simply created by sending the user action as a parameter (Integer array)
 * For handling a specific action use the handleActionIfNeeded(int action) function
 * It will check if the action is in the defined user actions and if so will start the ActivityUserActions screen
 * or start the Suitability test screen when needed
 * This function also returns a boolean value if the action was handled
 *
 */
class UserActionsHandler {
    private var mUncompletedActions: MutableList<Int>

    /**
     * Constructor for the UserActionsHandler class.
     *
     *
     * When creating an active object of this class the
     * needed user actions should be supplied.
     * Otherwise, nothing will be handled
     *
     */
    constructor() {
        mUncompletedActions = ArrayList<Int>()
    }

    /**
     * Constructor for the UserActionsHandler class.
     *
     *
     * When creating an active object of this class the
     * needed user actions should be supplied.
     * Otherwise, nothing will be handled.
     *
     * @param uncompletedActions - Array with the user actions that need to be checked and handled
     */
    constructor(uncompletedActions: Array<Int>?) {
        var uncompletedActions: Array<Int>? = uncompletedActions
        if (uncompletedActions == null) {
            uncompletedActions = arrayOf()
        }
        // Copies the array, so later changes to the caller's array are not seen here.
        mUncompletedActions = ArrayList<Int>(listOf(*uncompletedActions))
    }

    /**
     * Constructor for the UserActionsHandler class.
     *
     *
     * When creating an active object of this class the
     * needed user actions should be supplied.
     * Otherwise, nothing will be handled.
     *
     * @param uncompletedActions - Arraylist with the user actions that need to be checked and handled
     */
    constructor(uncompletedActions: ArrayList<Int>?) {
        var uncompletedActions: ArrayList<Int>? = uncompletedActions
        if (uncompletedActions == null) {
            uncompletedActions = ArrayList<Int>()
        }

        // Keeps the caller's own list rather than a copy, so the caller's later changes to it
        // apply here.
        this.mUncompletedActions = uncompletedActions
        Timber.d("uncompleted actions: %s", uncompletedActions.toString())
    }

    /**
     * Updates the user actions the handler should handle
     *
     * @param uncompletedActions - List with the user actions
     */
    fun updateUserActions(uncompletedActions: MutableList<Int>) {
        // Stores the given list itself, replacing the previous one.
        this.mUncompletedActions = uncompletedActions
    }

    /**
     * The function will check if the action is in the defined user actions
     * and if so will start the ActivityUserActions screen
     *
     * @param action - The action to check
     * @return - true if the action was handled, false if it was not needed
     */
    fun handleActionIfNeeded(action: Int): Boolean {
        var openUserAction: Boolean = this.mUncompletedActions.contains(action)
        // When the trading-disabled reason is 2, trading ticket and easy trade buy/sell open the
        // screen even if they are not in the list.
        if (UserManager.getInstance().getTradingDisabledReason()
            == TradeDisableReasons.SPANISH_REGULATION && (action == TRADING_TICKET_BUY_OR_SELL || action == EASY_TRADE_BUY_OR_SELL)
        ) {
            openUserAction = true
        }

        if (openUserAction) {
            val currentActivity = EasyMarketsApplication.getInstance().currentActivity
            // With no current activity nothing is started, but true is still returned.
            if (currentActivity != null) {
                val intent = Intent(currentActivity, ActivityUserActions::class.java)
                intent.putExtra(
                    "missing_fields_webview_url_action",
                    action
                )
                intent.putExtra(
                    "missing_fields_window_title",
                    R.string.user_actions_title
                )
                currentActivity.startActivityForResult(intent, USER_ACTIONS_REQUEST_CODE)
            }
        }
        return openUserAction
    }

    /**
     * same as the original one, without the return
     *
     */
    fun handleActionIfNeededVoid(action: Int) {
        // Same check as handleActionIfNeeded and shouldHandleAction; all three must change
        // together.
        var openUserAction: Boolean = this.mUncompletedActions.contains(action)
        if (UserManager.getInstance().getTradingDisabledReason()
            == TradeDisableReasons.SPANISH_REGULATION && (action == TRADING_TICKET_BUY_OR_SELL || action == EASY_TRADE_BUY_OR_SELL)
        ) {
            openUserAction = true
        }

        if (openUserAction) {
            val currentActivity = EasyMarketsApplication.getInstance().currentActivity
            if (currentActivity != null) {
                val intent = Intent(currentActivity, ActivityUserActions::class.java)
                intent.putExtra(
                    "missing_fields_webview_url_action",
                    action
                )
                intent.putExtra(
                    "missing_fields_window_title",
                    R.string.user_actions_title
                )
                currentActivity.startActivityForResult(intent, USER_ACTIONS_REQUEST_CODE)
            }
        }
    }

    /**
     * The function will only check if the action is in the defined user actions
     * @param action
     * @return
     */
    fun shouldHandleAction(action: Int): Boolean {
        // Same decision as handleActionIfNeeded, without opening any screen.
        var openUserAction: Boolean = this.mUncompletedActions.contains(action)
        if (UserManager.getInstance().getTradingDisabledReason()
            == TradeDisableReasons.SPANISH_REGULATION && (action == TRADING_TICKET_BUY_OR_SELL || action == EASY_TRADE_BUY_OR_SELL)
        ) {
            openUserAction = true
        }

        return openUserAction
    }

    /**
     * Returns DEPOSIT_FIRST_TIME (3) for a user who is not active, DEPOSIT_NOT_A_FIRST_TIME (4)
     * for an active one, each only if that action is pending. Returns 0 when neither applies.
     */
    fun getDepositActionNumber(): Int {
        if (!UserManager.getInstance().isActive()) {
            if (this.mUncompletedActions.contains(DEPOSIT_FIRST_TIME)) {
                return DEPOSIT_FIRST_TIME
            }
        }

        if (UserManager.getInstance().isActive()) {
            if (this.mUncompletedActions.contains(DEPOSIT_NOT_A_FIRST_TIME)) {
                return DEPOSIT_NOT_A_FIRST_TIME
            }
        }

        return 0
    }


    /**
     * The function will check if the Suitability test needs to be filled and if so will start the Suitability test screen
     *
     * @return - true if the Suitability test was needed, false if it was not needed
     */
    fun handleSuitabilityTestIfNeeded(): Boolean {
        val showSuitabilityTest: Boolean =
            UserManager.getInstance().shouldDisplaySuitabilityTest()
        if (showSuitabilityTest) {
            val currentActivity = EasyMarketsApplication.getInstance().currentActivity
            if (currentActivity != null) {
                // Built from the application context and started without a request code, so no
                // result is returned.
                val intent = Intent(
                    EasyMarketsApplication.getInstance(),
                    ActivitySuitabilityTest::class.java
                )
                currentActivity.startActivity(intent)
            }
        }
        return showSuitabilityTest
    }

    /**
     * Checks the easy trade user action and the Suitability test before trading.
     * Demo users always pass.
     *
     * @return true if nothing had to be handled
     */
    fun checkSuitabilityAU(): Boolean {
        if (UserManager.getInstance().isDemoUser()) {
            return true
        }

        // Uses UserManager's handler, not this instance. Because && stops at the first false, the
        // suitability check runs only when the easy trade action opened nothing, so at most one
        // screen is started.
        return (!UserManager.getInstance().getUserActionsHandler()
            .handleActionIfNeeded(EASY_TRADE_BUY_OR_SELL)
                && !UserManager.getInstance().getUserActionsHandler()
            .handleSuitabilityTestIfNeeded())
    }

    companion object {
        const val TRADING_TICKET_BUY_OR_SELL: Int = 5
        const val OPTION_TAB: Int = 23
        const val EASY_TRADE_BUY_OR_SELL: Int = 24
        const val WITHDRAW: Int = 6
        const val VANILLA_OPTION_BUY_OR_SELL: Int = 22
        /**
         * USER_PROFILE_UPDATE and RESET_PASSWORD share -1, so a list check cannot tell them apart.
         */
        val USER_PROFILE_UPDATE: Int = -1
        const val UPLOAD_DOCUMENTS: Int = 20
        /**
         * Exposed to Java as a static field.
         */
        @JvmField
        val RESET_PASSWORD: Int = -1
        private const val DEPOSIT_FIRST_TIME = 3
        private const val DEPOSIT_NOT_A_FIRST_TIME = 4
        const val GENERAL_DEPOSIT: Int = 99

        /**
         * Results from ActivityUserActions come back under this request code.
         */
        const val USER_ACTIONS_REQUEST_CODE: Int = 666
    }
}
