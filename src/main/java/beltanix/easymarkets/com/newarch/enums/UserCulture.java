/*
 * Lists four user culture codes, AU, INT, EU and SYC, with no extra data.
 */
package beltanix.easymarkets.com.newarch.enums;

public enum UserCulture {
    AU, INT, EU, SYC
}
