/*
 * Maps Long deal ids to wrapped deals, and the whole map may be null.
 */
package beltanix.easymarkets.com.newarch.models

import java.util.HashMap

data class OpenedVanillaOptionsResponse(
    val error: String?,
    val responseTime: String = "",
    val optionDealPositions: HashMap<Long, OpenedOptionDealWrapper>?
)
