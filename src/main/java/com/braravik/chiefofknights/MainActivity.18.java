package com.braravik.chiefofknights;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ClipDrawable;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.percentlayout.widget.PercentRelativeLayout;

import app.callback.CallbackHost;
import app.net.ParamBundle;
import app.net.ParamException;
import app.ui.ConnectionHolder;

import java.text.NumberFormat;
import java.util.Locale;
import java.util.Map;

public class MainActivity extends Activity implements CallbackHost.Callback, AdapterView.OnItemSelectedListener {
    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;
    public Button menuButton; public Button sellButton; public Button backButton;
    public Dialog loadingDialog;
    public Dialog listDialog;
    public Button cancelButton;
    public PercentRelativeLayout messageLayout;
    public Dialog skillTreeDialog;
    public Animation animation;
    public Button backButton2;
    public TextView titleText;
    public Map<String, String> itemDataMap;
    public TextView subtitleText;
    public Map<String, String> skillData;
    public String androidId;
    public Button buyButton; public Button confirmButton;
    public Context appContext;
    public ImageView levelupComponent; public ImageView avatarImage; public ImageView legionImage;
    public ClipDrawable progressDrawable2;
    public TextView percentText;
    public int currentValue = 0;
    public int maxValue = 0;
    public boolean musicOn = true; public boolean chatEnabled = true; public boolean busy = false;
    public boolean notificationsOn = false; public boolean autoSaveOn = true;
    public long coinLimit = 70000000000L;
    public int tradeSlot1 = 0; public int tradeSlot2 = 0; public int tradeSlot3 = 0;
    public int tradeSlot4 = 0; public int tradeSlot5 = 0; public int tradeSlot6 = 0;
    public int tradeSlot7 = 0; public int tradeSlot8 = 0; public int tradeSlot9 = 0;

