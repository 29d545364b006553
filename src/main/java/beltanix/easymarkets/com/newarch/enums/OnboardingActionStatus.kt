/*
 * Three progress states for an onboarding action, declared without attached data.
 */
package beltanix.easymarkets.com.newarch.enums

enum class OnboardingActionStatus{
    Completed,
    InProgress,
    NotStarted
}
