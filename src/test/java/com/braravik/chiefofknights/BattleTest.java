/*
 * Plays a Warrior through zone choice, monster attacks, skill cool-downs, mana and hit-point
 * checks, item drops and back navigation. A second test covers the skill tree and server-driven
 * displays. Each step either taps a view, calls onBackPressed or pushes a server event, then
 * asserts on views, drawable resource ids, chat lines, toasts or recorded requests. The helpers
 * push and zoneRequests wait on or count server traffic; drawn, row, skill and circle read views.
 */
package com.braravik.chiefofknights;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.braravik.chiefofknights.TestSupport.tap;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.ClipDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import java.util.function.BooleanSupplier;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** M19 zones and battle, on a new Warrior (level 10, mana 300) who entered the game. */
@RunWith(RobolectricTestRunner.class)
public class BattleTest extends InGameTest {
    /**
     * Runs before each test, so no step starts until the bar level passes 10000.
     */
    @Before public void loadingBarFull() {
        GameEntry.until(() -> game.manaBarDrawable.getLevel() > 10000);
    }

    /**
     * Fails the test, using the event name as the message, if done is not true within 5000 ms of
     * the push.
     */
    void push(String event, Object payload, BooleanSupplier done) {
        server.push(event, payload);
        assertTrue(event, TestSupport.waitFor(done, 5000));
    }

    /**
     * Throws when the chat list is empty.
     */
    String lastChat() { return game.chatMessages.get(game.chatMessages.size() - 1).text; }

    /**
     * Finds the view by resource name: n = 9 looks up "skillbar9".
     */
    View skill(int n) { return game.findViewById(game.getResources().getIdentifier("skillbar" + n, "id", game.getPackageName())); }

    View circle(int n) { return game.findViewById(game.getResources().getIdentifier("skillbar" + n + "circle", "id", game.getPackageName())); }

    /**
     * Gives the drawable resource id that the background was created from; a view with no
     * background throws NullPointerException.
     */
    static int drawn(View v) { return shadowOf(v.getBackground()).getCreatedFromResId(); }

    /**
     * Counts every request sent so far that carries a ZoneID key.
     */
    long zoneRequests() { return server.requests().stream().filter(r -> r.has("ZoneID")).count(); }

    /**
     * Builds a row straight from the adapter, so rows not yet laid out on screen can be checked.
     */
    static View row(ListView list, int position) { return list.getAdapter().getView(position, null, list); }

