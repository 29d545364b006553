// Stand-in for WebsocketReadyObservable, which the app's signalr4j build carries but no served
// com.github.signalr4j:signalr4j version has: the process-wide java.util.Observable that tells
// screens the SignalR websockets are up again. delegate() notifies every observer, with
// Boolean.TRUE as the argument (observers take a non-null one).
package com.github.signalr4j.client;

import java.util.Observable;

public final class WebsocketReadyObservable extends Observable {
    private static final WebsocketReadyObservable INSTANCE = new WebsocketReadyObservable();

    private WebsocketReadyObservable() {
    }

    public static WebsocketReadyObservable get() {
        return INSTANCE;
    }

    public void delegate() {
        setChanged();
        notifyObservers(Boolean.TRUE);
    }
}
