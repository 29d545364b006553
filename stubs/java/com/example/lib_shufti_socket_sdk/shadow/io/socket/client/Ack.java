// Stand-in for the verification SDK's shaded socket.io Ack (the shaded artifact is not served).
// client.Socket hands it to the served io.socket client as that client's own Ack.
package com.example.lib_shufti_socket_sdk.shadow.io.socket.client;

public interface Ack {
    void call(Object... args);
}
