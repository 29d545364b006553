/*
 * A response whose results list, and each entry's payload, may be null.
 */
package beltanix.easymarkets.com.newarch.models

import java.util.ArrayList

data class AdditionalUserInfoResponse(val results: ArrayList<AdditionalUserInfoWrapper>?)
