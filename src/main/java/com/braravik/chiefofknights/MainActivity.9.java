package com.braravik.chiefofknights;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.common.util.text.AppUtils;
import app.service.client.api.events.CallbackHost;
import app.ui.AcceptRulesClick;

import data.params.ParamBundle;
import data.params.ParamException;
import java.text.NumberFormat;
import java.util.Locale;
import java.util.Map;

public class MainActivity extends Activity implements CallbackHost.Callback, AdapterView.OnItemSelectedListener {

    public boolean chatEnabled = true;
    public Animation animation;
    public SharedPreferences prefs;
    public Dialog tradeDialog = null;
    public boolean wasOnline = false;
    public short currentZone = 0;
    public boolean busy = false;

    public String itemSlot1Id = "";
    public String itemSlot2Id = "";
    public String itemSlot3Id = "";
    public String itemSlot4Id = "";
    public String itemSlot5Id = "";
    public String itemSlot6Id = "";
    public String itemSlot7Id = "";
    public String itemSlot8Id = "";

    public int itemSlot1Count = 0;
    public int itemSlot2Count = 0;
    public int itemSlot3Count = 0;
    public int itemSlot4Count = 0;
    public int itemSlot5Count = 0;
    public int itemSlot6Count = 0;
    public int itemSlot7Count = 0;
    public int itemSlot8Count = 0;

    public long itemSlot1Price = 0;
    public long itemSlot2Price = 0;
    public long itemSlot3Price = 0;
    public long itemSlot4Price = 0;
    public long itemSlot5Price = 0;
    public long itemSlot6Price = 0;
    public long itemSlot7Price = 0;
    public long itemSlot8Price = 0;

    public int itemSlot1Index = 0;
    public int itemSlot2Index = 0;
    public int itemSlot3Index = 0;
    public int itemSlot4Index = 0;
    public int itemSlot5Index = 0;
    public int itemSlot6Index = 0;
    public int itemSlot7Index = 0;
    public int itemSlot8Index = 0;

    public int selectedSlot2 = 0;
    public long boughtCoins = 0;

    public Button backButton3;
    public Button closeButton2;

    public Dialog listDialog;
    public Map<String, String> itemDataMap;
    public Dialog messageDialog1;
    public Dialog messageDialog2;

    public TextView merchantCoinsLabel;
    public EditText messageField;

    public Button actionButtonR;
    public Button actionButtonS;
    public Button cancelButton3;
    public Button confirmButton2;
    public Button closeButton4;
    public Button menuButton;

    public Dialog buyItemDialog;
    public Dialog clanDialog;
    public Dialog secondaryDialog;
    public Dialog coinsDialog;
    public Dialog sellDialog;
    public Dialog loadingDialog;

    public ImageView itemSlot1Image;
    public ImageView itemSlot2Image;
    public ImageView itemSlot3Image;
    public ImageView itemSlot4Image;
    public ImageView itemSlot5Image;
    public ImageView itemSlot6Image;
    public ImageView itemSlot7Image;
    public ImageView itemSlot8Image;

    public TextView itemSlot1Label;
    public TextView itemSlot2Label;
    public TextView itemSlot3Label;
    public TextView itemSlot4Label;
    public TextView itemSlot5Label;
    public TextView itemSlot6Label;
    public TextView itemSlot7Label;
    public TextView itemSlot8Label;

    public RelativeLayout settingsLayout;
    public Button craftButton;

    public ImageView helmetIcon;
    public ImageView adminBadge;

    public int premiumType = 0;


