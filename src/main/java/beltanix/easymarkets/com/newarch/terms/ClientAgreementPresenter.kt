/*
 * Sends an accepted terms version to the trader-update module as a one-entry map under
 * termsVersion. It also passes each of that module's listener callbacks straight on to the view
 * contract.
 */
package beltanix.easymarkets.com.newarch.terms

import beltanix.easymarkets.com.newarch.network.EasyMarketsApiFactory
import beltanix.easymarkets.com.newarch.networkmodules.EMUpdateTraderModule

class ClientAgreementPresenter(clientAgreementContract: ClientAgreementContract) : EMUpdateTraderModule.Listener {
    override fun updateSuccessful() {
        contract.success()
    }
    override fun updateProgress(show: Boolean) {
        contract.progress(show)
    }
    override fun updateError(msg: String) {
        contract.error(msg)
    }
    private val contract: ClientAgreementContract = clientAgreementContract
    /**
     * Declared after contract, so contract is already set by the time this presenter is handed to
     * the module.
     */
    private val updateTraderModule = EMUpdateTraderModule(this)
    fun updateUserTerms(termsVersionAccepted: String) {
        val map: HashMap<String, Any?> = HashMap()
        map["termsVersion"] = termsVersionAccepted
        // The API is handed over right before each post, so every update uses
        // EasyMarketsApiFactory.api as it stands at call time.
        updateTraderModule.provideBaseApiInterface(EasyMarketsApiFactory.api)
        updateTraderModule.post(map)
    }
}
