/*
 * Contract for a sign-up form view: gives name, email and password, fills details, toggles
 * continue.
 */
package beltanix.easymarkets.com.screens.authentication.social_registration;

public interface EmailViewImpl {
    String getFirstName();
    String getLastName();
    String getEmail();
    String getPassword();
    void fillDetails();
    void disableContinue();
    void enableContinue();
}
