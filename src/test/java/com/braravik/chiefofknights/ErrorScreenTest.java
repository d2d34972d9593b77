/*
 * Follows a crash on the login screen to the report on the server. The default uncaught-exception
 * handler builds a report naming the stored character, kills the process, asks to exit with status
 * 10 and starts an activity whose "error" extra holds the report. The error screen built from that
 * intent sends the report to the server and drops the connection when destroyed. The second test
 * covers the screen's restart button and its behaviour with the server down. The default handler
 * is process-wide, so the one in force at construction is restored after each test.
 */
package com.braravik.chiefofknights;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Process;
import app.storage.EncryptedPrefs;
import app.ui.ConnectionHolder;
import java.security.Permission;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowProcess;
import standin.server.StandInServer;
import io.socket.client.IO;
import app.network.SocketFactory;

@RunWith(RobolectricTestRunner.class)
public class ErrorScreenTest {
    /**
     * Captured when the test instance is built, before any activity runs, so stop() can put it
     * back.
     */
    final Thread.UncaughtExceptionHandler original = Thread.getDefaultUncaughtExceptionHandler();
    StandInServer server;

    @Before public void start() { server = TestSupport.startServer(); }
    @After public void stop() {
        Thread.setDefaultUncaughtExceptionHandler(original);
        // Closes a login socket the test left open, so the next test starts without a live
        // connection.
        if (ConnectionHolder.loginConnection != null) ConnectionHolder.loginConnection.close();
        server.stop();
    }

    /** H1, H2: a crash on the login screen → CrashReporter (System.exit blocked here only) → error screen → server log. */
    @Test
    public void crashOnLoginEndsWithTheReportLogged() throws Exception {
        TestSupport.playableSounds();
        ConnectionHolder.loginConnection = SocketFactory.socket("", new IO.Options()); // Launcher's login socket
        Activity login = Robolectric.buildActivity(Kologin.class).setup().get();
        // The character name stored here is what the report must quote as "Char ID: Arthur".
        new EncryptedPrefs(RuntimeEnvironment.getApplication(), "", "").edit().putString("strKnightUser", "Arthur").commit();
        // Every permission is allowed except exit, which throws instead of ending the JVM, so the
        // handler's System.exit shows up as a SecurityException carrying its status.
        System.setSecurityManager(new SecurityManager() {
            @Override public void checkPermission(Permission p) {}
            @Override public void checkExit(int status) { throw new SecurityException("exit " + status); }
        });
        try {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new IllegalStateException("boom"));
            // Reached only if the handler returns without trying to exit.
            fail("no exit");
        } catch (SecurityException e) {
            assertEquals("exit 10", e.getMessage());
        } finally {
            // Removed in finally so that the exit-blocking manager ends with this block even when
            // an assertion fails.
            System.setSecurityManager(null);
        }
        // Robolectric records the kill of the current process instead of performing it.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        Intent next = shadowOf(login).getNextStartedActivity();
        String report = next.getStringExtra("error");
        assertTrue(report, report.contains("IllegalStateException: boom") && report.contains("Char ID: Arthur"));
        ActivityController<HataMesajiSayfasi> screen = Robolectric.buildActivity(HataMesajiSayfasi.class, next).setup();
        // Polls the server's log for the hatakaydet request carrying the report, allowing 10 s for
        // the socket to connect and send.
        assertTrue(TestSupport.waitFor(() -> server.logLines().stream()
                .anyMatch(l -> l.startsWith("request hatakaydet") && l.contains("Char ID: Arthur")), 10000));
        // Tearing the screen down must disconnect it, leaving the server with no connected
        // clients.
        screen.pause().stop().destroy();
        assertTrue(TestSupport.waitFor(() -> server.connectedClients() == 0, 5000));
    }

    /** H3: restart opens Launcher, closes the screen and disconnects; H2: with no server, the screen stays put. */
    @Test
    public void restartOpensLauncher() {
        Intent report = new Intent(RuntimeEnvironment.getApplication(), HataMesajiSayfasi.class).putExtra("error", "report");
        HataMesajiSayfasi screen = Robolectric.buildActivity(HataMesajiSayfasi.class, report).setup().get();
        // The screen must have the holder's login connection connected before restart is tried.
        assertTrue(TestSupport.waitFor(() -> ConnectionHolder.loginConnection.connected(), 10000));
        screen.findViewById(R.id.yenidenbaslat).performClick();
        assertEquals(Launcher.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
        assertTrue(TestSupport.waitFor(() -> server.connectedClients() == 0, 5000));

        server.stop();
        HataMesajiSayfasi offline = Robolectric.buildActivity(HataMesajiSayfasi.class, report).setup().get();
        // The supplier never holds, so this only idles for about a second, and its result is
        // ignored.
        TestSupport.waitFor(() -> false, 1000);
        // Without a server the screen starts nothing and stays on the report.
        assertNull(shadowOf(offline).getNextStartedActivity());
    }
}
