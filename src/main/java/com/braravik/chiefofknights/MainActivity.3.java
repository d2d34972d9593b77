package com.braravik.chiefofknights;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import host.CallbackHost;
import app.ui.RewardAdClickListener;
import app.ui.ItemCoinResetListener;
import params.ParamBundle;
import params.ParamException;

import java.text.NumberFormat;
import java.util.Locale;

/**
 * Shop screen host. Prices and trades come from itemCounts and prefs, and premiumType picks the
 * price tier shown for kaccoins.
 */
public class MainActivity extends Activity  implements CallbackHost.Callback, AdapterView.OnItemSelectedListener{

    public boolean busy = false;
    /**
     * adWatchedToday works as a flag: only the value 1 disables the coin button when the shop
     * opens. premiumType tiers are 1, 2 and 3 to 6; any other value, including 0, falls to the
     * base price.
     */
    public int adWatchedToday = 0, premiumType=0;
    public SharedPreferences prefs;
    public Dialog shopDialog;
    /**
     * This stays null until it is assigned elsewhere. showShopDialog dereferences it with no null
     * check, so it must be set before the shop opens.
     */
    public ParamBundle itemCounts = null;
    public Button actionButton, buyButton2, cancelButton, cancelButton3, cancelButton4, confirmButton, chestButton, closeButton, backButton3, closeButton4;
    public TextView coinsText;

