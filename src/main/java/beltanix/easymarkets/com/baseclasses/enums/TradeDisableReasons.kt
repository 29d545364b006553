/*
 * Int codes for whether trading is allowed, where 0 means enabled and 1 and 2 give the reasons it
 * is disabled.
 */
package beltanix.easymarkets.com.baseclasses.enums

import androidx.annotation.IntDef

@Suppress("unused")
object TradeDisableReasons {

    const val TRADING_ENABLED = 0

    const val COMMON_REASON = 1

    const val SPANISH_REGULATION = 2

    /**
     * With source retention, lint can limit annotated ints to these three values.
     */
    @IntDef(TRADING_ENABLED, COMMON_REASON, SPANISH_REGULATION)
    @Retention(AnnotationRetention.SOURCE)
    annotation class TradeDisableReasonsEnum

}
