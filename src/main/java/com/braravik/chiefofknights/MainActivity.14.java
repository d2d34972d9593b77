package com.braravik.chiefofknights;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import common.helpers.text.builder.AppUtils;
import common.host.api.callbacks.CallbackHost;
import java.util.Map;

/**
 * Activity that also serves as the host callback and spinner-selection listener; the eight market
 * slots are kept as parallel numbered fields rather than arrays.
 */
public class MainActivity extends Activity implements CallbackHost.Callback,AdapterView.OnItemSelectedListener{

    public Animation animation;

    public ImageView itemIcon;

    public TextView coinsText2;

    public boolean busy = false;

    public Dialog sellDialog;

    public Map<String, String> itemDataMap;

    public Button sellButton,confirmButton1,confirmButton2;

    public TextView itemSlot1Label,itemSlot2Label,itemSlot3Label,itemSlot4Label, itemSlot5Label,itemSlot6Label,itemSlot7Label,itemSlot8Label;

    public ImageView itemSlot1Image,itemSlot2Image,itemSlot3Image,itemSlot4Image, itemSlot5Image,
            itemSlot6Image,itemSlot7Image,itemSlot8Image;

    /**
     * A slot whose id is "" and count is 0 is free; the withdraw confirmation puts a slot back
     * into this state.
     */
    public String itemSlot1Id = "",itemSlot2Id = "",itemSlot3Id = "",itemSlot4Id = "",itemSlot5Id = "",
            itemSlot6Id = "",itemSlot7Id = "",itemSlot8Id = "";

    /**
     * Only count > 0 marks a slot as occupied; every guard in merchantsec tests these counts, not
     * the ids.
     */
    public int itemSlot1Count = 0,itemSlot2Count = 0,itemSlot3Count = 0,itemSlot4Count = 0, itemSlot5Count = 0,
            itemSlot6Count = 0,itemSlot7Count = 0,itemSlot8Count = 0;

    /**
     * Prices are long to match totalCoins, so subtracting a price never narrows to int.
     */
    public long itemSlot1Price = 0L,itemSlot2Price = 0L,itemSlot3Price = 0L,itemSlot4Price = 0L, itemSlot5Price = 0L,
            itemSlot6Price = 0L,itemSlot7Price = 0L,itemSlot8Price = 0L;

    /**
     * Number of the inventory slot view the listed item came from, used to show that view again
     * after a withdrawal.
     */
    public int itemSlot1Index = 0,itemSlot2Index = 0,itemSlot3Index = 0,itemSlot4Index = 0, itemSlot5Index = 0,
            itemSlot6Index = 0,itemSlot7Index = 0,itemSlot8Index = 0;

    /**
     * Kept alongside coinsText2; the confirm handler writes both from the same value so they stay
     * equal.
     */
    public long totalCoins = 0L;




    /**
     * Asks for confirmation to withdraw the item in the tapped market slot, then frees the slot
     * and subtracts its price from totalCoins.
     */
    public void merchantsec(View view) {

        // The single sellDialog is shared, so a second tap while it is open, or a tap while the
        // activity is closing, does nothing.
        if(!sellDialog.isShowing() && !isFinishing()){
            // The view's tag tells which market slot (1-8) to withdraw.
            String tag=view.getTag().toString();


            // Nothing happens unless at least one slot holds an item.
            if(itemSlot1Count > 0 || itemSlot2Count > 0 || itemSlot3Count > 0 || itemSlot4Count > 0 || itemSlot5Count > 0 ||
                    itemSlot6Count > 0 || itemSlot7Count > 0 || itemSlot8Count > 0){

                String[] item;
                // Starts at the current total, so confirming with no matching slot branch leaves
                // totalCoins unchanged.
                long coinsTemp = totalCoins;

                Button tamam = (Button) sellDialog.findViewById(R.id.tamam);
                Button kapat = (Button) sellDialog.findViewById(R.id.kapat);
                TextView yaziYazi = (TextView) sellDialog.findViewById(R.id.textYazi);
                EditText editCoins = (EditText) sellDialog.findViewById(R.id.editCoins);
                ImageView coinsImage = (ImageView) sellDialog.findViewById(R.id.coinsimg);

                // The shared dialog may still show these inputs from another use, so they are
                // hidden again on every withdraw.
                editCoins.setVisibility(View.GONE);
                coinsImage.setVisibility(View.GONE);
                tamam.setText("Kaldır");



                // The dialog is shown before its message is filled in; the text set below still
                // appears because the views are already attached.
                sellDialog.show();

                // setOnClickListener replaces the listener from the previous opening, so handlers
                // do not pile up across taps.
                kapat.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        sellDialog.dismiss();

                    }
                });


