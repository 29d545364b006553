package beltanix.easymarkets.com.newarch.roomdb

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * country_id is not declared as a foreign key, so Room does not enforce it.
 */
@Entity(tableName = "country_states")
data class EasyDbCountryState(
    @PrimaryKey
    @ColumnInfo(name = "state_id")
    val stateId: Int,
    @ColumnInfo(name = "state_name")
    val stateName: String,
    @ColumnInfo(name = "country_id")
    val countryId: Int
)
