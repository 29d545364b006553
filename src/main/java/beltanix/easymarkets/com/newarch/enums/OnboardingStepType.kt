/*
 * Kinds of onboarding step, including an Unknown constant, with no attached data.
 */
package beltanix.easymarkets.com.newarch.enums

enum class OnboardingStepType{
    Email,
    Phone,
    AppropriatenessTest,
    SuitabilityTest,
    KYC,
    Unknown
}
