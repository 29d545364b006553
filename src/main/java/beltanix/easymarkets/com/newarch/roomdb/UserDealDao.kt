package beltanix.easymarkets.com.newarch.roomdb

interface UserDealDao {
    fun insertDeal(userDeal: UserDeal)

    /**
     * A deal is looked up by user and pair together. Callers must handle a null result.
     */
    fun getDealById(userId: String, pair: String): UserDeal?
}
