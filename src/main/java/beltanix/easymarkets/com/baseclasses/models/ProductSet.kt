package beltanix.easymarkets.com.baseclasses.models

import com.google.gson.annotations.SerializedName

/**
 *  Product limits to set TP, SL
 */
data class ProductSet(
    @SerializedName("limitBounds") val limitRateBounds: LimitRateRange? = null,
    val stopLossBounds: StopLossBounds? = null,
    val takeProfitBounds: TakeProfitBounds? = null,
    val productType: String? = null,
    val marginsRules: HashMap<String, MarginRule>,
    val maxManualAmount: Int = 0,
    val defaultAmount: Int = 0,
    val margins: List<Double>? = null,
    val maxAmount: Double = 0.0,
    val maxManualMargin: Double = 0.0,
    val minAmount: Double = 0.0,
    val step: Double = 0.0,
    val defaultMargin: Double = 0.0,
    val defaultLongCommission: Double = 0.0,
    val defaultShortCommission: Double = 0.0
)
