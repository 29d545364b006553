/*
 * Holds one process-wide set of mutable session state for the verification flow: the auth and
 * config objects, UI and theme switches, NFC progress, device checks, phrase ids and the result
 * listener. Other code reads and writes the fields directly, so any value set in one place is seen
 * by every later reader. clearMemory puts most fields back to their declared defaults between
 * sessions. The lateinit fields must be assigned before they are read, and
 * isShuftiListenerInitialized lets callers check the listener first.
 */
package com.sp.shuftipro_sdk.models

import app.support.NfcConnectionHandler
import com.google.gson.JsonObject
import com.sp.shuftipro_sdk.listener.ShuftiVerifyListener
import org.json.JSONObject

object DataClass {
    var redirectDocFromEidv = false
    var processBBV = false
    var hasBackgroundColor = true
    var nfcSelectedCountry: String=""
    var nfcSelectedSupportedType: String=""
    var isBacksideProofDisabled: Boolean=false

    /**
     * Nullable, unlike the other strings: null means no value, and clearMemory returns it to null
     * rather than to an empty string.
     */
    var process_from_document: String? = null
    var encrypted_id: String = ""
    /**
     * Held as the string "1" rather than a Boolean, like showPrivacyPolicy, and clearMemory
     * restores that same literal.
     */
    var showConsent: String = "1"
    var allowDebugging = true
    /**
     * Reading any of these three before assignment throws UninitializedPropertyAccessException,
     * and clearMemory never touches them, so they keep the last session's values.
     */
    lateinit var isNFCResultSet: String
    lateinit var isNFCDone: String
    lateinit var isNfcBackPressed: String
    /**
     * clearMemory swaps in a fresh instance rather than emptying this one, so any reference kept
     * elsewhere still points at the old object.
     */
    var authObject: ShuftiAuthDTO = ShuftiAuthDTO()
    var isPrintLog = false
    var configObject: ShuftiConfigDTO = ShuftiConfigDTO()
    lateinit var shuftiVerifyListener: ShuftiVerifyListener
    var isVerificationCompleted: Boolean = false
    var isWhiteLable: Boolean = false
    var demoApp: Boolean = false
    /**
     * Not reset by clearMemory, so a changed base URL stays in effect for later sessions.
     */
    var base_url: String="https://api.verification.example/"
    var hasConsentScreen = true
    var hasHelpBtn = true
    var disableNsFrame: Boolean = false
    var sdkProcess: Boolean = false
    var isDarkModeEnabled: Boolean = false
    var lightTheme: Boolean = true
    var isSingleWebSdk: Boolean = false
    var country: String = ""
    var language = "en"
    var showPrivacyPolicy = "1"
    var reference = ""
    var isUserSentCountryInRequestObject: Boolean = false


    var isRooted: Boolean = false
    var isEmulator: Boolean = false

    var navigateToLoaderAfterNFC: Boolean = false

    var isBehrainCustomization: Boolean = false

    var requestRedirectUrl: String = ""
    var isKwaitCustomization: Boolean = false
    var isEnhancedImageQualitySdk: Boolean = false
    var isSdkCustomisation181Enable: Boolean = false

    lateinit var merchantRequestObject: JsonObject
    lateinit var nfcListener: NfcConnectionHandler
    var isIdCardNfcEnabled: Boolean = false
    lateinit var nfcDataObject: JSONObject
    var isUaeCountry: Boolean = false
    var spmob0: JSONObject = JSONObject()


    /**
     * clearMemory restores these four ids from its own copies of the same literals, so a new
     * default has to be written in both places.
     */
    var documentPhraseId: String = "1215"
    var documentTwoPhraseId: String = "1216"
    var documentDeclinePhraseId: String = "12"
    var documentTwoDeclinePhraseId: String = "369"

    //params for local face verification
    var enableLocalFaceVerification = false
    var isVerificationResume = false
    var localModelUserReference = ""

    //risk assessment params
    var isRiskAssessmentService: Boolean = false
    var riskAssessmentVerificationUrl: String = ""

    var isSkipResultScreen: Boolean = false

    var isAddressOnlyPdfAllowed: Boolean = false
    var SHOW_PASSPORT_BACKSIDE: Boolean = false
    var enableSoftwareRenderingForBitmap = false
    var cancelRequestForIndianIpSdk: Boolean = false
    var dONotPerformOCRFromML: Boolean = false


    /**
     * Resets fields by plain assignment, in no required order. It leaves isPrintLog, base_url,
     * spmob0, enableSoftwareRenderingForBitmap, dONotPerformOCRFromML and every lateinit field
     * unchanged.
     */
    fun clearMemory() {
        encrypted_id = ""
        configObject = ShuftiConfigDTO()
        authObject = ShuftiAuthDTO()
        isVerificationCompleted = false
        processBBV = false
        hasConsentScreen = true
        hasHelpBtn = true
        disableNsFrame = false
        isDarkModeEnabled = false
        isWhiteLable = false
        sdkProcess = false
        lightTheme = true
        isSingleWebSdk = false
        country = ""
        demoApp = false
        language = "en"
        showPrivacyPolicy = "1"
        process_from_document = null
        allowDebugging = true
        hasBackgroundColor = true
        reference = ""
        showConsent = "1"
        navigateToLoaderAfterNFC = false
        redirectDocFromEidv = false
        isUserSentCountryInRequestObject = false
        requestRedirectUrl = ""
        isRooted = false
        isEmulator = false
        isBehrainCustomization = false
        isKwaitCustomization = false
        isEnhancedImageQualitySdk = false
        isSdkCustomisation181Enable = false
        isIdCardNfcEnabled = false
        isUaeCountry = false

        documentPhraseId = "1215"
        documentTwoPhraseId = "1216"
        documentDeclinePhraseId = "12"
        documentTwoDeclinePhraseId = "369"

        enableLocalFaceVerification = false
        isVerificationResume = false
        localModelUserReference = ""

        isRiskAssessmentService = false
        riskAssessmentVerificationUrl = ""

        nfcSelectedCountry = ""
        nfcSelectedSupportedType = ""

        isBacksideProofDisabled = false
        SHOW_PASSPORT_BACKSIDE = false

        isSkipResultScreen = false

        isAddressOnlyPdfAllowed = false

        cancelRequestForIndianIpSdk = false
    }

    /**
     * Uses the property reference's isInitialized check, which turns true on the first assignment.
     * Since clearMemory does not clear the listener, it stays true for the rest of the process.
     */
    fun isShuftiListenerInitialized(): Boolean {
        return DataClass::shuftiVerifyListener.isInitialized
    }

}
