// Stand-in for the socket.io client Socket as the client names it (obfuscated as c.c.a.c.a.l); imported by
// Kologin but not used: the code's sockets are app.network.NetworkClient.
package c.c.a.c.a;

public class l {
}
