/*
 * An immutable pair read by Gson: a percent range from the key max and a default limit rate in
 * pips, both 0.0 when absent.
 */
package beltanix.easymarkets.com.baseclasses.models

import com.google.gson.annotations.SerializedName

data class LimitRateRange(@SerializedName("max")
                          val leftAndRightRangeInPercent: Double = 0.0,
                          @SerializedName("defaultLRInPipsOnUpperRange")
                          val defaultLimitRateInPipsOnUpperRange: Double = 0.0)
