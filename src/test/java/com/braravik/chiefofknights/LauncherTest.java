/*
 * Robolectric tests for the Launcher: the splash, the connection to the login server, the rules
 * dialog, the device checks and the option and exit dialogs. Each test starts a local server and
 * later closes the app's connections before stopping it. offline() builds a launcher with no
 * active network and runs it past the splash, so the panel can be tested without a socket. Started
 * activities are read back through the shadow's queue with opened(), and dialog buttons are
 * pressed with click().
 */
package com.braravik.chiefofknights;

import static com.braravik.chiefofknights.GameEntry.dialogText;
import static com.braravik.chiefofknights.TestSupport.tap;
import static com.braravik.chiefofknights.GameEntry.shows;
import static com.braravik.chiefofknights.GameEntry.store;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.widget.TextView;
import app.ui.ConnectionHolder;
import java.lang.reflect.Proxy;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import standin.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {
    /**
     * The loading text shows this both when the device has no network and after the server is
     * lost.
     */
    static final String FAILED = "LogIn Server Connection failed! Please retry connecting!";
    StandInServer server;

    @Before public void start() { server = TestSupport.startServer(); }
    @After public void stop() { GameEntry.closeConnections(); server.stop(); }

    @Test
    public void splashEndsOnTheLauncherPanel() {
        TestSupport.connectWifi();
        TestSupport.playableSounds();
        ActivityController<Launcher> controller = Robolectric.buildActivity(Launcher.class).setup();
        Launcher launcher = controller.get();
        // The main panel is hidden at first. The logo appears after 1 s, and the panel after 3 s
        // in all.
        assertNotEquals(View.VISIBLE, launcher.findViewById(R.id.launcherMain).getVisibility());
        TestSupport.advance(1000);
        assertEquals(View.VISIBLE, launcher.findViewById(R.id.braravikLogo).getVisibility());
        TestSupport.advance(2000);
        assertEquals(View.VISIBLE, launcher.findViewById(R.id.launcherMain).getVisibility());
    }

    /** A Launcher on a device with no network (so no socket). */
    static Launcher offline() {
        // Connections are closed first so the later null check on loginConnection is about this
        // launcher alone.
        GameEntry.closeConnections();
        TestSupport.playableSounds();
        // A null active network makes the launcher treat the device as offline.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        Launcher l = Robolectric.buildActivity(Launcher.class).setup().get();
        TestSupport.advance(3000);   // the splash ends
        return l;
    }

    /**
     * getNextStartedActivity takes intents off the shadow's queue, so consecutive calls check each
     * started page in order.
     */
    static String opened(Launcher l) {
        return shadowOf(l).getNextStartedActivity().getDataString();
    }

    static void click(Dialog d, int id) { tap(d.findViewById(id)); }

    @Test // L2, L6, L10
    public void connectsStartsTheServiceAndOpensKologinOnceTheRulesAreAccepted() throws Exception {
        Launcher l = GameEntry.launcher();
        // A connected launcher starts BildirimServis.
        assertEquals(BildirimServis.class.getName(), shadowOf(l).getNextStartedService().getComponent().getClassName());
        assertEquals("Update Completed", l.loadingText.getText().toString());
        assertTrue(shows(l.serverStatusImage, R.drawable.server_status_yesil));
        // The displayed version "1.002" is sent to the server as version=1002.
        assertTrue(server.awaitLog("connect .*version=1002", 0) != null);
        // The mac value the server received is the one stored under "macaddress"; the wait is up
        // to 5 s.
        assertEquals(server.awaitRequestWithKeys(5000, "mac").get("mac"), store().getString("macaddress", null));
        // The stored clock offset must be under one minute. The default 99999 lies outside that
        // range, so a missing key fails.
        assertTrue(Math.abs(store().getLong("saatFarki", 99999)) < 60000);
        tap(l.startButton);
        Dialog rules = ShadowDialog.getLatestDialog();
        // Saving the rules is blocked until 4 s have passed, while the two agreement buttons open
        // their documents at once.
        assertFalse(rules.findViewById(R.id.kurallarikaydet).isEnabled());
        click(rules, R.id.gizliliksozlesmesi);
        assertEquals("http://www.fantasyportal.example/gizlilik.pdf", opened(l));
        click(rules, R.id.kullanicisozlesmesi);
        assertEquals("http://www.fantasyportal.example/kullanici.pdf", opened(l));
        TestSupport.advance(4000);
        click(rules, R.id.kurallarikaydet);
        // Accepting stores the version and opens Kologin with "duyurubekleme" set to "1".
        assertEquals("1.002", store().getString("kurallariokudum", null));
        Intent kologin = shadowOf(l).getNextStartedActivity();
        assertEquals(Kologin.class.getName(), kologin.getComponent().getClassName());
        assertEquals("1", kologin.getStringExtra("duyurubekleme"));
        // Once the rules are stored, a new launcher's start button goes straight to Kologin and
        // finishes.
        Launcher again = GameEntry.launcher();
        tap(again.startButton);
        assertTrue(again.isFinishing());
        assertEquals(Kologin.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test // L3, L4
    public void refusesRootedDevicesAndEmulators() {
        // "test-keys" build tags make the launcher refuse the device as rooted. Confirming the
        // dialog finishes it.
        ShadowBuild.setTags("test-keys");
        Launcher l = offline();
        assertTrue(dialogText().contains("Rootlu cihazlar"));
        click(ShadowDialog.getLatestDialog(), R.id.tamam);
        assertTrue(l.isFinishing());
        ShadowBuild.setTags("release-keys");
        // With release tags but an emulator-like fingerprint, the emulator dialog appears and no
        // login connection is made, even on Wi-Fi.
        ShadowBuild.setFingerprint("generic/sdk_phone");
        TestSupport.connectWifi();
        l = Robolectric.buildActivity(Launcher.class).setup().get();
        assertTrue(dialogText().contains("emulatorler"));
        assertNull(ConnectionHolder.loginConnection);
        click(ShadowDialog.getLatestDialog(), R.id.tamam);
        assertTrue(l.isFinishing());
    }

    @Test // L5, L14, L10 (not connected)
    public void reportsAMissingNetworkAndALostServer() throws Exception {
        assertEquals(FAILED, offline().loadingText.getText().toString());
        assertNull(ConnectionHolder.loginConnection);
        Launcher l = GameEntry.launcher();
        store().edit().putString("kurallariokudum", "1.002").commit();
        // The server is stopped so the live connection drops.
        server.stop();
        GameEntry.until(() -> !ConnectionHolder.loginConnection.connected());
        // The advance covers six 3.5 s intervals plus 3 s, that is 6 × 3500 + 3000 = 24000 ms.
        TestSupport.advance(6 * 3500 + 3000);
        assertEquals(FAILED, l.loadingText.getText().toString());
        assertTrue(shows(l.serverStatusImage, R.drawable.server_status_kirmizi));
        // Starting while disconnected shows an error dialog, and confirming it finishes the
        // launcher.
        tap(l.startButton);
        assertEquals("Disconnected From Server!", dialogText());
        click(ShadowDialog.getLatestDialog(), R.id.tamam);
        assertTrue(l.isFinishing());
        TestSupport.advance(3500);
        // 3.5 s after the finish, no connection watchdog for this launcher is still queued.
        assertFalse(TestSupport.queued(app.ui.ServerConnectionWatchdog.class, l)); // the checks end with the launcher
    }

    @Test // L7, L8
    public void newVersionAndGameStateNoticesEndTheConnection() {
        Launcher l = GameEntry.launcher();
        // A yeniSurum push relabels the start button, changes the loading text and closes the
        // login connection; the start button then opens the store page.
        server.push("yeniSurum", "");
        GameEntry.until(() -> l.startButton.getText().toString().equals("Update"));
        assertTrue(l.loadingText.getText().toString().startsWith("Yaşasın!"));
        assertTrue(TestSupport.closes(ConnectionHolder.loginConnection));
        tap(l.startButton);
        assertEquals("https://play.google.com/store/apps/details?id=com.example.fantasyportal", opened(l));
        Launcher l2 = GameEntry.launcher();
        // An oyunDurumu push puts its text into the loading text as is, and again closes the
        // connection.
        server.push("oyunDurumu", "Sunucu bakımda");
        GameEntry.until(() -> l2.loadingText.getText().toString().equals("Sunucu bakımda"));
        assertTrue(TestSupport.closes(ConnectionHolder.loginConnection));
    }

    @Test // L9, L11, L12
    public void newsPageHomePageAndExitBox() {
        Launcher l = offline();
        assertEquals("http://game.fantasyportal.example/newlauncherweb.php", shadowOf(l.webView).getLastLoadedUrl());
        // A dynamic proxy that returns false from every call serves as the failed request.
        WebResourceRequest request = (WebResourceRequest) Proxy.newProxyInstance(WebResourceRequest.class.getClassLoader(),
                new Class<?>[] {WebResourceRequest.class}, (p, m, a) -> false);
        shadowOf(l.webView).getWebViewClient().onReceivedError(l.webView, request, null);
        // After the error the news page is made invisible.
        assertEquals(View.INVISIBLE, l.webView.getVisibility());
        tap(l.homeButton);
        assertEquals("https://www.instagram.com/fantasyportal", opened(l));
        tap(l.closeButton);
        Dialog box = ShadowDialog.getLatestDialog();
        // Cancelling the close box keeps the launcher. Back opens the same question, and
        // confirming it finishes.
        click(box, R.id.iptal);
        assertFalse(box.isShowing() || l.isFinishing());
        l.onBackPressed();
        assertTrue(dialogText().contains("kapatmak istediğine emin misin?"));
        click(ShadowDialog.getLatestDialog(), R.id.tamam);
        assertTrue(l.isFinishing());
    }

    @Test // L13
    public void optionsSwitchSettingsAndOpenPages() {
        Launcher l = offline();
        tap(l.optionButton);
        Dialog o = ShadowDialog.getLatestDialog();
        // The notification switch and settings 1 to 3 each toggle once, from their defaults to
        // off.
        click(o, R.id.bildirimackapa);
        click(o, R.id.ayar1);
        click(o, R.id.ayar2);
        click(o, R.id.ayar3);
        assertEquals("kapali", store().getString("bildirimler", null));
        // All the defaults are true, so only keys stored as false pass.
        assertFalse(store().getBoolean("maxincenesi", true) || store().getBoolean("", true)
                || store().getBoolean("arkaplansesleri", true));
        assertEquals("Kapalı", ((TextView) o.findViewById(R.id.ayar3)).getText().toString());
        // The trade switch needs the game screen and only shows a toast here.
        click(o, R.id.tradeackapa);
        assertEquals("Oyunda olman gerekiyor.", GameEntry.toast());
        // Settings 4 and 5 ask for confirmation before opening their pages.
        click(o, R.id.ayar4);
        click(ShadowDialog.getLatestDialog(), R.id.tamam);
        assertEquals("https://www.instagram.com/fantasyportal", opened(l));
        click(o, R.id.ayar5);
        click(ShadowDialog.getLatestDialog(), R.id.tamam);
        assertEquals("https://play.google.com/store/apps/details?id=com.example.fantasyportal", opened(l));
        click(o, R.id.ayar6);
        Dialog about = ShadowDialog.getLatestDialog();
        TestSupport.advance(10);   // laid out
        java.util.ArrayList<View> line = new java.util.ArrayList<>();
        // The about dialog must show the version line laid out with a non-zero width, not only
        // present in the view tree.
        about.getWindow().getDecorView().findViewsWithText(line, "Chief of Knights Ver. 1.002", View.FIND_VIEWS_WITH_TEXT);
        assertTrue(line.get(0).isShown() && line.get(0).getWidth() > 0);
        click(about, R.id.hakkindakapat);
        assertFalse(about.isShowing());
        click(o, R.id.ayar7);
        assertEquals("mailto:destek@fantasyportal.example", opened(l));
        click(o, R.id.ayar11);
        assertEquals("http://www.fantasyportal.example", opened(l));
        // The last page link also closes the options dialog, so it is opened again for the rules.
        assertFalse(o.isShowing());
        tap(l.optionButton);
        click(ShadowDialog.getLatestDialog(), R.id.ayar8);
        Dialog rules = ShadowDialog.getLatestDialog();
        // Declining the rules asks whether to close the app, and cancelling that keeps the rules
        // dialog open.
        click(rules, R.id.kurallarikabuletme);
        assertTrue(dialogText().contains("uygulamasını kapatmak"));
        click(ShadowDialog.getLatestDialog(), R.id.iptal);
        TestSupport.advance(4000);
        click(rules, R.id.kurallarikaydet);
        assertFalse(rules.isShowing() || l.isFinishing());
        // Accepting the rules from the options closes them but stores no version.
        assertNull(store().getString("kurallariokudum", null));
    }
}