                if(tag.equals("1") && itemSlot1Count > 0){
                    // The lookup key is built from the slot's id and count; the map entry must
                    // split on '#' into at least six fields, or item[4] and item[5] throw.
                    item = ((String) AppUtils.appendAndLookup(new StringBuilder(itemSlot1Id+""),itemSlot1Count,"",itemDataMap)).split("#");
                    // Confirming subtracts the listing price, e.g. totalCoins 5000 and price 1200
                    // give a new total of 3800.
                    coinsTemp = totalCoins - itemSlot1Price;
                    // When field 5 is "taki" the message shows count minus one, e.g. count 3 is
                    // shown as "(+2)"; otherwise the count is shown as is.
                    if(item[5].toString().equals("taki")){
                        AppUtils.appendAndShow(new StringBuilder(""+formatNumber(itemSlot1Price)+" coinse koyduğun "+item[4]+" (+"),itemSlot1Count-1,") itemini pazardan kaldırmak istiyor musun?",yaziYazi);
                    }else{
                        AppUtils.appendAndShow(new StringBuilder(""+formatNumber(itemSlot1Price)+" coinse koyduğun "+item[4]+" (+"),itemSlot1Count,") itemini pazardan kaldırmak istiyor musun?",yaziYazi);
                    }

                }else if(tag.equals("2") && itemSlot2Count > 0){
                    // Slots 2 to 8 repeat the slot 1 steps with their own fields.
                    item = ((String) AppUtils.appendAndLookup(new StringBuilder(itemSlot2Id+""),itemSlot2Count,"",itemDataMap)).split("#");
                    coinsTemp = totalCoins - itemSlot2Price;
                    if(item[5].toString().equals("taki")){
                        AppUtils.appendAndShow(new StringBuilder(""+formatNumber(itemSlot2Price)+" coinse koyduğun "+item[4]+" (+"),itemSlot2Count-1,") itemini pazardan kaldırmak istiyor musun?",yaziYazi);
                    }else{
                        AppUtils.appendAndShow(new StringBuilder(""+formatNumber(itemSlot2Price)+" coinse koyduğun "+item[4]+" (+"),itemSlot2Count,") itemini pazardan kaldırmak istiyor musun?",yaziYazi);
                    }

                }else if(tag.equals("3") && itemSlot3Count > 0){
                    item = ((String) AppUtils.appendAndLookup(new StringBuilder(itemSlot3Id+""),itemSlot3Count,"",itemDataMap)).split("#");
                    coinsTemp = totalCoins - itemSlot3Price;
                    if(item[5].toString().equals("taki")){
                        AppUtils.appendAndShow(new StringBuilder(""+formatNumber(itemSlot3Price)+" coinse koyduğun "+item[4]+" (+"),itemSlot3Count-1,") itemini pazardan kaldırmak istiyor musun?",yaziYazi);
                    }else{
                        AppUtils.appendAndShow(new StringBuilder(""+formatNumber(itemSlot3Price)+" coinse koyduğun "+item[4]+" (+"),itemSlot3Count,") itemini pazardan kaldırmak istiyor musun?",yaziYazi);
                    }

                }else if(tag.equals("4") && itemSlot4Count > 0){
                    item = ((String) AppUtils.appendAndLookup(new StringBuilder(itemSlot4Id+""),itemSlot4Count,"",itemDataMap)).split("#");
                    coinsTemp = totalCoins - itemSlot4Price;
                    if(item[5].toString().equals("taki")){
                        AppUtils.appendAndShow(new StringBuilder(""+formatNumber(itemSlot4Price)+" coinse koyduğun "+item[4]+" (+"),itemSlot4Count-1,") itemini pazardan kaldırmak istiyor musun?",yaziYazi);
                    }else{
                        AppUtils.appendAndShow(new StringBuilder(""+formatNumber(itemSlot4Price)+" coinse koyduğun "+item[4]+" (+"),itemSlot4Count,") itemini pazardan kaldırmak istiyor musun?",yaziYazi);
                    }

                }else if(tag.equals("5") && itemSlot5Count > 0){
                    item = ((String) AppUtils.appendAndLookup(new StringBuilder(itemSlot5Id+""),itemSlot5Count,"",itemDataMap)).split("#");
                    coinsTemp = totalCoins - itemSlot5Price;
                    if(item[5].toString().equals("taki")){
                        AppUtils.appendAndShow(new StringBuilder(""+formatNumber(itemSlot5Price)+" coinse koyduğun "+item[4]+" (+"),itemSlot5Count-1,") itemini pazardan kaldırmak istiyor musun?",yaziYazi);
                    }else{
                        AppUtils.appendAndShow(new StringBuilder(""+formatNumber(itemSlot5Price)+" coinse koyduğun "+item[4]+" (+"),itemSlot5Count,") itemini pazardan kaldırmak istiyor musun?",yaziYazi);
                    }

                }else if(tag.equals("6") && itemSlot6Count > 0){
                    item = ((String) AppUtils.appendAndLookup(new StringBuilder(itemSlot6Id+""),itemSlot6Count,"",itemDataMap)).split("#");
                    coinsTemp = totalCoins - itemSlot6Price;
                    if(item[5].toString().equals("taki")){
                        AppUtils.appendAndShow(new StringBuilder(""+formatNumber(itemSlot6Price)+" coinse koyduğun "+item[4]+" (+"),itemSlot6Count-1,") itemini pazardan kaldırmak istiyor musun?",yaziYazi);
                    }else{
                        AppUtils.appendAndShow(new StringBuilder(""+formatNumber(itemSlot6Price)+" coinse koyduğun "+item[4]+" (+"),itemSlot6Count,") itemini pazardan kaldırmak istiyor musun?",yaziYazi);
                    }

                }else if(tag.equals("7") && itemSlot7Count > 0){
                    item = ((String) AppUtils.appendAndLookup(new StringBuilder(itemSlot7Id+""),itemSlot7Count,"",itemDataMap)).split("#");
                    coinsTemp = totalCoins - itemSlot7Price;
                    if(item[5].toString().equals("taki")){
                        AppUtils.appendAndShow(new StringBuilder(""+formatNumber(itemSlot7Price)+" coinse koyduğun "+item[4]+" (+"),itemSlot7Count-1,") itemini pazardan kaldırmak istiyor musun?",yaziYazi);
                    }else{
                        AppUtils.appendAndShow(new StringBuilder(""+formatNumber(itemSlot7Price)+" coinse koyduğun "+item[4]+" (+"),itemSlot7Count,") itemini pazardan kaldırmak istiyor musun?",yaziYazi);
                    }

                }else if(tag.equals("8") && itemSlot8Count > 0){
                    item = ((String) AppUtils.appendAndLookup(new StringBuilder(itemSlot8Id+""),itemSlot8Count,"",itemDataMap)).split("#");
                    coinsTemp = totalCoins - itemSlot8Price;
                    if(item[5].toString().equals("taki")){
                        AppUtils.appendAndShow(new StringBuilder(""+formatNumber(itemSlot8Price)+" coinse koyduğun "+item[4]+" (+"),itemSlot8Count-1,") itemini pazardan kaldırmak istiyor musun?",yaziYazi);
                    }else{
                        AppUtils.appendAndShow(new StringBuilder(""+formatNumber(itemSlot8Price)+" coinse koyduğun "+item[4]+" (+"),itemSlot8Count,") itemini pazardan kaldırmak istiyor musun?",yaziYazi);
                    }

                }

