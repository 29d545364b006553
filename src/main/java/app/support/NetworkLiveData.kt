/*
 * Exposes as a LiveData Boolean whether any internet-capable network is tracked in activeNetworks.
 * While the LiveData is observed, a NetworkStateCallback is registered for networks with the
 * internet capability and updates the set; when observation stops, the callback is unregistered
 * and the set is cleared.
 */
package app.support

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import androidx.lifecycle.LiveData

class NetworkLiveData(context: Context): LiveData<Boolean>() {

    val connectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    val activeNetworks = HashSet<Network>()

    /**
     * postValue allows calls from callback threads; true means the set holds at least one network.
     */
    fun publishAvailability() {
        val isConnected = activeNetworks.isNotEmpty()
        postValue(isConnected)
    }

    private lateinit var networkCallback: NetworkStateCallback

    override fun onActive() {
        networkCallback = NetworkStateCallback(this)
        val networkRequest = NetworkRequest.Builder()
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .build()
        connectivityManager.registerNetworkCallback(networkRequest, networkCallback)
    }

    override fun onInactive() {
        connectivityManager.unregisterNetworkCallback(networkCallback)
        activeNetworks.clear()
    }
}
