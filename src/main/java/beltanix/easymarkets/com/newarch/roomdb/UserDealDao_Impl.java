/*
 * Stores and loads single rows of user_deals, one per user and currency pair. insertDeal hands a
 * UserDeal to an insert adapter, which binds its twelve fields in the column order of its INSERT
 * OR REPLACE statement. getDealById selects by user_id and pair_name and rebuilds a UserDeal from
 * the row found, or returns null. Both run blocking calls through the shared database.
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
public final class UserDealDao_Impl implements UserDealDao {
  // Both DAO methods use this database to get connections through DBUtil.performBlocking.
  private final RoomDatabase __db;

  private final EntityInsertAdapter<UserDeal> __insertAdapterOfUserDeal;

  public UserDealDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // The adapter is built once per DAO and reused for each insert.
    this.__insertAdapterOfUserDeal = new EntityInsertAdapter<UserDeal>() {
      @Override
      @NonNull
      protected String createQuery() {
        // REPLACE makes an insert with an existing user_id and pair_name overwrite that row,
        // because the two together are the primary key.
        return "INSERT OR REPLACE INTO `user_deals` (`user_id`,`pair_name`,`amount`,`amount_type`,`rate`,`duration`,`sl`,`sl_type`,`tp`,`tp_type`,`gsl`,`deal_type`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Parameter indexes 1 to 12 follow the column list in createQuery, so reordering either one
      // means reordering both. Under OR REPLACE, SQLite replaces a NULL in a NOT NULL column with
      // that column's default. For example, a null amount type is stored as 'LOTS', and a null
      // sl_type or tp_type as 'rate'. A null user id, pair name or deal type has no default, so
      // the insert is aborted.
      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final UserDeal entity) {
        if (entity.getUserId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getUserId());
        }
        if (entity.getPairName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getPairName());
        }
        // amount is bound without a null check because its getter's result goes straight to
        // bindDouble.
        statement.bindDouble(3, entity.getAmount());
        if (entity.getAmountType() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getAmountType());
        }
        if (entity.getRate() == null) {
          statement.bindNull(5);
        } else {
          statement.bindDouble(5, entity.getRate());
        }
        // The duration index is stored in the duration column as an integer.
        statement.bindLong(6, entity.getDurationIndex());
        if (entity.getStopLoss() == null) {
          statement.bindNull(7);
        } else {
          statement.bindDouble(7, entity.getStopLoss());
        }
        if (entity.getStopLossType() == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, entity.getStopLossType());
        }
        if (entity.getTakeProfit() == null) {
          statement.bindNull(9);
        } else {
          statement.bindDouble(9, entity.getTakeProfit());
        }
        if (entity.getTakeProfitType() == null) {
          statement.bindNull(10);
        } else {
          statement.bindText(10, entity.getTakeProfitType());
        }
        // gsl is stored as 1 or 0. getDealById turns any non-zero value back into true.
        final int _tmp = entity.getGsl() ? 1 : 0;
        statement.bindLong(11, _tmp);
        if (entity.getDealType() == null) {
          statement.bindNull(12);
        } else {
          statement.bindText(12, entity.getDealType());
        }
      }
    };
  }

  @Override
  public void insertDeal(@NonNull final UserDeal userDeal) {
    // A null deal is rejected before any database work starts.
    if (userDeal == null) throw new NullPointerException();
    // This runs on a writable connection inside a transaction. The block returns null because
    // there is no result to pass back.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfUserDeal.insert(_connection, userDeal);
      return null;
    });
  }

  @Override
  @Nullable
  public UserDeal getDealById(@NonNull final String userId, @NonNull final String pair) {
    // Rows are read by column name below, so the select * column order does not matter.
    final String _sql = "select * from user_deals where user_id = ? and pair_name = ?";
    // This runs on a read-only connection and outside a transaction.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (userId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, userId);
        }
        _argIndex = 2;
        if (pair == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, pair);
        }
        // getColumnIndexOrThrow throws if the table lacks a column, instead of returning a bad
        // index.
        final int _columnIndexOfUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "user_id");
        final int _columnIndexOfPairName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "pair_name");
        final int _columnIndexOfAmount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "amount");
        final int _columnIndexOfAmountType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "amount_type");
        final int _columnIndexOfRate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "rate");
        final int _columnIndexOfDurationIndex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "duration");
        final int _columnIndexOfStopLoss = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sl");
        final int _columnIndexOfStopLossType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sl_type");
        final int _columnIndexOfTakeProfit = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "tp");
        final int _columnIndexOfTakeProfitType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "tp_type");
        final int _columnIndexOfGsl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "gsl");
        final int _columnIndexOfDealType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "deal_type");
        final UserDeal _result;
        // Only the first row is read. Since user_id and pair_name are the primary key, at most one
        // row can match anyway. No row gives null.
        if (_stmt.step()) {
          final String _tmpUserId;
          if (_stmt.isNull(_columnIndexOfUserId)) {
            _tmpUserId = null;
          } else {
            _tmpUserId = _stmt.getText(_columnIndexOfUserId);
          }
          final String _tmpPairName;
          if (_stmt.isNull(_columnIndexOfPairName)) {
            _tmpPairName = null;
          } else {
            _tmpPairName = _stmt.getText(_columnIndexOfPairName);
          }
          final double _tmpAmount;
          _tmpAmount = _stmt.getDouble(_columnIndexOfAmount);
          final String _tmpAmountType;
          if (_stmt.isNull(_columnIndexOfAmountType)) {
            _tmpAmountType = null;
          } else {
            _tmpAmountType = _stmt.getText(_columnIndexOfAmountType);
          }
          final Double _tmpRate;
          if (_stmt.isNull(_columnIndexOfRate)) {
            _tmpRate = null;
          } else {
            _tmpRate = _stmt.getDouble(_columnIndexOfRate);
          }
          final int _tmpDurationIndex;
          // duration is read as a long and cast to int, so any value outside the int range keeps
          // only its low 32 bits.
          _tmpDurationIndex = (int) (_stmt.getLong(_columnIndexOfDurationIndex));
          final Double _tmpStopLoss;
          if (_stmt.isNull(_columnIndexOfStopLoss)) {
            _tmpStopLoss = null;
          } else {
            _tmpStopLoss = _stmt.getDouble(_columnIndexOfStopLoss);
          }
          final String _tmpStopLossType;
          if (_stmt.isNull(_columnIndexOfStopLossType)) {
            _tmpStopLossType = null;
          } else {
            _tmpStopLossType = _stmt.getText(_columnIndexOfStopLossType);
          }
          final Double _tmpTakeProfit;
          if (_stmt.isNull(_columnIndexOfTakeProfit)) {
            _tmpTakeProfit = null;
          } else {
            _tmpTakeProfit = _stmt.getDouble(_columnIndexOfTakeProfit);
          }
          final String _tmpTakeProfitType;
          if (_stmt.isNull(_columnIndexOfTakeProfitType)) {
            _tmpTakeProfitType = null;
          } else {
            _tmpTakeProfitType = _stmt.getText(_columnIndexOfTakeProfitType);
          }
          final boolean _tmpGsl;
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfGsl));
          _tmpGsl = _tmp != 0;
          final String _tmpDealType;
          if (_stmt.isNull(_columnIndexOfDealType)) {
            _tmpDealType = null;
          } else {
            _tmpDealType = _stmt.getText(_columnIndexOfDealType);
          }
          // The arguments follow the table's column order, from user id through deal type.
          _result = new UserDeal(_tmpUserId,_tmpPairName,_tmpAmount,_tmpAmountType,_tmpRate,_tmpDurationIndex,_tmpStopLoss,_tmpStopLossType,_tmpTakeProfit,_tmpTakeProfitType,_tmpGsl,_tmpDealType);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        // The statement is closed on every path, including when a row is missing and when an
        // exception is thrown.
        _stmt.close();
      }
    });
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // The empty list tells MyRoomDb_Impl.getRequiredTypeConverters that this DAO needs no type
    // converters.
    return Collections.emptyList();
  }
}
