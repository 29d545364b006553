/*
 * Interprets a Socket.IO acknowledgement: a Boolean first argument is passed to
 * NamespaceSocketHandler.callback, an empty acknowledgement passes null, and any other reply type
 * is only logged without invoking callback.
 */
package app.support

import com.example.lib_shufti_socket_sdk.shadow.io.socket.client.Ack
import com.sp.shuftipro_sdk.utilities.SPUtils

class AckResponseHandler : Ack {
    override fun call(vararg args: Any?) {
        if (args.isNotEmpty()) {
            val response = args[0]

            // Server acknowledges with a boolean result
            if (response is Boolean) {
                if (!response) {
                    NamespaceSocketHandler.callback?.invoke(false)
                    SPUtils.printLog("NsServiceSocketConnectionHandler", "Response is false")
                } else {
                    SPUtils.printLog("NsServiceSocketConnectionHandler", "Response is true")
                    NamespaceSocketHandler.callback?.invoke(true)
                }
            } else {
                SPUtils.printLog("NsSocket", "If Response if not boolean")
            }
        } else {
            // No arguments reach callback as null, kept distinct from a false reply.
            NamespaceSocketHandler.callback?.invoke(null)
            SPUtils.printLog("NsServiceSocketConnectionHandler", "No response received")
        }
    }
}
