package com.braravik.chiefofknights;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.ClipDrawable;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.percentlayout.widget.PercentRelativeLayout;

import c.b.a.a.a.c_2;
import app.ui.AppHelper;
import app.ui.ConnectionHolder;
import app.ui.EnableFlagTask;

import java.text.NumberFormat;
import java.util.Locale;
import java.util.Map;

public class MainActivity extends Activity implements c_2.c_3,AdapterView.OnItemSelectedListener {
    public Button craftButton;
    public TextView slotLabel8;
    public Button quickbarButton;
    public SharedPreferences prefs;
    public TextView slotLabel9;
    public Button manageButton;
    public TextView countText1;
    public TextView countText2;
    public TextView countText3;
    public TextView countText4;
    public LinearLayout inventoryWorksLayout;
    public TextView countText5;
    public ImageView backstepimg;
    public TextView countText6;
    public TextView countText7;
    public TextView countText8;
    public TextView countText9;
    public ImageView accessImage;
    public ImageView monsterImage2;
    public ImageView leadImage;
    public PercentRelativeLayout infoLayout;
    public ImageView bossImage;
    public ImageView monsterImage1;
    public Button logoutButton;
    public PercentRelativeLayout battleLayout;
    public ImageView slotOverlay1;
    public PercentRelativeLayout itemForBuyLayout;
    public Dialog loadingDialog;
    public ImageView slotOverlay2;
    public PercentRelativeLayout cityLayout;
    public ImageView slotOverlay3;
    public Button craftImgButton;
    public ImageView slotOverlay4;
    public PercentRelativeLayout masterServiceLayout;
    public Button alertMailButton;
    public ImageView slotOverlay5;
    public Button deleteImgButton;
    public ImageView slotOverlay6;
    public ImageView slotOverlay7;
    public ImageView slotOverlay8;
    public TextView messageText;
    public ImageView slotOverlay9;
    public PercentRelativeLayout inventoryActionLayout;
    public TextView yesText;
    public TextView accessCount;
    public ImageView slotIcon1;
    public PercentRelativeLayout craftingDownLayout;
    public TextView katoText;
    public TextView leadCount;
    public ImageView slotIcon2;
    public PercentRelativeLayout simpleDressUpLayout;
    public Button summonButton;
    public TextView coinTextview1;
    public TextView bossCount;
    public ImageView slotIcon3;
    public PercentRelativeLayout equiteDressLayout;
    public TextView coinTextview;
    public ImageView slotIcon4;
    public PercentRelativeLayout guildLayout;
    public Button backButton2;
    public TextView userNameText;
    public ImageView slotIcon5;
    public AppHelper appHelper;
    public Button action2Button;
    public ImageView slotIcon6;
    public PercentRelativeLayout inventoryLayout;
    public Map<String, String> itemDB;
    public ImageView slotIcon7;
    public PercentRelativeLayout settingsLayout;
    public Map<String, String> skillData;
    public ImageView slotIcon8;
    public ImageView slotIcon9;
    public RelativeLayout backgroundImage;
    public Button playMiniGameButton;
    public Button issueKeyButton;
    public TextView monsterNameText;
    public Spinner classSpin;
    public Button itemWearButton;
    public Context appContext;
    public ImageView showavatar;
    public ImageView optionsIcon;
    public ImageView inventoryIcon;
    public TextView slotLabel1;
    public TextView slotLabel2;
    public TextView slotLabel3;
    public ImageView craftingIcon;
    public TextView slotLabel4;
    public TextView slotLabel5;
    public TextView slotLabel6;
    public TextView slotLabel7;
    public ClipDrawable clipDrawable;
    public int kackere = 0;
    public int onlyOnce = 0;
    public boolean fightModeOn = false;
    public boolean automatichit = true;
    public boolean canUserAttack = true;
    public long mbKo = 0L;
    public long mbCash = 0L;
    public int tradeSlot1 = 0;
    public int tradeSlot2 = 0;
    public int tradeSlot3 = 0;
    public int tradeSlot4 = 0;
    public int tradeSlot5 = 0;
    public int tradeSlot6 = 0;
    public int tradeSlot7 = 0;
    public int tradeSlot8 = 0;
    public int tradeSlot9 = 0;
    public String pendingItemKey = "";
    public short itemServiceRate = 0;
    public String selectedMonsterTag = "";

