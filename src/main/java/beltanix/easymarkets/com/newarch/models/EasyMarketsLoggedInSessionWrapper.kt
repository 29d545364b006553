/*
 * Maps the JSON key Login to a session that stays null when absent.
 */
package beltanix.easymarkets.com.newarch.models

import com.google.gson.annotations.SerializedName

data class EasyMarketsLoggedInSessionWrapper(@SerializedName("Login") val loggedInSession: EasyMarketsLoggedInSession?)
