// Stand-in for Firebase's RemoteMessage: getNotification(), with its title and body.
package com.google.firebase.messaging;

public class RemoteMessage {
    public static class Notification {
        private final String title;
        private final String body;

        public Notification(String title, String body) {
            this.title = title;
            this.body = body;
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }
    }

    private final Notification notification;

    public RemoteMessage(String title, String body) {
        this.notification = new Notification(title, body);
    }

    /**
     * Never null here, unlike Firebase, where a data-only message gives null.
     */
    public Notification getNotification() {
        return notification;
    }
}
