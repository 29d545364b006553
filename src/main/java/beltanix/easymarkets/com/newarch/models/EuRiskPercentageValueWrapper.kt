/*
 * Each results entry keeps its value under the dotted key EasyMarkets.GetEuRiskPercentage.
 */
package beltanix.easymarkets.com.newarch.models

import com.google.gson.annotations.SerializedName

data class EuRiskPercentageValueWrapper(
    @SerializedName("EasyMarkets.GetEuRiskPercentage")
    val item: EuRiskPercentageValue?
)
