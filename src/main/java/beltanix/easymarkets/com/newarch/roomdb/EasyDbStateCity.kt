package beltanix.easymarkets.com.newarch.roomdb

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * state_id matches state_id in country_states but has no foreign key. Deleting states leaves
 * their cities in place.
 */
@Entity(tableName = "state_cities")
data class EasyDbStateCity(
    @PrimaryKey
    @ColumnInfo(name = "city_id")
    val cityId: Int,
    @ColumnInfo(name = "city_name")
    val cityName: String,
    @ColumnInfo(name = "state_id")
    val stateId: Int
)
