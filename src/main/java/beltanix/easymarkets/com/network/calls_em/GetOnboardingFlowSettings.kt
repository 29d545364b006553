/*
 * Declares an empty singleton object with no members, state or calls.
 */
package beltanix.easymarkets.com.network.calls_em

object GetOnboardingFlowSettings {
}
