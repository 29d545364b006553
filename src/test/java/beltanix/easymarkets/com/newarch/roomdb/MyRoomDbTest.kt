package beltanix.easymarkets.com.newarch.roomdb

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.MainScope
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MyRoomDbTest {
    private val db = MyRoomDb.getDatabase(ApplicationProvider.getApplicationContext<Application>(), MainScope())

    @Test
    fun lastDealIsKeptPerPairAndUser() {
        db.userDealsDao.insertDeal(UserDeal("7", "EURUSD", 10000.0, dealType = "DT"))
        db.userDealsDao.insertDeal(UserDeal("7", "EURUSD", 25000.0, stopLoss = 1.05, dealType = "DT"))

        val deal = db.userDealsDao.getDealById("7", "EURUSD")!!
        assertEquals(25000.0, deal.amount, 0.0)
        assertEquals(1.05, deal.stopLoss!!, 0.0)
        assertNull(db.userDealsDao.getDealById("8", "EURUSD"))
    }
}
