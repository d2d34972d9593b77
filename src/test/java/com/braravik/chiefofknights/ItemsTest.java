/*
 * Exercises the inventory screens and the inn hostess on a newly entered game. Each test seeds
 * extra item slots into the encrypted store between entry and building MainActivity. It then taps
 * through panels by resource name and checks toasts, item cards and the requests the server
 * receives. The static helpers share that flow: enter seeds and starts the activity, items fills a
 * slot range, view and tap resolve ids by name, sent waits for a matching request, and backToTown
 * returns to the town view and checks the chat lists. Slots are keyed "itemslotN", with a count
 * under "itemslotNcount".
 */
package com.braravik.chiefofknights;

import static com.braravik.chiefofknights.GameEntry.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import java.util.function.Consumer;
import java.util.function.Predicate;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import standin.server.StandInServer;
import standin.server.StandInServer.Request;

/** The inventory and its items (M9) and the inn hostess (M10), on the game screen of a new user. */
@RunWith(RobolectricTestRunner.class)
public class ItemsTest {
    /**
     * Started fresh for each test in start() and stopped after the held sockets are closed.
     */
    StandInServer server;

    @Before public void start() { server = TestSupport.startServer(); }
    @After public void stop() { GameEntry.closeConnections(); server.stop(); }

    /** A new user in the game after loading, the character's items as the server gave them plus `items`. */
    static MainActivity enter(StandInServer server, Consumer<SharedPreferences.Editor> items) throws Exception {
        // Entry runs first, so the store already holds the character when the extra items are
        // added on top; building MainActivity only afterwards lets it read them at creation.
        android.content.Intent intent = GameEntry.enterGameIntent(server);
        SharedPreferences.Editor e = GameEntry.store().edit();
        items.accept(e);
        e.commit();
        MainActivity game = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // Five seconds of main-looper time let the game's loading finish before the first tap.
        TestSupport.advance(5000);
        return game;
    }

    /**
     * Fills slots from..to inclusive, each with count 1; items(e, "shard", 4, 32) fills 29 slots,
     * which the tests use to leave the inventory full.
     */
    static SharedPreferences.Editor items(SharedPreferences.Editor e, String item, int from, int to) {
        for (int i = from; i <= to; i++) e.putString("itemslot" + i, item).putInt("itemslot" + i + "count", 1);
        return e;
    }

    static String text(View v) { return ((TextView) v).getText().toString(); }
    static String text(Dialog d, int id) { return text(d.findViewById(id)); }
    static Dialog dialog() { return ShadowDialog.getLatestDialog(); }
    static boolean shown(View v) { return v.getVisibility() == View.VISIBLE; }
    /**
     * Looks views up by id name, so tests can address numbered slots such as "itemslot4" built as
     * strings.
     */
    static View view(MainActivity game, String id) { return game.findViewById(game.getResources().getIdentifier(id, "id", game.getPackageName())); }
    /**
     * Taps each named view in order, so one call can walk a path such as panel, item, button.
     */
    static void tap(MainActivity game, String... ids) { for (String id : ids) TestSupport.tap(view(game, id)); }
    static void tap(Dialog d, int id) { TestSupport.tap(d.findViewById(id)); }
    /** The inventory screen's class spinner opened and set to what a tap on an item does. */
    static void pick(MainActivity game, int position) {
        // The tap opens the spinner as a user would; setSelection then chooses the action without
        // touching the popup.
        TestSupport.tap(game.classSpinner);
        game.classSpinner.setSelection(position);
    }
    /** Back once on an item screen, as a user presses it (once more before, for the wait box when it shows): the
     *  town, its chat lists as they were. */
    static void backToTown(MainActivity game) {
        // When the wait box shows, it takes the first Back, so it is dismissed first and the
        // activity's Back reaches the item screen.
        if (game.loadingDialog.isShowing()) game.loadingDialog.onBackPressed();
        game.onBackPressed();
        // 100 ms of looper time let the panel switch before the chat lists are checked.
        TestSupport.advance(100);
        assertTrue(game.mainPanel.isShown() && game.playerList.isShown() && game.chatList.isShown());
    }
    static Request sent(StandInServer server, Predicate<Request> match) throws InterruptedException {
        // Fails the test when no matching request arrives within 5 s, so callers can use the
        // result directly.
        Request r = server.awaitRequest(match, 5000);
        assertNotNull(r);
        return r;
    }
    /** Row i of a list a server event showed, once laid out. */
    static View row(Dialog d, int i) {
        ListView list = d.findViewById(R.id.liste);
        // The list's rows exist only after layout, so this waits until more than i children are
        // attached; getChildAt counts from the first visible row.
        assertTrue(TestSupport.waitFor(() -> list.getChildCount() > i, 5000));
        return list.getChildAt(i);
    }

