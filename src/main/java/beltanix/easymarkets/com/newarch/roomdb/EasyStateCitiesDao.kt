/*
 * Room access to state_cities: the bulk insert replaces rows that share a city_id, and fetchCities
 * filters by state_id, returning an empty list when none match.
 */
package beltanix.easymarkets.com.newarch.roomdb

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface EasyStateCitiesDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertCities(easyCity: List<EasyDbStateCity>)

    @Query("DELETE FROM state_cities")
    fun deleteAllCities()

    @Query("SELECT * FROM state_cities WHERE state_id=:stateId")
    fun fetchCities(stateId: Int): List<EasyDbStateCity>
}
