package com.braravik.chiefofknights;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import standin.server.StandInServer;

/**
 * The README's start command: Robolectric does the host's part. It starts the stand-in server (at the
 * `server.address` setting), then the app's Launcher as a device would, lets the splash finish and the connection
 * come up, then takes a new user through login into the game screen; for each screen it prints what it shows and
 * saves a screenshot under target/screens. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        int port = java.net.URI.create(System.getProperty(StandInServer.ADDRESS_SETTING,
                StandInServer.DEFAULT_ADDRESS)).getPort();
        StandInServer server = StandInServer.start(port);
        try {
            Launcher launcher = GameEntry.launcher();
            TestSupport.advance(3000); // the splash ends
            show(launcher, "launcher");
            // then as a new user: rules, login screen, register, log in, new character, into the game
            MainActivity game = GameEntry.enterGame(server);
            GameEntry.until(() -> game.findViewById(R.id.mainPanel).isShown());
            show(game, "game");
        } finally {
            server.stop();
        }
    }

    /** Prints every visible text of the activity's screen and saves its picture. */
    static void show(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + activity.getClass().getSimpleName() + " shows:");
        print(root);
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== screenshot: " + file.getAbsolutePath());
    }

    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i));
        }
    }
}
