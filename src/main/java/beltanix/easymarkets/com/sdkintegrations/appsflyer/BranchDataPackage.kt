package beltanix.easymarkets.com.sdkintegrations.appsflyer

/**
 * Mutable holder pairing two nullable strings, with generated equals, hashCode and copy.
 */
data class BranchDataPackage(
    var gatewayId: String?,
    var maToken: String?
)
