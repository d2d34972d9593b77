// Adapter over socket.io's IO.socket for this host. An address that the code hides (it reads "", or text with no
// host) is taken from the setting server.address (system property, default http://127.0.0.1:3000); every socket gets
// its own connection, as the login and game sockets are separate connections; WebSocket from the start, as an emit
// during the polling-to-WebSocket upgrade could be lost.
package app.network;

import java.net.URI;
import java.net.URISyntaxException;

import io.socket.client.IO;
import io.socket.client.Socket;

public final class SocketFactory {
    private SocketFactory() {
    }

    /** IO.socket(url, options) with the address and transport chosen as above. */
    public static Socket socket(String url, IO.Options options) throws URISyntaxException {
        options.forceNew = true;
        options.transports = new String[] {"websocket"};
        return IO.socket(address(url), options);
    }

    private static String address(String url) {
        try {
            if (url != null && new URI(url).getHost() != null) {
                return url;
            }
        } catch (URISyntaxException e) {
            return url; // IO.socket reports it
        }
        return System.getProperty("server.address", "http://127.0.0.1:3000");
    }
}
