/*
 * Drives the merchant screens of MainActivity under Robolectric against a local test server that
 * is started before each test and stopped after it, together with the game's connections. Each
 * test enters the game through ItemsTest.enter with seeded preferences, then taps views, pushes
 * JSON events from the server side, and checks toasts, dialog texts, shown views, stored
 * preferences and the requests the client sent. The helpers build a server merchant row, write one
 * preference, fill the shared price dialog and wait for the merchant list. A stall row can only be
 * tapped after the server's merchantItems event has opened listDialog.
 */
package com.braravik.chiefofknights;

import static com.braravik.chiefofknights.ItemsTest.dialog;
import static com.braravik.chiefofknights.ItemsTest.enter;
import static com.braravik.chiefofknights.ItemsTest.row;
import static com.braravik.chiefofknights.ItemsTest.sent;
import static com.braravik.chiefofknights.ItemsTest.shown;
import static com.braravik.chiefofknights.ItemsTest.tap;
import static com.braravik.chiefofknights.ItemsTest.text;
import static com.braravik.chiefofknights.ItemsTest.view;
import static com.braravik.chiefofknights.GameEntry.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import standin.server.StandInServer;

/** The own stall (M11), merchants' stalls and earnings (M11), and the buy merchant (M12). */
@RunWith(RobolectricTestRunner.class)
public class MerchantTest {
    /**
     * A new server is made by start() for every test; tests push events through it and read back
     * the requests the client sent.
     */
    StandInServer server;

    @Before public void start() { server = TestSupport.startServer(); }
    /**
     * Connections are closed before the server stops, so no client connection is left open against
     * a stopped server when the next test starts.
     */
    @After public void stop() { GameEntry.closeConnections(); server.stop(); }

    /** A player's merchant as the server lists it: `item` (+1) for `price` in its first slot. */
    static String merchant(String type, String id, String item, String price) {
        // Builds a one-element JSON array with a fixed seller name and timestamps; every value is
        // written as a string, numbers included.
        StringBuilder row = new StringBuilder("[{\"type\":\"" + type + "\",\"sellerName\":\"Merlin\",\"lastSeenTime\":\"0\","
                + "\"addedTime\":\"1\",\"merchantId\":\"" + id + "\"");
        // Writes eight slots: only slot 1 carries the item at level 1, while slots 2 to 8 get an
        // empty item and level 0 but the same price. For example, merchant("sell", "m1", "raptor",
        // "100000") gives slot1Item raptor, slot1Level 1, slot1Price 100000, and slot2Item "" with
        // slot2Level 0.
        for (int s = 1; s <= 8; s++) {
            row.append(",\"slot" + s + "Item\":\"" + (s == 1 ? item : "") + "\",\"slot" + s + "Level\":\"" + (s == 1 ? 1 : 0)
                    + "\",\"slot" + s + "Price\":\"" + price + "\"");
        }
        return row.append("}]").toString();
    }

    /**
     * A String value goes through putString, and any other value is cast to Integer, so passing a
     * Long or another type throws ClassCastException.
     */
    static void store(String key, Object value) {
        SharedPreferences.Editor e = GameEntry.store().edit();
        if (value instanceof String) e.putString(key, (String) value); else e.putInt(key, (Integer) value);
        // commit writes synchronously, so the next tap already reads the new value.
        e.commit();
    }

    /** Types the price into the shared price dialog and presses its button. */
    static void price(MainActivity game, String coins) {
        ((TextView) game.sellDialog.findViewById(R.id.editCoins)).setText(coins);
        // The sell flow and the buy flow both use game.sellDialog, so one helper serves both; the
        // price is typed as plain digits with no separators.
        tap(game.sellDialog, R.id.tamam);
    }

    /** The first stall of the merchants the server listed. */
    static View stall(MainActivity game) {
        // Waits up to 5000 ms, because the list dialog opens only after the client has handled the
        // server's merchantItems event; the assertion fails if it never shows.
        assertTrue(TestSupport.waitFor(() -> game.listDialog != null && game.listDialog.isShowing(), 5000));
        return row(game.listDialog, 0);
    }

