package beltanix.easymarkets.com.widgets

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Intent
import android.os.Looper
import android.widget.FrameLayout
import android.widget.ListView
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import beltanix.easymarkets.com.R
import beltanix.easymarkets.com.data.datamanagers.SharedPreferencesManager
import beltanix.easymarkets.com.testing.AppHost
import beltanix.easymarkets.com.testing.InternationalApp
import beltanix.easymarkets.com.testing.StubServersTest
import beltanix.easymarkets.com.utilityclasses.SharedPreferencesHelper
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The favourites widget placed on the home screen shows the pairs' daily snapshot; its taps are allowed on Android 12+. */
@RunWith(RobolectricTestRunner::class)
@Config(application = InternationalApp::class)
class FavoritesWidgetTest : StubServersTest() {

    @Before
    fun startProcess() {
        AppHost.startProviders()
    }

    @Test
    fun placedWidgetShowsSnapshotRowsOfTheFavourites() {
        servers.accounts().create("widget@example.test", null, "Passw0rd!", "USD", 10_000.0)
        val prefs = SharedPreferencesManager.getInstance()
        prefs.setBoolean("is_auto_login_key", true)
        prefs.saveUserEmail("widget@example.test")
        prefs.savePassword("Passw0rd!")

        // The home screen binds the widget and AppWidgetManager calls the provider's onUpdate.
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        val widgetManager = shadowOf(AppWidgetManager.getInstance(app))
        val widgetId = widgetManager.createWidget(FavoritesWidgetProvider::class.java, R.layout.widget_favorites)

        val lastUpdate = widgetManager.getViewFor(widgetId).findViewById<TextView>(R.id.tvLastUpdate)
        val deadline = System.currentTimeMillis() + 30_000
        while (!lastUpdate.text.startsWith("last update") && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(50)
        }
        assertTrue(lastUpdate.text.toString(), lastUpdate.text.startsWith("last update"))

        // Android 12 and later refuse a PendingIntent without a mutability flag: the rows' template takes each row's
        // fill-in intent, so it is mutable; refresh and the favourites button are immutable.
        fun sent(action: String, mutability: Int) = PendingIntent.getBroadcast(app, 0,
            Intent(app, FavoritesWidgetProvider::class.java).setAction(action), PendingIntent.FLAG_NO_CREATE or mutability)
        val rowTemplate = sent(FavoritesWidgetProvider.TOAST_ACTION, PendingIntent.FLAG_MUTABLE)!!
        assertTrue(shadowOf(rowTemplate).flags and PendingIntent.FLAG_MUTABLE != 0)
        assertNotNull(sent(AppWidgetManager.ACTION_APPWIDGET_UPDATE, PendingIntent.FLAG_IMMUTABLE))
        assertNotNull(sent(FavoritesWidgetProvider.FAVORITES_CLICK_ACTION, PendingIntent.FLAG_IMMUTABLE))

        // The launcher binds the widget's list to the service named by the remote adapter.
        val adapterIntent = Intent(app, FavoritesWidgetService::class.java)
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)
        val factory = Robolectric.buildService(FavoritesWidgetService::class.java, adapterIntent).create().get()
            .onGetViewFactory(adapterIntent)
        factory.onCreate()
        factory.onDataSetChanged()

        // With no favourites saved yet the widget asks for EURUSD and BTCUSD.
        assertEquals(2, factory.count)
        val rows = (0 until factory.count).map { factory.getViewAt(it)!!.apply(app, FrameLayout(app)) }
        assertEquals(setOf("EUR/USD", "BTC/USD"), rows.map { it.findViewById<TextView>(R.id.tvInstrument).text.toString() }.toSet())
        // Each row sells at the bid, below the price it buys at.
        fun price(row: android.view.View, id: Int) = row.findViewById<TextView>(id).text.toString().replace(",", "").toDouble()
        rows.forEach { assertTrue(price(it, R.id.tvSell) < price(it, R.id.tvBuy)) }
    }

    @Test
    fun widgetOfAUserWithNoFavouritesStillUpdates() {
        servers.accounts().create("nofavourites@example.test", null, "Passw0rd!", "USD", 10_000.0)
        val prefs = SharedPreferencesManager.getInstance()
        prefs.setBoolean("is_auto_login_key", true)
        prefs.saveUserEmail("nofavourites@example.test")
        prefs.savePassword("Passw0rd!")
        // The user has taken every pair off the favourites; the server then sends the snapshot of all pairs.
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        SharedPreferencesHelper.putFavoriteCurrencyPairs(app, emptyList())
        SharedPreferencesHelper.putFavoriteAllowedCurrencyPairs(app, emptyList())

        val widgetManager = shadowOf(AppWidgetManager.getInstance(app))
        val widgetId = widgetManager.createWidget(FavoritesWidgetProvider::class.java, R.layout.widget_favorites)
        val lastUpdate = widgetManager.getViewFor(widgetId).findViewById<TextView>(R.id.tvLastUpdate)
        val deadline = System.currentTimeMillis() + 30_000
        while (!lastUpdate.text.startsWith("last update") && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(50)
        }
        assertTrue(lastUpdate.text.toString(), lastUpdate.text.startsWith("last update"))
    }

    @Test
    fun rebuiltWidgetKeepsItsListAndRowTaps() {
        // The home screen rebuilds a widget from the last views the app sent, e.g. after it restarts.
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        val widgetManager = shadowOf(AppWidgetManager.getInstance(app))
        val widgetId = widgetManager.createWidget(FavoritesWidgetProvider::class.java, R.layout.widget_favorites)
        widgetManager.reconstructWidgetViewAsIfPhoneWasRotated(widgetId)
        assertNotNull(widgetManager.getViewFor(widgetId).findViewById<ListView>(R.id.rvMain).onItemClickListener)
    }
}
