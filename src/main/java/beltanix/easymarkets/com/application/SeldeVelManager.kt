/*
 * Holds one shared Seldevel client with debug logging enabled. getInstance must run first, since
 * the other calls read the lateinit client and throw UninitializedPropertyAccessException until it
 * is set.
 */
package beltanix.easymarkets.com.application

import android.content.Context

import com.seldevel.Seldevel
import com.seldevel.LoggingLevel

object SeldeVelManager {

  lateinit var seldevel: Seldevel

  var currentUserID: String = "default-0000";

  fun getInstance(application: Context) {
    this.seldevel = Seldevel(
      application,
      "SELDEVEL_ACCOUNT_ID",
      ""
    ) { setLoggingLevel(LoggingLevel.DEBUG) }
  }

  fun identifyUserById(userStringId: String) {
    // Kept so the last identified id stays readable after the call.
    currentUserID = userStringId
    seldevel.identify(userStringId)
  }

  fun trackScreen(screenName: String) {
    seldevel.screen(screenName)
  }

  fun trackEvents() {
  }

  fun stopSeldeVel() {
  }

  fun trackAllScreen() {
    seldevel.trackScreens();
  }
}