    @Test
    public void ownStallTakesItemsWithinThePriceLimitsAndGivesThemBack() throws Exception {
        MainActivity game = enter(server, e -> ItemsTest.items(e, "shard", 4, 8));
        tap(game, "show_craftPanel");
        // The stall's inventory picker shows slots up to 8 and hides slot 9.
        assertTrue(shown(view(game, "mitemslot8")) && !shown(view(game, "mitemslot9")));
        assertEquals("(+1)", text(view(game, "mitemslot1count")));
        tap(game, "mitemslot1");
        assertEquals("Shell Pauldron (+1) itemini kaça satacaksın?", GameEntry.dialogText());
        // A price of 5 is under the lower limit named in the toast, so nothing is placed.
        price(game, "5");
        assertEquals("Item en az 10.000.000, en fazla 7.000.000.000 coins olabilir.", toast());
        // Tries to place five items at 20,000,000 each. Slot 1's dialog is already open from the
        // tap above, so only the other slots are tapped first, and each placement needs a second
        // tamam tap after the price is entered.
        for (int slot : new int[] {1, 4, 5, 6, 7}) {
            if (slot != 1) tap(game, "mitemslot" + slot);
            price(game, "20000000");
            tap(game.sellDialog, R.id.tamam);
        }
        // The fifth placement is refused, which leaves four items on the stall.
        assertEquals("Pazarına daha fazla item koyabilmek için premiumlu gerekiyor.", toast());
        assertTrue(shown(game.itemSlot1Image) && shown(game.itemSlot4Image) && !shown(view(game, "mitemslot1")));
        assertEquals("(+0)", text(game.itemSlot1Label));
        // coinsText2 sums the stall's prices: four items at 20,000,000 each give 80,000,000.
        assertEquals("80.000.000", text(game.coinsText2));

        // Tapping a placed item asks whether to take it off the stall, quoting its price and name.
        TestSupport.tap(game.itemSlot1Image);
        assertEquals("20.000.000 coinse koyduğun Shell Pauldron (+1) itemini pazardan kaldırmak istiyor musun?", GameEntry.dialogText());
        tap(game.sellDialog, R.id.tamam);
        // Once confirmed, the stall slot is hidden, the item shows again in inventory slot 1, and
        // the total drops by 20,000,000 to 60,000,000.
        assertFalse(shown(game.itemSlot1Image));
        assertTrue(shown(view(game, "mitemslot1")));
        assertEquals("60.000.000", text(game.coinsText2));
    }

    @Test
    public void itemsAreBoughtFromAPlayersStall() throws Exception {
        MainActivity game = enter(server, e -> {});
        // Opens Merlin's stall from the player-actions menu, then waits for the request that
        // carries charid Merlin before the server answers.
        game.showPlayerActions("Merlin");
        tap(dialog(), R.id.pazarinigor);
        sent(server, r -> "Merlin".equals(r.get("charid")));
        // The answer is a sell merchant m1 holding raptor (+1) at 100000.
        server.pushJson("merchantItems", merchant("sell", "m1", "raptor", "100000"));
        View stall = stall(game);
        TestSupport.tap(stall.findViewById(R.id.pazarslot1));
        Dialog item = dialog();
        assertEquals("Raptor (+1)", text(item, R.id.itemismi));
        // With authority stored as 0, the buy button only shows a toast.
        store("authority", 0);
        tap(item, R.id.satinal);
        assertEquals("Yönetici hesabı ile bu sayfaya girilmez.", toast());
        store("authority", 1);
        // Fills the inventory through slot 32, so the confirmed purchase fails on space.
        ItemsTest.items(GameEntry.store().edit(), "shard", 4, 32).commit();
        tap(item, R.id.satinal);
        tap(dialog(), R.id.tamam);
        assertEquals("Inventory'de yer yok.", toast());
        // Setting slot 32's count to 0 frees a place, so the next attempt gets through.
        store("itemslot32count", 0);
        tap(item, R.id.satinal);
        tap(dialog(), R.id.tamam);
        StandInServer.Request buy = sent(server, r -> r.has("pazarid", "slot"));
        // The buy request joins the merchant id and the slot: m1 and 1 give "m1#1".
        assertEquals("m1#1", buy.get("pazarid") + "#" + buy.get("slot"));
        // After the buy, both the bought stall slot and the item dialog are gone.
        assertFalse(shown(stall.findViewById(R.id.pazarslot1)) || item.isShowing());
    }

    @Test
    public void earningsAreCollected() throws Exception {
        // Starts with the inventory filled through slot 32 and a stored newkocoins value under
        // which the first round's coin collection is refused.
        MainActivity game = enter(server, e -> ItemsTest.items(e, "shard", 4, 32).putString("newkocoins", "TOOOOOOOOOO"));
        // Runs two rounds. In round 0 both collections are refused with toasts; the store is then
        // changed, so round 1 collects both and sends its requests.
        for (int round = 0; round < 2; round++) {
            // The marketItems event lists one sold item, s1, and one buy order, b1, and opens the
            // earnings dialog.
            server.pushJson("marketItems", "[{\"type\":\"sell\",\"itemId\":\"s1\",\"seller\":\"Merlin\",\"imageName\":\"raptor\","
                    + "\"level\":\"1\",\"price\":\"100000\",\"itemName\":\"Raptor\"},{\"type\":\"buy\",\"itemId\":\"b1\","
                    + "\"seller\":\"Merlin\",\"imageName\":\"shard\",\"level\":\"7\",\"price\":\"50000\",\"itemName\":\"Shard\"}]");
            Dialog before = dialog();
            // Waits until the latest dialog is another instance than before, so each round works
            // on the dialog opened by its own event.
            assertTrue(TestSupport.waitFor(() -> dialog() != before, 5000));
            Dialog earnings = dialog();
            assertEquals("Shard (+7)", text(row(earnings, 1).findViewById(R.id.itemadi)));
            // Row 1 is the buy order; collecting it adds an item, which fails in round 0 while
            // slot 32 is full.
            TestSupport.tap(row(earnings, 1).findViewById(R.id.kazancekle));
            if (round == 0) assertEquals("Inventoryde boş yer yok.", toast());
            // Row 0 is the sale; collecting it adds coins, which fails in round 0 with the first
            // newkocoins value.
            TestSupport.tap(row(earnings, 0).findViewById(R.id.kazancekle));
            if (round == 0) assertEquals("Coinsin 700 GB'yi aştığı için coins eklenemedi.", toast());
            // Empties slot 32 and stores another newkocoins value, so round 1's taps succeed.
            GameEntry.store().edit().putInt("itemslot32count", 0).putString("newkocoins", "IOOOOOO").commit();
        }
        // Collecting the buy order sends its id under sellid, and collecting the sale sends its id
        // under buyid.
        assertEquals("b1", sent(server, r -> r.has("sellid")).get("sellid"));
        assertEquals("s1", sent(server, r -> r.has("buyid")).get("buyid"));
    }