    public void resetScreen(String strMessage ,String strTag){
        tradeSlot1 = 0; tradeSlot2 = 0; tradeSlot3 = 0; tradeSlot4 = 0; tradeSlot5 = 0; tradeSlot6 = 0; tradeSlot7 = 0;
        tradeSlot8 = 0; tradeSlot9 = 0;
        slotIcon1.setVisibility(View.INVISIBLE); slotIcon2.setVisibility(View.INVISIBLE);
        slotIcon3.setVisibility(View.INVISIBLE); slotIcon4.setVisibility(View.INVISIBLE);
        slotIcon5.setVisibility(View.INVISIBLE); slotIcon6.setVisibility(View.INVISIBLE);
        slotIcon7.setVisibility(View.INVISIBLE); slotIcon8.setVisibility(View.INVISIBLE);
        slotIcon9.setVisibility(View.INVISIBLE);
        countText1.setVisibility(View.INVISIBLE); countText2.setVisibility(View.INVISIBLE);
        countText3.setVisibility(View.INVISIBLE); countText4.setVisibility(View.INVISIBLE);
        countText5.setVisibility(View.INVISIBLE); countText6.setVisibility(View.INVISIBLE);
        countText7.setVisibility(View.INVISIBLE); countText8.setVisibility(View.INVISIBLE);
        countText9.setVisibility(View.INVISIBLE); slotIcon1.setTag("0"); slotIcon2.setTag("0");
        slotIcon3.setTag("0"); slotIcon4.setTag("0"); slotIcon5.setTag("0"); slotIcon6.setTag("0");
        slotIcon7.setTag("0"); slotIcon8.setTag("0"); slotIcon9.setTag("0");
        slotOverlay1.setVisibility(View.INVISIBLE); slotOverlay2.setVisibility(View.INVISIBLE);
        slotOverlay3.setVisibility(View.INVISIBLE); slotOverlay4.setVisibility(View.INVISIBLE);
        slotOverlay5.setVisibility(View.INVISIBLE); slotOverlay6.setVisibility(View.INVISIBLE);
        slotOverlay7.setVisibility(View.INVISIBLE); slotOverlay8.setVisibility(View.INVISIBLE);
        slotOverlay9.setVisibility(View.INVISIBLE);
        slotLabel1.setVisibility(View.INVISIBLE); slotLabel2.setVisibility(View.INVISIBLE);
        slotLabel3.setVisibility(View.INVISIBLE); slotLabel4.setVisibility(View.INVISIBLE);
        slotLabel5.setVisibility(View.INVISIBLE); slotLabel6.setVisibility(View.INVISIBLE);
        slotLabel7.setVisibility(View.INVISIBLE); slotLabel8.setVisibility(View.INVISIBLE);
        slotLabel9.setVisibility(View.INVISIBLE); slotOverlay1.setTag("0");
        slotOverlay2.setTag("0"); slotOverlay3.setTag("0"); slotOverlay4.setTag("0");
        slotOverlay5.setTag("0"); slotOverlay6.setTag("0"); slotOverlay7.setTag("0");
        slotOverlay8.setTag("0"); slotOverlay9.setTag("0");
        action2Button.setBackgroundDrawable((getResources().getDrawable(R.drawable.button_message)));
        backButton2.setBackgroundDrawable((getResources().getDrawable(R.drawable.button_message)));
        backButton2.setEnabled(true);
        backgroundImage.setBackgroundDrawable(getResources().getDrawable(R.drawable.tradebg));
        deleteImgButton.callOnClick();
        craftImgButton.callOnClick();
        classSpin.setSelection(0); classSpin.setEnabled(false); showavatar.setVisibility(View.INVISIBLE);
        classSpin.setVisibility(View.INVISIBLE); guildLayout.setVisibility(View.INVISIBLE);
        craftingDownLayout.setVisibility(View.VISIBLE); inventoryLayout.setVisibility(View.INVISIBLE);
        inventoryActionLayout.setVisibility(View.INVISIBLE); cityLayout.setVisibility(View.INVISIBLE);
        battleLayout.setVisibility(View.INVISIBLE);
        userNameText.setText(prefs.getString("strKnightUser","null"));
        messageText.setText(strMessage); infoLayout.setVisibility(View.VISIBLE);
        backButton2.setTag(strTag); equiteDressLayout.setVisibility(View.INVISIBLE);
        simpleDressUpLayout.setVisibility(View.INVISIBLE); settingsLayout.setVisibility(View.INVISIBLE);
        backstepimg.callOnClick(); accessImage.setVisibility(View.INVISIBLE);
        leadImage.setVisibility(View.INVISIBLE); bossImage.setVisibility(View.INVISIBLE);
        accessCount.setVisibility(View.INVISIBLE); leadCount.setVisibility(View.INVISIBLE);
        bossCount.setVisibility(View.INVISIBLE); mbKo = 0; mbCash = 0; yesText.setText("0"); katoText.setText("0");
        coinTextview.setText("0");  coinTextview1.setText("0"); clearBackgrounds(getApplicationContext(),inventoryWorksLayout); itemForBuyLayout.setVisibility(View.INVISIBLE);
        masterServiceLayout.setVisibility(View.INVISIBLE);
    }

