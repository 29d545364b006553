/*
 * Picks an integer start position from a stored deal's type, the user's culture and which trade
 * kinds TradeAllowingManager forbids. Each known deal type maps to a fixed position while its
 * trade kind is allowed. It falls back to oldFirstItemLogic when that kind is forbidden or when no
 * deal is given.
 */
package beltanix.easymarkets.com.screens.tradingticket.view

import android.util.Log
import beltanix.easymarkets.com.data.datamanagers.TradeAllowingManager
import beltanix.easymarkets.com.newarch.enums.UserCulture
import beltanix.easymarkets.com.newarch.roomdb.UserDeal

class DecidingFirstView(private val tradeAllowingManager: TradeAllowingManager) {
    /**
     * Example: for a "day" deal with day trading allowed, a non-EU user gets 0 and an EU user gets
     * 1.
     */
    fun getFirstItemPosition(currencyPairUserData: UserDeal?, userCulture: UserCulture): Int {
        val isEU = userCulture == UserCulture.EU

        return if (currencyPairUserData != null) {
            when (currencyPairUserData.dealType) {
                "easy" -> {
                    if (tradeAllowingManager.isEasyTradeNotAllowed()) {
                        oldFirstItemLogic()
                    } else {
                        1
                    }
                }
                "day" -> {
                    Log.d("deciding_first_view", "")
                    if (tradeAllowingManager.isDayTradeNotAllowed()) {
                        oldFirstItemLogic()
                    } else {
                        if (isEU) 1 else 0
                    }
                }
                "pending" -> {
                    if (tradeAllowingManager.isPendingTradeNotAllowed()) {
                        oldFirstItemLogic()
                    } else {
                        2
                    }
                }
                else -> if (isEU) 1 else 0
            }
        } else {
            oldFirstItemLogic()
        }
    }

    /**
     * This fallback looks only at whether day trades are forbidden, giving 1 if so and 0
     * otherwise. A forbidden "day" deal therefore also ends at 1.
     */
    private fun oldFirstItemLogic(): Int {
        Log.d("deciding_first_view", "oldFirstItemLogic")
        return if (tradeAllowingManager.isDayTradeNotAllowed()) {
            Log.d("deciding_first_view", "first position is day trade")
            1
        } else {
            Log.d("deciding_first_view", "first position is easy trade")
            0
        }
    }
}
