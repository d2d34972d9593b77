/*
 * Tests the social screens of the running game: rankings, chat lines, private messages, the
 * player-actions menu, mute and friend lists, clan members and quests. It uses the game and server
 * fields it inherits from InGameTest. Each test pushes JSON or plain events from the server, waits
 * through GameEntry.until for the UI to react, taps views, and checks texts, colours, visibility
 * and the requests sent. The helpers are opens, which returns the dialog an action shows, sends,
 * which returns the request a tap causes, row, which scrolls a list row into sight, and string
 * builders for server rows.
 */
package com.braravik.chiefofknights;

import static com.braravik.chiefofknights.TestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import standin.server.StandInServer;

/** Rankings, chat and private messages, player actions, friends, clan and quests, from the game screen. */
@RunWith(RobolectricTestRunner.class)
public class SocialTest extends InGameTest {

    /** The dialog the action opens (another one than before, or the same one shown again). */
    static Dialog opens(Runnable action) {
        // Records the latest dialog and whether it was showing, so the wait below can tell a new
        // or reshown dialog from one that was already up.
        Dialog before = ShadowDialog.getLatestDialog();
        boolean shown = before != null && before.isShowing();
        action.run();
        // Accepts a different dialog instance, or the same instance shown again after it was
        // hidden. For example, when a dismissed menu is shown again, before equals the latest
        // dialog but shown was false, so the wait ends.
        GameEntry.until(() -> ShadowDialog.getLatestDialog().isShowing() && (ShadowDialog.getLatestDialog() != before || !shown));
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Casts to TextView, so passing any other view throws ClassCastException.
     */
    static String text(View v) { return ((TextView) v).getText().toString(); }

    static String text(Dialog d, int id) { return text(d.findViewById(id)); }

    /**
     * Returns the ARGB int of the current text colour, which the tests compare with
     * Color.parseColor values.
     */
    static int color(View v) { return ((TextView) v).getCurrentTextColor(); }

    /** What the click sends. */
    StandInServer.Request sends(View v) {
        // Counts the requests before the tap and waits until at least one more has arrived; if the
        // tap sends several, only the first new one, at index n, is returned.
        int n = server.requests().size();
        tap(v);
        GameEntry.until(() -> server.requests().size() > n);
        return server.requests().get(n);
    }

    /** Row i of the list, scrolled into sight as a user scrolls the list. */
    static View row(ListView list, int i) {
        // Waits for the adapter to hold row i, selects it so the list scrolls, and waits until i
        // lies in the visible range.
        GameEntry.until(() -> list.getCount() > i);
        list.setSelection(i);
        GameEntry.until(() -> i >= list.getFirstVisiblePosition() && i <= list.getLastVisiblePosition());
        // Turns the adapter position into a child index: with first visible position 3 and i = 5
        // it returns child 2.
        return list.getChildAt(i - list.getFirstVisiblePosition());
    }

    static String rowText(ListView list, int i, int id) { return text(row(list, i).findViewById(id)); }

    /**
     * Builds a rank row with job 2, 12345 TP and level 60; the tests set King to "1" for the rows
     * whose name is drawn in #f4f4f4.
     */
    static String rank(String name, String king) {
        return "{\"Job\":\"2\",\"TecrubePuani\":\"12345\",\"strCharID\":\"" + name + "\",\"tLevel\":\"60\",\"King\":\"" + king + "\"}";
    }

    /**
     * The castle argument goes into highlightFlag; "1" marks the row that the tests expect in the
     * shimmering view.
     */
    static String clan(String name, String id, String castle) {
        return "{\"clanName\":\"" + name + "\",\"rank\":\"1\",\"charId\":\"Lancelot\",\"members\":\"9\",\"points\":\"5000\","
                + "\"score\":\"7000\",\"clanId\":\"" + id + "\",\"highlightFlag\":\"" + castle + "\"}";
    }

    /**
     * The type field picks the kind of line: the tests pass "notice_notice", "kral_kral", or the
     * sender's own name for a player's line.
     */
    static String chat(String type, String sender, String text, String mainFlag) {
        return "{\"type\":\"" + type + "\",\"senderName\":\"" + sender + "\",\"text\":\"" + text + "\",\"mainFlag\":\"" + mainFlag
                + "\",\"subFlag\":\"0\",\"hideName\":\"0\",\"level\":\"40\",\"clanName\":\"Camelot\",\"jobId\":\"1\","
                + "\"symbolId\":\"2\",\"textColor\":\"#ffffff\",\"showClanButton\":\"1\"}";
    }

    /** The player-actions menu, opened from a chat line of that player. */
    Dialog actions(String name) {
        // Only child 0 is checked: a chat line from that player is pushed only when the top row is
        // missing or is tagged with another name.
        if (game.playerList.getChildCount() == 0 || !name.equals(game.playerList.getChildAt(0).getTag())) {
            server.pushJson("playerList", "[" + chat(name, name, "hi", "1") + "]");
            GameEntry.until(() -> game.playerList.getChildCount() > 0 && name.equals(game.playerList.getChildAt(0).getTag()));
        }
        // Tapping that player's chat line opens the actions menu, which this method returns.
        return opens(() -> tap(game.playerList.getChildAt(0)));
    }

    // M3: the ranking button asks the server, its data opens the dialog: top four, list, info box, names → actions.
    @Test public void rankingDialogShowsTopFourAndListAndNamesOpenPlayerActions() {
        // The ranking button sends payload "1".
        assertEquals("1", sends(game.findViewById(R.id.showRankDialog)).payload());
        // The four top ranks are pushed first, because the rankEntries event is the one that opens
        // the dialog.
        server.pushJson("rankOneData", rank("Lancelot", "0"));
        server.pushJson("rankTwoData", rank("Gawain", "1"));
        server.pushJson("rankThreeData", rank("Percival", "1"));
        server.pushJson("rankFourData", rank("Tristan", "0"));
        Dialog d = opens(() -> server.pushJson("rankEntries",
                "[{\"rank\":\"5\",\"highlight\":\"1\",\"charId\":\"Galahad\",\"tp\":\"999\",\"job\":\"3\",\"level\":\"50\",\"symbol\":\"1\"}]"));
        assertEquals("Lancelot", text(d, R.id.rank1id));
        // Commas are turned into dots so the check holds for either grouping separator: 12345
        // reads 12.345.
        assertEquals("12.345", text(d, R.id.rank4tp).replace(',', '.'));
        // Gawain's row has King "1", and the list row with highlight "1" takes the same #f4f4f4
        // colour.
        assertEquals(Color.parseColor("#f4f4f4"), color(d.findViewById(R.id.rank2id)));
        ListView list = d.findViewById(R.id.liste);
        assertEquals("Galahad", rowText(list, 0, R.id.strcharid));
        assertEquals(Color.parseColor("#f4f4f4"), color(row(list, 0).findViewById(R.id.strcharid)));
        assertEquals("999 TP", rowText(list, 0, R.id.tp));

        // The info box, a top-four name and a list name each open their own dialog; the names lead
        // to that player's actions menu.
        assertTrue(text(opens(() -> tap(d.findViewById(R.id.siralamabilgial))), R.id.textYazi).contains("3 saatte"));
        assertEquals("Tristan oyuncusu için hangi işlemi yapmak istersin?",
                text(opens(() -> tap(d.findViewById(R.id.rank4id))), R.id.textYazi));
        assertTrue(text(opens(() -> tap(row(list, 0).findViewById(R.id.strcharid))), R.id.textYazi).startsWith("Galahad "));
        tap(d.findViewById(R.id.siralamakapat));
        assertFalse(d.isShowing());
    }

    // M3: the clan ranking (castle owner shimmering) and the Magic Anvil ranking, each with its info box.
    @Test public void clanAndMapRankingsShowTheirListsAndInfo() {
        assertEquals("1", sends(game.findViewById(R.id.showClanDialog)).payload());
        Dialog clans = opens(() -> server.pushJson("clanEntries", "[" + clan("Camelot", "12", "1") + "," + clan("Orkney", "13", "0") + "]"));
        ListView list = clans.findViewById(R.id.liste);
        // For the castle-owner row, clanadi is hidden and the clan name is drawn in shimmer_tv
        // instead.
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.clanadi).getVisibility());
        assertEquals("Camelot", rowText(list, 0, R.id.shimmer_tv));
        assertEquals("7.000", rowText(list, 1, R.id.skor).replace(',', '.'));
        assertTrue(text(opens(() -> tap(clans.findViewById(R.id.siralamabilgial))), R.id.textYazi).contains("Kale sahibi"));
        tap(clans.findViewById(R.id.siralamakapat));
        assertFalse(clans.isShowing());

