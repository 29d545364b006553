/*
 * Room access to country_states: the bulk insert replaces rows that share a state_id, reads filter
 * by country or by state, and deleteAllStates empties the table.
 */
package beltanix.easymarkets.com.newarch.roomdb

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface EasyCountryStatesDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertStates(easyState: List<EasyDbCountryState>)

    @Query("DELETE FROM country_states")
    fun deleteAllStates()

    @Query("SELECT * FROM country_states WHERE country_id=:countryId")
    fun fetchStates(countryId: Int): List<EasyDbCountryState>

    /**
     * Returns null when no row has that state_id.
     */
    @Query("SELECT * FROM country_states WHERE state_id=:stateId")
    fun fetchState(stateId: String): EasyDbCountryState?
}
