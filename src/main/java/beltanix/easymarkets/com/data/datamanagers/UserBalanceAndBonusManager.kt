package beltanix.easymarkets.com.data.datamanagers

import beltanix.easymarkets.com.data.listenermanagers.BalanceListenerManager
import beltanix.easymarkets.com.data.listenermanagers.BonusListenerManager
import beltanix.easymarkets.com.data.signalr.hubs.user_info.UserBalance
import beltanix.easymarkets.com.utilityclasses.other.StringFormatUtils
import beltanix.easymarkets.com.utilityclasses.other.Utils

import timber.log.Timber

/**
 * There are two separate listener paths. BalanceChangeListener goes through
 * mBalanceListenerManager and receives the formatted string. BalanceListener is kept in the local
 * list and receives the raw Double.
 */
class UserBalanceAndBonusManager {

    private val mBalanceListenerManager = BalanceListenerManager()
    private val balanceListeners = mutableListOf<BalanceListener>()
    private val mBonusListenerManager = BonusListenerManager()
    var freeBalance: Double = 0.toDouble()
        private set
    var freeBalanceString: String? = null
        private set
    var bonus: Double = 0.toDouble()
        private set
    var bonusString: String? = null
        private set

    /**
     * This method will set the freeBalance and bonus, and notify all listeners for a change (if
     * there was any).
     *
     * @param userBalance, [UserBalance] object with all the data.
     */
    fun onBalanceStatusUpdated(userBalance: UserBalance) {
        // Balance and bonus are compared and notified independently. Either one may notify while
        // the other does not.
        setFreeBalanceAndNotifyListeners(userBalance.getFreeBalance())
        setBonusAndNotifyListeners(userBalance.getLockedBonus())
    }

    /**
     * This method will set the freeBalance, and notify all balanceChangeListeners for a change (if
     * there was any).
     *
     * @param freeBalance, the free balance to set to the bank account.
     */
    private fun setFreeBalanceAndNotifyListeners(freeBalance: Double) {
        // This is an exact Double comparison, so an unchanged value notifies no one. Because the
        // field starts at 0.0, a first balance of 0.0 leaves freeBalanceString null.
        val isFreeBalanceNew = freeBalance != this.freeBalance
        if (!isFreeBalanceNew) return

        this.freeBalance = freeBalance
        freeBalanceString = StringFormatUtils.formatForDynamicDecimalPointDistanceAndCommas(freeBalance)
        // Only string listeners are notified here. The local BalanceListener list is not.
        mBalanceListenerManager.notifyBalanceChanged(freeBalanceString ?: "")
    }

    /**
     * This method accepts a balance as string and notifies listeners that the balance has been
     * updated.
     *
     * @param freeBalance, The free balance as string.
     */
    fun setFreeBalanceAndNotifyListeners(freeBalance: String?) {
        this.freeBalance = StringFormatUtils.removeCommas(freeBalance).toDouble()
        freeBalanceString = StringFormatUtils.formatForDynamicDecimalPointDistanceAndCommas(this.freeBalance)
        mBalanceListenerManager.notifyBalanceChanged(freeBalanceString ?: "")

        for (balanceListener in balanceListeners) {
            balanceListener.onBalanceChanged(this.freeBalance)
        }
    }

    /**
     * This method will set the freeBalance, and notify all balanceChangeListeners for a change (if
     * there was any).
     *
     * @param freeBalance, The value of the freeBalance.
     */
    fun setFreeBalance(freeBalance: String?) {
        // An invalid string is ignored without notice. A valid one notifies both listener kinds,
        // even when the value is unchanged.
        if (Utils.isStringValid(freeBalance)) {
            this.freeBalance = StringFormatUtils.removeCommas(freeBalance).toDouble()
            freeBalanceString = StringFormatUtils.formatForDynamicDecimalPointDistanceAndCommas(this.freeBalance)
            mBalanceListenerManager.notifyBalanceChanged(freeBalanceString ?: "")
            for (balanceListener in balanceListeners) {
                balanceListener.onBalanceChanged(this.freeBalance)
            }
        }
    }

