package beltanix.easymarkets.com.baseclasses.enums

/**
 * name is only a constructor parameter and is never stored; the built-in name already gives these
 * strings.
 */
enum class VerificationStatus constructor(name:String) {

    Verified("Verified"),

    NotVerified("NotVerified"),

    NotFound("NotFound");

}
