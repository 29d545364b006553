/*
 * Pairs an optional deal with an optional CloseOptionProposal; errorMessage alone has a default.
 */
package beltanix.easymarkets.com.newarch.models

data class OpenedOptionDealWrapper(
    val optionDeal: OpenedOptionDeal?,
    val closeOptionProposal: CloseOptionProposal?,
    val errorMessage: String = ""
)
