// Stand-in for androidx.core's NotificationCompat.BigTextStyle (obfuscated as b.f.b.g_2): b(text) = bigText.
package b.f.b;

public class g_2 {
    CharSequence bigText;

    public g_2 b(CharSequence text) {
        bigText = text;
        return this;
    }
}
