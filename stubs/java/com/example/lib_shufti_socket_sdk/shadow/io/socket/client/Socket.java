// Stand-in for the verification SDK's shaded socket.io Socket (the shaded artifact is not served).
// Each call goes to a served io.socket.client.Socket; shaded listeners and acks are adapted to it.
package com.example.lib_shufti_socket_sdk.shadow.io.socket.client;

import com.example.lib_shufti_socket_sdk.shadow.io.socket.emitter.Emitter;

public class Socket extends Emitter {

    public static final String EVENT_CONNECT = io.socket.client.Socket.EVENT_CONNECT;
    public static final String EVENT_DISCONNECT = io.socket.client.Socket.EVENT_DISCONNECT;
    public static final String EVENT_CONNECT_ERROR = io.socket.client.Socket.EVENT_CONNECT_ERROR;

    private final io.socket.client.Socket delegate;

    Socket(io.socket.client.Socket delegate) {
        this.delegate = delegate;
    }

    public Socket connect() {
        delegate.connect();
        return this;
    }

    public Socket disconnect() {
        delegate.disconnect();
        return this;
    }

    public Socket close() {
        delegate.close();
        return this;
    }

    public boolean connected() {
        return delegate.connected();
    }

    public Emitter on(String event, Emitter.Listener fn) {
        delegate.on(event, fn::call);
        return this;
    }

    /** A shaded Ack as the last argument becomes the served client's Ack. */
    public Emitter emit(String event, Object... args) {
        int last = args.length - 1;
        if (last >= 0 && args[last] instanceof Ack) {
            Object[] copy = args.clone();
            Ack ack = (Ack) args[last];
            copy[last] = (io.socket.client.Ack) ack::call;
            delegate.emit(event, copy);
        } else {
            delegate.emit(event, args);
        }
        return this;
    }
}