    @Test
    public void cardsSwapThenBackScrollSaleAndWornItems() throws Exception {
        // Seeds slot 34 with three trina; the sale below sells two of them from that slot.
        MainActivity game = enter(server, e -> e.putString("itemslot34", "trina").putInt("itemslot34count", 3));
        tap(game, "show_craftMainPanel");
        // Slot 1 holds the new Warrior's starting piece and slot 4 is empty, which the swap below
        // fills.
        assertTrue(shown(view(game, "itemslot1")) && !shown(view(game, "itemslot4")));
        assertEquals("(+1)", text(view(game, "itemslot1count")));
        TestSupport.longTap(view(game, "itemslot1"));
        assertEquals("Shell Pauldron (+1)", text(dialog(), R.id.itemismi));
        assertEquals("Warrior", text(dialog(), R.id.hangijob));
        TestSupport.advance(100); // the card laid out: the screen's width, room for each link
        // The item card must span the screen width, and each of its three links must be at least
        // 48 px wide.
        assertEquals(game.getWindow().getDecorView().getWidth(), dialog().getWindow().getDecorView().getWidth());
        for (int link : new int[] {R.id.itemisil, R.id.innhostessekoy, R.id.yerdegistir}) assertTrue(dialog().findViewById(link).getWidth() >= 48);
        tap(dialog(), R.id.yerdegistir);
        // In swap mode, picking the item's own slot is refused with a toast and nothing is sent.
        tap(game, "itemslot1");
        assertEquals("Item zaten bu slotta.", toast());
        tap(game, "itemslot4");
        Request swap = sent(server, r -> r.has("fromitemslot", "toitemslot"));
        // The swap request names the source slot and then the target slot, 1 and 4.
        assertEquals("1#4", swap.get("fromitemslot") + "#" + swap.get("toitemslot"));
        TestSupport.longTap(game.leadImage);
        Dialog sale = dialog();
        ((TextView) sale.findViewById(R.id.txtkacadet)).setText("0");
        // The count 0 typed above is outside 1 to 99, so confirming gives the range toast and
        // sends nothing.
        tap(sale, R.id.tamam);
        assertEquals(" En az 1 en fazla 99 item satabilirsin.", toast());
        ((TextView) sale.findViewById(R.id.txtkacadet)).setText("2");
        // With 2 typed, the sale goes out as slot 34 and count 2.
        tap(sale, R.id.tamam);
        Request sold = sent(server, r -> r.has("secilensira", "alinanitemsayisi"));
        assertEquals("34#2", sold.get("secilensira") + "#" + sold.get("alinanitemsayisi"));

        backToTown(game);
        // The swap finished, so leaving the screen is not blocked by the unfinished-swap toast.
        assertNotEquals("Sayfa değiştirmeden önce item yeri değiştirme işlemini bitir.", toast());
        Dialog before = dialog();
        TestSupport.longTap(view(game, "inventoryslot1"));
        // An empty inventory slot opens no card, so the newest dialog is still the earlier one.
        assertSame(before, dialog());
        TestSupport.longTap(view(game, "inventoryslot7"));
        assertEquals("Raptor (+1)", text(dialog(), R.id.itemismi));
        // Cards for inventory items have no delete link.
        assertFalse(shown(dialog().findViewById(R.id.itemisil)));
        // A showItemDetailsByCode push of code and level replaces the open card's contents, here
        // with a Mage item.
        server.push("showItemDetailsByCode", "elixir#1");
        assertTrue(TestSupport.waitFor(() -> text(dialog(), R.id.itemismi).equals("Elixir (+1)"), 5000));
        assertEquals("Mage", text(dialog(), R.id.hangijob));
        tap(game, "inventoryslot7");
        // A plain tap on an inventory item sends a request carrying only its slot.
        assertEquals("7", sent(server, r -> r.data().size() == 1 && r.has("itemslot")).get("itemslot"));
        // Filling slots 4 to 32 leaves no free item slot, so the same tap now gives the
        // inventory-full toast.
        items(GameEntry.store().edit(), "shard", 4, 32).commit();
        tap(game, "inventoryslot7");
        assertEquals("Inventory dolu.", toast());
        tap(game, "show_craftMainPanel");
        TestSupport.longTap(view(game, "itemslot4"));
        tap(dialog(), R.id.innhostessekoy); // the card's link stores the item in the inn
        // The inn request carries only slot 4, the slot the earlier swap filled.
        sent(server, r -> r.data().size() == 1 && "4".equals(r.get("itemslot")));
        backToTown(game);
        tap(game, "show_craftPanel"); // the own stall, then one Back
        backToTown(game);
    }