    @Test
    public void zoneMonsterListAttackSkillsCooldownDropAndBackToTownWithTheFiveRefusals() throws Exception {
        tap(game.gateIcon); // from town: the map with its gate list
        assertTrue(game.mapPanel.isShown());
        tap(game.zoneButtonB); // Git with no gate chosen sends nothing
        // Children are zero-based, so index 2 is Zone 3 and index 6 below is Zone 7.
        View zone3 = game.itemContainer.getChildAt(2);
        tap(zone3);
        assertEquals("Zone 3", game.gateZoneText.getText().toString());
        assertEquals(R.drawable.gateborder, drawn(zone3));
        tap(game.itemContainer.getChildAt(6));
        // Choosing another gate clears the border from the previous one.
        assertNull(zone3.getBackground());
        tap(game.zoneButtonB);
        assertNotNull(server.awaitRequest(r -> "7".equals(r.get("ZoneID")), 5000));
        // Exactly one zone request proves that the earlier tap with no gate chosen sent none.
        assertEquals(1, zoneRequests());
        assertEquals("Zone 7", game.townLabel.getText().toString());
        assertEquals(R.drawable.zonebg_7, drawn(game.backgroundLayout));
        push("townListView", "[{\"maxHp\":\"200\",\"currentHp\":\"50\",\"imageName\":\"0\",\"name\":\"Goblin\",\"id\":\"17\"},"
                + "{\"maxHp\":\"90\",\"currentHp\":\"90\",\"imageName\":\"2\",\"name\":\"Orc\",\"id\":\"18\"}]",
                () -> game.townListView.getChildCount() > 0);
        // imageName "2" maps to monster_2.
        assertEquals(R.drawable.monster_2, drawn(row(game.townListView, 1).findViewById(R.id.monsterimage)));
        View monster = game.townListView.getChildAt(0);
        assertEquals(R.drawable.monster_0, drawn(monster.findViewById(R.id.monsterimage)));
        assertEquals("Goblin", ((TextView) monster.findViewById(R.id.monstername)).getText().toString());
        // The HP bar level is 50 / 200 × 10000 = 2500.
        assertEquals(2500, ((ClipDrawable) ((ImageView) monster.findViewById(R.id.monsterlisthpbar)).getDrawable()).getLevel());
        // Slots 1 to 32 each get a count of 1, so the attack below reports a full inventory but
        // still sends the monster id.
        for (int i = 1; i < 33; i++) game.prefsEditor.putInt("itemslot" + i + "count", 1);
        game.prefsEditor.commit();
        tap(monster.findViewById(R.id.monsterattack));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Inventory'inde yer yok."));
        assertNotNull(server.awaitRequest(r -> "17".equals(r.payload()), 5000));
        assertEquals(View.VISIBLE, game.monsterPanel.getVisibility());
        assertTrue(lastChat().startsWith("Mana değişimi"));
        assertEquals(View.GONE, skill(4).getVisibility()); // level 20 skill

        // A skill used before any monster name has been pushed only adds a chat line.
        tap(skill(1));
        assertEquals("Aktif canavar gözükmüyor.", lastChat());
        push("monsterNameText", "Goblin", () -> game.monsterNameText.getText().length() > 0);
        tap(skill(9)); // the last skill of the bar
        assertNotNull(server.awaitRequest(r -> "17".equals(r.get("monsterid")) && "9".equals(r.get("skill")), 5000));
        TextView line = row(game.chatListView, game.chatListView.getCount() - 1).findViewById(R.id.dropText);
        assertEquals("Using Warrior Skill 9", line.getText().toString());
        assertEquals(Color.parseColor("#ffff00"), line.getCurrentTextColor());
        assertFalse(skill(9).isEnabled());
        push("updateManaDisplay", "10", () -> game.manaText.getText().toString().startsWith("10/300 | "));
        // The bar level is 10 / 300 × 10000, about 333, checked within 1.
        assertEquals(333, game.manaBarDrawable.getLevel(), 1);
        assertTrue(game.findViewById(R.id.manaBarDrawable).isShown());
        // A second tap right after a skill use is refused with a chat line, until automatichit
        // turns true.
        tap(skill(1));
        assertTrue(lastChat().startsWith("Vuruş gücü kaydedildikten 1 saniye sonra"));
        GameEntry.until(() -> game.automatichit);
        // With 10 mana, skill 3 is refused while skill 1 below still goes through.
        tap(skill(3));
        assertEquals("Yetersiz mana.", ShadowToast.getTextOfLatestToast());
        tap(skill(1)); // the first skill
        assertNotNull(server.awaitRequest(r -> "1".equals(r.get("skill")), 5000));
        assertFalse(skill(1).isEnabled());
        assertEquals(View.VISIBLE, circle(1).getVisibility());
        assertEquals(R.drawable.skill_1_1s, drawn(skill(1)));
        // The cool-down circle's animator runs for 2000 ms.
        assertEquals(2000, ((CircleDisplay) circle(1)).animator.getDuration()); // the circle fills over the cool-down
        GameEntry.until(() -> circle(9).getVisibility() != View.VISIBLE); // skill 9's cool-down ends: too little mana
        assertFalse(skill(9).isEnabled());
        GameEntry.until(() -> skill(1).isEnabled()); // skill 1's cool-down ends: the circle flashes, then hides
        assertEquals(View.INVISIBLE, circle(1).getVisibility());
        assertEquals(R.drawable.skill_1_1, drawn(skill(1)));
        GameEntry.until(() -> game.automatichit);
        // Zero hit points blocks the skill; job 0 is refused next.
        game.prefsEditor.putInt("currenthp", 0).commit();
        tap(skill(1));
        assertTrue(lastChat().startsWith("Canın kalmamış."));
        game.prefsEditor.putInt("currenthp", 500).putInt("charjob", 0).commit();
        tap(skill(1));
        assertEquals("Job bilgisi okunmadı.", lastChat());

        View drop = game.findViewById(R.id.dropitemal);
        // The third "#" field, 12, is what the tap sends as the slot.
        push("dropitemal", "4#5#12", () -> drop.getVisibility() == View.VISIBLE);
        tap(drop);
        assertEquals(View.GONE, drop.getVisibility());
        assertNotNull(server.awaitRequest(r -> "12".equals(r.get("slot")), 5000));
        assertTrue(game.loadingDialog.isShowing());
        // The test closes the loading dialog itself.
        game.loadingDialog.dismiss();

        game.onBackPressed(); // the chat lists close first
        assertEquals(View.GONE, game.playerList.getVisibility());
        game.onBackPressed();
        assertEquals(View.INVISIBLE, game.monsterPanel.getVisibility());
        assertEquals(View.VISIBLE, game.mapPanel.getVisibility());
        // Leaving the monster panel clears the monster list and sends a second zone request.
        assertNull(game.townListView.getAdapter());
        assertTrue(TestSupport.waitFor(() -> zoneRequests() == 2, 5000)); // the zone's monsters asked for again
        game.onBackPressed(); // the map: back to town
        assertEquals(View.INVISIBLE, game.mapPanel.getVisibility());
        assertEquals("Town", game.townLabel.getText().toString());
        assertTrue(game.mainPanel.isShown() && game.findViewById(R.id.showRankDialog).isShown());
        tap(game.backIcon); // the chat lists open again
        assertTrue(game.playerList.isShown() && game.chatList.isShown());

        game.prefsEditor.putInt("charjob", 1).commit(); // the Warrior again
        // Zone 4 is child index 3.
        tap(game.gateIcon); // a battle in zone 4 ended by one tap on the gate icon: the town, reachable
        tap(game.itemContainer.getChildAt(3));
        tap(game.zoneButtonB);
        push("townListView", "[{\"maxHp\":\"90\",\"currentHp\":\"90\",\"imageName\":\"2\",\"name\":\"Orc\",\"id\":\"18\"}]",
                () -> game.townListView.getChildCount() > 0);
        tap(game.townListView.getChildAt(0).findViewById(R.id.monsterattack));
        tap(game.gateIcon);
        assertFalse(game.monsterPanel.isShown() || game.mapPanel.isShown());
        // One assertion checks that the selected monster tag is empty and the label reads Town.
        assertEquals("#Town", game.selectedMonsterTag + "#" + game.townLabel.getText());
        tap(game.findViewById(R.id.showRankDialog));
    }