    //create dialogue for item selection
    public void satilanitemsec(View v_btn) {

        String itemID;
        itemID = v_btn.getTag().toString();
        // NOTE Item Shop: Setting up the selection
        final Dialog satinAl = new Dialog(this);
        satinAl.requestWindowFeature(Window.FEATURE_NO_TITLE);
        satinAl.setContentView(R.layout.satin_al);
        satinAl.setCancelable(true);
        satinAl.show();
        Button satinal = (Button) satinAl.findViewById(R.id.satinal);
        TextView itemtur = (TextView) satinAl.findViewById(R.id.itemtur);
        TextView itemismi = (TextView) satinAl.findViewById(R.id.itemismi);
        TextView kaccoins = (TextView) satinAl.findViewById(R.id.kaccoins);
        final TextView kapa = (TextView) satinAl.findViewById(R.id.satinalmakapa);
        TextView hangijob = (TextView) satinAl.findViewById(R.id.hangijob);
        TextView nerelik = (TextView) satinAl.findViewById(R.id.nerelik);
        TextView tecrubepuani = (TextView) satinAl.findViewById(R.id.tecrubepuani);
        final ImageView itemicon = (ImageView) satinAl.findViewById(R.id.itemicon);
        final String[] parts = itemID.split("#");
        String[] parts2 =  itemDataMap.get(parts[2]+parts[3]).split("#");
        final String sdid = parts[5].toString();
        String refineLevel;
        if(parts2[5].equals("taki")){
            refineLevel =  (Integer.parseInt(parts[3])-1)+"";
            itemismi.setText(parts2[4].toString()+" (+" + refineLevel +")");
        } else {
            itemismi.setText(parts2[4].toString()+" (+" + parts[3] +")");
        }


        itemtur.setText("("+parts2[3].toString() +" Item)");
        itemicon.setBackgroundDrawable(appContext.getResources().getDrawable(appContext.getResources().getIdentifier(parts[2], "drawable", appContext.getPackageName())));
        kaccoins.setText("Item Fiyatı: " + NumberFormat.getNumberInstance(Locale.getDefault()).format(Long.parseLong(parts[4])));
        final Context context = appContext;
        androidId = Settings.Secure.getString(context.getApplicationContext().getContentResolver(),  Settings.Secure.ANDROID_ID);
        kapa.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                satinAl.dismiss();
            }
        });

        // Unique items are shown in gold.
        if (parts2[3].toString().equals("Unique")) {
            itemtur.setTextColor(Color.parseColor("#DEC77B"));
            itemismi.setTextColor(Color.parseColor("#DEC77B"));
        }

        if (Long.parseLong(parts[4]) > readKoCoins()) {
            kaccoins.setTextColor(Color.parseColor("#f90000"));
            satinal.setEnabled(false);
        }
        // NOTE Job Info: Getting item job info
        String jobrutba = "";

        //job info
        if (parts2[6].equals("1")) {
            jobrutba = "Warrior";
        } else if (parts2[6].equals("2")) {
            jobrutba = "Rogue";
        } else if (parts2[6].equals("3")) {
            jobrutba = "Mage";
        } else if (parts2[6].equals("4")) {
            jobrutba = "Priest";
        } else if (parts2[6].equals("5")) {
            jobrutba = "Warrior & Priest";
        } else if (parts2[6].equals("6")) {
            jobrutba = "Tüm Joblar";
        }
        //job info END
        // NOTE Job Info: Getting item job info END
        // NOTE Slot Info: Getting item wearable area
        String itemerelik = "";
        //wearable area
        if (parts2[7].equals("1")) {
            itemerelik = "Küpe";
        } else if (parts2[7].equals("2")) {
            itemerelik = "Kafalık";
        } else if (parts2[7].equals("4")) {
            itemerelik = "Kolye";
        } else if (parts2[7].equals("5")) {
            itemerelik = "Göğüslük";
        } else if (parts2[7].equals("7")) {
            itemerelik = "Sadece Sağ El";
        } else if (parts2[7].equals("8")) {
            itemerelik = "Kemer";
        } else if (parts2[7].equals("9")) {
            itemerelik = "Sadece Sol El";
        } else if (parts2[7].equals("10")) {
            itemerelik = "Yüzük";
        } else if (parts2[7].equals("11")) {
            itemerelik = "Donluk";
        } else if (parts2[7].equals("13")) {
            itemerelik = "Kolluk";
        } else if (parts2[7].equals("14")) {
            itemerelik = "";
        } else if (parts2[7].equals("15")) {
            itemerelik = "Çift El";
        } else if (parts2[7].equals("16")) {
            itemerelik = "Çift El [Sadece Sağ]";
        } else if (parts2[7].equals("17")) {
            itemerelik = "Çift El [Sadece Sol]";
        }
        //wearable area end

        //NEREYE TAKILIR
        nerelik.setText(itemerelik);
        //NEREYE TAKILIR END

        //JOB
        //set the item job info
        hangijob.setText(jobrutba);
        tecrubepuani.setText(formatNumber(Long.parseLong(parts2[8])) + " TP");
        satinal.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (prefs.getInt("authority",1) == 0 ) {
                    Toast.makeText(MainActivity.this, "Yönetici hesabı ile bu sayfaya girilmez.", Toast.LENGTH_LONG).show();
                } else {
                    final Dialog onaybox = new Dialog(MainActivity.this);
                    onaybox.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    onaybox.setContentView(R.layout.message_box);
                    onaybox.setCancelable(true);
                    onaybox.show();
                    final TextView onayyaz = (TextView) onaybox.findViewById(R.id.textYazi);
                    final Button tamam = (Button) onaybox.findViewById(R.id.tamam);
                    Button iptal = (Button) onaybox.findViewById(R.id.iptal);
                    String refineLevel_2 = "";
                    int c = 1;
                    if (Integer.parseInt(parts[3]) < 6) {
                        refineLevel_2 = (Integer.parseInt(parts[3]) - c) + "";
                        onayyaz.setText(parts2[4].toString() + " (+" + refineLevel_2 + ") itemini " + NumberFormat.getNumberInstance(Locale.getDefault()).format(Long.parseLong(parts[4])) + " coinse almak istiyor musun?");
                    } else {
                        refineLevel_2 = (Integer.parseInt(parts[3])) + "";
                        onayyaz.setText(parts2[4].toString() + " (+" + refineLevel_2 + ") itemini " + NumberFormat.getNumberInstance(Locale.getDefault()).format(Long.parseLong(parts[4])) + " coinse almak istiyor musun?");
                    }
                    tamam.setText("Satın Al");
                    iptal.setText("Vazgeç");
                    iptal.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onaybox.dismiss();
                        }
                    });
                    tamam.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (Long.parseLong(parts[4]) <= readKoCoins()) {// COINS Check
                                tamam.setEnabled(false);
                                onaybox.setCancelable(false);
                                int slotIndex = 1;
                                int space = 0;
                                // Check For Inventory Slot..
                                while (slotIndex < 33) {
                                    int itemTag = prefs.getInt("itemslot" + slotIndex + "count", 0);
                                    if (itemTag == 0) {
                                        space = 1;
                                        break;
                                    } else {
                                        space = 0;
                                    }
                                    slotIndex++;
                                }
                                if (space == 1) {
                                    // Send the purchase request to the server.
                                    ParamBundle bundle = new ParamBundle();
                                    try {
                                        bundle.put("pazarid", parts[0]);
                                        bundle.put("slot", sdid + "");
                                    } catch (ParamException e1) {
                                        e1.printStackTrace();
                                    }
                                    if ((!loadingDialog.isShowing() && !isFinishing())) {
                                        loadingDialog.show();
                                    }
                                    ConnectionHolder.serverConnection.send(ConnectionHolder.adController.resolve(""), bundle);
                                    satinAl.dismiss();
                                    onaybox.dismiss();
                                    View myLayout = listDialog.findViewById(R.id.liste);
                                    View viewToDisappear = myLayout.findViewWithTag(itemID);
                                    viewToDisappear.setVisibility(View.GONE);
                                    View viewToDisappear2 = myLayout.findViewWithTag(itemID+"c");
                                    viewToDisappear2.setVisibility(View.GONE);


                                } else {
                                    tamam.setEnabled(true);
                                    onaybox.dismiss();
                                    Toast.makeText(MainActivity.this, "Inventory'de yer yok.", Toast.LENGTH_SHORT).show();
                                }
                            } else { // Coins insufficient.
                                Toast.makeText(MainActivity.this.appContext, "", Toast.LENGTH_SHORT).show();
                                onaybox.dismiss();
                            }
                        }
                    });
                }
            }
        });
    }

    public void satiskazanciekle(View v_btn) {
        v_btn.setEnabled(false);
        String[] parts = v_btn.getTag().toString().split("#");

        long satiskazanci = Long.parseLong(parts[1]);
        String ssn = parts[0];
        long kod_baslangic = Long.parseLong(String.valueOf(readKoCoins()));
        long x1 = satiskazanci;
        long x_toplam = x1 + kod_baslangic;
        if (x_toplam > coinLimit) {
            Toast max = Toast.makeText(this, "Coinsin " + coinLimit / 100000000L + " GB'yi aştığı için coins eklenemedi.", Toast.LENGTH_LONG);
            max.setGravity(Gravity.CENTER, 0, 0);
            max.show();
        } else {
            ParamBundle bundle = new ParamBundle();
            try {
                bundle.put("buyid", ssn);
            } catch (ParamException ex) {
                ex.printStackTrace();
            }
            if((!loadingDialog.isShowing() && !isFinishing())){
                loadingDialog.show();}
            ConnectionHolder.serverConnection.send(ConnectionHolder.adController.resolve(""), bundle);
        }



    }

    public void skill_sec(View v_btn) {
        TextView skilldesc = skillTreeDialog.findViewById(R.id.skilldescription);
        skilldesc.setText(v_btn.getTag().toString());
    }

    public void skillbar_sec(View v_btn) {
        TextView x = (TextView) v_btn;
        String y = x.getTag().toString();
        skillTreeDialog.findViewById(R.id.skilltree_skilltab_3).setBackgroundDrawable(getResources().getDrawable(R.drawable.skilltree_skilltab_nonselect));
        skillTreeDialog.findViewById(R.id.skilltree_skilltab_2).setBackgroundDrawable(getResources().getDrawable(R.drawable.skilltree_skilltab_nonselect));
        skillTreeDialog.findViewById(R.id.skilltree_skilltab_4).setBackgroundDrawable(getResources().getDrawable(R.drawable.skilltree_skilltab_nonselect));
        skillTreeDialog.findViewById(R.id.skilltree_skilltab_1).setBackgroundDrawable(getResources().getDrawable(R.drawable.skilltree_skilltab_nonselect));
        View selectedTab = skillTreeDialog.findViewById(getResources().getIdentifier("skilltree_skilltab_" + y, "id", getPackageName()));
        selectedTab.setBackgroundDrawable(getResources().getDrawable(R.drawable.skilltree_skilltab_selected));
        for (int r = 1; r < 7; ++r) {
            String[] skillLoad = skillData.get("skill_" + y + "_" + r).split("#");
            TextView skilldesc = (TextView) skillTreeDialog.findViewById(getResources().getIdentifier("skilldesc" + r, "id", getPackageName()));
            skilldesc.setText(skillLoad[0]);
            if (prefs.getInt("levelim", 50) >= Integer.parseInt(skillLoad[4])) { // If level is enough.
                if (y.equals(String.valueOf(prefs.getInt("charjob", 0)))) { // If job matches.
                    skillTreeDialog.findViewById(getResources().getIdentifier("skillicon" + r, "id", getPackageName())).setBackgroundDrawable(getResources().getDrawable(appContext.getResources().getIdentifier("skill_" + y + "_" + r, "drawable", appContext.getPackageName())));
                } else {
                    skillTreeDialog.findViewById(getResources().getIdentifier("skillicon" + r, "id", getPackageName())).setBackgroundDrawable(getResources().getDrawable(appContext.getResources().getIdentifier("skill_yok", "drawable", appContext.getPackageName())));
                }
            } else {
                skillTreeDialog.findViewById(getResources().getIdentifier("skillicon" + r, "id", getPackageName())).setBackgroundDrawable(getResources().getDrawable(appContext.getResources().getIdentifier("skill_yok", "drawable", appContext.getPackageName())));
            }
            View skillexp = skillTreeDialog.findViewById(getResources().getIdentifier("skillicon" + r, "id", getPackageName()));
            skillexp.setTag(skillLoad[0] + "\n-----\nGerekli MP: " + skillLoad[3] + "\nDolma Süresi: " + skillLoad[2] + " Saniye\nVuruş Gücü: Tecrübe Puanının %" + Float.parseFloat(skillLoad[1]) * (Float.parseFloat(skillLoad[2]) / 9) + " (MAX)\nGerekli Level: " + skillLoad[4]);

        }
        TextView skilldesc = skillTreeDialog.findViewById(R.id.skilldescription);
        skilldesc.setText("");
    }

    public void addCoins(long value){
        prefsEditor.putString("newkocoins", encodeDigits(readKoCoins() + value));
        prefsEditor.commit();
    }


    public void selectTradeItem(int slotno){
        Toast notify;
        if(backButton2.isEnabled()){
            String item = itemDataMap.get(prefs.getString("itemslot"+slotno,"null") + prefs.getInt("itemslot" + slotno + "count", 0) + "");
            String[] parts = item.split("#");
            if(parts[9].equals("0")) { notify=Toast.makeText(this,"Bu item trade edilmez.", Toast.LENGTH_SHORT);notify.show();return;}
            if(tradeSlot1 == 0)  { prefs.getString("itemslot" + slotno, "null"); tradeSlot1 = prefs.getInt("itemslot" + slotno + "count", 0); } else
            if(tradeSlot2 == 0)  { prefs.getString("itemslot" + slotno, "null"); tradeSlot2 = prefs.getInt("itemslot" + slotno + "count", 0); } else
            if(tradeSlot3 == 0)  { prefs.getString("itemslot" + slotno, "null"); tradeSlot3 = prefs.getInt("itemslot" + slotno + "count", 0); } else
            if(tradeSlot4 == 0)  { prefs.getString("itemslot" + slotno, "null"); tradeSlot4 = prefs.getInt("itemslot" + slotno + "count", 0); } else
            if(tradeSlot5 == 0)  { prefs.getString("itemslot" + slotno, "null"); tradeSlot5 = prefs.getInt("itemslot" + slotno + "count", 0); } else
            if(tradeSlot6 == 0)  { prefs.getString("itemslot" + slotno, "null"); tradeSlot6 = prefs.getInt("itemslot" + slotno + "count", 0); } else
            if(tradeSlot7 == 0)  { prefs.getString("itemslot" + slotno, "null"); tradeSlot7 = prefs.getInt("itemslot" + slotno + "count", 0); } else
            if(tradeSlot8 == 0)  { prefs.getString("itemslot" + slotno, "null"); tradeSlot8 = prefs.getInt("itemslot" + slotno + "count", 0); } else
            if(tradeSlot9 == 0)  { prefs.getString("itemslot" + slotno, "null"); tradeSlot9 = prefs.getInt("itemslot" + slotno + "count", 0); }     else {notify=Toast.makeText(this,"Maximum sayıda item seçimi yaptın.", Toast.LENGTH_SHORT);notify.show();return;}
            ParamBundle bundle = new ParamBundle();
            try {
                bundle.putInt("slot", slotno);
            } catch (ParamException ex) { ex.printStackTrace();}
            if((!loadingDialog.isShowing() && !isFinishing())){
                loadingDialog.show();}
            ConnectionHolder.serverConnection.send(ConnectionHolder.adController.resolve(""), bundle);

        }else{
            notify = Toast.makeText(this,"", Toast.LENGTH_LONG);
            notify.show(); return;
        }
    }




    // Scales currentValue / maxValue onto the drawable's 0..10000 level range.
    public void updateProgressBar(){
        float scale =  10000F /  Float.parseFloat(maxValue+"F");
        String scaled = String.valueOf(Float.parseFloat(currentValue+"F") * scale);
        float scale2 =  10000F /  Float.parseFloat(maxValue+"F");
        int level = Integer.parseInt(scaled.substring(0, String.valueOf(Float.parseFloat(currentValue+"F") * scale2).replace(",", ".").indexOf('.')));

        if(level >= 0){
            progressDrawable2.setLevel(level);
        }

        percentText.setText("%" + String.format("%.2f", Double.parseDouble( String.valueOf(progressDrawable2.getLevel()  /  100.0F))));
    }

    // Keys of length 16 hold strings, longer keys hold longs.
    public String getStoredValue(String var){
        if(var.length() == 16){
            return prefs.getString(var, "");
        }else{
            return String.valueOf(prefs.getLong(var, 0));
        }
    }
    public final void clearBackgrounds(Context x, View v) {
        try {
            if (v instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                    clearBackgrounds(x, ((ViewGroup) v).getChildAt(i));
                }
            } else if (v instanceof TextView) {
                ((TextView) v).setBackgroundResource(0);
            }
        } catch (Exception v2) {}
    }
    public void storeValue(String var, Object value){
        if(var.length() == 16){
            prefsEditor.putString(var, String.valueOf(value));
        }else if(var.length() > 16){
            prefsEditor.putLong(var, Long.parseLong(String.valueOf(value)));
        }
        prefsEditor.commit();
    }
    public void showFadeMessage(String txt, String subtxt){

        Animation fadeOut = new AlphaAnimation(1, 0);
        fadeOut.setInterpolator(new AccelerateInterpolator());
        fadeOut.setDuration(750);
        fadeOut.setAnimationListener(new Animation.AnimationListener()
        {
            public void onAnimationEnd(Animation animation)
            {
                messageLayout.setVisibility(View.INVISIBLE);
            }
            public void onAnimationRepeat(Animation animation) {}
            public void onAnimationStart(Animation animation) {}
        });
        Animation fadeIn = new AlphaAnimation(0, 1);
        fadeIn.setInterpolator(new AccelerateInterpolator());
        fadeIn.setDuration(750);
        fadeIn.setAnimationListener(new AnimationEndListener(this, fadeOut));
        titleText.setText("<< " + txt +" >>");
        subtitleText.setText(subtxt);
        if(messageLayout.getVisibility() == View.INVISIBLE){
            messageLayout.startAnimation(fadeIn);
        }
    }
}
