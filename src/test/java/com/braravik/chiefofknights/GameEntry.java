package com.braravik.chiefofknights;

import static com.braravik.chiefofknights.TestSupport.tap;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;
import app.storage.EncryptedPrefs;
import app.ui.ConnectionHolder;
import java.util.function.BooleanSupplier;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import standin.server.StandInServer;
import io.socket.client.Socket;

/** The way into the game as a new user goes, through the app's own screens, against the stand-in server. */
public final class GameEntry {
    public static final String ACCOUNT = "knight1", PASSWORD = "secret1", EMAIL = "knight1@example.com";

    private GameEntry() {}

    /** Waits (idling the main looper and moving its clock by 100 ms steps) until the condition holds, or fails. */
    public static void until(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 60000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            TestSupport.advance(100);
            try { Thread.sleep(10); } catch (InterruptedException e) { throw new AssertionError(e); }
        }
    }

    /** Closes the sockets an earlier test left open and forgets them (the holder's fields are process-wide). */
    public static void closeConnections() {
        for (Socket c : new Socket[] {ConnectionHolder.loginConnection, ConnectionHolder.serverConnection}) {
            if (c != null) c.close();
        }
        ConnectionHolder.loginConnection = ConnectionHolder.serverConnection = null;
    }

    /** The game's one encrypted store. */
    public static SharedPreferences store() {
        return new EncryptedPrefs(RuntimeEnvironment.getApplication(), "", "");
    }

    /** The text of the newest dialog's message box, and of the newest toast. */
    public static String dialogText() {
        Dialog d = ShadowDialog.getLatestDialog();
        TextView t = d == null ? null : d.findViewById(R.id.textYazi);
        return t == null ? "" : t.getText().toString();
    }

    public static String toast() {
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    /** The room in px between the end of a's text and the start of b's, b to the right of a on the screen. */
    public static int gap(TextView a, TextView b) {
        int[] at = new int[2], bt = new int[2];
        a.getLocationOnScreen(at);
        b.getLocationOnScreen(bt);
        return bt[0] + b.getTotalPaddingLeft() - (at[0] + a.getTotalPaddingLeft() + (int) a.getPaint().measureText(a.getText().toString()));
    }

    /** True when the view's background is this drawable. */
    public static boolean shows(View view, int drawable) {
        return view.getBackground().getConstantState().equals(view.getContext().getDrawable(drawable).getConstantState());
    }

    /** Launcher on a device with WIFI, after the splash, connected to the server ("Update Completed"). */
    public static Launcher launcher() {
        closeConnections();
        TestSupport.connectWifi();
        TestSupport.playableSounds();
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f6");
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        until(() -> launcher.startButton.isEnabled() && launcher.startButton.isShown());   // connected, splash over
        return launcher;
    }

    /** The activity an activity started last, built from that intent as the host would. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        while (intent != null && !type.getName().equals(intent.getComponent().getClassName())) {
            intent = shadowOf(from).getNextStartedActivity();
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Start pressed (rules accepted after their 4 s when asked): the login screen. */
    public static Kologin kologin(Launcher launcher) {
        tap(launcher.startButton);
        if (!launcher.isFinishing()) {
            TestSupport.advance(4000);
            tap(ShadowDialog.getLatestDialog().findViewById(R.id.kurallarikaydet));
        }
        return next(launcher, Kologin.class);
    }

    /** Login screen with FEZA chosen, connected to its game server, notice read: the login form. */
    public static Kologin loginForm() {
        Kologin k = kologin(launcher());
        tap(k.server1Text);
        tap(k.connectButton);
        until(() -> k.noticeOkButton.isEnabled() && k.loginNoticeLayout.getVisibility() == View.VISIBLE);
        tap(k.noticeOkButton);
        return k;
    }

    /** Registers ACCOUNT and confirms it with the code the server logged (the register dialog stays open). */
    public static void register(Kologin k, StandInServer server) throws InterruptedException {
        k.usernameField.setText(ACCOUNT);
        k.passwordField.setText(PASSWORD);
        tap(k.registerButton);
        k.mailField.setText(EMAIL);
        tap(k.resetButton);
        until(() -> k.resetButton.getText().toString().equals("Onayla"));
        k.codeField.setText(server.awaitLog("confirmation code for " + ACCOUNT + ": (\\d+)", 5000));
        tap(k.resetButton);
        until(() -> toast().startsWith("Hesap onaylan"));
    }

    /**
     * A new user's way in: Launcher, rules, Kologin, register and confirm, log in, create a Warrior, enter the game.
     * Returns the intent Kologin started MainActivity with; the encrypted store then holds the character.
     */
    public static Intent enterGameIntent(StandInServer server) throws InterruptedException {
        Kologin k = loginForm();
        register(k, server);
        tap(k.resetButton.getRootView().findViewById(R.id.kapat));
        tap(k.loginButton);
        until(() -> k.createCharLayout.getVisibility() == View.VISIBLE || k.isFinishing());
        if (!k.isFinishing()) {
            tap(k.classWarriorButton);
            k.createNameField.setText("Arthur");
            tap(k.createCharButton);
            tap(k.confirmButton);
            until(k::isFinishing);
        }
        Intent intent = shadowOf(k).getNextStartedActivity();
        if (intent == null || !MainActivity.class.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("Kologin started no MainActivity: " + intent);
        }
        return intent;
    }

    /** As {@link #enterGameIntent}, then MainActivity built from that intent and started, its loading over. */
    public static MainActivity enterGame(StandInServer server) throws InterruptedException {
        MainActivity game = Robolectric.buildActivity(MainActivity.class, enterGameIntent(server)).setup().get();
        until(() -> game.mainPanel.isShown());
        return game;
    }
}
