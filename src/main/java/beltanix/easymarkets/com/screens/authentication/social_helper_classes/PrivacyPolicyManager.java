/*
 * Declares an empty class with no fields or methods, so it holds no state.
 */
package beltanix.easymarkets.com.screens.authentication.social_helper_classes;

public class PrivacyPolicyManager {

}
