/*
 * Runs the login screen of a client that talks to servers over two Socket.IO connections held as
 * static fields of ConnectionHolder. onCreate refuses emulator-like devices, opens the encrypted
 * preferences, starts Firebase token work, resets the cached character data and wires every
 * button. Picking a server and pressing connect emits the server id on loginConnection, and the
 * serverInfo reply builds serverConnection and registers all of its reply handlers. Login,
 * register, password reset and character creation all emit on serverConnection, so they only work
 * after that reply has created it. A connectStatus reply of "1" copies the character into
 * pref_login, commits it and hands over to MainActivity.
 */
package com.braravik.chiefofknights;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.percentlayout.widget.PercentRelativeLayout;

import app.util.AppUtils;
import io.socket.client.Socket;
import app.storage.EncryptedPrefs;
import app.ui.CloseKologinDialogClick;
import app.ui.ConnectionHolder;
import app.ui.CrashReporter;
import app.ui.EnableButtonTask;
import app.ui.ExitGameClick;
import app.ui.RootCheckTask;
import app.ui.SaveRulesAcceptListener;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessaging;


import se.simbio.encryption.Encryption;

import java.io.File;
import java.net.URISyntaxException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.json.JSONObject;
import org.json.JSONException;
import org.json.JSONArray;
import io.socket.emitter.Emitter;
import io.socket.client.IO;
import app.network.SocketFactory;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.iid.Store;
import com.google.firebase.FirebaseApp;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.firebase.iid.InstanceIdResult;
import com.google.firebase.DataCollectionDefaultChange;

/**
 * Activity whose state lives almost entirely in public fields, because the many anonymous
 * listeners and socket handlers inside onCreate read and replace the same views, dialogs and
 * strings.
 */
public class Kologin extends Activity {

    /**
     * Dialog created by the latest showMessage call. Socket reply handlers dismiss it when an
     * answer arrives, so only the most recent message box can be closed this way.
     */
    public Dialog dialog = null;
    /**
     * resetButton is looked up again each time the forgot-password or register dialog opens, so it
     * always means the confirm button of the newest such dialog. Its label doubles as that
     * dialog's stage ("Değiştir"/"Doğrula" for a reset, "Kod Gönder"/"Onayla" for registration),
     * and the reply handlers change it.
     */
    public Button aboutButton, loginButton, registerButton, forgotPasswordButton, resetButton,
            classWarriorButton, classRogueButton, classMageButton, classPriestButton,
            confirmButton, cancelButton, createCharButton, noticeOkButton, connectButton;
    public TextView server1Text, server2Text, topTextRight, topTextLeft, noticeText1, noticeText2;
    /**
     * mailField and codeField are likewise reassigned by each forgot-password or register dialog.
     * Reply handlers touch whichever dialog was opened last.
     */
    public EditText usernameField, passwordField, mailField, codeField, createNameField;
    /**
     * selectedServer is 0 until a server row is tapped, which sets it to 1 or 2. selectedJob is 0
     * until selectJob stores 1 to 4, and the create-character check rejects 0.
     */
    public int selectedServer = 0, selectedJob = 0;
    /**
     * Confirmation dialog for character creation. The createNewCharacter handler dismisses it when
     * the server rejects the request.
     */
    public Dialog waitDialog;
    public ImageView savePasswordIcon, jobImage;
    public PercentRelativeLayout loginNoticeLayout, loginLayout, createCharLayout, serverListLayout;
    /**
     * Cipher that reads the protected values this class uses: event names, preference parameters
     * and the address and key from serverInfo.
     */
    public Encryption cipher;
    public byte[] cipherIv = new byte[16];
    public boolean active;
    /**
     * serverName is "FEZA" or "RODA" once a server is tapped and is used as a suffix for
     * per-server preference keys. kullaniciAdi and sifre hold a copy of the typed ID and password
     * from when the register dialog opened. firebaseToken stays empty until the instance-id task
     * succeeds.
     */
    public String serverName = "", emailShow = "", firebaseToken = "", strOther = "", strOther2 = "", kullaniciAdi = "", sifre = "";
    public MediaPlayer backgroundMusic;
    /**
     * pref_login is the encrypted store for login and character data, and prefs is the app's
     * default store. Each has one editor kept for the whole activity.
     */
    public SharedPreferences prefs, pref_login;
    public SharedPreferences.Editor editor, editorlogin;
    /**
     * Device paths checked by anyFileExists during the emulator test in onCreate.
     */
    public static final String[] QEMU_DRIVERS = {"/dev/socket/qemud", "/dev/qemu_pipe"};
    public static final String[] GENY_FILES = {"/dev/socket/genyd", "/dev/socket/baseband_genyd"};
    /**
     * These names have no directory, so File resolves them against the process working directory
     * rather than an absolute path.
     */
    public static final String[] ANDY_FILES = {"fstab.andy", "ueventd.andy.rc"};
    public static final String[] NOX_FILES = {"fstab.nox", "init.nox.rc", "ueventd.nox.rc"};

    /**
     * Runs before onCreate, so the cipher already exists when onCreate opens the encrypted
     * preferences with it.
     */
    public Kologin() {
        active = true;
        cipher = Encryption.getDefault("", "", cipherIv);
    }

    /**
     * Back never closes the screen directly because super is not called. It only opens a
     * confirmation box.
     */
    @Override
    public void onBackPressed() {
        // Cancelable box, so tapping outside or pressing back again simply closes it.
        final Dialog exitDialog = new Dialog(this);
        exitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        exitDialog.setContentView(R.layout.message_box);
        exitDialog.setCancelable(true);
        exitDialog.show();
        Button iptal = (Button) exitDialog.findViewById(R.id.iptal);
        Button tamam = (Button) exitDialog.findViewById(R.id.tamam);
        TextView yazi = (TextView) exitDialog.findViewById(R.id.textYazi);
        // The OK button gets the exit label, and the cancel button gets "Vazgeç" (give up).
        tamam.setText("ALT+F4");
        iptal.setText("Vazge\u00e7");
        yazi.setText("Chief of Knights oyununu kapatmak istedi\u011fine emin misin?");
        // ExitGameClick and CloseKologinDialogClick receive both the activity and this dialog, so
        // either button can act on both.
        tamam.setOnClickListener(new ExitGameClick(this, exitDialog));
        iptal.setOnClickListener(new CloseKologinDialogClick(this, exitDialog));
    }

