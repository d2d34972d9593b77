/*
 * Opens a full-screen dialog for entering a code split into five boxes of five characters. A paste
 * button fills the boxes from the clipboard, and a load button sends them to the server. The
 * caller's dialog is closed first. All three button handlers close over the boxes and the new
 * dialog.
 */
package app.ui;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import app.util.AppUtils;

import com.braravik.chiefofknights.MainActivity;
import com.braravik.chiefofknights.R;


import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Locale;
import org.json.JSONObject;
import org.json.JSONException;

public class EsnCodeClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final Dialog dialog;

    public EsnCodeClickListener(MainActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Only closes the caller's dialog if it is open.
        if (this.dialog.isShowing()) {
            this.dialog.dismiss();
        }
        final Dialog esnDialog = new Dialog(this.activity, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);

        // The result is cast to EditText and used as the first box. The other four boxes and the
        // buttons are found by id on the same dialog.
        final EditText editText1 = (EditText) AppUtils.setupDialog(esnDialog, Window.FEATURE_NO_TITLE, R.layout.esn_yukle, true, R.id.esn1);
        final EditText editText2 = esnDialog.findViewById(R.id.esn2);
        final EditText editText3 = esnDialog.findViewById(R.id.esn3);
        final EditText editText4 = esnDialog.findViewById(R.id.esn4);
        final EditText editText5 = esnDialog.findViewById(R.id.esn5);
        Button loadButton = esnDialog.findViewById(R.id.esnyukle);
        Button cancel = esnDialog.findViewById(R.id.esnvazgec);
        Button copyPasteBtn = esnDialog.findViewById(R.id.esnkoduyapistir);
        cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (esnDialog.isShowing()) {
                    esnDialog.dismiss();
                }
            }
        });

        // The activity is kept as a Context for the paste handler's clipboard and content lookups.
        final Context context = this.activity;

        copyPasteBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                String result = "";
                ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                ContentResolver contentResolver = context.getContentResolver();

                // With no clip, result stays "" and the length check below reports it.
                ClipData clipData = clipboardManager.getPrimaryClip();

                if (clipData != null) {
                    // Only the first clip item is read.
                    ClipData.Item clipItem = clipData.getItemAt(0);

                    CharSequence text = clipItem.getText();

                    if (text == null) {
                        Uri uri = clipItem.getUri();
                        if (uri != null) {
                            // read the clip content as text
                            FileInputStream is = null;
                            try {
                                is = contentResolver.openTypedAssetFileDescriptor(uri, "text/*", null).createInputStream();
                                InputStreamReader reader = new InputStreamReader(is, "UTF-8");
                                StringBuilder builder = new StringBuilder(128);
                                // Reads in 8192-character chunks until the reader returns no more.
                                char[] buffer = new char[8192];
                                int len;
                                while ((len = reader.read(buffer)) > 0) {
                                    builder.append(buffer, 0, len);
                                }
                                text = builder.toString();
                            } catch (FileNotFoundException e) {
                                // If the URI has no text form, the URI string itself becomes the
                                // text.
                                text = uri.toString();
                            } catch (IOException e) {
                                // On any other read error, the exception's text becomes the clip
                                // text and normally fails the length check.
                                text = e.toString();
                            } finally {
                                // The stream is closed on every path. Errors from close are
                                // ignored.
                                if (is != null) {
                                    try {
                                        is.close();
                                    } catch (IOException e) {
                                    }
                                }
                            }
                        } else {
                            Intent intent = clipItem.getIntent();
                            if (intent != null) {
                                text = intent.toUri(Intent.URI_INTENT_SCHEME);
                            } else {
                                text = "";
                            }
                        }
                    }

                    result = text.toString();
                }

                // Only the length decides here: exactly 29 characters, i.e. five groups of five
                // plus four dashes. The last test also covers the first two.
                if (result.isEmpty() || result.length() == 0 || result.length() != 29) {
                    Toast.makeText(activity, "Kodu kopyalamadın veya düzgün formatta değil.", Toast.LENGTH_LONG).show();
                }
                else
                {
                    // The split must give exactly five groups of five characters. For example,
                    // "abcde-fghij-klmno-pqrst-uvwxy" fills the boxes with ABCDE through UVWXY.
                    // Locale.US keeps uppercasing the same on every device; a Turkish locale would
                    // turn "i" into a dotted capital.
                    String[] esnEkSeretleri = result.split("-");
                    if(esnEkSeretleri.length == 5 && esnEkSeretleri[0].length() == 5 && esnEkSeretleri[1].length() == 5 && esnEkSeretleri[2].length() == 5 && esnEkSeretleri[3].length() == 5 && esnEkSeretleri[4].length() == 5) {
                        editText1.setText(esnEkSeretleri[0].toUpperCase(Locale.US));
                        editText2.setText(esnEkSeretleri[1].toUpperCase(Locale.US));
                        editText3.setText(esnEkSeretleri[2].toUpperCase(Locale.US));
                        editText4.setText(esnEkSeretleri[3].toUpperCase(Locale.US));
                        editText5.setText(esnEkSeretleri[4].toUpperCase(Locale.US));
                    }
                    else {
                        Toast.makeText(activity, "Düzgün formatta değil.", Toast.LENGTH_LONG).show();
                    }
                }
            }
        });

        loadButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Every box must hold exactly five characters before anything is sent. The toast
                // asks for the 25-character code.
                if (editText1.getText().length() != 5 || editText2.getText().length() != 5 || editText3.getText().length() != 5 || editText4.getText().length() != 5 || editText5.getText().length() != 5) {
                    Toast.makeText(activity, "25 haneli MAS e-Pin kodunu gir.", Toast.LENGTH_LONG).show();
                    return;
                }
                // Box text is sent as typed under keys esn1 to esn5. Lowercase typed by hand is
                // not uppercased, unlike pasted codes.
                JSONObject params = new JSONObject();
                try {
                    params.put("esn1", editText1.getText().toString());
                    params.put("esn2", editText2.getText().toString());
                    params.put("esn3", editText3.getText().toString());
                    params.put("esn4", editText4.getText().toString());
                    params.put("esn5", editText5.getText().toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // The loading dialog is shown unless it is already up or the activity is
                // finishing.
                if (!activity.loadingDialog.isShowing() && !activity.isFinishing()) {
                    activity.loadingDialog.show();
                }
                // Sends the params on the shared connection held by ConnectionHolder. The event
                // name comes from ConnectionHolder.cipher.
                ConnectionHolder.serverConnection.emit(ConnectionHolder.cipher.decryptOrNull(""), params);
            }
        });
    }
}
