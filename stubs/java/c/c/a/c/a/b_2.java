// Stand-in for the socket.io client IO (obfuscated as c.c.a.c.a.b_2) over the served io.socket.client.IO;
// a(url, options) = IO.socket(url, options), giving the project's socket adapter app.network.NetworkClient.
package c.c.a.c.a;

import java.net.URI;
import java.net.URISyntaxException;

import app.network.NetworkClient;
import io.socket.client.IO;

public class b_2 {
    /** IO.Options: l = query, m = reconnection, n = timeout (defaults as in IO.Options). */
    public static class a_2 {
        public String l;
        public boolean m = true;
        public long n = 20000L;
    }

    /**
     * IO.socket(url, options). An address that is empty or has no host (the code hides its addresses, and
     * they read "") is taken from the setting server.address (system property, default http://127.0.0.1:3000).
     */
    public static NetworkClient a(String url, a_2 options) throws URISyntaxException {
        IO.Options io = new IO.Options();
        io.query = options.l;
        io.reconnection = options.m;
        io.timeout = options.n;
        // Every socket gets its own connection, as the code's login and game sockets are separate connections.
        io.forceNew = true;
        // WebSocket from the start: no polling-to-WebSocket upgrade, during which an emit could be lost.
        io.transports = new String[] {"websocket"};
        return new NetworkClient(IO.socket(address(url), io));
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
