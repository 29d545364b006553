/*
 * Three ways an onboarding step is presented, declared as plain constants.
 */
package beltanix.easymarkets.com.newarch.enums

enum class OnboardingStepUIType{
    EMAIL,
    PHONE,
    WIDGET
}
