// Server side of an RFC 6455 WebSocket, enough for the SignalR webSockets transport that the
// app's signalr4j client tries first: text frames (reassembled from fragments), ping/pong and close.
package stubs.server;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

final class WebSocket {

    private final DataInputStream in;
    private final OutputStream out;
    private volatile boolean closed;

    WebSocket(InputStream in, OutputStream out) {
        this.in = new DataInputStream(in);
        this.out = out;
    }

    /** The next text message from the client, or null once it closed the socket. */
    String readText() throws IOException {
        ByteArrayOutputStream message = new ByteArrayOutputStream();
        while (true) {
            int b0;
            try {
                b0 = in.readUnsignedByte();
            } catch (IOException e) {
                return null;
            }
            boolean fin = (b0 & 0x80) != 0;
            int opcode = b0 & 0x0F;
            int b1 = in.readUnsignedByte();
            boolean masked = (b1 & 0x80) != 0;
            long len = b1 & 0x7F;
            if (len == 126) len = in.readUnsignedShort();
            else if (len == 127) len = in.readLong();
            byte[] mask = new byte[4];
            if (masked) in.readFully(mask);
            if (len > 16 * 1024 * 1024) throw new IOException("frame too large");
            byte[] payload = new byte[(int) len];
            in.readFully(payload);
            // Unmasked client frames are accepted here, whereas RFC 6455 has a server fail the
            // connection when a client frame arrives without a mask.
            if (masked) for (int i = 0; i < payload.length; i++) payload[i] ^= mask[i % 4];
            switch (opcode) {
                case 0x8:
                    frame(0x8, payload);
                    closed = true;
                    return null;
                case 0x9:
                    frame(0xA, payload);
                    continue;
                case 0xA:
                    continue;
                default:
                    // Binary frames (opcode 0x2) also land in this default branch and are returned
                    // decoded as UTF-8 text, while RFC 6455 keeps binary and text messages apart.
                    message.write(payload);
                    if (fin) return message.toString(StandardCharsets.UTF_8);
            }
        }
    }

    void sendText(String text) throws IOException {
        frame(0x1, text.getBytes(StandardCharsets.UTF_8));
    }

    private synchronized void frame(int opcode, byte[] payload) throws IOException {
        if (closed && opcode != 0x8) throw new IOException("closed");
        ByteArrayOutputStream f = new ByteArrayOutputStream(payload.length + 10);
        f.write(0x80 | opcode);
        if (payload.length < 126) {
            f.write(payload.length);
        } else if (payload.length < 65536) {
            f.write(126);
            f.write(payload.length >>> 8);
            f.write(payload.length & 0xFF);
        } else {
            f.write(127);
            long l = payload.length;
            for (int i = 7; i >= 0; i--) f.write((int) (l >>> (8 * i)) & 0xFF);
        }
        f.write(payload);
        out.write(f.toByteArray());
        out.flush();
    }

    void close() {
        if (closed) return;
        try {
            frame(0x8, new byte[]{0x03, (byte) 0xE8});
        } catch (IOException ignored) {
            // peer already gone
        }
        closed = true;
    }
}
