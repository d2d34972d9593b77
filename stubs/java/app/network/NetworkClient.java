// Stand-in for the game's socket class (socket.io client Socket, also written app.net.socket.client.io.NetworkClient):
// an adapter over the served io.socket.client.Socket; b_4 and connected follow the connection state.
package app.network;

import c.c.a.a.a_2;
import io.socket.client.Socket;

public class NetworkClient {
    /** The connection state under the two names the code reads. */
    public volatile boolean b_4;
    public volatile boolean connected;

    private final Socket socket;

    public NetworkClient(Socket socket) {
        this.socket = socket;
        socket.on(Socket.EVENT_CONNECT, args -> setConnected(true));
        socket.on(Socket.EVENT_DISCONNECT, args -> setConnected(false));
    }

    private void setConnected(boolean state) {
        b_4 = state;
        connected = state;
    }

    /** on(event, listener) */
    public void c(String event, a_2.a_3 listener) {
        socket.on(event, listener);
    }

    /** emit(event, args) */
    public void a(String event, Object... args) {
        socket.emit(event, args);
    }

    /** emit(event, args) */
    public void send(String event, Object... args) {
        socket.emit(event, args);
    }

    /** emit(event, args) */
    public void sendParams(String event, Object... args) {
        socket.emit(event, args);
    }

    /** emit(event, args) */
    public void emit(String event, Object... args) {
        socket.emit(event, args);
    }

    /** connect() */
    public void h() {
        socket.connect();
    }

    /** disconnect() */
    public void j() {
        socket.disconnect();
        setConnected(false);
    }

    /** disconnect() */
    public void disconnect() {
        j();
    }
}
