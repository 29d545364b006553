/*
 * Describes an error shown to the user: an ID, a message, a title built from the ID, and flags for
 * contact-us, update and wait handling. Constructors that take an ID look up the message through
 * ParseErrorFile. They write mErrorID directly, so they leave the title null. Only assigning the
 * errorID property formats the title. The protected copy constructor lets subclasses wrap an
 * existing error.
 */
package beltanix.easymarkets.com.baseclasses.models

import beltanix.easymarkets.com.R
import beltanix.easymarkets.com.application.EasyMarketsApplication
import beltanix.easymarkets.com.network.errors.ParseErrorFile

open class ErrorObject {

    var errorText: String? = null
    private var mShowContactUsButton: Boolean = false
    var errorTitle: String? = null
    var isShouldWait: Boolean = false

    private var mErrorID: String = ""
    var errorID: String
        get() = this.mErrorID
        set(value) {
            this.mErrorID = value
            val res = EasyMarketsApplication.getInstance().currentActivity?.resources
            // With no current activity, the title becomes an empty string rather than null.
            errorTitle = res?.getString(R.string.error_helper_title, value) ?: ""
        }

    @JvmField
    var isOre = false

    private var mShowUpdateButton = false

    /**
     * Only the exact ID string "12000" enables the update button.
     */
    fun showUpdateButton(): Boolean = mErrorID == "12000"

    fun showContactUsButton(): Boolean = mShowContactUsButton

    fun setShowContactUsButton(showContactUsButton: Boolean) {
        mShowContactUsButton = showContactUsButton
    }

    constructor() {
        mErrorID = ""
    }

    constructor(errorID: Int) {
        // An Int ID always turns the contact-us button on.
        this.mErrorID = errorID.toString()
        mShowContactUsButton = true
        if (errorText == null)
            errorText = ParseErrorFile.getErrorMessage(this.mErrorID, false)
    }

    constructor(errorID: String, showContactUsButton: Boolean) {
        this.mErrorID = errorID

        this.mShowContactUsButton = showContactUsButton

        if (errorText == null)
            errorText = ParseErrorFile.getErrorMessage(this.mErrorID, false)
    }

    protected constructor(clone: ErrorObject) {
        mErrorID = ""

        // Goes through the errorID setter, so the copy gets a newly formatted title. isShouldWait
        // and isOre are not copied.
        errorID = clone.errorID
        errorText = clone.errorText
        setShowContactUsButton(clone.showContactUsButton())
    }

    constructor(errorText: String?) {
        mErrorID = ""
        this.errorText  = errorText
    }

    /**
     * Marks an error whose handling should wait, with no ID or message.
     */
    constructor(wait:Boolean){
        mErrorID  = ""
        this.isShouldWait = wait
    }
}
