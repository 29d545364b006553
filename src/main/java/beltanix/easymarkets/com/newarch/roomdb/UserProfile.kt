package beltanix.easymarkets.com.newarch.roomdb

import beltanix.easymarkets.com.baseclasses.models.ApiUserProfile

data class UserProfile(
    val userId: String,
    val username: String,
    val email: String,
    val phone: String,
    val countryCode: String,
    val accountBaseCurrency: String,
    val isSocialLogin: Boolean
) {

    companion object {
        /**
         * The email fills both username and email. Null profile fields become "". isSocialLogin is
         * true if any one of the four social flags is set.
         */
        fun mapFromApiUserProfile(profile: ApiUserProfile, email: String, userId: String): UserProfile {
            return UserProfile(
                userId,
                email,
                email,
                profile.getPhone1() ?: "",
                profile.getCountryCode() ?: "",
                profile.getAccountBaseCurrency() ?: "",
                profile.isSocialLoginGmail() || profile.isSocialLoginFacebook() || profile.isLoginOnlyThroughFacebook() || profile.isLoginOnlyThroughGmail()
            )
        }
    }
}
