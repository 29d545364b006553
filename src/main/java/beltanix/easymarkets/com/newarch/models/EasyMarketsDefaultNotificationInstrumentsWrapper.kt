/*
 * Holds one Gson-mapped field whose value is read from the JSON key named in its annotation.
 */
package beltanix.easymarkets.com.newarch.models

import com.google.gson.annotations.SerializedName

data class EasyMarketsDefaultNotificationInstrumentsWrapper(@SerializedName("EasyMarkets.GetDefaultInstrumentNotificationList") val valuesWrapper : EasyMarketsDefaultNotificationInstruments?)
