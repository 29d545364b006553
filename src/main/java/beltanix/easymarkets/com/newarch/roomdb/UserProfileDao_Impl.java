/*
 * Reads and writes one user profile row in the user_profile table through Room. The constructor
 * builds a single insert adapter that holds the INSERT OR REPLACE text and binds a UserProfile's
 * seven fields. insertUserProfile hands a profile to that adapter on a write connection.
 * getUSerProfileById binds the id to a select, maps the first row's columns back into a
 * UserProfile by name, and returns null when no row matches. Text fields keep null as SQL NULL,
 * and the social login flag is stored as 0 or 1.
 */
package beltanix.easymarkets.com.newarch.roomdb;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class UserProfileDao_Impl implements UserProfileDao {
  private final RoomDatabase __db;

  // Built once in the constructor and reused for every insert; it supplies the SQL text and binds
  // each entity before the statement runs.
  private final EntityInsertAdapter<UserProfile> __insertAdapterOfUserProfile;

  public UserProfileDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfUserProfile = new EntityInsertAdapter<UserProfile>() {
      @Override
      @NonNull
      protected String createQuery() {
        // OR REPLACE makes a new row that clashes with an existing one on a key or unique
        // constraint replace it instead of failing. The column order here fixes the placeholder
        // indexes used in bind.
        return "INSERT OR REPLACE INTO `user_profile` (`user_id`,`user_name`,`email`,`phone`,`country_code`,`account_currency`,`social_login`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final UserProfile entity) {
        // Placeholders are 1-based and follow the column list of the query. A null text field
        // binds SQL NULL instead of throwing.
        if (entity.getUserId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getUserId());
        }
        if (entity.getUsername() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getUsername());
        }
        if (entity.getEmail() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getEmail());
        }
        if (entity.getPhone() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getPhone());
        }
        if (entity.getCountryCode() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getCountryCode());
        }
        if (entity.getAccountBaseCurrency() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getAccountBaseCurrency());
        }
        final int _tmp;
        // The boolean is stored as an integer: true binds 1 and false binds 0. The reader turns
        // any nonzero value back into true.
        _tmp = entity.isSocialLogin() ? 1 : 0;
        statement.bindLong(7, _tmp);
      }
    };
  }

  @Override
  public void insertUserProfile(final UserProfile profile) {
    // The block is not read-only and runs inside a transaction, so the write commits as a unit. It
    // returns null because there is no result.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfUserProfile.insert(_connection, profile);
      return null;
    });
  }

  @Override
  public UserProfile getUSerProfileById(final String userId) {
    final String _sql = "select * from user_profile where user_id = ?";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // A null id binds NULL, and user_id = NULL is never true in SQL, so no row matches and the
        // method returns null.
        if (userId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, userId);
        }
        // Indexes are looked up by name because the query uses select *. A missing column throws
        // here, before any row is read.
        final int _columnIndexOfUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "user_id");
        final int _columnIndexOfUsername = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "user_name");
        final int _columnIndexOfEmail = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "email");
        final int _columnIndexOfPhone = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "phone");
        final int _columnIndexOfCountryCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "country_code");
        final int _columnIndexOfAccountBaseCurrency = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "account_currency");
        final int _columnIndexOfSocialLogin = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "social_login");
        final UserProfile _result;
        // Only the first matching row is read; any further rows are ignored.
        if (_stmt.step()) {
          final String _tmpUserId;
          if (_stmt.isNull(_columnIndexOfUserId)) {
            _tmpUserId = null;
          } else {
            _tmpUserId = _stmt.getText(_columnIndexOfUserId);
          }
          final String _tmpUsername;
          if (_stmt.isNull(_columnIndexOfUsername)) {
            _tmpUsername = null;
          } else {
            _tmpUsername = _stmt.getText(_columnIndexOfUsername);
          }
          final String _tmpEmail;
          if (_stmt.isNull(_columnIndexOfEmail)) {
            _tmpEmail = null;
          } else {
            _tmpEmail = _stmt.getText(_columnIndexOfEmail);
          }
          final String _tmpPhone;
          if (_stmt.isNull(_columnIndexOfPhone)) {
            _tmpPhone = null;
          } else {
            _tmpPhone = _stmt.getText(_columnIndexOfPhone);
          }
          final String _tmpCountryCode;
          if (_stmt.isNull(_columnIndexOfCountryCode)) {
            _tmpCountryCode = null;
          } else {
            _tmpCountryCode = _stmt.getText(_columnIndexOfCountryCode);
          }
          final String _tmpAccountBaseCurrency;
          if (_stmt.isNull(_columnIndexOfAccountBaseCurrency)) {
            _tmpAccountBaseCurrency = null;
          } else {
            _tmpAccountBaseCurrency = _stmt.getText(_columnIndexOfAccountBaseCurrency);
          }
          final boolean _tmpSocialLogin;
          final int _tmp;
          // SQLite reads a NULL social_login as 0, which becomes false. A stored 1 gives true.
          _tmp = (int) (_stmt.getLong(_columnIndexOfSocialLogin));
          _tmpSocialLogin = _tmp != 0;
          _result = new UserProfile(_tmpUserId,_tmpUsername,_tmpEmail,_tmpPhone,_tmpCountryCode,_tmpAccountBaseCurrency,_tmpSocialLogin);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Empty because every column is plain TEXT or INTEGER, so no type converters are needed.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
