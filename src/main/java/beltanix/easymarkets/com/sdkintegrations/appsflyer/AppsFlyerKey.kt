/*
 * Holds one compile-time string constant, API_KEY, readable without an instance.
 */
package beltanix.easymarkets.com.sdkintegrations.appsflyer

object AppsFlyerKey {
  const val API_KEY = "YOUR_APPSFLYER_DEV_KEY"
}
