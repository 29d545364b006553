/*
 * Marker interface with no members; implementers take on no methods.
 */
package beltanix.easymarkets.com.screens.authentication.google;

public interface GoogleManager {
}
