/*
 * Connects to an optional offline kit entirely through reflection. It loads the kit class by name,
 * gets its singleton, and passes a dynamic-proxy Function1 to the kit's connect as the callback.
 * The proxy reads status and message from each kit response through their getters, maps them into
 * a SocketResponse, and forwards that to the caller's listener. Any failure during setup is logged
 * and swallowed, so if the kit is absent the caller simply never gets a callback.
 */
package app.support

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleCoroutineScope
import com.google.gson.Gson
import com.sp.shuftipro_sdk.utilities.SPUtils
import java.lang.reflect.Method
import java.lang.reflect.Proxy
import kotlin.jvm.functions.Function1

object LocalKitReflectHelper {

    /**
     * Both are set by connect and stay null if the class cannot be loaded.
     */
    var kitClass: Class<*>? = null
    var kitInstance: Any? = null

    fun connect(
        context: FragmentActivity,
        scope: LifecycleCoroutineScope,
        listener: (SocketResponse?) -> Unit
    ) {
        try {
            // Load the class
            kitClass = Class.forName("com.example.shufti_offline_kit.LocalKitSocketConnectionHandler")

            // Get instance
            val getInstanceMethod = kitClass!!.getMethod("getInstance")
            // getInstance is static, so it is invoked with a null receiver.
            kitInstance = getInstanceMethod.invoke(null)

            // Prepare callback listener using dynamic proxy
            val interfaceClass = Function1::class.java
            val listenerProxy = Proxy.newProxyInstance(
                interfaceClass.classLoader,
                arrayOf(interfaceClass)
            ) { _: Any?, method: Method, args: Array<out Any?>? ->
                if (method.name == "invoke") {
                    // The kit passes its response as the single argument; if it is missing, both
                    // values below are null, so the status becomes UNKNOWN and the message is
                    // empty.
                    val response = args?.getOrNull(0)
                    try {
                        val socketType = response?.javaClass?.getMethod("getStatus")?.invoke(response)
                        val message = response?.javaClass?.getMethod("getMessage")?.invoke(response)

                        val parsed = SocketResponse(
                            status = when (socketType?.toString()) {
                                "ON_OPEN" -> SocketEventType.ON_OPEN
                                "ON_MESSAGE" -> SocketEventType.ON_MESSAGE
                                "ON_FAILURE" -> SocketEventType.ON_FAILURE
                                "ON_CLOSING" -> SocketEventType.ON_CLOSING
                                "ON_CLOSED" -> SocketEventType.ON_CLOSED
                                "ON_RESULT" -> SocketEventType.ON_RESULT
                                else -> SocketEventType.UNKNOWN
                            },
                            message = message?.toString().orEmpty()
                        )

                        SPUtils.printLog("LocalKitReflectHelper", "✅ Callback from kit: ${Gson().toJson(parsed)}")
                        listener(parsed)
                    } catch (e: Exception) {
                        SPUtils.printLog("LocalKitReflectHelper", "⚠️ Failed to parse kit callback: ${e.message}")
                        // A response without getStatus or getMessage ends up here and reaches the
                        // listener as null.
                        listener(null)
                    }
                }
                null
            }

            // Invoke connect with callback
            kitClass!!
                .getMethod("connect", Context::class.java, LifecycleCoroutineScope::class.java, interfaceClass)
                .invoke(kitInstance, context, scope, listenerProxy)

            SPUtils.printLog("LocalKitReflectHelper", "connect invoked successfully ✅")
        } catch (e: Exception) {
            // Covers a missing kit class or method, as well as any exception thrown inside the
            // kit's connect.
            SPUtils.printLog("LocalKitReflectHelper", "connect reflection error ❌: ${e.message}")
            e.printStackTrace()
        }
    }
}
