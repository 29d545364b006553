package com.sp.shuftipro_sdk.utilities

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleCoroutineScope
import com.google.gson.Gson
import java.lang.reflect.Proxy
import kotlin.jvm.functions.Function1

/**
 * A utility object used to connect the offline LocalKit via reflection.
 *
 * In case LocalKit is present, this helper extracts it using reflection
 * and initiates connection with the provided [FragmentActivity].
 */
object LocalKitReflectHelper {

    private var kitInstance: Any? = null
    private var kitClass: Class<*>? = null

    /**
     * Initiates connection with LocalKitSocketConnectionHandler via reflection.
     *
     * @param context [FragmentActivity] context
     * @param scope [LifecycleCoroutineScope] to manage coroutine lifecycle
     * @param listener Callback triggered when connection result available
     */
    fun connect(
        context: FragmentActivity,
        scope: LifecycleCoroutineScope,
        listener: (SocketResponse?) -> Unit
    ) {
        // Any failure, such as the kit class being absent, a method missing or an invoke throwing,
        // is caught below and only logged. The listener is then never called.
        try {
            // Load kit class
            kitClass = Class.forName("com.example.shufti_offline_kit.LocalKitSocketConnectionHandler")

            // Get instance
            val getInstanceMethod = kitClass!!.getMethod("getInstance")
            kitInstance = getInstanceMethod.invoke(null)

            // Create a Function1 proxy for callback
            val callback = Proxy.newProxyInstance(
                Function1::class.java.classLoader,
                arrayOf(Function1::class.java)
            ) { _, method, args ->
                if (method.name == "invoke") {
                    // If args is null or empty, arg stays null, so status maps to UNKNOWN and
                    // message to "".
                    val arg = args?.getOrNull(0)
                    try {
                        // Extract fields from SocketMessage,
                        // i.e. status + message
                        val status = arg?.javaClass?.getMethod("getStatus")?.invoke(arg)
                        val message = arg?.javaClass?.getMethod("getMessage")?.invoke(arg)

                        // parse SocketMessage into SocketResponse
                        val socketResponse = SocketResponse(
                            status = when (status?.toString()) {
                                "ON_RESULT" -> SocketStatus.ON_RESULT
                                "ON_OPEN" -> SocketStatus.ON_OPEN
                                "ON_FAILURE" -> SocketStatus.ON_FAILURE
                                "ON_CLOSING" -> SocketStatus.ON_CLOSING
                                "ON_MESSAGE" -> SocketStatus.ON_MESSAGE
                                "ON_CLOSED" -> SocketStatus.ON_CLOSED
                                else -> SocketStatus.UNKNOWN
                            },
                            message = message?.toString() ?: ""
                        )

                        SPUtils.printLog("LocalKitReflectHelper", "✅ Callback from kit: ${Gson().toJson(socketResponse)}")

                        // The listener runs on whatever thread the kit invokes the callback from.
                        listener(socketResponse)
                    } catch (e: Exception) {
                        SPUtils.printLog("LocalKitReflectHelper", "⚠️ Failed to parse kit callback: ${e.message}")
                        // A parse failure reaches the listener as null, distinct from a response
                        // with UNKNOWN status.
                        listener(null)
                    }
                }
                // Only invoke reaches the listener. Every call on the proxy returns null.
                null
            }

            // Get and invoke connect(context, scope, callback)
            val method = kitClass!!.getMethod(
                "connect",
                Context::class.java,
                LifecycleCoroutineScope::class.java,
                Function1::class.java
            )

            // connect is looked up by the exact parameter types Context, LifecycleCoroutineScope
            // and Function1. Any other signature throws NoSuchMethodException, which is caught
            // below.
            method.invoke(kitInstance, context, scope, callback)

            SPUtils.printLog("LocalKitReflectHelper", "connect invoked successfully ✅")
        } catch (e: Exception) {
            SPUtils.printLog("LocalKitReflectHelper", "connect reflection error ❌: ${e.message}")
            e.printStackTrace()
        }
    }
}
