package com.braravik.chiefofknights;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;
import standin.server.StandInServer;

/** Device set-up and waiting, shared by the tests (not app code). */
public final class TestSupport {
    private TestSupport() {}

    /** Starts the stand-in server on a free port and points the `server.address` setting at it. */
    public static StandInServer startServer() {
        StandInServer server = StandInServer.startOnFreePort();
        System.setProperty(StandInServer.ADDRESS_SETTING, server.address());
        return server;
    }

    /** A connected WIFI network with the type name the app reads (Robolectric's has none). */
    public static void connectWifi() {
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);   // also drops the default MOBILE network, which has no type name
        shadowOf(cm).clearAllNetworks();
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
        shadowOf(cm).setActiveNetworkInfo(wifi);
    }

    /** Lets MediaPlayer.create play the raw sounds, an hour long (Robolectric knows no media by itself; a looping
     *  sound that ends while the clock moves spins its player forever); per test. */
    public static void playableSounds() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3600000, 0));
    }

    /** Whether the socket ends up closed: a socket closes on its own thread, after close() returns. */
    public static boolean closes(io.socket.client.Socket socket) {
        return waitFor(() -> !socket.connected(), 5000);
    }

    /** Idles the main looper (socket callbacks post to it) until the condition holds; false after the timeout. */
    public static boolean waitFor(BooleanSupplier condition, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        while (System.currentTimeMillis() < end) {
            main.idle();
            if (condition.getAsBoolean()) return true;
            try { Thread.sleep(20); } catch (InterruptedException e) { return false; }
        }
        main.idle();
        return condition.getAsBoolean();
    }

    /** Advances the main looper's clock by the given time, running what falls due. */
    public static void advance(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Whether a runnable of this type that works on the screen waits in the main looper's queue. */
    public static boolean queued(Class<? extends Runnable> type, Object screen) throws IllegalAccessException {
        for (Message m = ReflectionHelpers.getField(Looper.getMainLooper().getQueue(), "mMessages"); m != null;
                m = ReflectionHelpers.getField(m, "next")) {
            if (type.isInstance(m.getCallback())) {
                for (Field f : type.getFields()) if (f.get(m.getCallback()) == screen) return true;
            }
        }
        return false;
    }

    /** Taps the view as a user would, after the pending layout and scrolling it into sight (as a user scrolls a
     *  list or panel): fails unless it is shown, enabled and has pixels inside its window. */
    public static void tap(View view) {
        reach(view);
        view.performClick();
    }

    /** Long-presses the view as a user would, after the checks of {@link #tap}. */
    public static void longTap(View view) {
        reach(view);
        view.performLongClick();
    }

    private static void reach(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
        Rect rect = new Rect();
        View window = view.getRootView();
        if (!view.isShown() || !view.isEnabled() || !view.getGlobalVisibleRect(rect)
                || !rect.intersect(0, 0, window.getWidth(), window.getHeight())) {
            throw new AssertionError("a user cannot tap " + view + " (shown " + view.isShown() + ", enabled "
                    + view.isEnabled() + ", on screen " + rect.toShortString() + " of " + window.getWidth() + "x"
                    + window.getHeight() + ")");
        }
    }
}
