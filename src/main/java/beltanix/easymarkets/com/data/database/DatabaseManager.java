/*
 * Process-wide singleton, marked deprecated, that holds one CurrencyPairUserDataTable created when
 * the class loads, so every getInstance caller gets the same table object.
 */
package beltanix.easymarkets.com.data.database;

@Deprecated
public class DatabaseManager {

    private final static DatabaseManager databaseManager = new DatabaseManager();

    private CurrencyPairUserDataTable mCurrencyPairUserDataTable = new CurrencyPairUserDataTable();

    public static DatabaseManager getInstance() {
        return databaseManager;
    }

    public CurrencyPairUserDataTable getCurrencyPairUserDataTable() {
        return mCurrencyPairUserDataTable;
    }
}
