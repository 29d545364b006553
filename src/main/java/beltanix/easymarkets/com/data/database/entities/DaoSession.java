/*
 * Holds the single CurrencyPairUserDataDao for one greenDAO session, built from that DAO's entry
 * in the shared config map. The config is cloned and given its own identity scope of the requested
 * type, then the DAO is registered so the base session can route entity-level calls to it. clear
 * empties that identity scope.
 */
package beltanix.easymarkets.com.data.database.entities;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig currencyPairUserDataDaoConfig;

    private final CurrencyPairUserDataDao currencyPairUserDataDao;

    public DaoSession(Database db, IdentityScopeType type,
            Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);

        // Cloning keeps this session's identity scope separate from other sessions; the map must
        // contain this DAO's entry, or get returns null and clone throws.
        currencyPairUserDataDaoConfig = daoConfigMap.get(CurrencyPairUserDataDao.class)
                .clone();
        currencyPairUserDataDaoConfig.initIdentityScope(type);

        currencyPairUserDataDao = new CurrencyPairUserDataDao(currencyPairUserDataDaoConfig, this);

        registerDao(CurrencyPairUserData.class, currencyPairUserDataDao);
    }

    @SuppressWarnings("unused")
    public void clear() {
        // Drops entities cached in this session's identity scope, so later loads read rows from
        // the database again.
        currencyPairUserDataDaoConfig.clearIdentityScope();
    }

    @SuppressWarnings("unused")
    public CurrencyPairUserDataDao getCurrencyPairUserDataDao() {
        return currencyPairUserDataDao;
    }

}
