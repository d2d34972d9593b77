package com.braravik.chiefofknights;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.percentlayout.widget.PercentRelativeLayout;

import app.ui.AppHelper;
import app.ui.ConnectionHolder;
import app.ui.LoadingSequence;
import app.ui.RootCheckRunnable;
import app.util.AppUtils;
import c.b.a.a.a.c_2;
import c.d.c.a.r;

import java.io.IOException;
import java.text.NumberFormat;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

public class MainActivity extends Activity implements c_2.c_3, AdapterView.OnItemSelectedListener {

    public Button dropButton;
    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;
    public LinearLayout itemContainer;
    public r<String, String[]> pendingMessages;
    public Button dog5;
    public TextView premiumTimerText;
    public Dialog buyItemDialog;
    public Button sellButton;
    public Dialog clanDialog;
    public ListView playerList;
    public Dialog secondaryDialog;
    public Dialog coinsDialog;
    public Dialog sellDialog;
    public Button actionButton2;
    public Dialog messageDialog2;
    public Dialog loadingDialog;
    public ListView chatList;
    public Button buyButton;
    public Button cancelButton3;
    public TextView goldText;
    public TextView secondEquipCount;
    public TextView slotTextFour;
    public TextView firstEquipCount;
    public Button confirmButton2;
    public TextView slotTextThree;
    public TextView slotTextTwo;
    public TextView slotTextFive;
    public ImageView goldenMattockIcon;
    public Animation animation;
    public Button buyButton4;
    public MediaPlayer backgroundPlayer;
    public Button closeButton2;
    public PercentRelativeLayout loadingLayout;
    public AppHelper appHelper;
    public Button menuButton;
    public Map<String, String> itemDataMap;
    public Button dog6;
    public TextView goldenMattockText;
    public RelativeLayout backgroundLayout;
    public Button cancelButton4;
    public ImageView firstEquipIcon;
    public Button backButton2;
    public ImageView iconThree;
    public Context appContext;
    public ImageView rankIconFar;
    public ImageView slotIconFive;
    public ImageView slotIconThree;
    public ImageView helmetIcon;
    public ImageView adminBadge;
    public ImageView accessoryScrollSlot;
    public ImageView iconTwo;
    public ImageView chiefScrollSlot;
    public ImageView valkyrieOrbIcon;
    public ImageView selectedUseSlot;
    public ImageView valkyrieHelmetIcon;
    public TextView gateZoneText;
    public ImageView imageSlot14;
    public ImageView imageSlot15;
    public boolean flag = false;
    public long coinLimit = 70000000000L;
    public long totalCoins = 0L;
    public long minipack = 0L;
    public long itemcoins = 0L;
    public int premiumType = 0;
    public boolean isActive = true;
    public int selectedGateLevel = 0;
    public short selectedGateId = 0;
    public int selectedSlot2 = 0;
    public String selectedGateName = "";