    @Test
    public void skillTreeAndTheServersDisplays() {
        tap(game.findViewById(R.id.skillTreeDialog));
        TextView warrior = game.skillTreeDialog.findViewById(R.id.skilltree_skilltab_1);
        tap(warrior);
        assertEquals(R.drawable.skilltree_skilltab_selected, drawn(warrior));
        // Tab 1 fills the descriptions and icons, and slot 4 shows the empty skill icon.
        assertEquals("Warrior Skill 1", ((TextView) game.skillTreeDialog.findViewById(R.id.skilldesc1)).getText().toString());
        View icon1 = game.skillTreeDialog.findViewById(R.id.skillicon1);
        assertEquals(R.drawable.skill_1_1, drawn(icon1));
        assertEquals(R.drawable.skill_yok, drawn(game.skillTreeDialog.findViewById(R.id.skillicon4)));
        tap(icon1);
        TextView description = game.skillTreeDialog.findViewById(R.id.skilldescription);
        // Tapping an icon shows its details, including the 10 MP that skill 1 costs.
        assertTrue(description.getText().toString().contains("Gerekli MP: 10"));
        tap(game.skillTreeDialog.findViewById(R.id.skilltree_skilltab_2));
        // Tab 2 resets the icons, tab 1's selection and the description text.
        assertEquals(R.drawable.skill_yok, drawn(icon1));
        assertEquals(R.drawable.skilltree_skilltab_nonselect, drawn(warrior));
        assertEquals("", description.getText().toString());
        game.skillTreeDialog.dismiss();

        // "1234" is shown grouped as "1,234 TP".
        push("showTp", "1234", () -> game.manatext.getText().toString().equals("1,234 TP"));
        // "25#200" gives 25 / 200 = 12.50 %, and the bar level 0.125 × 10000 = 1250.
        push("updateProgressBar", "25#200", () -> game.percentText.getText().toString().equals("%12.50"));
        assertEquals(1250, game.progressDrawable2.getLevel());
        server.pushJson("showFadeMessage", "{\"txt\":\"Boss\",\"subtxt\":\"is here\"}");
        // The title is wrapped in "<< >>" and the subtitle is shown as sent.
        assertTrue(TestSupport.waitFor(() -> game.titleText.getText().toString().equals("<< Boss >>"), 5000));
        assertEquals("is here", game.subtitleText.getText().toString());
        TestSupport.advance(1000);
        // The message is still visible after 1 s and hidden by 5.5 s.
        assertEquals(View.VISIBLE, game.messageLayout.getVisibility());
        TestSupport.advance(4500);
        assertEquals(View.INVISIBLE, game.messageLayout.getVisibility());

        // Payload "5" selects the jackpot_x5 image, set only after a delay.
        push("playJackpot", "5", () -> game.jackpotImage.getVisibility() == View.VISIBLE);
        GameEntry.until(() -> game.jackpotImage.getBackground() != null); // after 2.65 s
        assertEquals(R.drawable.jackpot_x5, drawn(game.jackpotImage));
        assertTrue(game.jackpotImage.isShown() && game.jackpotImage.getWidth() > 0);
        // The test also checks that the activity is not finishing after the jackpot ends.
        TestSupport.advance(10000); // the jackpot ends: the image hides and the game runs on
        assertEquals(View.INVISIBLE, game.jackpotImage.getVisibility());
        assertFalse(game.isFinishing());
    }
}