    @Test
    public void buyMerchantWantsItemsAndSellsToOrders() throws Exception {
        // Puts one raptor into inventory slot 4 before entering.
        MainActivity game = enter(server, e -> e.putString("itemslot4", "raptor").putInt("itemslot4count", 1));
        tap(game, "buyItemDialog");
        // The item catalogue maps image names to '#'-joined fields; the picker is usable only once
        // its list has an adapter.
        server.pushJson("yeni", "{\"raptor\":\"Raptor#upgrade#Normal#1\",\"silverring\":\"Silver Ring#taki#Normal#6\"}");
        assertTrue(TestSupport.waitFor(() -> ((android.widget.ListView) game.itemPickerDialog.findViewById(R.id.liste)).getAdapter() != null, 5000));
        // Slot 5 is refused without premium, so the test uses slots 1 and 2.
        tap(game.buyItemDialog, R.id.buyitemslot5);
        assertEquals("Bu bölümleri sadece premiumlu hesaplar seçebilir.", toast());
        tap(game.buyItemDialog, R.id.buyitemslot1);
        TestSupport.tap(row(game.itemPickerDialog, 0).findViewById(R.id.buyitemsec));
        assertEquals("Raptor itemini hangi derecede arıyorsun?", text(game.upgradeLevelDialog, R.id.textYazi));
        // Level buttons are found by their tag, here "7".
        TestSupport.tap(game.upgradeLevelDialog.getWindow().getDecorView().findViewWithTag("7"));
        assertEquals("Raptor (+7) itemini kaça alacaksın?", GameEntry.dialogText());
        // 8,000,000,000 is above the upper limit, so a toast follows; 20,000,000 is then accepted
        // and needs one more tamam tap.
        price(game, "8000000000");
        assertEquals("Item en az 10.000.000, en fazla 7.000.000.000 coins olabilir.", toast());
        price(game, "20000000");
        tap(game.sellDialog, R.id.tamam);
        tap(game.buyItemDialog, R.id.buyitemslot2);
        TestSupport.tap(row(game.itemPickerDialog, 1).findViewById(R.id.buyitemsec));
        TestSupport.tap(game.accessoryLevelDialog.getWindow().getDecorView().findViewWithTag("2"));
        price(game, "20000000");
        tap(game.sellDialog, R.id.tamam);
        assertEquals("(+7)#(+1)", text(game.buyItemDialog.findViewById(R.id.buyitemslot1count)) + "#" + text(game.buyItemDialog.findViewById(R.id.buyitemslot2count)));
        // Two orders at 20,000,000 each give a total of 40,000,000.
        assertEquals("40.000.000", text(game.buyItemDialog.findViewById(R.id.buyToplamCoins)));
        tap(game.buyItemDialog, R.id.buyitemslot1);
        assertEquals("20.000.000 coinse aradığın Raptor (+7) itemini kaldırmak istiyor musun?", GameEntry.dialogText());
        tap(game.sellDialog, R.id.tamam);
        // Removing the slot 1 order leaves 20,000,000.
        assertEquals("20.000.000", text(game.buyItemDialog.findViewById(R.id.buyToplamCoins)));
        // After the removal the stored level for buy slot 1 is 0; the default of -1 would show
        // that the key was missing instead.
        assertEquals("0", GameEntry.store().getLong("buymerchantitem1arti", -1) + "");

        // A buy-type merchant m2 turns the stall's button into "Sat!", and pressing it sends
        // pazarid m2.
        server.pushJson("merchantItems", merchant("buy", "m2", "raptor", "100000"));
        TestSupport.tap(stall(game).findViewById(R.id.pazarslot1));
        Dialog order = dialog();
        assertEquals("Sat!", text(order, R.id.satinal));
        tap(order, R.id.satinal);
        tap(dialog(), R.id.tamam);
        assertEquals("m2", sent(server, r -> r.has("pazarid", "slot")).get("pazarid"));
    }
}