    /**
     * This method is used to set a the free balance listener.
     *
     * @param listener, The [BalanceChangeListener] instance.
     */
    fun addOnBalanceChangeListener(listener: BalanceChangeListener) {
        val wasAddSuccessful = mBalanceListenerManager.addListener(listener)
        // A newly added listener gets the current value at once. This is "" while no balance has
        // been set.
        if (wasAddSuccessful) listener.onBalanceChanged(freeBalanceString ?: "")
    }

    /**
     * This method is used to remove the free balance listener.
     *
     * @param listener, The [BalanceChangeListener] instance, that currently contained.
     */
    fun removeOnBalanceChangeListener(listener: BalanceChangeListener?) {
        mBalanceListenerManager.removeListener(listener)
    }

    /**
     * This method will set the bonus, and notify all balanceChangeListeners for a change (if
     * there was any).
     *
     * @param bonus, bonus the bonus to set.
     */
    fun setBonusAndNotifyListeners(bonus: Double) {
        val isBonusNew = bonus != this.bonus
        if (!isBonusNew) return

        this.bonus = bonus
        // The bonus is not formatted like the balance. For example, 1500.0 becomes "1500.0".
        bonusString = bonus.toString()
        mBonusListenerManager.notifyBonusChanged(bonusString)
    }

    /**
     * This method accepts a bonus as string and notifies listeners that the bonus has been
     * updated.
     *
     * @param bonus, The free bonus as string.
     */
    fun setBonusAndNotifyListeners(bonus: String?) {
        if (bonus == null) {
            Timber.e("bonus is null in setBonusAndNotifyListeners()")

            return
        }

        // The raw input is compared with Double.toString of the stored bonus. With 1500.0 stored,
        // "1500.0" is skipped, but "1,500" counts as new and notifies again.
        if (bonus != this.bonus.toString()) {
            // Commas are stripped only for parsing, so "1,500.25" becomes 1500.25. bonusString
            // keeps the original text.
            this.bonus = bonus.replace(",", "").toDouble()
            this.bonusString = bonus
            mBonusListenerManager.notifyBonusChanged(bonus)
        }
    }

    /**
     * Add a [BalanceListener] that will be notified when the balance
     * changes.
     *
     * @param balanceListener The listener.
     */
    fun addBalanceListener(balanceListener: BalanceListener?) {
        // A null listener throws a NullPointerException. Duplicates are kept, so a listener added
        // twice is notified twice.
        balanceListeners.add(balanceListener!!)
    }

    /**
     * Delete a specific [BalanceListener] if it was added.
     *
     * @param balanceListener The listener.
     */
    fun deleteBalanceListener(balanceListener: BalanceListener?) {
        balanceListeners.remove(balanceListener)
    }

    /**
     * This method is used to set a the bonus change listener.
     *
     * @param listener, The [BonusChangeListener] to add.
     */
    fun addOnBonusChangeListener(listener: BonusChangeListener) {
        val wasAddSuccessful = mBonusListenerManager.addListener(listener)
        // bonusString is null until a first bonus other than 0.0 arrives.
        if (wasAddSuccessful) listener.onBonusChanged(bonusString)
    }

    /**
     * This method is used to remove the bonus change listener.
     *
     * @param listener, The [BonusChangeListener] to remove, that currently contained.
     */
    fun removeOnBonusChangeListener(listener: BonusChangeListener?) {
        mBonusListenerManager.removeListener(listener)
    }

    /**
     * This is an interface that will be passed to the balanceListenerManager class which will be
     * used to notified when the balance changes.
     */
    interface BalanceChangeListener {
        /**
         * This method is called when the balance changes.
         *
         * @param balance, The balance.
         */
        fun onBalanceChanged(balance: String)
    }

    /**
     * This listener is not notified by onBalanceStatusUpdated, only by the two string-based
     * balance setters.
     */
    interface BalanceListener {
        /**
         * This method is called when the balance changes.
         *
         * @param balance, The new balance.
         */
        fun onBalanceChanged(balance: Double)
    }

    /**
     * This is an interface that will be passed to the bonusListenerManager class which will be used
     * to notified when the bonus changes.
     */
    interface BonusChangeListener {
        /**
         * This method is called when the bonus changes.
         *
         * @param bonus, The bonus.
         */
        fun onBonusChanged(bonus: String?)
    }
}
