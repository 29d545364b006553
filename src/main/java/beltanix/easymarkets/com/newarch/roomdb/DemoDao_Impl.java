/*
 * Implements DemoDao over the demo_user table with three blocking operations: upsert one
 * DemoPreference, look one up by user id, and delete every row. Each runs through
 * DBUtil.performBlocking, with writes inside a transaction and reads as read-only. Every prepared
 * statement is closed in a finally block.
 */
package beltanix.easymarkets.com.newarch.roomdb;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DemoDao_Impl implements DemoDao {
  private final RoomDatabase __db;

  private final EntityInsertAdapter<DemoPreference> __insertAdapterOfDemoPreference;

  public DemoDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfDemoPreference = new EntityInsertAdapter<DemoPreference>() {
      @Override
      @NonNull
      protected String createQuery() {
        // INSERT OR REPLACE replaces any existing row that conflicts on a unique key instead of
        // failing.
        return "INSERT OR REPLACE INTO `demo_user` (`user_id`,`did_user_close`,`is_last_mode_demo`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final DemoPreference entity) {
        if (entity.getUserId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getUserId());
        }
        // Booleans are stored as the integers 1 and 0; getDemoUser reads them back with the same
        // mapping.
        final int _didUserCloseValue = entity.getDidUserClose() ? 1 : 0;
        statement.bindLong(2, _didUserCloseValue);
        final int _lastModeDemoValue = entity.isLastModeDemo() ? 1 : 0;
        statement.bindLong(3, _lastModeDemoValue);
      }
    };
  }

  @Override
  public void insert(@NonNull final DemoPreference demo) {
    // Throws NullPointerException for a null argument before any database work starts.
    demo.getClass();
    // The arguments false, true make this a write that runs inside a transaction.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfDemoPreference.insert(_connection, demo);
      return null;
    });
  }

  @Override
  @Nullable
  public DemoPreference getDemoUser(@Nullable final String userId) {
    final String _sql = "select * from demo_user where user_id = ?";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // A null id is bound as SQL NULL, and user_id = NULL matches no row in SQL, so a null id
        // always yields null.
        if (userId == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindText(1, userId);
        }
        // Columns are resolved by name and throw if missing from the result, so the table schema
        // and the entity must agree.
        final int _columnIndexOfUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "user_id");
        final int _columnIndexOfDidUserClose = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "did_user_close");
        final int _columnIndexOfIsLastModeDemo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_last_mode_demo");
        final DemoPreference _result;
        // Only the first matching row is read; if no row matches, the method returns null.
        if (_stmt.step()) {
          final String _tmpUserId;
          if (_stmt.isNull(_columnIndexOfUserId)) {
            _tmpUserId = null;
          } else {
            _tmpUserId = _stmt.getText(_columnIndexOfUserId);
          }
          final boolean _tmpDidUserClose;
          final int _didUserCloseValue;
          _didUserCloseValue = (int) (_stmt.getLong(_columnIndexOfDidUserClose));
          // Any nonzero stored value reads as true; for example, 2 gives true.
          _tmpDidUserClose = _didUserCloseValue != 0;
          final boolean _tmpIsLastModeDemo;
          final int _lastModeDemoValue;
          _lastModeDemoValue = (int) (_stmt.getLong(_columnIndexOfIsLastModeDemo));
          _tmpIsLastModeDemo = _lastModeDemoValue != 0;
          _result = new DemoPreference(_tmpUserId,_tmpDidUserClose,_tmpIsLastModeDemo);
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
  public void deleteAll() {
    // With no WHERE clause, every demo_user row is removed.
    final String _sql = "delete from demo_user";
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
