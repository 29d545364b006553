/*
 * Room access to the demo_user table: an insert replaces any row with the same user_id, and the
 * lookup returns null when no row matches.
 */
package beltanix.easymarkets.com.newarch.roomdb

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface DemoDao {

  @Insert(onConflict = OnConflictStrategy.REPLACE)
  fun insert(demo: DemoPreference)

  @Query("DELETE FROM demo_user")
  fun deleteAll()

  @Query("SELECT * FROM demo_user WHERE user_id= :userId")
  fun getDemoUser(userId: String) : DemoPreference?
}
