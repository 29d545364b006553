/*
 * Gives a screen for trying OneSignal user switching: three buttons log in under fixed external
 * ids and a fourth logs out. Notification permission is requested on an IO coroutine when the
 * screen is created, and again after each login through oneSignalDataStatus.
 */
package beltanix.easymarkets.com.newarch.friendreferral

import android.os.Bundle
import com.onesignal.OneSignal
import beltanix.easymarkets.com.baseclasses.activities.BaseActivity
import beltanix.easymarkets.com.databinding.TestOneSignalBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TestOneSignalActivity : BaseActivity() {

    private var _binding: TestOneSignalBinding? = null
    /**
     * Non-null view of _binding, valid only between the inflate in onCreate and onDestroy; any
     * access outside that window throws through the !!.
     */
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = TestOneSignalBinding.inflate(layoutInflater)
        setContentView(binding.root)

        CoroutineScope(Dispatchers.IO).launch { OneSignal.Notifications.requestPermission(false) }

        with(binding) {
            user1Login.setOnClickListener {
                OneSignal.login("10101")
                oneSignalDataStatus()
            }

            user2Login.setOnClickListener {
                OneSignal.login("20202")
                oneSignalDataStatus()
            }

            user3Login.setOnClickListener {
                OneSignal.login("30303")
                oneSignalDataStatus()
            }

            logoutOneSignal.setOnClickListener { OneSignal.logout() }
        }
    }

    override fun onDestroy() {
        // Releases the binding so the destroyed activity's views are no longer reachable from it.
        _binding = null
        super.onDestroy()
    }

    /**
     * Runs after each login: reads the push subscription token, id, opt-in flag and permission
     * state, then asks for permission again off the main thread.
     */
    private fun oneSignalDataStatus() {
        OneSignal.User.pushSubscription.token
        OneSignal.User.pushSubscription.id
        OneSignal.User.pushSubscription.optedIn
        OneSignal.Notifications.permission
        CoroutineScope(Dispatchers.IO).launch { OneSignal.Notifications.requestPermission(false) }
    }
}