    public void skillvur(View v)
    {
        Button tempbtn = (Button) v;
        if (automatichit)
        {
            if(prefs.getInt("currenthp",2000)!=0){
                if(prefs.getInt("charjob",0)!=0){
                    if(!monsterNameText.getText().toString().equals("")){
                        String skillTag = tempbtn.getTag().toString();
                        String skillKey = "skill_"+prefs.getInt("charjob",0)+"_"+skillTag;
                        String[] skillValue = skillData.get(skillKey).split("#");
                        if(prefs.getInt("currentmana",500)>=Integer.parseInt(skillValue[3])){
                            automatichit = false;
                            e.b.c_2 pb = new e.b.c_2();
                            try {
                                pb.y("monsterid", selectedMonsterTag);
                                pb.y("skill", (skillTag));
                            } catch (e.b.b_2 e) {
                                e.printStackTrace();
                            }

                            ConnectionHolder.serverConnection.a(ConnectionHolder.adController.b(""), pb);

                            if(monsterImage2.getVisibility()==View.VISIBLE)
                            {
                                // shake the monster image
                                View v5 = monsterImage1;
                                Animation shake = new TranslateAnimation(-5, 5, 0, 0);
                                shake.setDuration(20);
                                shake.setRepeatMode(Animation.REVERSE);
                                shake.setRepeatCount(5);
                                v5.startAnimation(shake);
                            }
                            addChatMessage("Using "+skillValue[0],"#ffff00");
                            tempbtn.setEnabled(false);
                            refreshSkillBar();
                            CircleDisplay cd= ((CircleDisplay)findViewById(getResources().getIdentifier("skillbar"+skillTag +"circle", "id", getPackageName())));
                            startCooldown(tempbtn,"skill_"+prefs.getInt("charjob",0)+"_"+skillTag,
                                    (Integer.parseInt(skillValue[2])*1000),cd);


                            playRawSound(prefs.getInt("charjob",0)==3 ? R.raw.fire_attack_0 : R.raw.big_swing);
                            int resourceId = getResources().getIdentifier("monster_struck", "raw", getPackageName());
                            playEffectSound(resourceId);
                            new Handler().postDelayed(new EnableFlagTask(this),1000);
                        }else{
                            Toast.makeText(this,"Yetersiz mana.",Toast.LENGTH_SHORT).show();

                        }
                    }else
                    {
                        addChatMessage("Aktif canavar gözükmüyor.","#95a5a6");
                    }
                }else{
                    addChatMessage("Job bilgisi okunmadı.","#95a5a6");
                }
            }else
            {
                addChatMessage("Canın kalmamış. Pot basman gerekiyor. Manan\u0131n oldu\u011fu skill barına uzun bas ve can potunu seç.","#95a5a6");

            }
        }else
        {
            addChatMessage("Vuruş gücü kaydedildikten 1 saniye sonra skill vurabilirsin.","#95a5a6");

        }
    }

    public static short setItemServiceRate(MainActivity activity, short rate) {
        activity.itemServiceRate = rate;
        return rate;
    }

    public static void playEffectSoundFor(MainActivity activity, int soundId) {
        activity.playEffectSound(soundId);
    }

    public static ClipDrawable getClipDrawable(MainActivity activity) {
        return activity.clipDrawable;
    }

    public static void superOnBackPressed(MainActivity activity) {
        activity.callSuperOnBackPressed();
    }

    public static void playRawSoundFor(MainActivity activity, int soundId) {
        activity.playRawSound(soundId);
    }

    public static void superOnBackPressedDirect(MainActivity activity) {
        activity.callSuperOnBackPressed();
    }

