package com.braravik.chiefofknights;

import static com.braravik.chiefofknights.ItemsTest.enter;
import static com.braravik.chiefofknights.ItemsTest.shown;
import static com.braravik.chiefofknights.ItemsTest.tap;
import static com.braravik.chiefofknights.ItemsTest.text;
import static com.braravik.chiefofknights.GameEntry.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import standin.server.StandInServer;

/** The trade screen (M13): the server resets it, items are picked from the inventory. */
@RunWith(RobolectricTestRunner.class)
public class TradeTest {
    StandInServer server;

    @Before public void start() { server = TestSupport.startServer(); }
    @After public void stop() { GameEntry.closeConnections(); server.stop(); }

    long slotRequests() {
        return server.requests().stream().filter(r -> r.data().size() == 1 && r.has("slot")).count();
    }

    @Test
    public void tradeScreenTakesNineTradeableItems() throws Exception {
        MainActivity game = enter(server, e -> e.putString("itemslot4", "turkishflag").putInt("itemslot4count", 10));
        server.pushJson("resetScreen", "{\"strMessage\":\"Merlin ile trade\",\"strTag\":\"Merlin\"}");
        server.push("bottomLayout", "1");
        assertTrue(TestSupport.waitFor(() -> shown(game.infoLayout) && shown(game.bottomLayout), 5000));
        assertEquals("Merlin ile trade", text(game.messageText));
        assertEquals("Merlin", game.backButton2.getTag());
        tap(game, "itemslot4");
        assertEquals("Bu item trade edilmez.", toast());
        tap(game, "itemslot2");
        for (int i = 0; i < 9; i++) tap(game, "itemslot1");
        assertEquals("Maximum sayıda item seçimi yaptın.", toast());
        assertTrue(TestSupport.waitFor(() -> slotRequests() == 9, 5000));
        assertEquals("2", server.requests().stream().filter(r -> r.has("slot")).findFirst().get().get("slot"));

        server.pushJson("resetScreen", "{\"strMessage\":\"\",\"strTag\":\"\"}");
        assertTrue(TestSupport.waitFor(() -> game.tradeSlot9 == 0, 5000));
        tap(game, "itemslot1");
        assertTrue(TestSupport.waitFor(() -> slotRequests() == 10, 5000));
    }
}
