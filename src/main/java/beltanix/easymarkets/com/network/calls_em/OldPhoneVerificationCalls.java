/*
 * Declares an empty public class with no fields or methods.
 */
package beltanix.easymarkets.com.network.calls_em;

public class OldPhoneVerificationCalls {

}
