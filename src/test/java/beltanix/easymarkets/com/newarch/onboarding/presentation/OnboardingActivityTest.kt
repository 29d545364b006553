package beltanix.easymarkets.com.newarch.onboarding.presentation

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import beltanix.easymarkets.com.R
import beltanix.easymarkets.com.newarch.onboarding.data.OnboardingManager
import beltanix.easymarkets.com.newarch.onboarding.presentation.steps.EmailVerificationFragment
import beltanix.easymarkets.com.screens.mainscreen.mainscreen.MainActivity
import beltanix.easymarkets.com.testing.AppHost
import beltanix.easymarkets.com.testing.InternationalApp
import beltanix.easymarkets.com.testing.StubServersTest
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import stubs.server.Accounts

/** A live-account user opens onboarding, gets the phone code and enters it; the flow moves to the next step. */
@RunWith(RobolectricTestRunner::class)
@Config(application = InternationalApp::class)
class OnboardingActivityTest : StubServersTest() {

    @Before
    fun startProcess() {
        AppHost.startProviders()
    }

    @Test
    fun phoneCodeFromTheServerCompletesThePhoneStep() {
        val account = servers.accounts().create("onboard@example.test", null, "Passw0rd!", "USD", 10_000.0)
        account.demoMode = false
        account.emailVerified = true
        val (screen, pager) = openOnboarding("onboard@example.test")
        assertEquals(1, pager.currentItem)

        screen.findViewById<EditText>(R.id.phone_prefix_edit_text).setText("357")
        screen.findViewById<EditText>(R.id.phone_edit_text).setText("99123456")
        screen.findViewById<View>(R.id.send_verify_code).performClick()
        waitFor { account.phoneCode != null }
        screen.findViewById<EditText>(R.id.otp_edit_text).setText(account.phoneCode)
        screen.findViewById<View>(R.id.submit).performClick()

        waitFor { pager.currentItem > 1 }
        assertTrue(account.phoneVerified)
        assertEquals("99123456", account.phone1)
    }

    @Test
    fun emailCodeFromTheServerCompletesTheEmailStep() {
        val account = servers.accounts().create("verify@example.test", null, "Passw0rd!", "USD", 10_000.0)
        account.demoMode = false
        val (screen, pager) = openOnboarding("verify@example.test")
        assertEquals(0, pager.currentItem)

        submitTheEmailCodeTheServerSent(screen, pager, account)
    }

    @Test
    fun theEmailStepStillSendsAndChecksCodesAfterTheScreenIsRecreated() {
        val account = servers.accounts().create("rotated@example.test", null, "Passw0rd!", "USD", 10_000.0)
        account.demoMode = false
        openOnboarding("rotated@example.test")

        // the fragment manager recreates the email step, and the pager shows the restored one
        val (screen, pager) = recreateOnboarding()
        waitFor { screen.supportFragmentManager.fragments.filterIsInstance<EmailVerificationFragment>().singleOrNull()?.isResumed == true }

        submitTheEmailCodeTheServerSent(screen, pager, account)
    }

    @Test
    fun aWrongEmailCodeIsRefusedWithItsText() {
        val account = servers.accounts().create("mistyped@example.test", null, "Passw0rd!", "USD", 10_000.0)
        account.demoMode = false
        val (screen, pager) = openOnboarding("mistyped@example.test")

        screen.findViewById<View>(R.id.send_code_button).performClick()
        waitFor { account.emailCode != null }
        screen.findViewById<EditText>(R.id.otp_edit_text).setText(if (account.emailCode == "111111") "222222" else "111111")
        screen.findViewById<View>(R.id.submit).performClick()

        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertEquals("The verification code is not correct. Please check it and try again.",
            ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.dialog_title).text.toString())
        assertEquals(0, pager.currentItem)
        assertFalse(account.emailVerified)
    }

    /** Taps Send code, types the code the server sent, submits it, and waits for the email step to be done. */
    private fun submitTheEmailCodeTheServerSent(screen: OnboardingActivity, pager: ViewPager2, account: Accounts.Account) {
        screen.findViewById<View>(R.id.send_code_button).performClick()
        waitFor { account.emailCode != null }
        screen.findViewById<EditText>(R.id.otp_edit_text).setText(account.emailCode)
        screen.findViewById<View>(R.id.submit).performClick()

        waitFor { pager.currentItem == 1 }
        assertTrue(account.emailVerified)
    }
}

/** Runs the main looper until [condition] holds (replies arrive on other threads). */
internal fun waitFor(condition: () -> Boolean) {
    val deadline = System.currentTimeMillis() + 30_000
    while (!condition() && System.currentTimeMillis() < deadline) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        Thread.sleep(50)
    }
    assertTrue(condition())
}

/** The controller of the screen [openOnboarding] opened last, for [recreateOnboarding]. */
private lateinit var onboardingController: ActivityController<OnboardingActivity>

/** Logs in with the saved account from the splash and opens onboarding as the app does; lays the pager out. */
internal fun openOnboarding(email: String): Pair<OnboardingActivity, ViewPager2> {
    val splash = AppHost.startWithSavedLogin(email, "Passw0rd!")
    assertEquals(MainActivity::class.java.name, AppHost.nextScreen(splash).component!!.className)

    OnboardingManager.getInstance().openOnboardingFlowScreenIfRequired()
    val intent = AppHost.nextScreen(splash)
    assertEquals(OnboardingActivity::class.java.name, intent.component!!.className)
    onboardingController = Robolectric.buildActivity(OnboardingActivity::class.java, intent).setup()
    val screen = onboardingController.get()
    val pager = layOutPager(screen)
    // the pager puts the current step's own fragment view into its page once the page is attached
    waitFor {
        val page = (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(pager.currentItem)?.itemView
        page != null && screen.list[pager.currentItem].view?.parent === page
    }
    return screen to pager
}

/** Recreates the screen [openOnboarding] opened, as a rotation does, and lays the new pager out. */
internal fun recreateOnboarding(): Pair<OnboardingActivity, ViewPager2> {
    val screen = onboardingController.recreate().get()
    val pager = layOutPager(screen)
    return screen to pager
}

/** Lays the screen's pager out at a phone's size, so that its pages attach. */
private fun layOutPager(screen: OnboardingActivity): ViewPager2 {
    val pager = screen.findViewById<ViewPager2>(R.id.view_pager)
    pager.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
    pager.layout(0, 0, 1080, 1920)
    return pager
}