    public void showPlayerActions(final String playerName) {
        if ((settingsLayout.getVisibility() == View.VISIBLE) ||
                (playerName.equals(prefs.getString("strKnightUser", "null"))) ||
                (prefs.getString("strKnightUser", "null").equals("null"))) {
            return;
        }

        final Dialog actionDialog = new Dialog(this);
        actionDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        actionDialog.setContentView(R.layout.oyuncu_islemleri);
        actionDialog.setCancelable(true);
        actionDialog.show();

        TextView titleText = (TextView) actionDialog.findViewById(R.id.textYazi);
        Button closeButton = (Button) actionDialog.findViewById(R.id.kapat);
        LinearLayout itemsOption = (LinearLayout) actionDialog.findViewById(R.id.itemlerinigor);
        LinearLayout marketOption = (LinearLayout) actionDialog.findViewById(R.id.pazarinigor);
        LinearLayout buyMarketOption = (LinearLayout) actionDialog.findViewById(R.id.buypazarinigor);
        LinearLayout privateMarketOption = (LinearLayout) actionDialog.findViewById(R.id.ozelpazarkur);
        LinearLayout clanInviteOption = (LinearLayout) actionDialog.findViewById(R.id.clanadavetet);
        LinearLayout muteOption = (LinearLayout) actionDialog.findViewById(R.id.mutele);
        LinearLayout addFriendOption = (LinearLayout) actionDialog.findViewById(R.id.arkadasekle);
        LinearLayout replyOption = (LinearLayout) actionDialog.findViewById(R.id.cevapver);
        LinearLayout tradeOption = (LinearLayout) actionDialog.findViewById(R.id.tradeat);
        LinearLayout privateMessageOption = (LinearLayout) actionDialog.findViewById(R.id.pmat);
        LinearLayout sendCoinsOption = (LinearLayout) actionDialog.findViewById(R.id.kralhazinecoinsgonder);

        if ((prefs.getInt("fame", 0) == 0) || (prefs.getInt("fame", 0) == 3)) {
            clanInviteOption.setVisibility(View.GONE);
        }

        if (prefs.getInt("king", 0) == 0) {
            sendCoinsOption.setVisibility(View.GONE);
        }

        // Özel mesaj gönder
        privateMessageOption.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                openPrivateMessage(playerName);
            }
        });

        // Hazineden coin gönder
        sendCoinsOption.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                actionDialog.dismiss();
                actionButtonR.callOnClick();
                EditText msgField = (EditText) messageDialog1.findViewById(R.id.mesajicerik);
                String prefilledText = AppUtils.newBuilder("/paragonder ").append(playerName).append(" COINSYAZ").toString();
                msgField.setText(prefilledText);
                msgField.setSelection(prefilledText.length());
            }
        });

        // Clan daveti gönder
        clanInviteOption.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                actionDialog.dismiss();
                String errorMsg;
                if (prefs.getInt("clanid", 0) == 0) {
                    errorMsg = "Clanda değilsin.";
                } else if (prefs.getInt("fame", 0) == 3) {
                    errorMsg = "Sadece clan başkanı ve asistanlar clan daveti gönderebilir.";
                } else {
                    ParamBundle bundle = new ParamBundle();
                    try {
                        bundle.put("charid", playerName);
                    } catch (ParamException pe) {
                        pe.printStackTrace();
                    }
                    AcceptRulesClick.serverConnection.send(AcceptRulesClick.adController.create(""), bundle);
                    return;
                }
                Toast.makeText(MainActivity.this, errorMsg, Toast.LENGTH_LONG).show();
            }
        });

        // Trade at
        tradeOption.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                String msg;
                if (wasOnline) {
                    msg = "Maden açıkken trade gönderilmez. Maden yapmayı durdur.";
                    Toast.makeText(MainActivity.this, msg, Toast.LENGTH_LONG).show();
                } else if (!chatEnabled) {
                    msg = "Trade isteklerin kapalı. Max'in menüsünden açabilirsin.";
                    Toast.makeText(MainActivity.this, msg, Toast.LENGTH_LONG).show();
                } else if (currentZone != 0) {
                    msg = "Sadece townda trade atabilirsin.";
                    Toast.makeText(MainActivity.this, msg, Toast.LENGTH_LONG).show();
                } else {
                    ParamBundle bundle = null;
                    try {
                        bundle = new ParamBundle();
                        bundle.put("TradestrCharID", playerName);
                    } catch (ParamException e2) {
                        e2.printStackTrace();
                    }
                    AcceptRulesClick.serverConnection.send(AcceptRulesClick.adController.create(""), bundle);

                    actionDialog.dismiss();
                    if (tradeDialog != null && tradeDialog.isShowing()) {
                        tradeDialog.dismiss();
                    }
                }
            }
        });

        // Cevap ver
        replyOption.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                actionDialog.dismiss();
                actionButtonS.callOnClick();
                EditText msgField = (EditText) messageDialog2.findViewById(R.id.mesajicerik);
                String prefilledText = AppUtils.newBuilder("@").append(playerName).append(", ").toString();
                msgField.setText(prefilledText);
                msgField.setSelection(prefilledText.length());
            }
        });

        // Kapat
        closeButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                actionDialog.dismiss();
            }
        });

        titleText.setText(playerName + " oyuncusu için hangi işlemi yapmak istersin?");

        // Karakterin itemlerini göster
        itemsOption.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                actionDialog.dismiss();
                ParamBundle bundle = new ParamBundle();
                try {
                    bundle.put("charid", playerName);
                } catch (ParamException pe) {
                    pe.printStackTrace();
                }
                if (!loadingDialog.isShowing() && !MainActivity.this.isFinishing()) {
                    loadingDialog.show();
                }
                AcceptRulesClick.serverConnection.send(AcceptRulesClick.adController.create(""), bundle);
            }
        });

        // Karakterin buy merchantını göster
        buyMarketOption.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                actionDialog.dismiss();
                v.setEnabled(false);
                ParamBundle bundle = new ParamBundle();
                try {
                    bundle.put("charid", playerName);
                } catch (ParamException pe) {
                    pe.printStackTrace();
                }
                if (!loadingDialog.isShowing() && !MainActivity.this.isFinishing()) {
                    loadingDialog.show();
                }
                AcceptRulesClick.serverConnection.send(AcceptRulesClick.adController.create(""), bundle);
            }
        });

        // Özel pazarı kur
        privateMarketOption.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                privateMarketOption.setEnabled(false);
                if (tradeDialog != null && tradeDialog.isShowing()) {
                    tradeDialog.dismiss();
                }
                if (!loadingDialog.isShowing() && !MainActivity.this.isFinishing()) {
                    loadingDialog.show();
                }
                AcceptRulesClick.serverConnection.send(AcceptRulesClick.adController.create(""), "1");
                messageField.setText(playerName);
                actionDialog.dismiss();
            }
        });

        // Muteleme işlemleri
        muteOption.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                actionDialog.dismiss();
                final Dialog confirmDialog = new Dialog(MainActivity.this);
                TextView messageView = (TextView) AppUtils.createDialogView(confirmDialog, Window.FEATURE_NO_TITLE, R.layout.message_box, true,
                        R.id.textYazi);
                Button confirmButton = (Button) confirmDialog.findViewById(R.id.tamam);
                Button cancelButton = (Button) confirmDialog.findViewById(R.id.iptal);

                messageView.setText(playerName + " oyunucusunu susturmak istiyor musun? Bir daha mesajlarını göremeyeceksin. Emin misin?");
                cancelButton.setText("Vazgeç");
                confirmButton.setText("Eminim");

                cancelButton.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        confirmDialog.dismiss();
                    }
                });

                confirmButton.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        confirmDialog.dismiss();
                        ParamBundle bundle = new ParamBundle();
                        try {
                            bundle.put("charid", playerName);
                        } catch (ParamException pe) {
                            pe.printStackTrace();
                        }
                        if (!loadingDialog.isShowing() && !MainActivity.this.isFinishing()) {
                            loadingDialog.show();
                        }
                        AcceptRulesClick.serverConnection.send(AcceptRulesClick.adController.create(""), bundle);
                    }
                });
            }
        });

        // Arkadaş ekle butonu
        addFriendOption.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                actionDialog.dismiss();
                ParamBundle bundle = new ParamBundle();
                try {
                    bundle.put("charid", playerName);
                } catch (ParamException pe) {
                    pe.printStackTrace();
                }
                if (!loadingDialog.isShowing() && !MainActivity.this.isFinishing()) {
                    loadingDialog.show();
                }
                AcceptRulesClick.serverConnection.send(AcceptRulesClick.adController.create(""), bundle);
            }
        });

        // Sell merchantı göster
        marketOption.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                actionDialog.dismiss();
                listDialog = new Dialog(MainActivity.this);
                listDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                listDialog.setContentView(R.layout.active_merchants);
                listDialog.setCancelable(true);

                merchantCoinsLabel = (TextView) listDialog.findViewById(R.id.merchantscoins);
                merchantCoinsLabel.setText(NumberFormat.getNumberInstance(Locale.getDefault()).format(readKoCoins()));
                Button closeMerchantButton = (Button) listDialog.findViewById(R.id.merchantkapat);
                closeMerchantButton.setText("Sell Merchant Kapat");
                closeMerchantButton.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        listDialog.dismiss();
                    }
                });

                ParamBundle bundle = new ParamBundle();
                try {
                    bundle.put("charid", playerName);
                } catch (ParamException pe) {
                    pe.printStackTrace();
                }
                if (!loadingDialog.isShowing() && !MainActivity.this.isFinishing()) {
                    loadingDialog.show();
                }
                AcceptRulesClick.serverConnection.send(AcceptRulesClick.adController.create(""), bundle);
            }
        });
    }


    public void buyitemisec(View view) {
        if (selectedSlot2 != 0) {
            String tagValue = view.getTag().toString();
            String[] parts = tagValue.split("#");
            // buy - merchant itemleri için bilgiler
            String prefKey1 = AppUtils.newBuilder("buymerchantitem").append(selectedSlot2).toString();
            storeValue(prefKey1, parts[0]);

            String type = parts[2];

            if (type.equals("upgrade")) {
                if (!secondaryDialog.isShowing() && !isFinishing()) {
                    secondaryDialog.show();
                    TextView titleView = (TextView) secondaryDialog.findViewById(R.id.textYazi);
                    StringBuilder msgBuilder = new StringBuilder();
                    msgBuilder.append(parts[1]).append(" itemini hangi derecede arıyorsun?");
                    titleView.setText(msgBuilder.toString());
                    return;
                }
            } else {
                if (!type.equals("taki")) {
                    return;
                }

                if (!clanDialog.isShowing() && !isFinishing()) {
                    clanDialog.show();
                    TextView titleView = (TextView) clanDialog.findViewById(R.id.textYazi);
                    StringBuilder msgBuilder = new StringBuilder();
                    msgBuilder.append(parts[1]).append(" itemini hangi derecede arıyorsun?");
                    titleView.setText(msgBuilder.toString());
                    return;
                }
            }
        } else {
            String msg = "Seçilen slot kaydı tutulmadı, buy merchantı kapatıp aç.";
            Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
        }
    }

    public void buyitemslotsec(View view) {
        int slotNumber = Integer.parseInt(view.getTag().toString());
        String keyCoins = "buymerchantitem" + slotNumber + "coins";
        int itemCount = Integer.parseInt(getStoredValue("buymerchantitem" + slotNumber + "arti"));

        if (itemCount == 0) {
            if (slotNumber < 5 || premiumType != 0) {
                if (!coinsDialog.isShowing() && !isFinishing()) {
                    selectedSlot2 = slotNumber;
                    String msg = slotNumber + ". Slota koymak istediğin itemi seç.";
                    Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
                    coinsDialog.show();
                }
            } else {
                String msg = "Bu bölümleri sadece premiumlu hesaplar seçebilir.";
                Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
            }
        } else {
            Button confirmButton = (Button) sellDialog.findViewById(R.id.tamam);
            Button cancelButton = (Button) sellDialog.findViewById(R.id.kapat);
            TextView msgText = (TextView) sellDialog.findViewById(R.id.textYazi);
            EditText coinsText = (EditText) sellDialog.findViewById(R.id.editCoins);
            confirmButton.setText("Kaldır");
            sellDialog.show();

            String itemKey = "buymerchantitem" + slotNumber;
            String itemInfo = getStoredValue(itemKey);
            String infoKey = itemInfo + "1";
            String infoTag = itemDataMap.get(infoKey);
            String[] infoParts = infoTag.split("#");
            String dialogText;
            String keyArti = "buymerchantitem" + slotNumber + "arti";

            if (infoParts[5].equals("taki")) {
                StringBuilder sb = new StringBuilder();
                long coinsValue = Long.parseLong(getStoredValue(keyCoins));
                sb.append(formatNumber(coinsValue)).append(" coinse aradığın ").append(infoParts[4]).append(" (+").append(Integer.parseInt(getStoredValue(keyArti)) - 1);
                sb.append(") itemini kaldırmak istiyor musun?");
                dialogText = sb.toString();
            } else {
                StringBuilder sb = new StringBuilder();
                long coinsValue = Long.parseLong(getStoredValue(keyCoins));
                sb.append(formatNumber(coinsValue)).append(" coinse aradığın ").append(infoParts[4]).append(" (+").append(getStoredValue(keyArti));
                sb.append(") itemini kaldırmak istiyor musun?");
                dialogText = sb.toString();
            }

            msgText.setText(dialogText);
            confirmButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    boughtCoins -= Long.parseLong(getStoredValue(
                            AppUtils.newBuilder("buymerchantitem").append(slotNumber).append("coins").toString()));
                    TextView totalCoinsText = (TextView) buyItemDialog.findViewById(R.id.buyToplamCoins);
                    totalCoinsText.setText("" + formatNumber(boughtCoins));

                    String intKey = AppUtils.appendAndBuild(AppUtils.newBuilder("buymerchantitem"), slotNumber, "arti");
                    storeValue(intKey, 0);
                    String coinsKey = AppUtils.newBuilder("buymerchantitem").append(slotNumber).append("coins").toString();
                    storeValue(coinsKey, 0);
                    String itemKey2 = AppUtils.newBuilder("buymerchantitem").append(slotNumber).toString();
                    storeValue(itemKey2, "");
                    Resources res = getResources();
                    Dialog dialog = buyItemDialog;
                    String resName = AppUtils.newBuilder("buyitemslot").append(slotNumber).toString();
                    String resType = "id";
                    ImageView imageView = (ImageView) AppUtils.findViewByKey(MainActivity.this, res, resName, resType, dialog);
                    Resources res2 = getResources();
                    String countKey = AppUtils.appendAndBuild(AppUtils.newBuilder("buyitemslot"), slotNumber, "count");
                    TextView countText = (TextView) AppUtils.findViewByKey(MainActivity.this, res2, countKey, resType, buyItemDialog);
                    countText.setText("");
                    countText.setVisibility(View.INVISIBLE);
                    AppUtils.setDrawable(MainActivity.this, R.drawable.itemyok, imageView);
                    sellDialog.dismiss();
                }
            });
        }
    }

    public void resetItemSlots() {
        itemSlot1Id = "";
        itemSlot2Id = "";
        itemSlot3Id = "";
        itemSlot4Id = "";
        itemSlot5Id = "";
        itemSlot6Id = "";
        itemSlot7Id = "";
        itemSlot8Id = "";
        itemSlot1Count = 0;
        itemSlot2Count = 0;
        itemSlot3Count = 0;
        itemSlot4Count = 0;
        itemSlot5Count = 0;
        itemSlot6Count = 0;
        itemSlot7Count = 0;
        itemSlot8Count = 0;
        itemSlot1Price = 0;
        itemSlot2Price = 0;
        itemSlot3Price = 0;
        itemSlot4Price = 0;
        itemSlot5Price = 0;
        itemSlot6Price = 0;
        itemSlot7Price = 0;
        itemSlot8Price = 0;
        itemSlot1Index = 0;
        itemSlot2Index = 0;
        itemSlot3Index = 0;
        itemSlot4Index = 0;
        itemSlot5Index = 0;
        itemSlot6Index = 0;
        itemSlot7Index = 0;
        itemSlot8Index = 0;
        itemSlot1Image.setVisibility(View.INVISIBLE);
        itemSlot2Image.setVisibility(View.INVISIBLE);
        itemSlot3Image.setVisibility(View.INVISIBLE);
        itemSlot4Image.setVisibility(View.INVISIBLE);
        itemSlot5Image.setVisibility(View.INVISIBLE);
        itemSlot6Image.setVisibility(View.INVISIBLE);
        itemSlot7Image.setVisibility(View.INVISIBLE);
        itemSlot8Image.setVisibility(View.INVISIBLE);
        itemSlot1Label.setVisibility(View.INVISIBLE);
        itemSlot2Label.setVisibility(View.INVISIBLE);
        itemSlot3Label.setVisibility(View.INVISIBLE);
        itemSlot4Label.setVisibility(View.INVISIBLE);
        itemSlot5Label.setVisibility(View.INVISIBLE);
        itemSlot6Label.setVisibility(View.INVISIBLE);
        itemSlot7Label.setVisibility(View.INVISIBLE);
        itemSlot8Label.setVisibility(View.INVISIBLE);
    }
}
