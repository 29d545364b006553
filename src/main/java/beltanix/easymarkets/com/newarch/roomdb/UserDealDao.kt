/*
 * Room DAO that saves a single deal row and loads it by user and pair.
 */
package beltanix.easymarkets.com.newarch.roomdb

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface UserDealDao {
    /**
     * An existing row with the same (user_id, pair_name) is overwritten.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertDeal(userDeal: UserDeal)

    /**
     * Returns null when no row matches.
     */
    @Query("select * from user_deals where user_id = :userId and pair_name = :pair")
    fun getDealById(userId: String, pair: String): UserDeal?
}
