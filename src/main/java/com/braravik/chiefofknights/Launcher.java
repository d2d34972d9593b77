/*
 * Runs the game's launcher screen. On creation it makes sure the BildirimServis service is
 * running, wires the buttons and a web panel, and then decides whether to connect: it runs three
 * root checks and an emulator fingerprint check, and it connects only when neither matches and a
 * Wi-Fi or mobile network is up. The connection is a socket kept in ConnectionHolder with three
 * event listeners. "baglan" swaps in the server's cipher, fills loginIntent, stores the clock
 * offset and MAC, and enables Start; "yeniSurum" and "oyunDurumu" show a server notice and close
 * the sockets. Start opens Kologin only after the stored agreement marker equals "1.002" and the
 * login socket is connected, while onStart plays a timed splash sequence before the launcher view
 * appears.
 */
package com.braravik.chiefofknights;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.util.AppUtils;
import app.ui.ConnectionHolder;
import app.ui.ServerConnectionWatchdog;
import app.storage.EncryptedPrefs;
import se.simbio.encryption.Encryption;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.NetworkInterface;
import java.net.URISyntaxException;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import org.json.JSONObject;
import org.json.JSONException;
import io.socket.emitter.Emitter;
import io.socket.client.IO;
import app.network.SocketFactory;

/**
 * Every field is public and is set up in onCreate or by its initializer. The anonymous listeners
 * created there reach back into these fields long after onCreate returns.
 */
public class Launcher extends Activity {

    /**
     * The view references below are all bound by findViewById in onCreate, right after
     * setContentView, and are read later from click handlers and socket callbacks on the UI
     * thread.
     */
    public Button startButton;
    public Button closeButton;
    public Button homeButton;
    public Button optionButton;
    public TextView loadingText;
    public WebView webView;
    /**
     * Built once in onCreate so that the "baglan" handler can add extras to it before Start is
     * pressed. The Start handler and the agreement dialog launch this same object.
     */
    public Intent loginIntent;
    public ImageView serverStatusImage;

    /**
     * Holds the EncryptedPrefs instance made in onCreate. Every preference read in this class goes
     * through it, and every write goes through the single preferencesEditor taken from it.
     */
    public SharedPreferences preferences;
    public SharedPreferences.Editor preferencesEditor;
    public int state = 0;
    /** Set when the server closed the connection with a notice (new version, game state): no failure is reported. */
    public boolean serverNotice;

    public String noticeOne = "";
    public String noticeTwo = "";

