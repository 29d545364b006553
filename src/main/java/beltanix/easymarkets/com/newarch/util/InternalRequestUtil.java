/*
 * Returns true only when a non-null email contains "test" or "mailinator" anywhere in it, matched
 * case-sensitively; a null email gives false.
 */
package beltanix.easymarkets.com.newarch.util;

public class InternalRequestUtil {
    public static boolean determineByEmail(String registeredEmail) {
        if (registeredEmail != null && (registeredEmail.contains("test") || registeredEmail.contains("mailinator"))) {
            return true;
        }
        return false;
    }
}
