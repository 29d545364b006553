/*
 * One legal document's version, file and link, each of them nullable.
 */
package beltanix.easymarkets.com.newarch.terms

data class LegalDocumentEntity(
        val version: String?,
        val file: String?,
        val link: String?
)
