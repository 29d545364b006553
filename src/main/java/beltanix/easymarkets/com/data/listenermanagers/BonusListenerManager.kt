/*
 * Pushes a bonus value to the registered bonus-change listeners through a one-off notifier run
 * over the inherited listener collection.
 */
package beltanix.easymarkets.com.data.listenermanagers

import beltanix.easymarkets.com.baseclasses.ListenerManager
import beltanix.easymarkets.com.data.datamanagers.UserBalanceAndBonusManager

class BonusListenerManager : ListenerManager<UserBalanceAndBonusManager.BonusChangeListener>(){

    /**
     * The bonus may be null and is forwarded unchanged, so each listener must accept a missing
     * bonus.
     */
    fun notifyBonusChanged(bonus : String?)
    {
        object : ListenerNotifierManager()
        {
            override fun notifyListener(listener: UserBalanceAndBonusManager.BonusChangeListener?) {
                listener?.onBonusChanged(bonus)
            }
        }.runOnListenerCollection()
    }
}
