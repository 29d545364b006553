/*
 * Maps CurrencyPairUserData entities to the CURRENCY_PAIR_USER_DATA SQLite table through greenDAO,
 * keyed by the long _id column. Each Property carries a column ordinal. createTable declares the
 * columns in that order, bindValues binds each at position ordinal plus one, and readEntity reads
 * each at cursor offset plus ordinal. These must stay in step: a new column needs Properties,
 * createTable, both bindValues and both readEntity changed together. After an insert, the new row
 * id is written back into the entity.
 */
package beltanix.easymarkets.com.data.database.entities;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "CURRENCY_PAIR_USER_DATA".
 */
public class CurrencyPairUserDataDao extends AbstractDao<CurrencyPairUserData, Long> {

    public static final String TABLENAME = "CURRENCY_PAIR_USER_DATA";

    /**
     * Properties of entity CurrencyPairUserData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The id is a primitive long, so every entity carries a key value and it is always bound;
         * _id is the table's INTEGER primary key.
         */
        public final static Property Id = new Property(0, long.class, "id", true, "_id");
        public final static Property CurrencyPairName = new Property(1, String.class, "currencyPairName", false, "CURRENCY_PAIR_NAME");
        public final static Property UserEmail = new Property(2, String.class, "userEmail", false, "USER_EMAIL");
        public final static Property DayTradeAmountIndex = new Property(3, int.class, "dayTradeAmountIndex", false, "DAY_TRADE_AMOUNT_INDEX");
        public final static Property DayTradeRiskIndex = new Property(4, int.class, "dayTradeRiskIndex", false, "DAY_TRADE_RISK_INDEX");
        public final static Property DayTradeLotsSelected = new Property(5, int.class, "dayTradeLotsSelected", false, "DAY_TRADE_LOTS_SELECTED");
        public final static Property DayTradeLots = new Property(6, double.class, "dayTradeLots", false, "DAY_TRADE_LOTS");
        public final static Property DayTradeValue = new Property(7, int.class, "dayTradeValue", false, "DAY_TRADE_VALUE");
        public final static Property PendingTradeAmountIndex = new Property(8, int.class, "pendingTradeAmountIndex", false, "PENDING_TRADE_AMOUNT_INDEX");
        public final static Property PendingTradeRiskIndex = new Property(9, int.class, "pendingTradeRiskIndex", false, "PENDING_TRADE_RISK_INDEX");
        public final static Property EasyTradeRisk = new Property(10, double.class, "easyTradeRisk", false, "EASY_TRADE_RISK");
        public final static Property EasyTradeDurationButtonIndex = new Property(11, int.class, "easyTradeDurationButtonIndex", false, "EASY_TRADE_DURATION_BUTTON_INDEX");
        public final static Property DealType = new Property(12, String.class, "dealType", false, "DEAL_TYPE");
    }


    public CurrencyPairUserDataDao(DaoConfig config) {
        super(config);
    }

    public CurrencyPairUserDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, calling this on a database that already has the table is a no-op
        // rather than an error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"CURRENCY_PAIR_USER_DATA\" (" +
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: id
                "\"CURRENCY_PAIR_NAME\" TEXT," + // 1: currencyPairName
                "\"USER_EMAIL\" TEXT," + // 2: userEmail
                "\"DAY_TRADE_AMOUNT_INDEX\" INTEGER NOT NULL ," + // 3: dayTradeAmountIndex
                "\"DAY_TRADE_RISK_INDEX\" INTEGER NOT NULL ," + // 4: dayTradeRiskIndex
                "\"DAY_TRADE_LOTS_SELECTED\" INTEGER NOT NULL ," + // 5: dayTradeLotsSelected
                "\"DAY_TRADE_LOTS\" REAL NOT NULL ," + // 6: dayTradeLots
                "\"DAY_TRADE_VALUE\" INTEGER NOT NULL ," + // 7: dayTradeValue
                "\"PENDING_TRADE_AMOUNT_INDEX\" INTEGER NOT NULL ," + // 8: pendingTradeAmountIndex
                "\"PENDING_TRADE_RISK_INDEX\" INTEGER NOT NULL ," + // 9: pendingTradeRiskIndex
                "\"EASY_TRADE_RISK\" REAL NOT NULL ," + // 10: easyTradeRisk
                "\"EASY_TRADE_DURATION_BUTTON_INDEX\" INTEGER NOT NULL ," + // 11: easyTradeDurationButtonIndex
                "\"DEAL_TYPE\" TEXT);"); // 12: dealType
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is absent raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CURRENCY_PAIR_USER_DATA\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CurrencyPairUserData entity) {
        // The three TEXT columns are bound only when non-null. Clearing first makes a skipped
        // position bind as SQL NULL instead of keeping the previous entity's value on a reused
        // statement.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());

        String currencyPairName = entity.getCurrencyPairName();
        if (currencyPairName != null) {
            stmt.bindString(2, currencyPairName);
        }

        String userEmail = entity.getUserEmail();
        if (userEmail != null) {
            stmt.bindString(3, userEmail);
        }
        // Numeric columns are NOT NULL in the schema and come from primitive getters, so they are
        // bound unconditionally.
        stmt.bindLong(4, entity.getDayTradeAmountIndex());
        stmt.bindLong(5, entity.getDayTradeRiskIndex());
        stmt.bindLong(6, entity.getDayTradeLotsSelected());
        stmt.bindDouble(7, entity.getDayTradeLots());
        stmt.bindLong(8, entity.getDayTradeValue());
        stmt.bindLong(9, entity.getPendingTradeAmountIndex());
        stmt.bindLong(10, entity.getPendingTradeRiskIndex());
        stmt.bindDouble(11, entity.getEasyTradeRisk());
        stmt.bindLong(12, entity.getEasyTradeDurationButtonIndex());

        String dealType = entity.getDealType();
        if (dealType != null) {
            stmt.bindString(13, dealType);
        }
    }

    /**
     * Same bindings for Android's SQLiteStatement; greenDAO may use either overload, so both must
     * change together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CurrencyPairUserData entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());

        String currencyPairName = entity.getCurrencyPairName();
        if (currencyPairName != null) {
            stmt.bindString(2, currencyPairName);
        }

        String userEmail = entity.getUserEmail();
        if (userEmail != null) {
            stmt.bindString(3, userEmail);
        }
        stmt.bindLong(4, entity.getDayTradeAmountIndex());
        stmt.bindLong(5, entity.getDayTradeRiskIndex());
        stmt.bindLong(6, entity.getDayTradeLotsSelected());
        stmt.bindDouble(7, entity.getDayTradeLots());
        stmt.bindLong(8, entity.getDayTradeValue());
        stmt.bindLong(9, entity.getPendingTradeAmountIndex());
        stmt.bindLong(10, entity.getPendingTradeRiskIndex());
        stmt.bindDouble(11, entity.getEasyTradeRisk());
        stmt.bindLong(12, entity.getEasyTradeDurationButtonIndex());

        String dealType = entity.getDealType();
        if (dealType != null) {
            stmt.bindString(13, dealType);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of the entity's block, read at offset plus zero.
        return cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public CurrencyPairUserData readEntity(Cursor cursor, int offset) {
        // Arguments follow the entity constructor's order, which matches column order; only the
        // TEXT columns can be NULL, so only they are checked with isNull.
        CurrencyPairUserData entity = new CurrencyPairUserData( //
                cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // currencyPairName
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // userEmail
                cursor.getInt(offset + 3), // dayTradeAmountIndex
                cursor.getInt(offset + 4), // dayTradeRiskIndex
                cursor.getInt(offset + 5), // dayTradeLotsSelected
                cursor.getDouble(offset + 6), // dayTradeLots
                cursor.getInt(offset + 7), // dayTradeValue
                cursor.getInt(offset + 8), // pendingTradeAmountIndex
                cursor.getInt(offset + 9), // pendingTradeRiskIndex
                cursor.getDouble(offset + 10), // easyTradeRisk
                cursor.getInt(offset + 11), // easyTradeDurationButtonIndex
                cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12) // dealType
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, CurrencyPairUserData entity, int offset) {
        // Refills an existing entity in place from the row, with the same column positions and
        // null handling as the constructing readEntity.
        entity.setId(cursor.getLong(offset + 0));
        entity.setCurrencyPairName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUserEmail(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDayTradeAmountIndex(cursor.getInt(offset + 3));
        entity.setDayTradeRiskIndex(cursor.getInt(offset + 4));
        entity.setDayTradeLotsSelected(cursor.getInt(offset + 5));
        entity.setDayTradeLots(cursor.getDouble(offset + 6));
        entity.setDayTradeValue(cursor.getInt(offset + 7));
        entity.setPendingTradeAmountIndex(cursor.getInt(offset + 8));
        entity.setPendingTradeRiskIndex(cursor.getInt(offset + 9));
        entity.setEasyTradeRisk(cursor.getDouble(offset + 10));
        entity.setEasyTradeDurationButtonIndex(cursor.getInt(offset + 11));
        entity.setDealType(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final Long updateKeyAfterInsert(CurrencyPairUserData entity, long rowId) {
        // Because _id is an INTEGER PRIMARY KEY, SQLite's returned row id equals the stored _id,
        // so the entity ends up with its database key.
        entity.setId(rowId);
        return rowId;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long getKey(CurrencyPairUserData entity) {
        // A null entity yields a null key instead of throwing.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    public boolean hasKey(CurrencyPairUserData entity) {
        // With a primitive id there is no keyless state to test, so any call throws; code that
        // uses this DAO must not rely on hasKey.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO apply update and refresh operations to these entities.
        return true;
    }

}
