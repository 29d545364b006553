/*
 * Tests the account settings screen against the server's account record. Each test creates an
 * account, may preset details, and opens the My Account menu from a logged-in main screen. It then
 * taps the account settings entry and builds the screen from the intent that tap starts. The
 * assertions read the account's details map and phone field, so each save is checked where it is
 * stored, not only on screen. pick finishes a selection from ItemSelectionActivity and delivers
 * that screen's result back to the settings.
 */
package beltanix.easymarkets.com.screens.accountsettings

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import beltanix.easymarkets.com.R
import beltanix.easymarkets.com.newarch.features.genericitemselection.ItemSelectionActivity
import beltanix.easymarkets.com.screens.mainscreen.myaccount.MyAccountMenu
import beltanix.easymarkets.com.testing.AppHost
import beltanix.easymarkets.com.testing.InternationalApp
import beltanix.easymarkets.com.testing.StubServersTest
import com.google.gson.JsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** The account settings screen shows the user's profile from the server and saves changes (address; state and city). */
@RunWith(RobolectricTestRunner::class)
@Config(application = InternationalApp::class)
class ActivityAccountSettingsTest : StubServersTest() {

    @Before
    fun startProcess() {
        AppHost.startProviders()
    }

    @Test
    fun changedAddressIsSavedOnTheServer() {
        val account = servers.accounts().create("settings@example.test", null, "Passw0rd!", "USD", 10_000.0)
        // The preset address fills the form. The zip code is checked later to show that a save
        // keeps fields the user left alone.
        account.details["address"] = JsonPrimitive("1 Old Street")
        account.details["zipCode"] = JsonPrimitive("1010")
        val main = MyAccountMenu.startLoggedIn("settings@example.test").get()
        MyAccountMenu.tap(MyAccountMenu.open(main), main.getString(R.string.fragment_settings_account_settings))
        val opened = AppHost.nextScreen(main)
        // Confirms that the menu entry started the settings screen before building it from that
        // same intent.
        assertEquals(ActivityAccountSettings::class.java.name, opened.component!!.className)

        val settings = Robolectric.buildActivity(ActivityAccountSettings::class.java, opened).setup().get()
        val layout = settings.findViewById<View>(R.id.fragment_account_settings_settings_layout)
        // Waits for the settings layout to become visible before reading fields, which must
        // already hold the server's values.
        MyAccountMenu.waitFor { layout.visibility == View.VISIBLE }
        assertEquals("settings@example.test", settings.findViewById<TextView>(R.id.tvEmail).text.toString())
        val address = settings.findViewById<EditText>(R.id.etAddress)
        assertEquals("1 Old Street", address.text.toString())

        address.setText("22 New Road")
        settings.findViewById<View>(R.id.account_settings_save).performClick()
        // Polls the server's record, because the save does not finish within the click.
        MyAccountMenu.waitFor { account.details["address"] == JsonPrimitive("22 New Road") }
        // The zip code is still the preset value after the address save.
        assertEquals(JsonPrimitive("1010"), account.details["zipCode"])
    }

    @Test
    fun stateAndCityPickedFromTheListsAreSaved() {
        val account = servers.accounts().create("state@example.test", null, "Passw0rd!", "AUD", 10_000.0)
        // Country id 13 is set before login. With it, the state row below must be visible.
        account.countryId = 13
        val main = MyAccountMenu.startLoggedIn("state@example.test").get()
        MyAccountMenu.tap(MyAccountMenu.open(main), main.getString(R.string.fragment_settings_account_settings))
        val settings = Robolectric.buildActivity(ActivityAccountSettings::class.java, AppHost.nextScreen(main)).setup().get()
        val stateRow = settings.findViewById<View>(R.id.rel17)
        MyAccountMenu.waitFor { settings.findViewById<View>(R.id.fragment_account_settings_settings_layout).visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, stateRow.visibility)

        stateRow.performClick()
        // pick checks that a list screen was started, taps Victoria and hands its result back.
        pick(settings, "Victoria")
        assertEquals("Victoria", settings.findViewById<TextView>(R.id.etState).text.toString())
        // The state's cities come from the server; the city row then opens them.
        val cityRow = settings.findViewById<View>(R.id.account_settings_city_layout)
        // performClick does nothing without a listener, so the test waits until the city row has
        // one before tapping it.
        MyAccountMenu.waitFor { cityRow.hasOnClickListeners() }
        cityRow.performClick()
        pick(settings, "Geelong")

        settings.findViewById<View>(R.id.account_settings_save).performClick()
        MyAccountMenu.waitFor { account.details["city"] == JsonPrimitive("Geelong") }
        // The state is saved as stateId 2, next to the city name.
        assertEquals(2, (account.details["stateId"] as JsonPrimitive).asInt)
    }

    @Test
    fun aTooShortMobileNumberIsRefusedWithItsText() {
        val account = servers.accounts().create("phone@example.test", null, "Passw0rd!", "USD", 10_000.0)
        // A valid starting number lets the test see whether the rejected save changed it.
        account.phone1 = "99123456"
        val main = MyAccountMenu.startLoggedIn("phone@example.test").get()
        MyAccountMenu.tap(MyAccountMenu.open(main), main.getString(R.string.fragment_settings_account_settings))
        val settings = Robolectric.buildActivity(ActivityAccountSettings::class.java, AppHost.nextScreen(main)).setup().get()
        val phone = settings.findViewById<EditText>(R.id.etMobileNumber)
        // Waits until the field shows the server's number, so that the edit replaces text that has
        // already loaded.
        MyAccountMenu.waitFor { phone.text.toString() == "99123456" }

        phone.setText("123")
        settings.findViewById<View>(R.id.account_settings_save).performClick()
        // Runs pending main-looper work so the validation dialog exists before it is read.
        MyAccountMenu.idle()
        // The dialog must state the 5-to-15-digit range, which "123", at three digits, falls short
        // of.
        assertEquals("Please enter a valid mobile number of 5 to 15 digits.",
            ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.dialog_title).text.toString())
        // The server's number is unchanged after the refused save.
        assertEquals("99123456", account.phone1)
    }

    /** The list screen the settings opened: taps [value] and hands its result back to the settings. */
    private fun pick(settings: ActivityAccountSettings, value: String) {
        // Fails before building anything if the settings did not start ItemSelectionActivity.
        val request = AppHost.nextScreen(settings)
        assertEquals(ItemSelectionActivity::class.java.name, request.component!!.className)
        val chooser = Robolectric.buildActivity(ItemSelectionActivity::class.java, request).setup().get()
        val list = chooser.findViewById<RecyclerView>(R.id.recycler_view_item_selection)
        // The !! fails the test if no row with that display value is found.
        MyAccountMenu.row(list, R.id.text_view_display_value, value)!!.performClick()
        // Separately built activities do not pass results to each other here, so the chooser's
        // result code and intent are delivered to the settings by hand, matched to the original
        // request.
        shadowOf(settings).receiveResult(request, shadowOf(chooser).resultCode, shadowOf(chooser).resultIntent)
        // Idles so the settings applies the picked value before the caller asserts on it.
        MyAccountMenu.idle()
    }
}
