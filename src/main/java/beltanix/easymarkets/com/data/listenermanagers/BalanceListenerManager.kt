/*
 * Pushes a new balance string to the registered balance-change listeners: a one-off notifier
 * object supplies the per-listener call, and the inherited runOnListenerCollection drives it over
 * the stored listeners.
 */
package beltanix.easymarkets.com.data.listenermanagers

import beltanix.easymarkets.com.baseclasses.ListenerManager
import beltanix.easymarkets.com.data.datamanagers.UserBalanceAndBonusManager

class BalanceListenerManager : ListenerManager<UserBalanceAndBonusManager.BalanceChangeListener>(){

    fun notifyBalanceChanged(balance : String)
    {
        object : ListenerNotifierManager()
        {
            override fun notifyListener(listener: UserBalanceAndBonusManager.BalanceChangeListener?) {
                                 // The safe call turns a null entry into a no-op.
                                 listener?.onBalanceChanged(balance)
            }
        }.runOnListenerCollection()
    }
}
