package com.braravik.chiefofknights;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.percentlayout.widget.PercentRelativeLayout;

import app.common.text.util.AppUtils;
import app.host.api.core.callback.CallbackHost;
import app.net.socket.client.io.NetworkClient;
import app.ui.ConnectionHolder;
import app.game.core.ItemCatalog;
import ext.json.ParamBundle;
import ext.json.ParamException;

import java.text.NumberFormat;
import java.util.Locale;
import java.util.Map;

public class MainActivity extends Activity
    implements CallbackHost.Callback, AdapterView.OnItemSelectedListener {
      
      public boolean cardsOpening = false;
public boolean busy = false; 
  public boolean autoSaveOn = true;
  
    public long coinLimit = 70000000000L;
public  Animation animation;
 
public Button buyButton,equipButton,cancelButton,backButton3,confirmButton2,cancelButton2,confirmButton3,chestButton,confirmButton,closeButton,backButton,sellButton;
	public PercentRelativeLayout bottomLayout;
   public Dialog itemDetailDialog;
	public String pendingUpgrade = "", firstEquipKey = "", pendingEnchant = "", pendingSocket = "";
	public String pendingItemKey = "";
	public boolean dialogPending = false;
	public int selectedSlot = 0;
	
 	public ImageView itemIcon;
     public SharedPreferences prefs;
	
	
	public  Dialog loadingDialog;
	public  Context appContext;

	public Map<String, String> itemDataMap;
	public Spinner filterSpinner;
	public ItemCatalog itemCatalog;
	
	 public void showPurchaseDialog(final String itemKey, final String itemName, final int price, final boolean forced) {
        pendingItemKey = itemKey;
        String message;
        if (readKoCoins() < price) {
            message = AppUtils.concat(itemName, " almak i\u00e7in coins yetmiyor. Reklam izleyerek coins kazanabilirsin.");
        } else {
            int freeSlot = 0;
            // Stackable purchases do not need a free inventory slot
            if (!forced) {
                int idx = 1;
                while (true) {
                    if (idx >= 33) {
                        break;
                    } else if (AppUtils.getPrefIntByIndex("itemslot", idx, "count", prefs, 0) == 0) {
                        freeSlot = 1;
                        break;
                    } else {
                        idx++;
                    }
                }
            }
            if (freeSlot == 1 || forced) {
                final Dialog dialog = new Dialog(MainActivity.this);
                dialog.requestWindowFeature(1);
                dialog.setContentView(R.layout.itemekle_satinal);
                dialog.setCancelable(false);
                dialog.show();
                Button cancelBtn = (Button) dialog.findViewById(R.id.iptal);
                Button okBtn = (Button) dialog.findViewById(R.id.tamam);
                final TextView coinsText = (TextView) dialog.findViewById(R.id.kaccoinseder);
                TextView titleText = (TextView) dialog.findViewById(R.id.textYazi);
                final EditText quantityEdit = (EditText) dialog.findViewById(R.id.txtkacadet);
                quantityEdit.setText("1");
                coinsText.setText("Tutar: " + NumberFormat.getNumberInstance(Locale.getDefault()).format((long) price) + " coins");
                quantityEdit.addTextChangedListener(new TextWatcher() {
                    public void afterTextChanged(Editable s) {
                   String text;
                        if (quantityEdit.getText().toString().equals("") || quantityEdit.getText().toString().length() == 0) {
                            text = "Ka\u00e7 adet item alaca\u011f\u0131n\u0131 yaz.";
                        } else if (quantityEdit.getText().toString().startsWith("0")) {
                            text = "Adet say\u0131s\u0131 s\u0131f\u0131r olmaz.";
                        } else {
                            text = AppUtils.newBuilder("Tutar: ").append(NumberFormat.getNumberInstance(Locale.getDefault()).format((long) (Integer.parseInt(quantityEdit.getText().toString()) * price))).append(" coins").toString();
                        }
                        coinsText.setText(text);
                    }

                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }
                });
                if (forced) {
                    quantityEdit.setSelection(1);
                    quantityEdit.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View arg0) {
                            quantityEdit.setSelection(quantityEdit.getText().length());
                        }
                    });
                } else {
                    quantityEdit.setVisibility(View.GONE);
                }
                int maxQuantity = 100;
                if (itemKey.startsWith("manapot")) {
                    MainActivity.this.setMaxLength(quantityEdit, 3);
                    maxQuantity = 1000;
                }
                okBtn.setText("Evet");
                cancelBtn.setText("Vazge\u00e7");
                titleText.setText(NumberFormat.getNumberInstance(Locale.getDefault()).format((long) price) + " kar\u015f\u0131l\u0131\u011f\u0131nda " + itemName + " almak istedi\u011fine emin misin?");
                cancelBtn.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View arg0) {
                        dialog.dismiss();
                    }
                });
                final int locLimit = maxQuantity;
                okBtn.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View arg0) {
                        Toast toast;
                        if (!quantityEdit.getText().toString().trim().matches("")) {
                            int amount = Integer.parseInt(quantityEdit.getText().toString());
                            if (amount >= ((short) locLimit) || amount <= 0) {
                                toast = Toast.makeText(MainActivity.this, AppUtils.newBuilder(" En az 1 en fazla ").append(((short) locLimit) - 1).append(" item eklenebilir.").toString(), 1);
                            } else if (MainActivity.this.readKoCoins() >= ((long) (price * amount))) {
                                ParamBundle params = new ParamBundle();
                                try {
                                    params.put("alinanitem", itemKey);
                                    params.put("alinanitemsayisi", String.valueOf(amount));
                                } catch (ParamException exception) {
                                    exception.printStackTrace();
                                }
                                if (!(MainActivity.this.loadingDialog.isShowing() || MainActivity.this.isFinishing())) {
                                    MainActivity.this.loadingDialog.show();
                                }
                                NetworkClient client = ConnectionHolder.serverConnection;
                                client.send(ConnectionHolder.adController.resolveEvent(""), params);
                                dialog.dismiss();
                                return;
                            } else {
                                toast = Toast.makeText(MainActivity.this, (((("" + amount) + " paket ") + itemName) + " alabilmen i\u00e7in ") + NumberFormat.getNumberInstance(Locale.getDefault()).format((long) (amount * price)) + " coins gerekiyor", 1);
                            }
                            toast.show();
                            return;
                        }
                        toast = Toast.makeText(MainActivity.this, "Ka\u00e7 adet alaca\u011f\u0131n\u0131 yaz.", 1);
                        toast.show();
                        return;
                    }
                });
                return;
            }
            message = "\u00dczerinde bo\u015f slot yok.";
        }
        Toast.makeText(MainActivity.this, message, 1).show();
    }
	
	
     public  void storeItemInInn(final String itemKey) {
        boolean hasSpace = false;
        int existingQuantity = AppUtils.getPrefIntByKey("itemslot", itemKey, "count", prefs, 0);
        String[] details = ((String) AppUtils.lookupEntry(new StringBuilder().append(prefs.getString("itemslot" + itemKey, "null")), existingQuantity, "", itemDataMap)).split("#");
        int idx = 1;
        while (true) {
            if (idx >= prefs.getInt("innmaxitemslot", 26)) {
                break;
            } else if (AppUtils.getPrefIntByIndex("innslot", idx, "count", prefs, 0) == 0) {
                hasSpace = true;
                break;
            } else {
                idx++;
            }
        }
        String message;
        if (prefs.getString("itemslot" + itemKey, "null").equals("null")) {
            message = "Bu item sende g\u00f6z\u00fckm\u00fcyor. Yer de\u011fi\u015ftirmi\u015f veya \u00fczerine giymi\u015f olabilirsin.";
        } else if (pendingUpgrade.equals("") && firstEquipKey.equals("") && pendingEnchant.equals("") && pendingSocket.equals("")) {
            if (hasSpace) {
                confirmButton.callOnClick();
                chestButton.callOnClick();
                ParamBundle params = new ParamBundle();
                try {
                    params.put("itemslot", itemKey);
                } catch (ParamException exception) {
                    exception.printStackTrace();
                }
                if (!(loadingDialog.isShowing() || isFinishing())) {
                    loadingDialog.show();
                }
                NetworkClient client = ConnectionHolder.serverConnection;
                client.send(ConnectionHolder.adController.resolveEvent(""), params);
                return;
            }
            message = AppUtils.newBuilder("Inn hostess'te yer kalmam\u0131\u015f. Max ").append(prefs.getInt("innmaxitemslot", 26) - 1).append(" item ekleyebilirsin. Daha fazla item slotu i\u00e7in premium almay\u0131 unutma!").toString();
        } else {
            message = "Upgrade i\u015flemini bekleyen item var. \u00d6nce onlar\u0131 iptal et.";
        }
      Toast.makeText(MainActivity.this, message, 1).show();
    }
	
	 public  void sellItemToCharon(final String itemKey) {
                String itemName = this.prefs.getString(AppUtils.newBuilder("itemslot").append(itemKey).toString(), "null");
                String message;
                if (itemName.equals("null")) {
                    message = "Bu item sende g\u00f6z\u00fckm\u00fcyor. Yer de\u011fi\u015ftirmi\u015f veya \u00fczerine giymi\u015f olabilirsin.";
                } else if (this.pendingUpgrade.equals("") && this.firstEquipKey.equals("") && this.pendingEnchant.equals("") && this.pendingSocket.equals("")) {
                    final Dialog dialog = new Dialog(this);
                    dialog.requestWindowFeature(1);
                    dialog.setContentView(R.layout.message_box);
                    dialog.setCancelable(false);
                    dialog.show();
                    Button cancelBtn = (Button) dialog.findViewById(R.id.iptal);
                    Button okBtn = (Button) dialog.findViewById(R.id.tamam);
                    TextView messageText = (TextView) dialog.findViewById(R.id.textYazi);
                    cancelBtn.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View arg0) {
                            dialog.dismiss();
                        }
                    });
                    long coins = 0;
                    String[] details = ((String) this.itemDataMap.get(this.prefs.getString("itemslot" + itemKey, "null") + AppUtils.getPrefIntByKey("itemslot", itemKey, "count", this.prefs, 0))).split("#");
                    // Sale price depends on the item kind and its upgrade count
                    if (details[5].equals("taki")) {
                       coins = (long) (AppUtils.getPrefIntByKey("itemslot", itemKey, "count", this.prefs, 0) * 250000);
                    } else if (details[3].equals("Unique")) {
                  coins = (long) (AppUtils.getPrefIntByKey("itemslot", itemKey, "count", this.prefs, 0) * 50000);
                    } else if (details[3].equals("Lune")) {
                  coins = (long) (Integer.parseInt(details[9]) * AppUtils.getPrefIntByKey("itemslot", itemKey, "count", this.prefs, 0));
                    } else if (itemName.equals("maul") || itemName.equals("woodstaff") || itemName.equals("twohanded") || itemName.equals("bow") || itemName.equals("stiletto")) {
                        coins = 10000;
                    } else {
                        coins = (long) (this.prefs.getInt(AppUtils.newBuilder("itemslot").append(itemKey).append("count").toString(), 0) * 25000);
                    }
                    final long finalPrice = coins;
                    messageText.setText(AppUtils.newBuilder("Itemini Charon'a satmak istedi\u011finden emin misin? Bu item yerine sana ").append(NumberFormat.getNumberInstance(Locale.getDefault()).format(coins)).append(" coins eklenecektir.").toString());
                    cancelBtn.setText("Vazge\u00e7");
                    okBtn.setText("Evet Sil");
                    okBtn.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View arg0) {
                            if (Long.parseLong(String.valueOf(MainActivity.this.readKoCoins())) + finalPrice > MainActivity.this.coinLimit) {
                                Toast toast = Toast.makeText(MainActivity.this, AppUtils.newBuilder("Coinsin ").append(MainActivity.this.coinLimit / 100000000).append(" GB'yi a\u015ft\u0131\u011f\u0131 i\u00e7in item silinemedi.").toString(), 1);
                                toast.setGravity(17, 0, 0);
                                toast.show();
                                dialog.dismiss();
                            } else if (!MainActivity.this.prefs.getString(AppUtils.newBuilder("itemslot").append(itemKey).toString(), "null").equals("null")) {
                                ParamBundle params = new ParamBundle();
                                try {
                                    params.put("itemslot", itemKey);
                                } catch (ParamException exception) {
                                    exception.printStackTrace();
                                }
                                if (!(MainActivity.this.loadingDialog.isShowing() || MainActivity.this.isFinishing())) {
                                    MainActivity.this.loadingDialog.show();
                                }
                                NetworkClient client = ConnectionHolder.serverConnection;
                                client.send(ConnectionHolder.adController.resolveEvent(""), params);
                                dialog.dismiss();
                                if (MainActivity.this.itemDetailDialog != null && MainActivity.this.itemDetailDialog.isShowing() && !MainActivity.this.isFinishing()) {
                                    MainActivity.this.itemDetailDialog.dismiss();
                                }
                            } else {
                                Toast.makeText(MainActivity.this, "Item bulunamad\u0131.", 1).show();
                                if (MainActivity.this.itemDetailDialog != null && MainActivity.this.itemDetailDialog.isShowing() && !MainActivity.this.isFinishing()) {
                                    MainActivity.this.itemDetailDialog.dismiss();
                                }
                                dialog.dismiss();
                            }
                            MainActivity.this.confirmButton.callOnClick();
                            MainActivity.this.chestButton.callOnClick();
                        }
                    });
                    return;
                } else {
                    message = "Upgrade i\u015flemini bekleyen item var. \u00d6nce onlar\u0131 iptal et.";
                }
                Toast.makeText(this, message, 1).show();
        }
	 
	 public void showItemDetails(final String itemKey) {
        String itemName = prefs.getString("itemslot" + itemKey, "null");
        if (!itemName.equals("null")) {
            itemDetailDialog = new Dialog(this);
            itemDetailDialog.requestWindowFeature(1);
            itemDetailDialog.setContentView(R.layout.itemdetay);
            itemDetailDialog.setCancelable(true);
            itemDetailDialog.show();
            Button btnCloseDetail = (Button) itemDetailDialog.findViewById(R.id.detaykapa);
            TextView txtItemType = (TextView) itemDetailDialog.findViewById(R.id.itemtur);
            TextView txtItemName = (TextView) itemDetailDialog.findViewById(R.id.itemismi);
            TextView txtItemSpecial = (TextView) itemDetailDialog.findViewById(R.id.normalozellik);
            TextView txtItemJob = (TextView) itemDetailDialog.findViewById(R.id.hangijob);
            TextView txtItemRarity = (TextView) itemDetailDialog.findViewById(R.id.nerelik);
            TextView txtItemExp = (TextView) itemDetailDialog.findViewById(R.id.tecrubepuani);
            ImageView btnItemIcon = (ImageView) itemDetailDialog.findViewById(R.id.itemicon);
            TextView txtSellItem = (TextView) itemDetailDialog.findViewById(R.id.itemisil);
            TextView txtStoreItem = (TextView) itemDetailDialog.findViewById(R.id.innhostessekoy);
            TextView txtMoveItem = (TextView) itemDetailDialog.findViewById(R.id.yerdegistir);
            String itemIconResourceName = prefs.getString("itemslot" + itemKey, "null");
            btnItemIcon.setBackgroundDrawable(AppUtils.getDrawableByName(appContext, appContext.getResources(), itemIconResourceName, "drawable", getResources()));
            String[] itemDataParts = ((String) AppUtils.lookupEntry(new StringBuilder().append(prefs.getString("itemslot" + itemKey, "null")), AppUtils.getPrefIntByKey("itemslot", itemKey, "count", prefs, 0), "", itemDataMap)).split("#");
            if (bottomLayout.getVisibility() != View.VISIBLE) {
                txtSellItem.setVisibility(View.VISIBLE);
                txtMoveItem.setVisibility(View.VISIBLE);
                txtStoreItem.setVisibility(View.VISIBLE);
            }
            txtMoveItem.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (pendingUpgrade.equals("") && firstEquipKey.equals("") && pendingEnchant.equals("") && pendingSocket.equals("")) {
                        selectedSlot = Integer.parseInt(itemKey);
                        if (prefs.getString(AppUtils.newBuilder("itemslot").append(selectedSlot).toString(), "null").equals("null")) {
                            Toast.makeText(MainActivity.this, "Bu item sende g\u00f6z\u00fckm\u00fcyor. Yer de\u011fi\u015ftirmi\u015f veya \u00fczerine giymi\u015f olabilirsin.", 1).show();
                            selectedSlot = 0;
                        } else {
                            dialogPending = true;
                            Toast.makeText(MainActivity.this, "Itemi hangi slotla de\u011fi\u015ftirece\u011fini se\u00e7.", 1).show();
                            // Show empty slots as possible swap targets
                            for (int j = 1; j < 33; j++) {
                                if (prefs.getString("itemslot" + j, "null").equals("null")) {
                                    ImageView slot = (ImageView) AppUtils.findViewByName(MainActivity.this, getResources(), AppUtils.joinParts("itemslot", j, ""), "id", MainActivity.this);
                                    slot.setBackgroundDrawable(AppUtils.getDrawableByName(appContext, appContext.getResources(), "itemyok", "drawable", getResources()));
                                    slot.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    } else {
                        Toast.makeText(MainActivity.this, "Upgrade i\u015flemini bekleyen item var. \u00d6nce onlar\u0131 iptal et.", 1).show();
                    }
                    if (!(itemDetailDialog == null || !itemDetailDialog.isShowing() || isFinishing())) {
                        itemDetailDialog.dismiss();
                    }
                }
            });
            txtStoreItem.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    storeItemInInn(itemKey);
                }
            });
            txtSellItem.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    sellItemToCharon(itemKey);
                }
            });
            btnCloseDetail.setOnClickListener(new View.OnClickListener() {
                public void onClick(View arg0) {
                    itemDetailDialog.dismiss();
                }
            });
            if (itemDataParts[3].toString().equals("Lune")) {
                txtItemName.setText(itemDataParts[4]);
            } else if (itemDataParts[5].toString().equals("taki")) {
                AppUtils.appendAndSetText(new StringBuilder().append(itemDataParts[4].replace("<selfname>", prefs.getString("strKnightUser", "null"))).append(" (+"), prefs.getInt("itemslot" + itemKey + "count", 0) - 1, ")", txtItemName);
            } else {
                AppUtils.appendAndSetText(new StringBuilder().append(itemDataParts[4].replace("<selfname>", prefs.getString("strKnightUser", "null"))).append(" (+"), AppUtils.getPrefIntByKey("itemslot", itemKey, "count", prefs, 0), ")", txtItemName);
            }
            txtItemType.setText(AppUtils.newBuilder("(").append(itemDataParts[3]).append(" Item)").toString());
            String jobName = itemDataParts[6].equals("1") ? "Warrior" : itemDataParts[6].equals("2") ? "Rogue" : itemDataParts[6].equals("3") ? "Mage" : itemDataParts[6].equals("4") ? "Priest" : itemDataParts[6].equals("5") ? "War & Pri" : itemDataParts[6].equals("6") ? "T\u00fcm Joblar" : "";
            String rarityName = itemDataParts[7].equals("1") ? "K\u00fcpe" : itemDataParts[7].equals("2") ? "Kafal\u0131k" : itemDataParts[7].equals("4") ? "Kolye" : itemDataParts[7].equals("5") ? "G\u00f6\u011f\u00fcsl\u00fck" : itemDataParts[7].equals("7") ? "Sadece Sa\u011f El" : itemDataParts[7].equals("8") ? "Kemer" : itemDataParts[7].equals("9") ? "Sadece Sol El" : itemDataParts[7].equals("10") ? "Y\u00fcz\u00fck" : itemDataParts[7].equals("11") ? "Donluk" : itemDataParts[7].equals("13") ? "Kolluk" : itemDataParts[7].equals("14") ? "" : itemDataParts[7].equals("15") ? "\u00c7ift El" : itemDataParts[7].equals("16") ? "\u00c7ift El [Sadece Sa\u011f]" : itemDataParts[7].equals("17") ? "\u00c7ift El [Sadece Sol]" : "";
            if (!itemDataParts[3].equals("Lune")) {
                txtItemJob.setText(jobName);
                txtItemRarity.setText(rarityName);
                txtItemExp.setText(new StringBuilder().append(formatNumber(Long.parseLong(itemDataParts[8]))).append(" TP").toString());
            }
            if (itemDataParts[3].equals("Unique")) {
                txtItemType.setTextColor(Color.parseColor("#DEC77B"));
                txtItemName.setTextColor(Color.parseColor("#DEC77B"));
            } else if (itemDataParts[3].equals("Lune")) {
                txtItemType.setTextColor(Color.parseColor("#FFFFFF"));
                txtItemName.setTextColor(Color.parseColor("#FFFFFF"));
            }
            if (itemDataParts[9].equals("0")) {
                txtItemSpecial.setText("Cannot be traded or sold");
            }
        }
    }
}
