/*
 * Polls account balances on a timer and publishes the total amount at risk to registered
 * listeners. A TimerIntegrator, built with a 7000 ms setting, drives onTick between start and
 * stop. On each tick, when the network is available and the user is logged in,
 * EMBalancesPollModule is asked to poll with this object as its listener. A successful poll passes
 * totalAmountAtRisk to the TotalRiskManager held by UserManager, which parses it and notifies
 * listeners through TotalRiskListenerManager. It also copies margin level, equity, open CFD P/L
 * and balance to UserManager.
 */
package beltanix.easymarkets.com.data.datamanagers.totalriskmanager

import android.content.Context
import beltanix.easymarkets.com.application.AppStateManager
import beltanix.easymarkets.com.application.EasyMarketsApplication
import beltanix.easymarkets.com.baseclasses.models.ErrorObject
import beltanix.easymarkets.com.custom.TimerIntegrator
import beltanix.easymarkets.com.data.datamanagers.UserManager
import beltanix.easymarkets.com.data.listenermanagers.TotalRiskListenerManager
import beltanix.easymarkets.com.network.retrofit.RetrofitCallsEM
import beltanix.easymarkets.com.network.retrofit.RetrofitClients
import beltanix.easymarkets.com.newarch.models.BalancesPollDisplayable
import beltanix.easymarkets.com.newarch.network.EasyMarketsApiFactory
import beltanix.easymarkets.com.newarch.networkmodules.EMBalancesPollModule
import beltanix.easymarkets.com.utilityclasses.other.StringFormatUtils
import timber.log.Timber

class TotalRiskManager : TimerIntegrator.TickListener, EMBalancesPollModule.Listener {

    private val mTotalRiskManager: TotalRiskListenerManager
    private val mTimerIntegrator: TimerIntegrator
    /**
     * Last parsed value; it stays 0.0 until the first successful setTotalRisk.
     */
    var totalRisk: Double = 0.0
        private set
    private var retrofitCallsEM: RetrofitCallsEM? = null
    private val emBalancesPollModule = EMBalancesPollModule()

    private fun getRetrofitCallsEM(): RetrofitCallsEM {
        if (retrofitCallsEM == null) {
            retrofitCallsEM = RetrofitClients.emRetrofit.create(RetrofitCallsEM::class.java)
        }
        return retrofitCallsEM!!
    }

    init {
        // Gives the poll module its API before start can trigger any tick.
        emBalancesPollModule.provideApiInterface(EasyMarketsApiFactory.api)
        mTotalRiskManager = TotalRiskListenerManager()
        mTimerIntegrator = TimerIntegrator(this, NUMBER_OF_MILLISECONDS_FOR_A_NETWORK_CALL)
    }

    fun start() {
        // The guards make start and stop idempotent: starting while running, or stopping while
        // stopped, does nothing.
        if (mTimerIntegrator.didTimerStop())
            mTimerIntegrator.start()
    }

    fun stop() {
        if (!mTimerIntegrator.didTimerStop())
            mTimerIntegrator.stop()
    }

    fun addListener(totalRiskListener: TotalRiskListener?) {
        if (totalRiskListener != null) {
            // The new listener gets the current value (0.0 before any poll) before it is
            // registered for later updates.
            totalRiskListener.onTotalRiskReceived(totalRisk)
            mTotalRiskManager.addListener(totalRiskListener)
        }
    }

    fun removeListener(totalRiskListener: TotalRiskListener?) {
        if (totalRiskListener != null) {
            mTotalRiskManager.removeListener(totalRiskListener)
        }
    }

    fun setTotalRisk(totalRisk: String?) {
        if (totalRisk != null) {
            this.totalRisk = StringFormatUtils.removeCommas(totalRisk).toDouble()
            mTotalRiskManager.notifyTotalRiskUpdated(this.totalRisk)
        }
    }

    override fun onTick() {
        // Ticks with no network or no logged-in user are skipped; nothing here stops the timer, so
        // a later tick can poll again.
        if (EasyMarketsApplication.getInstance().isNetworkAvailable
            && UserManager.getInstance().isLoggedIn()) {
            try {
                emBalancesPollModule.poll(this, EasyMarketsApplication.getInstance().applicationContext)
            } catch (e: NullPointerException) {
                Timber.e(e)
            }
        }
    }

    override fun onAuthTokenExpired(applicationContext: Context) {
        // Refresh the session token
        AppStateManager.refreshSessionToken(applicationContext)
    }

    override fun onBalancesPollError(errorObject: ErrorObject) {
        //no action required
    }

    override fun onBalancesPollSuccess(balancesPollDisplayable: BalancesPollDisplayable) {
        //Update total risk when a valid response is received

        UserManager.getInstance().getTotalRiskManager().setTotalRisk(balancesPollDisplayable.totalAmountAtRisk)
        // Also set Margin Level, Equity, OpenCFDsPL, Balance here

        UserManager.getInstance().setMarginLevel(balancesPollDisplayable.marginLevel)
        UserManager.getInstance().setEquity(balancesPollDisplayable.equity)
        UserManager.getInstance().setOpenCFDPL(balancesPollDisplayable.openCFDPL)
        UserManager.getInstance().setBalance(balancesPollDisplayable.balance)
    }

    interface TotalRiskListener {
        fun onTotalRiskReceived(totalRisk: Double)
    }

    companion object {

        /**
         * Millisecond value passed to TimerIntegrator at construction.
         */
        private const val NUMBER_OF_MILLISECONDS_FOR_A_NETWORK_CALL: Int = 7000
    }
}
