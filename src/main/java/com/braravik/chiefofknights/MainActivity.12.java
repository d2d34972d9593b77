package com.braravik.chiefofknights;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.percentlayout.widget.PercentRelativeLayout;

import app.callback.CallbackHost;
import app.params.ParamBundle;
import app.params.ParamException;
import app.ui.ConnectionHolder;

import java.util.Map;

public class MainActivity extends Activity implements CallbackHost.Callback, AdapterView.OnItemSelectedListener {

    public Button primaryButton;
    public SharedPreferences prefs;
    public Button equipButton;
    public Button cancelButton2;
    public ImageView accessoryScrollIcon;
    public ImageView chiefScrollIcon;
    public PercentRelativeLayout bottomLayout;
    public ImageView upgradeScrollIcon;
    public TextView firstEquipName;
    public TextView upgradeItemName;
    public Dialog loadingDialog;
    public TextView selectedUseCount;
    public TextView slotTextTwo;
    public Button confirmButton;
    public TextView firstEquipCount;
    public TextView secondEquipCount;
    public TextView slotTextFour;
    public TextView slotTextFive;
    public PercentRelativeLayout craftMainPanel;
    public TextView accessoryScrollCount;
    public TextView chiefScrollCount;
    public PercentRelativeLayout equipPanel;
    public TextView upgradeScrollCount;
    public PercentRelativeLayout inventoryPanel;
    public Map<String, String> dizi;
    public int upgradeScrollUsed;
    public int chiefScrollUsed;
    public int accessoryScrollUsed;
    public ImageView clanIconRight;
    public ImageView mapIconTop;
    public Spinner classSpinner;
    public ImageView firstEquipIcon;
    public ImageView iconTwo;
    public Context appContext;
    public ImageView iconThree;
    public ImageView rankIconFar;
    public ImageView accessoryScrollSlot;
    public ImageView avatarImage2;
    public ImageView rankIconEdge;
    public ImageView chiefScrollSlot;
    public ImageView slotIconFive;
    public ImageView selectedUseSlot;

    public String pendingUpgrade="";
    public String firstEquipValue="";
    public String secondEquipValue="";
    public String thirdEquipValue="";
    public String firstEquipKey="";
    public String pendingEnchant="";
    public String pendingSocket="";

    public boolean dialogPending=false;
    public int selectedSlot=0;

