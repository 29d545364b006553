// Stand-in for the verification SDK's shaded socket.io IO factory (the shaded artifact is not
// served). It builds the socket with the served io.socket:socket.io-client and wraps it.
package com.example.lib_shufti_socket_sdk.shadow.io.socket.client;

import java.net.URISyntaxException;

public class IO {

    /** Same fields as the served client's options (transports, path, query, reconnection...). */
    public static class Options extends io.socket.client.IO.Options {
    }

    public static Socket socket(String uri, Options opts) throws URISyntaxException {
        return new Socket(io.socket.client.IO.socket(uri, opts));
    }
}
