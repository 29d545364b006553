/*
 * Reacts to connectivity changes for a NetworkLiveData owner. A network reported available with
 * the internet capability is passed to InternetNetworkCheck in a new IO coroutine. A lost network
 * is removed from the owner's set, and availability is republished.
 */
package app.support

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class NetworkStateCallback(private val owner: NetworkLiveData): ConnectivityManager.NetworkCallback() {

    override fun onAvailable(network: Network) {
        val capabilities = owner.connectivityManager.getNetworkCapabilities(network)
        // A null capabilities result counts as no internet, so the network is ignored.
        val hasInternet = capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
        if (hasInternet) {
            CoroutineScope(Dispatchers.IO).launch {
                InternetNetworkCheck(owner,network).run()
            }
        }
    }

    override fun onLost(network: Network) {
        owner.activeNetworks.remove(network)
        owner.publishAvailability()
    }
}
