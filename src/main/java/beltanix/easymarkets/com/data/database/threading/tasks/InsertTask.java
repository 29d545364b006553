/*
 * A Runnable that passes one CurrencyPairUserData record to addOrUpdate on the DatabaseManager
 * table; since it is not DbTransactionData, ThreadingDBManager reports null for it.
 */
package beltanix.easymarkets.com.data.database.threading.tasks;

import beltanix.easymarkets.com.data.database.DatabaseManager;
import beltanix.easymarkets.com.data.database.entities.CurrencyPairUserData;

public class InsertTask implements Runnable {

    private final CurrencyPairUserData currencyPairUserData;

    public InsertTask(CurrencyPairUserData currencyPairUserData) {
        this.currencyPairUserData = currencyPairUserData;
    }

    @Override
    public void run() {
        DatabaseManager.getInstance().getCurrencyPairUserDataTable().addOrUpdate(currencyPairUserData);
    }
}
