// Stand-in for WebsocketErrorObservable, which the app's signalr4j build carries but no served
// com.github.signalr4j:signalr4j version has: the process-wide java.util.Observable that screens
// watch for websocket errors on the SignalR connections.
package com.github.signalr4j.client;

import java.util.Observable;

public final class WebsocketErrorObservable extends Observable {
    private static final WebsocketErrorObservable INSTANCE = new WebsocketErrorObservable();

    private WebsocketErrorObservable() {
    }

    public static WebsocketErrorObservable get() {
        return INSTANCE;
    }
}
