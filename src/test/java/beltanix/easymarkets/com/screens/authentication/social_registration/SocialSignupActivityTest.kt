/*
 * Registers a new user with e-mail through the two-step sign-up screen, reached via splash, the
 * intro's sign-up button and the welcome screen. Step one fills text fields and idles the main
 * looper before Continue is checked. Step two shows up only after later work, so the test polls
 * for its country field. The country and the currency are each chosen by building
 * ItemSelectionActivity from the intent the sign-up screen started, clicking a row and handing the
 * picker's result code and intent back to the sign-up screen. Finally it checks that MainActivity
 * follows and what the servers stored for the new account.
 */
package beltanix.easymarkets.com.screens.authentication.social_registration

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import beltanix.easymarkets.com.R
import beltanix.easymarkets.com.newarch.features.genericitemselection.ItemSelectionActivity
import beltanix.easymarkets.com.newarch.features.welcome.WelcomeActivity
import beltanix.easymarkets.com.screens.mainscreen.mainscreen.MainActivity
import beltanix.easymarkets.com.screens.splash.SplashActivity
import beltanix.easymarkets.com.screens.tutorials.intro.IntroActivity
import beltanix.easymarkets.com.testing.AppHost
import beltanix.easymarkets.com.testing.InternationalApp
import beltanix.easymarkets.com.testing.StubServersTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Register with e-mail in two steps, picking the country and the account currency from the item picker. */
@RunWith(RobolectricTestRunner::class)
@Config(application = InternationalApp::class)
class SocialSignupActivityTest : StubServersTest() {

    @Before
    fun startProcess() {
        // Runs before each test, so every test starts with the providers up.
        AppHost.startProviders()
    }

    /**
     * Runs every task queued on the main looper, so posted work such as text listeners and
     * fragment changes has happened before the next check.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun twoStepsCreateTheAccountInTheChosenCurrencyAndGoToMain() {
        // As a first-run user does: splash, the intro's sign-up button, the welcome screen's "sign up with e-mail".
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val intro = Robolectric.buildActivity(IntroActivity::class.java, AppHost.nextScreen(splash)).setup().get()
        intro.findViewById<View>(R.id.intro_signup_button).performClick()
        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java, AppHost.nextScreen(intro)).setup().get()
        welcome.findViewById<View>(R.id.tv_signup_email).performClick()
        val signup = Robolectric.buildActivity(SocialSignupActivity::class.java, AppHost.nextScreen(welcome)).setup().get()

        // Step 1: e-mail, names, password, continue.
        signup.findViewById<EditText>(R.id.et_email).setText("new.trader@example.test")
        signup.findViewById<EditText>(R.id.et_first_name).setText("Nina")
        signup.findViewById<EditText>(R.id.et_last_name).setText("Newman")
        signup.findViewById<EditText>(R.id.et_password).setText("Secret_12")
        // Idling lets the field listeners run before Continue is checked as enabled.
        idle()
        val next = signup.findViewById<View>(R.id.tv_continue)
        assertTrue(next.isEnabled)
        next.performClick()

        // Step 2: the country from the picker, then the phone number.
        var country: View? = null
        // Polls for up to 30 s, idling the looper and sleeping 50 ms each round until step two's
        // country field exists. If it never appears, country stays null and the !! below fails the
        // test.
        val deadline = System.currentTimeMillis() + 30_000
        while (country == null && System.currentTimeMillis() < deadline) {
            idle()
            country = signup.findViewById(R.id.fragment_email_registration2_country_edit_text)
            Thread.sleep(50)
        }
        country!!.performClick()
        // The country field starts the item picker. Its intent is checked to target
        // ItemSelectionActivity before the picker is built from it.
        val pick = AppHost.nextScreen(signup)
        assertEquals(ItemSelectionActivity::class.java.name, pick.component!!.className)
        val picker = Robolectric.buildActivity(ItemSelectionActivity::class.java, pick).setup().get()
        idle()
        val list = picker.findViewById<RecyclerView>(R.id.recycler_view_item_selection)
        // Only rows the RecyclerView has laid out are its children, so the wanted entry must be
        // among the first shown rows. first throws if it is not there.
        val uk = (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.text_view_display_value).text.toString() == "United Kingdom" }
        uk.performClick()
        // Half a second of looper time lets the work delayed after the click run. The picker has
        // then set its result and is finishing.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500))
        assertTrue(picker.isFinishing)
        // Robolectric does not hand a result from one built activity to another by itself, so the
        // picker's code and intent are delivered by hand.
        shadowOf(signup).receiveResult(pick, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        idle()
        assertEquals("United Kingdom",
            signup.findViewById<EditText>(R.id.fragment_email_registration2_country_edit_text).text.toString())
        // Choosing the country also fills the phone prefix, here 44.
        assertEquals("44", signup.findViewById<EditText>(R.id.fragment_email_registration2_phone_prefix_edit_text).text.toString())
        // The account currency: the country's default is replaced by the user's choice.
        signup.findViewById<View>(R.id.fragment_email_registration2_currency_edit_text).performClick()
        // The currency field starts a second picker, answered the same way. The field must then
        // show the picked row's text, CHF.
        val pickCurrency = AppHost.nextScreen(signup)
        val currencies = Robolectric.buildActivity(ItemSelectionActivity::class.java, pickCurrency).setup().get()
        idle()
        val currencyList = currencies.findViewById<RecyclerView>(R.id.recycler_view_item_selection)
        (0 until currencyList.childCount).map { currencyList.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.text_view_display_value).text.toString() == "CHF" }.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500))
        shadowOf(signup).receiveResult(pickCurrency, shadowOf(currencies).resultCode, shadowOf(currencies).resultIntent)
        idle()
        assertEquals("CHF", signup.findViewById<EditText>(R.id.fragment_email_registration2_currency_edit_text).text.toString())
        signup.findViewById<EditText>(R.id.fragment_email_registration2_phone_edit_text).setText("7700900123")
        val register = signup.findViewById<View>(R.id.fragment_email_registration2_action_register)
        // With country, currency and phone filled in, Register is expected to be enabled.
        assertTrue(register.isEnabled)
        register.performClick()

        // After registering, the next screen must be MainActivity.
        assertEquals(MainActivity::class.java.name, AppHost.nextScreen(signup).component!!.className)
        // The app sends the e-mail encrypted, so the stand-in knows the account by what it can read.
        val account = servers.accounts().all().single { it.firstName == "Nina" && it.lastName == "Newman" }
        // The stored account keeps the password as typed, country id 223 and code 44 from the
        // picked country, the typed phone, and CHF instead of the country's default currency.
        assertEquals("Secret_12", account.password)
        assertEquals(223, account.countryId)
        assertEquals("44", account.countryCode)
        assertEquals("7700900123", account.phone1)
        assertEquals("CHF", account.currency)
    }
}
