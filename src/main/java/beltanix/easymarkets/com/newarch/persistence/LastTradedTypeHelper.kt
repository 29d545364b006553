/*
 * Stores one integer trade-type code per instrument pair in a private shared-preferences file. The
 * code numbers themselves live in mutable fields that setCulture rewrites.
 */
package beltanix.easymarkets.com.newarch.persistence

import android.content.Context

import beltanix.easymarkets.com.newarch.enums.UserCulture

object LastTradedTypeHelper {

  private const val sharedPrefsName = "last_traded_storage"

  var lastTradedTypeDay = 0

  var lastTradedTypePending = 2

  var lastTradedTypeEasy = 1

  var lastTradedTypeVanilla = 3
//  1 - easy;
//  2 - pending;
//  0 - day
//  3 - vanilla

  fun setCulture(userCulture: UserCulture?) {
    // For EU the day and easy codes swap, so day becomes 1 and easy becomes 0, while pending stays
    // 2 and vanilla stays 3.
    if (userCulture == UserCulture.EU) {
      lastTradedTypeDay = 1
      lastTradedTypeEasy = 0
    }
    else {
      lastTradedTypeDay = 0
      lastTradedTypeEasy = 1
    }
  }

  /**
   * Returns -1 when nothing has been stored for the pair.
   */
  fun retrieveForInstrumentPair(applicationContext: Context, pair: String?): Int {
    return applicationContext.getSharedPreferences(sharedPrefsName, Context.MODE_PRIVATE)
        .getInt(pair, -1)
  }

  fun persistForInstrumentPair(applicationContext: Context, pair: String?, tradeType: Int) {
    with(applicationContext.getSharedPreferences(sharedPrefsName,
        Context.MODE_PRIVATE).edit()) {
      putInt(pair, tradeType)
      // apply updates the in-memory values at once and writes them to disk in the background.
      apply()
    }
  }

  fun clear(applicationContext: Context) {
    with(applicationContext.getSharedPreferences(sharedPrefsName,
        Context.MODE_PRIVATE).edit()) {
      clear()
      apply()
    }
  }

}
