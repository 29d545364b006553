package app.support

/**
 * Invokes the registered [AutoCaptureSocketListener.callback] with an event. A null
 * callback is a safe no-op, so callers can dispatch unconditionally.
 */
internal class CallbackInvoker(private val value: SocketResponse)
{
    /**
     * Every read of this property invokes the callback again.
     */
    val dispatch:Unit
        get() {
            AutoCaptureSocketListener.callback?.invoke(value)
        }

}
