package com.braravik.chiefofknights;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.ClipDrawable;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.percentlayout.widget.PercentRelativeLayout;

import c.b.a.a.a.c_2;
import app.ui.RequestFactory;

import java.util.Map;

public class MainActivity extends Activity implements c_2.c_3, AdapterView.OnItemSelectedListener {

    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;
    public Button buyButton;
    public ImageView backIcon;
    public ListView playerList;
    public ListView chatList;
    public ImageView monsterImage3;
    public ImageView monsterImage2;
    public PercentRelativeLayout bottomLayout;
    public ImageView gateIcon;
    public PercentRelativeLayout secondaryPanel;
    public Button closeButton3;
    public ImageView monsterImage1;
    public PercentRelativeLayout optionsPanel;
    public PercentRelativeLayout questPanel;
    public PercentRelativeLayout mapPanel;
    public Button extraButton;
    public PercentRelativeLayout battlePanel;
    public Button actionButtonS;
    public PercentRelativeLayout statsPanel;
    public Dialog loadingDialog;
    public ListView inventoryList;
    public PercentRelativeLayout cityPanel;
    public PercentRelativeLayout chestPanel;
    public Button dismissButton;
    public PercentRelativeLayout monsterPanel;
    public Button actionButtonW;
    public PercentRelativeLayout craftPanel;
    public Button confirmButton;
    public PercentRelativeLayout craftMainPanel;
    public PercentRelativeLayout craftSubPanel;
    public Button craftButton;
    public PercentRelativeLayout mainPanel;
    public Map<String, String> skillData;
    public RelativeLayout backgroundLayout;
    public RelativeLayout settingsLayout;
    public Button menuButton;
    public Spinner filterSpinner;
    public Button summonStaffButton;
    public TextView monsterNameText;
    public Spinner classSpinner;
    public Button attackScrollButton;
    public Button backButton3;
    public Context appContext;
    public ImageView avatarImage;
    public ClipDrawable monsterHpDrawable;
    public int toplamX = 0;
    public int toplamY = 0;
    public boolean serverConnected = false;
    public boolean inBattle = false;
    public long merchantCoinsStart = 0L;
    public long boughtCoins = 0L;
    public int selectedMonsterId = 0;
    public int selectedMonsterSlot = 0;
    public short currentZone = 0;
    public String selectedMonsterTag = "";
    public boolean dialogPending = false;

    public void monstersecsaldir(View view){
        selectedMonsterTag = view.getTag().toString();
        addChatMessage("Mana değişimi ve can potu basmak için skill bardaki manaya uzun basılı tut.", "#3498db");
        refreshSkillBar();
        mainPanel.setVisibility(View.INVISIBLE);
        monsterPanel.setVisibility(View.VISIBLE);
        mapPanel.setVisibility(View.INVISIBLE);
        if(prefs.getInt("attackscrollsayisi", 0)!=0){
            attackScrollButton.setVisibility(View.VISIBLE);
            attackScrollButton.setText(prefs.getInt("attackscrollsayisi", 0) + "");
        }
        if(prefs.getInt("monsterstone", 0)!=0){
            backButton3.setVisibility(View.VISIBLE);
            backButton3.setText(prefs.getInt("monsterstone", 0) + "");
        }
        if(prefs.getInt("monstersummonstaff", 0)!=0){
            summonStaffButton.setVisibility(View.VISIBLE);
            summonStaffButton.setText(prefs.getInt("monstersummonstaff", 0) + "");
        }
        RequestFactory.client.send(RequestFactory.api.newRequest(""), selectedMonsterTag);
        /*slot 1-32 arasında boş yer yoksa slot dolu uyarısı koy*/
        boolean full = true;
        for (int ka = 1; ka < 33; ka++){
            if (prefs.getInt("itemslot" + ka + "count", 0) ==0){
                full = false;
                break;
            }
        }
        if (full){
            Toast.makeText(this, "Inventory'inde yer yok. Çıkan drobu üstüne alamayabilirsin. Sonradan üzülmemek için geri dönüp inventory'de yer aç.", Toast.LENGTH_LONG).show();
        }
    }
    public void muteyikaldir(View view){
        view.setEnabled(false);
        String tag = view.getTag().toString();
        String[]tagParts = tag.split("#");
        if (tagParts[1].equals("mute")){
            e.b.c_2 header = new e.b.c_2();
            try {
                header.y("charid",tagParts[0]);
            } catch (e.b.b_2 e) {
                e.printStackTrace();
            }
            if (!loadingDialog.isShowing() && !isFinishing()) {
                loadingDialog.show();
            }
            RequestFactory.client.send(RequestFactory.api.newRequest(""), header);
        }else {
            e.b.c_2 header = new e.b.c_2();
            try {
                header.y("charid",tagParts[0]);
            } catch (e.b.b_2 e) {
                e.printStackTrace();
            }
            if (!loadingDialog.isShowing() && !isFinishing()) {
                loadingDialog.show();
            }
            RequestFactory.client.send(RequestFactory.api.newRequest(""), header);
        }
    }

