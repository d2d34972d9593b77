package com.braravik.chiefofknights;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.SharedPreferences;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import app.storage.EncryptedPrefs;
import java.util.List;
import java.util.function.Predicate;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import standin.server.StandInServer.Request;

/** Premium store (M4), billing (M5), coin shop and ads (M6), offers (M7) and job change (M8), as a new user. */
@RunWith(RobolectricTestRunner.class)
public class StoreAndShopTest extends InGameTest {
    /**
     * Index into server.requests() where sent() starts searching: set past the start-up requests
     * before each test, and moved past every match.
     */
    int mark;

    /**
     * Waits, for up to five seconds, until exactly two requests with payload "1" have arrived.
     * Starting `mark` after them stops sentText("1") from matching a start-up request.
     */
    @Before public void startUpRequestsSent() {
        assertTrue(TestSupport.waitFor(() -> server.requests().stream().filter(r -> "1".equals(r.payload())).count() == 2, 5000));
        mark = server.requests().size(); // after the two start-up requests
    }


    /**
     * One premium item as the server pushes it: title "T " plus the id and infoTag "about " plus
     * the id. For example, row("premium1", "2000") yields the title "T premium1", which the
     * refusal text in the first test repeats.
     */
    static String row(String id, String price) {
        return "{\"productId\":\"" + id + "\",\"title\":\"T " + id + "\",\"infoTag\":\"about " + id
                + "\",\"description\":\"1 adet\",\"icon\":\"kredial\",\"price\":\"" + price + "\"}";
    }

    /**
     * Editor over the app's encrypted preferences; the app only sees the values after commit().
     */
    static SharedPreferences.Editor store() { return new EncryptedPrefs(RuntimeEnvironment.getApplication(), "", "").edit(); }
    static String text(Dialog d) { return text(d, R.id.textYazi); }
    static String text(Dialog d, int id) { return ((TextView) d.findViewById(id)).getText().toString(); }
    /**
     * String.valueOf turns a missing toast into the text "null", so comparisons fail with a
     * message instead of throwing.
     */
    static String toast() { return String.valueOf(ShadowToast.getTextOfLatestToast()); }
    static Dialog latest() { return ShadowDialog.getLatestDialog(); }
    static void tap(Dialog d, int id) { TestSupport.tap(d.findViewById(id)); }
    /**
     * The row must already exist as a child view, which for a ListView under Robolectric takes
     * populateItems() first.
     */
    static void buy(ListView list, int row) { TestSupport.tap(list.getChildAt(row).findViewById(R.id.pusitemsatinal)); }

