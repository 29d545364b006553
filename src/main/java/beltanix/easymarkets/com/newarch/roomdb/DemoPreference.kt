/*
 * Room row for demo_user with one row per user_id primary key, holding two boolean flags that are
 * stored as integer columns.
 */
package beltanix.easymarkets.com.newarch.roomdb

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "demo_user")
data class DemoPreference(
    @PrimaryKey
    @ColumnInfo(name = "user_id")
    val userId: String,
    @ColumnInfo(name = "did_user_close")
    val didUserClose: Boolean,
    @ColumnInfo(name = "is_last_mode_demo")
    val isLastModeDemo: Boolean
)
