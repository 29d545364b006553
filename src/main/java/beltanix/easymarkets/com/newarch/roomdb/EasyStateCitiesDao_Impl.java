/*
 * Implements EasyStateCitiesDao over the state_cities table with a bulk upsert of cities, a query
 * for all cities of one state, and a delete of every row. Operations block inside
 * DBUtil.performBlocking, with writes in a transaction and the read as read-only, and statements
 * close in finally blocks.
 */
package beltanix.easymarkets.com.newarch.roomdb;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class EasyStateCitiesDao_Impl implements EasyStateCitiesDao {
  private final RoomDatabase __db;

  private final EntityInsertAdapter<EasyDbStateCity> __insertAdapterOfEasyDbStateCity;

  public EasyStateCitiesDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfEasyDbStateCity = new EntityInsertAdapter<EasyDbStateCity>() {
      @Override
      @NonNull
      protected String createQuery() {
        // A city that conflicts on a unique key replaces the stored row rather than aborting the
        // batch.
        return "INSERT OR REPLACE INTO `state_cities` (`city_id`,`city_name`,`state_id`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final EasyDbStateCity entity) {
        // A null city name is stored as SQL NULL and read back as null by fetchCities.
        statement.bindLong(1, entity.getCityId());
        if (entity.getCityName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getCityName());
        }
        statement.bindLong(3, entity.getStateId());
      }
    };
  }

  @Override
  public void insertCities(@NonNull final List<EasyDbStateCity> easyCity) {
    // A null list throws NullPointerException before the database is touched.
    easyCity.getClass();
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfEasyDbStateCity.insert(_connection, easyCity);
      return null;
    });
  }

  @Override
  @NonNull
  public List<EasyDbStateCity> fetchCities(final int stateId) {
    final String _sql = "select * from state_cities where state_id = ?";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // The int state id is bound as a long; argument index 1 matches the single placeholder.
        _stmt.bindLong(_argIndex, stateId);
        final int _columnIndexOfCityId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "city_id");
        final int _columnIndexOfCityName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "city_name");
        final int _columnIndexOfStateId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "state_id");
        final List<EasyDbStateCity> _result = new ArrayList<EasyDbStateCity>();
        // Collects every matching row; an unknown state id gives an empty list, never null.
        while (_stmt.step()) {
          final EasyDbStateCity _item;
          final int _tmpCityId;
          _tmpCityId = (int) (_stmt.getLong(_columnIndexOfCityId));
          final String _tmpCityName;
          if (_stmt.isNull(_columnIndexOfCityName)) {
            _tmpCityName = null;
          } else {
            _tmpCityName = _stmt.getText(_columnIndexOfCityName);
          }
          final int _tmpStateId;
          // Each long is narrowed to int to fit the int parameters of the EasyDbStateCity
          // constructor.
          _tmpStateId = (int) (_stmt.getLong(_columnIndexOfStateId));
          _item = new EasyDbStateCity(_tmpCityId,_tmpCityName,_tmpStateId);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public void deleteAllCities() {
    // Removes every city of every state.
    final String _sql = "delete from state_cities";
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // Returns no converters, since no column needs type conversion.
    return Collections.emptyList();
  }
}