    /**
     * Builds the whole login screen. The device check comes first, then storage and Firebase, then
     * view wiring and socket handlers, then resetting the cached game data, and finally the
     * delayed music and root check.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Installed first so a crash anywhere later in onCreate, or in any thread of the process,
        // goes to CrashReporter. It replaces the process-wide default handler, not just the
        // handler for this thread.
        Thread.setDefaultUncaughtExceptionHandler(new CrashReporter(Kologin.this));
        setContentView(R.layout.ko_login);
        // Refuse to run on emulators and test devices.
        boolean isEmulator = false;
        // One match among the build strings or the emulator file lists marks the device.
        // Build.PRODUCT equal to "" also counts, because some images leave it blank.
        if (Build.FINGERPRINT.startsWith("generic")
                || Build.MODEL.contains("google_sdk")
                || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for x86")
                || Build.MANUFACTURER.contains("Genymotion")
                || Build.HARDWARE.equals("goldfish") || Build.HARDWARE.equals("vbox86")
                || Build.PRODUCT.equals("sdk") || Build.PRODUCT.equals("google_sdk")
                || Build.PRODUCT.equals("sdk_x86") || Build.PRODUCT.equals("")
                || Build.BOARD.toLowerCase().contains("nox")
                || Build.BOOTLOADER.toLowerCase().contains("nox")
                || Build.HARDWARE.toLowerCase().contains("nox")
                || Build.PRODUCT.toLowerCase().contains("nox")
                || Build.SERIAL.toLowerCase().contains("nox")
                || anyFileExists(GENY_FILES) || anyFileExists(ANDY_FILES) || anyFileExists(NOX_FILES)
                || anyFileExists(QEMU_DRIVERS))
            isEmulator = true;
        // && binds tighter than ||, so a product of "google_sdk" sets the flag on its own. The
        // generic brand and device pair only counts when nothing above has already matched.
        if (!isEmulator && (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"))
                || "google_sdk".equals(Build.PRODUCT))
            isEmulator = true;
        // finish() only schedules the teardown, so the rest of onCreate still runs. The later
        // handlers check isFinishing() before they show dialogs or connect.
        if (isEmulator) {
            Toast.makeText(this, "Emulator, test cihazlar\u0131 veya sahibi bilinmeyen cihazlar taraf\u0131ndan i\u015flemler yap\u0131lmaz.", Toast.LENGTH_LONG).show();
            finish();
        }

        // Secure ANDROID_ID, sent as "androidid" with login and registration requests.
        android_id = Settings.Secure.getString(getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        // For example, a DEVICE of "x1" and a MODEL of "Y2" give "x1 - Y2". This string is sent as
        // "device" or "model".
        Deviceinformation = Build.DEVICE + " - " + Build.MODEL;
        // Encrypted preferences opened with two values from cipher.decryptOrNull. Every read of
        // pref_login below depends on this being created before any listener fires.
        pref_login = new EncryptedPrefs(getApplicationContext(), cipher.decryptOrNull(""), cipher.decryptOrNull(""));

        // Keeping one editor per store means puts queue up until the next commit(), so each
        // handler finishes its writes with commit.
        editorlogin = pref_login.edit();
        prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        editor = prefs.edit();


        Store tokenStore = FirebaseInstanceId.store;
        // Asks Firebase for the instance id without blocking. The listener runs on the main thread
        // and stores the token only on success, so a failed task leaves firebaseToken empty.
        Task<InstanceIdResult> task = FirebaseInstanceId.getInstance(FirebaseApp.getInstance()).getInstanceId();
        OnCompleteListener<InstanceIdResult> success = new OnCompleteListener<InstanceIdResult>() {
            @Override
            public void onComplete(Task<InstanceIdResult> task) {
                if (!task.isSuccessful()) {
                    return;
                }
                InstanceIdResult result = task.getResult();
                firebaseToken = result.getToken();
            }
        };
        task.addOnCompleteListener(TaskExecutors.MAIN_THREAD, success);

        // Fetches the messaging singleton under the class lock, then turns automatic token
        // initialisation on by changing its internal state directly.
        FirebaseMessaging messaging;
        synchronized (FirebaseMessaging.class) {
            messaging = FirebaseMessaging.getInstance(FirebaseApp.getInstance());
        }
        FirebaseMessaging.AutoInit autoInit = messaging.autoInit;
        // Everything below runs under the autoInit lock, so the listener removal, the saved flag
        // and the in-memory flag change together.
        synchronized (autoInit) {
            autoInit.initialize();
            // Removes the data-collection-default listener first, so a later change to that
            // default cannot switch auto-init back off.
            if (autoInit.dataCollectionDefaultChangeEventHandler != null) {
                autoInit.subscriber.unsubscribe(DataCollectionDefaultChange.class, autoInit.dataCollectionDefaultChangeEventHandler);
                autoInit.dataCollectionDefaultChangeEventHandler = null;
            }
            FirebaseApp app = messaging.firebaseApp;
            app.checkNotDeleted();
            // Saves auto_init=true in Firebase Messaging's own private preferences, so the setting
            // survives a restart. apply() writes it in the background.
            SharedPreferences.Editor edit = app.applicationContext.getSharedPreferences("com.google.firebase.messaging", Context.MODE_PRIVATE).edit();
            edit.putBoolean("auto_init", true);
            edit.apply();
            // Hands a token sync to the messaging file-IO executor, which keeps this work off the
            // UI thread.
            messaging.fileIoExecutor.execute(new FirebaseMessaging.TokenSync(autoInit));
            autoInit.autoInitEnabled = Boolean.TRUE;
        }


        // View lookups. These ids must exist in ko_login, because the listeners below use the
        // fields without null checks.
        loginButton = (Button) findViewById(R.id.girisyap);
        registerButton = (Button) findViewById(R.id.kayitol);
        forgotPasswordButton = (Button) findViewById(R.id.sifremiunuttum);
        aboutButton = (Button) findViewById(R.id.hakkinda);
        RelativeLayout background = (RelativeLayout) findViewById(R.id.rlana);
        loginLayout = (PercentRelativeLayout) findViewById(R.id.login_layout);
        PercentRelativeLayout rodaLayout = (PercentRelativeLayout) findViewById(R.id.rodalayout);
        serverListLayout = (PercentRelativeLayout) findViewById(R.id.server_list);
        loginNoticeLayout = (PercentRelativeLayout) findViewById(R.id.login_notice);
        createCharLayout = (PercentRelativeLayout) findViewById(R.id.createnewcharacternew);


        // Character-creation panel views. They stay hidden until showCharacterCreation makes the
        // panel visible.
        classWarriorButton = (Button) findViewById(R.id.classselectwarrior);
        classRogueButton = (Button) findViewById(R.id.classselectrogue);
        classMageButton = (Button) findViewById(R.id.classselectmage);
        classPriestButton = (Button) findViewById(R.id.classselectpriest);
        Button cancelCreate = (Button) findViewById(R.id.cancelcreatecharacter);
        createCharButton = (Button) findViewById(R.id.createcharactercomplete);
        createNameField = (EditText) findViewById(R.id.createcharactername);
        jobImage = (ImageView) findViewById(R.id.secilenjobimage);


        // Each class button passes a fixed job number: warrior 1, rogue 2, mage 3, priest 4.
        // selectJob stores that number and the server receives it as "job".
        classWarriorButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                selectJob(1);
            }
        });

        classRogueButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                selectJob(2);
            }
        });

        classMageButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                selectJob(3);
            }
        });

        classPriestButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                selectJob(4);
            }
        });

        // Checks the new character request locally before asking for confirmation. The checks run
        // in order: name present, length from 3 to 21, then a job chosen.
        createCharButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // matches("") is true only for empty text, so a name of only spaces passes here
                // and goes on to the length check.
                if (createNameField.getText().toString().matches("")) {
                    showMessage("Oyunda g\u00f6r\u00fcnmesini istedi\u011fin IDni yaz.", "O K", 1, 1, 0);
                } else if (createNameField.getText().length() < 3 || createNameField.getText().length() > 21) {
                    showMessage("Oyuncu ID 3 karakterden az veya 21 karakterden fazla olamaz.", "O K", 1, 1, 0);
                } else if (selectedJob == 0) {
                    showMessage("Üst taraftan jobunu seç", "O K", 1, 1, 0);
                } else {
                    // Disabled so a second tap cannot open another confirmation. Cancel, or a
                    // failure reply to createNewCharacter, enables it again.
                    createCharButton.setEnabled(false);
                    waitDialog = new Dialog(Kologin.this);
                    waitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    waitDialog.setContentView(R.layout.message_box);
                    // Not cancelable, so only its two buttons or a reply handler can close it.
                    waitDialog.setCancelable(false);
                    waitDialog.show();
                    confirmButton = (Button) waitDialog.findViewById(R.id.tamam);
                    cancelButton = (Button) waitDialog.findViewById(R.id.iptal);
                    final TextView txtYazi = (TextView) waitDialog.findViewById(R.id.textYazi);
                    // The question shows the selected server and the typed name, so the user
                    // confirms both before anything is sent.
                    txtYazi.setText(serverName + " serverında yeni karakter isminin " + createNameField.getText() + " olmasını onaylıyor musun?");
                    confirmButton.setText("Onayla");
                    cancelButton.setText("Vazgeç");
                    cancelButton.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            createCharButton.setEnabled(true);
                            waitDialog.dismiss();
                        }
                    });

                    // Disables both buttons while the request is pending and sends the account,
                    // the password (both trimmed), the character name (not trimmed) and
                    // selectedJob. The reply comes back as createNewCharacter.
                    confirmButton.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            confirmButton.setEnabled(false);
                            cancelButton.setEnabled(false);
                            txtYazi.setText("Karakter kurma işlemleri yapılıyor. Lütfen bekle...");
                            JSONObject serverdata = new JSONObject();
                            try {
                                serverdata.put("account", usernameField.getText().toString().trim());
                                serverdata.put("password", passwordField.getText().toString().trim());
                                serverdata.put("charid", createNameField.getText().toString());
                                serverdata.put("job", selectedJob);
                            } catch (JSONException ex) {
                                ex.printStackTrace();
                            }
                            // Uses serverConnection, which only exists after a serverInfo reply,
                            // so creation can only happen after a successful connect.
                            ConnectionHolder.serverConnection.emit(ConnectionHolder.cipher.decryptOrNull(""), serverdata);
                        }
                    });
                }
            }
        });


        noticeText1 = (TextView) findViewById(R.id.noticetext1);
        noticeText2 = (TextView) findViewById(R.id.noticetext2);
        usernameField = (EditText) findViewById(R.id.username);
        passwordField = (EditText) findViewById(R.id.password);
        noticeOkButton = (Button) findViewById(R.id.login_notice_ok);
        connectButton = (Button) findViewById(R.id.connect_server);
        server1Text = (TextView) findViewById(R.id.server_list_server1);
        server2Text = (TextView) findViewById(R.id.server_list_server2);
        savePasswordIcon = (ImageView) findViewById(R.id.sifremihatirla);
        topTextRight = (TextView) findViewById(R.id.toptextright);
        topTextLeft = (TextView) findViewById(R.id.toptextleft);
        // Fixed version label shown in the top right corner.
        topTextRight.setText("Ver. 1.002");
        // The launching intent carries the notice texts, server labels, population counts and the
        // notice wait time.
        Intent geldi = getIntent();
        noticeText1.setText(geldi.getStringExtra("notice1"));
        noticeText2.setText(geldi.getStringExtra("notice2"));
        server1Text.setText(geldi.getStringExtra(""));
        server2Text.setText(geldi.getStringExtra(""));


        // Both counts missing means no server data reached this screen. The box uses click mode 4,
        // which closes both sockets and finishes.
        if (geldi.getStringExtra("fezacount") == null && geldi.getStringExtra("rodacount") == null) {
            showMessage("Server bilgisi y\u00fcklenemedi. Muhtemelen uygulamay\u0131 ilk defa a\u00e7t\u0131n. Oyunu kapat\u0131p tekrar gel.", "Tamam Kapat", 1, 4, 0);
        }
        // Each load bar stands for five players: a count of "23" gives 23/5+1 = 5, and the loop
        // below shows bars 1 to 4. A count that is not a number throws NumberFormatException here,
        // and nothing in this method catches it.
        int fezasayisi = 1;
        if (geldi.getStringExtra("fezacount") != null) {
            fezasayisi = (Integer.parseInt(geldi.getStringExtra("fezacount")) / 5) + 1;
        }
        int rodasayisi = 1;
        if (geldi.getStringExtra("rodacount") != null) {
            rodasayisi = (Integer.parseInt(geldi.getStringExtra("rodacount")) / 5) + 1;
        }
        // The cap of 12 means the loop shows at most 11 bars.
        if (fezasayisi > 12) {
            fezasayisi = 12;
        }
        for (int i = 1; i < fezasayisi; i++) {
            // getIdentifier returns 0 when no resource has the built name, findViewById then gives
            // null, and the null check skips that bar.
            int resId = getResources().getIdentifier(AppUtils.numberedId("", i), "id", getPackageName());
            View loadBar = findViewById(resId);
            if (loadBar != null) loadBar.setVisibility(View.VISIBLE);
        }
        if (rodasayisi > 12) {
            rodasayisi = 12;
        }
        for (int i = 1; i < rodasayisi; i++) {
            int resId = getResources().getIdentifier(AppUtils.numberedId("", i), "id", getPackageName());
            View loadBar = findViewById(resId);
            if (loadBar != null) loadBar.setVisibility(View.VISIBLE);
        }

        {
            // Reply to the connect button's emit on loginConnection. It carries an encrypted
            // game-server address and key, which are used to build serverConnection and register
            // every game-server handler below. A second reply builds a fresh socket with its own
            // handlers.
            ConnectionHolder.loginConnection.on("serverInfo", new Emitter.Listener() {
                @Override
                public void call(final Object... args) {
                    // Socket.IO calls listeners on its own event thread, so each handler moves to
                    // the UI thread before touching views. The same pattern repeats in every
                    // handler below.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                JSONObject serverdata = new JSONObject(args[0].toString());
                                IO.Options option = new IO.Options();
                                // Three-second connect timeout with reconnection off, so a failed
                                // attempt raises connect_error once and the user must press
                                // connect again.
                                option.timeout = 3000L;
                                option.reconnection = false;
                                // The decrypted seckey goes into the connection query string as
                                // seckey=<value>, so the server receives it during the handshake.
                                String strSign = ConnectionHolder.cipher.decryptOrNull(serverdata.get("seckey").toString());
                                option.query = "seckey=" + strSign;
                                ConnectionHolder.serverConnection = SocketFactory.socket(ConnectionHolder.cipher.decryptOrNull(serverdata.get("address").toString()), option);

                                // On connect the login socket is no longer needed and is closed.
                                // The header then shows the server, the server list is hidden and
                                // saved credentials are filled in.
                                ConnectionHolder.serverConnection.on("connect", new Emitter.Listener() {
                                    @Override
                                    public void call(final Object... args) {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (ConnectionHolder.loginConnection != null) {
                                                    if (ConnectionHolder.loginConnection.connected()) {
                                                        ConnectionHolder.loginConnection.close();
                                                    }
                                                }
                                                topTextLeft.setText(serverName);
                                                serverListLayout.setVisibility(View.GONE);

                                                // "null" as a string is the marker for "nothing
                                                // saved". The generic saveAccount is filled first,
                                                // and the per-server key below overrides it when
                                                // present.
                                                if (!pref_login.getString("saveAccount", "null").equals("null")) {
                                                    usernameField.setText(pref_login.getString("saveAccount", "null"));
                                                    usernameField.setSelection(usernameField.getText().toString().length());
                                                }
                                                // The remember-password flag defaults to true, so a
                                                // fresh install shows the "save" icon and fills any
                                                // stored password.
                                                if (pref_login.getBoolean("sifreHatirlama", true)) {
                                                    savePasswordIcon.setBackgroundDrawable(getResources().getDrawable(R.drawable.sifrekaydet));
                                                    if (!pref_login.getString("savepassword", "").equals("")) {
                                                        passwordField.setText(pref_login.getString("savepassword", ""));
                                                    }
                                                }

                                                // Per-server keys are the base name plus serverName,
                                                // for example "saveAccountFEZA". A successful
                                                // connectStatus writes these.
                                                if (!pref_login.getString(AppUtils.newBuilder("saveAccount").append(serverName).toString(), "null").equals("null")) {
                                                    usernameField.setText(pref_login.getString(AppUtils.newBuilder("saveAccount").append(serverName).toString(), "null"));
                                                    usernameField.setSelection(usernameField.getText().toString().length());
                                                }
                                                // When remembering is off, the icon switches to the
                                                // "don't save" drawable and the password field is
                                                // left as it is.
                                                if (pref_login.getBoolean("sifreHatirlama", true)) {
                                                    savePasswordIcon.setBackgroundDrawable(getResources().getDrawable(R.drawable.sifrekaydet));
                                                    if (!pref_login.getString(AppUtils.newBuilder("savepassword").append(serverName).toString(), "").equals("")) {
                                                        passwordField.setText(pref_login.getString(AppUtils.newBuilder("savepassword").append(serverName).toString(), ""));
                                                    }
                                                } else {
                                                    savePasswordIcon.setBackgroundDrawable(getResources().getDrawable(R.drawable.sifrekaydetme));
                                                }


                                                // The notice panel appears 500 ms after connecting.
                                                // Its OK button is enabled right away, or after
                                                // "duyurubekleme" seconds if that extra is non-zero:
                                                // "5" becomes 5 × 1000 = 5000 ms.
                                                Handler handler = new Handler();
                                                handler.postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        loginNoticeLayout.setVisibility(View.VISIBLE);
                                                        if (geldi.getStringExtra("duyurubekleme") != null && !geldi.getStringExtra("duyurubekleme").equals("0")) {
                                                            Handler handler = new Handler();
                                                            handler.postDelayed(new Runnable() {
                                                                @Override
                                                                public void run() {
                                                                    noticeOkButton.setEnabled(true);
                                                                }
                                                            }, Integer.parseInt(geldi.getStringExtra("duyurubekleme")) * 1000);
                                                        } else {
                                                            noticeOkButton.setEnabled(true);
                                                        }
                                                    }
                                                }, 500);

                                            }
                                        });

                                    }
                                });

                                // A failed or timed-out connect closes any open message box,
                                // reports the server name and enables connect again.
                                ConnectionHolder.serverConnection.on("connect_error", new Emitter.Listener() {
                                    @Override
                                    public void call(final Object... args) {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (dialog != null && dialog.isShowing()) {
                                                    dialog.dismiss();
                                                }
                                                showMessage(AppUtils.appendAll(AppUtils.newBuilder("Failed logging into the "), serverName, " server. (100061)"), "O K ", 1, 1, 0);
                                                connectButton.setEnabled(true);
                                            }
                                        });
                                    }
                                });

                                // Answer to the full login request. "serverdurum" selects the
                                // outcome. Only "1" stores data and leaves the screen; unknown
                                // codes do nothing, so connect stays disabled.
                                ConnectionHolder.serverConnection.on("connectStatus", new Emitter.Listener() {
                                    @Override
                                    public void call(final Object... args) {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                try {
                                                    JSONObject serverdata = new JSONObject(args[0].toString());
                                                    String status = serverdata.getString("serverdurum");
                                                    if (status.equals("1")) {

                                                        // Storage slots 1 to 150 are optional and only those
                                                        // present are copied. Missing slots keep the
                                                        // "null"/0 values written at the end of onCreate.
                                                        for (int k = 1; k < 151; k++) {
                                                            if (serverdata.has("innslot" + k)) {
                                                                editorlogin.putString("innslot" + k, serverdata.getString("innslot" + k));
                                                                editorlogin.putInt("innslot" + k + "count", Integer.parseInt(serverdata.getString("innslot" + k + "count")));
                                                            }
                                                        }

                                                        // Item slots 1 to 35 and inventory slots 1 to 14 are
                                                        // required. getString throws JSONException when one
                                                        // is missing, which skips the commit and the screen
                                                        // change and lands in the catch below.
                                                        for (int k = 1; k < 36; k++) {
                                                            editorlogin.putString("itemslot" + k, serverdata.getString("itemslot" + k));
                                                            editorlogin.putInt("itemslot" + k + "count", Integer.parseInt(serverdata.getString("itemslot" + k + "count")));
                                                        }
                                                        for (int k = 1; k < 15; k++) {
                                                            editorlogin.putString("inventoryslot" + k, serverdata.getString("inventoryslot" + k));
                                                            editorlogin.putInt("inventoryslot" + k + "count", Integer.parseInt(serverdata.getString("inventoryslot" + k + "count")));
                                                        }
                                                        // "sira" is the number of extra entries
                                                        // other1..otherN. Each "otherN" names a preference
                                                        // key and "otherNcount" holds its value.
                                                        int otherCount = Integer.parseInt(serverdata.getString("sira"));
                                                        for (int i = 1; i <= otherCount; i++) {
                                                            if (serverdata.getString("other" + i).equals("newkocoins")) {
                                                                // newkocoins is stored as digit letters through
                                                                // encodeCoins, so a count of 1205 is saved as
                                                                // "IZOS".
                                                                editorlogin.putString("newkocoins", encodeCoins(Long.parseLong(serverdata.getString("other" + i + "count"))));
                                                            } else if (!serverdata.getString("other" + i).equals("inncoins")) {
                                                                // Keys other than newkocoins and inncoins are stored
                                                                // as int. inncoins is stored as long in the branch
                                                                // below.
                                                                editorlogin.putInt(serverdata.getString("other" + i), Integer.parseInt(serverdata.getString("other" + i + "count")));
                                                            } else {
                                                                editorlogin.putLong(serverdata.getString("other" + i), Long.parseLong(serverdata.getString("other" + i + "count")));
                                                            }
                                                        }

                                                        // Remembers the server name and number. The number
                                                        // is read back at startup to preselect the same
                                                        // server.
                                                        editorlogin.putString("serveradi", serverName);
                                                        editorlogin.putInt("seciliserver", selectedServer);
                                                        editorlogin.putInt("magiccash", Integer.parseInt(serverdata.getString("cash")));
                                                        editorlogin.putInt("bonuscash", Integer.parseInt(serverdata.getString("bonuscash")));
                                                        editorlogin.putString("strKnightUser", serverdata.getString("strCharID"));
                                                        editorlogin.putString("strKnightAccount", serverdata.getString("accountid"));
                                                        // Saves the account under the per-server key that
                                                        // the connect handler reads next time.
                                                        editorlogin.putString("saveAccount" + serverName, serverdata.getString("accountid"));
                                                        // The password is kept per server only while
                                                        // remembering is on.
                                                        if (pref_login.getBoolean("sifreHatirlama", true)) {
                                                            editorlogin.putString("savepassword" + serverName, passwordField.getText().toString().trim());
                                                        }
                                                        editorlogin.putInt("charjob", Integer.parseInt(serverdata.getString("job")));
                                                        editorlogin.putInt("authority", Integer.parseInt(serverdata.getString("authority")));
                                                        editorlogin.putInt("serverid", selectedServer);
                                                        editorlogin.putInt("expim", Integer.parseInt(serverdata.getString("iexp")));
                                                        editorlogin.putInt("imaxexp", Integer.parseInt(serverdata.getString("imaxexp")));
                                                        editorlogin.putInt("levelim", Integer.parseInt(serverdata.getString("tlevel")));
                                                        editorlogin.putInt("clanid", Integer.parseInt(serverdata.getString("clanid")));
                                                        editorlogin.putString("clanname", serverdata.getString("clanname"));
                                                        editorlogin.putInt("fame", Integer.parseInt(serverdata.getString("fame")));
                                                        editorlogin.putInt("tp", Integer.parseInt(serverdata.getString("tp")));
                                                        editorlogin.putInt("king", Integer.parseInt(serverdata.getString("king")));
                                                        editorlogin.putInt("maxmana", Integer.parseInt(serverdata.getString("maxmana")));
                                                        editorlogin.putInt("currentmana", Integer.parseInt(serverdata.getString("currentmana")));
                                                        editorlogin.putInt("currenthp", Integer.parseInt(serverdata.getString("currenthp")));
                                                        editorlogin.putInt("maxhp", Integer.parseInt(serverdata.getString("maxhp")));

                                                        // Premium type and end values. The time strings are
                                                        // stored as given, without parsing.
                                                        int premiumtipi = Integer.parseInt(serverdata.getString("premiumtipi"));
                                                        editorlogin.putInt("premiumtipi", premiumtipi);
                                                        editorlogin.putInt("premiumbitis", Integer.parseInt(serverdata.getString("premiumbitis2")));
                                                        editorlogin.putLong("vipkeybitis", Long.parseLong(serverdata.getString("vipkeybitis")));
                                                        editorlogin.putString("deathlessbitis", serverdata.getString("deathlessbitis2"));
                                                        editorlogin.putString("merchantscrollbitis", serverdata.getString("merchantscrollbitis"));
                                                        editorlogin.putString("premiumbitistarihi", serverdata.getString("premiumbitistarihi"));

                                                        // A value of -1 is kept as -1. Any other value is
                                                        // divided by 60, 60 and 24 with integer division, so
                                                        // 200000 becomes 2 and anything under 86400 becomes
                                                        // 0.
                                                        editorlogin.putInt("goldenmattockbitis", serverdata.getString("goldenmattockbitis2").equals("-1") ? -1 : (Integer.parseInt(serverdata.getString("goldenmattockbitis2")) / 60 / 60 / 24));
                                                        editorlogin.putString("mutebitistarihi", serverdata.getString("mutebitis"));
                                                        editorlogin.putInt("valkyrietopbitis", serverdata.getString("valkyrietopbitis").equals("-1") ? -1 : (Integer.parseInt(serverdata.getString("valkyrietopbitis")) / 60 / 60 / 24));
                                                        editorlogin.putInt("valkyriehelmetbitis", serverdata.getString("valkyriehelmetbitis").equals("-1") ? -1 : (Integer.parseInt(serverdata.getString("valkyriehelmetbitis")) / 60 / 60 / 24));
                                                        editorlogin.putInt("pathosleftbitis", serverdata.getString("pathosleftbitis").equals("-1") ? -1 : (Integer.parseInt(serverdata.getString("pathosleftbitis")) / 60 / 60 / 24));
                                                        editorlogin.putInt("pathosrightbitis", serverdata.getString("pathosrightbitis").equals("-1") ? -1 : (Integer.parseInt(serverdata.getString("pathosrightbitis")) / 60 / 60 / 24));
                                                        // Rounds a positive duration up to the next multiple
                                                        // of 3: 7 gives 9, 8 gives 9, 9 stays 9. Zero or a
                                                        // negative value stores 0.
                                                        int scrollDuration = Integer.parseInt(serverdata.getString("attackscrollbitis2"));
                                                        int attackScrollDuration = Integer.parseInt(serverdata.getString("attackscrollbitis2"));
                                                        if (attackScrollDuration > 0) {
                                                            if (scrollDuration % 3 == 0) {
                                                                editorlogin.putInt("attackscrollsure", scrollDuration);
                                                            } else if (scrollDuration % 3 == 1) {
                                                                editorlogin.putInt("attackscrollsure", scrollDuration + 2);
                                                            } else if (scrollDuration % 3 == 2) {
                                                                editorlogin.putInt("attackscrollsure", scrollDuration + 1);
                                                            }
                                                        } else {
                                                            editorlogin.putInt("attackscrollsure", 0);
                                                        }


                                                        // Same rounding for the experience scroll. Its rate
                                                        // is stored only when the duration is positive,
                                                        // otherwise the previous rate is kept.
                                                        scrollDuration = Integer.parseInt(serverdata.getString("expscrollbitis2"));
                                                        if (Integer.parseInt(serverdata.getString("expscrollbitis2")) > 0) {
                                                            if (scrollDuration % 3 == 0) {
                                                                editorlogin.putInt("expscrollsure", scrollDuration);
                                                            } else if (scrollDuration % 3 == 1) {
                                                                editorlogin.putInt("expscrollsure", scrollDuration + 2);
                                                            } else if (scrollDuration % 3 == 2) {
                                                                editorlogin.putInt("expscrollsure", scrollDuration + 1);
                                                            }

                                                            editorlogin.putInt("expscrollorani", Integer.parseInt(serverdata.getString("expscrollorani")));
                                                        } else {
                                                            editorlogin.putInt("expscrollsure", 0);
                                                        }

                                                        // commit() writes synchronously, so MainActivity
                                                        // sees every value as soon as it starts.
                                                        editorlogin.commit();
                                                        if (dialog != null && dialog.isShowing() && !isFinishing()) {
                                                            dialog.dismiss();
                                                        }
                                                        // Moves to the main game screen with a fade and
                                                        // finishes this activity, so back from there does
                                                        // not return here.
                                                        Intent intent = new Intent(Kologin.this, MainActivity.class);
                                                        startActivity(intent);
                                                        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                                                        finish();
                                                    } else if (status.equals("5")) {
                                                        showMessage("Disconnected from server!\nAlready you are online.", "O K ", 1, 4, 0);
                                                        connectButton.setEnabled(true);
                                                    } else if (status.equals("6")) {
                                                        Toast.makeText(Kologin.this, "Yeni karakter kur.", Toast.LENGTH_LONG).show();
                                                        if (dialog != null && dialog.isShowing() && !isFinishing()) {
                                                            dialog.dismiss();
                                                        }
                                                        connectButton.setEnabled(true);
                                                        showCharacterCreation();
                                                    } else if (status.equals("3")) {
                                                        showMessage("Successfully connected to " + serverName + " server but failed logging into the game. (10061)", "O K ", 1, 1, 0);
                                                        connectButton.setEnabled(true);
                                                    } else if (status.equals("7")) {
                                                        showMessage("Hesap inceleme altına alımış.", "O K ", 1, 1, 0);
                                                        connectButton.setEnabled(true);
                                                    } else if (status.equals("2")) {
                                                        showMessage("\u015euanda sunucuda bir problem olu\u015ftu. Daha sonra tekrar dene!", "O K ", 1, 4, 0);
                                                        connectButton.setEnabled(true);
                                                    } else if (status.equals("8")) {
                                                        showMessage("Hesap yasaklanmış.", "O K ", 1, 1, 0);
                                                        connectButton.setEnabled(true);
                                                    } else if (status.equals("9")) {
                                                        showMessage("Disconnected From Server!\nYou should connect to server in 60 seconds after the log in.", "O K ", 1, 4, 0);
                                                        connectButton.setEnabled(true);
                                                    }

                                                } catch (JSONException ex) {
                                                    ex.printStackTrace();
                                                }
                                            }
                                        });
                                    }
                                });

                                // Reply to the reset code check. "2" means a wrong code and
                                // enables the button again. "1" means the new password was mailed
                                // and locks the code field.
                                ConnectionHolder.serverConnection.on("resetPasswordConfirmStatus", new Emitter.Listener() {
                                    @Override
                                    public void call(final Object... args) {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                try {
                                                    JSONObject serverdata = new JSONObject(args[0].toString());
                                                    if (dialog != null && dialog.isShowing() && !isFinishing()) {
                                                        dialog.dismiss();
                                                    }
                                                    if (serverdata.get("sonuc").toString().equals("2")) {
                                                        Toast.makeText(Kologin.this, "Onaylama kodu yanlış.", Toast.LENGTH_LONG).show();
                                                        resetButton.setEnabled(true);
                                                    } else if (serverdata.get("sonuc").toString().equals("1")) {
                                                        Toast.makeText(Kologin.this, "Yeni şifre mail adresine gönderildi.", Toast.LENGTH_LONG).show();
                                                        codeField.setEnabled(false);
                                                    }

                                                } catch (JSONException ex) {
                                                    ex.printStackTrace();
                                                }
                                            }
                                        });
                                    }
                                });

                                // Reply to the first reset step. "1" relabels resetButton to
                                // "Doğrula", which moves the forgot-password dialog to its code
                                // stage. "2" means no such account.
                                ConnectionHolder.serverConnection.on("resetPasswordStatus", new Emitter.Listener() {
                                    @Override
                                    public void call(final Object... args) {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                try {
                                                    JSONObject serverdata = new JSONObject(args[0].toString());
                                                    if (dialog != null && dialog.isShowing() && !isFinishing()) {
                                                        dialog.dismiss();
                                                    }
                                                    if (serverdata.get("sonuc").toString().equals("2")) {
                                                        Toast.makeText(Kologin.this, "B\u00f6yle bir hesap bulunamad\u0131.", Toast.LENGTH_LONG).show();
                                                    } else if (serverdata.get("sonuc").toString().equals("1")) {
                                                        Toast.makeText(Kologin.this, "Şifre değiştirme ile ilgili mail gönderildi! e-Posta adresini kontrol et. Spam'a bakmayı unutma.", Toast.LENGTH_LONG).show();
                                                        codeField.setEnabled(true);
                                                        mailField.setEnabled(false);
                                                        resetButton.setEnabled(true);
                                                        resetButton.setText("Doğrula");
                                                    }

                                                } catch (JSONException ex) {
                                                    ex.printStackTrace();
                                                }
                                            }
                                        });
                                    }
                                });

                                // Reply to registration. The button is enabled again for every
                                // result, and "sonuc" picks the message.
                                ConnectionHolder.serverConnection.on("registerStatus", new Emitter.Listener() {
                                    @Override
                                    public void call(final Object... args) {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                try {
                                                    JSONObject serverdata = new JSONObject(args[0].toString());
                                                    if (dialog != null && dialog.isShowing() && !isFinishing()) {
                                                        dialog.dismiss();
                                                    }
                                                    resetButton.setEnabled(true);
                                                    if (serverdata.get("sonuc").toString().equals("6")) {
                                                        Toast.makeText(Kologin.this, "Bu ID başkasına ait.", Toast.LENGTH_LONG).show();
                                                    } else if (serverdata.get("sonuc").toString().equals("2")) {
                                                        Toast.makeText(Kologin.this, "ID türkçe karakter ve semboller olamaz.", Toast.LENGTH_LONG).show();
                                                    } else if (serverdata.get("sonuc").toString().equals("8")) {
                                                        Toast.makeText(Kologin.this, "ID en az 3 karakterli olmalı.", Toast.LENGTH_LONG).show();
                                                    } else if (serverdata.get("sonuc").toString().equals("3")) {
                                                        Toast.makeText(Kologin.this, "Şifre en az 6 karakterli olmalı.", Toast.LENGTH_LONG).show();
                                                    } else if (serverdata.get("sonuc").toString().equals("5")) {
                                                        Toast.makeText(Kologin.this, "Böyle bir e-Posta adresi başkasına ait.", Toast.LENGTH_LONG).show();
                                                    } else if (serverdata.get("sonuc").toString().equals("1")) {
                                                        Toast.makeText(Kologin.this, "Geçersiz e-Posta adresi.", Toast.LENGTH_LONG).show();
                                                    } else if (serverdata.get("sonuc").toString().equals("9")) {
                                                        // Code 9 lists the allowed mail addresses joined
                                                        // with ", ": ["a", "b"] becomes "a, b". A failing
                                                        // entry is skipped.
                                                        JSONArray mailadres = new JSONArray(serverdata.get("mailAdresleri").toString());
                                                        String message = "İzin verilmeyen e-Posta adresi girildi.\nŞuan için izin verilen mail adresleri\n";
                                                        for (int i = 0; i < mailadres.length(); i++) {
                                                            try {
                                                                if (i + 1 == mailadres.length()) {
                                                                    message = message + mailadres.get(i).toString();
                                                                } else {
                                                                    message = message + mailadres.get(i).toString() + ", ";
                                                                }
                                                            } catch (Exception ex) {
                                                                ex.printStackTrace();
                                                            }
                                                        }
                                                        showMessage(message, "Tamam", 1, 1, 0);
                                                    } else if (serverdata.get("sonuc").toString().equals("4")) {
                                                        Toast.makeText(Kologin.this, "Yanlış e-Posta adresi.", Toast.LENGTH_LONG).show();
                                                    } else if (serverdata.get("sonuc").toString().equals("7")) {
                                                        if (codeField != null) {
                                                            codeField.setEnabled(true);
                                                        }
                                                        mailField.setEnabled(false);
                                                        Toast.makeText(Kologin.this, "Kayıt başarılı, hesabını onaylamak için e-Posta adresini kontrol et. Spam'a bakmayı unutma.", Toast.LENGTH_LONG).show();
                                                        resetButton.setText("Onayla");
                                                    }

                                                } catch (JSONException ex) {
                                                    ex.printStackTrace();
                                                }
                                            }
                                        });
                                    }
                                });

                                // Reply to the account confirmation code. "1" disables the button
                                // so the confirmed account cannot be confirmed twice.
                                ConnectionHolder.serverConnection.on("acceptAccount", new Emitter.Listener() {
                                    @Override
                                    public void call(final Object... args) {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                try {
                                                    JSONObject serverdata = new JSONObject(args[0].toString());
                                                    if (serverdata.get("sonuc").toString().equals("2")) {
                                                        Toast.makeText(Kologin.this, "Kod yanlış veya hesap daha önce onaylanmış.", Toast.LENGTH_LONG).show();
                                                        resetButton.setEnabled(true);
                                                    } else if (serverdata.get("sonuc").toString().equals("1")) {
                                                        Toast.makeText(Kologin.this, "Hesap onaylandı. Giriş yapabilirsin.", Toast.LENGTH_LONG).show();
                                                        resetButton.setEnabled(false);
                                                    }
                                                } catch (JSONException ex) {
                                                    ex.printStackTrace();
                                                }
                                            }
                                        });
                                    }
                                });

                                // Reply to character creation. On any result other than "1" the
                                // confirmation closes and the create button works again.
                                ConnectionHolder.serverConnection.on("createNewCharacter", new Emitter.Listener() {
                                    @Override
                                    public void call(final Object... args) {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                try {
                                                    JSONObject serverdata = new JSONObject(args[0].toString());
                                                    if (!serverdata.get("sonuc").toString().equals("1")) {
                                                        createCharButton.setEnabled(true);
                                                        waitDialog.dismiss();
                                                    }
                                                    if (serverdata.get("sonuc").toString().equals("2")) {
                                                        Toast.makeText(Kologin.this, "Böyle bir karakter var.", Toast.LENGTH_LONG).show();
                                                    } else if (serverdata.get("sonuc").toString().equals("3")) {
                                                        Toast.makeText(Kologin.this, "Uyumsuz oyuncu adı. Türkçe karakter ve semboller kullanılmaz.", Toast.LENGTH_LONG).show();
                                                    } else if (serverdata.get("sonuc").toString().equals("6")) {
                                                        Toast.makeText(Kologin.this, "En fazla 21 karakterli isim olabilir.", Toast.LENGTH_LONG).show();
                                                    } else if (serverdata.get("sonuc").toString().equals("7")) {
                                                        Toast.makeText(Kologin.this, "Job seçimi algılanmadı.", Toast.LENGTH_LONG).show();
                                                    } else if (serverdata.get("sonuc").toString().equals("4")) {
                                                        Toast.makeText(Kologin.this, "Hesabına ait karakter var.", Toast.LENGTH_LONG).show();
                                                    } else if (serverdata.get("sonuc").toString().equals("5")) {
                                                        Toast.makeText(Kologin.this, "Üyeliğin bulunamadı.", Toast.LENGTH_LONG).show();
                                                    } else if (serverdata.get("sonuc").toString().equals("1")) {
                                                        Toast.makeText(Kologin.this, serverName + " serverında " + serverdata.get("charid").toString() + " adında yeni karakter açıldı.", Toast.LENGTH_LONG).show();
                                                        JSONObject serverData = new JSONObject();
                                                        try {
                                                            serverData.put("account", usernameField.getText().toString().trim());
                                                            serverData.put("password", passwordField.getText().toString().trim());
                                                            serverData.put("androidid", android_id);
                                                            serverData.put("firebaseid", firebaseToken);
                                                            serverData.put("mac", "" + pref_login.getString("macaddress", ""));
                                                            serverData.put("device", Deviceinformation);
                                                        } catch (JSONException ex) {
                                                            ex.printStackTrace();
                                                        }
                                                        ConnectionHolder.serverConnection.emit(ConnectionHolder.cipher.decryptOrNull(""), serverData);
                                                    }

                                                } catch (JSONException ex) {
                                                    ex.printStackTrace();
                                                }
                                            }
                                        });
                                    }
                                });

                                // Server-side kick. why "1", "2" and "3" each show a message, then
                                // after 3 seconds finish and close sockets. Only "2" checks for
                                // null and closes both sockets; "1" and "3" close serverConnection
                                // directly.
                                ConnectionHolder.serverConnection.on("oyundanCik", new Emitter.Listener() {
                                    @Override
                                    public void call(final Object... args) {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                try {
                                                    // Skipped while finishing, so a kick after leaving
                                                    // this screen does not open a dialog.
                                                    if (!isFinishing()) {
                                                        JSONObject serverdata = new JSONObject(args[0].toString());
                                                        if (serverdata.get("why").toString().equals("1")) {
                                                            showMessage("", "O K", 1, 4, 0);
                                                            new Handler().postDelayed(new Runnable() {
                                                                @Override
                                                                public void run() {
                                                                    if (!isFinishing()) {
                                                                        finish();
                                                                    }
                                                                    ConnectionHolder.serverConnection.close();
                                                                }
                                                            }, 3000);
                                                        } else if (serverdata.get("why").toString().equals("2")) {
                                                            showMessage("Disconnected from server.\nSunucu bağlantısı kesildi. (10051)", "O K", 1, 4, 0);
                                                            new Handler().postDelayed(new Runnable() {
                                                                @Override
                                                                public void run() {
                                                                    if (!isFinishing()) {
                                                                        finish();
                                                                    }
                                                                    if (ConnectionHolder.serverConnection != null) {
                                                                        if (ConnectionHolder.serverConnection.connected()) {
                                                                            ConnectionHolder.serverConnection.close();
                                                                        }
                                                                    }
                                                                    if (ConnectionHolder.loginConnection != null) {
                                                                        if (ConnectionHolder.loginConnection.connected()) {
                                                                            ConnectionHolder.loginConnection.close();
                                                                        }
                                                                    }
                                                                }
                                                            }, 3000);
                                                        } else if (serverdata.get("why").toString().equals("3")) {
                                                            showMessage("Disconnected from server.\nSunucudan uzun süre cevap alınamadı. (10052)", "O K", 1, 4, 0);
                                                            new Handler().postDelayed(new Runnable() {
                                                                @Override
                                                                public void run() {
                                                                    if (!isFinishing()) {
                                                                        finish();
                                                                    }
                                                                    ConnectionHolder.serverConnection.close();
                                                                }
                                                            }, 3000);
                                                        }
                                                    }
                                                } catch (JSONException ex) {
                                                    ex.printStackTrace();
                                                }
                                            }
                                        });
                                    }
                                });

                                // Reply to the login button. loginButton is enabled again first,
                                // so each branch starts from an enabled button unless it disables
                                // it again.
                                ConnectionHolder.serverConnection.on("loginStatus", new Emitter.Listener() {
                                    @Override
                                    public void call(final Object... args) {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                try {
                                                    JSONObject serverdata = new JSONObject(args[0].toString());
                                                    loginButton.setEnabled(true);
                                                    // Code 11 means someone is already logged in on this
                                                    // account. Confirming "DC" sends account and
                                                    // password so the server drops the other session.
                                                    if (serverdata.get("giris").toString().equals("11")) {
                                                        final Dialog kickDialog = new Dialog(Kologin.this);
                                                        kickDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                                        kickDialog.setContentView(R.layout.message_box);
                                                        kickDialog.setCancelable(false);
                                                        // Not shown while finishing, but the views are still
                                                        // looked up and wired, because they come from the
                                                        // content view that was set.
                                                        if (!isFinishing()) {
                                                            kickDialog.show();
                                                        }
                                                        final Button iptal = (Button) kickDialog.findViewById(R.id.iptal);
                                                        final Button tamam = (Button) kickDialog.findViewById(R.id.tamam);
                                                        final TextView txtYazi = (TextView) kickDialog.findViewById(R.id.textYazi);
                                                        txtYazi.setText("Bu hesaba ait birisi şuan da oyunda. Onu oyundan atmak istiyor musun?");
                                                        tamam.setText("DC");
                                                        iptal.setText("Vazgeç");
                                                        iptal.setOnClickListener(new View.OnClickListener() {
                                                            public void onClick(View v) {
                                                                kickDialog.dismiss();
                                                            }
                                                        });
                                                        tamam.setOnClickListener(new View.OnClickListener() {
                                                            public void onClick(View v) {
                                                                tamam.setEnabled(false);
                                                                iptal.setEnabled(false);
                                                                kickDialog.dismiss();
                                                                JSONObject serverData1 = new JSONObject();
                                                                try {
                                                                    serverData1.put("account", usernameField.getText().toString().trim());
                                                                    serverData1.put("password", passwordField.getText().toString().trim());
                                                                } catch (JSONException ex) {
                                                                    ex.printStackTrace();
                                                                }
                                                                ConnectionHolder.serverConnection.emit(ConnectionHolder.cipher.decryptOrNull(""), serverData1);
                                                            }
                                                        });
                                                    } else if (serverdata.get("giris").toString().equals("1")) {
                                                        loginButton.setEnabled(false);
                                                        JSONObject serverData = new JSONObject();
                                                        try {
                                                            serverData.put("account", usernameField.getText().toString().trim());
                                                            serverData.put("password", passwordField.getText().toString().trim());
                                                            serverData.put("androidid", android_id);
                                                            serverData.put("firebaseid", firebaseToken);
                                                            serverData.put("mac", "" + pref_login.getString("macaddress", ""));
                                                            serverData.put("device", Deviceinformation);
                                                        } catch (JSONException ex) {
                                                            ex.printStackTrace();
                                                        }
                                                        ConnectionHolder.serverConnection.emit(ConnectionHolder.cipher.decryptOrNull(""), serverData);
                                                    } else if (serverdata.get("giris").toString().equals("2")) {
                                                        Toast.makeText(Kologin.this, "Bu hesap henüz onaylanmamış. Kayıt ol buttonu ile aktifleştirme işlemini yapabilirsin..", Toast.LENGTH_LONG).show();
                                                    } else if (serverdata.get("giris").toString().equals("3")) {
                                                        Toast.makeText(Kologin.this, "Bu hesap yasaklanmış... " + serverdata.get("sebep").toString(), Toast.LENGTH_LONG).show();
                                                    } else if (serverdata.get("giris").toString().equals("5")) {
                                                        Toast.makeText(Kologin.this, "Hesap askıya alınmış... " + serverdata.get("sebep").toString(), Toast.LENGTH_LONG).show();
                                                    } else if (serverdata.get("giris").toString().equals("7")) {
                                                        Toast.makeText(Kologin.this, "Sunucu tarafında hata oluştu...", Toast.LENGTH_LONG).show();
                                                    } else if (serverdata.get("giris").toString().equals("10")) {
                                                        Toast.makeText(Kologin.this, "Şuanda sadece yöneticiler oyuna girebilir.", Toast.LENGTH_LONG).show();
                                                    } else if (serverdata.get("giris").toString().equals("9")) {
                                                        topTextLeft.setText(usernameField.getText().toString().trim());
                                                        loginLayout.setVisibility(View.GONE);
                                                        Handler handler = new Handler();
                                                        handler.postDelayed(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                loginNoticeLayout.setVisibility(View.VISIBLE);
                                                            }
                                                        }, 3000);
                                                    } else if (serverdata.get("giris").toString().equals("6")) {
                                                        Toast.makeText(Kologin.this, "Hesap onaylanmam\u0131\u015f. Tekrar " + serverdata.get("email").toString() + " e-Posta adresine kod g\u00f6nderdik. Spam(gereksiz) klas\u00f6r\u00fcnede bakmay\u0131 unutma.", Toast.LENGTH_LONG).show();
                                                        registerButton.callOnClick();
                                                        codeField.setEnabled(true);
                                                        mailField.setEnabled(false);
                                                        resetButton.setText("Onayla");
                                                        mailField.setText(serverdata.get("email").toString());
                                                    } else if (serverdata.get("giris").toString().equals("4") || serverdata.get("giris").toString().equals("0")) {
                                                        Toast.makeText(Kologin.this, "", Toast.LENGTH_LONG).show();
                                                    }
                                                } catch (JSONException ex) {
                                                    ex.printStackTrace();
                                                }
                                            }
                                        });

                                    }
                                });
                                // Every handler is registered before connect(), so no early event
                                // arrives without a listener.
                                if (!isFinishing()) {
                                    ConnectionHolder.serverConnection.connect();
                                }
                            } catch (URISyntaxException | JSONException ex) {
                                ex.printStackTrace();
                            }
                        }
                    });

                }
            });
        }


        // The login socket has its own kick event. Only why "2" is handled: it shows a message,
        // then after 3 seconds finishes and closes whichever sockets are still connected.
        ConnectionHolder.loginConnection.on("oyundanCik", new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (!isFinishing()) {
                                JSONObject serverdata = new JSONObject(args[0].toString());
                                if (serverdata.get("why").toString().equals("2")) {
                                    showMessage("Disconnected from server.\nSunucu bağlantısı kesildi. (10051)", "O K", 1, 4, 0);
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (!isFinishing()) {
                                                finish();
                                            }
                                            if (ConnectionHolder.serverConnection != null) {
                                                if (ConnectionHolder.serverConnection.connected()) {
                                                    ConnectionHolder.serverConnection.close();
                                                }
                                            }
                                            if (ConnectionHolder.loginConnection != null) {
                                                if (ConnectionHolder.loginConnection.connected()) {
                                                    ConnectionHolder.loginConnection.close();
                                                }
                                            }
                                        }
                                    }, 3000);
                                }
                            }
                        } catch (JSONException ex) {
                            ex.printStackTrace();
                        }
                    }
                });
            }
        });


        // The player exists only when this flag (default true) is set. onPause, onResume,
        // onDestroy and the delayed start check the same flag before touching backgroundMusic.
        if (pref_login.getBoolean("", true)) {
            backgroundMusic = MediaPlayer.create(this, R.raw.intro_sound);
            backgroundMusic.setLooping(true);
        }


        // Clears cached character data before any login, so slots the next connectStatus leaves
        // out read as empty ("null", 0), not as a previous player's items.
        for (int k = 1; k < 151; k++) {
            editorlogin.putString("innslot" + k, "null");
            editorlogin.putInt("innslot" + k + "count", 0);
        }

        for (int k = 1; k < 36; k++) {
            editorlogin.putString("itemslot" + k, "null");
            editorlogin.putInt("itemslot" + k + "count", 0);
        }
        for (int k = 1; k < 15; k++) {
            editorlogin.putString("inventoryslot" + k, "null");
            editorlogin.putInt("inventoryslot" + k + "count", 0);
        }
        // Merchant purchase entries 1 to 8 live in the default preferences, not the encrypted
        // store.
        for (int k = 1; k < 9; k++) {
            editor.putString("buymerchantitem" + k, "");
            editor.putInt("buymerchantitem" + k + "arti", 0);
            editor.putLong(AppUtils.numberedName("buymerchantitem", k,"coins"), 0);
        }


        // Starting values for the character fields. "O" is what encodeCoins(0) returns, so zero
        // coins looks like any other encoded value.
        editorlogin.putInt("gumuskutusayisi", 0);
        editorlogin.putInt("turuncukutusayisi", 0);
        editorlogin.putInt("mavikutusayisi", 0);
        editorlogin.putInt("yesilkutusayisi", 0);
        editorlogin.putInt("kirmizikutusayisi", 0);
        editorlogin.putString("newkocoins", "O");
        editorlogin.putInt("magiccash", 0);
        editorlogin.putInt("bonuscash", 0);
        editorlogin.putString("strKnightUser", "null");
        editorlogin.putString("strKnightAccount", "null");
        editorlogin.putInt("charjob", 0);
        editorlogin.putInt("expim", 0);
        editorlogin.putInt("levelim", 60);
        editorlogin.putInt("king", 0);
        editorlogin.putInt("premiumtipi", 0);
        // One synchronous commit for every reset above.
        editorlogin.commit();

        // Switches remember-password. Turning it off clears the two per-server passwords ("FEZA"
        // and "RODA"), and turning it on saves the password at the next successful login.
        savePasswordIcon.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (pref_login.getBoolean("sifreHatirlama", true)) {
                    savePasswordIcon.setBackgroundDrawable(getResources().getDrawable(R.drawable.sifrekaydetme));
                    Toast.makeText(Kologin.this, "Şifremi hatırla kapatıldı. Kayıtlı bilgin sıfırlandı.", Toast.LENGTH_LONG).show();
                    editorlogin.putBoolean("sifreHatirlama", false);
                    editorlogin.putString("savepasswordFEZA", "");
                    editorlogin.putString("savepasswordRODA", "");
                } else {
                    savePasswordIcon.setBackgroundDrawable(getResources().getDrawable(R.drawable.sifrekaydet));
                    Toast.makeText(Kologin.this, "Şifremi hatırla açıldı. Giriş yaptıktan sonra otomatik kaydedilecek.", Toast.LENGTH_LONG).show();
                    editorlogin.putBoolean("sifreHatirlama", true);
                }
                editorlogin.commit();
            }
        });


        // About box, then a full-screen rules dialog. Its accept button is enabled by
        // EnableButtonTask after 5 seconds, and SaveRulesAcceptListener handles the tap.
        aboutButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(final View v) {


                // AppUtils.inflateView prepares the dialog with the given feature, layout and
                // cancelable flag, and returns the view with the requested id.
                final Dialog dityukleme = new Dialog(Kologin.this);
                Button tamam = (Button) AppUtils.inflateView(dityukleme, Window.FEATURE_NO_TITLE,
                        R.layout.message_box2, false, R.id.tamam);
                TextView yazi = (TextView) dityukleme.findViewById(R.id.textYazi);
                tamam.setText("Detaylar");
                yazi.setText("Öncelikle belirtmek isteriz ki, bu bir simülasyon oyunudur. ID & Password belirledikten sonra kayıt olup bu oyunun tadına varabilirsin ;)");
                tamam.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        dityukleme.dismiss();
                        Dialog rulesDialog = new Dialog(Kologin.this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
                        rulesDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        rulesDialog.setContentView(R.layout.yeniyukleme);
                        Window window = rulesDialog.getWindow();
                        window.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                        rulesDialog.setCancelable(false);
                        rulesDialog.show();

                        final Button kurallaricozildi = (Button) rulesDialog.findViewById(R.id.kurallarikaydet);
                        kurallaricozildi.setEnabled(false);
                        new Handler().postDelayed(new EnableButtonTask(Kologin.this, kurallaricozildi), 5000);
                        kurallaricozildi.setOnClickListener(new SaveRulesAcceptListener(Kologin.this, rulesDialog));
                    }
                });
            }
        });

        // Password reset dialog in two stages, chosen by resetButton's label. "Değiştir" sends an
        // ID or e-mail, and "Doğrula" (set by resetPasswordStatus) sends the mailed code.
        forgotPasswordButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                Dialog emailDialog = new Dialog(Kologin.this);
                TextView text = (TextView) AppUtils.inflateView(emailDialog, Window.FEATURE_NO_TITLE,
                        R.layout.writeemail, false, R.id.textYazi);

                text.setText("ID veya e-Posta adresini gir. Sana yeni şifren için bir kod göndereceğiz. Spam (Gereksiz) klasörüne bakmayı unutma.");
                final Button kapatmabuton = (Button) emailDialog.findViewById(R.id.kapat);
                resetButton = (Button) emailDialog.findViewById(R.id.tamam);
                resetButton.setText("Değiştir");
                mailField = (EditText) emailDialog.findViewById(R.id.strMail);
                codeField = (EditText) emailDialog.findViewById(R.id.strCode);
                kapatmabuton.setText("Vazgeç");
                kapatmabuton.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                            emailDialog.dismiss();
                    }
                });
                resetButton.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        // The "Connecting" box has OK disabled (mode 0), so it closes only when a
                        // reply handler dismisses dialog or a local check below fails.
                        showMessage("Connecting... Please wait", "O K", 0, 1, 0);
                        if (resetButton.getText().toString().equals("De\u011fi\u015ftir")) {
                            // More than 3 characters are needed: "abc" is rejected and "abcd" is
                            // sent as "info".
                            if (AppUtils.textLength(mailField) > 3) {
                                JSONObject serverData1 = new JSONObject();
                                try {
                                    serverData1.put("info", mailField.getText().toString().trim());
                                } catch (JSONException ex) {
                                    ex.printStackTrace();
                                }
                                ConnectionHolder.serverConnection.emit(ConnectionHolder.cipher.decryptOrNull(""), serverData1);
                            } else {
                                Toast.makeText(Kologin.this, "En az üç karakter yazman lazım.", Toast.LENGTH_LONG).show();
                                dialog.dismiss();
                            }

                        } else if (resetButton.getText().toString().equals("Doğrula")) {
                            // Codes shorter than 6 characters are refused without a request.
                            // Otherwise the button stays disabled until resetPasswordConfirmStatus
                            // answers.
                            if (AppUtils.textLength(codeField) < 6) {
                                Toast.makeText(Kologin.this, "Onaylama Kodu en az 6 karakterli olmalı", Toast.LENGTH_SHORT).show();
                                dialog.dismiss();
                            } else {
                                resetButton.setEnabled(false);
                                JSONObject serverData1 = new JSONObject();
                                try {
                                    serverData1.put("code", codeField.getText().toString().trim());
                                } catch (JSONException ex) {
                                    ex.printStackTrace();
                                }
                                ConnectionHolder.serverConnection.emit(ConnectionHolder.cipher.decryptOrNull(""), serverData1);
                            }
                        }
                    }
                });


            }
        });

        // Registration uses the typed ID and password with the same limits as login (ID at least
        // 3, password at least 6), then opens an e-mail dialog with its own stages.
        registerButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (usernameField.getText().toString().matches("") || passwordField.getText().toString().matches("")) {
                    Toast.makeText(Kologin.this, "Kay\u0131t olmak i\u00e7in önce ID ve \u015Fifre gir!", Toast.LENGTH_SHORT).show();
                } else if (AppUtils.textLength(usernameField) < 3) {
                    Toast.makeText(Kologin.this, "ID en az 3 karakterli olmal\u0131", Toast.LENGTH_SHORT).show();
                } else if (AppUtils.textLength(passwordField) < 6) {
                    Toast.makeText(Kologin.this, "\u015Eifre en az 6 karakterli olmal\u0131", Toast.LENGTH_SHORT).show();
                } else {

                    // The credentials are copied now, so editing the fields while the dialog is
                    // open does not change what both stages send.
                    kullaniciAdi = usernameField.getText().toString();
                    sifre = passwordField.getText().toString();

                    final Dialog emailDialog = new Dialog(Kologin.this);
                    emailDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    emailDialog.setContentView(R.layout.writeemail);
                    // Not cancelable, so the user leaves only through "Vazgeç" or after finishing.
                    emailDialog.setCancelable(false);
                    emailDialog.show();
                    final Button kapatmabuton = (Button) emailDialog.findViewById(R.id.kapat);

                    codeField = (EditText) emailDialog.findViewById(R.id.strCode);
                    kapatmabuton.setText("Vazgeç");
                    resetButton = (Button) emailDialog.findViewById(R.id.tamam);
                    resetButton.setText("Kod Gönder");
                    mailField = (EditText) emailDialog.findViewById(R.id.strMail);

                    kapatmabuton.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            emailDialog.dismiss();
                        }
                    });
                    resetButton.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            String email = mailField.getText().toString().trim();
                            String ePattern = "^[\\w\\.-]+@([\\w\\-]+\\.)+[A-Z]{2,4}$";
                            Pattern p = Pattern.compile(ePattern, Pattern.CASE_INSENSITIVE);
                            Matcher m = p.matcher(email);
                            // Enters this branch when the address is invalid or the dialog is past
                            // the send stage. In the "Onayla" stage the address check does not
                            // matter, and the code is sent with the saved ID and password.
                            if (!m.matches() || !resetButton.getText().toString().equals("Kod Gönder")) {
                                if (resetButton.getText().toString().equals("Onayla")) {
                                    if (AppUtils.textLength(codeField) < 6) {
                                        Toast.makeText(Kologin.this, "Onaylama Kodu en az 6 karakterli olmalı", Toast.LENGTH_SHORT).show();
                                    } else {
                                        resetButton.setEnabled(false);
                                        JSONObject serverData1 = new JSONObject();
                                        try {
                                            serverData1.put("accountid", kullaniciAdi.trim());
                                            serverData1.put("password", sifre.trim());
                                            serverData1.put("code", codeField.getText().toString().trim());
                                        } catch (JSONException ex) {
                                            ex.printStackTrace();
                                        }
                                        ConnectionHolder.serverConnection.emit(ConnectionHolder.cipher.decryptOrNull(""), serverData1);
                                    }

                                } else {
                                    Toast.makeText(Kologin.this, "Geçersiz e-Posta adresi.", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                // Valid address in the send stage: sends ID, password, device id,
                                // device string and e-mail, then disables the button until
                                // registerStatus enables it again.
                                emailShow = mailField.getText().toString();
                                showMessage("Connecting... Please wait", "O K", 0, 1, 0);
                                JSONObject serverData1 = new JSONObject();
                                try {
                                    serverData1.put("accountid", kullaniciAdi.trim());
                                    serverData1.put("password", sifre.trim());
                                    serverData1.put("androidid", android_id);
                                    serverData1.put("model", Deviceinformation);
                                    serverData1.put("email", emailShow.trim());
                                } catch (JSONException ex) {
                                    ex.printStackTrace();
                                }
                                ConnectionHolder.serverConnection.emit(ConnectionHolder.cipher.decryptOrNull(""), serverData1);
                                resetButton.setEnabled(false);
                            }
                        }
                    });


                }

            }
        });

        // First login step. It checks the same limits as registration and sends account, password
        // and device id. The button stays disabled until loginStatus answers.
        loginButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (usernameField.getText().toString().matches("") || passwordField.getText().toString().matches("")) {

                    Toast.makeText(Kologin.this, "ID ve \u015Fifre gir!", Toast.LENGTH_SHORT).show();
                } else if (AppUtils.textLength(usernameField) < 3) {
                    Toast.makeText(Kologin.this, "ID en az 3 karakterli olmal\u0131", Toast.LENGTH_SHORT).show();
                } else if (AppUtils.textLength(passwordField) < 6) {
                    Toast.makeText(Kologin.this, "\u015Eifre en az 6 karakterli olmal\u0131", Toast.LENGTH_SHORT).show();
                } else {
                    JSONObject serverData = new JSONObject();
                    try {
                        serverData.put("account", usernameField.getText().toString().trim());
                        serverData.put("password", passwordField.getText().toString().trim());
                        serverData.put("androidid", android_id);
                    } catch (JSONException ex) {
                        ex.printStackTrace();
                    }
                    ConnectionHolder.serverConnection.emit(ConnectionHolder.cipher.decryptOrNull(""), serverData);
                    loginButton.setEnabled(false);
                }
            }
        });

        // Hides the notice and shows the login form, which is how the form appears after
        // connecting or after code 9.
        noticeOkButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                loginNoticeLayout.setVisibility(View.GONE);
              loginLayout.setVisibility(View.VISIBLE);
            }
        });
        // Each server row highlights itself, dims the other, and sets the name used for key
        // suffixes and the number sent on connect.
        server1Text.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                server1Text.setTextColor(Color.parseColor("#88ff33"));
                server2Text.setTextColor(Color.parseColor("#ffffff"));
                serverName = "FEZA";
                selectedServer = 1;
            }
        });

        server2Text.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                server1Text.setTextColor(Color.parseColor("#ffffff"));
                server2Text.setTextColor(Color.parseColor("#88ff33"));
                serverName = "RODA";
                selectedServer = 2;
            }
        });

        // Preselects the server stored by the last successful connectStatus. With 0 nothing is
        // selected, and connect asks the user to pick one.
        if (pref_login.getInt("seciliserver", 0) == 1) {
            server1Text.callOnClick();
        } else if (pref_login.getInt("seciliserver", 0) == 2) {
            server2Text.callOnClick();
        }


        // Sends the chosen server id on loginConnection, and the answer arrives as serverInfo. The
        // button stays disabled until an error or a status reply enables it again.
        connectButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (selectedServer == 0) {
                    Toast.makeText(Kologin.this, "Bir server seç", Toast.LENGTH_SHORT).show();
                } else {
                    connectButton.setEnabled(false);
                    JSONObject serverData = new JSONObject();
                    try {
                        serverData.put("serverID", selectedServer);
                    } catch (JSONException ex) {
                        ex.printStackTrace();
                    }
                    ConnectionHolder.loginConnection.emit(ConnectionHolder.cipher.decryptOrNull(""), serverData);
                }
            }
        });

        // After 500 ms music starts, and 3 seconds later RootCheckTask runs against this activity.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (pref_login.getBoolean("", true)) {
                    backgroundMusic.start();
                }

                Handler handler = new Handler();
                handler.postDelayed(new RootCheckTask(Kologin.this), 3000);
            }
        }, 500);

    }


    /**
     * Device id and "DEVICE - MODEL" string, set in onCreate and sent with login and registration.
     */
    public String android_id, Deviceinformation;

