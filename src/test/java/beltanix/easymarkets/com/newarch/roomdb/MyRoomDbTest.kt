/*
 * Robolectric tests of the Room database's userDealsDao. Each test writes UserDeal rows on a
 * worker thread through onWorker and reads them back with getDealById(user, pair). Together they
 * show a row is keyed by both its first argument and its pair. A second insert for the same two
 * replaces the first, while another user's row for the same pair is kept apart.
 */
package beltanix.easymarkets.com.newarch.roomdb

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.MainScope
import java.util.concurrent.Callable
import java.util.concurrent.Executors
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MyRoomDbTest {
    /**
     * JUnit builds a new test instance for each test, so each test runs this getDatabase call with
     * a new MainScope.
     */
    private val db = MyRoomDb.getDatabase(ApplicationProvider.getApplicationContext<Application>(), MainScope())

    /** Room refuses the main thread, as the app's callers know: they reach the DAOs from a worker. */
    private fun <T> onWorker(block: () -> T): T = Executors.newSingleThreadExecutor().submit(Callable { block() }).get()

    @Test
    fun lastDealIsKeptPerPairAndUser() = onWorker {
        db.userDealsDao.insertDeal(UserDeal("7", "EURUSD", 10000.0, dealType = "DT"))
        // Same user "7" and pair as the line above. The reads below expect this row, with its
        // 25000 amount and 1.05 stop loss, to have replaced the first.
        db.userDealsDao.insertDeal(UserDeal("7", "EURUSD", 25000.0, stopLoss = 1.05, dealType = "DT"))

        val deal = db.userDealsDao.getDealById("7", "EURUSD")!!
        assertEquals(25000.0, deal.amount, 0.0)
        assertEquals(1.05, deal.stopLoss!!, 0.0)
        // User "8" never stored a EURUSD deal, so the lookup must find nothing.
        assertNull(db.userDealsDao.getDealById("8", "EURUSD"))
    }

    @Test
    fun twoUsersKeepTheirOwnDealForTheSamePair() = onWorker {
        db.userDealsDao.insertDeal(UserDeal("7", "GBPUSD", 10000.0, dealType = "DT"))
        db.userDealsDao.insertDeal(UserDeal("8", "GBPUSD", 25000.0, dealType = "DT"))

        // Both inserts survive. Each user reads back only their own amount for GBPUSD.
        assertEquals(10000.0, db.userDealsDao.getDealById("7", "GBPUSD")!!.amount, 0.0)
        assertEquals(25000.0, db.userDealsDao.getDealById("8", "GBPUSD")!!.amount, 0.0)
    }
}
