/*
 * Declares the Room database over five entity tables at schema version 6 and hands out one shared
 * instance through double-checked locking.
 */
package beltanix.easymarkets.com.newarch.roomdb

import android.content.Context

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

import kotlinx.coroutines.CoroutineScope

@Database(entities = [UserProfile::class, DemoPreference::class, UserDeal::class,
  EasyDbCountryState::class, EasyDbStateCity::class], version = 6)
abstract class MyRoomDb : RoomDatabase() {

  abstract val userProfileDao: UserProfileDao

  abstract val demoDao: DemoDao

  abstract val userDealsDao: UserDealDao

  abstract val statesDao: EasyCountryStatesDao

  abstract val citiesDao: EasyStateCitiesDao


  companion object {

    @Volatile
    private var instance: MyRoomDb? = null

    /**
     * A second check inside the lock stops concurrent first callers from building two instances,
     * and without a migration a version change drops and recreates every table.
     */
    fun getDatabase(context: Context, scope: CoroutineScope): MyRoomDb {
      return instance ?: synchronized(this) {
        instance ?: Room.databaseBuilder(context.applicationContext, MyRoomDb::class.java,
            "MyRoomDb")
            .fallbackToDestructiveMigration()
            .build()
            .also { instance = it }
      }
    }
  }
}
