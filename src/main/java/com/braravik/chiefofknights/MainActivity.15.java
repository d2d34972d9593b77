package com.braravik.chiefofknights;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import c.b.a.a.a.c_2;
import app.ui.l;
import java.util.Map;

/**
 * Market screen with eight listing slots. Each slot keeps parallel fields (Label, Image, Id,
 * Count, Price, Index) that share its number, and a slot whose Count is 0 counts as empty.
 */
public class MainActivity extends Activity implements c_2.c_3, AdapterView.OnItemSelectedListener {
    public TextView itemSlot1Label;
    public TextView itemSlot2Label;
    public TextView itemSlot3Label;
    public TextView itemSlot4Label;
    public TextView itemSlot5Label;
    public TextView itemSlot6Label;
    public TextView itemSlot7Label;
    public TextView itemSlot8Label;
    public ImageView itemSlot1Image;
    public ImageView itemSlot2Image;
    public ImageView itemSlot3Image;
    public ImageView itemSlot4Image;
    public ImageView itemSlot5Image;
    public ImageView itemSlot6Image;
    public ImageView itemSlot7Image;
    public ImageView itemSlot8Image;
    public Context appContext;
    public Button buyButton;
    public Button backButton;
    public SharedPreferences prefs;
    public Map<String, String> itemDataMap;
    public l appHelper;
    public boolean soundEnabled = true;
    public boolean busy = false;
    public Button sellButton;
    public Dialog sellDialog;
    public Button okButton;
    public Button cancelButton2;
    public Button confirmButton2;
    /**
     * This is the cap on the sum of all listed prices, held in totalCoins, not on a single price.
     */
    public long coinLimit = 70000000000L;
    public TextView coinsText2;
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
    public long itemSlot1Price = 0L;
    public long itemSlot2Price = 0L;
    public long itemSlot3Price = 0L;
    public long itemSlot4Price = 0L;
    public long itemSlot5Price = 0L;
    public long itemSlot6Price = 0L;
    public long itemSlot7Price = 0L;
    public long itemSlot8Price = 0L;
    /**
     * This is the inventory slot number each listed item came from, parsed from the tapped view's
     * tag.
     */
    public int itemSlot1Index = 0;
    public int itemSlot2Index = 0;
    public int itemSlot3Index = 0;
    public int itemSlot4Index = 0;
    public int itemSlot5Index = 0;
    public int itemSlot6Index = 0;
    public int itemSlot7Index = 0;
    public int itemSlot8Index = 0;
    /**
     * This holds the price that passed the first press until the second press stores it in a slot.
     */
    public long pendingPrice = 0L;
    public long totalCoins = 0L;
    /**
     * A value above 0 unlocks listing slots 5 to 8.
     */
    public int premiumType = 0;
    public Animation animation;

