/*
 * Static holder for one namespace socket connection and its companions: the socket, a coroutine
 * scope, a callback and three logging listeners. The URL and listeners are built once when the
 * class loads. Other code assigns nsSocket, scope and callback, and closeSocket tears all three
 * down together.
 */
package app.support;

import com.example.lib_shufti_socket_sdk.shadow.io.socket.client.Socket;
import com.example.lib_shufti_socket_sdk.shadow.io.socket.emitter.Emitter;
import com.google.gson.Gson;
import com.sp.shuftipro_sdk.utilities.SPUtils;

import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineScope;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class NamespaceSocketHandler {
    @Nullable
    public static Socket nsSocket;
    @Nullable
    public static CoroutineScope scope;
    @NotNull
    public static final String nsUrl;
    @Nullable
    public static Function1 callback;
    @NotNull
    public static final Emitter.Listener connectListener;
    @NotNull
    public static final Emitter.Listener connectErrorListener;
    @NotNull
    public static final Emitter.Listener disconnectListener;

    static {
        // The literal passes through ApiUrlResolver.rewriteHost, so nsUrl holds that method's
        // result rather than the literal itself.
        nsUrl = ApiUrlResolver.rewriteHost("https://ns.service.example/");
        // Each method reference is bound once here, so every listener is a single instance for the
        // life of the process.
        connectListener = NamespaceSocketHandler::handleConnect;
        connectErrorListener = NamespaceSocketHandler::handleConnectError;
        disconnectListener = NamespaceSocketHandler::handleDisconnect;
    }

    public static final void handleConnect(Object[] args) {
        SPUtils.INSTANCE.printLog("NsServiceSocketConnectionHandler", "onConnect  " + new Gson().toJson(args));
        SPUtils.INSTANCE.logWebViewEvent("NsServiceSocketConnectionHandler", "NS socket connected");
    }

    /**
     * Unlike connect and disconnect, a connect error is only printed and is not sent to
     * logWebViewEvent.
     */
    public static final void handleConnectError(Object[] args) {
        SPUtils.INSTANCE.printLog("NsServiceSocketConnectionHandler", "onConnectError " + new Gson().toJson(args));
    }

    public static final void handleDisconnect(Object[] args) {
        SPUtils.INSTANCE.printLog("NsServiceSocketConnectionHandler", "onDisconnect " + new Gson().toJson(args));
        SPUtils.INSTANCE.logWebViewEvent("NsServiceSocketConnectionHandler", "NS socket disconnected");
    }

    /**
     * Logs the close first, even when no socket is set. It then disconnects and closes any socket
     * and nulls all three fields, so a later connection starts from null state. A second call only
     * repeats the log line. Nulling scope drops the reference only; it does not cancel anything
     * running in it.
     */
    public static void closeSocket() {
        SPUtils.INSTANCE.logWebViewEvent("NsServiceSocketConnectionHandler", "NS socket closed");
        if (nsSocket != null) {
            Socket socket = nsSocket;
            if (socket != null) {
                socket.disconnect();
            }
        }
        if (nsSocket != null) {
            Socket socket = nsSocket;
            if (socket != null) {
                socket.close();
            }
        }
        nsSocket = null;
        callback = null;
        scope = null;
    }
}