    public void itemsec(View v){
        if (mapIconTop.getVisibility()==View.INVISIBLE && clanIconRight.getVisibility()==View.INVISIBLE) {
            if (dialogPending) {
                // swap mode: this tap picks the slot the selected item moves to
                if (v.getTag().toString().equals("33")) {
                    Toast.makeText(MainActivity.this, "Accessory Compound Scroll'un slotu değiştirilmez.", Toast.LENGTH_SHORT).show();
                } else if (v.getTag().toString().equals("34")) {
                    Toast.makeText(MainActivity.this, "Chief's Scroll'un slotu değiştirilmez.", Toast.LENGTH_SHORT).show();
                } else if (v.getTag().toString().equals("35")) {
                    Toast.makeText(MainActivity.this, "Upgrade Scroll'un slotu değiştirilmez.", Toast.LENGTH_SHORT).show();
                } else if (Integer.parseInt(v.getTag().toString()) == selectedSlot) {
                    Toast.makeText(MainActivity.this, "Item zaten bu slotta.", Toast.LENGTH_SHORT).show();
                } else {
                    confirmButton.callOnClick();
                    String deger = v.getTag().toString();
                    ParamBundle params = new ParamBundle();
                    try {
                        params.putString("fromitemslot", String.valueOf(selectedSlot));
                        params.putString("toitemslot", deger);
                    } catch (ParamException e) {
                        e.printStackTrace();
                    }
                    if (!loadingDialog.isShowing() && !isFinishing()) {
                        loadingDialog.show();
                    }
                    ConnectionHolder.client.emit(ConnectionHolder.codec.decode(""), params);
                }
            } else if (inventoryPanel.getVisibility()==View.VISIBLE){
                if (slotIconFive.getVisibility()==View.VISIBLE&& !slotIconFive.getTag().toString().equals("0")) {
                    TextView usedItemCount=findViewById(getResources().getIdentifier("itemslot"+slotIconFive.getTag()+"count", "id", getPackageName()));
                    ImageView usedItemIcon=findViewById(getResources().getIdentifier("itemslot"+slotIconFive.getTag(), "id", getPackageName()));
                    usedItemCount.setText("(+"+prefs.getInt("itemslot"+slotIconFive.getTag()+"count",0)+")");
                    usedItemIcon.setBackgroundDrawable(getResources().getDrawable(appContext.getResources().getIdentifier(prefs.getString("itemslot"+slotIconFive.getTag(),"null"), "drawable", appContext.getPackageName())));
                    usedItemCount.setVisibility(View.VISIBLE);
                    usedItemIcon.setVisibility(View.VISIBLE);
                    slotIconFive.setVisibility(View.INVISIBLE);
                    slotTextTwo.setVisibility(View.INVISIBLE);
                    slotIconFive.setTag(0);
                }

                if (slotIconFive.getVisibility()==View.INVISIBLE){
                    if (prefs.getString("itemslot" + v.getTag(), "null").equals("null")) {

                    }else {
                        if (v.getTag().toString().equals("34") && prefs.getInt("", 1) > 0) {
                            if (prefs.getInt("", 1) > 0 && chiefScrollUsed == 0) {
                                chiefScrollSlot.setVisibility(View.VISIBLE);
                                chiefScrollUsed = 1;
                                if (prefs.getInt("", 1) - 1 == 0) {
                                    chiefScrollIcon.setVisibility(View.INVISIBLE);
                                    chiefScrollCount.setVisibility(View.INVISIBLE);
                                } else {
                                    chiefScrollCount.setText(prefs.getInt("", 1) - 1 + "");
                                }
                            }
                        } else if (v.getTag().toString().equals("35") && prefs.getInt("", 20) > 0) {
                            if (prefs.getInt("", 20) > 0 && upgradeScrollUsed == 0) {
                                rankIconEdge.setVisibility(View.VISIBLE);
                                upgradeScrollUsed = 1;

                                if (prefs.getInt("", 20) - 1 == 0) {
                                    upgradeScrollIcon.setVisibility(View.INVISIBLE);
                                    upgradeScrollCount.setVisibility(View.INVISIBLE);
                                } else {
                                    upgradeScrollCount.setText(prefs.getInt("", 20) - 1 + "");
                                }
                            }
                        } else if (v.getTag().toString().equals("33")) {
                            Toast.makeText(MainActivity.this, "Bu sayfada Accessory Compound Scroll kullanılmaz.", Toast.LENGTH_SHORT).show();
                        } else {
                            if (pendingUpgrade.equals("") && !v.getTag().toString().equals("34") && !v.getTag().toString().equals("35")) {
                                int stock33 = prefs.getInt("itemslot" + v.getTag().toString() + "count", 0);
                                if (stock33 == 10) {
                                    Toast.makeText(MainActivity.this, "(+10) item basılmaz.", Toast.LENGTH_SHORT).show();
                                } else {
                                    String degernew = (prefs.getString("itemslot" + v.getTag().toString(), "null") + (prefs.getInt("itemslot" + v.getTag().toString() + "count", 0)));
                                    String[] dizi2 = dizi.get(degernew).split("#");

                                    String adet = dizi2[5];
                                    if (adet.equals("upgrade")) {
                                        showSelectionInfo(dizi2[7].toString());
                                        pendingUpgrade = "itemslot" + v.getTag().toString();
                                        findViewById(getResources().getIdentifier(pendingUpgrade + "count", "id", getPackageName())).setVisibility(View.INVISIBLE);
                                        findViewById(getResources().getIdentifier(pendingUpgrade, "id", getPackageName())).setVisibility(View.INVISIBLE);

                                        rankIconFar.setBackgroundDrawable(getResources().getDrawable(appContext.getResources().getIdentifier(prefs.getString(pendingUpgrade, "null"), "drawable", appContext.getPackageName())));
                                        rankIconFar.setVisibility(View.VISIBLE);
                                        slotTextFive.setText("(+" + (prefs.getInt(pendingUpgrade + "count", 0)) + ")");
                                        slotTextFive.setVisibility(View.VISIBLE);
                                        upgradeItemName.setText(dizi2[4].toString() + " " + ("(+" + (prefs.getInt("itemslot" + v.getTag().toString() + "count", 0)) + ")"));
                                    } else {
                                        Toast.makeText(MainActivity.this, "Bu sayfada sadece kıyafet ve silah seçilebilir.", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            } else {
                                Toast.makeText(MainActivity.this, "Şu an bir item seçili.", Toast.LENGTH_SHORT).show();
                            }

                        }
                    }
                } else {
                    Toast.makeText(MainActivity.this, "Upgrade ettiğin itemi inventoryne ekle.", Toast.LENGTH_SHORT).show();
                }
            }else if (equipPanel.getVisibility()==View.VISIBLE){
                if (selectedUseSlot.getVisibility()==View.VISIBLE&& !selectedUseSlot.getTag().toString().equals("0")) {
                    TextView usedItemCount=findViewById(getResources().getIdentifier("itemslot"+selectedUseSlot.getTag()+"count", "id", getPackageName()));
                    ImageView usedItemIcon=findViewById(getResources().getIdentifier("itemslot"+selectedUseSlot.getTag(), "id", getPackageName()));
                    usedItemCount.setText("(+"+(prefs.getInt("itemslot"+selectedUseSlot.getTag()+"count",0)-1)+")");
                    usedItemIcon.setBackgroundDrawable(getResources().getDrawable(appContext.getResources().getIdentifier(prefs.getString("itemslot"+selectedUseSlot.getTag(),"null"), "drawable", appContext.getPackageName())));
                    usedItemCount.setVisibility(View.VISIBLE);
                    usedItemIcon.setVisibility(View.VISIBLE);
                    selectedUseSlot.setVisibility(View.INVISIBLE);
                    selectedUseCount.setVisibility(View.INVISIBLE);
                    selectedUseSlot.setTag(0);
                }
                if (selectedUseSlot.getVisibility()==View.INVISIBLE){
                    if (prefs.getString("itemslot" + v.getTag(), "null").equals("null")) {

                    }else {
                        if (v.getTag().toString().equals("34")) {
                            Toast.makeText(MainActivity.this, "Bu sayfada Chief's Scroll kullanılmaz.", Toast.LENGTH_SHORT).show();
                        }else if (v.getTag().toString().equals("35")) {
                            Toast.makeText(MainActivity.this, "Bu sayfada Upgrade Scroll kullanılmaz.", Toast.LENGTH_SHORT).show();
                        }else if (v.getTag().toString().equals("33")) {
                            if (prefs.getInt("", 0) != 0 && accessoryScrollUsed==0) {
                                accessoryScrollSlot.setVisibility(View.VISIBLE);
                                accessoryScrollUsed=1;

                                if (prefs.getInt("", 0)-1 == 0){
                                    accessoryScrollIcon.setVisibility(View.INVISIBLE);
                                    accessoryScrollCount.setVisibility(View.INVISIBLE);
                                }else {
                                    accessoryScrollCount.setText(prefs.getInt("", 0) - 1 + "");
                                }
                            }
                        }else {

                            String degernew = (prefs.getString("itemslot" + v.getTag().toString(), "null") + (prefs.getInt("itemslot" + v.getTag().toString() + "count", 0)));
                            String[] dizi2 = dizi.get(degernew).split("#");

                            String adet = dizi2[5];
                            if (adet.equals("taki")) {
                                showSelectionInfo(dizi2[7]);
                                if (firstEquipValue.equals("")){
                                    firstEquipValue=prefs.getString("itemslot" + v.getTag().toString(), "null") + (prefs.getInt("itemslot" + v.getTag().toString() + "count", 0));
                                    firstEquipKey= "itemslot" + v.getTag().toString();
                                    firstEquipIcon.setBackgroundDrawable(getResources().getDrawable(appContext.getResources().getIdentifier(prefs.getString(firstEquipKey,"null"), "drawable", appContext.getPackageName())));
                                    firstEquipIcon.setVisibility(View.VISIBLE);
                                    firstEquipCount.setText("(+" + (prefs.getInt(firstEquipKey + "count", 0)-1) + ")");
                                    firstEquipCount.setVisibility(View.VISIBLE);
                                    firstEquipName.setText(dizi2[4] + " " + ("(+" + (prefs.getInt(firstEquipKey + "count", 0)-1) + ")"));
                                    findViewById(getResources().getIdentifier("itemslot" + v.getTag().toString()+"count", "id", getPackageName())).setVisibility(View.INVISIBLE);
                                    findViewById(getResources().getIdentifier("itemslot" + v.getTag().toString(), "id", getPackageName())).setVisibility(View.INVISIBLE);
                                }else {
                                    if (secondEquipValue.equals("")){
                                        if (firstEquipValue.equals((prefs.getString("itemslot" + v.getTag().toString(), "null") + (prefs.getInt("itemslot" + v.getTag().toString() + "count", 0))))) {
                                            secondEquipValue = prefs.getString("itemslot" + v.getTag().toString(), "null") + (prefs.getInt("itemslot" + v.getTag().toString() + "count", 0));
                                            pendingEnchant = "itemslot" + v.getTag().toString();
                                            iconTwo.setBackgroundDrawable(getResources().getDrawable(appContext.getResources().getIdentifier(prefs.getString(pendingEnchant,"null"), "drawable", appContext.getPackageName())));
                                            iconTwo.setVisibility(View.VISIBLE);
                                            secondEquipCount.setText("(+" + (prefs.getInt(pendingEnchant + "count", 0)-1) + ")");
                                            secondEquipCount.setVisibility(View.VISIBLE);
                                            findViewById(getResources().getIdentifier("itemslot" + v.getTag().toString()+"count", "id", getPackageName())).setVisibility(View.INVISIBLE);
                                            findViewById(getResources().getIdentifier("itemslot" + v.getTag().toString(), "id", getPackageName())).setVisibility(View.INVISIBLE);
                                        }else {
                                            Toast.makeText(MainActivity.this, "İlk seçilen takı ile aynı takıdan gerekiyor.", Toast.LENGTH_SHORT).show();
                                        }
                                    }else {
                                        if (thirdEquipValue.equals("")){
                                            if (secondEquipValue.equals((prefs.getString("itemslot" + v.getTag().toString(), "null") + (prefs.getInt("itemslot" + v.getTag().toString() + "count", 0))))) {
                                                thirdEquipValue = prefs.getString("itemslot" + v.getTag().toString(), "null") + (prefs.getInt("itemslot" + v.getTag().toString() + "count", 0));
                                                pendingSocket = "itemslot" + v.getTag().toString();
                                                iconThree.setBackgroundDrawable(getResources().getDrawable(appContext.getResources().getIdentifier(prefs.getString(pendingSocket,"null"), "drawable", appContext.getPackageName())));
                                                iconThree.setVisibility(View.VISIBLE);
                                                slotTextFour.setText("(+" + (prefs.getInt(pendingSocket + "count", 0)-1) + ")");
                                                slotTextFour.setVisibility(View.VISIBLE);
                                                findViewById(getResources().getIdentifier("itemslot" + v.getTag().toString()+"count", "id", getPackageName())).setVisibility(View.INVISIBLE);
                                                findViewById(getResources().getIdentifier("itemslot" + v.getTag().toString(), "id", getPackageName())).setVisibility(View.INVISIBLE);
                                            }else {
                                                Toast.makeText(MainActivity.this, "İkinci seçilen takı ile aynı takıdan gerekiyor.", Toast.LENGTH_SHORT).show();
                                            }
                                        }else {
                                            Toast.makeText(MainActivity.this, "Zaten takılar seçili.", Toast.LENGTH_LONG).show();
                                        }
                                    }
                                }
                            }else {
                                Toast.makeText(MainActivity.this, "Silahlar ve kıyafetler bu sayfada basılamaz.", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                }
            }else if (craftMainPanel.getVisibility()==View.VISIBLE){
                if (v.getTag().toString().isEmpty() || v.getTag().toString().equals("33") || v.getTag().toString().equals("34") || v.getTag().toString().equals("35")){
                }else {
                    if (classSpinner.getSelectedItemPosition()==0){

                        String degernew=(prefs.getString("itemslot"+v.getTag().toString(),"null")+(prefs.getInt("itemslot"+v.getTag().toString()+"count",0)));

                        String[] dizi2 = dizi.get(degernew).split("#");


                        if (Integer.parseInt(dizi2[6])==prefs.getInt("charjob",0) || Integer.parseInt(dizi2[6])==6 || (Integer.parseInt(dizi2[6])==5 && prefs.getInt("charjob",0)==1)|| (Integer.parseInt(dizi2[6])==5 && prefs.getInt("charjob",0)==4)){
                        }else {
                            if (dizi2[6].equals("0")){
                                return;
                            }else {
                                Toast.makeText(MainActivity.this, "Jobun uyumsuz olduğu için bu itemi takamazsın.", Toast.LENGTH_SHORT).show();
                                return;
                            }
                        }

                        // target equipment slot sent to the server
                        int newdeger=0;
                        if (Integer.parseInt(dizi2[7])==1){
                            if (prefs.getInt("", 0)==0){
                                newdeger=1;
                            }else if (prefs.getInt("", 0)==0){
                                newdeger=3;
                            }else {
                                Toast.makeText(MainActivity.this, "Küpe yerleri dolu.", Toast.LENGTH_SHORT).show();
                                return;
                            }
                        }else if (Integer.parseInt(dizi2[7])==10){
                            if (prefs.getInt("", 0)==0){
                                newdeger=10;
                            }else if (prefs.getInt("", 0)==0){
                                newdeger=12;
                            }else {
                                Toast.makeText(MainActivity.this, "Yüzük yerleri dolu.", Toast.LENGTH_SHORT).show();
                                return;
                            }
                        }else if (Integer.parseInt(dizi2[7])==7){
                            if (prefs.getInt("", 0)==0 && prefs.getInt("", 0)==0) {
                                newdeger = 7;
                            }else {
                                Toast.makeText(MainActivity.this, "İki silah yerinide boşalt.", Toast.LENGTH_SHORT).show();
                                return;
                            }
                        }else if (Integer.parseInt(dizi2[7])==9){
                            if (prefs.getInt("", 0)==0 && prefs.getInt("", 0)==0) {
                                newdeger = 9;
                            }else {
                                Toast.makeText(MainActivity.this, "İki silah yerinide boşalt.", Toast.LENGTH_SHORT).show();
                                return;
                            }
                        }else if (Integer.parseInt(dizi2[7])==15){
                            if (prefs.getInt("", 0)==0 && prefs.getInt("", 0)==0) {
                                newdeger = 7;
                            }else {
                                boolean makul = true;
                                if (prefs.getInt("", 0)!=0){
                                    String inventoryadet= prefs.getString("inventoryslot7","null");
                                    final String[] dizi3 = dizi.get(inventoryadet + prefs.getInt("",0)).split("#");
                                    if (dizi3[7].toString().equals("7")) {
                                        makul = false;
                                    }
                                }
                                if (makul && prefs.getInt("", 0)!=0){
                                    String inventoryadet= prefs.getString("inventoryslot9","null");
                                    final String[] dizi3 = dizi.get(inventoryadet + prefs.getInt("",0)).split("#");
                                    if (dizi3[7].toString().equals("9")) {
                                        makul = false;
                                    }
                                }
                                if (!makul) {
                                    Toast.makeText(MainActivity.this, "Tek el kullanılan silahın var.", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                if (prefs.getInt("", 0)==0) {
                                    newdeger=7;
                                }else if (prefs.getInt("", 0)==0) {
                                    newdeger=9;
                                } else {
                                    return;
                                }
                            }
                        }else if (Integer.parseInt(dizi2[7])==16){
                            if (prefs.getInt("", 0)==0 && prefs.getInt("", 0)==0) {
                                newdeger = 7;
                            }else {
                                if (prefs.getInt("", 0)!=0){
                                    Toast.makeText(MainActivity.this, "Sağ elinde item takılı.", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                boolean makul = true;
                                if (prefs.getInt("", 0)!=0){
                                    String inventoryadet= prefs.getString("inventoryslot9","null");
                                    final String[] dizi3 = dizi.get(inventoryadet + prefs.getInt("",0)).split("#");
                                    if (dizi3[7].toString().equals("9")) {
                                        makul = false;
                                    }
                                }
                                if (makul){
                                    newdeger=7;
                                }else {
                                    Toast.makeText(MainActivity.this, "Tek el kullanılan silahın var.", Toast.LENGTH_SHORT).show();
                                    return;
                                }

                            }
                        }else if (Integer.parseInt(dizi2[7])==17){
                            if (prefs.getInt("", 0)==0 && prefs.getInt("", 0)==0) {
                                newdeger = 9;
                            }else {

                                if (prefs.getInt("", 0)!=0){
                                    Toast.makeText(MainActivity.this, "Sol elinde item takılı.", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                boolean makul = true;
                                if (prefs.getInt("", 0)!=0){
                                    String inventoryadet= prefs.getString("inventoryslot7","null");
                                    final String[] dizi3 = dizi.get(inventoryadet + prefs.getInt("",0)).split("#");
                                    if (dizi3[7].toString().equals("7")) {
                                        makul = false;
                                    }
                                }
                                if (makul){
                                    newdeger=9;
                                }else {
                                    Toast.makeText(MainActivity.this, "Tek el kullanılan silahın var.", Toast.LENGTH_SHORT).show();
                                    return;
                                }

                            }
                        }else {
                            newdeger=Integer.parseInt(dizi2[7]);
                            if (prefs.getInt("inventoryslot" + newdeger + "count",0)==0){

                            }else {
                                Toast.makeText(MainActivity.this, "Seçtiğin itemin yeri dolu.", Toast.LENGTH_SHORT).show();
                                return;
                            }
                        }
                        ParamBundle params = new ParamBundle();
                        try {
                            params.putString("itemslot",v.getTag().toString());
                            params.putInt("topslot",newdeger);
                        } catch (ParamException e) {
                            e.printStackTrace();
                        }
                        if(!loadingDialog.isShowing() && !isFinishing()){
                            loadingDialog.show();
                        }
                        ConnectionHolder.client.emit(ConnectionHolder.codec.decode(""), params);

                    }else {
                        if (classSpinner.getSelectedItemPosition()==1){
                            handleSecondOption(v.getTag().toString());
                        }else {
                            if (classSpinner.getSelectedItemPosition()==2){
                                handleThirdOption(v.getTag().toString());
                            }else {
                                if (classSpinner.getSelectedItemPosition()==3){
                                    if (dialogPending) {

                                    }else {
                                        selectedSlot = Integer.parseInt(v.getTag().toString());
                                        if (prefs.getString("itemslot" + selectedSlot, "null").equals("null")) {
                                            Toast.makeText(MainActivity.this, "Bu item sende gözükmüyor. Yer değiştirmiş veya üzerine giymiş olabilirsin.", Toast.LENGTH_LONG).show();
                                            selectedSlot = 0;
                                        } else {
                                            dialogPending = true;
                                            Toast.makeText(MainActivity.this, "Itemi hangi slotla değiştireceğini seç.", Toast.LENGTH_LONG).show();
                                            // mark the empty slots as possible targets
                                            for (int emp = 1; emp < 33; emp++) {
                                                if (prefs.getString("itemslot" + emp, "null").equals("null")) {
                                                    ImageView umImage=findViewById(getResources().getIdentifier("itemslot" + emp + "", "id", getPackageName()));
                                                    umImage.setBackgroundDrawable(getResources().getDrawable(appContext.getResources().getIdentifier("itemyok", "drawable", appContext.getPackageName())));
                                                    umImage.setVisibility(View.VISIBLE);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }else {
                if (bottomLayout.getVisibility()==View.VISIBLE){
                    if (v.getTag().toString().equals("33")){

                    }else {
                        if (v.getTag().toString().equals("34")) {

                        }else {
                            if (v.getTag().toString().equals("35")) {

                            }else {
                                handleBottomPanelSlot(Integer.parseInt(v.getTag().toString()));
                            }
                        }
                    }
                }
            }
        }
    }


}
