/*
 * Room entity that caches one profile per user id, with the user id as the primary key. Its
 * companion mapper builds the entity from an ApiUserProfile together with an email and user id
 * supplied by the caller.
 */
package beltanix.easymarkets.com.newarch.roomdb

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import beltanix.easymarkets.com.baseclasses.models.ApiUserProfile

@Entity(tableName = "user_profile")
data class UserProfile(
    @PrimaryKey
    @ColumnInfo(name = "user_id")
    val userId: String,
    @ColumnInfo(name = "user_name", defaultValue = "''")
    val username: String,
    @ColumnInfo(name = "email", defaultValue = "''")
    val email: String,
    @ColumnInfo(name = "phone", defaultValue = "''")
    val phone: String,
    @ColumnInfo(name = "country_code", defaultValue = "''")
    val countryCode: String,
    @ColumnInfo(name = "account_currency", defaultValue = "''")
    val accountBaseCurrency: String,
    @ColumnInfo(name = "social_login", defaultValue = "0")
    val isSocialLogin: Boolean
) {

    companion object {
        /**
         * The email argument fills both the username and email columns. A null phone, country code
         * or account currency becomes an empty string. isSocialLogin is true if any of the four
         * social-login flags is true; for example, Facebook-only login alone makes it true.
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
