package com.braravik.chiefofknights;

import org.junit.After;
import org.junit.Before;
import standin.server.StandInServer;

/** Tests that start on the game screen of a new user who came in through the app's own screens (GameEntry). */
public abstract class InGameTest {
    StandInServer server;
    MainActivity game;

    @Before public void enterTheGame() throws Exception {
        server = TestSupport.startServer();
        game = GameEntry.enterGame(server);
        TestSupport.advance(5000);
    }

    @After public void stop() { GameEntry.closeConnections(); server.stop(); }
}
