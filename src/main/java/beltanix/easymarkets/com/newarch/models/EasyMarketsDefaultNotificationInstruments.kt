/*
 * Holds one nullable String that Gson reads from the DefaultInstrumentNotificationList JSON key
 * rather than from the property name.
 */
package beltanix.easymarkets.com.newarch.models

import com.google.gson.annotations.SerializedName

data class EasyMarketsDefaultNotificationInstruments(@SerializedName("DefaultInstrumentNotificationList") val values: String?)
