/*
 * Holds API version numbers and a force-update flag; only subscriberId may be null.
 */
package beltanix.easymarkets.com.newarch.models

data class EasyMarketsApiVersion(
        val subscriberId: String? ,
        val isForceUpdateEnabled: Boolean,
        val generationNum: Int,
        val majorNum: Int,
        val minorNum: Int
)
