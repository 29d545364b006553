package beltanix.easymarkets.com.data.datamanagers

import beltanix.easymarkets.com.data.signalr.hubs.positions.OpenTradeRateData
import beltanix.easymarkets.com.newarch.opentrades.adapter.TradeType
import beltanix.easymarkets.com.newarch.opentrades.data.models.OpenDeal
import beltanix.easymarkets.com.testing.AppHost
import com.google.gson.JsonObject
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.Locale

/** The trades manager's open deals, as the positions hub and the close replies change them one after another. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class UserTradesManagerTest {

    private fun deal(id: String, selected: Boolean = false) =
        OpenDeal(false, selected, TradeType.dayTrade, id, "EUR/USD", "EUR", "USD")

    @Test
    fun aRateUpdateKeepsWhatChangedSinceItArrivedAndBringsNoClosedDealBack() = runBlocking {
        val manager = UserTradesManager()
        // Both updates arrived while deal 1 was unticked and deal 2 open; since then deal 1 was ticked and deal 2 closed.
        manager._openDeals.value = mapOf("1" to deal("1", selected = true))

        publishUpdatedDayTrade(manager, OpenTradeRateData("1", 1.0861, 12.5, "q1"))
        publishUpdatedDayTrade(manager, OpenTradeRateData("2", 1.2702, -3.0, "q2"))

        val deals = manager.openDeals.value
        assertEquals(setOf("1"), deals.keys)
        assertTrue(deals.getValue("1").selected)
        assertEquals(1.0861, deals.getValue("1").currentRateDouble, 0.0)
        assertEquals(12.5, deals.getValue("1").profitLossDouble, 0.0)
    }

    @Test
    fun dealsDeletedOneAfterTheOtherAllLeave() {
        val manager = UserTradesManager()
        manager._openDeals.value = mapOf("1" to deal("1"), "2" to deal("2"), "3" to deal("3"))

        // Closing two deals together: the hub pushes each removal on its own.
        manager.deleteDealsByIds(listOf("1"))
        manager.deleteDealsByIds(listOf("2"))
        AppHost.waitFor(5) { manager.openDeals.value.size <= 1 }

        // Every reader of the deleted set (the manager's map, the positions list) sees both deals.
        assertEquals(setOf("1", "2"), manager.deletedDealsIds.value)
        assertEquals(setOf("3"), manager.openDeals.value.keys)
    }

    @Test
    fun aVanillaOptionUpdateShowsItsAmountsWithADecimalPointOnADecimalCommaDevice() {
        val manager = UserTradesManager()
        manager._openDeals.value = mapOf("7" to deal("7"))
        val update = JsonObject()
        update.add("7", JsonObject().apply { addProperty("profitAmountAbc", 12.5); addProperty("bidPremiumAmount", 30.25) })

        val deviceLocale = Locale.getDefault()
        Locale.setDefault(Locale.GERMANY)
        try {
            manager.onVanillaOptionTradeUpdate(update)
        } finally {
            Locale.setDefault(deviceLocale)
        }

        val deal = manager.openDeals.value.getValue("7")
        assertEquals("12.50", deal.profitLoss)
        assertEquals("30.25 USD", deal.payout)
    }
}
