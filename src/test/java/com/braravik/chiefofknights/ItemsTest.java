package com.braravik.chiefofknights;

import static com.braravik.chiefofknights.GameEntry.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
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
    StandInServer server;

    @Before public void start() { server = TestSupport.startServer(); }
    @After public void stop() { GameEntry.closeConnections(); server.stop(); }

    /** A new user in the game after loading, the character's items as the server gave them plus `items`. */
    static MainActivity enter(StandInServer server, Consumer<SharedPreferences.Editor> items) throws Exception {
        android.content.Intent intent = GameEntry.enterGameIntent(server);
        SharedPreferences.Editor e = GameEntry.store().edit();
        items.accept(e);
        e.commit();
        MainActivity game = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        TestSupport.advance(5000);
        return game;
    }

    static SharedPreferences.Editor items(SharedPreferences.Editor e, String item, int from, int to) {
        for (int i = from; i <= to; i++) e.putString("itemslot" + i, item).putInt("itemslot" + i + "count", 1);
        return e;
    }

    static String text(View v) { return ((TextView) v).getText().toString(); }
    static String text(Dialog d, int id) { return text(d.findViewById(id)); }
    static Dialog dialog() { return ShadowDialog.getLatestDialog(); }
    static boolean shown(View v) { return v.getVisibility() == View.VISIBLE; }
    static void tap(MainActivity game, String id) { game.findViewById(game.getResources().getIdentifier(id, "id", game.getPackageName())).performClick(); }
    static Request sent(StandInServer server, Predicate<Request> match) throws InterruptedException {
        Request r = server.awaitRequest(match, 5000);
        assertNotNull(r);
        return r;
    }
    /** The list a server event showed: its row views (laid out). */
    static ListView list(Dialog d) {
        ListView list = d.findViewById(R.id.liste);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        return list;
    }

    @Test
    public void gridCardsSwapWornItemsAndScrollSale() throws Exception {
        MainActivity game = enter(server, e -> e.putString("itemslot34", "trina").putInt("itemslot34count", 3));
        tap(game, "show_craftMainPanel");
        assertTrue(shown(game.findViewById(R.id.itemslot1)) && !shown(game.findViewById(R.id.itemslot4)));
        assertEquals("(+1)", text(game.findViewById(R.id.itemslot1count)));
        game.findViewById(R.id.itemslot1).performLongClick();
        assertEquals("Shell Pauldron (+1)", text(dialog(), R.id.itemismi));
        assertEquals("Warrior", text(dialog(), R.id.hangijob));
        dialog().findViewById(R.id.yerdegistir).performClick();
        assertTrue(shown(game.findViewById(R.id.itemslot4)));
        tap(game, "itemslot1");
        assertEquals("Item zaten bu slotta.", toast());
        tap(game, "itemslot4");
        Request swap = sent(server, r -> r.has("fromitemslot", "toitemslot"));
        assertEquals("1", swap.get("fromitemslot"));
        assertEquals("4", swap.get("toitemslot"));

        game.findViewById(R.id.inventoryslot7).performLongClick();
        assertEquals("Raptor (+1)", text(dialog(), R.id.itemismi));
        assertFalse(shown(dialog().findViewById(R.id.itemisil)));
        server.push("showItemDetailsByCode", "elixir#1");
        assertTrue(TestSupport.waitFor(() -> text(dialog(), R.id.itemismi).equals("Elixir (+1)"), 5000));
        assertEquals("Mage", text(dialog(), R.id.hangijob));

        tap(game, "inventoryslot7");
        assertEquals("7", sent(server, r -> r.data().size() == 1 && r.has("itemslot")).get("itemslot"));
        game.leadImage.performLongClick();
        Dialog sale = dialog();
        ((TextView) sale.findViewById(R.id.txtkacadet)).setText("0");
        sale.findViewById(R.id.tamam).performClick();
        assertEquals(" En az 1 en fazla 99 item satabilirsin.", toast());
        ((TextView) sale.findViewById(R.id.txtkacadet)).setText("2");
        sale.findViewById(R.id.tamam).performClick();
        Request sold = sent(server, r -> r.has("secilensira", "alinanitemsayisi"));
        assertEquals("34#2", sold.get("secilensira") + "#" + sold.get("alinanitemsayisi"));

        items(GameEntry.store().edit(), "shard", 4, 32).commit();
        tap(game, "inventoryslot7");
        assertEquals("Inventory dolu.", toast());
    }

    @Test
    public void upgradeWithScrollsAndItsPreview() throws Exception {
        MainActivity game = enter(server, e -> e.putString("itemslot34", "trina").putInt("itemslot34count", 1)
                .putString("itemslot35", "bus").putInt("itemslot35count", 1));
        tap(game, "show_inventoryPanel");
        for (String slot : new String[] {"itemslot1", "itemslot34", "itemslot35"}) tap(game, slot);
        assertTrue(game.backgroundPlayer.isPlaying());
        assertEquals("Shell Pauldron (+1)", text(game.upgradeItemName));
        assertTrue(shown(game.chiefScrollSlot) && shown(game.rankIconEdge));
        tap(game, "itemslot2");
        assertEquals("Şu an bir item seçili.", toast());

        game.listButton.performClick();
        assertFalse(game.listButton.isEnabled());
        TestSupport.advance(1100);
        assertEquals("Shell Pauldron (+2)", text(dialog(), R.id.itemismi));
        assertFalse(shown(game.mapIconTop));
        assertTrue(game.listButton.isEnabled());

        game.actionButtonW.performClick();
        dialog().findViewById(R.id.tamam).performClick();
        Request upgrade = sent(server, r -> r.has("itemslot", "trina"));
        assertEquals("1", upgrade.get("itemslot"));
        assertEquals("1", upgrade.get("trina"));
    }

    @Test
    public void threeMatchingAccessoriesAreCompounded() throws Exception {
        server.listen("takiitemibas");
        MainActivity game = enter(server, e -> items(e, "silverring", 4, 6));
        tap(game, "show_equipPanel");
        tap(game, "itemslot1");
        assertEquals("Silahlar ve kıyafetler bu sayfada basılamaz.", toast());
        for (String slot : new String[] {"itemslot4", "itemslot5", "itemslot6"}) tap(game, slot);
        game.equipButton.performClick();
        dialog().findViewById(R.id.tamam).performClick();
        Request compound = sent(server, r -> r.event().equals("takiitemibas"));
        assertEquals("4#5#6#0", compound.get("itemslot1") + "#" + compound.get("itemslot2") + "#" + compound.get("itemslot3") + "#" + compound.get("trina"));
    }

    @Test
    public void wearSellToCharonAndStoreInTheInn() throws Exception {
        MainActivity game = enter(server, e -> {
            e.putString("itemslot4", "raptor").putInt("itemslot4count", 1).putString("inventoryslot5", "shellpauldron").putInt("inventoryslot5count", 1);
            for (int i = 1; i < 26; i++) e.putInt("innslot" + i + "count", 1);
        });
        tap(game, "show_craftMainPanel");
        tap(game, "itemslot2");
        assertEquals("Jobun uyumsuz olduğu için bu itemi takamazsın.", toast());
        tap(game, "itemslot1");
        assertEquals("Seçtiğin itemin yeri dolu.", toast());
        tap(game, "itemslot4");
        assertEquals("7", sent(server, r -> r.has("itemslot", "topslot")).get("topslot"));

        game.classSpinner.setSelection(1);
        tap(game, "itemslot1");
        assertTrue(text(dialog(), R.id.textYazi).contains(java.text.NumberFormat.getNumberInstance().format(25000) + " coins"));
        dialog().findViewById(R.id.tamam).performClick();
        sent(server, r -> "1".equals(r.get("itemslot")) && r.data().size() == 1);
        tap(game, "itemslot2");
        GameEntry.store().edit().putString("newkocoins", "TOOOOOOOOOO").commit();
        dialog().findViewById(R.id.tamam).performClick();
        assertEquals("Coinsin 700 GB'yi aştığı için item silinemedi.", toast());
        game.classSpinner.setSelection(2);
        tap(game, "itemslot3");
        assertEquals("Inn hostess'te yer kalmamış. Max 25 item ekleyebilirsin. Daha fazla item slotu için premium almayı unutma!", toast());
        GameEntry.store().edit().putInt("innslot25count", 0).commit();
        tap(game, "itemslot3");
        sent(server, r -> "3".equals(r.get("itemslot")) && r.data().size() == 1);
    }

    @Test
    public void innHostessGivesItemsBack() throws Exception {
        MainActivity game = enter(server, e -> {});
        server.pushJson("innHostess", "[{\"icon\":\"silverbar\",\"id\":\"9\",\"name\":\"Silver Bar\",\"category\":\"1\",\"state\":\"1\"},"
                + "{\"icon\":\"shard\",\"id\":\"8\",\"name\":\"Shard\",\"category\":\"2\",\"state\":\"1\"}]");
        assertTrue(TestSupport.waitFor(() -> dialog() != null && dialog().findViewById(R.id.liste) != null, 5000));
        ListView rows = list(dialog());
        assertEquals("Silver Bar", text(rows.getChildAt(0).findViewById(R.id.itemadi)));
        rows.getChildAt(1).findViewById(R.id.gerikoy).performClick();
        assertEquals("Bu itemi daha önce kaldırmışsın.", toast());
        items(GameEntry.store().edit(), "shard", 4, 32).commit();
        rows.getChildAt(0).findViewById(R.id.gerikoy).performClick();
        assertEquals("Inventory dolu!", toast());
        GameEntry.store().edit().putInt("itemslot32count", 0).commit();
        rows.getChildAt(0).findViewById(R.id.gerikoy).performClick();
        assertEquals("1", sent(server, r -> r.data().size() == 1 && r.has("itemslot")).get("itemslot"));
    }
}
