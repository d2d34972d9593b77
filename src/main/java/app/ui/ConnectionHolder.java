package app.ui;

import app.network.NetworkClient;
import shared.crypto.AesCipher;

/**
 * Process-wide static connection and cipher references; null until assigned.
 */
public class ConnectionHolder {
    public static AesCipher adController;
    public static NetworkClient serverConnection, secondConnection;
}
