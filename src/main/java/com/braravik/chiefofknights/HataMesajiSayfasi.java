/*
 * Shows an error screen after a crash, sends the crash text to a server and lets the user restart
 * the app. onCreate installs a CrashReporter as the process-wide handler for uncaught exceptions.
 * It then opens a socket connection stored in the static ConnectionHolder and, on connect, emits
 * the starting intent's "error" extra under the event "hatakaydet". The restart button and
 * onDestroy both close that shared connection when it is connected.
 */
package com.braravik.chiefofknights;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import app.ui.CrashReporter;
import app.ui.ConnectionHolder;

import se.simbio.encryption.Encryption;

import java.net.URISyntaxException;
import io.socket.emitter.Emitter;
import io.socket.client.IO;
import app.network.SocketFactory;

public class HataMesajiSayfasi extends Activity {
    @Override
    public void onDestroy() {
        // Disconnects the shared connection only when it exists and is connected.
        if (ConnectionHolder.loginConnection != null)
            if (ConnectionHolder.loginConnection.connected()) {
                ConnectionHolder.loginConnection.close();
            }
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set on every creation, replacing any earlier default handler for the whole process.
        Thread.setDefaultUncaughtExceptionHandler(new CrashReporter(this));
        setContentView(R.layout.hatamesaji);
        Button yenidenbaslat = findViewById(R.id.yenidenbaslat);
        yenidenbaslat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ConnectionHolder.loginConnection != null)
                    if (ConnectionHolder.loginConnection.connected()) {
                        ConnectionHolder.loginConnection.close();
                    }
                // Starts Launcher and finishes this screen, so it leaves the back stack.
                startActivity(new Intent(HataMesajiSayfasi.this, Launcher.class));
                finish();
            }

        });

        // Overwrites the static cipher and, three lines down, the static connection, replacing
        // whatever ConnectionHolder held before.
        ConnectionHolder.cipher = Encryption.getDefault("YOUR_REPORT_CIPHER_KEY", "YOUR_REPORT_CIPHER_SALT", new byte[16]);
        IO.Options options = new IO.Options();
        try {
            ConnectionHolder.loginConnection = SocketFactory.socket(ConnectionHolder.cipher.decryptOrNull("J39SnCePDEz2d29/EAcL0gXZQLSdW4iWHGglpJmXNXw="), options);
            // Sends the crash message to the server once connected
            ConnectionHolder.loginConnection.on("connect", new Emitter.Listener() {
                @Override
                public void call(Object... args) {
                    runOnUiThread(new Runnable() {
                        public void run() {
                            // getStringExtra yields null when the starting intent carries no
                            // "error" extra. The emit is posted to the UI thread from the
                            // listener's thread.
                            ConnectionHolder.loginConnection.emit("hatakaydet", getIntent().getStringExtra("error"));
                        }
                    });
                }
            });
            // The "connect" listener is attached before connect() is called.
            ConnectionHolder.loginConnection.connect();
        } catch (URISyntaxException e) {
            // A malformed address ends here: no connection is made and the crash text is not sent.
            e.printStackTrace();
        }

    }
}