    /**
     * Opens the shop, fills the price labels, applies the per-server layout and attaches every buy
     * and trade listener. Listeners are set again on each call, which replaces the previous ones
     * rather than stacking them.
     */
    public void showShopDialog() {
            // Dialog.show() creates the dialog if needed, so the view lookups below come after it.
            shopDialog.show();
            // callOnClick runs each button's attached listener directly, with no tap. It does
            // nothing if no listener is set.
            confirmButton.callOnClick();
            chestButton.callOnClick();
            Button coinsekle = shopDialog.findViewById(R.id.coinsekle);
            Button trinaekle = shopDialog.findViewById(R.id.trinaekle);
            Button busekle = shopDialog.findViewById(R.id.busekle);
            Button flagekle = shopDialog.findViewById(R.id.flagekle);
            Button accessoryekle = shopDialog.findViewById(R.id.accessoryekle);
            Button twohandedekle = shopDialog.findViewById(R.id.twohandedekle);
            Button stilettoekle = shopDialog.findViewById(R.id.stilettoekle);
            Button bowekle = shopDialog.findViewById(R.id.bowekle);
            Button woodekle = shopDialog.findViewById(R.id.woodekle);
            Button maulekle = shopDialog.findViewById(R.id.maulekle);
            Button kirmizikutuekle = shopDialog.findViewById(R.id.kirmizikutuekle);
            Button yesilkutuekle = shopDialog.findViewById(R.id.yesilkutuekle);
            Button mavikutuekle = shopDialog.findViewById(R.id.mavikutuekle);
            Button turuncukutuekle = shopDialog.findViewById(R.id.turuncukutuekle);
            Button gumuskutuekle = shopDialog.findViewById(R.id.gumuskutuekle);
            Button avedontakas = shopDialog.findViewById(R.id.avedontakas);
            Button goldbreakertakas = shopDialog.findViewById(R.id.goldbreakertakas);
            Button dreadshieldtakas = shopDialog.findViewById(R.id.dreadshieldtakas);
            Button eagletakas = shopDialog.findViewById(R.id.eagletakas);
            Button colddaggertakas = shopDialog.findViewById(R.id.colddaggertakas);
            Button splittertakas = shopDialog.findViewById(R.id.splittertakas);
            Button murkytakas = shopDialog.findViewById(R.id.murkytakas);
            Button oasistakas = shopDialog.findViewById(R.id.oasistakas);
            Button chaotictakas = shopDialog.findViewById(R.id.chaotictakas);
            Button scorchingtakas = shopDialog.findViewById(R.id.scorchingtakas);
            Button itemkazankapat = shopDialog.findViewById(R.id.itemkazankapat);
            Button karakutubilgial = shopDialog.findViewById(R.id.karakutubilgial);
            Button manapot240ekle = shopDialog.findViewById(R.id.manapot240ekle);
            Button manapot480ekle = shopDialog.findViewById(R.id.manapot480ekle);
            Button manapot960ekle = shopDialog.findViewById(R.id.manapot960ekle);
            Button manapot1920ekle = shopDialog.findViewById(R.id.manapot1920ekle);
            TextView bussayisi = shopDialog.findViewById(R.id.buscoins);
            TextView trinacoins = shopDialog.findViewById(R.id.trinacoins);
            TextView accessorycoins = shopDialog.findViewById(R.id.accessorycoins);
            TextView kirmizikutucoins = shopDialog.findViewById(R.id.kirmizikutucoins);
            TextView yesilkutucoins = shopDialog.findViewById(R.id.yesilkutucoins);
            TextView mavikutucoins = shopDialog.findViewById(R.id.mavikutucoins);
            TextView turuncukutucoins = shopDialog.findViewById(R.id.turuncukutucoins);
            TextView gumuskutucoins = shopDialog.findViewById(R.id.gumuskutucoins);
            TextView yakmalik1coins = shopDialog.findViewById(R.id.yakmalik1coins);
            TextView yakmalik2coins = shopDialog.findViewById(R.id.yakmalik2coins);
            TextView yakmalik3coins = shopDialog.findViewById(R.id.yakmalik3coins);
            TextView yakmalik4coins = shopDialog.findViewById(R.id.yakmalik4coins);
            TextView yakmalik5coins = shopDialog.findViewById(R.id.yakmalik5coins);
            TextView manapot240coins = shopDialog.findViewById(R.id.manapot240coins);
            TextView manapot480coins = shopDialog.findViewById(R.id.manapot480coins);
            TextView manapot960coins = shopDialog.findViewById(R.id.manapot960coins);
            TextView manapot1920coins = shopDialog.findViewById(R.id.manapot1920coins);
            TextView gumuskututext = shopDialog.findViewById(R.id.gumuskututext);
            TextView turuncukutubaslik = shopDialog.findViewById(R.id.turuncukutubaslik);
            TextView kaccoins = shopDialog.findViewById(R.id.kaccoins);
        // Each value must parse as an int. Only ParamException is caught. A missing key stops the
        // block at that line, so later labels keep their layout text. A non-numeric value throws
        // NumberFormatException, which is not caught here.
        try {
            // The "x20" prefix matches the 20-scroll pack sold by busekle. NumberFormat groups
            // digits by the device locale: 1500000 shows as "1,500,000" in English and "1.500.000"
            // in Turkish.
            bussayisi.setText("x20 - " + NumberFormat.getNumberInstance(Locale.getDefault()).format(Integer.parseInt(itemCounts.get("bus").toString())) + " Coins");
            trinacoins.setText(NumberFormat.getNumberInstance(Locale.getDefault()).format(Integer.parseInt(itemCounts.get("trina").toString())) + " Coins");
            accessorycoins.setText(NumberFormat.getNumberInstance(Locale.getDefault()).format(Integer.parseInt(itemCounts.get("accessory").toString())) + " Coins");
            kirmizikutucoins.setText(NumberFormat.getNumberInstance(Locale.getDefault()).format(Integer.parseInt(itemCounts.get("kirmizikutu").toString())) + " Coins");
            yesilkutucoins.setText(NumberFormat.getNumberInstance(Locale.getDefault()).format(Integer.parseInt(itemCounts.get("yesilkutu").toString())) + " Coins");
            mavikutucoins.setText(NumberFormat.getNumberInstance(Locale.getDefault()).format(Integer.parseInt(itemCounts.get("mavikutu").toString())) + " Coins");
            turuncukutucoins.setText(NumberFormat.getNumberInstance(Locale.getDefault()).format(Integer.parseInt(itemCounts.get("turuncukutu").toString())) + " Coins");
            gumuskutucoins.setText(NumberFormat.getNumberInstance(Locale.getDefault()).format(Integer.parseInt(itemCounts.get("gumuskutu").toString())) + " Coins");
            // All five yakmalik labels show the same "yakmalikitem" price. That key is also the
            // price passed for maul, bow, wood, stiletto and twohanded.
            yakmalik1coins.setText(NumberFormat.getNumberInstance(Locale.getDefault()).format(Integer.parseInt(itemCounts.get("yakmalikitem").toString())) + " Coins");
            yakmalik2coins.setText(NumberFormat.getNumberInstance(Locale.getDefault()).format(Integer.parseInt(itemCounts.get("yakmalikitem").toString())) + " Coins");
            yakmalik3coins.setText(NumberFormat.getNumberInstance(Locale.getDefault()).format(Integer.parseInt(itemCounts.get("yakmalikitem").toString())) + " Coins");
            yakmalik4coins.setText(NumberFormat.getNumberInstance(Locale.getDefault()).format(Integer.parseInt(itemCounts.get("yakmalikitem").toString())) + " Coins");
            yakmalik5coins.setText(NumberFormat.getNumberInstance(Locale.getDefault()).format(Integer.parseInt(itemCounts.get("yakmalikitem").toString())) + " Coins");
            manapot240coins.setText(NumberFormat.getNumberInstance(Locale.getDefault()).format(Integer.parseInt(itemCounts.get("manapot240coins").toString())) + " Coins");
            manapot480coins.setText(NumberFormat.getNumberInstance(Locale.getDefault()).format(Integer.parseInt(itemCounts.get("manapot480coins").toString())) + " Coins");
            manapot960coins.setText(NumberFormat.getNumberInstance(Locale.getDefault()).format(Integer.parseInt(itemCounts.get("manapot960coins").toString())) + " Coins");
            manapot1920coins.setText(NumberFormat.getNumberInstance(Locale.getDefault()).format(Integer.parseInt(itemCounts.get("manapot1920coins").toString())) + " Coins");
        }
        catch (ParamException e) {
            e.printStackTrace();
        }
        // The RODA server hides the colored chests and shows its own trade layout and prices
        if(prefs.getString("serveradi","FEZA").equals("RODA")) {
            shopDialog.findViewById(R.id.trinalayout).setVisibility(View.GONE);
            gumuskututext.setText("Silver Treasure Chest");
            turuncukutubaslik.setText("Orange Treasure Chest");
            gumuskutucoins.setText("(Old Takılar & Chief's Scroll) Abyss Gem, görevlerden ve etkinliklerden elde edilebilir.");
            turuncukutucoins.setText("(Boss silahları & Chief's Scroll) Abyss Gem, görevlerden ve etkinliklerden elde edilebilir.");
            // Disabled buttons ignore taps, though their click listeners are still attached
            // further down.
            turuncukutuekle.setEnabled(false);
            gumuskutuekle.setEnabled(false);
            kirmizikutuekle.setEnabled(false);
            yesilkutuekle.setEnabled(false);
            mavikutuekle.setEnabled(false);
            shopDialog.findViewById(R.id.mavikutulayout).setVisibility(View.GONE);
            shopDialog.findViewById(R.id.yesilkutulayout).setVisibility(View.GONE);
            shopDialog.findViewById(R.id.kirmizikutulayout).setVisibility(View.GONE);
            shopDialog.findViewById(R.id.takasitemlayout_feza).setVisibility(View.GONE);
            shopDialog.findViewById(R.id.takasitemlayout_roda).setVisibility(View.VISIBLE);
            // Amounts here are fixed strings with dot grouping. Unlike the NumberFormat labels,
            // they do not follow the device locale. On this server the tiers are one tenth of the
            // other server's values, while the base 500.000 is the same on both.
            if(premiumType==1) kaccoins.setText("600.000 Coins");
            else if(premiumType==2) kaccoins.setText("800.000 Coins");
            else if(premiumType==3 || premiumType==4 || premiumType==5 || premiumType==6) kaccoins.setText("1.000.000 Coins");
            else kaccoins.setText("500.000 Coins");
        }
        else {
            if(premiumType==1) kaccoins.setText("6.000.000 Coins");
            else if(premiumType==2) kaccoins.setText("8.000.000 Coins");
            else if(premiumType==3 || premiumType==4 || premiumType==5 || premiumType==6) kaccoins.setText("10.000.000 Coins");
            else kaccoins.setText("500.000 Coins");
        }
        // One click requests all three message boxes back to back. The handler does not wait
        // between them.
        karakutubilgial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMessageBox("Çıkan Item Örneği: Avedon (+8), Shard (+4) gibi. Fakat mythril bir kıyafet çıkarsa bu daima +3 olarak eklenir. Takılar ve yakmalık itemler kutudan çıkmaz.", "Anladım", 1, 1, 0);
                showMessageBox("Çıkan itemler +1 ve +8 arasındadır (+1 ve +8 dahil). Oran hesaplaması premiumlu ve premiumsuz karakterler için eşittir. Tüm itemlerin ve derecelerin çıkma oranları aynıdır. Sadece premiumlu karaktere +3ün aşağısında oran denk gelirse bunu +3 yapar. Yani premiumlu karakterlere en az +3 çıkmaktadır.", "Süpermiş!", 1, 1, 0);
                showMessageBox("İçinden Mythril kıyafetler bile kazanabileceğin bu kara kutu itemine sadece günlük fırsatlarda ve özel etkinliklerde sahip olabilirsin.", "Vay be!", 1, 1, 0);
            }
        });
        // The balance is formatted with the same locale grouping as the price labels.
        coinsText.setText(NumberFormat.getNumberInstance(Locale.getDefault()).format(readKoCoins()));
        // Any value other than 1 leaves the button enabled when the shop opens.
        if (adWatchedToday==1) {
            coinsekle.setEnabled(false);
        }
        coinsekle.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // "reklamizlemetarihi" holds an epoch-millisecond time. If it is absent it reads
                // as 0, which is always in the past, so the ad prompt opens.
                if (prefs.getLong("reklamizlemetarihi", 0) < System.currentTimeMillis()) {
                    // The flag, the coin button and the shop's close button are all changed before
                    // the prompt appears, so a second tap cannot open another prompt and the shop
                    // cannot be closed underneath it. Nothing in this method enables them again.
                    adWatchedToday = 1;
                    shopDialog.findViewById(R.id.coinsekle).setEnabled(false);
                    shopDialog.findViewById(R.id.itemkazankapat).setEnabled(false);
                    final Dialog alertDialog = new Dialog(MainActivity.this);
                    alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    alertDialog.setContentView(R.layout.message_box);
                    // Not cancelable, so back and outside taps are ignored and the prompt ends
                    // only through one of its two buttons.
                    alertDialog.setCancelable(false);
                    alertDialog.show();
                    final Button iptal = alertDialog.findViewById(R.id.iptal);
                    final Button tamam = alertDialog.findViewById(R.id.tamam);
                    final TextView mesajyazisi = alertDialog.findViewById(R.id.textYazi);
                    // Together the two conditions cover every int: up to 3 gets the first text,
                    // and 4 or more gets the second.
                    if(premiumType<4)
                        mesajyazisi.setText("Reklam izleyerek coins ve şans kartı (günlük max 3 adet) kazanmak istiyor musun?");
                    else if(premiumType>3)
                        mesajyazisi.setText("Reklam izleyerek coins ve şans kartı (günlük max 5 adet) kazanmak istiyor musun?");
                    tamam.setText("Evet");
                    iptal.setText("Sonra");
                    // Both listeners receive the activity and the prompt dialog. The prompt's
                    // outcome is handled there, not here.
                    iptal.setOnClickListener(new ItemCoinResetListener(MainActivity.this, alertDialog));
                    tamam.setOnClickListener(new RewardAdClickListener(MainActivity.this, alertDialog));

                } else {
                    // Integer division truncates the remaining time. For example, 90500 ms left
                    // shows as 90 seconds.
                    Toast.makeText(MainActivity.this, "15 Dakikada bir reklam izleyebilirsin. " + (prefs.getLong("reklamizlemetarihi", 0) - System.currentTimeMillis()) / 1000 + " saniye sonra tekrar dene.", Toast.LENGTH_LONG).show();
                }
            }
        });
        itemkazankapat.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                shopDialog.dismiss();
            }
        });
        // Trade buttons found above pass 0l as the last argument. The ones looked up by id inline
        // pass 100000000l or 50000000l.
        scorchingtakas.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmTrade("scorching", "elixir", 6, 1, 0l);
            }
        });
        oasistakas.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmTrade("oasis", "elixir", 6, 1, 0l);
            }
        });
        chaotictakas.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmTrade("chaotic", "elixir", 6, 1, 0l);
            }
        });
        murkytakas.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmTrade("murky", "raptor", 6, 1, 0l);
            }
        });
        splittertakas.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmTrade("splitter", "ironimpact", 6, 1, 0l);
            }
        });
        eagletakas.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmTrade("eagle", "ironbow", 6, 1, 0l);
            }
        });
        colddaggertakas.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmTrade("colddagger", "shard", 6, 1, 0l);
            }
        });
        dreadshieldtakas.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmTrade("dread", "scorpion", 6, 1, 0l);
            }
        });
        // These inline lookups have no null check, so the shop layout must contain each id or the
        // chained call throws.
        shopDialog.findViewById(R.id.avedongiganticaxetas).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmTrade("avedon", "giganticaxe", 6, 1, 100000000l);
            }
        });
        shopDialog.findViewById(R.id.avedonjavanaaxetakas).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmTrade("avedon", "javanaaxe", 6, 1, 100000000l);
            }
        });
        shopDialog.findViewById(R.id.goldbreakergiganticaxetakas).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmTrade("goldbreaker", "giganticaxe", 6, 1, 100000000l);
            }
        });
        shopDialog.findViewById(R.id.goldbreakerjavanaaxetakas).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmTrade("goldbreaker", "javanaaxe", 6, 1, 100000000l);
            }
        });
        shopDialog.findViewById(R.id.eaglechitinbowtakas).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmTrade("eagle", "chitinbow", 6, 1, 100000000l);
            }
        });
        shopDialog.findViewById(R.id.eaglescorpionbowtakas).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmTrade("eagle", "scorpionbow", 6, 1, 100000000l);
            }
        });
        shopDialog.findViewById(R.id.chitinshielddreadtakas).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmTrade("dread", "chitinshield", 6, 1, 50000000l);
            }
        });
        // This sends the same item pair as dreadshieldtakas, but with 50000000l as the last
        // argument instead of 0l.
        shopDialog.findViewById(R.id.scorpionshielddreadtakas).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmTrade("dread", "scorpion", 6, 1, 50000000l);
            }
        });
        shopDialog.findViewById(R.id.chaoticlupustakas).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmTrade("chaotic", "lupusstaff", 6, 1, 100000000l);
            }
        });
        shopDialog.findViewById(R.id.oasislobotakas).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmTrade("oasis", "lobostaff", 6, 1, 100000000l);
            }
        });
        shopDialog.findViewById(R.id.scorchinglycaontakas).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmTrade("scorching", "lycaonstaff", 6, 1, 100000000l);
            }
        });
        shopDialog.findViewById(R.id.murkyscythetakas).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmTrade("murky", "scorpionscythe", 6, 1, 50000000l);
            }
        });
        shopDialog.findViewById(R.id.colddaggertoothtakas).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmTrade("colddagger", "tooth", 6, 1, 50000000l);
            }
        });
        shopDialog.findViewById(R.id.splitterdthtakas).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmTrade("splitter", "dragontoothhammer", 6, 1, 50000000l);
            }
        });
        avedontakas.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmTrade("avedon", "raptor", 6, 1, 0l);
            }
        });
        goldbreakertakas.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmTrade("goldbreaker", "ironimpact", 6, 1, 0l);
            }
        });
        manapot240ekle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The price is read from itemCounts again at click time. A change after the shop
                // opened affects what is passed here but not the label already shown. A missing
                // key only logs, so the tap then has no visible effect.
                try {showPurchaseDialog("manapot240", "Potion of Intelligence (1 Adet)", Integer.parseInt(itemCounts.get("manapot240coins").toString()), true);}
                catch (ParamException e) {e.printStackTrace();}
            }
        });
        manapot480ekle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try { showPurchaseDialog("manapot480", "Potion of Sagacity (1 Adet)", Integer.parseInt(itemCounts.get("manapot480coins").toString()), true);}
                catch (ParamException e) {e.printStackTrace();}
            }
        });
        manapot960ekle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {showPurchaseDialog("manapot960", "Potion of Wisdom (1 Adet)", Integer.parseInt(itemCounts.get("manapot960coins").toString()), true);}
                catch (ParamException e) {e.printStackTrace();}
            }
        });
        manapot1920ekle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {showPurchaseDialog("manapot1920", "Potion of Soul (1 Adet)", Integer.parseInt(itemCounts.get("manapot1920coins").toString()), true);}
                catch (ParamException e) {e.printStackTrace();}
            }
        });
        trinaekle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {showPurchaseDialog("trina", "Chief's Scroll (1 Adet)", Integer.parseInt(itemCounts.get("trina").toString()), true);}
                catch (ParamException e) {e.printStackTrace();}
            }
        });
        busekle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try { showPurchaseDialog("bus", "Upgrade Scroll (20 Adet)", Integer.parseInt(itemCounts.get("bus").toString()), true);}
                catch (ParamException e) {e.printStackTrace();}
            }
        });
        accessoryekle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try { showPurchaseDialog("accessory", "Accessory Compound Scroll (1 Adet)", Integer.parseInt(itemCounts.get("accessory").toString()), true);}
                catch (ParamException e) {e.printStackTrace();}
            }
        });
        turuncukutuekle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The first argument differs from the price key: "turuncukutusayisi" is
                    // passed, while the price comes from "turuncukutu". The other chests follow
                    // the same pattern.
                    showPurchaseDialog("turuncukutusayisi", "Orange Treasure Chest", Integer.parseInt(itemCounts.get("turuncukutu").toString()), true);}
                catch (ParamException e) {e.printStackTrace();}
            }
        });
        gumuskutuekle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    showPurchaseDialog("gumuskutusayisi", "Silver Treasure Chest", Integer.parseInt(itemCounts.get("gumuskutu").toString()), true);}
                catch (ParamException e) {e.printStackTrace();}
            }
        });
        mavikutuekle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    showPurchaseDialog("mavikutusayisi", "Blue Treasure Chest", Integer.parseInt(itemCounts.get("mavikutu").toString()), true);}
                catch (ParamException e) {e.printStackTrace();}
            }
        });
        kirmizikutuekle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    showPurchaseDialog("kirmizikutusayisi", "Red Treasure Chest", Integer.parseInt(itemCounts.get("kirmizikutu").toString()), true);}
                catch (ParamException e) {e.printStackTrace();}
            }
        });
        yesilkutuekle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    showPurchaseDialog("yesilkutusayisi", "Green Treasure Chest", Integer.parseInt(itemCounts.get("yesilkutu").toString()), true);}
                catch (ParamException e) {e.printStackTrace();}
            }
        });
        maulekle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // These buttons go through confirmPurchase, not showPurchaseDialog, and all use
                // the shared "yakmalikitem" price.
                try {confirmPurchase("maul", "Maul (+8)", Integer.parseInt(itemCounts.get("yakmalikitem").toString()));}
                catch (ParamException e) {e.printStackTrace();}
            }
        });
        bowekle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {confirmPurchase("bow", "Bow (+8)", Integer.parseInt(itemCounts.get("yakmalikitem").toString()));}
                catch (ParamException e) {e.printStackTrace();}
            }
        });
        flagekle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The price is fixed at 1000000 rather than read from itemCounts, so there is no
                // ParamException to catch and no label tracks it.
                confirmPurchase("turkishflag", "Turkish Flag (+10)", 1000000);
            }
        });
        woodekle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {confirmPurchase("woodstaff", "Wood Staff (+8)", Integer.parseInt(itemCounts.get("yakmalikitem").toString()));}
                catch (ParamException e) {e.printStackTrace();}
            }
        });
        stilettoekle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {confirmPurchase("stiletto", "Stiletto (+8)", Integer.parseInt(itemCounts.get("yakmalikitem").toString()));}
                catch (ParamException e) {e.printStackTrace();}
            }
        });
        twohandedekle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {confirmPurchase("twohanded", "Two-Handed Sword (+8)", Integer.parseInt(itemCounts.get("yakmalikitem").toString()));}
                catch (ParamException e) {e.printStackTrace();}
            }
        });
    }
}
