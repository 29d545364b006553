/*
 * Runs as a WorkManager job that reads the user's culture, language and terms version from
 * UserManager and hands them to TermsValidationModule to check. Results come back through this
 * worker's listener methods, and only a terms change has an effect, a signal through
 * TermsValidationObservable.
 */
package beltanix.easymarkets.com.newarch.terms

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import beltanix.easymarkets.com.data.datamanagers.UserManager
import beltanix.easymarkets.com.newarch.network.EasyMarketsBaseApiFactory

class TermsValidationWorker(context: Context,
                            params : WorkerParameters) :
    Worker(context, params),
    TermsValidationModule.Listener {

    private val termsValidationModule = TermsValidationModule()

    override fun doWork(): Result {

        // The module gets its API before fetch is called, because fetch receives only the listener
        // and the three strings.
        termsValidationModule.provideApiInterface(EasyMarketsBaseApiFactory.api)

        val listener : TermsValidationModule.Listener  = this
        // A missing culture, locale or terms version becomes an empty string, so fetch always gets
        // non-null values; a culture named "EN" is passed as "en".
        val culture : String =  UserManager.getInstance().userCulture?.name?.lowercase() ?: ""
        val language : String = UserManager.getInstance().locale?.language?.lowercase() ?: ""
        val termsVersion : String = UserManager.getInstance().termsVersion ?: ""

        termsValidationModule.fetch(listener, culture, language, termsVersion)

        // Success is returned whatever fetch finds; outcomes are seen only in the listener
        // methods.
        return Result.success()
    }

    override fun onTermsChanged(culture: String,
                                newestVersion: String,
                                link: String,
                                privacyPolicyLink: String,
                                riskDisclaimerLink: String,
                                productDisclosureStatementLink: String,
                                financialServicesGuideLink: String) {
        // The new version and links are not used here; listeners only learn that the terms
        // changed.
        TermsValidationObservable.send()
    }

    override fun onTermsNotChanged() {
    }

    override fun onError(errorMsg: String?) {
    }

}
