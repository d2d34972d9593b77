package com.braravik.chiefofknights;

import static org.junit.Assert.assertEquals;

import app.storage.EncryptedPrefs;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import standin.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class KologinTest {
    StandInServer server;

    @Before public void start() { server = TestSupport.startServer(); }
    @After public void stop() { GameEntry.closeConnections(); server.stop(); }

    @Test
    public void newUserRegistersCreatesACharacterAndEntersTheGame() throws Exception {
        GameEntry.enterGameIntent(server);
        EncryptedPrefs store = new EncryptedPrefs(RuntimeEnvironment.getApplication(), "", "");
        assertEquals("Arthur", store.getString("strKnightUser", null));
        assertEquals(1, store.getInt("charjob", 0));
    }
}
