package beltanix.easymarkets.com.newarch.roomdb

interface UserProfileDao {
    fun insertUserProfile(profile: UserProfile)

    /**
     * Callers must handle a null result for an unknown userId.
     */
    fun getUSerProfileById(userId: String): UserProfile?
}
