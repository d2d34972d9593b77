/*
 * Robolectric tests that drive the Kologin login screen against a local StandInServer. Each test
 * gets a fresh server, and both the app's connections and that server are closed afterwards. A
 * test taps views, pushes server messages, and waits with until() for the answer to surface as a
 * toast, as dialog text or as a view change. TestSupport.advance moves the scheduler clock for
 * delayed work. The tests share state through the preferences from store(), the static connections
 * in ConnectionHolder and Robolectric's latest-dialog tracking.
 */
package com.braravik.chiefofknights;

import static com.braravik.chiefofknights.GameEntry.dialogText;
import static com.braravik.chiefofknights.TestSupport.tap;
import static com.braravik.chiefofknights.GameEntry.store;
import static com.braravik.chiefofknights.GameEntry.toast;
import static com.braravik.chiefofknights.GameEntry.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.View;
import app.ui.ConnectionHolder;
import java.util.Map;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import standin.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class KologinTest {
    /**
     * Reassigned in start() before every test, so no test sees another test's server state.
     */
    StandInServer server;

    @Before public void start() { server = TestSupport.startServer(); }
    /**
     * Client connections are closed before the server stops, so ConnectionHolder's static sockets
     * are not carried into the next test.
     */
    @After public void stop() { GameEntry.closeConnections(); server.stop(); }

    /**
     * Looks the id up only in the most recently shown dialog, so it must follow the dialog that
     * owns the button; a same-id button in an older dialog is not reached.
     */
    static void click(int id) { tap(ShadowDialog.getLatestDialog().findViewById(id)); }

    @Test // K1, K2, K4
    public void setUpServerChoiceAndRememberPassword() {
        server.addPlayersInGame(1, 7);   // seven players on FEZA: its load bars are named by hidden ids
        Kologin k = GameEntry.kologin(GameEntry.launcher());
        assertTrue(k.connectButton.isShown());
        tap(k.connectButton);
        // Tapping connect before any server is chosen only raises a toast asking for a choice.
        assertEquals("Bir server seç", toast());
        assertEquals("Ver. 1.002", k.topTextRight.getText().toString());
        assertTrue(k.noticeText1.getText().toString().startsWith("Stand-in server."));
        TestSupport.advance(500);
        assertTrue(k.backgroundMusic.isPlaying());
        assertFalse(k.firebaseToken.isEmpty());
        tap(k.server2Text);
        // Choosing the second server recolours its label and stores 2 in selectedServer, which the
        // later connect tap uses.
        assertEquals(Color.parseColor("#88ff33"), k.server2Text.getCurrentTextColor());
        assertEquals(2, k.selectedServer);
        tap(k.connectButton);
        // Both conditions are polled because the notice's OK button is shown before it becomes
        // enabled; connectsToTheChosenGameServer shows it disabled at first and tappable after
        // 1000 ms.
        until(() -> k.noticeOkButton.isEnabled() && k.noticeOkButton.isShown());
        tap(k.noticeOkButton);
        // Each tap toggles the stored "sifreHatirlama" flag. The getBoolean defaults below are the
        // opposite of the expected value, so a missing key fails the check.
        tap(k.savePasswordIcon);
        assertFalse(store().getBoolean("sifreHatirlama", true));
        assertTrue(toast().startsWith("Şifremi hatırla kapatıldı"));
        tap(k.savePasswordIcon);
        assertTrue(store().getBoolean("sifreHatirlama", false));
        // The server choice is written to the store so the next Kologin can restore it without any
        // tap.
        store().edit().putInt("seciliserver", 2).putBoolean("", false).commit();
        // A second screen built from a plain Intent rather than through the launcher reports that
        // the server info could not be loaded and starts no music, yet still restores server 2.
        Kologin again = Robolectric.buildActivity(Kologin.class, new Intent()).setup().get();
        assertTrue(dialogText().startsWith("Server bilgisi yüklenemedi."));
        assertEquals(2, again.selectedServer);
        assertNull(again.backgroundMusic);
        // With the build tags switched, the first screen's recurring root check finishes it within
        // 3.5 s of simulated time.
        ShadowBuild.setTags("test-keys");
        TestSupport.advance(3500);
        assertTrue(k.isFinishing());
    }

    @Test // K3
    public void connectsToTheChosenGameServerOrReportsTheFailure() {
        Kologin k = GameEntry.kologin(GameEntry.launcher());
        tap(k.server1Text);
        // The pushed game-server address points at port 1 on the loopback interface. The login
        // there fails, and the failure dialog names the server and ends with the code in brackets.
        server.push("serverInfo", Map.of("address", "http://127.0.0.1:1", "seckey", "x"));
        until(() -> dialogText().endsWith("(100061)"));
        assertEquals("Failed logging into the FEZA server. (100061)", dialogText());
        click(R.id.tamam);
        // Connecting again opens the login notice: the top-left text takes the server name, and
        // the server list is hidden.
        tap(k.connectButton);
        until(() -> k.loginNoticeLayout.getVisibility() == View.VISIBLE);
        assertEquals("FEZA", k.topTextLeft.getText().toString());
        assertEquals(View.GONE, k.serverListLayout.getVisibility());
        assertFalse(k.noticeOkButton.isEnabled());
        // Once the notice is up the login connection is closed, so the game-server connection that
        // follows does not run beside it.
        assertTrue(TestSupport.closes(ConnectionHolder.loginConnection));
        // The OK button enables after one second, and tapping it reveals the login form.
        TestSupport.advance(1000);
        tap(k.noticeOkButton);
        assertEquals(View.VISIBLE, k.loginLayout.getVisibility());
    }

    @Test // K5, K6 (message), K7 (giris 6)
    public void loginChecksTheFieldsAndShowsTheServersAnswers() throws Exception {
        server.addAccount("knight2", "secret2", "k2@example.com", false);
        Kologin k = GameEntry.loginForm();
        // The checks run in a fixed order. With both fields empty, the empty-fields toast is
        // shown. With "kn" (2 characters) the username minimum of 3 fails. With "123" (3
        // characters) the password minimum of 6 fails.
        tap(k.loginButton);
        assertEquals("ID ve şifre gir!", toast());
        k.usernameField.setText("kn");
        k.passwordField.setText("secret2");
        tap(k.loginButton);
        assertEquals("ID en az 3 karakterli olmalı", toast());
        k.usernameField.setText("knight2");
        k.passwordField.setText("123");
        tap(k.loginButton);
        assertEquals("Şifre en az 6 karakterli olmalı", toast());
        // A zero wait proves that none of the rejected attempts sent a request carrying "account",
        // so these checks happen on the device.
        assertNull(server.awaitRequestWithKeys(0, "account"));
        k.passwordField.setText("secret2");
        tap(k.loginButton);
        // The null check is needed because resetButton only exists once the confirmation form has
        // been built.
        until(() -> "Onayla".equals(k.resetButton == null ? null : k.resetButton.getText().toString()));
        // The account was added with its last flag false, and a valid login of it leads to the
        // confirmation form with the account's mail filled in.
        assertTrue(k.codeField.isEnabled());
        assertEquals("k2@example.com", k.mailField.getText().toString());
        // A loginStatus of "3" produces a toast with the pushed reason appended after the fixed
        // text.
        server.push("loginStatus", Map.of("giris", "3", "sebep", "hile"));
        until(() -> toast().equals("Bu hesap yasaklanmış... hile"));
        server.push("connectStatus", Map.of("serverdurum", "8"));
        until(() -> dialogText().equals("Hesap yasaklanmış."));
    }

    @Test // K5 (giris 11), K6
    public void enteringWhileTheAccountPlaysOffersTheKickThenEnters() throws Exception {
        // The first login leaves a character in the store (name, job 1, per-server password, first
        // item slot), which the assertions below read back.
        GameEntry.enterGameIntent(server);
        ConnectionHolder.serverConnection = null;   // the game screen keeps its socket: this player stays in the game
        SharedPreferences s = store();
        assertEquals("Arthur", s.getString("strKnightUser", null));
        assertEquals(1, s.getInt("charjob", 0));
        assertEquals(GameEntry.PASSWORD, s.getString("savepasswordFEZA", null));
        assertEquals("shellpauldron", s.getString("itemslot1", null));
        Kologin k = GameEntry.loginForm();
        // Logging in again with the same account while it is still in the game raises a dialog.
        // Confirming it has the server kick the other session, and the screen then moves on to
        // MainActivity.
        tap(k.loginButton);
        until(() -> dialogText().startsWith("Bu hesaba ait birisi"));
        click(R.id.tamam);
        until(k::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(k).getNextStartedActivity().getComponent().getClassName());
        assertTrue(server.awaitLog("kicked " + GameEntry.ACCOUNT, 0) != null);
    }

    @Test // K7
    public void registerChecksTheAddressTheCodeAndTakenIds() throws Exception {
        Kologin k = GameEntry.loginForm();
        // With empty fields, registering is refused on the device with a toast asking for ID and
        // password first.
        tap(k.registerButton);
        assertEquals("Kayıt olmak için önce ID ve şifre gir!", toast());
        GameEntry.register(k, server);
        k.usernameField.setText("knight1");
        tap(k.registerButton);
        // This address is rejected on the device before any request is sent.
        k.mailField.setText("knight@mail");
        tap(k.resetButton);
        assertEquals("Geçersiz e-Posta adresi.", toast());
        k.mailField.setText("other@example.com");
        tap(k.resetButton);
        // A registration under a taken ID gets the server's answer as a toast.
        until(() -> toast().equals("Bu ID başkasına ait."));
        k.usernameField.setText("knight3");
        tap(k.registerButton);
        // For a new ID the form shows the mail and code hints, checked here as one joined string.
        assertEquals("E-mail Kod", k.mailField.getHint() + " " + k.codeField.getHint());
        k.mailField.setText("k3@example.com");
        tap(k.resetButton);
        until(() -> k.resetButton.getText().toString().equals("Onayla"));
        // A three-character code fails the six-character minimum before anything is sent.
        k.codeField.setText("123");
        tap(k.resetButton);
        assertEquals("Onaylama Kodu en az 6 karakterli olmalı", toast());
        k.codeField.setText("x00000");
        tap(k.resetButton);
        until(() -> toast().startsWith("Kod yanlış"));
        // After a wrong code the button is enabled again, so the user can retry.
        assertTrue(k.resetButton.isEnabled());
    }

    @Test // K8
    public void forgottenPasswordSendsAndChecksTheResetCode() throws Exception {
        server.addAccount(GameEntry.ACCOUNT, GameEntry.PASSWORD, GameEntry.EMAIL, true);
        Kologin k = GameEntry.loginForm();
        // The mail field also accepts an account name: "ab" is below the three-character minimum,
        // and "nobody" reaches the server, which answers with no match.
        tap(k.forgotPasswordButton);
        k.mailField.setText("ab");
        tap(k.resetButton);
        assertEquals("En az üç karakter yazman lazım.", toast());
        k.mailField.setText("nobody");
        tap(k.resetButton);
        until(() -> toast().equals("Böyle bir hesap bulunamadı."));
        k.mailField.setText(GameEntry.EMAIL);
        tap(k.resetButton);
        // A known address switches the button label, and the button now checks the reset code.
        until(() -> k.resetButton.getText().toString().equals("Doğrula"));
        k.codeField.setText("123");
        tap(k.resetButton);
        assertEquals("Onaylama Kodu en az 6 karakterli olmalı", toast());
        assertFalse(k.dialog.isShowing());   // the wait box is gone: the user can type the code again
        // The reset code is read from the server's log through the capture group of the pattern,
        // and is then typed in as a user would.
        k.codeField.setText(server.awaitLog("reset code for knight1: (\\d+)", 0));
        tap(k.resetButton);
        until(() -> toast().equals("Yeni şifre mail adresine gönderildi."));
        // After a successful reset the code field is disabled, so the same code cannot be sent
        // twice.
        assertFalse(k.codeField.isEnabled());
    }

    @Test // K9
    public void characterCreationChecksNameAndJob() throws Exception {
        GameEntry.enterGameIntent(server);   // knight1's "Arthur" takes that name on FEZA
        ConnectionHolder.serverConnection = null;
        server.addAccount("knight2", GameEntry.PASSWORD, "k2@example.com", true);
        Kologin k = GameEntry.loginForm();
        k.usernameField.setText("knight2");
        k.passwordField.setText(GameEntry.PASSWORD);
        tap(k.loginButton);
        // An account without a character lands on the character-creation layout after login.
        until(() -> k.createCharLayout.getVisibility() == View.VISIBLE);
        tap(k.createCharButton);
        // Creating a character with no name is refused with a dialog before any request.
        assertEquals("Oyunda görünmesini istediğin IDni yaz.", dialogText());
        click(R.id.tamam);
        k.createNameField.setText("Arthur");
        tap(k.createCharButton);
        assertEquals("Üst taraftan jobunu seç", dialogText());
        click(R.id.tamam);
        tap(k.classRogueButton);
        // Picking the rogue class swaps the big job image, which GameEntry.shows compares against
        // the drawable.
        assertTrue(GameEntry.shows(k.jobImage, R.drawable.job_2_big));
        tap(k.createCharButton);
        // Cancelling the confirmation leaves the create button enabled for another try.
        tap(k.cancelButton);
        assertTrue(k.createCharButton.isEnabled());
        tap(k.createCharButton);
        tap(k.confirmButton);
        // A name already taken on this server is refused by the server. The wait dialog is then
        // hidden so the name can be edited.
        until(() -> toast().equals("Böyle bir karakter var."));
        assertFalse(k.waitDialog.isShowing());
        k.createNameField.setText("Lancelot");
        tap(k.createCharButton);
        tap(k.confirmButton);
        until(k::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(k).getNextStartedActivity().getComponent().getClassName());
    }

    @Test // K10, K11
    public void aboutBoxRulesAndBackButton() throws Exception {
        Kologin k = GameEntry.loginForm();
        // Removing the stored rules version makes the about box lead into the rules dialog.
        store().edit().remove("kurallariokudum").commit();
        tap(k.aboutButton);
        click(R.id.tamam);
        Dialog rules = ShadowDialog.getLatestDialog();
        // Saving the rules is blocked until five simulated seconds have passed. Saving stores the
        // app version "1.002" and closes the dialog.
        assertFalse(rules.findViewById(R.id.kurallarikaydet).isEnabled());
        TestSupport.advance(5000);
        click(R.id.kurallarikaydet);
        assertEquals("1.002", store().getString("kurallariokudum", null));
        assertFalse(rules.isShowing());
        // Back opens an exit box. Cancelling it keeps the screen, and confirming finishes it.
        k.onBackPressed();
        click(R.id.iptal);
        assertFalse(ShadowDialog.getLatestDialog().isShowing() || k.isFinishing());
        k.onBackPressed();
        click(R.id.tamam);
        assertTrue(k.isFinishing());
        TestSupport.advance(3000);
        // Three seconds after the finish, no root-check task for this screen is still queued, and
        // the game-server connection has been closed.
        assertFalse(TestSupport.queued(app.ui.RootCheckTask.class, k)); // the root check ends with the screen
        assertTrue(TestSupport.closes(ConnectionHolder.serverConnection));
    }

    @Test // K12
    public void serverEndsTheSessionOnEitherConnection() {
        Kologin k = GameEntry.kologin(GameEntry.launcher());
        // An oyundanCik push on the login connection ends the launcher-level screen with one code.
        // The same push with another reason on the game-server connection ends the form with
        // another code. Each screen finishes after 3 s and closes its own connection.
        server.push("oyundanCik", Map.of("why", "2"));
        until(() -> dialogText().endsWith("(10051)"));
        TestSupport.advance(3000);
        assertTrue(k.isFinishing());
        assertTrue(TestSupport.closes(ConnectionHolder.loginConnection));
        Kologin k2 = GameEntry.loginForm();
        server.push("oyundanCik", Map.of("why", "3"));
        until(() -> dialogText().endsWith("(10052)"));
        TestSupport.advance(3000);
        assertTrue(k2.isFinishing());
        assertTrue(TestSupport.closes(ConnectionHolder.serverConnection));
    }
}