    // Opens the dialog for putting the tapped inventory item up for sale
    public void mitemsec(View slotView) {
        // Taps are ignored while the dialog is already open or the activity is finishing. This
        // keeps a second opening from replacing listeners mid-sale.
        if (!sellDialog.isShowing() && !isFinishing()) {
            // The view tag holds the inventory slot number as text. It forms the pref keys
            // "itemslot<n>" and "itemslot<n>count" and must parse as an int, because
            // Integer.parseInt is applied to it on confirmation.
            final String slot = slotView.getTag().toString();
            // The dialog opens only while at least one of the eight listing slots is empty. Slots
            // 5 to 8 count here whether or not premium is active. premiumType is checked only when
            // the listing is confirmed.
            if (itemSlot1Count == 0 || itemSlot2Count == 0 || itemSlot3Count == 0 || itemSlot4Count == 0
                    || itemSlot5Count == 0 || itemSlot6Count == 0 || itemSlot7Count == 0 || itemSlot8Count == 0) {
                final Button confirmButton = (Button) sellDialog.findViewById(R.id.tamam);
                final Button closeButton = (Button) sellDialog.findViewById(R.id.kapat);
                final TextView dialogText = (TextView) sellDialog.findViewById(R.id.textYazi);
                final EditText coinsInput = (EditText) sellDialog.findViewById(R.id.editCoins);
                final ImageView coinsImage = (ImageView) sellDialog.findViewById(R.id.coinsimg);
                // The dialog and its views are reused across openings. A previous first press hid
                // the input and image and set the button to "Eminim", so both are reset here
                // before showing.
                coinsImage.setVisibility(View.VISIBLE);
                coinsInput.setVisibility(View.VISIBLE);
                coinsInput.setText("");
                confirmButton.setText("Sat");
                sellDialog.show();
                // The lookup key is the stored item id followed by its count. For example, id "x"
                // with count 3 gives key "x3". The value is split on '#'; field 4 is the display
                // name and field 5 is a type tag. A key with no entry makes get return null, so
                // split throws a NullPointerException.
                String[] parts = itemDataMap.get(
                        new StringBuilder().append(prefs.getString("itemslot" + slot, "null"))
                                .append(prefs.getInt("itemslot" + slot + "count", 0)).append("").toString()).split("#");
                // Items tagged "taki" show their count minus one as the level, and all others show
                // the count unchanged. A "taki" item with count 3 reads "(+2)", and any other item
                // with count 3 reads "(+3)".
                dialogText.setText(parts[5].toString().equals("taki")
                        ? new StringBuilder().append(parts[4].toString()).append(" (+")
                                .append(prefs.getInt("itemslot" + slot + "count", 0) - 1).append(") itemini kaça satacaksın?").toString()
                        : new StringBuilder().append(parts[4].toString()).append(" (+")
                                .append(prefs.getInt("itemslot" + slot + "count", 0)).append(") itemini kaça satacaksın?").toString());
                // First press ("Sat") checks the price, second press ("Eminim") puts the item into a free market slot
                confirmButton.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View clickedView) {
                        Toast ok;
                        TextView label;
                        if (confirmButton.getText().toString().equals("Sat")) {
                            // Blank or whitespace-only input gets the short "set an amount"
                            // message instead of a parse attempt.
                            if (!coinsInput.getText().toString().trim().matches("")) {
                                // Ten-digit input must not exceed 7,000,000,000 or it is rejected
                                // here. Any other length goes on to the range check below.
                                // Long.parseLong throws NumberFormatException on text that is not
                                // a plain integer or that does not fit in a long.
                                if (coinsInput.getText().toString().length() != 10
                                        || Long.parseLong(coinsInput.getText().toString()) <= 7000000000L) {
                                    pendingPrice = Long.parseLong(coinsInput.getText().toString());
                                    // Accepted prices run from 10,000,000 to 7,000,000,000
                                    // inclusive and need at least eight characters. "9999999"
                                    // fails on length, and "10000000" passes. Padding with leading
                                    // zeros does not pass a small value: "0000000050" parses to 50
                                    // and is rejected.
                                    if (coinsInput.getText().length() <= 7
                                            || pendingPrice <= 9999999L || pendingPrice >= 7000000001L) {
                                        // A duration of 1 is Toast.LENGTH_LONG and 0 is
                                        // Toast.LENGTH_SHORT.
                                        ok = Toast.makeText(MainActivity.this, "Item en az 10.000.000, en fazla 7.000.000.000 coins olabilir.", 1);
                                    } else {
                                        // The sum of all listed prices must stay within coinLimit.
                                        // With totalCoins at 65,000,000,000, a price of
                                        // 6,000,000,000 gives 71,000,000,000 and is rejected. The
                                        // same total with a price of 5,000,000,000 is accepted
                                        // exactly at the limit.
                                        long toBeAmount = Long.parseLong("" + totalCoins) + Long.parseLong("" + pendingPrice);
                                        if (toBeAmount <= coinLimit) {
                                            coinsImage.setVisibility(View.GONE);
                                            coinsInput.setVisibility(View.GONE);
                                            dialogText.setText(new StringBuilder("Itemini ").append(formatNumber(pendingPrice)).append(" coins'e satmak için emin misin?").toString());
                                            confirmButton.setText("Eminim");
                                            return;
                                        }
                                        // With the default limit, coinLimit / 100,000,000 gives
                                        // 700. The second figure is the room still left under the
                                        // limit, coinLimit - totalCoins.
                                        ok = Toast.makeText(MainActivity.this, new StringBuilder("Koyduğun item fiyatları ").append(coinLimit / 100000000L).append(" GB'yi geçmemeli. Yeni ekleyeceğin item en fazla ").append(formatNumber(coinLimit - totalCoins)).append(" coins olabilir").toString(), 1);
                                    }
                                } else {
                                    ok = Toast.makeText(MainActivity.this, "Item en az 10.000.000, en fazla 7.000.000.000 coins olabilir.", 1);
                                }
                            } else {
                                ok = Toast.makeText(MainActivity.this, "Coins miktarı belirle.", 0);
                            }
                            ok.show();
                        } else if (confirmButton.getText().toString().equals("Eminim")) {
                            // Slots fill in order, so the confirmed item always lands in the
                            // lowest-numbered empty slot. Each slot copies the inventory id and
                            // count from prefs at this moment, the price from the first press, and
                            // the source inventory slot number.
                            if (itemSlot1Count == 0) {
                                itemSlot1Id = prefs.getString("itemslot" + slot, "null");
                                itemSlot1Count = prefs.getInt("itemslot" + slot + "count", 0);
                                itemSlot1Price = pendingPrice;
                                itemSlot1Index = Integer.parseInt(slot);
                                // The stored item id doubles as a drawable resource name, so every
                                // id that can be listed must match a drawable in this package.
                                itemSlot1Image.setBackgroundDrawable(MainActivity.this.getResources().getDrawable(appContext.getResources().getIdentifier(prefs.getString("itemslot" + slot, "null"), "drawable", appContext.getPackageName())));
                                label = itemSlot1Label;
                                StringBuilder labelBuilder;
                                int countValue;
                                // The label level follows the count, not the item type. Counts
                                // below 6 show one less and counts of 6 or more show as is. Count
                                // 4 gives "(+3)", count 5 gives "(+4)" and count 6 gives "(+6)".
                                if (itemSlot1Count < 6) {
                                    labelBuilder = new StringBuilder("(+");
                                    countValue = prefs.getInt("itemslot" + slot + "count", 0) - 1;
                                } else {
                                    labelBuilder = new StringBuilder("(+");
                                    countValue = prefs.getInt("itemslot" + slot + "count", 0);
                                }
                                label.setText(labelBuilder.append(countValue).append(")").toString());
                                // The layout must define views whose resource names are
                                // "mitemslot<n>" and "mitemslot<n>count" for every inventory slot
                                // number that can be tapped. Hiding them takes the item out of the
                                // visible inventory.
                                MainActivity.this.findViewById(MainActivity.this.getResources().getIdentifier("mitemslot" + slot, "id", MainActivity.this.getPackageName())).setVisibility(View.GONE);
                                MainActivity.this.findViewById(MainActivity.this.getResources().getIdentifier("mitemslot" + slot + "count", "id", MainActivity.this.getPackageName())).setVisibility(View.GONE);
                                itemSlot1Image.setVisibility(View.VISIBLE);
                                itemSlot1Label.setVisibility(View.VISIBLE);
                                // totalCoins grows by each confirmed price and is what the limit
                                // check above compares against. pendingPrice is cleared once it
                                // has been used.
                                totalCoins += pendingPrice;
                                pendingPrice = 0L;
                                coinsText2.setText(new StringBuilder().append(formatNumber(totalCoins)).append("").toString());
                            } else if (itemSlot2Count == 0) {
                                itemSlot2Id = prefs.getString("itemslot" + slot, "null");
                                itemSlot2Count = prefs.getInt("itemslot" + slot + "count", 0);
                                itemSlot2Price = pendingPrice;
                                itemSlot2Index = Integer.parseInt(slot);
                                itemSlot2Image.setBackgroundDrawable(MainActivity.this.getResources().getDrawable(appContext.getResources().getIdentifier(prefs.getString("itemslot" + slot, "null"), "drawable", appContext.getPackageName())));
                                label = itemSlot2Label;
                                StringBuilder labelBuilder;
                                int countValue;
                                if (itemSlot2Count < 6) {
                                    labelBuilder = new StringBuilder("(+");
                                    countValue = prefs.getInt("itemslot" + slot + "count", 0) - 1;
                                } else {
                                    labelBuilder = new StringBuilder("(+");
                                    countValue = prefs.getInt("itemslot" + slot + "count", 0);
                                }
                                label.setText(labelBuilder.append(countValue).append(")").toString());
                                MainActivity.this.findViewById(MainActivity.this.getResources().getIdentifier("mitemslot" + slot, "id", MainActivity.this.getPackageName())).setVisibility(View.GONE);
                                MainActivity.this.findViewById(MainActivity.this.getResources().getIdentifier("mitemslot" + slot + "count", "id", MainActivity.this.getPackageName())).setVisibility(View.GONE);
                                itemSlot2Image.setVisibility(View.VISIBLE);
                                itemSlot2Label.setVisibility(View.VISIBLE);
                                totalCoins += pendingPrice;
                                pendingPrice = 0L;
                                coinsText2.setText(new StringBuilder().append(formatNumber(totalCoins)).append("").toString());
                            } else if (itemSlot3Count == 0) {
                                itemSlot3Id = prefs.getString("itemslot" + slot, "null");
                                itemSlot3Count = prefs.getInt("itemslot" + slot + "count", 0);
                                itemSlot3Price = pendingPrice;
                                itemSlot3Index = Integer.parseInt(slot);
                                itemSlot3Image.setBackgroundDrawable(MainActivity.this.getResources().getDrawable(appContext.getResources().getIdentifier(prefs.getString("itemslot" + slot, "null"), "drawable", appContext.getPackageName())));
                                label = itemSlot3Label;
                                StringBuilder labelBuilder;
                                int countValue;
                                if (itemSlot3Count < 6) {
                                    labelBuilder = new StringBuilder("(+");
                                    countValue = prefs.getInt("itemslot" + slot + "count", 0) - 1;
                                } else {
                                    labelBuilder = new StringBuilder("(+");
                                    countValue = prefs.getInt("itemslot" + slot + "count", 0);
                                }
                                label.setText(labelBuilder.append(countValue).append(")").toString());
                                MainActivity.this.findViewById(MainActivity.this.getResources().getIdentifier("mitemslot" + slot, "id", MainActivity.this.getPackageName())).setVisibility(View.GONE);
                                MainActivity.this.findViewById(MainActivity.this.getResources().getIdentifier("mitemslot" + slot + "count", "id", MainActivity.this.getPackageName())).setVisibility(View.GONE);
                                itemSlot3Image.setVisibility(View.VISIBLE);
                                itemSlot3Label.setVisibility(View.VISIBLE);
                                totalCoins += pendingPrice;
                                pendingPrice = 0L;
                                coinsText2.setText(new StringBuilder().append(formatNumber(totalCoins)).append("").toString());
                            } else if (itemSlot4Count == 0) {
                                itemSlot4Id = prefs.getString("itemslot" + slot, "null");
                                itemSlot4Count = prefs.getInt("itemslot" + slot + "count", 0);
                                itemSlot4Price = pendingPrice;
                                itemSlot4Index = Integer.parseInt(slot);
                                itemSlot4Image.setBackgroundDrawable(MainActivity.this.getResources().getDrawable(appContext.getResources().getIdentifier(prefs.getString("itemslot" + slot, "null"), "drawable", appContext.getPackageName())));
                                label = itemSlot4Label;
                                StringBuilder labelBuilder;
                                int countValue;
                                if (itemSlot4Count < 6) {
                                    labelBuilder = new StringBuilder("(+");
                                    countValue = prefs.getInt("itemslot" + slot + "count", 0) - 1;
                                } else {
                                    labelBuilder = new StringBuilder("(+");
                                    countValue = prefs.getInt("itemslot" + slot + "count", 0);
                                }
                                label.setText(labelBuilder.append(countValue).append(")").toString());
                                MainActivity.this.findViewById(MainActivity.this.getResources().getIdentifier("mitemslot" + slot, "id", MainActivity.this.getPackageName())).setVisibility(View.GONE);
                                MainActivity.this.findViewById(MainActivity.this.getResources().getIdentifier("mitemslot" + slot + "count", "id", MainActivity.this.getPackageName())).setVisibility(View.GONE);
                                itemSlot4Image.setVisibility(View.VISIBLE);
                                itemSlot4Label.setVisibility(View.VISIBLE);
                                totalCoins += pendingPrice;
                                pendingPrice = 0L;
                                coinsText2.setText(new StringBuilder().append(formatNumber(totalCoins)).append("").toString());
                            } else {
                                // Slots 5 to 8 are only available with premium
                                if (premiumType > 0) {
                                    if (itemSlot5Count == 0) {
                                        itemSlot5Id = prefs.getString("itemslot" + slot, "null");
                                        itemSlot5Count = prefs.getInt("itemslot" + slot + "count", 0);
                                        itemSlot5Price = pendingPrice;
                                        itemSlot5Index = Integer.parseInt(slot);
                                        itemSlot5Image.setBackgroundDrawable(MainActivity.this.getResources().getDrawable(appContext.getResources().getIdentifier(prefs.getString("itemslot" + slot, "null"), "drawable", appContext.getPackageName())));
                                        label = itemSlot5Label;
                                        StringBuilder labelBuilder;
                                        int countValue;
                                        if (itemSlot5Count < 6) {
                                            labelBuilder = new StringBuilder("(+");
                                            countValue = prefs.getInt("itemslot" + slot + "count", 0) - 1;
                                        } else {
                                            labelBuilder = new StringBuilder("(+");
                                            countValue = prefs.getInt("itemslot" + slot + "count", 0);
                                        }
                                        label.setText(labelBuilder.append(countValue).append(")").toString());
                                        MainActivity.this.findViewById(MainActivity.this.getResources().getIdentifier("mitemslot" + slot, "id", MainActivity.this.getPackageName())).setVisibility(View.GONE);
                                        MainActivity.this.findViewById(MainActivity.this.getResources().getIdentifier("mitemslot" + slot + "count", "id", MainActivity.this.getPackageName())).setVisibility(View.GONE);
                                        itemSlot5Image.setVisibility(View.VISIBLE);
                                        itemSlot5Label.setVisibility(View.VISIBLE);
                                        totalCoins += pendingPrice;
                                        pendingPrice = 0L;
                                        coinsText2.setText(new StringBuilder().append(formatNumber(totalCoins)).append("").toString());
                                    } else if (itemSlot6Count == 0) {
                                        itemSlot6Id = prefs.getString("itemslot" + slot, "null");
                                        itemSlot6Count = prefs.getInt("itemslot" + slot + "count", 0);
                                        itemSlot6Price = pendingPrice;
                                        itemSlot6Index = Integer.parseInt(slot);
                                        itemSlot6Image.setBackgroundDrawable(MainActivity.this.getResources().getDrawable(appContext.getResources().getIdentifier(prefs.getString("itemslot" + slot, "null"), "drawable", appContext.getPackageName())));
                                        label = itemSlot6Label;
                                        StringBuilder labelBuilder;
                                        int countValue;
                                        if (itemSlot6Count < 6) {
                                            labelBuilder = new StringBuilder("(+");
                                            countValue = prefs.getInt("itemslot" + slot + "count", 0) - 1;
                                        } else {
                                            labelBuilder = new StringBuilder("(+");
                                            countValue = prefs.getInt("itemslot" + slot + "count", 0);
                                        }
                                        label.setText(labelBuilder.append(countValue).append(")").toString());
                                        MainActivity.this.findViewById(MainActivity.this.getResources().getIdentifier("mitemslot" + slot, "id", MainActivity.this.getPackageName())).setVisibility(View.GONE);
                                        MainActivity.this.findViewById(MainActivity.this.getResources().getIdentifier("mitemslot" + slot + "count", "id", MainActivity.this.getPackageName())).setVisibility(View.GONE);
                                        itemSlot6Image.setVisibility(View.VISIBLE);
                                        itemSlot6Label.setVisibility(View.VISIBLE);
                                        totalCoins += pendingPrice;
                                        pendingPrice = 0L;
                                        coinsText2.setText(new StringBuilder().append(formatNumber(totalCoins)).append("").toString());
                                    } else if (itemSlot7Count == 0) {
                                        itemSlot7Id = prefs.getString("itemslot" + slot, "null");
                                        itemSlot7Count = prefs.getInt("itemslot" + slot + "count", 0);
                                        itemSlot7Price = pendingPrice;
                                        itemSlot7Index = Integer.parseInt(slot);
                                        itemSlot7Image.setBackgroundDrawable(MainActivity.this.getResources().getDrawable(appContext.getResources().getIdentifier(prefs.getString("itemslot" + slot, "null"), "drawable", appContext.getPackageName())));
                                        label = itemSlot7Label;
                                        StringBuilder labelBuilder;
                                        int countValue;
                                        if (itemSlot7Count < 6) {
                                            labelBuilder = new StringBuilder("(+");
                                            countValue = prefs.getInt("itemslot" + slot + "count", 0) - 1;
                                        } else {
                                            labelBuilder = new StringBuilder("(+");
                                            countValue = prefs.getInt("itemslot" + slot + "count", 0);
                                        }
                                        label.setText(labelBuilder.append(countValue).append(")").toString());
                                        MainActivity.this.findViewById(MainActivity.this.getResources().getIdentifier("mitemslot" + slot, "id", MainActivity.this.getPackageName())).setVisibility(View.GONE);
                                        MainActivity.this.findViewById(MainActivity.this.getResources().getIdentifier("mitemslot" + slot + "count", "id", MainActivity.this.getPackageName())).setVisibility(View.GONE);
                                        itemSlot7Image.setVisibility(View.VISIBLE);
                                        itemSlot7Label.setVisibility(View.VISIBLE);
                                        totalCoins += pendingPrice;
                                        pendingPrice = 0L;
                                        coinsText2.setText(new StringBuilder().append(formatNumber(totalCoins)).append("").toString());
                                    } else if (itemSlot8Count == 0) {
                                        itemSlot8Id = prefs.getString("itemslot" + slot, "null");
                                        itemSlot8Count = prefs.getInt("itemslot" + slot + "count", 0);
                                        itemSlot8Price = pendingPrice;
                                        itemSlot8Index = Integer.parseInt(slot);
                                        itemSlot8Image.setBackgroundDrawable(MainActivity.this.getResources().getDrawable(appContext.getResources().getIdentifier(prefs.getString("itemslot" + slot, "null"), "drawable", appContext.getPackageName())));
                                        label = itemSlot8Label;
                                        StringBuilder labelBuilder;
                                        int countValue;
                                        if (itemSlot8Count < 6) {
                                            labelBuilder = new StringBuilder("(+");
                                            countValue = prefs.getInt("itemslot" + slot + "count", 0) - 1;
                                        } else {
                                            labelBuilder = new StringBuilder("(+");
                                            countValue = prefs.getInt("itemslot" + slot + "count", 0);
                                        }
                                        label.setText(labelBuilder.append(countValue).append(")").toString());
                                        MainActivity.this.findViewById(MainActivity.this.getResources().getIdentifier("mitemslot" + slot, "id", MainActivity.this.getPackageName())).setVisibility(View.GONE);
                                        MainActivity.this.findViewById(MainActivity.this.getResources().getIdentifier("mitemslot" + slot + "count", "id", MainActivity.this.getPackageName())).setVisibility(View.GONE);
                                        itemSlot8Image.setVisibility(View.VISIBLE);
                                        itemSlot8Label.setVisibility(View.VISIBLE);
                                        totalCoins += pendingPrice;
                                        pendingPrice = 0L;
                                        coinsText2.setText(new StringBuilder().append(formatNumber(totalCoins)).append("").toString());
                                    } else {
                                        // With premium and all eight slots full, nothing is placed
                                        // and this return skips the dismiss below, so the dialog
                                        // stays open.
                                        return;
                                    }
                                } else {
                                    // Without premium and with slots 1 to 4 full, the item is not
                                    // placed. The dialog is still dismissed after this message.
                                    ok = Toast.makeText(MainActivity.this, "Pazarına daha fazla item koyabilmek için premiumlu gerekiyor.", 1);
                                    // Gravity 17 is Gravity.CENTER, which centres the message on
                                    // screen.
                                    ok.setGravity(17, 0, 0);
                                    ok.show();
                                }
                            }
                            // This is reached only from the "Eminim" branch, after a placement or
                            // a premium refusal. A first press either returns early or only shows
                            // a message, so the dialog stays open for another try.
                            sellDialog.dismiss();
                        }
                    }
                });
                // Closes the sell dialog
                closeButton.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        sellDialog.dismiss();
                    }
                });
            } else {
                // Reached when every one of the eight listing slots already holds an item.
                Toast.makeText(this, "Yeteri kadar item koymuşsun.", 1).show();
            }
        }
    }

}
