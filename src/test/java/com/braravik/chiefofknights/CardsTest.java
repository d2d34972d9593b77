/*
 * Drives the luck-card dialog of a freshly registered user from start to finish. With no cards, a
 * tap is refused. With a stored card count, a tap sends the chosen position to the server and
 * shows the wait box. A pushed revealCard event then fills in the prizes and locks the other
 * cards, and the new-game button resets every card and icon so another card can be played. Cards
 * and icons are looked up by resource name, so the arrays are indexed 1 to 4 and slot 0 stays
 * null.
 */
package com.braravik.chiefofknights;

import static com.braravik.chiefofknights.TestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import standin.server.StandInServer;

/** M20 luck cards, played by a new user who entered the game. */
@RunWith(RobolectricTestRunner.class)
public class CardsTest {
    /**
     * JUnit builds a new instance for each test method, so each test gets its own freshly started
     * server.
     */
    StandInServer server = TestSupport.startServer();

    /**
     * Sockets are closed before the server stops because the connection holder's fields outlive
     * the test and would otherwise be picked up by the next one.
     */
    @After public void stop() { GameEntry.closeConnections(); server.stop(); }

    @Test
    public void aCardIsSentRevealedAndANewGameLetsTheNextOneBePlayed() throws Exception {
        MainActivity game = GameEntry.enterGame(server);
        tap(game.findViewById(R.id.cardDialog));
        View[] card = new View[5], icon = new View[5];
        for (int i = 1; i < 5; i++) {
            card[i] = game.cardDialog.findViewById(game.getResources().getIdentifier("kart" + i, "id", game.getPackageName()));
            icon[i] = game.cardDialog.findViewById(game.getResources().getIdentifier("item" + i + "_icon", "id", game.getPackageName()));
        }
        View newGame = game.cardDialog.findViewById(R.id.yeniOyun);
        tap(card[1]);
        assertEquals("Şans kartın yok.", GameEntry.toast());

        // With a non-zero count, the card tap goes to the server instead of giving the no-card
        // toast.
        game.prefsEditor.putInt("sanskartisayisi", 2).commit(); // a counter of the server's, stored as Kologin stores them
        tap(card[2]);
        // The request is matched by its sira value, which carries the tapped card's position.
        assertNotNull(server.awaitRequest(r -> "2".equals(r.get("sira")), 5000));
        assertTrue(game.loadingDialog.isShowing());
        // A second tap while the first reveal is still pending is refused with a toast rather than
        // sent.
        tap(card[3]);
        assertEquals("Kartların açılmasını bekle.", GameEntry.toast());

        // Builds the reveal payload for card 2 with four prizes; for i = 2 it appends item2_icon
        // "trina", item2_itemname "TRINA" and item2_itemcount "x2", which the assertions below
        // read back.
        StringBuilder prizes = new StringBuilder("{\"kartsirasi\":2");
        String[] items = {null, "elixir", "trina", "bus", "shard"};
        for (int i = 1; i < 5; i++) {
            prizes.append(",\"item").append(i).append("_icon\":\"").append(items[i]).append("\",\"item").append(i)
                    .append("_itemname\":\"").append(items[i].toUpperCase()).append("\",\"item").append(i).append("_itemcount\":\"x").append(i).append("\"");
        }
        server.pushJson("revealCard", prizes + "}");
        GameEntry.until(() -> icon[2].getVisibility() == View.VISIBLE);
        assertFalse(game.loadingDialog.isShowing()); // the wait box is gone from over the prizes
        assertTrue(GameEntry.shows(card[2], R.drawable.sanskartidrop));
        assertTrue(GameEntry.shows(icon[2], R.drawable.trina) && icon[2].isShown() && icon[2].getWidth() > 0);
        TextView name = game.cardDialog.findViewById(R.id.item2_itemname);
        assertEquals("TRINA", name.getText().toString());
        assertTrue(name.isShown() && name.getWidth() > 0);
        assertEquals("x2", ((TextView) game.cardDialog.findViewById(R.id.item2_itemcount)).getText().toString());
        assertFalse(card[1].isEnabled());
        // The new-game button turns on only some time after the reveal, so the test polls for it
        // instead of asserting at once.
        GameEntry.until(newGame::isEnabled);
        // The unchosen cards show their prizes too, and their faces switch to the dropped
        // drawable.
        assertEquals(View.VISIBLE, icon[1].getVisibility());
        assertTrue(GameEntry.shows(card[4], R.drawable.sanskartidrop));
        tap(card[2]); // the chosen card stays enabled
        assertEquals("Sol üstteki yeni kart'a bas.", GameEntry.toast());

        // The reset disables the button itself, and all four cards go back to the face-down
        // drawable with hidden icons.
        tap(newGame);
        assertFalse(newGame.isEnabled());
        for (int i = 1; i < 5; i++) {
            assertEquals(View.INVISIBLE, icon[i].getVisibility());
            assertTrue(card[i].isEnabled() && GameEntry.shows(card[i], R.drawable.sanskarti));
        }
        // After the reset a card can be played again, and its position 4 reaches the server.
        tap(card[4]);
        assertNotNull(server.awaitRequest(r -> "4".equals(r.get("sira")), 5000));
    }
}