                // Anonymous listeners can only capture effectively final locals, so the computed
                // total is copied here; tag is captured the same way.
                final long newTotal = coinsTemp;

                // Replaces any earlier confirm listener, so only the slot tapped last is acted on.
                tamam.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // This does not re-test the count; the slot is freed by tag alone.
                        if(tag.equals("1")){

                            itemSlot1Image.setVisibility(View.GONE);
                            itemSlot1Label.setVisibility(View.GONE);

                            // Shows the inventory slot view and its count view again, looked up by
                            // resource name of type "id" built from "mitemslot" and the stored
                            // index.
                            AppUtils.findViewByName(MainActivity.this,getResources(),""+AppUtils.startBuilder("mitemslot")+itemSlot1Index,"id",MainActivity.this).setVisibility(View.VISIBLE);
                            AppUtils.findViewByName(MainActivity.this,getResources(),AppUtils.appendAndBuild(AppUtils.startBuilder("mitemslot"),itemSlot1Index,"count"),"id",MainActivity.this).setVisibility(View.VISIBLE);
                            // The reset must stay after the two lookups above, because they read
                            // itemSlot1Index before it becomes 0.
                            itemSlot1Id = "";
                            itemSlot1Count = 0;
                            itemSlot1Price = 0;
                            itemSlot1Index = 0;

                        }else if(tag.equals("2")){
                            itemSlot2Image.setVisibility(View.GONE);
                            itemSlot2Label.setVisibility(View.GONE);

                            AppUtils.findViewByName(MainActivity.this,getResources(),""+AppUtils.startBuilder("mitemslot")+itemSlot2Index,"id",MainActivity.this).setVisibility(View.VISIBLE);
                            AppUtils.findViewByName(MainActivity.this,getResources(),AppUtils.appendAndBuild(AppUtils.startBuilder("mitemslot"),itemSlot2Index,"count"),"id",MainActivity.this).setVisibility(View.VISIBLE);
                            itemSlot2Id = "";
                            itemSlot2Count = 0;
                            itemSlot2Price = 0;
                            itemSlot2Index = 0;

                        }else if(tag.equals("3")){
                            itemSlot3Image.setVisibility(View.GONE);
                            itemSlot3Label.setVisibility(View.GONE);

                            AppUtils.findViewByName(MainActivity.this,getResources(),""+AppUtils.startBuilder("mitemslot")+itemSlot3Index,"id",MainActivity.this).setVisibility(View.VISIBLE);
                            AppUtils.findViewByName(MainActivity.this,getResources(),AppUtils.appendAndBuild(AppUtils.startBuilder("mitemslot"),itemSlot3Index,"count"),"id",MainActivity.this).setVisibility(View.VISIBLE);
                            itemSlot3Id = "";
                            itemSlot3Count = 0;
                            itemSlot3Price = 0;
                            itemSlot3Index = 0;

                        }else if(tag.equals("4")){
                            itemSlot4Image.setVisibility(View.GONE);
                            itemSlot4Label.setVisibility(View.GONE);

                            AppUtils.findViewByName(MainActivity.this,getResources(),""+AppUtils.startBuilder("mitemslot")+itemSlot4Index,"id",MainActivity.this).setVisibility(View.VISIBLE);
                            AppUtils.findViewByName(MainActivity.this,getResources(),AppUtils.appendAndBuild(AppUtils.startBuilder("mitemslot"),itemSlot4Index,"count"),"id",MainActivity.this).setVisibility(View.VISIBLE);
                            itemSlot4Id = "";
                            itemSlot4Count = 0;
                            itemSlot4Price = 0;
                            itemSlot4Index = 0;

                        }else if(tag.equals("5")){
                            itemSlot5Image.setVisibility(View.GONE);
                            itemSlot5Label.setVisibility(View.GONE);

                            AppUtils.findViewByName(MainActivity.this,getResources(),""+AppUtils.startBuilder("mitemslot")+itemSlot5Index,"id",MainActivity.this).setVisibility(View.VISIBLE);
                            AppUtils.findViewByName(MainActivity.this,getResources(),AppUtils.appendAndBuild(AppUtils.startBuilder("mitemslot"),itemSlot5Index,"count"),"id",MainActivity.this).setVisibility(View.VISIBLE);
                            itemSlot5Id = "";
                            itemSlot5Count = 0;
                            itemSlot5Price = 0;
                            itemSlot5Index = 0;

                        }else if(tag.equals("6")){
                            itemSlot6Image.setVisibility(View.GONE);
                            itemSlot6Label.setVisibility(View.GONE);

                            AppUtils.findViewByName(MainActivity.this,getResources(),""+AppUtils.startBuilder("mitemslot")+itemSlot6Index,"id",MainActivity.this).setVisibility(View.VISIBLE);
                            AppUtils.findViewByName(MainActivity.this,getResources(),AppUtils.appendAndBuild(AppUtils.startBuilder("mitemslot"),itemSlot6Index,"count"),"id",MainActivity.this).setVisibility(View.VISIBLE);
                            itemSlot6Id = "";
                            itemSlot6Count = 0;
                            itemSlot6Price = 0;
                            itemSlot6Index = 0;

                        }else if(tag.equals("7")){
                            itemSlot7Image.setVisibility(View.GONE);
                            itemSlot7Label.setVisibility(View.GONE);

                            AppUtils.findViewByName(MainActivity.this,getResources(),""+AppUtils.startBuilder("mitemslot")+itemSlot7Index,"id",MainActivity.this).setVisibility(View.VISIBLE);
                            AppUtils.findViewByName(MainActivity.this,getResources(),AppUtils.appendAndBuild(AppUtils.startBuilder("mitemslot"),itemSlot7Index,"count"),"id",MainActivity.this).setVisibility(View.VISIBLE);
                            itemSlot7Id = "";
                            itemSlot7Count = 0;
                            itemSlot7Price = 0;
                            itemSlot7Index = 0;

                        }else if(tag.equals("8")){
                            itemSlot8Image.setVisibility(View.GONE);
                            itemSlot8Label.setVisibility(View.GONE);

                            AppUtils.findViewByName(MainActivity.this,getResources(),""+AppUtils.startBuilder("mitemslot")+itemSlot8Index,"id",MainActivity.this).setVisibility(View.VISIBLE);
                            AppUtils.findViewByName(MainActivity.this,getResources(),AppUtils.appendAndBuild(AppUtils.startBuilder("mitemslot"),itemSlot8Index,"count"),"id",MainActivity.this).setVisibility(View.VISIBLE);
                            itemSlot8Id = "";
                            itemSlot8Count = 0;
                            itemSlot8Price = 0;
                            itemSlot8Index = 0;

                        }
                        // The label and the field are set from the same newTotal, which was
                        // captured when the dialog opened, not when it is confirmed.
                        coinsText2.setText(""+formatNumber(newTotal));
                        totalCoins = newTotal;
                        sellDialog.dismiss();

                    }
                });

            }
        }



    }
}
