/*
 * Callbacks for a risk amount that either fits or misses the terms.
 */
package beltanix.easymarkets.com.screens.tradingticket.components

interface RiskAmountStateObserver {

    fun onRiskFitTerms(risk: Int)

    fun onRiskDoesNotFitTerms()
}
