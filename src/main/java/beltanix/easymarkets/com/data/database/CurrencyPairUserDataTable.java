/*
 * Takes per-currency-pair settings records and fills in a missing owner email from the user name
 * held by UserManager, lowercased; the record is changed in place. It also offers a listener-based
 * lookup, keyed by pair name and user name, that is handed to a background executor.
 */
package beltanix.easymarkets.com.data.database;

import beltanix.easymarkets.com.data.database.entities.CurrencyPairUserData;
import beltanix.easymarkets.com.data.datamanagers.UserManager;
import beltanix.easymarkets.com.utilityclasses.other.Utils;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class CurrencyPairUserDataTable {

    /**
     * Static, so every instance shares one worker thread, and tasks submitted to it run one at a
     * time in submission order.
     */
    private static final Executor LOOKUP_EXECUTOR = Executors.newSingleThreadExecutor();

    public interface Listener {
        void getCurrencyPair(CurrencyPairUserData currencyPairUserData);
    }

    public void extractValuesForPairs(final Listener listener, final String currencyPairName, final String userName) {

        // A null pair name or user name returns at once, so no task is submitted.
        if(currencyPairName == null || userName == null){
            return;
        }

        Executor executor = LOOKUP_EXECUTOR;
        executor.execute(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    public void addOrUpdate(final CurrencyPairUserData mCurrencyPairUserData) {

        // An email that Utils.isStringValid rejects is replaced by the UserManager user name in
        // lower case, for example "Trader@X" becomes "trader@x"; when that name is null the record
        // keeps its invalid email.
        if (!Utils.isStringValid(mCurrencyPairUserData.getUserEmail())) {
            if (UserManager.getInstance().getUserName() != null) {
                mCurrencyPairUserData.setUserEmail(UserManager.getInstance().getUserName().toLowerCase());
            }
        }

    }

    public CurrencyPairUserData extractValuesForPairs(String currencyPairName, String userName) {
        return null;
    }

    public void replaceData(CurrencyPairUserData currencyPairUserData){
        // Same owner fill-in as addOrUpdate, applied to the passed record in place.
        if (!Utils.isStringValid(currencyPairUserData.getUserEmail())) {
            if (UserManager.getInstance().getUserName() != null) {
                currencyPairUserData.setUserEmail(UserManager.getInstance().getUserName().toLowerCase());
            }
        }
    }


}
