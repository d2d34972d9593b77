/*
 * Static slots shared process-wide: the cipher plus the server and login sockets.
 */
package app.ui;

import se.simbio.encryption.Encryption;
import io.socket.client.Socket;

public class ConnectionHolder {
    public static Encryption cipher;
    public static Socket serverConnection, loginConnection;
}