    public void claniGor(View v) {
        if (v.getTag().toString().equals("0")) {
            Toast.makeText(this, "Clan yok.", Toast.LENGTH_LONG).show();
        } else {
            if (!loadingDialog.isShowing() && !isFinishing()) {
                loadingDialog.show();
            }
            e.b.c_2 queryParams = new e.b.c_2();
            try {
                queryParams.y("clanid", v.getTag());
            } catch (e.b.b_2 paramException) {
                paramException.printStackTrace();
            }
            ConnectionHolder.serverConnection.a(ConnectionHolder.requestFactory.create(""), queryParams);
        }
    }
    public final void playRawSound(int resId) {
        if (prefs.getBoolean("arkaplansesleri", true)) {
            if (isActive) {
                backgroundPlayer.reset();
                AssetFileDescriptor afd = getResources().openRawResourceFd(resId);
                try {
                    backgroundPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                    backgroundPlayer.prepare();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                backgroundPlayer.start();
            }
        }
    }
    public void derecesec(View v) {
        if (selectedSlot2 != 0) {
            int level = Integer.parseInt(v.getTag().toString());
            storeValue(AppUtils.buildKey(AppUtils.newKeyBuilder("buymerchantitem"), selectedSlot2, "arti"), level);
            final Button sellButtonInDialog = sellDialog.findViewById(R.id.tamam);
            Button cancelButton = sellDialog.findViewById(R.id.kapat);
            final TextView itemNameTextView = sellDialog.findViewById(R.id.textYazi);
            final EditText sellPriceEditText = sellDialog.findViewById(R.id.editCoins);
            final ImageView coinIconImageView = sellDialog.findViewById(R.id.coinsimg);
            coinIconImageView.setVisibility(View.VISIBLE);
            sellPriceEditText.setVisibility(View.VISIBLE);
            sellPriceEditText.setText("");
            sellButtonInDialog.setText("Al");
            sellDialog.show();
            final String[] itemDetails = itemDataMap.get(getStoredValue(AppUtils.newKeyBuilder("buymerchantitem").append(selectedSlot2).toString()) + "1").split("#");
            if (itemDetails[5].equals("taki")) {
                itemNameTextView.setText(itemDetails[4] +
                        " (+" +
                        (Integer.parseInt(getStoredValue("buymerchantitem" + selectedSlot2 + "arti")) -
                                1) + ") itemini kaça alacaksın?");
            } else {
                itemNameTextView.setText(itemDetails[4] +
                        (" (+" +
                                getStoredValue("buymerchantitem" + selectedSlot2 + "arti") + ")") +
                        " itemini kaça alacaksın?");
            }
            // The first press asks for the price, the second press ("Eminim") confirms it.
            sellButtonInDialog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (sellButtonInDialog.getText().toString().equals("Al")) {
                        if (!sellPriceEditText.getText().toString().trim().matches("")) {
                            if (sellPriceEditText.getText().toString().length() == 10 && Long.parseLong(sellPriceEditText.getText().toString()) > 7000000000L) {
                                Toast.makeText(MainActivity.this, "Item en az 10.000.000, en fazla 7.000.000.000 coins olabilir.", Toast.LENGTH_LONG).show();
                            } else {
                                minipack = Long.parseLong(sellPriceEditText.getText().toString());
                                if (sellPriceEditText.getText().length() > 7 && minipack > 9999999 && minipack < 7000000001L) {
                                    long currentItemcoins = Long.parseLong("" + itemcoins);
                                    long minipaakcoins = Long.parseLong(minipack + "");
                                    long newTotalCoins = currentItemcoins + minipaakcoins;
                                    if (newTotalCoins <= coinLimit) {
                                        coinIconImageView.setVisibility(View.GONE);
                                        sellPriceEditText.setVisibility(View.GONE);
                                        itemNameTextView.setText("Itemini " + formatNumber(minipack) + " coins'e almak için emin misin?");
                                        sellButtonInDialog.setText("Eminim");
                                    } else {
                                        Toast.makeText(MainActivity.this, "Koyduğun item fiyatları " + (coinLimit / 100000000L) + " GB'yi geçmemeli. Yeni ekleyeceğin item en fazla " + formatNumber(coinLimit - totalCoins) + " coins olabilir", Toast.LENGTH_LONG).show();
                                    }
                                } else {
                                    Toast.makeText(MainActivity.this, "Item en az 10.000.000, en fazla 7.000.000.000 coins olabilir.", Toast.LENGTH_LONG).show();
                                }
                            }
                        } else {
                            Toast.makeText(MainActivity.this, "Coins miktarı belirle.", Toast.LENGTH_SHORT).show();
                        }
                    } else if (sellButtonInDialog.getText().toString().equals("Eminim")) {
                        storeValue(AppUtils.buildKey(AppUtils.newKeyBuilder("buymerchantitem"), selectedSlot2, "coins"), minipack);
                        ImageView itemSlotImageView = (ImageView) AppUtils.findDialogView(MainActivity.this, getResources(), AppUtils.newKeyBuilder("buyitemslot").append(selectedSlot2).toString(), "id", buyItemDialog);
                        TextView itemCountTextView = (TextView) AppUtils.findDialogView(MainActivity.this, getResources(), AppUtils.buildKey(AppUtils.newKeyBuilder("buyitemslot"), selectedSlot2, "count"), "id", buyItemDialog);
                        itemCountTextView.setText(itemDetails[5].equals("taki") ? AppUtils.newKeyBuilder("(+").append(Integer.parseInt(getStoredValue(AppUtils.newKeyBuilder("buymerchantitem").append(selectedSlot2).append("arti").toString())) -
                                1).append(")").toString() : AppUtils.newKeyBuilder("(+").append(getStoredValue(AppUtils.newKeyBuilder("buymerchantitem").append(selectedSlot2).append("arti").toString())).append(")").toString());
                        itemSlotImageView.setBackgroundDrawable(AppUtils.resolveDrawable(appContext, appContext.getResources(), getStoredValue(AppUtils.newKeyBuilder("buymerchantitem").append(selectedSlot2).toString()), "drawable", getResources()));
                        itemCountTextView.setVisibility(View.VISIBLE);
                        itemcoins = itemcoins + minipack;
                        minipack = 0;
                        ((TextView) buyItemDialog.findViewById(R.id.buyToplamCoins)).setText("" + formatNumber(itemcoins));
                        sellDialog.dismiss();
                        if (clanDialog.isShowing() && !isFinishing()) {
                            clanDialog.dismiss();
                        }
                        if (secondaryDialog.isShowing() && !isFinishing()) {
                            secondaryDialog.dismiss();
                        }
                        coinsDialog.dismiss();
                        selectedSlot2 = 0;
                    }
                }
            });
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sellDialog.dismiss();
                }
            });
        } else {
            Toast.makeText(this, "Seçilen slot kaydı tutulmadı, buy merchantı kapatıp aç.", Toast.LENGTH_LONG).show();
        }
    }
    public void dropitemal(View v) {
        v.setEnabled(false);
        v.setVisibility(View.GONE);
        String[] tag = v.getTag().toString().split("#");
        final e.b.c_2 queryParams = new e.b.c_2();
        try {
            queryParams.y("slot", tag[2]);
        } catch (e.b.b_2 paramException) {
            paramException.printStackTrace();
        }
        if (!loadingDialog.isShowing() && !isFinishing()) {
            loadingDialog.show();
        }
        ConnectionHolder.serverConnection.a(ConnectionHolder.requestFactory.create(""), queryParams);
    }
    public void openPrivateMessage(final String username) {
        if (pendingMessages.containsKey(username)) {
            chatList.findViewWithTag(username + "#b").callOnClick();
        } else {
            if (!messageDialog2.isShowing() && !isFinishing()) {
                messageDialog2.show();
            }
            Button sendButton = messageDialog2.findViewById(R.id.tamam);
            Button cancelButton = messageDialog2.findViewById(R.id.iptal);
            final TextView titleTextView = messageDialog2.findViewById(R.id.textYazi);
            titleTextView.setText(username + " oyuncusuna özel mesaj yaz");
            final EditText messageInput = messageDialog2.findViewById(R.id.mesajicerik);
            messageInput.setSingleLine(true);
            sendButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!messageInput.getText().toString().trim().matches("")) {
                        // Only players with authority other than 1 may send slash commands.
                        if (prefs.getInt("authority", 1) == 1 && messageInput.getText().toString().trim().startsWith("/")) {
                            Toast.makeText(MainActivity.this, "Geçersiz mesaj içeriği", Toast.LENGTH_LONG).show();
                        } else {
                            final e.b.c_2 queryParams = new e.b.c_2();
                            try {
                                queryParams.y("PMUser", username);
                                queryParams.y("Message", filterProfanity(messageInput.getText().toString()));
                                pendingMessages.put(username, new String[]{prefs.getString("strKnightUser", "null"), filterProfanity(messageInput.getText().toString().trim()), "0"});
                                refreshList();
                            } catch (e.b.b_2 paramException) {
                                paramException.printStackTrace();
                            }
                            ConnectionHolder.serverConnection.a(ConnectionHolder.requestFactory.create(""), queryParams);
                            messageInput.setText("");
                            titleTextView.setText("Göndermek istediğin mesajı yaz");
                            messageDialog2.dismiss();
                        }
                    } else {
                        Toast.makeText(MainActivity.this, "Mesaj yaz", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    messageInput.setText("");
                    titleTextView.setText("Göndermek istediğin mesajı yaz");
                    messageDialog2.dismiss();
                }
            });
        }
    }
    public void refreshPremiumStatus() {
        int premiumDaysLeft = prefs.getInt("premiumbitis", -1);
        int goldenMattockDaysLeft = prefs.getInt("goldenmattockbitis", -1);
        if (goldenMattockDaysLeft < 0) {
            goldenMattockText.setVisibility(View.INVISIBLE);
            goldenMattockIcon.setVisibility(View.INVISIBLE);
            prefsEditor.putInt("goldenmattock", -1);
            prefsEditor.commit();
        }

        int valkyrieOrbDaysLeft = prefs.getInt("valkyrietopbitis", -1);
        if (valkyrieOrbDaysLeft < 0) {
            valkyrieOrbIcon.setVisibility(View.INVISIBLE);
        } else {
            valkyrieOrbIcon.setVisibility(View.VISIBLE);
            valkyrieOrbIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Toast.makeText(MainActivity.this, AppUtils.formatRemainingDays(prefs, "valkyrietopbitis", -1, new StringBuilder(), " gün kaldı. %8 Exp Artışı sağlar."), Toast.LENGTH_SHORT).show();
                }
            });
        }

        int valkyrieHelmetDaysLeft = prefs.getInt("valkyriehelmetbitis", -1);
        if (valkyrieHelmetDaysLeft < 0) {
            valkyrieHelmetIcon.setVisibility(View.INVISIBLE);
        } else {
            valkyrieHelmetIcon.setVisibility(View.VISIBLE);
            valkyrieHelmetIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Toast.makeText(MainActivity.this, AppUtils.formatRemainingDays(prefs, "valkyriehelmetbitis", -1, new StringBuilder(), " gün kaldı %2 Exp Artışı sağlar."), Toast.LENGTH_SHORT).show();
                }
            });
        }

        int pathosLeftDaysLeft = prefs.getInt("pathosleftbitis", -1);
        if (pathosLeftDaysLeft < 0) {
            imageSlot14.setVisibility(View.INVISIBLE);
        } else {
            imageSlot14.setVisibility(View.VISIBLE);
            imageSlot14.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Toast.makeText(MainActivity.this, AppUtils.formatRemainingDays(prefs, "pathosleftbitis", -1, new StringBuilder(), " gün kaldı. %5 Attack artışı sağlar."), Toast.LENGTH_SHORT).show();
                }
            });
        }

        int pathosRightDaysLeft = prefs.getInt("pathosrightbitis", -1);
        if (pathosRightDaysLeft < 0) {
            imageSlot15.setVisibility(View.INVISIBLE);
        } else {
            imageSlot15.setVisibility(View.VISIBLE);
            imageSlot15.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Toast.makeText(MainActivity.this, AppUtils.formatRemainingDays(prefs, "pathosrightbitis", -1, new StringBuilder(), " gün kaldı. %5 Attack artışı sağlar."), Toast.LENGTH_SHORT).show();
                }
            });
        }
        if (prefs.getLong("premiumbitis", 0) < 0) {
            prefsEditor.putLong("premiumbitis", 0);
            prefsEditor.putInt("premiumtipi", 0);
            prefsEditor.commit();
            premiumType = 0;
        }
        switch (premiumType) {
            case 1:
                premiumTimerText.setText(premiumDaysLeft + " Gün Bronze Pre");
                premiumTimerText.setVisibility(View.VISIBLE);
                prefsEditor.putInt("innmaxitemslot", 51);
                prefsEditor.commit();
                break;
            case 2:
                premiumTimerText.setText(premiumDaysLeft + " Gün Silver Pre");
                premiumTimerText.setVisibility(View.VISIBLE);
                prefsEditor.putInt("innmaxitemslot", 76);
                prefsEditor.commit();
                break;
            case 3:
                premiumTimerText.setText(premiumDaysLeft + " Gün Gold Pre");
                premiumTimerText.setVisibility(View.VISIBLE);
                prefsEditor.putInt("innmaxitemslot", 101);
                prefsEditor.commit();
                break;
            case 4:
                premiumTimerText.setText(premiumDaysLeft + " Gün DC Pre");
                premiumTimerText.setVisibility(View.VISIBLE);
                prefsEditor.putInt("innmaxitemslot", 101);
                prefsEditor.commit();
                break;
            case 5:
                premiumTimerText.setText(premiumDaysLeft + " Gün EXP Pre");
                premiumTimerText.setVisibility(View.VISIBLE);
                prefsEditor.putInt("innmaxitemslot", 101);
                prefsEditor.commit();
                break;
            case 6:
                premiumTimerText.setText(premiumDaysLeft + " Gün SW Pre");
                premiumTimerText.setVisibility(View.VISIBLE);
                prefsEditor.putInt("innmaxitemslot", 101);
                prefsEditor.commit();
                break;
            case 0:
                prefsEditor.putLong("premiumbitis", 0);
                prefsEditor.putInt("innmaxitemslot", 26);
                prefsEditor.commit();
                break;

            default:
                break;
        }
        if (prefs.getLong("vipkeybitis", 0) > 0) {
            prefsEditor.putInt("innmaxitemslot", prefs.getInt("innmaxitemslot", 26) + 50);
            prefsEditor.commit();
        }
    }
    public void showLoadingScreen() {
        helmetIcon.setVisibility(View.INVISIBLE);
        slotIconFive.setVisibility(View.INVISIBLE);
        slotTextFive.setVisibility(View.INVISIBLE);
        slotTextFour.setVisibility(View.INVISIBLE);
        accessoryScrollSlot.setVisibility(View.INVISIBLE);
        chiefScrollSlot.setVisibility(View.INVISIBLE);
        selectedUseSlot.setVisibility(View.INVISIBLE);
        secondEquipCount.setVisibility(View.INVISIBLE);
        slotIconThree.setVisibility(View.INVISIBLE);
        firstEquipCount.setVisibility(View.INVISIBLE);
        slotTextThree.setVisibility(View.INVISIBLE);
        slotTextTwo.setVisibility(View.INVISIBLE);
        firstEquipIcon.setVisibility(View.INVISIBLE);
        iconThree.setVisibility(View.INVISIBLE);
        rankIconFar.setVisibility(View.INVISIBLE);
        goldText.setText(NumberFormat.getNumberInstance(Locale.getDefault()).format(getGoldAmount()));
        if (prefs.getInt("authority", 1) == 0) {
            adminBadge.setVisibility(View.VISIBLE);
            playerList.setBackgroundColor(Color.parseColor("#2c3e50"));
        }
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshItemSlots("hepsi");
            }
        }, 4000);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loadingLayout.setVisibility(View.VISIBLE);
                Random rand = new Random();
                int num = 1+rand.nextInt(4);
                if (num == 1) {
                    backgroundLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.loadingbgb));
                    } else if (num == 2) {
                     backgroundLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.loadingbgb));
                    } else if (num == 3) {
                        backgroundLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.loadingbgb));
                    } else if (num == 4) {
                        backgroundLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.loadingbgb));
                    }
                if (!isDeviceRooted()) {
                    new Handler().postDelayed(new RootCheckRunnable(MainActivity.this), 3000);
                    new Handler().postDelayed(new LoadingSequence(MainActivity.this), 500);
                } else {
                    showMessageBox("Disconnected from server.\nRootlu cihaz, test cihazları veya emulatorler kullanılmaz.", "O K", 1, 4, 0);

                }

            }
        }, 500);
    }

    public void gateZoneSec(View v) {
        String[] gateZoneInfo = v.getTag().toString().split("#");
        gateZoneText.setText(gateZoneInfo[1]);

        selectedGateName = gateZoneInfo[3];
        selectedGateLevel = Integer.parseInt(gateZoneInfo[2]);

        selectedGateId = Short.parseShort(gateZoneInfo[0]);
        TextView selectedZone = (TextView) v;
        clearBackgrounds(MainActivity.this.getApplicationContext(), itemContainer);
        selectedZone.setBackgroundDrawable(getResources().getDrawable(R.drawable.gateborder));

    }
}