    /** The last shown dialog still showing that holds the view. */
    static Dialog showing(int id) {
        // Walks from the newest dialog backwards and skips closed ones, so when several dialogs
        // hold the same view id the newest open one is returned.
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && shown.get(i).findViewById(id) != null) return shown.get(i);
        }
        return null;
    }

    /** The next request the client sent (after those already matched) that matches. */
    Request sent(Predicate<Request> match) {
        // A one-element array lets the lambda hand its match out to the caller.
        Request[] found = {null};
        assertTrue("request not sent", TestSupport.waitFor(() -> {
            List<Request> all = server.requests();
            // Stops at the first match and moves `mark` just past it. Any unmatched requests
            // between the old mark and the match are skipped for all later calls, so two lookups
            // for the same request type return successive requests.
            for (int i = mark; i < all.size() && found[0] == null; i++) {
                if (match.test(all.get(i))) { found[0] = all.get(i); mark = i + 1; }
            }
            return found[0] != null;
        }, 5000));
        return found[0];
    }

    /**
     * The first later request whose data carries every given key.
     */
    Request sent(String... keys) { return sent(r -> r.has(keys)); }
    /**
     * The first later request whose whole payload equals the text.
     */
    void sentText(String payload) { sent(r -> payload.equals(r.payload())); }

    /** Taps the store button (the first time the server answers the request with its list); closes the info box. */
    Dialog openStore() {
        TestSupport.tap(game.findViewById(R.id.showPremiumStore));
        // The client asks the server for the list only while it holds no premium items. The answer
        // pushed here fixes the row order: namechange, clannamechange, valkyrietop, premium1, so
        // list rows 0 to 3 refer to these.
        if (game.premiumItems.isEmpty()) {
            sentText("1");
            server.pushJson("premiumItems", "[" + row("namechange", "300") + "," + row("clannamechange", "300") + ","
                    + row("valkyrietop", "100") + "," + row("premium1", "2000") + "]");
        }
        // Waits for the store page; an info box opens over it and must be dismissed before its
        // buttons can be tapped.
        assertTrue(TestSupport.waitFor(() -> showing(R.id.kredial) != null, 5000));
        assertTrue(text(latest()).startsWith("Önemli Bilgi!\nPower up store"));
        tap(latest(), R.id.tamam);
        return showing(R.id.kredial);
    }

    /** The coin shop, opened with the prices the server sent when the game started. */
    Dialog openShop() {
        // Waits until itemCounts is filled from start-up data; before that the shop would have no
        // prices to show.
        assertTrue(TestSupport.waitFor(() -> game.itemCounts != null, 5000));
        TestSupport.tap(game.findViewById(R.id.showShopDialog));
        assertTrue(game.shopDialog.isShowing());
        return game.shopDialog;
    }

    @Test
    public void premiumStoreListAndItsBuyBranches() {
        // 200 + 150 credits is enough for a 300-credit item but not for the 2,000-credit premium1,
        // and the stored valkyrietopbitis value makes the Valkyrie Top row refuse.
        store().putInt("magiccash", 200).putInt("bonuscash", 150).putInt("valkyrietopbitis", 5).commit();
        ListView list = openStore().findViewById(R.id.liste);
        // Robolectric's ListView creates no row views until populateItems(); without it
        // getChildAt(0) would be null.
        shadowOf(list).populateItems();
        assertEquals("300 Kredi", ((TextView) list.getChildAt(0).findViewById(R.id.pusitemfiyati)).getText().toString());
        TestSupport.tap(list.getChildAt(0).findViewById(R.id.pusitembilgial));
        assertEquals("about namechange", text(latest()));
        // Rows are tried from last to first: too few credits, the 30-day limit, the clan-leader
        // refusal (before fame and clanname are set), and then the full name-change flow.
        buy(list, 3);
        assertEquals("T premium1 satın alabilmen için 2,000 oyun kredin olmalı.", text(latest()));
        buy(list, 2);
        assertEquals("30 gün içerisinde 1 defa Valkyrie Top satın alabilirsin.", text(latest()));
        buy(list, 1);
        assertEquals("Sadece clan başkanı clan ismini değiştirebilir.", toast());

        buy(list, 0);
        Dialog nick = showing(R.id.txtyeniisim);
        ((EditText) nick.findViewById(R.id.txtyeniisim)).setText("ab");
        tap(nick, R.id.tamam);
        assertEquals("Yeni ismin 3 karakterden az veya 21 karakterden uzun olamaz.", toast());
        ((EditText) nick.findViewById(R.id.txtyeniisim)).setText("Lancelot");
        tap(nick, R.id.tamam);
        assertEquals("Yeni isminin Lancelot olmasını onaylıyor musun?", text(latest()));
        // Two confirmations follow, first the new name and then the price.
        tap(latest(), R.id.tamam);
        assertEquals("300 oyun kredisi ile T namechange satın almak istiyor musun?", text(latest()));
        tap(latest(), R.id.tamam);
        Request r = sent("alinanitem", "yeniisim", "yeniclanisim");
        // A name change also sends yeniclanisim, empty, which gives the trailing space in the
        // expected text.
        assertEquals("namechange Lancelot ", r.get("alinanitem") + " " + r.get("yeniisim") + " " + r.get("yeniclanisim"));
        // The loading dialog stays up while the client waits for the server to answer the
        // purchase.
        assertTrue(game.loadingDialog.isShowing());

        // fame 1 together with a clan name lets the clan-name change pass the leader check that
        // refused row 1 above.
        store().putInt("fame", 1).putString("clanname", "Eagles").commit();
        buy(list, 1);
        nick = showing(R.id.txtyeniisim);
        assertEquals("Eagles Clanının yeni adı ne olsun?", text(nick));
        ((EditText) nick.findViewById(R.id.txtyeniisim)).setText("Hawks");
        tap(nick, R.id.tamam);
        // Confirms the new clan name, then the 300-credit price.
        tap(latest(), R.id.tamam);
        tap(latest(), R.id.tamam);
        r = sent("alinanitem", "yeniclanisim");
        assertEquals("clannamechange Hawks", r.get("alinanitem") + " " + r.get("yeniclanisim"));
    }

    @Test
    public void premiumStoreBalancesCreditPacksAndEPin() {
        store().putInt("magiccash", 200).putInt("bonuscash", 150).commit();
        Dialog page = openStore();
        // The two balance fields show the stored magiccash and bonuscash, and each one explains
        // itself in a toast when tapped.
        assertEquals("200 150", text(page, R.id.bakiyem) + " " + text(page, R.id.bonusbakiyem));
        tap(page, R.id.bakiyem);
        assertTrue(toast().startsWith("Sadece TL ile satın alınan"));
        tap(page, R.id.bonusbakiyem);
        assertTrue(toast().startsWith("Tüm etkinliklerden"));

        View packs = page.findViewById(R.id.kredilerlayout), list = page.findViewById(R.id.liste);
        tap(page, R.id.kredial);
        assertTrue(text(latest()).endsWith("FEZA serveri için geçerli olur."));
        // The visibilities are 0 for VISIBLE and 8 for GONE. The first kredial tap shows the
        // credit packs and hides the item list, the second tap reverses this, and the third shows
        // the packs again before the 400 pack is picked.
        assertEquals("0 8 0", packs.getVisibility() + " " + list.getVisibility() + " " + page.findViewById(R.id.premiumlistesidetay).getVisibility());
        tap(page, R.id.kredial);
        assertEquals("8 0", packs.getVisibility() + " " + list.getVisibility());
        tap(page, R.id.kredial);
        tap(page, R.id.kredial400);
        // Picking a pack closes the store page and opens a dialog offering two payment methods.
        assertFalse(page.isShowing());
        Dialog buy = showing(R.id.googleileal);
        assertEquals("FEZA serverı için geçerli 400 oyun kredisini hangi ödeme yöntemi ile satın almak istersin?", text(buy, R.id.krediaciklama));
        assertEquals("Satış yok", text(buy, R.id.shopierileal));
        // For the 400 pack the second method is disabled and labelled as not on sale.
        assertFalse(buy.findViewById(R.id.shopierileal).isEnabled());
        tap(buy, R.id.sayfaKapat);

        page = openStore();
        tap(page, R.id.kredial);
        assertEquals(View.VISIBLE, page.findViewById(R.id.kredilerlayout).getVisibility());
        tap(page, R.id.kredial800);
        buy = showing(R.id.googleileal);
        assertEquals("Google üzerinden 13,49TL ile satın al", text(buy, R.id.googleileal));
        // The first method sends the pack size as a bare payload, "800" here, and closes its
        // dialog.
        tap(buy, R.id.googleileal);
        sentText("800");
        assertFalse(buy.isShowing());

        page = openStore();
        tap(page, R.id.kredial);
        tap(page, R.id.kredial1600);
        // For the 1600 pack the second method opens a web view, and the test reads back the last
        // URL loaded into it.
        tap(showing(R.id.googleileal), R.id.shopierileal);
        assertEquals("https://shopier.com/1000003", shadowOf((WebView) showing(R.id.webView1).findViewById(R.id.webView1)).getLastLoadedUrl());

        page = openStore();
        tap(page, R.id.esnkodugir);
        assertFalse(page.isShowing());
        Dialog esn = showing(R.id.esnyukle);
        // Loading with an empty code field is refused by a toast asking for the 25-character code.
        tap(esn, R.id.esnyukle);
        assertEquals("25 haneli MAS e-Pin kodunu gir.", toast());
        // Pasting while the clipboard holds nothing usable is refused.
        tap(esn, R.id.esnkoduyapistir);
        assertEquals("Kodu kopyalamadın veya düzgün formatta değil.", toast());
        // Five dash-separated groups of five characters. Pasting splits them into the five fields,
        // and the request carries them in upper case: "abcde" is sent as "ABCDE".
        game.getSystemService(ClipboardManager.class).setPrimaryClip(ClipData.newPlainText("", "abcde-12345-fghij-67890-klmno"));
        tap(esn, R.id.esnkoduyapistir);
        tap(esn, R.id.esnyukle);
        Request r = sent("esn1", "esn2", "esn3", "esn4", "esn5");
        assertEquals("ABCDE 12345 FGHIJ 67890 KLMNO", String.join(" ", r.get("esn1"), r.get("esn2"), r.get("esn3"), r.get("esn4"), r.get("esn5")));
    }

    @Test
    public void aPaidPurchaseIsSentToTheServerAndAShortTokenIsRefused() {
        // Purchase JSON cut off inside purchaseToken; each call appends a token and the closing
        // characters.
        String data = "{\"productId\":\"800\",\"orderId\":\"GPA.1234\",\"purchaseTime\":1700000000000,\"purchaseToken\":\"";
        // reportPurchase builds the data handed back as a billing result. With a 30-character
        // token the client sends the product id as cashname together with the order id, token and
        // time.
        game.onActivityResult(32459, Activity.RESULT_OK, game.billingHelper.reportPurchase(data + "t".repeat(30) + "\"}", "sig"));
        Request r = sent("cashname", "token", "orderid", "time");
        assertEquals("800 GPA.1234 " + "t".repeat(30), r.get("cashname") + " " + r.get("orderid") + " " + r.get("token"));
        assertTrue(game.loadingDialog.isShowing());
        // The same purchase with the five-character token "short" is refused with a toast.
        game.onActivityResult(32459, Activity.RESULT_OK, game.billingHelper.reportPurchase(data + "short\"}", "sig"));
        assertEquals("Hile algılandı.", toast());
    }

    @Test
    public void coinShopPricesTradesAndPurchases() {
        Dialog shop = openShop();
        // The prices and the 1,000,000-coin balance come from start-up data and are shown with
        // grouping commas.
        assertEquals("20,000 Coins x20 - 150,000 Coins", text(shop, R.id.manapot240coins) + " " + text(shop, R.id.buscoins));
        assertEquals("1,000,000 500.000 Coins", text(shop, R.id.coinsText) + " " + text(shop, R.id.kaccoins));
        TestSupport.advance(100); // the shop laid out
        TextView balance = shop.findViewById(R.id.coinsText);
        assertTrue(GameEntry.gap(balance, shop.findViewById(R.id.kaccoins)) >= 8); // the balance and the reward read apart,
        int[] text = new int[2], dialog = new int[2]; // the balance clear of the dialog's rounded corner
        balance.getLocationOnScreen(text);
        shop.findViewById(android.R.id.content).getLocationOnScreen(dialog);
        assertTrue(text[0] + balance.getTotalPaddingLeft() - dialog[0] >= 12);
        // The first trade is refused because slot 2 is empty. With six items stored in slot 2 it
        // asks for confirmation and sends the trade with 0 coins.
        tap(shop, R.id.scorchingtakas);
        assertEquals("İstenen item sende yok.", toast());
        store().putInt("itemslot2count", 6).commit();
        tap(shop, R.id.scorchingtakas);
        assertEquals("Item takasını gerçekten yapmak istiyor musun?", text(latest()));
        tap(latest(), R.id.tamam);
        Request r = sent("istenen", "eklenen", "coins");
        assertEquals("elixir scorching 0", r.get("istenen") + " " + r.get("eklenen") + " " + r.get("coins"));

        // The red chest costs more than the balance.
        tap(shop, R.id.kirmizikutuekle);
        assertTrue(toast().startsWith("Red Treasure Chest almak için coins yetmiyor."));
        tap(shop, R.id.manapot240ekle);
        Dialog buy = latest();
        EditText amount = buy.findViewById(R.id.txtkacadet);
        // The price label updates as the amount is typed. Zero shows a warning, and confirming
        // gives the 1 to 999 range toast.
        amount.setText("0");
        assertEquals("Adet sayısı sıfır olmaz.", text(buy, R.id.kaccoinseder));
        tap(buy, R.id.tamam);
        assertEquals(" En az 1 en fazla 999 item eklenebilir.", toast());
        // 60 × 20,000 = 1,200,000 coins, which is more than the 1,000,000 balance, so it is
        // refused. 5 × 20,000 = 100,000 fits, and the purchase is sent.
        amount.setText("60");
        tap(buy, R.id.tamam);
        assertEquals("60 paket Potion of Intelligence (1 Adet) alabilmen için 1,200,000 coins gerekiyor", toast());
        amount.setText("5");
        assertEquals("Tutar: 100,000 coins", text(buy, R.id.kaccoinseder));
        tap(buy, R.id.tamam);
        r = sent("alinanitem", "alinanitemsayisi");
        assertEquals("manapot240 5", r.get("alinanitem") + " " + r.get("alinanitemsayisi"));

        tap(shop, R.id.maulekle);
        assertEquals("400,000 karşılığında Maul (+8) almak istediğine emin misin?", text(latest()));
        tap(latest(), R.id.tamam);
        assertEquals("maul", sent("itemname").get("itemname"));
        // Puts one item in each of slots 1 to 32, so the bow purchase finds no free inventory
        // slot.
        SharedPreferences.Editor full = store();
        for (int i = 1; i < 33; i++) full.putInt("itemslot" + i + "count", 1);
        full.commit();
        tap(shop, R.id.bowekle);
        tap(latest(), R.id.tamam);
        assertTrue(toast().startsWith("Inventory'nde yer yok."));
        // The pushed deduction brings the balance to 1,000,000 − 900,000 = 100,000, which is too
        // little for the Wood Staff.
        server.push("deductKoCoins", "900000");
        assertTrue(TestSupport.waitFor(() -> game.readKoCoins() == 100000, 5000));
        tap(shop, R.id.woodekle);
        assertTrue(toast().startsWith("Wood Staff (+8) almak için coins yetmiyor."));

        // With the server name RODA the reopened shop shows an extra trade section. Its trade
        // needs 100,000,000 coins.
        store().putString("serveradi", "RODA").commit();
        shop = openShop();
        assertEquals(View.VISIBLE, shop.findViewById(R.id.takasitemlayout_roda).getVisibility());
        tap(shop, R.id.avedongiganticaxetas);
        assertEquals("Takas için istenen 100,000,000 coins kadar sende yok.", toast());
    }

    @Test
    public void coinShopBlackBoxInfoAndTheAdForCoins() {
        Dialog shop = openShop();
        tap(shop, R.id.karakutubilgial);
        assertTrue(text(latest()).startsWith("İçinden Mythril kıyafetler"));
        // Both buttons are held across the steps below, because the ad flow disables and
        // re-enables them.
        View watch = shop.findViewById(R.id.coinsekle), close = shop.findViewById(R.id.itemkazankapat);

        // While the ad question is open, the watch and close buttons are disabled; cancelling
        // enables them again.
        tap(shop, R.id.coinsekle);
        Dialog ask = latest();
        assertTrue(text(ask).startsWith("Reklam izleyerek coins ve şans kartı (günlük max 3 adet)"));
        assertFalse(watch.isEnabled() || close.isEnabled());
        tap(ask, R.id.iptal);
        assertTrue(!ask.isShowing() && watch.isEnabled() && close.isEnabled());

        tap(shop, R.id.coinsekle);
        // Confirming loads the ad page in a web view whose close button starts out disabled.
        tap(latest(), R.id.tamam);
        assertTrue(toast().startsWith("Reklam yükleniyor..."));
        Dialog ad = showing(R.id.reklamkapat);
        assertEquals("http://portal.example/reklam.php", shadowOf((WebView) ad.findViewById(R.id.webView1)).getLastLoadedUrl());
        assertFalse(ad.findViewById(R.id.reklamkapat).isEnabled());
        // At 12 s the shop's buttons work again. By 31 s in all, the close button reads "Kapat"
        // and the reward request with payload "1" has been sent.
        TestSupport.advance(12000);
        assertTrue(watch.isEnabled() && close.isEnabled());
        TestSupport.advance(19000);
        assertEquals("Kapat", text(ad, R.id.reklamkapat));
        sentText("1");
        tap(ad, R.id.reklamkapat);
        assertFalse(ad.isShowing());

        // A last-watch time ten minutes in the future (600,000 ms) makes the next request refused
        // under the 15-minute rule.
        store().putLong("reklamizlemetarihi", System.currentTimeMillis() + 600000).commit();
        tap(shop, R.id.coinsekle);
        assertTrue(toast().startsWith("15 Dakikada bir reklam izleyebilirsin."));
        tap(shop, R.id.itemkazankapat);
        assertFalse(shop.isShowing());
    }

    @Test
    public void offersUsedCoinCreditAndFree() {
        // Offer "1" is answered only with the already-used toast.
        server.push("showOfferDialog", "1");
        assertTrue(TestSupport.waitFor(() -> "Bu fırsattan yararlanmışsın.".equals(toast()), 5000));
        // Each offer is a #-separated string. As the expected texts show, fields 3 to 6 are the
        // name, count, coin price and credit price. Texts ending in "?" are confirmation
        // questions; the others are refusal toasts.
        String[][] offers = {{"2#9#Gold#3#500000#0", "Gold fırsatından (3 adet) 500,000 coins karşılığında yararlanmak istiyor musun?"},
                {"2#8#Big#1#5000000#0", "Yeterli coinsin yok."}, {"4#11#Cash#1#0#300", "Yeterli oyun kredin yok."},
                {"4#11#Cash#1#0#300", "Cash fırsatından (1 adet) 300 oyun kredisi karşılığında yararlanmak istiyor musun?"},
                {"5#12#Free#1#0#0", "Free fırsatından (1 adet) ücretsiz yararlanmak istiyor musun?"}};
        for (String[] offer : offers) {
            boolean taken = offer[1].endsWith("?");
            // Before the fourth offer, 200 + 100 = 300 credits match its 300-credit price, so the
            // offer refused just before now asks for confirmation.
            if (offer == offers[3]) store().putInt("magiccash", 200).putInt("bonuscash", 100).commit();
            // Remembers the dialog count, so the wait notices the new offer's dialog.
            int shown = ShadowDialog.getShownDialogs().size();
            server.push("showOfferDialog", offer[0]);
            assertTrue(TestSupport.waitFor(() -> ShadowDialog.getShownDialogs().size() > shown, 5000));
            Dialog box = latest();
            tap(box, R.id.tamam);
            assertFalse(box.isShowing());
            // For a taken offer the expected question is the box's own text; otherwise the refusal
            // arrives as a toast.
            assertEquals(offer[1], taken ? text(box) : toast());
            if (taken) {
                Request r = sent("firsat", "sira");
                // The request's sira and firsat must equal the offer's first two fields, in that
                // order.
                assertTrue(offer[0].startsWith(r.get("sira") + "#" + r.get("firsat") + "#"));
            }
        }
    }

    @Test
    public void jobChangeAsksThenSendsTheJob() {
        // Choosing job 3 asks for confirmation first; cancelling closes the box.
        TestSupport.tap(game.findViewById(R.id.job3));
        Dialog box = latest();
        assertEquals("Mage jobunu seçeceğine emin misin? Bir daha job değiştiremeyeceğini unutma!", text(box));
        tap(box, R.id.iptal);
        assertFalse(box.isShowing());
        TestSupport.tap(game.findViewById(R.id.job3));
        box = latest();
        tap(box, R.id.tamam);
        assertEquals("3", sent("job").get("job"));
        // After confirming, both buttons are disabled and the loading dialog shows while the
        // server answers.
        assertFalse(box.findViewById(R.id.tamam).isEnabled() || box.findViewById(R.id.iptal).isEnabled());
        assertTrue(game.loadingDialog.isShowing());
    }
}
