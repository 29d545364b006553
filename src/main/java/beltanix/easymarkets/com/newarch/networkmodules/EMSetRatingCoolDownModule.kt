/*
 * Sends a ResetRateUs action to the server and hands the reply to EasyMarketsEmptyCallback, so no
 * result comes back to the caller. provideApiInterface must be called before execute; until then
 * execute sends nothing.
 */
package beltanix.easymarkets.com.newarch.networkmodules

import beltanix.easymarkets.com.newarch.network.EasyMarketsBaseApiInterface
import beltanix.easymarkets.com.newarch.network.EasyMarketsEmptyCallback
import beltanix.easymarkets.com.newarch.network.EasyMarketsRequestParameter

class EMSetRatingCoolDownModule {
    private val actionStringSetRatingCoolDown: String = "EasyMarkets.ResetRateUs"

    private var easyMarketsBaseApiInterface: EasyMarketsBaseApiInterface? = null

    fun provideApiInterface(api: EasyMarketsBaseApiInterface) {
        easyMarketsBaseApiInterface = api
    }

    fun execute() {
        val api: EasyMarketsBaseApiInterface? = easyMarketsBaseApiInterface

        if (api != null) {
            api.setRatingCoolDownPeriod(buildUrlAndArgs(actionStringSetRatingCoolDown))
                .enqueue(EasyMarketsEmptyCallback())
        }
    }

    /**
     * Builds only the action part, since this request carries no arguments.
     */
    private fun buildUrlAndArgs(actionString: String): String {
        return EasyMarketsRequestParameter.Builder()
            .setAction(actionString)
            .build()
    }
}
