/*
 * Checks the election panel. Candidate names arrive as a '#'-joined server push and fill the rows,
 * and a tick selects one candidate at a time. The vote is sent only after the code logged by the
 * phone sign-in is typed back: a wrong code is refused first, then the right one sends the chosen
 * name, device model and phone number. A later hasVoted push blocks further ticks, and one Back
 * returns to the town.
 */
package com.braravik.chiefofknights;

import static com.braravik.chiefofknights.TestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Build;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import standin.server.StandInServer;

/** M21 election: a new user picks a candidate and votes with the code sent to the phone. */
@RunWith(RobolectricTestRunner.class)
public class ElectionTest {
    StandInServer server = TestSupport.startServer();

    @After public void stop() { GameEntry.closeConnections(); server.stop(); }

    /** The code the sign-in stand-in logged as sent. */
    static String sentCode() {
        // Takes the newest entry for the tag; with no entries the index is -1, and get throws.
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("FirebaseAuth");
        // The regex keeps the digits between "code " and the next space; a message without that
        // pattern comes back whole, since replaceAll then changes nothing.
        return logs.get(logs.size() - 1).msg.replaceAll(".*code (\\d+) .*", "$1");
    }

    @Test
    public void candidateChoiceAndThePhoneCodeVote() throws Exception {
        MainActivity game = GameEntry.enterGame(server);
        tap(game.findViewById(R.id.show_questPanel)); // the election view
        View[] candidate = new View[3];
        for (int i = 1; i < 3; i++) {
            candidate[i] = game.findViewById(game.getResources().getIdentifier("adaysec" + i, "id", game.getPackageName()));
        }
        // The names fill the rows in order, so row 1 gets Merlin and row 2 Lancelot, as the later
        // checks on selectedCandidate and adaycharid confirm.
        server.push("adayid", "Merlin#Lancelot");
        assertTrue(TestSupport.waitFor(() -> ((TextView) game.findViewById(R.id.adayid2)).getText().length() > 0, 5000));
        int[] button = new int[2], name = new int[2]; // each tick button on one row with its candidate's name
        candidate[2].getLocationOnScreen(button);
        game.findViewById(R.id.adayid2).getLocationOnScreen(name);
        // The name's top edge must fall within the tick button's height and lie to its right, so
        // that button and name share one row.
        assertTrue(name[1] >= button[1] && name[1] < button[1] + candidate[2].getHeight() && name[0] > button[0]);
        tap(candidate[2]);
        assertTrue(GameEntry.shows(candidate[2], R.drawable.oytik_secili));
        game.phoneInput.setText("5551234567");
        tap(game.btnx);
        // The send button disables itself after the first tap; choosing another candidate
        // re-enables it and moves the tick.
        assertFalse(game.btnx.isEnabled());
        tap(candidate[1]);
        assertTrue(game.btnx.isEnabled());
        assertTrue(GameEntry.shows(candidate[2], R.drawable.krallik_adaysecim));
        assertEquals("Merlin", game.selectedCandidate);
        tap(candidate[2]);
        tap(game.btnx);

        EditText code = game.findViewById(R.id.smsCode);
        // Picks a code certain to differ from the one sent: 111111 when the sent code is 000000,
        // and 000000 otherwise.
        code.setText(sentCode().equals("000000") ? "111111" : "000000");
        tap(game.btn1);
        assertTrue(TestSupport.waitFor(() -> "Onaylama kodu yanlış.".equals(GameEntry.toast()), 5000));
        assertEquals("signInWithCredential:failure", ShadowLog.getLogsForTag("SMSONAY").get(0).msg);
        code.setText(sentCode());
        tap(game.btn1);
        assertTrue(TestSupport.waitFor(game.loadingDialog::isShowing, 5000));
        // The vote request is found by the four keys it must carry, not by its event name.
        StandInServer.Request vote = server.awaitRequestWithKeys(5000, "adaycharid", "model", "androidid", "telno");
        assertEquals("Lancelot", vote.get("adaycharid"));
        assertEquals(Build.MODEL, vote.get("model"));
        assertEquals("5551234567", vote.get("telno"));

        server.push("hasVoted", "true");
        // Polled because the push is handled off the test thread.
        assertTrue(TestSupport.waitFor(() -> game.hasVoted, 5000));
        tap(candidate[1]);
        assertEquals("Daha önce oy kullanmışsın.", GameEntry.toast());
        game.onBackPressed(); // one Back: the town, its chat lists as they were
        assertTrue(game.mainPanel.isShown() && game.playerList.isShown() && !game.questPanel.isShown());
    }
}
