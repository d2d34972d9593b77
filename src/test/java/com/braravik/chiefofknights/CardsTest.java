package com.braravik.chiefofknights;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import standin.server.StandInServer;

/** M20 luck cards, played by a new user who entered the game. */
@RunWith(RobolectricTestRunner.class)
public class CardsTest {
    StandInServer server = TestSupport.startServer();

    @After public void stop() { GameEntry.closeConnections(); server.stop(); }

    @Test
    public void aCardIsSentRevealedAndANewGameLetsTheNextOneBePlayed() throws Exception {
        MainActivity game = GameEntry.enterGame(server);
        game.findViewById(R.id.cardDialog).performClick();
        View[] card = new View[5], icon = new View[5];
        for (int i = 1; i < 5; i++) {
            card[i] = game.cardDialog.findViewById(game.getResources().getIdentifier("kart" + i, "id", game.getPackageName()));
            icon[i] = game.cardDialog.findViewById(game.getResources().getIdentifier("item" + i + "_icon", "id", game.getPackageName()));
        }
        View newGame = game.cardDialog.findViewById(R.id.yeniOyun);
        card[1].performClick();
        assertEquals("Şans kartın yok.", GameEntry.toast());

        game.prefsEditor.putInt("sanskartisayisi", 2).commit(); // a counter of the server's, stored as Kologin stores them
        card[2].performClick();
        assertNotNull(server.awaitRequest(r -> "2".equals(r.get("sira")), 5000));
        assertTrue(game.loadingDialog.isShowing());
        card[3].performClick();
        assertEquals("Kartların açılmasını bekle.", GameEntry.toast());

        server.push("revealCard", "2");
        GameEntry.until(() -> icon[2].getVisibility() == View.VISIBLE);
        assertTrue(GameEntry.shows(card[2], R.drawable.sanskartidrop));
        assertFalse(card[1].isEnabled());
        GameEntry.until(newGame::isEnabled);
        assertEquals(View.VISIBLE, icon[1].getVisibility());
        assertTrue(GameEntry.shows(card[4], R.drawable.sanskartidrop));
        card[1].performClick();
        assertEquals("Sol üstteki yeni kart'a bas.", GameEntry.toast());

        newGame.performClick();
        assertFalse(newGame.isEnabled());
        for (int i = 1; i < 5; i++) {
            assertEquals(View.INVISIBLE, icon[i].getVisibility());
            assertTrue(card[i].isEnabled() && GameEntry.shows(card[i], R.drawable.sanskarti));
        }
        card[4].performClick();
        assertNotNull(server.awaitRequest(r -> "4".equals(r.get("sira")), 5000));
    }
}