    public void resetMerchantBuy(){
        /*Merchant satın alma kayıtlarını sıfırla*/
        for (int ka = 1; ka < 9; ka++){
            prefsEditor.putString("buymerchantitem"+ka, "");
            prefsEditor.putInt("buymerchantitem"+ka+"arti", 0);
            prefsEditor.putLong("buymerchantitem" + ka + "coins", 0L);
        }
        prefsEditor.commit();
        merchantCoinsStart = 0;
        boughtCoins = 0;
    }

    public void refreshSkillBar(){
        for (int ref = 1; ref < 10; ref++) {
            if (ref == 7 || ref == 8) continue;
            CircleDisplay circleDisplay = findViewById(getResources().getIdentifier("skillbar" + ref + "circle", "id", getPackageName()));
            String skillContent = skillData.get("skill_" + prefs.getInt("charjob", 0) + "_" + ref);
            String[] s = skillContent.split("#");
            if(prefs.getInt("levelim", 50) < Integer.parseInt(s[4])){
                findViewById(getResources().getIdentifier("skillbar" + ref, "id", getPackageName())).setVisibility(View.GONE);
                continue;
            }else if(findViewById(getResources().getIdentifier("skillbar" + ref, "id", getPackageName())).getVisibility() != View.VISIBLE){
                findViewById(getResources().getIdentifier("skillbar" + ref, "id", getPackageName())).setVisibility(View.VISIBLE);
            }

            if (circleDisplay.getVisibility() == View.VISIBLE || prefs.getInt("currentmana", 500) < Integer.parseInt(s[3])) {
                findViewById(getResources().getIdentifier("skillbar" + ref, "id", getPackageName())).setBackgroundDrawable(getResources().getDrawable(appContext.getResources().getIdentifier("skill_" + prefs.getInt("charjob", 0) + "_" + ref + "s", "drawable", appContext.getPackageName())));
                findViewById(getResources().getIdentifier("skillbar" + ref, "id", getPackageName())).setEnabled(false);
            } else {
                findViewById(getResources().getIdentifier("skillbar" + ref, "id", getPackageName())).setBackgroundDrawable(getResources().getDrawable(appContext.getResources().getIdentifier("skill_" + prefs.getInt("charjob", 0) + "_" + ref, "drawable", appContext.getPackageName())));
                findViewById(getResources().getIdentifier("skillbar" + ref, "id", getPackageName())).setEnabled(true);
            }
        }

    }
    public void deductKoCoins(long amount){

        prefsEditor.putString("newkocoins", encodeDigits(getKoCoins() - amount));
        prefsEditor.commit();
    }

    public void applySkillAnimDurations(){
        for (int sk = 1; sk < 7; sk++) {
                CircleDisplay cd = findViewById(getResources().getIdentifier("skillbar" + sk + "circle", "id", getPackageName()));
                cd.setAnimDuration(Integer.parseInt(skillData.get("skill_" + prefs.getInt("charjob", 0) + "_" + sk).split("#")[2]) * 1000);
            }
    }