    @Test
    public void upgradeWithTheScrollsThenASecondItemWithItsPreview() throws Exception {
        // Seeds one trina and one bus scroll plus three items in slots 4 to 6, with stored counts
        // 1, 1 and 3.
        MainActivity game = enter(server, e -> e.putString("itemslot34", "trina").putInt("itemslot34count", 1)
                .putString("itemslot35", "bus").putInt("itemslot35count", 1).putString("itemslot4", "chitinpauldron").putInt("itemslot4count", 1)
                .putString("itemslot5", "kekuriring").putInt("itemslot5count", 1).putString("itemslot6", "warriormythrilhelmet").putInt("itemslot6count", 3));
        tap(game, "show_inventoryPanel"); // items from the whole table: loaded, each with its level, and their card
        // The ring stored with count 1 reads (+0), so the shown level is not always the stored
        // count.
        assertEquals("(+1) (+0) (+3)", text(view(game, "itemslot4count")) + " " + text(view(game, "itemslot5count")) + " " + text(view(game, "itemslot6count")));
        TestSupport.longTap(view(game, "itemslot5"));
        assertEquals("Kekuri Ring (+0)", text(dialog(), R.id.itemismi));
        tap(dialog(), R.id.detaykapa);
        // Slot 1 with both scroll images selects the item for upgrade, which starts the background
        // music and shows the scroll slot and the rank edge.
        tap(game, "itemslot1", "leadImage", "bossImage");
        assertTrue(game.backgroundPlayer.isPlaying());
        assertEquals("Shell Pauldron (+1)", text(game.upgradeItemName));
        assertTrue(shown(game.chiefScrollSlot) && shown(game.rankIconEdge));
        tap(game, "itemslot2");
        // Only one item can be selected for upgrade; a second item tap is refused.
        assertEquals("Şu an bir item seçili.", toast());
        TestSupport.tap(game.actionButtonW);
        tap(dialog(), R.id.tamam);
        Request first = sent(server, r -> r.has("itemslot", "trina"));
        // The upgrade request names slot 1 and one trina scroll.
        assertEquals("1#1", first.get("itemslot") + "#" + first.get("trina"));

        backToTown(game);
        tap(game, "show_inventoryPanel", "itemslot4", "listButton");
        // The preview button disables itself while the preview is prepared; after 1.1 s the card
        // shows the item one level up, Chitin Pauldron going from +1 to +2, without a delete link.
        assertFalse(game.listButton.isEnabled());
        TestSupport.advance(1100);
        assertEquals("Chitin Pauldron (+2)", text(dialog(), R.id.itemismi));
        assertFalse(shown(dialog().findViewById(R.id.itemisil)));
        assertFalse(shown(game.mapIconTop));
        tap(dialog(), R.id.detaykapa);
        TestSupport.tap(game.actionButtonW);
        tap(dialog(), R.id.tamam);
        // Upgrading slot 4 now sends trina as 0.
        assertEquals("0", sent(server, r -> r.has("trina") && "4".equals(r.get("itemslot"))).get("trina"));
    }

    @Test
    public void threeMatchingAccessoriesAreCompoundedWithTheScroll() throws Exception {
        // The server listens for the compound event before entry, so its request can be awaited
        // later.
        server.listen("takiitemibas");
        MainActivity game = enter(server, e -> items(e, "silverring", 4, 6).putInt("", 1)
                .putString("itemslot33", "accessory").putInt("itemslot33count", 1));
        tap(game, "show_equipPanel", "itemslot1");
        // On the accessory panel, tapping slot 1's worn piece is refused with a toast.
        assertEquals("Silahlar ve kıyafetler bu sayfada basılamaz.", toast());
        // Selects the three silver rings in slots 4 to 6, then confirms. The request lists the
        // slots in tap order and trina as 1, giving 4#5#6#1.
        tap(game, "accessImage", "itemslot4", "itemslot5", "itemslot6", "equipButton");
        tap(dialog(), R.id.tamam);
        Request compound = sent(server, r -> r.event().equals("takiitemibas"));
        assertEquals("4#5#6#1", compound.get("itemslot1") + "#" + compound.get("itemslot2") + "#" + compound.get("itemslot3") + "#" + compound.get("trina"));
    }

