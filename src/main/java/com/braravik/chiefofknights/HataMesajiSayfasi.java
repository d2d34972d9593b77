package com.braravik.chiefofknights;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import c.c.a.a.a_2;
import app.ui.CrashReporter;
import app.ui.ConnectionHolder;

import shared.crypto.AesCipher;

import java.net.URISyntaxException;

/**
 * Error screen that sends the "error" intent extra to a server and offers a restart.
 */
public class HataMesajiSayfasi extends Activity {
    @Override
    public void onDestroy() {
        // Disconnects the shared connection only when it exists and its b_4 flag is set.
        if (ConnectionHolder.secondConnection != null)
            if (ConnectionHolder.secondConnection.b_4) {
                ConnectionHolder.secondConnection.j();
            }
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Makes CrashReporter the default handler, so a crash on this screen also goes through it.
        Thread.setDefaultUncaughtExceptionHandler(new CrashReporter(this));
        setContentView(R.layout.hatamesaji);
        Button yenidenbaslat = findViewById(R.id.yenidenbaslat);
        yenidenbaslat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ConnectionHolder.secondConnection != null)
                    if (ConnectionHolder.secondConnection.b_4) {
                        ConnectionHolder.secondConnection.j();
                    }
                // Restarts through Launcher and finishes this screen so Back does not return here.
                startActivity(new Intent(HataMesajiSayfasi.this, Launcher.class));
                finish();
            }

        });

        ConnectionHolder.adController = AesCipher.c("YOUR_REPORT_CIPHER_KEY", "YOUR_REPORT_CIPHER_SALT", new byte[16]);
        c.c.a.c.a.b_2.a_2 options = new c.c.a.c.a.b_2.a_2();
        try {
            // A malformed decrypted address ends in the URISyntaxException catch, and no report is
            // sent.
            ConnectionHolder.secondConnection = c.c.a.c.a.b_2.a(ConnectionHolder.adController.b("J39SnCePDEz2d29/EAcL0gXZQLSdW4iWHGglpJmXNXw="), options);
            // Sends the crash message to the server once connected
            ConnectionHolder.secondConnection.c("connect", new a_2.a_3() {
                @Override
                public void a(Object... args) {
                    runOnUiThread(new Runnable() {
                        public void run() {
                            ConnectionHolder.secondConnection.a("hatakaydet", getIntent().getStringExtra("error"));
                        }
                    });
                }
            });
            // The "connect" listener is attached before h() is called.
            ConnectionHolder.secondConnection.h();
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }

    }
}
