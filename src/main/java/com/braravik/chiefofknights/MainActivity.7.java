package com.braravik.chiefofknights;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.callback.CallbackHost;
import app.data.ParamBundle;
import app.data.ParamException;
import app.ui.DismissClickListener;
import app.ui.PurchaseClickListener;
import app.ui.ConnectionHolder;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import java.text.NumberFormat;
import java.util.Locale;
import java.util.Map;

public class MainActivity extends Activity implements CallbackHost.Listener, AdapterView.OnItemSelectedListener {

    public boolean cardsOpening = false;
    public boolean busy = false;
    public Map<String,String> itemDataMap;

    public Dialog cardDialog;

    public Button scrollButton, dropButton, buyButton, confirmButton, cancelButton3, closeButton2, sellButton2, sellButton3, resetButton, craftButton, chestButton,
            extraButton, cardButton, backButton3;

    public SharedPreferences prefs;
    public Context appContext;
    public Dialog loadingDialog;
    public ImageView jackpotImage;
    public long coinLimit = 70000000000L;
    public Dialog itemDetailDialog;
    public void showItemDetails(String name, String slot){

        itemDetailDialog = new Dialog(MainActivity.this);
        itemDetailDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        itemDetailDialog.setContentView(R.layout.itemdetay);
        itemDetailDialog.setCancelable(true);

        itemDetailDialog.show();

        Button ok = (Button) itemDetailDialog.findViewById(R.id.detaykapa);

        TextView itemtur = (TextView) itemDetailDialog.findViewById(R.id.itemtur);
        TextView ad = (TextView) itemDetailDialog.findViewById(R.id.itemismi);
        TextView ozelilk = (TextView) itemDetailDialog.findViewById(R.id.normalozellik);
        TextView nslot = (TextView) itemDetailDialog.findViewById(R.id.nerelik);
        TextView senginozellik = (TextView) itemDetailDialog.findViewById(R.id.tecrubepuani);
        TextView hangiheroya = (TextView) itemDetailDialog.findViewById(R.id.hangijob);
        ImageView resim = (ImageView) itemDetailDialog.findViewById(R.id.itemicon);
        TextView itemisil = (TextView) itemDetailDialog.findViewById(R.id.itemisil);
        TextView innhostessekoy = (TextView) itemDetailDialog.findViewById(R.id.innhostessekoy);
        TextView yerdegistir = (TextView) itemDetailDialog.findViewById(R.id.yerdegistir);

        Resources res1 = getResources();
        Resources res2 = appContext.getResources();
        int resID = res2.getIdentifier(prefs.getString(slot+name,"null"), "drawable", appContext.getPackageName());
        resim.setBackgroundDrawable(res1.getDrawable(resID));
        String[] item = itemDataMap.get(prefs.getString(slot+name, "null") + prefs.getInt(slot+name+"count", 0)).split("#");
        itemisil.setVisibility(View.INVISIBLE);
        yerdegistir.setVisibility(View.INVISIBLE);
        innhostessekoy.setVisibility(View.INVISIBLE);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemDetailDialog.dismiss();
            }
        });

        if(item[3].equals("Lune")){
            ad.setText(item[4]);
        }else if(item[5].equals("taki")){
            ad.setText(item[4] + " (+"+ (prefs.getInt(slot+name+"count", 0)-1) +")");
        }else{
            ad.setText(item[4] + " (+"+ prefs.getInt(slot+name+"count", 0) +")");
        }

        itemtur.setText("(" + item[3] + " Item)");

        String job="";
        String neslot="";

        if(item[6].equals("1")){
            job = "Warrior";
        }else if(item[6].equals("2")){
            job = "Rogue";
        }else if(item[6].equals("3")){
            job = "Mage";
        }else if(item[6].equals("4")){
            job = "Priest";
        }else if(item[6].equals("5")){
            job = "War & Pri";
        }else if(item[6].equals("6")){
            job = "Tüm Joblar";
        }
        if(item[7].equals("1")){
            neslot = "Küpe";
        }else if(item[7].equals("2")){
            neslot = "Kafalık";
        }else if(item[7].equals("4")){
            neslot = "Kolye";
        }else if(item[7].equals("5")){
            neslot = "Göğüslük";
        }else if(item[7].equals("7")){
            neslot = "Sadece Sağ El";
        }else if(item[7].equals("8")){
            neslot = "Kemer";
        }else if(item[7].equals("9")){
            neslot = "Sadece Sol El";
        }else if(item[7].equals("10")){
            neslot = "Yüzük";
        }else if(item[7].equals("11")){
            neslot = "Donluk";
        }else if(item[7].equals("13")){
            neslot = "Kolluk";
        }else if(item[7].equals("14")){
            neslot = "";
        }else if(item[7].equals("15")){
            neslot = "Çift El";
        }else if(item[7].equals("16")){
            neslot = "Çift El [Sadece Sağ]";
        }else if(item[7].equals("17")){
            neslot = "Çift El [Sadece Sol]";
        }
        if(item[3].equals("Lune")){
        }else{
            hangiheroya.setText(job);
            nslot.setText(neslot);
            senginozellik.setText(formatNumber(Long.parseLong(item[8])) + " TP");
        }

        if(item[3].equals("Unique")){
            itemtur.setTextColor(Color.parseColor("#DEC77B"));
            ad.setTextColor(Color.parseColor("#DEC77B"));
        }else if(item[3].equals("Lune")){
            itemtur.setTextColor(Color.parseColor("#FFFFFF"));
            ad.setTextColor(Color.parseColor("#FFFFFF"));
        }
        if(item[9].equals("0")){
            ozelilk.setText("Cannot be traded or sold");
        }

    }
    // itemKodu is "<item name>#<level>"
    public void showItemDetailsByCode(String itemKodu){

        itemDetailDialog = new Dialog(MainActivity.this);
        itemDetailDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        itemDetailDialog.setContentView(R.layout.itemdetay);
        itemDetailDialog.setCancelable(true);

        itemDetailDialog.show();

        String[] kod = itemKodu.split("#");

        Button ok = (Button) itemDetailDialog.findViewById(R.id.detaykapa);

        TextView itemtur = (TextView) itemDetailDialog.findViewById(R.id.itemtur);
        TextView ad = (TextView) itemDetailDialog.findViewById(R.id.itemismi);
        TextView ozelilk = (TextView) itemDetailDialog.findViewById(R.id.normalozellik);
        TextView hangiheroya = (TextView) itemDetailDialog.findViewById(R.id.hangijob);
        TextView nslot = (TextView) itemDetailDialog.findViewById(R.id.nerelik);
        TextView senginozellik = (TextView) itemDetailDialog.findViewById(R.id.tecrubepuani);
        ImageView resim = (ImageView) itemDetailDialog.findViewById(R.id.itemicon);
        TextView itemisil = (TextView) itemDetailDialog.findViewById(R.id.itemisil);
        TextView innhostessekoy = (TextView) itemDetailDialog.findViewById(R.id.innhostessekoy);
        TextView yerdegistir = (TextView) itemDetailDialog.findViewById(R.id.yerdegistir);

        Resources res1 = getResources();
        Resources res2 = appContext.getResources();
        int resID = res2.getIdentifier(kod[0], "drawable", appContext.getPackageName());
        resim.setBackgroundDrawable(res1.getDrawable(resID));
        String[] item = itemDataMap.get(kod[0] + kod[1]).split("#");
        itemisil.setVisibility(View.INVISIBLE);
        yerdegistir.setVisibility(View.INVISIBLE);
        innhostessekoy.setVisibility(View.INVISIBLE);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemDetailDialog.dismiss();
            }
        });

        if(item[3].equals("Lune")){
            ad.setText(item[4]);
        }else if(item[5].equals("taki")){
            ad.setText(item[4] + " (+"+ (Integer.parseInt(kod[1])-1) +")");
        }else{
            ad.setText(item[4] + " (+"+ kod[1] +")");
        }

        itemtur.setText("(" + item[3] + " Item)");

        String job="";
        String neslot="";

        if(item[6].equals("1")){
            job = "Warrior";
        }else if(item[6].equals("2")){
            job = "Rogue";
        }else if(item[6].equals("3")){
            job = "Mage";
        }else if(item[6].equals("4")){
            job = "Priest";
        }else if(item[6].equals("5")){
            job = "War & Pri";
        }else if(item[6].equals("6")){
            job = "Tüm Joblar";
        }
        if(item[7].equals("1")){
            neslot = "Küpe";
        }else if(item[7].equals("2")){
            neslot = "Kafalık";
        }else if(item[7].equals("4")){
            neslot = "Kolye";
        }else if(item[7].equals("5")){
            neslot = "Göğüslük";
        }else if(item[7].equals("7")){
            neslot = "Sadece Sağ El";
        }else if(item[7].equals("8")){
            neslot = "Kemer";
        }else if(item[7].equals("9")){
            neslot = "Sadece Sol El";
        }else if(item[7].equals("10")){
            neslot = "Yüzük";
        }else if(item[7].equals("11")){
            neslot = "Donluk";
        }else if(item[7].equals("13")){
            neslot = "Kolluk";
        }else if(item[7].equals("14")){
            neslot = "";
        }else if(item[7].equals("15")){
            neslot = "Çift El";
        }else if(item[7].equals("16")){
            neslot = "Çift El [Sadece Sağ]";
        }else if(item[7].equals("17")){
            neslot = "Çift El [Sadece Sol]";
        }
        if(!item[3].equals("Lune")){
            hangiheroya.setText(job);
            nslot.setText(neslot);
            senginozellik.setText(formatNumber(Long.parseLong(item[8])) + " TP");
        }

        if(item[3].equals("Unique")){
            itemtur.setTextColor(Color.parseColor("#DEC77B"));
            ad.setTextColor(Color.parseColor("#DEC77B"));
        }else if(item[3].equals("Lune")){
            itemtur.setTextColor(Color.parseColor("#FFFFFF"));
            ad.setTextColor(Color.parseColor("#FFFFFF"));
        }
        if(item[9].equals("0")){
            ozelilk.setText("Cannot be traded or sold");
        }

    }
    public void confirmTrade(String takasitemi, String istenenitem, int istenenseviye, int kactane, long coin){

        if(readKoCoins() >= coin){

            // count the matching items in the 32 inventory slots, stopping once enough are found
            int sayac = 0;
            for(int i = 1; i < 33; i++) {
                String name = prefs.getString("itemslot" + i, "null");

                if(name.equals(istenenitem) && prefs.getInt("itemslot" + i + "count", 0) == istenenseviye) {
                    sayac ++;
                    if(kactane == sayac){
                        break;
                    }
                }
            }

            if(sayac >= kactane){
                final Dialog betOnay = new Dialog(MainActivity.this);
                betOnay.requestWindowFeature(Window.FEATURE_NO_TITLE);
                betOnay.setContentView(R.layout.message_box);
                betOnay.setCancelable(false);
                betOnay.show();
                TextView mesaj = (TextView) betOnay.findViewById(R.id.textYazi);
                mesaj.setText("Item takasını gerçekten yapmak istiyor musun?");

                final Button bahisonay = (Button) betOnay.findViewById(R.id.tamam);
                final Button bahisiptal = (Button) betOnay.findViewById(R.id.iptal);

                bahisiptal.setOnClickListener(new DismissClickListener(MainActivity.this, betOnay));
                bahisonay.setOnClickListener(new PurchaseClickListener(MainActivity.this, bahisonay, bahisiptal, istenenitem, takasitemi, coin, betOnay));

            }else {
                Toast.makeText(MainActivity.this, "İstenen item sende yok." , Toast.LENGTH_LONG).show();
            }

        }else{
            Toast.makeText(MainActivity.this, "Takas için istenen " + NumberFormat.getNumberInstance(Locale.getDefault()).format(coin) + " coins kadar sende yok." , Toast.LENGTH_LONG).show();

        }

    }

    public void playJackpot(final int jackkaci){

        playSound(jackkaci < 50 ? R.raw.jackpot_1 : R.raw.jackpot_2);
        jackpotImage.setVisibility(View.VISIBLE);
        YoYo.with(Techniques.BounceInUp)
                .duration(600)
                .repeat(0)
                .playOn(jackpotImage);
        YoYo.with(Techniques.FlipInY)
                .duration(500)
                .delay(600)
                .repeat(1)
                .playOn(jackpotImage);

        YoYo.with(Techniques.TakingOff)
                .duration(750)
                .delay(1800)
                .playOn(jackpotImage);
        new Handler().postDelayed(new Runnable(){
            @Override
            public void run() {

                Resources res1 = getResources();
                Resources res2 = appContext.getResources();
                int resID = res2.getIdentifier("jackpot_x" + jackkaci, "drawable", appContext.getPackageName());
                jackpotImage.setBackgroundDrawable(res1.getDrawable(resID));
                jackpotImage.setVisibility(View.VISIBLE);
                YoYo.with(Techniques.Swing)
                        .duration(1000)
                        .repeat(1)
                        .playOn(jackpotImage);
                new Handler().postDelayed(new Runnable(){
                    @Override
                    public void run() {

                        YoYo.with(Techniques.ZoomOut)
                                .duration(500)
                                .playOn(jackpotImage);
                        new Handler().postDelayed(new Runnable(){
                            @Override
                            public void run() {
                                Resources res1 = getResources();
                                Resources res2 = appContext.getResources();
                                int resID = res2.getIdentifier("", "drawable", appContext.getPackageName());
                                jackpotImage.setBackgroundDrawable(res1.getDrawable(resID));
                                jackpotImage.setVisibility(View.INVISIBLE);
                            }
                        }, 650);

                    }
                }, 2650);

            }
        }, 2650);

    }
    public void sellScrolls(final int sirasi){

        if(sirasi != 35 && sirasi != 34 && sirasi != 33){
            Toast.makeText(MainActivity.this, "Birşeyler ters gitti.", Toast.LENGTH_LONG).show();
        }else{
            craftButton.callOnClick();
            resetButton.callOnClick();
            final Dialog satDialog = new Dialog(MainActivity.this);
            satDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            satDialog.setContentView(R.layout.itemekle_satinal);
            satDialog.setCancelable(false);
            satDialog.show();

            Button iptal = (Button) satDialog.findViewById(R.id.iptal);
            Button sat = (Button) satDialog.findViewById(R.id.tamam);
            TextView mesaj = (TextView) satDialog.findViewById(R.id.textYazi);
            final EditText adet = (EditText) satDialog.findViewById(R.id.txtkacadet);
            adet.setText("1");
            adet.setSelection(1);
            adet.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    adet.setSelection(adet.getText().length());
                }
            });
            sat.setText("Sat");
            iptal.setText("Vazgeç");
            iptal.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    satDialog.dismiss();
                }
            });

            if(sirasi == 33){
                mesaj.setText("Tanesi 4.000.000 Coinsten kaç tane Accessory Compound Scroll'u Karon'a satmak istiyorsun?");
            }else if(sirasi == 34){
                mesaj.setText("Tanesi 1.000.000 Coinsten kaç tane Chief's Scroll'u Karon'a satmak istiyorsun?");
            }else if(sirasi == 35){
                mesaj.setText("Tanesi 20.000 Coinsten kaç tane Upgrade Scroll'u Karon'a satmak istiyorsun?");
            }

            sat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int fiyat = sirasi == 33 ? 4000000 : sirasi == 34 ? 1000000 : sirasi == 35 ? 20000 : 0;
                    Toast toast;
                    if(!adet.getText().toString().trim().matches("")){
                        int satilacak = Integer.parseInt(adet.getText().toString());
                        long kazanc = fiyat * satilacak;
                        if(prefs.getInt("itemslot" + sirasi + "count", 0) < satilacak){
                            toast = Toast.makeText(MainActivity.this, "", Toast.LENGTH_SHORT);
                        }else if(satilacak < 100 && satilacak > 0){
                            long yeniCoin = Long.parseLong(String.valueOf(readKoCoins())) + kazanc;
                            if(yeniCoin < coinLimit){
                                ParamBundle istek = new ParamBundle();
                                try {
                                    istek.put("secilensira", String.valueOf(sirasi));
                                    istek.put("alinanitemsayisi", String.valueOf(satilacak));
                                } catch (ParamException ex) {
                                    ex.printStackTrace();
                                }
                                if(!loadingDialog.isShowing() && !isFinishing()){
                                    loadingDialog.show();
                                }
                                ConnectionHolder.client.send(ConnectionHolder.eventNames.lookup(""), istek);
                                satDialog.dismiss();
                                return;
                            }
                            Toast.makeText(MainActivity.this, "Coinsin " + coinLimit / 100000000L + " GB'yi aştığı için itemler Charon'a satılmadı.", Toast.LENGTH_LONG).show();
                            return;
                        }else{
                            toast = Toast.makeText(MainActivity.this, " En az 1 en fazla 99 item satabilirsin.", Toast.LENGTH_LONG);
                        }
                    }else{
                        toast = Toast.makeText(MainActivity.this, "Kaç adet satacağını yaz.", Toast.LENGTH_LONG);
                    }
                    toast.show();
                }
            });
        }
    }
    public void revealCard(final int kartsirasi) {

        for(int i = 1; i < 5; i++) {
            cardDialog.findViewById(getResources().getIdentifier("kart" + i, "id", getPackageName())).setEnabled(false);
        }
        final ImageView card = (ImageView) cardDialog.findViewById(getResources().getIdentifier("kart" + kartsirasi , "id", getPackageName()));
        card.setEnabled(true);
        YoYo.with(Techniques.Pulse).duration(500).repeat(2).playOn(card);
        cardDialog.findViewById(getResources().getIdentifier("kart" + kartsirasi , "id", getPackageName())).setEnabled(true);

        // shows the chosen card's content once the pulse animation has finished
        new Handler().postDelayed(new CardRevealRunnable(this, card, kartsirasi), 1510);
        YoYo.with(Techniques.FlipInY).duration(1500).delay(1500).playOn(card);

    }
    public void resetCards() {

        playRawSound(R.raw.kartcevir);
        int kartsayisi = 1;
        for(int i = kartsayisi; i < 5; i++) {

            View cardView = cardDialog.findViewById(getResources().getIdentifier("kart" + i, "id", getPackageName()));
            YoYo.with(Techniques.FlipInY).duration(1500).playOn(cardView);
            cardDialog.findViewById(getResources().getIdentifier("item"+i+"_icon", "id", getPackageName())).setVisibility(View.INVISIBLE);
            cardDialog.findViewById(getResources().getIdentifier("item"+i+"_itemname", "id", getPackageName())).setVisibility(View.INVISIBLE);
            cardDialog.findViewById(getResources().getIdentifier("item"+i+"_itemcount", "id", getPackageName())).setVisibility(View.INVISIBLE);

            cardDialog.findViewById(getResources().getIdentifier("kart" + i, "id", getPackageName())).setBackgroundDrawable(getResources().getDrawable(R.drawable.sanskarti));
            cardDialog.findViewById(getResources().getIdentifier("kart" + i, "id", getPackageName())).setEnabled(true);
        }
        cardsOpening = false;
        cardDialog.findViewById(R.id.yeniOyun).setEnabled(false);
    }

}
