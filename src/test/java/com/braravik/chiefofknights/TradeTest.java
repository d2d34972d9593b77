package com.braravik.chiefofknights;

import static com.braravik.chiefofknights.ItemsTest.dialog;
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

    /**
     * Counts requests whose data holds only a slot key, which is one per picked trade item.
     */
    long slotRequests() {
        return server.requests().stream().filter(r -> r.data().size() == 1 && r.has("slot")).count();
    }

    @Test
    public void tradeScreenTakesNineTradeableItems() throws Exception {
        MainActivity game = enter(server, e -> e.putString("itemslot4", "turkishflag").putInt("itemslot4count", 10)
                .putString("itemslot34", "trina").putInt("itemslot34count", 1));
        server.pushJson("resetScreen", "{\"strMessage\":\"Merlin ile trade\",\"strTag\":\"Merlin\"}");
        server.push("bottomLayout", "1");
        assertTrue(TestSupport.waitFor(() -> shown(game.infoLayout) && shown(game.bottomLayout), 5000));
        assertEquals("Merlin ile trade", text(game.messageText));
        assertEquals("Merlin", game.backButton2.getTag());
        game.onBackPressed();
        assertEquals("Trade ekranında geri tuşu çalışmaz. Tradeyi sağ üstten kapatabilirsin.", toast());
        tap(game, "itemslot4");
        assertEquals("Bu item trade edilmez.", toast());
        tap(game, "itemslot2");
        // One pick of slot 2 plus nine of slot 1 make ten taps. Only nine requests follow, and the
        // tenth tap gets the maximum toast.
        for (int i = 0; i < 9; i++) tap(game, "itemslot1");
        assertEquals("Maximum sayıda item seçimi yaptın.", toast());
        assertTrue(TestSupport.waitFor(() -> slotRequests() == 9, 5000));
        // The first slot request comes from the slot 2 pick.
        assertEquals("2", server.requests().stream().filter(r -> r.has("slot")).findFirst().get().get("slot"));

        server.pushJson("resetScreen", "{\"strMessage\":\"Gawain ile trade\",\"strTag\":\"Gawain\"}");
        // A new reset clears the picks, so tradeSlot9 returns to 0 and two more picks bring the
        // count to 11.
        assertTrue(TestSupport.waitFor(() -> game.tradeSlot9 == 0, 5000));
        tap(game, "itemslot1", "itemslot2");
        assertTrue(TestSupport.waitFor(() -> slotRequests() == 11, 5000));

        int[] kapat = new int[2], info = new int[2]; // Kapat, at the top right above the trade's text, ends the trade
        game.backButton2.getLocationInWindow(kapat);
        game.infoLayout.getLocationInWindow(info);
        assertTrue(kapat[0] > game.getWindow().getDecorView().getWidth() / 2 && kapat[1] < info[1]);
        tap(game, "backButton2");
        // Closing sends the partner's tag as the payload and returns to the main panel.
        assertTrue(server.awaitRequest(r -> "Gawain".equals(r.payload()), 5000) != null);
        assertTrue(game.mainPanel.isShown() && game.playerList.isShown());
        tap(game, "show_inventoryPanel", "itemslot1", "leadImage"); // the scroll slots are back after the trade
        TestSupport.tap(game.actionButtonW);
        TestSupport.tap(dialog().findViewById(R.id.tamam));
        // After the trade the inventory works normally again: using trina sends an itemslot
        // request with a trina count of 1.
        assertEquals("1", server.awaitRequest(r -> r.has("itemslot", "trina"), 5000).get("trina"));
    }
}