    /**
     * Returns true as soon as one listed path exists, so an empty array returns false.
     */
    public static boolean anyFileExists(String[] files) {
        for (String path : files) {
            if (new File(path).exists())
                return true;
        }
        return false;
    }


    // Maps each decimal digit of the value to a letter.
    public static String encodeCoins(long value) {
        // Digits are read left to right: 1205 becomes "IZOS" and 0 becomes "O". A negative value
        // puts "-" first, which Integer.parseInt rejects with NumberFormatException.
        String encoded = "";
        String[] letters = new String[10];
        letters[0] = "O";
        letters[1] = "I";
        letters[2] = "Z";
        letters[3] = "B";
        letters[4] = "A";
        letters[5] = "S";
        letters[6] = "G";
        letters[7] = "T";
        letters[8] = "R";
        letters[9] = "Q";
        String digits = String.valueOf(value);
        for (int i = 0; i < digits.length(); i++) {
            // Each step makes a new string from the previous result plus one letter, taking the
            // one-character substring as the index.
            encoded = AppUtils.newBuilder(encoded).append(letters[Integer.parseInt(digits.substring(i, i + 1))]).toString();
        }
        return encoded;
    }


    /**
     * Resets all four class buttons to the normal drawable and then highlights the chosen one. A
     * job outside 1 to 4 highlights none but is still stored.
     */
    public void selectJob(int job) {
        classWarriorButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.button));
        classRogueButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.button));
        classMageButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.button));
        classPriestButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.button));
        if (job == 1) {
            classWarriorButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_click));
        } else if (job == 2) {
            classRogueButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_click));
        } else if (job == 3) {
            classMageButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_click));
        } else if (job == 4) {
            classPriestButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_click));
        }
        selectedJob = job;

        // Looks up the picture as a drawable named from "job_", the number and "_big". If no such
        // drawable exists the id is 0, and getDrawable then throws Resources.NotFoundException.
        int resID = getApplicationContext().getResources().getIdentifier(AppUtils.numberedName("job_", job, "_big"), "drawable", getApplicationContext().getPackageName());
        jobImage.setBackgroundDrawable(getResources().getDrawable(resID));
    }

    /**
     * Shows a non-cancelable box and stores it in dialog. changeMode 0 disables OK, cancelVisible
     * 0 hides cancel, and click picks OK's action: 1 closes, 2 opens a store page, 3 restarts the
     * screen, 4 closes both sockets and finishes.
     */
    public void showMessage(String text, String buttonText, final int changeMode, final int click, int cancelVisible) {
        // While finishing nothing is shown, and dialog still refers to the previous box.
        if (!isFinishing()) {
            dialog = new Dialog(Kologin.this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.message_box);
            dialog.setCancelable(false);
            dialog.show();
            Button tamam = (Button) dialog.findViewById(R.id.tamam);
            Button iptal = (Button) dialog.findViewById(R.id.iptal);
            TextView txtYazi = (TextView) dialog.findViewById(R.id.textYazi);
            txtYazi.setText(text);
            txtYazi.bringToFront();
            tamam.setText(buttonText);
            if (changeMode == 0) {
                tamam.setEnabled(false);
            }

            // A non-zero cancelVisible leaves the cancel button visible but with no listener set
            // here.
            if (cancelVisible == 0) {
                iptal.setVisibility(View.GONE);
            }

            tamam.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (click == 1) {
                        dialog.dismiss();
                    } else if (click == 2) {
                        // ACTION_VIEW on a Play Store page, so the box stays open behind the store
                        // app.
                        Intent playStoreIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.otherapp"));
                        startActivity(playStoreIntent);
                    } else if (click == 3) {
                        // Keeps the current intent before finishing, so the restarted screen gets
                        // the same notice and server extras.
                        Intent intent = getIntent();
                        finish();
                        startActivity(intent);
                    } else if (click == 4) {
                        if (ConnectionHolder.serverConnection != null) {
                            if (ConnectionHolder.serverConnection.connected()) {
                                ConnectionHolder.serverConnection.close();
                            }
                        }
                        if (ConnectionHolder.loginConnection != null) {
                            if (ConnectionHolder.loginConnection.connected()) {
                                ConnectionHolder.loginConnection.close();
                            }
                        }
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        finish();
                    }
                }
            });
        }
    }

    /**
     * Shows the character panel over the screen. Class choice and name entry go through the
     * listeners set up in onCreate.
     */
    public void showCharacterCreation() {
        createCharLayout.setVisibility(View.VISIBLE);
    }


    /**
     * Pauses the music on destroy when the flag allows it, so the player is only used when it was
     * created.
     */
    @Override
    public void onDestroy() {
        if (pref_login.getBoolean("", true)) {
            backgroundMusic.pause();
        }
        super.onDestroy();
    }

    /**
     * Pauses music whenever the screen leaves the foreground.
     */
    @Override
    public void onPause() {
        if (pref_login.getBoolean("", true)) {
            backgroundMusic.pause();
        }
        super.onPause();
    }

    /**
     * onResume also runs right after onCreate, so playback starts here. The delayed start in
     * onCreate then calls start on a player that is already playing.
     */
    @Override
    public void onResume() {
        if (pref_login.getBoolean("", true)) {
            backgroundMusic.start();
        }
        super.onResume();
    }


}
