/*
 * View callbacks reporting progress, success or failure of an agreement update.
 */
package beltanix.easymarkets.com.newarch.terms

interface ClientAgreementContract {
    fun progress(show: Boolean)
    fun success()
    fun error(msg: String?)
}
