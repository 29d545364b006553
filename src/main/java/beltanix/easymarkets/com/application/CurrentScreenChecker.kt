package beltanix.easymarkets.com.application

import beltanix.easymarkets.com.screens.mainscreen.positions.ui.activities.LegacyModifyTradeActivity
import beltanix.easymarkets.com.screens.mainscreen.positions.ui.activities.ModifyTradeActivity

/**
 * Implementation of [ICurrentScreenChecker] interface that checks if current Activity is
 * [ModifyTradeActivity] or [LegacyModifyTradeActivity]
 */
class CurrentScreenChecker : ICurrentScreenChecker {

    /**
     * Returns TRUE in case current activity is [ModifyTradeActivity] or [LegacyModifyTradeActivity], otherwise FALSE.
     */
    override fun isInModifyTradeScreen(): Boolean {
        // If there is no current activity, both checks are false, so the result is false.
        return EasyMarketsApplication.getInstance().currentActivity is ModifyTradeActivity ||
                EasyMarketsApplication.getInstance().currentActivity is LegacyModifyTradeActivity
    }
}
