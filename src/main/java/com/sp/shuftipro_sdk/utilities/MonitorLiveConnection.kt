/*
 * Exposes as LiveData whether any network with verified internet access is up. While the LiveData
 * is observed, it registers a callback for internet-capable networks. Each network that becomes
 * available is probed on an IO coroutine and added to a shared set only if the probe passes, and
 * lost networks are removed. Each change posts whether the set is non-empty.
 */
package com.sp.shuftipro_sdk.utilities

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import androidx.lifecycle.LiveData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/*
 * This code is responsible for Monitoring of internet connectivity
 * */
class MonitorLiveConnection(
    context: Context,
) : LiveData<Boolean>() {
    private val connectivityManager =
        context.getSystemService(
            Context.CONNECTIVITY_SERVICE,
        ) as ConnectivityManager
    /**
     * Guarded by its own lock because additions run on the main thread while onLost comes from the
     * connectivity callback.
     */
    private val validNetworks: HashSet<Network> =
        HashSet()

    /**
     * Recreated on each onActive so every registration pairs with the unregister in onInactive.
     */
    private lateinit var networkCallback: ConnectivityManager.NetworkCallback

    override fun onActive() {
        networkCallback = createNetworkCallback()

        val networkRequest =
            NetworkRequest
                .Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .build()
        connectivityManager.registerNetworkCallback(networkRequest, networkCallback)
    }

    override fun onInactive() {
        connectivityManager.unregisterNetworkCallback(networkCallback)
    }

    private fun createNetworkCallback() =
        object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                val networkCapability = connectivityManager.getNetworkCapabilities(network)
                val hasNetworkConnection =
                    networkCapability?.hasCapability(
                        NetworkCapabilities.NET_CAPABILITY_INTERNET,
                    )
                if (hasNetworkConnection == true) {
                    CoroutineScope(
                        Dispatchers.IO,
                    ).launch {
                        // The capability is only what the network claims; a network failing this
                        // check is never added, so by itself it never makes the value true.
                        if (SPUtils.doesNetworkHasInternet()) {
                            withContext(Dispatchers.Main) {
                                synchronized(validNetworks) {
                                    validNetworks.add(network)
                                    checkValidNetworks()
                                }
                            }
                        }
                    }
                }
            }

            override fun onLost(network: Network) {
                synchronized(validNetworks) {
                    validNetworks.remove(network)
                    checkValidNetworks()
                }
            }
        }

    private fun checkValidNetworks() {
        // postValue works from any thread; e.g. with two networks added and one lost, one remains
        // and true is posted.
        postValue(validNetworks.isNotEmpty())
    }
}
