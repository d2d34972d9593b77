/*
 * Turns an uncaught exception into a text report and hands it to the HataMesajiSayfasi screen
 * before ending the process. The report joins the stack trace, three account values read from
 * encrypted preferences, the current time, a fixed app version string, and device and firmware
 * fields from Build. The preferences are opened only when a crash arrives, using two arguments
 * that the cipher field decrypts.
 */
package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Process;
import android.util.Log;

import com.braravik.chiefofknights.HataMesajiSayfasi;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import app.storage.EncryptedPrefs;
import se.simbio.encryption.Encryption;

public class CrashReporter implements Thread.UncaughtExceptionHandler {
    public final Activity activity;
    public SharedPreferences prefs;

    // zero-filled initialization vector of the cipher
    public byte[] iv = new byte[16];
    /**
     * Created together with the reporter, before any crash happens, and used only to decrypt the
     * two preference arguments.
     */
    public Encryption cipher = Encryption.getDefault("YOUR_ENCRYPTION_KEY", "YOUR_ENCRYPTION_SALT", iv);

    /**
     * Keeps the activity that later serves as the context for the preferences and for launching
     * the report screen.
     */
    public CrashReporter(Activity app) {
        activity = app;
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        // Open the encrypted preferences that hold the account information
        prefs = new EncryptedPrefs(activity, cipher.decryptOrNull("9J2eDZw3CclFblXdOdSe9x2083zAq2tEYsId1ecs04Q="), cipher.decryptOrNull
                ("N1gJNVO3wDh7nTCe+uX8FQ=="));
        SharedPreferences.Editor editor = prefs.edit();

        // The stack trace is printed into a StringWriter so it can be appended as text, including
        // any "Caused by" chain.
        final Writer result = new StringWriter();
        final PrintWriter printWriter = new PrintWriter(result);
        e.printStackTrace(printWriter);
        StringBuilder errorReport = new StringBuilder();
        // Day-month-year with a 24-hour clock, in the default time zone.
        DateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
        Date date = new Date();

        errorReport.append("************ CAUSE OF ERROR ************\n");
        errorReport.append(result.toString());

        errorReport.append("\n************ ACCOUNT INFORMATION ***********\n");
        // Missing keys fall back to the literal text "null" for the two ids and to "FEZA" for the
        // server.
        errorReport.append("Account ID: " + prefs.getString("strKnightAccount", "null"));
        errorReport.append("\n");
        errorReport.append("Char ID: " + prefs.getString("strKnightUser", "null"));
        errorReport.append("\n");
        errorReport.append("Server: " + prefs.getString("serveradi", "FEZA"));
        errorReport.append("\n");

        errorReport.append("\n************ DEVICE INFORMATION ***********\n");
        errorReport.append("Time: ");
        errorReport.append(dateFormat.format(date));
        errorReport.append("\n");
        errorReport.append("App Version: ");
        errorReport.append("1.002");
        errorReport.append("\n");
        errorReport.append("Brand: ");
        errorReport.append(Build.BRAND);
        errorReport.append("\n");
        errorReport.append("Device: ");
        errorReport.append(Build.DEVICE);
        errorReport.append("\n");
        errorReport.append("Model: ");
        errorReport.append(Build.MODEL);
        errorReport.append("\n");
        errorReport.append("Id: ");
        errorReport.append(Build.ID);
        errorReport.append("\n");
        errorReport.append("Product: ");
        errorReport.append(Build.PRODUCT);
        errorReport.append("\n");
        errorReport.append("\n************ FIRMWARE ************\n");
        errorReport.append("SDK: ");
        errorReport.append(Build.VERSION.SDK);
        errorReport.append("\n");
        errorReport.append("Release: ");
        errorReport.append(Build.VERSION.RELEASE);
        errorReport.append("\n");
        errorReport.append("Incremental: ");
        errorReport.append(Build.VERSION.INCREMENTAL);
        errorReport.append("\n");

        // The full report goes to the error screen as the string extra "error", and the same text
        // is also logged under the tag "ErrorReport".
        Intent intent = new Intent(activity, HataMesajiSayfasi.class);
        intent.putExtra("error", errorReport.toString());

        Log.d("ErrorReport", errorReport.toString());

        // The report screen is requested first, and only then is the process ended through
        // killProcess and System.exit with status 10.
        activity.startActivity(intent);

        Process.killProcess(Process.myPid());
        System.exit(10);
    }
}