    public static String encodeDigits (long arg1) {
        //Converting Number to Letters
        String[] unitsMap = new String[]{"O", "I", "Z", "B", "A", "S", "G", "T", "R", "Q"};//NUMBERS TO ALPHABETICS
        String sNum = String.valueOf(arg1);
        String sReturn = "";
        for(int i=0;i<sNum.length();i++) {
            int iDub = Integer.parseInt(sNum.substring(i, i + 1));
            sReturn += unitsMap[iDub];
        }
        return sReturn;
    }

    public static boolean isEmulator()
    {
        boolean result =  Build.FINGERPRINT.startsWith("generic") || Build.MODEL.contains("google_sdk")
                || Build.MODEL.toLowerCase().contains("") || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for x86")
                || Build.MANUFACTURER.contains("Genymotion")
                || Build.HARDWARE.equals("goldfish")
                || Build.HARDWARE.equals("vbox86")
                || Build.PRODUCT.equals("sdk") || Build.PRODUCT.equals("google_sdk")
                || Build.PRODUCT.equals("sdk_x86") || Build.PRODUCT.equals("")
                || Build.BOARD.toLowerCase().contains("nox")
                || Build.BOOTLOADER.toLowerCase().contains("nox")
                || Build.HARDWARE.toLowerCase().contains("nox")
                || Build.PRODUCT.toLowerCase().contains("nox")
                || Build.SERIAL.toLowerCase().contains("nox");
        if (result) return true;
        result |= Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic");
        if (result) return true;
        result |= "google_sdk".equals(Build.PRODUCT);
        return result;
    }

    public void playItemSound(String itemID)
    {
        if( itemID.equals("1")||itemID.equals("4")||itemID.equals("10")||itemID.equals("8")){
            playRawSound(R.raw.ui_button2);
        }else if( itemID.equals("2")||itemID.equals("5")||itemID.equals("11")||itemID.equals("13")||itemID.equals("14"))
        {
            playRawSound(R.raw.item_armor);
        }else
        {
            playRawSound(R.raw.item_weapon);
        }
    }

    public void refreshItemSlots(final String requestedtType)
    {

        int itemslit = 1;

        while (itemslit<33){
            TextView textView5 = ((TextView)findViewById(getResources().getIdentifier("itemslot" + itemslit +"count", "id", getPackageName())));
            ImageView textView6 = ((ImageView)findViewById(getResources().getIdentifier("itemslot" + itemslit, "id", getPackageName())));

            if(prefs.getInt("itemslot"+itemslit+"count",0) != 0  && (!prefs.getString("itemslot"+itemslit,"null").equals("null"))){
                textView6.setBackgroundDrawable(getResources().getDrawable(appContext.getResources().getIdentifier(prefs.getString("itemslot"+itemslit,"null"),  "drawable", appContext.getPackageName())));

                String[] itemDescripton = itemDB.get(prefs.getString("itemslot" + itemslit, "null") + prefs.getInt("itemslot" + itemslit + "count", 0) + "").split("#");

                if (itemDescripton[5].toString().equals("taki")) {
                    textView5.setText("(+" + (prefs.getInt("itemslot" + itemslit + "count", 0) - 1) + ")");
                } else if (itemDescripton[3].toString().equals("Lune")) {
                    textView5.setText("");
                    textView5.setVisibility(View.INVISIBLE);
                } else {
                    textView5.setText("(+" + prefs.getInt("itemslot" + itemslit + "count", 0) + ")");
                }

                textView5.setVisibility(View.VISIBLE);
                textView6.setVisibility(View.VISIBLE);

                if(requestedtType.equals("hepsi")){
                    textView6.animate().alpha(1f);
                }else if(requestedtType.equals("taki") && itemDescripton[5].equals("taki") || (requestedtType.equals("upgrade") && itemDescripton[5].equals("upgrade"))){
                    textView6.animate().alpha(1f);
                }else
                {
                    textView6.animate().alpha(0.3f);
                }
            }
            else
            {
                textView5.setVisibility(View.INVISIBLE);
                textView6.setVisibility(View.INVISIBLE);
            }
            itemslit++;
        }


        if(prefs.getInt("",0)!= 0){
            if(!prefs.getString("itemslot33","null").equals("null")){
                accessImage.setBackgroundDrawable(getResources().getDrawable(appContext.getResources()
                        .getIdentifier("accessory",  "drawable", appContext.getPackageName())));
                accessCount.setText(new StringBuilder().append(prefs.getInt("",0)).append("").toString());
                if(!requestedtType.equals("hepsi") && !requestedtType.equals("taki"))
                {
                    accessImage.animate().alpha(0.3f);
                }
                else
                {

                    accessImage.animate().alpha(1f);

                }

            }
        }
        else
        {
            accessImage.setVisibility(View.INVISIBLE);
            accessCount.setVisibility(View.INVISIBLE);
        }

        if(prefs.getInt("",1)!=0){
            if(!prefs.getString("itemslot34","null").equals("null")) {
                leadImage.setBackgroundDrawable(getResources().getDrawable(appContext.getResources()
                        .getIdentifier("trina", "drawable", appContext.getPackageName())));
                leadCount.setText(new StringBuilder().append(prefs.getInt("",1)).append("").toString());
                if(!requestedtType.equals("hepsi") && !requestedtType.equals("upgrade"))
                {
                    leadImage.animate().alpha(0.3f);
                }else
                {
                    leadImage.animate().alpha(1f);
                }
            }
        }else
        {
            leadImage.setVisibility(View.INVISIBLE);
            leadCount.setVisibility(View.INVISIBLE);
        }

        if(prefs.getInt("",20)!=0) {
            if (!prefs.getString("itemslot35", "null").equals("null")) {
                bossImage.setBackgroundDrawable(getResources().getDrawable(appContext.getResources()
                        .getIdentifier("bus", "drawable", appContext.getPackageName())));
                bossCount.setText(new StringBuilder().append(prefs.getInt("",20)).append("").toString());
                if(!requestedtType.equals("hepsi") && !requestedtType.equals("upgrade"))
                {
                    bossImage.animate().alpha(0.3f);
                }else
                {
                    bossImage.animate().alpha(1f);
                }
            }

        }else
        {
            bossImage.setVisibility(View.INVISIBLE);
            bossCount.setVisibility(View.INVISIBLE);
        }
    }