    /**
     * Assigned inside the initializer of cipher, so this field holds the same 16-byte array that
     * was passed to Encryption.getDefault.
     */
    public byte[] cipherIv;
    /**
     * Field initializers run before onCreate, so this cipher is ready when the preferences store
     * is built from two values it decrypts.
     */
    public Encryption cipher = Encryption.getDefault("","",cipherIv=new byte[16]);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.launcher);

        // Has to be built before preferencesEditor is taken from it a few lines below.
        preferences=new EncryptedPrefs(getApplicationContext(),cipher.decryptOrNull(""),cipher.decryptOrNull(""));

        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        boolean serviceRunning = false;

        // Scans the running services for BildirimServis by class name. The loop keeps going after
        // a match, but the flag only ever turns true.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (BildirimServis.class.getName().equals(service.service.getClassName())) {
                serviceRunning = true;
            }
        }
        // Starts the service only when no match was found, so reopening the launcher does not
        // start a second request for a service that is already running.
        if (!serviceRunning) {
            startService(new Intent(getApplicationContext(), BildirimServis.class));
        }
        // This one editor is shared by all the toggles and handlers below. Each of them calls
        // commit, which writes synchronously.
        preferencesEditor = preferences.edit();

        closeButton = (Button) findViewById(R.id.sayfaKapat);
        startButton = (Button) findViewById(R.id.start);
        homeButton = (Button) findViewById(R.id.homepage);
        optionButton = (Button) findViewById(R.id.option);
        loadingText = (TextView) findViewById(R.id.loading_bar_text);
        serverStatusImage = (ImageView) findViewById(R.id.server_status);
        webView = (WebView) findViewById(R.id.webView1);
        // Scripts and pop-up windows are allowed for the web panel, while saving of passwords and
        // form data is turned off.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSavePassword(false);
        webView.getSettings().setSaveFormData(false);
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.setScrollbarFadingEnabled(false);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setDefaultTextEncodingName("utf-8");

        loginIntent=new Intent(Launcher.this,Kologin.class);
        // Opens an external profile page with ACTION_VIEW, so the system picks the browser or app
        // that handles it.
        homeButton.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.instagram.com/fantasyportal"));
                Launcher.this.startActivity(browserIntent);

            }
        });

        // ROOT VE EMULATOR KONTROLLERI

        // root check1
        boolean isrootv1 = false;
        // The first check passes when the build tags contain "test-keys". Null tags count as not
        // rooted.
        String buildTags = android.os.Build.TAGS;
        if (buildTags != null && buildTags.contains("test-keys")) {
            isrootv1=true;
        }
        else
        {
            isrootv1=false;
        }

        // root check2
        boolean isrootv2 = false;
        // The second check looks at fixed su and Superuser locations. Any one path that exists
        // sets the flag, and the loop does not stop early.
        String[] paths = { "/system/app/Superuser.apk", "/sbin/su", "/system/bin/su", "/system/xbin/su", "/data/local/xbin/su", "/data/local/bin/su", "/system/sd/xbin/su","/system/bin/failsafe/su", "/data/local/su","/su/bin/su"};
        //for finding if the device is rooted or not. if any of the above path is found in the device
        //meaning that the device is rooted otherwise not.
        for (String path : paths) {
            if (new File(path).exists()) isrootv2 = true;
        }


        // root check3
        boolean isrootv3 = false;
        // The third check runs only when the first two found nothing. It executes "which su", and
        // any output line counts as su being present.
        if (!isrootv1 && !isrootv2) {
            Process process = null;
            try {
                process = Runtime.getRuntime().exec(new String[]{ "/system/xbin/which", "su" });
                BufferedReader in = new BufferedReader(new InputStreamReader(
                        process.getInputStream()));
                if (in.readLine() != null) isrootv3 = true;
                else isrootv3= false;
            } catch (Throwable e) {
                isrootv3 = false;
            } finally {
                if (process != null) process.destroy();
            }
        }

        // A hit from any of the three checks ends here. No socket is created, and the dialog
        // cannot be cancelled, so the OK button, which finishes the activity, is the only way out.
        if(isrootv1==true||isrootv2==true||isrootv3==true)
        {
            final Dialog yaziDevreDisi = new Dialog(Launcher.this);
            yaziDevreDisi.requestWindowFeature(Window.FEATURE_NO_TITLE);
            yaziDevreDisi.setContentView(R.layout.message_box);
            yaziDevreDisi.setCancelable(false);
            yaziDevreDisi.show();
            Button iptal = (Button) yaziDevreDisi.findViewById(R.id.iptal);
            // The shared message_box layout has two buttons, and this dialog hides the cancel one
            // so that OK is the only choice.
            iptal.setVisibility(View.INVISIBLE);
            Button uygula = (Button) yaziDevreDisi.findViewById(R.id.tamam);
            TextView yazilar = (TextView)yaziDevreDisi.findViewById(R.id.textYazi);
            yazilar.setText("Disconnected From Server!\nRootlu cihazlar ile oyuna giriş kapalıdır.");
            uygula.setText("O K");
            uygula.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    Launcher.this.finish();
                }
            });
        }
        else // Emulators
        {
            boolean emulatorpremium = false;
            // Uses the non-short-circuit | so that every test runs, including all four file
            // lookups. For example, HARDWARE "goldfish" alone makes the result true.
            emulatorpremium = emulatorpremium
                    |(Build.FINGERPRINT.startsWith("generic"))
                    |(Build.MODEL.contains("google_sdk"))
                    |(Build.MODEL.contains("Emulator"))
                    |(Build.MODEL.contains("Android SDK built for x86"))
                    |(Build.MANUFACTURER.contains("Genymotion"))
                    |(Build.HARDWARE.equals("goldfish"))
                    |(Build.HARDWARE.equals("vbox86"))
                    |(Build.PRODUCT.equals("sdk"))
                    |(Build.PRODUCT.equals("google_sdk"))
                    |(Build.PRODUCT.equals("sdk_x86"))
                    |(Build.PRODUCT.equals(""))
                    |(Build.BOARD.toLowerCase().contains("nox"))
                    |(Build.BOOTLOADER.toLowerCase().contains("nox"))
                    |(Build.HARDWARE.toLowerCase().contains("nox"))
                    |(Build.PRODUCT.toLowerCase().contains("nox"))
                    |(Build.SERIAL.toLowerCase().contains("nox"))
                    |(checkFiles(genymotionSocketPaths))
                    |(checkFiles(andyFiles))
                    |(checkFiles(noxFiles))
                    |(checkFiles(qemuPaths));

            boolean isKnownEmulator = false;
            // Adds a generic brand-and-device pair to the fingerprint result. The three branches
            // below are chosen by this single flag together with network availability.
            if (emulatorpremium||(Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic")) ||
                    "google_sdk".equals(Build.PRODUCT)){
                isKnownEmulator = true;
            }

            boolean internetata = false;

            // Network state is checked only on a device that is not an emulator. Otherwise
            // internetata stays false, which does not matter because the emulator branch is tested
            // on its own.
            if(!isKnownEmulator)
            {
                ConnectivityManager connectivityManager = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo[] networkInfo = connectivityManager.getAllNetworkInfo();
                boolean wifi = false;
                boolean web = false;
                // Looks for a connected entry whose type name is WIFI or MOBILE, ignoring case.
                // Either one is enough for internetata to become true.
                for (NetworkInfo data: networkInfo) {
                    if (data.getTypeName().equalsIgnoreCase("WIFI")) if (data.isConnected()) wifi=true;
                    if (data.getTypeName().equalsIgnoreCase("MOBILE")) if (data.isConnected()) web=true;
                }
                if(wifi==false && web==false){
                    internetata = false;
                }
                else{
                    internetata = true;
                }
            }

            // There are three outcomes: connect (real device with a network), a red-status failure
            // text (real device without a network), or the blocking emulator dialog.
            if(!isKnownEmulator && internetata)
            {
                try
                {
                    // A first cipher is placed in ConnectionHolder so the socket address can be
                    // decrypted. zeroIv is captured by the "baglan" handler and reused when the
                    // server's key arrives.
                    byte[] zeroIv=new byte[16];
                    ConnectionHolder.cipher = Encryption.getDefault("","",zeroIv);
                    final IO.Options options = new IO.Options();
                    // The dot is stripped for the query, so "1.002" is sent as "version=1002". The
                    // agreement marker compared in the Start handler and saved by the agreement
                    // dialog is the same literal "1.002", so changing the version here without
                    // also changing those literals leaves the two checks out of step.
                    String surum = "1.002";
                    options.query = "version="+surum.replace(".","");
                    // Building the socket can throw URISyntaxException. The catch below only
                    // prints it, so no listener is registered and the status stays as it was.
                    ConnectionHolder.loginConnection = SocketFactory.socket(ConnectionHolder.cipher.decryptOrNull(""),options);
                    // Socket.io calls listeners on its own event thread, so each handler moves its
                    // work to the UI thread before it touches views or loginIntent.
                    ConnectionHolder.loginConnection.on("baglan",new Emitter.Listener() {
                        public void call(final Object... args) {
                            Launcher.this.runOnUiThread(new Runnable() {
                                public void run() {
                                    JSONObject data = null;
                                    try {
                                        data = new JSONObject(args[0].toString());

                                        // The key is the part after the first "#", with its last
                                        // character dropped. For example, "ab#KEY1x" splits into
                                        // "ab" and "KEY1x", which gives "KEY1".
                                        String cipherKey = data.get("key").toString().split("#")[1].substring(0,data.get("key").toString().split("#")[1].length() - 1);
                                        // The salt is the text before the first "#". For example,
                                        // "s1#rest" gives "s1", and a value with no "#" is used
                                        // whole.
                                        String salt = data.get("salt").toString().split("#")[0];

                                        // Replaces the first cipher. From here on, every use of
                                        // ConnectionHolder.cipher, including the emit below, works
                                        // with the server-supplied key and salt.
                                        ConnectionHolder.cipher = Encryption.getDefault(cipherKey,salt,zeroIv);

                                        // data.get throws JSONException for a missing name.
                                        // Because the catch covers the whole block, one missing
                                        // field skips the clock offset, the MAC emit and the
                                        // enabling of Start.
                                        loginIntent.putExtra("notice1", data.get("notice1").toString());
                                        loginIntent.putExtra("notice2", data.get("notice2").toString());
                                        loginIntent.putExtra("fezacount", data.get("fezaCount").toString());
                                        loginIntent.putExtra("rodacount", data.get("rodaCount").toString());
                                        loginIntent.putExtra("duyurubekleme", data.get("").toString());
                                        loginIntent.putExtra("", data.get("server1Adi").toString());
                                        loginIntent.putExtra("", data.get("server2Adi").toString());

                                        // getTime gives epoch milliseconds. For example, a local
                                        // time of 1,000,500 and a server value of 1,000,000 store
                                        // an offset of 500, meaning the device clock is ahead.
                                        Date todaysDateObject = Calendar.getInstance().getTime();
                                        long todaysDate = todaysDateObject.getTime();
                                        long remoteDate = Long.parseLong(data.get("sunucuSaati").toString());
                                        long saatfarki = todaysDate - remoteDate;

                                        preferencesEditor.putLong("saatFarki", saatfarki);
                                        preferencesEditor.putString("macaddress", getWlanMacAddress());
                                        preferencesEditor.commit();

                                        // Sends the wlan0 MAC, or the fallback value from
                                        // getWlanMacAddress, as a JSON "mac" field under an event
                                        // name that is decrypted with the new cipher.
                                        final JSONObject macData = new JSONObject();
                                        try
                                        {
                                            macData.put("mac", getWlanMacAddress());
                                        }
                                        catch (JSONException e)
                                        {
                                            e.printStackTrace();
                                        }
                                        ConnectionHolder.loginConnection.emit(ConnectionHolder.cipher.decryptOrNull(""), macData);

                                        // The Handler is created on the UI thread, so this runs
                                        // there 500 ms after the handshake. This is the only place
                                        // shown that enables Start, turns the status image green
                                        // and reports the update as complete.
                                        new Handler().postDelayed(new Runnable()
                                        {
                                            public void run()
                                            {
                                                startButton.setEnabled(true);
                                                loadingText.setText("Update Completed");
                                                serverStatusImage.setBackgroundDrawable(getResources().getDrawable(R.drawable.server_status_yesil));
                                            }
                                        }, 500);
                                    }
                                    catch (JSONException e)
                                    {
                                        e.printStackTrace();
                                    }

                                }
                            });
                        }
                    });

                    // A new-version notice turns Start into an update link. The Start handler
                    // detects this mode by comparing the button's text with "Update", so the label
                    // itself carries the state.
                    ConnectionHolder.loginConnection.on("yeniSurum",new Emitter.Listener() {
                        public void call(final Object... args)
                        {
                            Launcher.this.runOnUiThread(new Runnable()
                            {
                                public void run()
                                {
                                    loadingText.setText("Yaşasın!  Oyunun yeni sürümü çıktı! Google Play'den hemen güncelle!");
                                    serverNotice = true;
                                    startButton.setText("Update");
                                    startButton.setEnabled(true);

                                    // Each socket is closed only if it exists and is connected,
                                    // which makes the close steps harmless when either socket was
                                    // never opened.
                                    if (ConnectionHolder.serverConnection != null &&
                                            ConnectionHolder.serverConnection.connected())
                                    {
                                        ConnectionHolder.serverConnection.close();
                                    }

                                    if (ConnectionHolder.loginConnection != null &&
                                            ConnectionHolder.loginConnection.connected())
                                    {
                                        ConnectionHolder.loginConnection.close();
                                    }
                                }
                            });
                        }
                    });

                    // A game-state notice shows the server's text as sent in args[0] and closes
                    // both sockets, but it leaves Start as it is.
                    ConnectionHolder.loginConnection.on("oyunDurumu",new Emitter.Listener() {
                        public void call(final Object... args) {
                            Launcher.this.runOnUiThread(new Runnable() {
                                public void run() {

                                    loadingText.setText(args[0].toString());
                                    serverNotice = true;

                                    if (ConnectionHolder.loginConnection != null &&
                                            ConnectionHolder.loginConnection.connected()) {
                                        ConnectionHolder.loginConnection.close();
                                    }

                                    if (ConnectionHolder.serverConnection != null &&
                                            ConnectionHolder.serverConnection.connected()) {
                                        ConnectionHolder.serverConnection.close();
                                    }
                                }
                            });
                        }
                    });

                    // The listeners are registered first so that no early event is missed. The
                    // connection starts only if the activity is not already finishing.
                    if (!isFinishing()) ConnectionHolder.loginConnection.connect();
                }
                catch (URISyntaxException e)
                {
                    e.printStackTrace();
                }
            }
            else if(!isKnownEmulator)
            {
                // A real device with neither Wi-Fi nor mobile connected gets only a status text
                // and a red icon. No retry is scheduled from here.
                loadingText.setText("LogIn Server Connection failed! Please retry connecting!");
                serverStatusImage.setBackgroundDrawable(getResources().getDrawable(R.drawable.server_status_kirmizi));
            }
            else
            {
                // The emulator path shows the same blocking dialog as the root path, with only an
                // OK button that finishes the activity.
                final Dialog yaziDevreDisi = new Dialog(Launcher.this);
                yaziDevreDisi.requestWindowFeature(Window.FEATURE_NO_TITLE);
                yaziDevreDisi.setContentView(R.layout.message_box);
                yaziDevreDisi.setCancelable(false);
                yaziDevreDisi.show();
                Button iptal = (Button) yaziDevreDisi.findViewById(R.id.iptal);
                iptal.setVisibility(View.INVISIBLE);
                Button uygula = (Button) yaziDevreDisi.findViewById(R.id.tamam);
                TextView yazilar = (TextView)yaziDevreDisi.findViewById(R.id.textYazi);
                yazilar.setText("Disconnected From Server!\nTest cihazları, emulatorler, rootlu cihazlar ile oyuna giriş kapalıdır.");
                uygula.setText("O K");
                uygula.setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        Launcher.this.finish();
                    }
                });
            }
        }



        // WEB LAUNCHER DISPLAYINI ACIYOR

        webView.setWebViewClient(new WebViewClient() {
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
            // This is the request-based error callback. Any load error hides the whole web panel,
            // and nothing shown makes it visible again.
            public void onReceivedError(WebView view, WebResourceRequest request,
                                        WebResourceError error) {
                view.setVisibility(View.INVISIBLE);
                super.onReceivedError(view, request, error);
            }

            // Loads every navigated URL in the same view, so links inside the panel never leave
            // the app for a browser.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return false;
            }
        });
        // The panel is loaded whatever the root, emulator and network results were.
        webView.loadUrl("http://game.fantasyportal.example/newlauncherweb.php");


        // SEKMELER BUTONLARI

        optionButton.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                final Dialog options = new Dialog(Launcher.this);
                // The returned view is used as the close button with id ayarlarkapat, and the
                // remaining buttons are looked up in the same dialog.
                Button ayarlarkapat = (Button) AppUtils.showDialog(options,Window.FEATURE_NO_TITLE, R.layout.ayarlar,true, R.id.ayarlarkapat);

                Button ayar1 = (Button)options.findViewById(R.id.ayar1);
                Button ayar2 = (Button)options.findViewById(R.id.ayar2);
                Button ayar3 = (Button)options.findViewById(R.id.ayar3);
                Button ayar4 = (Button)options.findViewById(R.id.ayar4);
                Button ayar5 = (Button)options.findViewById(R.id.ayar5);
                Button ayar6 = (Button)options.findViewById(R.id.ayar6);
                Button ayar7 = (Button)options.findViewById(R.id.ayar7);
                Button ayar8 = (Button)options.findViewById(R.id.ayar8);
                Button ayar11 = (Button)options.findViewById(R.id.ayar11);
                Button tradeacakapa = (Button)options.findViewById(R.id.tradeackapa);
                Button bildirimacakapa = (Button)options.findViewById(R.id.bildirimackapa);

                // Notifications are stored as the strings "acik" and "kapali", with "acik" as the
                // default. Any stored value other than "acik" is shown as off.
                String bildirimdurumu = preferences.getString("bildirimler","acik");
                if(bildirimdurumu.equals("acik"))
                {
                    bildirimacakapa.setText("Açık");
                }
                else
                {
                    bildirimacakapa.setText("Kapalı");
                }

                bildirimacakapa.setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {

                        // The click re-reads the stored value rather than the label, so repeated
                        // toggles flip the real setting even if the label were stale.
                        String bildirimdurumupremium = preferences.getString("bildirimler","acik");
                        if(bildirimdurumupremium.equals("acik"))
                        {
                            preferencesEditor.putString("bildirimler", "kapali");
                            preferencesEditor.commit();
                            bildirimacakapa.setText("Kapalı");
                            Toast.makeText(Launcher.this, "Item satış/alış, oyun haberleri, etkinlik bilgilendirmelerinin tümü kapatıldı.", Toast.LENGTH_LONG).show();
                        }
                        else
                        {
                            preferencesEditor.putString("bildirimler", "acik");
                            preferencesEditor.commit();
                            bildirimacakapa.setText("Açık");
                            Toast.makeText(Launcher.this, "Item satış/alış, oyun haberleri, etkinlik bilgilendirmelerinin tümü açıldı.", Toast.LENGTH_LONG).show();
                        }
                    }
                });

                // Opens the website in an external browser and closes the settings dialog.
                ayar11.setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        Intent browserIntent = new Intent(Intent.ACTION_VIEW,Uri.parse("http://www.fantasyportal.example"));
                        startActivity(browserIntent);
                        options.dismiss();
                    }
                });

                // Trading cannot be toggled from the launcher. The button only shows a toast
                // saying the player has to be in the game.
                tradeacakapa.setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        Toast.makeText(Launcher.this, "Oyunda olman gerekiyor.", Toast.LENGTH_LONG).show();
                    }
                });

                ayarlarkapat.setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        options.dismiss();
                    }
                });


                // The three boolean settings all default to true, and true is shown as "Açık".
                // Writing x?true:false is the same as testing x directly.
                boolean EAyari = preferences.getBoolean("maxincenesi",true);
                if (EAyari?true:false) {
                    ayar1.setText("Açık");
                }
                else {
                    ayar1.setText("Kapalı");
                }

                boolean EAyari2 = preferences.getBoolean("",true);
                if (EAyari2?true:false) {
                    ayar2.setText("Açık");
                }
                else {
                    ayar2.setText("Kapalı");
                }

                boolean EAyariarkaplan = preferences.getBoolean("arkaplansesleri",true);
                if (EAyariarkaplan?true:false) {
                    ayar3.setText("Açık");
                }
                else {
                    ayar3.setText("Kapalı");
                }

                // Each toggle reads the current value, writes its negation and commits. Only
                // switching this setting off shows an explanatory toast.
                ayar1.setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        boolean A1Ayari = preferences.getBoolean("maxincenesi",true);
                        if (A1Ayari?true:false) {
                            preferencesEditor.putBoolean("maxincenesi", false);
                            preferencesEditor.commit();
                            ayar1.setText("Kapalı");
                            Toast.makeText(Launcher.this, "Ben sana yinede buradan fısıldayacağım abi :) (Bilgilendirmeler bu mesaj şeklinde gözükecektir.)", Toast.LENGTH_LONG).show();
                        }
                        else {
                            preferencesEditor.putBoolean("maxincenesi", true);
                            preferencesEditor.commit();
                            ayar1.setText("Açık");
                        }
                    }
                });

                ayar2.setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        boolean A2Ayari = preferences.getBoolean("",true);
                        if (A2Ayari?true:false) {
                            preferencesEditor.putBoolean("", false);
                            preferencesEditor.commit();
                            ayar2.setText("Kapalı");
                        }
                        else {
                            preferencesEditor.putBoolean("", true);
                            preferencesEditor.commit();
                            ayar2.setText("Açık");
                        }
                    }
                });

                // Toggles the background sound setting in the same read, negate and commit way.
                ayar3.setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        boolean A3Ayari = preferences.getBoolean("arkaplansesleri",true);
                        if (A3Ayari?true:false) {
                            preferencesEditor.putBoolean("arkaplansesleri", false);
                            preferencesEditor.commit();
                            ayar3.setText("Kapalı");
                        }
                        else {
                            preferencesEditor.putBoolean("arkaplansesleri", true);
                            preferencesEditor.commit();
                            ayar3.setText("Açık");
                        }
                    }
                });


                // This dialog keeps both buttons. The confirm button opens the social profile and
                // closes the dialog, and the cancel button only closes it.
                ayar4.setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        final Dialog yaziDevreDisi = new Dialog(Launcher.this);
                        Button iptal = (Button) AppUtils.showDialog(yaziDevreDisi,Window.FEATURE_NO_TITLE, R.layout.message_box,false, R.id.iptal);
                        Button uygula = (Button) yaziDevreDisi.findViewById(R.id.tamam);
                        TextView yazilar = (TextView)yaziDevreDisi.findViewById(R.id.textYazi);
                        yazilar.setText("Oyun hakkında güncel haberleri öğrenmek için sayfamızı mutlaka takip et!");
                        uygula.setText("Instagram'ı Aç");
                        iptal.setText("Kapat");
                        uygula.setOnClickListener(new OnClickListener() {
                            public void onClick(View v) {
                                Intent instaIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.instagram.com/fantasyportal"));
                                Launcher.this.startActivity(instaIntent);
                                yaziDevreDisi.dismiss();
                            }
                        });

                        iptal.setOnClickListener(new OnClickListener() {
                            public void onClick(View v) {
                                yaziDevreDisi.dismiss();
                            }
                        });
                    }
                });


                // The confirm button opens the app's store listing and closes the dialog, and the
                // cancel button only closes it.
                ayar5.setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        final Dialog yaziDevreDisi = new Dialog(Launcher.this);
                        Button iptal = (Button) AppUtils.showDialog(yaziDevreDisi,Window.FEATURE_NO_TITLE, R.layout.message_box,false, R.id.iptal);
                        Button uygula = (Button) yaziDevreDisi.findViewById(R.id.tamam);
                        TextView yazilar = (TextView)yaziDevreDisi.findViewById(R.id.textYazi);
                        yazilar.setText("Bize desteğin için şimdiden teşekkürler! Google playden oy göndermeyi unutma ;)");
                        uygula.setText("Google Play'i Aç");
                        iptal.setText("Kapat");
                        uygula.setOnClickListener(new OnClickListener() {
                            public void onClick(View v) {
                                Intent playStoreIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.fantasyportal"));
                                Launcher.this.startActivity(playStoreIntent);
                                yaziDevreDisi.dismiss();
                            }
                        });

                        iptal.setOnClickListener(new OnClickListener() {
                            public void onClick(View v) {
                                yaziDevreDisi.dismiss();
                            }
                        });
                    }
                });


                // Shows the about layout. Its close button is the only control wired here.
                ayar6.setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        final Dialog hakkinda = new Dialog(Launcher.this);
                        Button hakkindakapat = (Button) AppUtils.showDialog(hakkinda,Window.FEATURE_NO_TITLE, R.layout.hakkinda,false, R.id.hakkindakapat);
                        hakkindakapat.setOnClickListener(new OnClickListener() {
                            public void onClick(View v) {
                                hakkinda.dismiss();
                            }
                        });

                    }
                });

                ayar7.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // setData clears the type that setType set, so the intent that is sent
                        // carries only the mailto data, which lets mail apps answer ACTION_SENDTO.
                        Intent mailIntent = new Intent(Intent.ACTION_SENDTO);
                        mailIntent.setType("text/plain");
                        String emailBody = "";
                        mailIntent.putExtra(Intent.EXTRA_SUBJECT, "Chief of Knights");
                        mailIntent.putExtra(Intent.EXTRA_TEXT, emailBody);
                        mailIntent.setData(Uri.parse("mailto:destek@fantasyportal.example"));
                        mailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(mailIntent);
                    }
                });


                // Opens the agreement with premium false, so accepting only closes it. The marker
                // is not saved and login does not start.
                ayar8.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showAgreementDialog(false);
                    }
                });

            }
        });

        // START BUTONU
        startButton.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                // Disabled at once so that a second tap cannot begin another launch while the
                // first is still being handled.
                startButton.setEnabled(false);

                // "Update" is set only by the yeniSurum handler. In that mode the tap only opens
                // the store listing.
                if(startButton.getText().equals("Update"))
                {
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.fantasyportal"));
                    startActivity(browserIntent);
                }
                else
                {
                    // The default "1" never equals "1.002". On a first run, or after the version
                    // literal changes, the agreement dialog is shown before login.
                    String kurallariokuduktarih = preferences.getString("kurallariokudum","1");
                    if(kurallariokuduktarih.equals("1.002"))
                    {
                        // loginConnection is set only on the connect path in onCreate. When it is
                        // connected, this opens Kologin with the fade animation and finishes the
                        // launcher.
                        if(ConnectionHolder.loginConnection.connected())
                        {
                            startActivity(loginIntent);
                            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                            finish();
                        }
                        else
                        {
                            // When the login socket is not connected, the dialog shows only OK,
                            // and OK both dismisses it and finishes the activity.
                            final Dialog yaziDevreDisi = new Dialog(Launcher.this);
                            Button iptal = (Button) AppUtils.showDialog(yaziDevreDisi,Window.FEATURE_NO_TITLE, R.layout.message_box,false, R.id.iptal);
                            iptal.setVisibility(View.GONE);
                            Button uygula = (Button) yaziDevreDisi.findViewById(R.id.tamam);
                            TextView yazilar = (TextView)yaziDevreDisi.findViewById(R.id.textYazi);
                            yazilar.setText("Disconnected From Server!");
                            uygula.setText("O K");
                            uygula.setOnClickListener(new OnClickListener() {
                                public void onClick(View v) {
                                    yaziDevreDisi.dismiss();
                                    Launcher.this.finish();
                                }
                            });
                        }
                    }
                    else
                    {
                        showAgreementDialog(true);
                    }
                }
            }
        });

        // Asks before closing. Cancel only dismisses the dialog, and confirm finishes the
        // launcher.
        closeButton.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                final Dialog reklam = new Dialog(Launcher.this);
                Button iptal = (Button) AppUtils.showDialog(reklam,Window.FEATURE_NO_TITLE, R.layout.message_box,false, R.id.iptal);
                Button uygula = (Button) reklam.findViewById(R.id.tamam);
                TextView yazilar = (TextView)reklam.findViewById(R.id.textYazi);
                yazilar.setText("Chief of Knights oyununu kapatmak istediğine emin misin?");
                uygula.setText("ALT+F4");
                iptal.setText("Vazgeç");
                iptal.setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        reklam.dismiss();
                    }
                });

                uygula.setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        reklam.dismiss();
                        Launcher.this.finish();
                    }
                });
            }
        });

        // Posted on the main thread and handed this activity, so the watchdog runs 3.5 s after
        // onCreate whichever branch above was taken.
        new Handler().postDelayed(new ServerConnectionWatchdog(this), 3500);
    }

    /**
     * These lists are used by checkFiles in the emulator check. The andy and nox entries are bare
     * names, so File resolves them against the process working directory and not the root of the
     * file system.
     */
    public static final String[] genymotionSocketPaths = {"/dev/socket/genyd", "/dev/socket/baseband_genyd"};
    public static final String[] qemuPaths= {"/dev/socket/qemud", "/dev/qemu_pipe"};
    public static final String[] andyFiles = {"fstab.andy", "ueventd.andy.rc"};
    public static final String[] noxFiles = {"fstab.nox", "init.nox.rc", "ueventd.nox.rc"};


    /**
     * Shows the rules dialog full screen, and it cannot be cancelled. Decline asks whether to
     * quit, and the two links open the documents externally. Accept becomes usable after 4 s; when
     * premium is true it saves the marker "1.002" and launches loginIntent, and otherwise it only
     * closes.
     */
    public void showAgreementDialog(boolean premium)
    {
        // Copied to a final local so the anonymous accept listener can read it.
        final boolean botona = premium;
        final Dialog yukleme = new Dialog(Launcher.this,android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        yukleme.requestWindowFeature(Window.FEATURE_NO_TITLE);
        yukleme.setContentView(R.layout.yeniyukleme);
        yukleme.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        yukleme.setCancelable(false);
        yukleme.show();
        Button kaydet = (Button) yukleme.findViewById(R.id.kurallarikaydet);
        Button kabuletme = (Button) yukleme.findViewById(R.id.kurallarikabuletme);
        // Decline opens a confirmation over this dialog. Confirming finishes the activity, and
        // cancelling returns to the agreement.
        kabuletme.setVisibility(View.VISIBLE);
        kabuletme.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                final Dialog reklam = new Dialog(Launcher.this);
                Button iptal = (Button) AppUtils.showDialog(reklam,Window.FEATURE_NO_TITLE, R.layout.message_box,false, R.id.iptal);
                Button uygula = (Button) reklam.findViewById(R.id.tamam);
                TextView yazilar = (TextView)reklam.findViewById(R.id.textYazi);
                yazilar.setText("Chief of Knights uygulamasını kapatmak istediğine emin misin?");
                uygula.setText("ALT+F4");
                iptal.setText("Vazgeç");
                iptal.setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        reklam.dismiss();
                    }
                });

                uygula.setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        reklam.dismiss();
                        Launcher.this.finish();
                    }
                });
            }
        });
        // Accept stays disabled for 4000 ms on a main-thread Handler, so the rules cannot be
        // accepted the moment they appear.
        kaydet.setEnabled(false);
        new Handler().postDelayed(new Runnable()
        {
            public void run()
            {
                kaydet.setEnabled(true);
            }
        }, 4000);
        TextView kullanicis = (TextView) yukleme.findViewById(R.id.kullanicisozlesmesi);
        TextView gizlilikss = (TextView) yukleme.findViewById(R.id.gizliliksozlesmesi);

        gizlilikss.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW,Uri.parse("http://www.fantasyportal.example/gizlilik.pdf"));
                startActivity(browserIntent);
            }
        });


        kullanicis.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW,Uri.parse("http://www.fantasyportal.example/kullanici.pdf"));
                startActivity(browserIntent);
            }
        });


        kaydet.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                yukleme.dismiss();
                // The marker is written and committed before the activity starts, so the next
                // Start tap skips the agreement.
                if(botona==true)
                {
                    preferencesEditor.putString("kurallariokudum","1.002");
                    preferencesEditor.commit();
                    startActivity(loginIntent);
                    overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                    finish();
                }
            }
        });
    }


    /**
     * Returns the wlan0 hardware address as uppercase hex pairs joined by colons. Bytes 0x0A, 0x1B
     * and 0xFF give "0A:1B:FF", because %02X formats a negative byte as its unsigned value. A null
     * address gives "". No wlan0 interface, or any exception, gives "02:00:00:00:00:00".
     */
    public static String getWlanMacAddress() {
        try {
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());

            for (NetworkInterface intf : interfaces) {
                // Interfaces with any other name are skipped, so the first interface named wlan0
                // decides the result.
                if (!intf.getName().equalsIgnoreCase("wlan0")) continue;
                byte[] mac = intf.getHardwareAddress();

                if (mac==null) return "";
                StringBuilder buf = new StringBuilder();
                for (byte aMac : mac) buf.append(String.format("%02X:",aMac));

                // Removes the trailing colon left by the loop. An empty address leaves the builder
                // empty and returns "".
                if (buf.length()>0) buf.deleteCharAt(buf.length()-1);

                return buf.toString();
            }
        } catch (Exception ex) {  }
        return "02:00:00:00:00:00";
    }

    /**
     * Returns true at the first path that exists and false when none do, including for an empty
     * list.
     */
    public static boolean checkFiles(String[] fileList) {
        for (String x : fileList) if (new File(x).exists())return true;
        return false;
    }

    /**
     * Does not call the superclass, so Back never closes the launcher directly. It opens a
     * confirmation that cannot be cancelled, and only its two buttons dismiss it.
     */
    public void onBackPressed()
    {
        final Dialog reklam = new Dialog(Launcher.this);
        reklam.requestWindowFeature(Window.FEATURE_NO_TITLE);
        reklam.setContentView(R.layout.message_box);
        reklam.setCancelable(false);
        reklam.show();
        Button iptal = (Button) reklam.findViewById(R.id.iptal);
        Button uygula = (Button) reklam.findViewById(R.id.tamam);
        TextView yazilar = (TextView)reklam.findViewById(R.id.textYazi);
        yazilar.setText("Chief of Knights oyununu kapatmak istediğine emin misin?");
        uygula.setText("ALT+F4");
        iptal.setText("Vazgeç");
        iptal.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                reklam.dismiss();
            }
        });

        uygula.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                reklam.dismiss();
                Launcher.this.finish();
            }
        });
        return;
    }
    public void onDestroy()
    {
        super.onDestroy();
    }
    /**
     * onStart runs every time the activity becomes visible, so the splash sequence replays when
     * the user returns to the launcher.
     */
    public void onStart()
    {
        //yukleniyor durumu
        new Handler().postDelayed(new Runnable()
        {
            public void run()
            {

                // Reads a boolean setting that defaults to true and uses it to decide whether the
                // splash sound plays.
                boolean SFAyari3 = preferences.getBoolean("",true);
                if(SFAyari3)
                {
                    MediaPlayer splashSound = MediaPlayer.create(Launcher.this, R.raw.splashsound);
                    splashSound.start();
                }

                // The logo zooms and fades in over 500 ms, and the zoom-out is delayed by 2000 ms.
                findViewById(R.id.braravikLogo).setVisibility(View.VISIBLE);
                YoYo.with(Techniques.ZoomIn).duration(500).playOn(findViewById(R.id.braravikLogo));
                YoYo.with(Techniques.FadeIn).duration(500).playOn(findViewById(R.id.braravikLogo));
                YoYo.with(Techniques.ZoomOut).delay(2000).playOn(findViewById(R.id.braravikLogo));

                // This second delay starts after the first 1000 ms one, so the launcher view fades
                // in about 3 s after onStart.
                new Handler().postDelayed(new Runnable() {
                    public void run()
                    {
                        YoYo.with(Techniques.FadeOut).duration(500).playOn(findViewById(R.id.splashMain));
                        findViewById(R.id.launcherMain).setVisibility(View.VISIBLE);
                        YoYo.with(Techniques.FadeIn).duration(500).playOn(findViewById(R.id.launcherMain));

                    }
                }, 2000);

            }
        }, 1000);
        // Posting does not run the splash code here; that code runs on the main looper after the
        // superclass onStart has returned.
        super.onStart();
    }
}
