// Stand-in for Firebase's RemoteMessage (obfuscated as c.d.d.a0.u): Q() = getNotification(), whose a = title
// and b = body.
package c.d.d.a0;

public class u {
    /** RemoteMessage.Notification */
    public static class Notification {
        public final String a;
        public final String b;

        public Notification(String title, String body) {
            this.a = title;
            this.b = body;
        }
    }

    private final Notification notification;

    public u(String title, String body) {
        this.notification = new Notification(title, body);
    }

    public Notification Q() {
        return notification;
    }
}
