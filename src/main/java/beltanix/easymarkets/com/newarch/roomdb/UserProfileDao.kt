/*
 * Room DAO that stores and looks up user_profile rows by user id.
 */
package beltanix.easymarkets.com.newarch.roomdb

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface UserProfileDao {
    /**
     * An existing row with the same user_id is overwritten.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertUserProfile(profile: UserProfile)

    /**
     * Returns null when no profile is stored for that id.
     */
    @Query("select * from user_profile where user_id = :userId")
    fun getUSerProfileById(userId: String): UserProfile?
}