    public void confirmPurchase(final String strPurchaseType,final String _strForWhom,final int priceOfInventory) {

        if (readKoCoins()<priceOfInventory) {
            Toast.makeText(this, _strForWhom+" almak için coins yetmiyor. Reklam izleyerek coins kazanabilirsin.", Toast.LENGTH_LONG).show();
        }
        else {
            pendingItemKey = strPurchaseType;
            final Dialog alertMessageDialog = new Dialog(this);

            //for removing window title
            alertMessageDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

            // set our view
            alertMessageDialog.setContentView(R.layout.message_box);

            alertMessageDialog.setCancelable(false);

            alertMessageDialog.show();

            //getting our buttons here
            final Button btnNegative = (Button)alertMessageDialog.findViewById(R.id.iptal);
            final Button btnPositive = (Button)alertMessageDialog.findViewById(R.id.tamam);
            final TextView textYazis = (TextView) alertMessageDialog.findViewById(R.id.textYazi);
            btnPositive.setText("Evet");
            btnNegative.setText("Vazgeç");

            textYazis.setText(NumberFormat.getNumberInstance(Locale.getDefault()).format(priceOfInventory)+" karşılığında "+_strForWhom + " almak istediğine emin misin?");

            //here we are closing PopUp window
            btnNegative.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    alertMessageDialog.dismiss();
                }
            });
            //here we request the purchase if an inventory slot is free
            btnPositive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {

                    boolean doesPlayerHaveSpace = false;

                    for (int xipo = 1; xipo<33; xipo++)
                    {
                        if(prefs.getInt("itemslot"+xipo+"count",0)==0)
                        {
                            doesPlayerHaveSpace = true;
                            break;
                        }
                    }

                    if(!doesPlayerHaveSpace)
                    {
                        Toast.makeText(MainActivity.this,"Inventory'nde yer yok. Son üç yer acs, Chief's Scroll ve Upgrade Scroll içindir.",Toast.LENGTH_LONG).show();
                    }else
                    {
                        e.b.c_2 pb = new e.b.c_2();
                        try {
                            pb.y("itemname", strPurchaseType);
                        } catch (e.b.b_2 e) {
                            e.printStackTrace();
                        }

                        if (!loadingDialog.isShowing() && !isFinishing()) {
                            loadingDialog.show();
                        }
                        ConnectionHolder.serverConnection.a(ConnectionHolder.adController.b(""), pb);
                    }

                    alertMessageDialog.dismiss();
                }
            });
        }

    }



}
