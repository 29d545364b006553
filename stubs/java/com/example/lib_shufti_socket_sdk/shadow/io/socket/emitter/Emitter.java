// Stand-in for the verification SDK's shaded copy of the socket.io client's Emitter (the shaded
// artifact is not served). Only the listener type the project registers is given; events are
// delivered by the served io.socket client that client.Socket wraps.
package com.example.lib_shufti_socket_sdk.shadow.io.socket.emitter;

public class Emitter {

    public interface Listener {
        void call(Object... args);
    }
}