        // The Magic Anvil ranking works the same way: a request with payload "1", then the
        // mapEntries event opens the dialog.
        assertEquals("1", sends(game.findViewById(R.id.showMapDialog)).payload());
        Dialog map = opens(() -> server.pushJson("mapEntries", "[{\"charId\":\"Kay\",\"rank\":\"1\",\"score\":\"4321\"}]"));
        ListView maps = map.findViewById(R.id.liste);
        assertEquals("4.321", rowText(maps, 0, R.id.map).replace(',', '.'));
        assertTrue(text(opens(() -> tap(map.findViewById(R.id.siralamabilgial))), R.id.textYazi).contains("30 dakikada"));
        tap(map.findViewById(R.id.siralamakapat));
        assertFalse(map.isShowing());
    }

    // M14: chat lines from the server (notice, king, a player's line addressed to its sender), a line → actions; the log.
    @Test public void chatListShowsNoticeKingAndPlayerLinesAndTheBattleLog() {
        // Pushes four lines: a notice, a king line, Lancelot's line addressed to Lancelot, and
        // Merlin's line with mainFlag 0.
        server.pushJson("playerList", "[" + chat("notice_notice", "GM", "Bakim", "1") + "," + chat("kral_kral", "Uther", "Vergi", "1")
                + "," + chat("Lancelot", "Lancelot", "@Lancelot, selam", "1") + "," + chat("Merlin", "Merlin", "bugün boss var mı? saat sekizde kalede", "0") + "]");
        ListView list = game.playerList;
        // Notice and king lines are wrapped in #### with an upper-case label, and notices are
        // drawn in yellow.
        assertEquals("#### NOTICE : Bakim ####", rowText(list, 0, R.id.mesaj));
        assertEquals(Color.parseColor("#ffff00"), color(row(list, 0).findViewById(R.id.mesaj)));
        assertEquals("#### KING : Vergi ####", rowText(list, 1, R.id.mesaj));
        // A line addressed to its own sender shows the name in mesajyazan, draws the text in
        // #edea85 and shows the clan name.
        View own = row(list, 2);
        assertEquals("Lancelot", text(own.findViewById(R.id.mesajyazan)));
        assertEquals(Color.parseColor("#edea85"), color(own.findViewById(R.id.mesaj)));
        assertEquals(View.VISIBLE, own.findViewById(R.id.clanadi).getVisibility());
        // Merlin's line, with mainFlag 0, shows its name in the shimmering view in #c85be5.
        assertEquals("Merlin", rowText(list, 3, R.id.shimmer_tv));
        assertEquals(Color.parseColor("#c85be5"), color(row(list, 3).findViewById(R.id.shimmer_tv)));
        for (int i = 2; i < 4; i++) { // each player's line reads whole: the message has the row's width, the row fits the list
            View line = row(list, i);
            assertEquals(line.getWidth(), line.findViewById(R.id.mesaj).getWidth());
            assertTrue(line.getHeight() <= list.getHeight());
        }
        // Even a notice line opens an actions menu, here one for GM.
        assertTrue(text(opens(() -> tap(row(list, 0))), R.id.textYazi).startsWith("GM "));

        // With an empty field, tamam only shows a toast; with text, the line goes out under
        // Message and the composer closes. iptal closes it without sending.
        Dialog composer = opens(() -> tap(game.actionButtonS)); // "Sohbet": a line to the chat
        tap(composer.findViewById(R.id.tamam));
        assertEquals("Mesaj yaz", GameEntry.toast());
        ((EditText) composer.findViewById(R.id.mesajicerik)).setText("selam");
        assertEquals("selam", sends(composer.findViewById(R.id.tamam)).get("Message"));
        assertFalse(composer.isShowing());
        tap(opens(() -> tap(game.actionButtonS)).findViewById(R.id.iptal));
        assertFalse(composer.isShowing());

        // A chatMessages event adds a line to the battle log in chatListView.
        server.pushJson("chatMessages", "{\"text\":\"Using Slash\",\"color\":\"#95a5a6\"}");
        assertEquals("Using Slash", rowText(game.chatListView, 0, R.id.dropText));
    }

    // M14: an incoming PM marks the list; its window shows the talk, sends (filtered), refuses, minimises, reopens, closes.
    @Test public void privateMessageWindowSendsRefusesMinimisesReopensAndCloses() {
        // Plain events read "sender#text"; each sender gets its own row in chatList, and the
        // unread counter counts both.
        server.push("pendingMessages", "Lancelot#merhaba");
        server.push("pendingMessages", "Gawain#selam");
        ListView pms = game.chatList;
        GameEntry.until(() -> pms.getCount() == 2);
        assertEquals("Lancelot Gawain", rowText(pms, 0, R.id.pmid) + " " + rowText(pms, 1, R.id.pmid));
        assertTrue(row(pms, 1).isShown());
        assertEquals("2", text(game.okunacakPmSayisi)); // the unread counter
        assertTrue(game.okunacakPmSayisi.isShown());
        // The gold text and the counter stand at least 8 apart, as GameEntry.gap measures it.
        assertTrue(GameEntry.gap(game.goldText, game.okunacakPmSayisi) >= 8); // the gold and the counter read apart
        // An unread row has an animated background; opening its window stops the animation and
        // hides the counter.
        assertTrue(row(pms, 0).findViewById(R.id.pmarkaplan).getBackground() instanceof AnimationDrawable);
        Dialog w = opens(() -> tap(row(pms, 0).findViewById(R.id.pmac)));
        assertFalse(row(pms, 0).findViewById(R.id.pmarkaplan).getBackground() instanceof AnimationDrawable);
        assertFalse(game.okunacakPmSayisi.isShown());
        ListView talk = w.findViewById(R.id.mesajlar);
        assertEquals("merhaba", rowText(talk, 0, R.id.dropText));
        // Received lines are yellow, and the player's own sent line at row 1 is #49bbeb.
        assertEquals(Color.parseColor("#ffff00"), color(row(talk, 0).findViewById(R.id.dropText)));
        EditText input = w.findViewById(R.id.mesajicerik);
        Button send = w.findViewById(R.id.pmmesajgonder);
        tap(send);
        assertEquals("Mesajını yaz", GameEntry.toast());
        // A slash command is refused as invalid content, so no request goes out.
        input.setText("/kick Lancelot");
        tap(send);
        assertEquals("Geçersiz mesaj içeriği", GameEntry.toast());
        // Each filtered word becomes *** with the spaces kept: five such words give five ***, and
        // a toast about muting follows the send.
        input.setText("selam sex porno am bok fuck");
        StandInServer.Request pm = sends(send);
        assertEquals("Lancelot", pm.get("PMUser"));
        assertEquals("selam *** *** *** *** ***", pm.get("Message"));
        assertTrue(GameEntry.toast().contains("susturabilirsin"));
        assertEquals(Color.parseColor("#49bbeb"), color(row(talk, 1).findViewById(R.id.dropText)));

        // Minimising only hides the window; tapping the row's name then opens the actions menu,
        // and pmat reopens the window with both lines.
        tap(w.findViewById(R.id.pmmini));
        assertFalse(w.isShowing());
        Dialog menu = opens(() -> tap(row(pms, 0).findViewById(R.id.pmid)));
        assertTrue(text(menu, R.id.textYazi).startsWith("Lancelot "));
        Dialog again = opens(() -> tap(menu.findViewById(R.id.pmat)));
        assertEquals(2, ((ListView) again.findViewById(R.id.mesajlar)).getAdapter().getCount());
        assertTrue(text(opens(() -> tap(again.findViewById(R.id.pmatan))), R.id.textYazi).startsWith("Lancelot "));
        // Closing the window removes Lancelot's row, so only Gawain's is left.
        tap(again.findViewById(R.id.pmkapat));
        assertFalse(again.isShowing());
        assertEquals(1, pms.getAdapter().getCount()); // Gawain's stays
    }

    // M15: each option of the player-actions menu, with what it sends or opens.
    @Test public void playerActionsSendAndOpen() {
        // fame 1 with a clan id and king 1 keeps the clan-invite and treasury-coins options
        // usable; the refusals test shows both hidden without them.
        game.prefs.edit().putInt("fame", 1).putInt("clanid", 5).putInt("king", 1).commit();
        // Each of these five options sends the player's name under charid and closes the menu.
        for (int option : new int[] {R.id.itemlerinigor, R.id.pazarinigor, R.id.buypazarinigor, R.id.clanadavetet, R.id.arkadasekle}) {
            Dialog menu = actions("Lancelot");
            assertEquals("Lancelot", sends(menu.findViewById(option)).get("charid"));
            assertFalse(menu.isShowing());
        }
        // The loading dialog is still up after these requests.
        assertTrue(game.loadingDialog.isShowing());
        Dialog menu = actions("Lancelot");
        assertEquals("Lancelot", sends(menu.findViewById(R.id.tradeat)).get("TradestrCharID"));
        // The ozelpazarkur option sends payload "1" and puts the name into messageField.
        assertEquals("1", sends(actions("Lancelot").findViewById(R.id.ozelpazarkur)).payload());
        assertEquals("Lancelot", text(game.messageField));

        // Muting asks first; only tamam on that confirmation sends charid.
        Dialog mute = opens(() -> tap(actions("Lancelot").findViewById(R.id.mutele)));
        assertTrue(text(mute, R.id.textYazi).startsWith("Lancelot oyunucusunu susturmak"));
        assertEquals("Lancelot", sends(mute.findViewById(R.id.tamam)).get("charid"));

        // A PM from the menu is refused while empty, then goes out with PMUser and Message and
        // puts a Gawain row at the top of chatList.
        Dialog write = opens(() -> tap(actions("Gawain").findViewById(R.id.pmat)));
        assertEquals("Gawain oyuncusuna özel mesaj yaz", text(write, R.id.textYazi));
        tap(write.findViewById(R.id.tamam));
        assertEquals("Mesaj yaz", GameEntry.toast());
        ((EditText) write.findViewById(R.id.mesajicerik)).setText("selam");
        StandInServer.Request pm = sends(write.findViewById(R.id.tamam));
        assertEquals("Gawain", pm.get("PMUser"));
        assertEquals("selam", pm.get("Message"));
        assertEquals("Gawain", rowText(game.chatList, 0, R.id.pmid));

        // Reply reuses messageDialog2 filled with "@Lancelot, ", and what it sends is a chat line
        // without PMUser, so the earlier PM target does not carry over.
        Dialog reply = opens(() -> tap(actions("Lancelot").findViewById(R.id.cevapver)));
        assertSame(game.messageDialog2, reply);
        assertEquals("@Lancelot, ", text(reply, R.id.mesajicerik));
        ((EditText) reply.findViewById(R.id.mesajicerik)).append("selam");
        StandInServer.Request line = sends(reply.findViewById(R.id.tamam)); // a chat line, not a PM to Gawain
        assertEquals("@Lancelot, selam", line.get("Message"));
        assertFalse(line.has("PMUser") || reply.isShowing());
        // The treasury option reuses messageDialog1 with a command already filled in; it is
        // dismissed without sending.
        Dialog coins = opens(() -> tap(actions("Lancelot").findViewById(R.id.kralhazinecoinsgonder)));
        assertSame(game.messageDialog1, coins);
        assertEquals("/paragonder Lancelot COINSYAZ", text(coins, R.id.mesajicerik));
        coins.dismiss();

        Dialog last = actions("Lancelot");
        tap(last.findViewById(R.id.kapat));
        assertFalse(last.isShowing());
    }

    // M15: no menu for oneself or over the settings; options hidden outside a clan and for non-kings; the refusals.
    @Test public void playerActionsRefusals() {
        // With the default preferences the clan-invite and treasury options are GONE.
        Dialog menu = actions("Lancelot");
        assertEquals(View.GONE, menu.findViewById(R.id.clanadavetet).getVisibility());
        assertEquals(View.GONE, menu.findViewById(R.id.kralhazinecoinsgonder).getVisibility());
        menu.dismiss();
        server.pushJson("playerList", "[" + chat("Lancelot", "Lancelot", "hi", "1") + "," + chat("Arthur", "Arthur", "ben", "1") + "]");
        // Tapping Arthur's line leaves the dismissed menu as the latest dialog, so no menu opened;
        // the same holds for any line while settingsLayout is visible.
        tap(row(game.playerList, 1));
        assertSame(menu, ShadowDialog.getLatestDialog());
        game.settingsLayout.setVisibility(View.VISIBLE);
        tap(row(game.playerList, 0));
        assertSame(menu, ShadowDialog.getLatestDialog());
        game.settingsLayout.setVisibility(View.INVISIBLE);

        game.prefs.edit().putInt("fame", 2).commit();
        Dialog invite = actions("Lancelot");
        // The request count is taken here so the end of the test can check that none of the
        // refusals sent anything.
        int n = server.requests().size();
        tap(invite.findViewById(R.id.clanadavetet));
        assertEquals("Clanda değilsin.", GameEntry.toast());

        Dialog trade = actions("Lancelot");
        // Each flag is set back before the next tap, so each toast comes from one condition alone:
        // mining on, chat disabled, or currentZone 1.
        game.miningOn = true;
        tap(trade.findViewById(R.id.tradeat));
        assertTrue(GameEntry.toast().startsWith("Maden açıkken"));
        game.miningOn = false;
        game.chatEnabled = false;
        tap(trade.findViewById(R.id.tradeat));
        assertTrue(GameEntry.toast().startsWith("Trade isteklerin kapalı"));
        game.chatEnabled = true;
        game.currentZone = 1;
        tap(trade.findViewById(R.id.tradeat));
        assertEquals("Sadece townda trade atabilirsin.", GameEntry.toast());
        // The trade refusals leave the menu open.
        assertTrue(trade.isShowing());
        // Waits 300 ms on a condition that never holds, giving any late request time to arrive
        // before the count is compared.
        TestSupport.waitFor(() -> false, 300);
        assertEquals(n, server.requests().size());
    }

    // M16: the mute/friends list; removing a muted player and a friend each sends its name.
    @Test public void muteAndFriendsListRemovesEntries() {
        // The muteList event opens the dialog. Row 0 hides its status, while rows 1 and 2 show two
        // different status texts; the rows differ in id and imageName.
        Dialog d = opens(() -> server.pushJson("muteList", "[{\"name\":\"Mordred\",\"id\":\"0\",\"imageName\":\"\"},"
                + "{\"name\":\"Kay\",\"id\":\"4\",\"imageName\":\"1\"},{\"name\":\"Bors\",\"id\":\"6\",\"imageName\":\"0\"}]"));
        ListView list = d.findViewById(R.id.liste);
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.charoyundami).getVisibility());
        assertEquals("Çevrimiçi", rowText(list, 1, R.id.charoyundami));
        assertEquals("Çevrimdışı", rowText(list, 2, R.id.charoyundami));
        // Each of the first two rows' remove buttons sends that row's name and then disables
        // itself.
        for (int i = 0; i < 2; i++) {
            View remove = row(list, i).findViewById(R.id.mutekaldir);
            assertEquals(rowText(list, i, R.id.charadi), sends(remove).get("charid"));
            assertFalse(remove.isEnabled());
        }
        // The loading dialog stays up after the removals.
        assertTrue(game.loadingDialog.isShowing());
    }

    // M17: a clan's name in the clan ranking asks for its members; a member row: make assistant, kick, player actions.
    @Test public void clanMembersFromTheRankingWithAssistantKickAndActions() {
        tap(game.findViewById(R.id.showClanDialog));
        ListView clans = opens(() -> server.pushJson("clanEntries", "[" + clan("Camelot", "12", "1") + "," + clan("Yok", "0", "0") + "]"))
                .findViewById(R.id.liste);
        // A clan with id "0" gets only a toast, and its name sends nothing.
        tap(row(clans, 1).findViewById(R.id.clanadi));
        assertEquals("Clan yok.", GameEntry.toast());
        // A real clan's name sends its id, 12, and shows the loading dialog until the clanMembers
        // event arrives.
        assertEquals("12", sends(row(clans, 0).findViewById(R.id.shimmer_tv)).get("clanid"));
        assertTrue(game.loadingDialog.isShowing());
        Dialog d = opens(() -> server.pushJson("clanMembers", "[{\"job\":\"1\",\"name\":\"Kay\",\"rank\":\"2\",\"level\":\"40\",\"status\":\"0\"}]"));
        assertFalse(game.loadingDialog.isShowing());
        ListView members = d.findViewById(R.id.liste);
        // Member rank "2" is shown as an assistant label, and status "0" draws the name in grey.
        assertEquals("Asistan", rowText(members, 0, R.id.yetki));
        assertEquals(Color.parseColor("#FF9A9A9A"), color(row(members, 0).findViewById(R.id.strcharid)));

        // Button ids are kept as strings so that one array can pair each id with its expected
        // question; they are parsed back below.
        String[][] asks = {{"" + R.id.asistanyap, "Kay oyunucusunu asistan yapmak istiyor musun?"},
                {"" + R.id.clandanat, "Kay oyunucusunu clandan atmak istiyor musun?"}};
        for (String[] ask : asks) {
            // Tapping the member row opens a choice dialog; each choice closes it and opens a
            // confirmation whose tamam sends charid Kay.
            Dialog choice = opens(() -> tap(row(members, 0)));
            Dialog confirm = opens(() -> tap(choice.findViewById(Integer.parseInt(ask[0]))));
            assertFalse(choice.isShowing());
            assertEquals(ask[1], text(confirm, R.id.textYazi));
            assertEquals("Kay", sends(confirm.findViewById(R.id.tamam)).get("charid"));
        }
        Dialog choice = opens(() -> tap(row(members, 0)));
        // The third choice opens the player-actions menu for Kay.
        assertTrue(text(opens(() -> tap(choice.findViewById(R.id.oyuncuislemleri))), R.id.textYazi).startsWith("Kay "));
    }

    // M18: the quest list; taking a quest, its status, its rewards list.
    @Test public void questsTakeStatusAndRewards() {
        // Quest status "1" can be taken, while "3" shows as done with its button disabled.
        Dialog d = opens(() -> server.pushJson("quests", "[{\"questName\":\"Kurtlar\",\"questDesc\":\"10 kurt\",\"questLevel\":\"20\","
                + "\"questImage\":\"trina\",\"questId\":\"7\",\"questStatus\":\"1\"},{\"questName\":\"Orklar\",\"questDesc\":\"5 ork\","
                + "\"questLevel\":\"30\",\"questImage\":\"trina\",\"questId\":\"8\",\"questStatus\":\"3\"}]"));
        ListView list = d.findViewById(R.id.liste);
        assertEquals("Level: 20+", rowText(list, 0, R.id.questleveltext));
        Button done = row(list, 1).findViewById(R.id.questprocess);
        assertEquals("Tamamlandı", text(done));
        assertFalse(done.isEnabled());
        Button take = row(list, 0).findViewById(R.id.questprocess);
        // The first tap on the take button sends gorevid 7, relabels the button and shows the
        // loading dialog; a second tap sends the id again and records it as currentTaskId.
        assertEquals("7", sends(take).get("gorevid"));
        assertEquals("Durum", text(take));
        assertTrue(game.loadingDialog.isShowing());
        assertEquals("7", sends(take).get("gorevid"));
        assertEquals("7", game.currentTaskId);
        // The rewards button sends the quest id, and the questRewards event opens the rewards
        // list.
        assertEquals("7", sends(row(list, 0).findViewById(R.id.questrewards)).get("gorevid"));
        Dialog rewards = opens(() -> server.pushJson("questRewards", "[{\"icon\":\"trina\",\"title\":\"Trina x1\"}]"));
        assertEquals("Trina x1", rowText(rewards.findViewById(R.id.liste), 0, R.id.itemadi));
    }
}
