/*
 * Robolectric tests of MainActivity as the login flow opens it. game() runs that flow on the local
 * server, lets a test edit the stored character, and builds the activity from the returned intent;
 * loaded() then runs the loading phase. Tests push server messages and poll with
 * TestSupport.waitFor or the scheduler. They check the panels, the lifecycle, the message-box
 * operations and the icon cycling, and confirm that every periodic task is dequeued once the
 * screen ends.
 */
package com.braravik.chiefofknights;

import static com.braravik.chiefofknights.TestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;
import app.storage.EncryptedPrefs;
import app.ui.ConnectionHolder;
import java.util.function.Consumer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import standin.server.StandInServer;

/** The game screen started as the program starts it: Kologin's connectStatus 1 opens MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityStartTest {
    /**
     * Replaced for each test; premiumBadgesRulesAcceptAndMessages also restarts it in the middle
     * of a test.
     */
    StandInServer server;

    @Before public void start() { server = TestSupport.startServer(); }
    @After public void stop() { GameEntry.closeConnections(); server.stop(); }

    /** The encrypted store Kologin writes the character into. */
    static SharedPreferences store() { return new EncryptedPrefs(RuntimeEnvironment.getApplication(), "", ""); }

    /** A new user's way in (GameEntry): Kologin's connectStatus 1 stores the character and opens MainActivity; `extra`
     *  changes the stored character first. */
    ActivityController<MainActivity> game(Consumer<SharedPreferences.Editor> extra) throws Exception {
        // The edits are committed before the activity is built, so its startup reads the changed
        // character.
        Intent intent = GameEntry.enterGameIntent(server);
        SharedPreferences.Editor e = store().edit();
        extra.accept(e);
        e.commit();
        return Robolectric.buildActivity(MainActivity.class, intent).setup();
    }

    /** The game after its loading (the town panels come at 5 s, the bar is full a little later). */
    MainActivity loaded(ActivityController<MainActivity> c) {
        TestSupport.advance(6000);
        return c.get();
    }

    /**
     * Checks only the view's own flag, unlike isShown, so a hidden parent does not matter.
     */
    static boolean shown(View v) { return v.getVisibility() == View.VISIBLE; }

    static String text(Dialog d) {
        TextView t = d.findViewById(R.id.textYazi);
        // A dialog without the text view yields "", so polling conditions never dereference null.
        return t == null ? "" : t.getText().toString();
    }

    @Test
    public void aNewUserEntersAndLoadingEndsOnTheTownPanels() throws Exception {
        ActivityController<MainActivity> c = game(e -> {});
        MainActivity game = c.get();
        assertTrue(shown(game.loadingLayout));
        game = loaded(c);
        for (View panel : new View[] {game.headerPanel, game.mainPanel, game.cityPanel, game.battlePanel, game.chestPanel}) {
            assertTrue(shown(panel));
        }
        assertEquals(View.GONE, game.loadingLayout.getVisibility());
        // A drawable's level runs from 0 to 10000, so this means the mana bar is full.
        assertTrue(game.manaBarDrawable.getLevel() >= 10000);
        assertTrue(game.backgroundMusic.isPlaying());
        assertTrue(shown(game.findViewById(R.id.itemslot1)));
        assertEquals("(+1)", ((TextView) game.findViewById(R.id.itemslot1count)).getText().toString());
        // The comma is replaced so a grouping of "1,000,000" or "1.000.000" both match.
        assertEquals("1.000.000", game.goldText.getText().toString().replace(',', '.'));
        for (int id : new int[] {R.id.showRankDialog, R.id.showClanDialog, R.id.showMapDialog, R.id.showPremiumStore,
                R.id.showShopDialog, R.id.cardDialog, R.id.skillTreeDialog, R.id.buyItemDialog}) { // words, not method names
            assertFalse(((TextView) game.findViewById(id)).getText().toString().equals(game.getResources().getResourceEntryName(id)));
        }
        // Waits up to 20 s for the game to send a request whose payload is "1".
        assertNotNull(server.awaitRequest(r -> "1".equals(r.payload()), 20000));
        TestSupport.advance(3000);
        assertTrue(shown(game.popupPanel));
        assertNotNull(game.sidebarButton.getBackground());
        TestSupport.advance(65000);
        // After 65 s of simulated time against a live server, the connection watchdog has recorded
        // no failed checks.
        assertEquals(0, game.failedConnectionChecks);
    }

    @Test
    public void pauseResumeBackAndDestroy() throws Exception {
        ActivityController<MainActivity> c = game(e -> {});
        MainActivity game = loaded(c);
        // With mining on, pausing shows the passive status and disables the action button;
        // resuming restarts the music after 1 s.
        game.miningOn = true;
        c.pause();
        assertFalse(game.backgroundMusic.isPlaying());
        assertEquals("Pasif", game.statusText.getText().toString());
        assertFalse(game.actionButton.isEnabled());
        c.resume();
        TestSupport.advance(1000);
        assertTrue(game.backgroundMusic.isPlaying());

        game.onBackPressed(); // the chat lists close first
        assertEquals(View.GONE, game.playerList.getVisibility());
        // Back closes the options panel and returns to the secondary panel; the next back asks to
        // quit.
        game.optionsPanel.setVisibility(View.VISIBLE);
        game.onBackPressed();
        assertFalse(shown(game.optionsPanel));
        assertTrue(shown(game.secondaryPanel));
        game.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(text(exit).contains("kapatmak istediğine emin misin"));
        tap(exit.findViewById(R.id.tamam));
        assertTrue(TestSupport.closes(ConnectionHolder.serverConnection));
        assertTrue(game.isFinishing());

        c.destroy();
        // Once the activity is destroyed and 65 s have passed, none of the three periodic
        // runnables is queued for it.
        TestSupport.advance(65000);
        for (Class<? extends Runnable> check : java.util.List.of(app.ui.PeriodicUpdater.class, app.ui.ConnectionWatchdog.class,
                app.ui.RootCheckRunnable.class)) assertFalse(TestSupport.queued(check, game)); // they end with the screen
        // Destroying the screen overwrites these stored fields with the literal values checked.
        // The "" defaults make a missing key fail.
        assertEquals("null", store().getString("itemslot1", ""));
        assertEquals("O", store().getString("newkocoins", ""));
        assertEquals("null", store().getString("strKnightUser", ""));
    }

    @Test
    public void premiumBadgesRulesAcceptAndMessages() throws Exception {
        // A stored rules version of "1" differs from "1.002", so the rules dialog opens. Premium
        // type 1 with 20 days left gives the "20 Gün Bronze Pre" label, and the orb value shows
        // its icon.
        ActivityController<MainActivity> c = game(e -> e.putString("kurallariokudum", "1").putInt("premiumtipi", 1)
                .putInt("premiumbitis", 20).putInt("valkyrietopbitis", 5));
        MainActivity game = c.get();
        assertEquals("20 Gün Bronze Pre", game.premiumTimerText.getText().toString());
        assertTrue(shown(game.premiumTimerText) && shown(game.valkyrieOrbIcon));

        TestSupport.advance(17000); // loading and its tip come and go under the rules
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.kurallarikaydet));
        // Accepting stores "1.002" and opens a welcome popup naming the character, which closes 9
        // s later.
        assertEquals("1.002", store().getString("kurallariokudum", ""));
        assertTrue(shown(game.popupPanel));
        assertTrue(game.popupTitle.getText().toString().contains("Arthur"));
        TestSupport.advance(9000);
        assertFalse(shown(game.popupPanel));

        // Indexed by operation number: a non-null entry is the page prefix that the operation's OK
        // button must open.
        String[] address = {null, null, "https://play.google.com/", null, null, "https://www.shopier.com/"};
        // Operation 4 finishes the game and closes its connection, so it runs before 3, which then
        // needs a fresh server and a new game.
        for (int op : new int[] {1, 2, 5, 4, 3}) {
            if (op == 3) { // 4 closed the game: a new user comes in on a fresh server
                stop();
                start();
                game = loaded(game(e -> {}));
            }
            MainActivity g = game;
            server.pushJson("showMessageBox", "{\"message\":\"op " + op + "\",\"balloontext\":\"O K\",\"okbutton\":1,"
                    + "\"operation\":" + op + ",\"cancelbutton\":0}");
            // Waits up to 20 s for the pushed message to become the latest dialog's text.
            assertTrue(TestSupport.waitFor(() -> text(ShadowDialog.getLatestDialog()).equals("op " + op), 20000));
            Dialog box = ShadowDialog.getLatestDialog();
            assertFalse(shown(box.findViewById(R.id.iptal)));
            tap(box.findViewById(R.id.tamam));
            Intent next = shadowOf(g).getNextStartedActivity();
            if (address[op] != null) assertTrue(next.getDataString().startsWith(address[op]));
            if (op == 3) assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
            // The box stays open only for operations 2 and 3. For example, op 5 opens a page and
            // closes the box.
            assertEquals(op != 2 && op != 3, !box.isShowing());
            if (op >= 3 && op <= 4) assertTrue(g.isFinishing() && TestSupport.closes(ConnectionHolder.serverConnection));
        }
    }

    @Test
    public void imageCyclerCyclesTheChestIconsWhileTheServerSaysSo() throws Exception {
        MainActivity game = loaded(game(e -> {}));
        View[] icons = {game.itemIconView1, game.itemIconView2, game.itemIconView3};
        server.push("itemGrade", "kara");
        assertTrue(TestSupport.waitFor(() -> shown(icons[0]) || shown(icons[1]) || shown(icons[2]), 20000));
        for (View icon : icons) if (shown(icon)) assertNotNull(icon.getBackground());
        server.push("cyclingState", "0");
        // The state is compared as a string, so the check holds whatever its field type.
        assertTrue(TestSupport.waitFor(() -> "0".equals("" + game.cyclingState), 20000));
        TestSupport.advance(200);
        // 200 ms after the server stops the cycling, all three icons are hidden; a new grade push
        // starts it again.
        for (View icon : icons) assertFalse(shown(icon));
        server.push("itemGrade", "kara");
        assertTrue(TestSupport.waitFor(() -> shown(icons[0]) || shown(icons[1]) || shown(icons[2]), 20000));
        game.finish();
        TestSupport.advance(200);
        // Finishing the screen removes the cycler from the queue.
        assertFalse(TestSupport.queued(app.ui.ImageCycler.class, game)); // the cycling ends with the screen
    }
}
