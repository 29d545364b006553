/*
 * Identifies a product with its expiration period and a duration in seconds.
 */
package beltanix.easymarkets.com.newarch.models

data class UsvProduct(
        val productId: String?,
        val productExpirationPeriod: String?,
        val durationSec: Long
)
