/*
 * Implements EasyCountryStatesDao over the country_states table. It provides a bulk upsert of
 * states, a lookup of one state by id, a list of all states in a country, and a delete of every
 * row. Each operation blocks the calling thread inside DBUtil.performBlocking, with writes in a
 * transaction and reads as read-only. Rows map to EasyDbCountryState through column indexes found
 * by name, and every prepared statement is closed in a finally block.
 */
package beltanix.easymarkets.com.newarch.roomdb;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class EasyCountryStatesDao_Impl implements EasyCountryStatesDao {
  private final RoomDatabase __db;

  private final EntityInsertAdapter<EasyDbCountryState> __insertAdapterOfEasyDbCountryState;

  public EasyCountryStatesDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfEasyDbCountryState = new EntityInsertAdapter<EasyDbCountryState>() {
      @Override
      @NonNull
      protected String createQuery() {
        // A row that conflicts with an existing row's unique key replaces the old row, so
        // inserting the same states again refreshes them.
        return "INSERT OR REPLACE INTO `country_states` (`state_id`,`state_name`,`country_id`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final EasyDbCountryState entity) {
        // State and country ids are ints widened to long for binding; a null state name is stored
        // as SQL NULL.
        statement.bindLong(1, entity.getStateId());
        if (entity.getStateName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getStateName());
        }
        statement.bindLong(3, entity.getCountryId());
      }
    };
  }

  @Override
  public void insertStates(@NonNull final List<EasyDbCountryState> easyState) {
    // Fails fast with NullPointerException on a null list.
    easyState.getClass();
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // The whole list is written inside the single transaction opened by performBlocking.
      __insertAdapterOfEasyDbCountryState.insert(_connection, easyState);
      return null;
    });
  }

  @Override
  @Nullable
  public EasyDbCountryState fetchState(@Nullable final String stateId) {
    final String _sql = "select * from country_states where state_id = ?";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // A null stateId is bound as NULL, which matches no row, so the method returns null.
        if (stateId == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindText(1, stateId);
        }
        final int _columnIndexOfStateId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "state_id");
        final int _columnIndexOfStateName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "state_name");
        final int _columnIndexOfCountryId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "country_id");
        final EasyDbCountryState _result;
        // Only the first row is read; if no row matches, the method returns null.
        if (_stmt.step()) {
          final int _tmpStateId;
          // Stored values are read as long and narrowed to int, so a value outside the int range
          // would wrap.
          _tmpStateId = (int) (_stmt.getLong(_columnIndexOfStateId));
          final String _tmpStateName;
          if (_stmt.isNull(_columnIndexOfStateName)) {
            _tmpStateName = null;
          } else {
            _tmpStateName = _stmt.getText(_columnIndexOfStateName);
          }
          final int _tmpCountryId;
          _tmpCountryId = (int) (_stmt.getLong(_columnIndexOfCountryId));
          _result = new EasyDbCountryState(_tmpStateId,_tmpStateName,_tmpCountryId);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  @NonNull
  public List<EasyDbCountryState> fetchStates(final int countryId) {
    final String _sql = "select * from country_states where country_id = ?";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, countryId);
        final int _columnIndexOfStateId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "state_id");
        final int _columnIndexOfStateName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "state_name");
        final int _columnIndexOfCountryId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "country_id");
        final List<EasyDbCountryState> _result = new ArrayList<EasyDbCountryState>();
        // Each row becomes one EasyDbCountryState, in the order SQLite returns them, since the
        // query has no ORDER BY.
        while (_stmt.step()) {
          final EasyDbCountryState _item;
          final int _tmpStateId;
          _tmpStateId = (int) (_stmt.getLong(_columnIndexOfStateId));
          final String _tmpStateName;
          if (_stmt.isNull(_columnIndexOfStateName)) {
            _tmpStateName = null;
          } else {
            _tmpStateName = _stmt.getText(_columnIndexOfStateName);
          }
          final int _tmpCountryId;
          _tmpCountryId = (int) (_stmt.getLong(_columnIndexOfCountryId));
          _item = new EasyDbCountryState(_tmpStateId,_tmpStateName,_tmpCountryId);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public void deleteAllStates() {
    // Clears the whole table, whatever the country.
    final String _sql = "delete from country_states";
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
    return Collections.emptyList();
  }
}
