/*
 * Registers the network in the cache on the main thread, but only when SPUtils reports internet
 * access; otherwise it does nothing.
 */
package app.support

import android.net.Network
import com.sp.shuftipro_sdk.utilities.SPUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class InternetNetworkCheck(private val cache: NetworkLiveData, private val network: Network) {
    suspend fun run(){
        if (SPUtils.doesNetworkHasInternet()) {
            withContext(Dispatchers.Main) { NetworkRegistrar(cache, network).register() }
        }
    }


}