    @Test
    public void wearSellToCharonStoreInTheInnAndTakeBack() throws Exception {
        // Slot 4 gets a raptor and inventory slot 5 a shell pauldron. Inn slots 1 to 25 each get
        // count 1, so the inn starts full.
        MainActivity game = enter(server, e -> {
            e.putString("itemslot4", "raptor").putInt("itemslot4count", 1).putString("inventoryslot5", "shellpauldron").putInt("inventoryslot5count", 1);
            for (int i = 1; i < 26; i++) e.putInt("innslot" + i + "count", 1);
        });
        tap(game, "show_craftMainPanel", "itemslot2");
        // Slot 2 is refused because of the job and slot 1 because its place is filled; slot 4's
        // raptor goes on, and the request names target slot 7.
        assertEquals("Jobun uyumsuz olduğu için bu itemi takamazsın.", toast());
        tap(game, "itemslot1");
        assertEquals("Seçtiğin itemin yeri dolu.", toast());
        tap(game, "itemslot4");
        assertEquals("7", sent(server, r -> r.has("itemslot", "topslot")).get("topslot"));

        // Spinner position 1 turns a tap into a sale for coins; the dialog quotes the price
        // formatted for the default locale, 25,000 under English.
        pick(game, 1);
        tap(game, "itemslot1");
        assertTrue(text(dialog(), R.id.textYazi).contains(java.text.NumberFormat.getNumberInstance().format(25000) + " coins"));
        tap(dialog(), R.id.tamam);
        sent(server, r -> "1".equals(r.get("itemslot")) && r.data().size() == 1);
        tap(game, "itemslot2");
        // The stored coin value is replaced before confirming, and the second sale is refused with
        // the coin-limit toast.
        GameEntry.store().edit().putString("newkocoins", "TOOOOOOOOOO").commit();
        tap(dialog(), R.id.tamam);
        assertEquals("Coinsin 700 GB'yi aştığı için item silinemedi.", toast());
        // Position 2 stores the tapped item in the inn; with all 25 inn slots counted it is
        // refused until slot 25's count is set to 0.
        pick(game, 2);
        tap(game, "itemslot3");
        assertEquals("Inn hostess'te yer kalmamış. Max 25 item ekleyebilirsin. Daha fazla item slotu için premium almayı unutma!", toast());
        GameEntry.store().edit().putInt("innslot25count", 0).commit();
        tap(game, "itemslot3");
        sent(server, r -> "3".equals(r.get("itemslot")) && r.data().size() == 1);

        // Pushes a two-row inn list. Tapping take-back on the second row gives a refusal toast.
        // The first row is refused while slots 4 to 32 are full, and goes through once slot 32 is
        // emptied.
        server.pushJson("innHostess", "[{\"icon\":\"silverbar\",\"id\":\"9\",\"name\":\"Silver Bar\",\"category\":\"1\",\"state\":\"1\"},"
                + "{\"icon\":\"shard\",\"id\":\"8\",\"name\":\"Shard\",\"category\":\"25\",\"state\":\"1\"}]");
        // Waits until the newest dialog holds the list, since the push is handled asynchronously.
        assertTrue(TestSupport.waitFor(() -> dialog().findViewById(R.id.liste) != null, 5000));
        Dialog inn = dialog();
        assertEquals("Silver Bar", text(row(inn, 0).findViewById(R.id.itemadi)));
        TestSupport.tap(row(inn, 1).findViewById(R.id.gerikoy));
        assertEquals("Bu itemi daha önce kaldırmışsın.", toast());
        items(GameEntry.store().edit(), "shard", 4, 32).commit();
        TestSupport.tap(row(inn, 0).findViewById(R.id.gerikoy));
        assertEquals("Inventory dolu!", toast());
        GameEntry.store().edit().putInt("itemslot32count", 0).commit();
        TestSupport.tap(row(inn, 0).findViewById(R.id.gerikoy));
        // Matched by the value's type, since this request carries itemslot as a number.
        assertEquals("1", sent(server, r -> r.data().get("itemslot") instanceof Number).get("itemslot"));
    }

    @Test
    public void theAbyssgemChestCyclesItsIcons() throws Exception {
        MainActivity game = enter(server, e -> {});
        server.push("itemGrade", "abyssgem");
        // An itemGrade push of abyssgem starts the chest's icon cycle, seen as cyclingState 1.
        assertTrue(TestSupport.waitFor(() -> game.cyclingState == 1, 5000));
        // After ten more seconds of looper time, at least one of the three icon views must be
        // visible.
        TestSupport.advance(10000);
        assertTrue(shown(game.itemIconView1) || shown(game.itemIconView2) || shown(game.itemIconView3));
    }
}
