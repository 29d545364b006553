/*
 * Adds the network to the cache's active networks, then has the cache publish the updated
 * availability.
 */
package app.support

import android.net.Network

internal class NetworkRegistrar(private val cache: NetworkLiveData, private val network: Network) {
    fun register(){
        cache.activeNetworks.add(network)
        cache.publishAvailability()

    }
}
