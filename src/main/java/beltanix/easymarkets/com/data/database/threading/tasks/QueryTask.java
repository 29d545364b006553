/*
 * Combines Runnable with DbTransactionData so that ThreadingDBManager can forward getData's
 * CurrencyPairUserData to its listener once run returns.
 */
package beltanix.easymarkets.com.data.database.threading.tasks;

import beltanix.easymarkets.com.data.database.entities.CurrencyPairUserData;
import beltanix.easymarkets.com.data.database.threading.interfaces.DbTransactionData;

@Deprecated
public class QueryTask implements Runnable, DbTransactionData<CurrencyPairUserData> {

    private CurrencyPairUserData currencyPairUserData;

    @Override
    public CurrencyPairUserData getData() {
        return currencyPairUserData;
    }

    @Override
    public void run() {
    }
}
