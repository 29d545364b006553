/*
 * Per-culture document collections; TermsValidationModule selects one by the culture string au,
 * eu, int or syc.
 */
package beltanix.easymarkets.com.newarch.terms

data class LegalDocumentsResponse(val au: LegalDocumentEntityCollection?,
                                  val eu: LegalDocumentEntityCollection?,
                                  val int: LegalDocumentEntityCollection?,
                                  val syc: LegalDocumentEntityCollection?)