    @Override
    public void onBackPressed() {
        if (dialogPending) {
            Toast.makeText(this, "Sayfa değiştirmeden önce item yeri değiştirme işlemini bitir.", Toast.LENGTH_LONG).show();
        } else if (chatList.getVisibility() == View.VISIBLE || inventoryList.getVisibility() == View.VISIBLE || playerList.getVisibility() == View.VISIBLE) {
            backIcon.callOnClick();
        } else if (bottomLayout.getVisibility() == View.VISIBLE) {
            Toast.makeText(this, "Trade ekranında geri tuşu çalışmaz. Tradeyi sağ üstten kapatabilirsin.", Toast.LENGTH_LONG).show();
        } else if (secondaryPanel.getVisibility() == View.VISIBLE && questPanel.getVisibility() == View.VISIBLE) {
            resetTownView();
        } else if (optionsPanel.getVisibility() == View.VISIBLE) {
            optionsPanel.setVisibility(View.INVISIBLE);
            secondaryPanel.setVisibility(View.VISIBLE);
        } else if (settingsLayout.getVisibility() == View.VISIBLE) {
            closeButton3.callOnClick();
        } else if (craftMainPanel.getVisibility() == View.VISIBLE) {
            classSpinner.setSelection(0);
            classSpinner.setEnabled(false);
            avatarImage.setVisibility(View.INVISIBLE);
            classSpinner.setVisibility(View.INVISIBLE);
            craftMainPanel.setVisibility(View.INVISIBLE);
            craftSubPanel.setVisibility(View.INVISIBLE);
            craftButton.setVisibility(View.INVISIBLE);
            if (currentZone != 0) {
                cityPanel.setVisibility(View.VISIBLE);
                battlePanel.setVisibility(View.VISIBLE);
                statsPanel.setVisibility(View.INVISIBLE);
                backgroundLayout.setBackgroundDrawable(getResources().getDrawable(appContext.getResources().getIdentifier("zonebg_" + currentZone, "drawable", appContext.getPackageName())));
                mapPanel.setVisibility(View.VISIBLE);
            } else resetTownView();
        } else if (monsterPanel.getVisibility() == View.VISIBLE) {
            inBattle = false;
            selectedMonsterId = 0;
            selectedMonsterSlot = 0;
            selectedMonsterTag = "";
            monsterHpDrawable.setLevel(0);
            monsterImage1.setBackgroundDrawable(getResources().getDrawable(
                    appContext.getResources().getIdentifier("monster_0", "drawable", appContext.getPackageName())));
            monsterImage1.setVisibility(View.INVISIBLE);
            monsterImage2.setVisibility(View.INVISIBLE);
            monsterImage3.setVisibility(View.INVISIBLE);
            monsterPanel.setVisibility(View.INVISIBLE);
            monsterNameText.setText("");
            mapPanel.setVisibility(View.VISIBLE);

            sendZoneRequest();

        } else if (mapPanel.getVisibility() == View.VISIBLE) {
            if (currentZone == 13) {
                // A dialog to ask for clicking Gate in Forgotten Temple. Returning back in this dungeon makes escape difficult
                final Dialog checki = new Dialog(this);
                checki.requestWindowFeature(Window.FEATURE_NO_TITLE);
                checki.setContentView(R.layout.message_box);
                checki.setCancelable(true);
                checki.show();

                Button iptal = checki.findViewById(R.id.iptal),
                        tamam = checki.findViewById(R.id.tamam);
                TextView textYazi = checki.findViewById(R.id.textYazi);

                tamam.setText("Gate Aç");
                iptal.setText("Vazgeç");
                textYazi.setText("Şu anda Forgotten Temple'desin. Eğer bu bölgeden çıkarsan tekrar ışınlanamayabilirsin. Gate listesini açmak istediğine emin misin? Bölgede canavar gözükmüyorsa biraz beklediğinde canavarlar sıra ile doğacaktır.");

                tamam.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        checki.dismiss();
                        gateIcon.callOnClick();
                    }
                });

                iptal.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        checki.dismiss();
                    }
                });
                return;
            }
            gateIcon.callOnClick();


        } else if (statsPanel.getVisibility() == View.VISIBLE) {
            if (currentZone != 0)
                menuButton.callOnClick();
            else resetTownView();
        } else if (craftPanel.getVisibility() == View.VISIBLE) {
            mainPanel.setVisibility(View.VISIBLE);
            cityPanel.setVisibility(View.VISIBLE);
            battlePanel.setVisibility(View.VISIBLE);
            craftPanel.setVisibility(View.INVISIBLE);
            chestPanel.setVisibility(View.VISIBLE);
        } else if (mainPanel.getVisibility() == View.VISIBLE) {
            // On back press in the village

            final Dialog check = new Dialog(this);
            check.requestWindowFeature(Window.FEATURE_NO_TITLE);
            check.setContentView(R.layout.message_box);
            check.setCancelable(true);
            check.show();

            Button iptal = check.findViewById(R.id.iptal),
                    tamam = check.findViewById(R.id.tamam);
            TextView textYazi = check.findViewById(R.id.textYazi);

            tamam.setText("ALT+F4");
            iptal.setText("Vazgeç");
            textYazi.setText("Chief of Knights oyununu kapatmak istediğine emin misin?");


            tamam.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    check.dismiss();
                    RequestFactory.client.disconnect();
                    MainActivity.invokeSuperBack(MainActivity.this);
                }
            });

            iptal.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    check.dismiss();
                }
            });
        } else {
            confirmButton.callOnClick();
            dismissButton.callOnClick();
            resetTownView();
        }
    }
}
