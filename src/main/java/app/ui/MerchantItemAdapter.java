/*
 * Builds one row view per merchant listing for an Android list, choosing a sell or buy layout by
 * the listing's type and filling up to eight item slots from the listing's string fields. getView
 * does all the work. It inflates a fresh row, looks up the seller label and the slot views, and
 * styles the label. Then, for each filled slot, it sets a level badge, an icon loaded by resource
 * name through AppUtils, visibility, and a '#'-joined tag. The view and typeface fields are
 * reassigned on every getView call, so after a call they point into the row built last. Numeric
 * fields arrive as strings and are parsed on each bind.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.braravik.chiefofknights.R;

import app.util.AppUtils;

import java.util.List;

public class MerchantItemAdapter extends BaseAdapter {

    /**
     * The caller's list is stored as given, not copied, so changes the caller makes to it show up
     * in getCount and on the next bind.
     */
    public List<MerchantItem> items;
    public LayoutInflater inflater;
    /**
     * These slot views and the count fields below are overwritten on every getView call with the
     * views of the row just built, so they hold no per-position state.
     */
    public ImageView merchantBackground, slot1Image, slot2Image, slot3Image, slot4Image, slot5Image, slot6Image, slot7Image, slot8Image;
    public TextView slot1Count, slot2Count, slot3Count, slot4Count, slot5Count, slot6Count, slot7Count, slot8Count;

    /**
     * Reloaded from the seller label's context on every getView call.
     */
    public Typeface typeface;

    public MerchantItemAdapter(Activity activity, List<MerchantItem> items) {
        // The inflater is taken from the activity passed in; the activity itself is not kept.
        this.inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }


    @Override
    public long getItemId(int i) {
        // The row id is simply the position, so an id follows the position rather than the listing
        // if the list is reordered.
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {

        MerchantItem item = items.get(i);
        View view;

        // Only the exact string "sell" selects the sell layout; any other value, including a
        // different letter case, gets the buy layout.
        if (item.type.equals("sell"))
        {
            // A new row is inflated on every call, with no parent passed to the inflater.
            view = inflater.inflate(R.layout.merchant_items, null);
        }else {
            view = inflater.inflate(R.layout.buymerchant_items, null);
        }

        // The same ids are looked up whichever layout was chosen, so both layouts must contain the
        // seller label, the background view and all sixteen slot views.
        TextView satici = (TextView) view.findViewById(R.id.satici);
        merchantBackground = (ImageView) view.findViewById(R.id.merchantarkaplan);

        slot1Image= (ImageView) view.findViewById(R.id.pazarslot1);
        slot2Image= (ImageView) view.findViewById(R.id.pazarslot2);
        slot3Image= (ImageView) view.findViewById(R.id.pazarslot3);
        slot4Image= (ImageView) view.findViewById(R.id.pazarslot4);
        slot5Image= (ImageView) view.findViewById(R.id.pazarslot5);
        slot6Image= (ImageView) view.findViewById(R.id.pazarslot6);
        slot7Image= (ImageView) view.findViewById(R.id.pazarslot7);
        slot8Image= (ImageView) view.findViewById(R.id.pazarslot8);

        slot1Count =  (TextView) view.findViewById(R.id.pazarslot1count);
        slot2Count =  (TextView) view.findViewById(R.id.pazarslot2count);
        slot3Count =  (TextView) view.findViewById(R.id.pazarslot3count);
        slot4Count =  (TextView) view.findViewById(R.id.pazarslot4count);
        slot5Count =  (TextView) view.findViewById(R.id.pazarslot5count);
        slot6Count =  (TextView) view.findViewById(R.id.pazarslot6count);
        slot7Count =  (TextView) view.findViewById(R.id.pazarslot7count);
        slot8Count =  (TextView) view.findViewById(R.id.pazarslot8count);

        // The tag keeps the plain seller name, because it is set before any highlight prefix is
        // added below.
        satici.setText(item.sellerName);
        Context context = satici.getContext();
        typeface = ResourcesCompat.getFont(context, R.font.bariol);
        satici.setTypeface(typeface);
        satici.setTag(item.sellerName);

        // Listings added after the last seen time are highlighted as new
        if (Long.parseLong(item.lastSeenTime) < Long.parseLong(item.addedTime)) {
            // Reached only when addedTime is strictly later than lastSeenTime; equal times leave
            // the label plain. Both strings must be numeric, or Long.parseLong throws
            // NumberFormatException.
            satici.setTextColor(Color.parseColor("#f1c40f"));
            // The prefix is prepended to the text already set, so the label reads as the prefix
            // followed by the seller name.
            satici.setText("(Yeni) " + satici.getText());
            // Passing the current typeface keeps the font loaded above and only adds bold.
            satici.setTypeface(satici.getTypeface(), Typeface.BOLD);
        }

        // Any filled slot among 5-8 switches to the alternate background
        if (((!item.slot5Level.equals("0") && !item.slot5Item.equals("")) || (!item.slot6Level.equals("0") && !item.slot6Item.equals("")) || (!item.slot7Level.equals("0") && !item.slot7Item.equals("")) || (!item.slot8Level.equals("0") && !item.slot8Item.equals(""))))
            merchantBackground.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.merchantitems2));


        // A slot counts as filled only when its level is not "0" and its item name is non-empty.
        // Otherwise its views are left exactly as the inflated layout defines them. All eight
        // slots use this same test.
        if (!item.slot1Level.equals("0") && !item.slot1Item.equals(""))
        {
            // Levels below 6 are shown one lower, and levels from 6 up are shown as they are. For
            // example, "1" shows "(+0)", "3" shows "(+2)", "5" shows "(+4)" and "6" shows "(+6)",
            // so "(+5)" is never produced. A non-numeric level throws NumberFormatException here.
            if (Integer.parseInt(item.slot1Level) < 6)
                slot1Count.setText("(+" + (Integer.parseInt(item.slot1Level) - 1) + ")");
            else
                slot1Count.setText("(+" + item.slot1Level + ")");
            // The item string is passed as a drawable resource name for AppUtils.loadDrawable to
            // resolve.
            slot1Image.setBackgroundDrawable(AppUtils.loadDrawable(context,context.getResources(), item.slot1Item, "drawable", context.getResources()));
            slot1Image.setVisibility(View.VISIBLE);
            slot1Count.setVisibility(View.VISIBLE);
            // The tag joins merchant id, seller name, item, level, price and slot number with '#',
            // so a slot-1 image tag ends in "#1". The matching count tag below is the same string
            // with "c" after the slot number ("#1c"), which keeps the image and count of one slot
            // distinguishable.
            slot1Image.setTag(item.merchantId + "#" + item.sellerName + "#" + item.slot1Item + "#" + item.slot1Level + "#" + item.slot1Price + "#1");
            slot1Count.setTag(item.merchantId + "#" + item.sellerName + "#" + item.slot1Item + "#" + item.slot1Level + "#" + item.slot1Price + "#1c");
        }
        // Slots 2 to 8 repeat slot 1's steps with their own fields; only the slot number at the
        // end of the two tags changes.
        if (!item.slot2Level.equals("0") && !item.slot2Item.equals("")) {
            if (Integer.parseInt(item.slot2Level) < 6)
                slot2Count.setText("(+" + (Integer.parseInt(item.slot2Level) - 1) + ")");
            else
                slot2Count.setText("(+" + item.slot2Level + ")");
            slot2Image.setBackgroundDrawable(AppUtils.loadDrawable(context, context.getResources(), item.slot2Item, "drawable", context.getResources()));
            slot2Image.setVisibility(View.VISIBLE);
            slot2Count.setVisibility(View.VISIBLE);
            slot2Image.setTag(item.merchantId + "#" + item.sellerName + "#" + item.slot2Item + "#" + item.slot2Level + "#" + item.slot2Price + "#2");
            slot2Count.setTag(item.merchantId + "#" + item.sellerName + "#" + item.slot2Item + "#" + item.slot2Level + "#" + item.slot2Price + "#2c");
        }
        if (!item.slot3Level.equals("0") && !item.slot3Item.equals("")) {
            if (Integer.parseInt(item.slot3Level) < 6)
                slot3Count.setText("(+" + (Integer.parseInt(item.slot3Level) - 1) + ")");
            else
                slot3Count.setText("(+" + item.slot3Level + ")");
            slot3Image.setBackgroundDrawable(AppUtils.loadDrawable(context, context.getResources(), item.slot3Item, "drawable", context.getResources()));
            slot3Image.setVisibility(View.VISIBLE);
            slot3Count.setVisibility(View.VISIBLE);
            slot3Image.setTag(item.merchantId + "#" + item.sellerName + "#" + item.slot3Item + "#" + item.slot3Level + "#" + item.slot3Price + "#3");
            slot3Count.setTag(item.merchantId + "#" + item.sellerName + "#" + item.slot3Item + "#" + item.slot3Level + "#" + item.slot3Price + "#3c");
        }
        if (!item.slot4Level.equals("0") && !item.slot4Item.equals("")) {
            if (Integer.parseInt(item.slot4Level) < 6)
                slot4Count.setText("(+" + (Integer.parseInt(item.slot4Level) - 1) + ")");
            else
                slot4Count.setText("(+" + item.slot4Level + ")");
            slot4Image.setBackgroundDrawable(AppUtils.loadDrawable(context, context.getResources(), item.slot4Item, "drawable", context.getResources()));
            slot4Image.setVisibility(View.VISIBLE);
            slot4Count.setVisibility(View.VISIBLE);
            slot4Image.setTag(item.merchantId + "#" + item.sellerName + "#" + item.slot4Item + "#" + item.slot4Level + "#" + item.slot4Price + "#4");
            slot4Count.setTag(item.merchantId + "#" + item.sellerName + "#" + item.slot4Item + "#" + item.slot4Level + "#" + item.slot4Price + "#4c");
        }
        // Slots 5 to 8 also fed the background choice above, using this same filled test.
        if (!item.slot5Level.equals("0") && !item.slot5Item.equals("")) {
            if (Integer.parseInt(item.slot5Level) < 6)
                slot5Count.setText("(+" + (Integer.parseInt(item.slot5Level) - 1) + ")");
            else
                slot5Count.setText("(+" + item.slot5Level + ")");
            slot5Image.setBackgroundDrawable(AppUtils.loadDrawable(context, context.getResources(), item.slot5Item, "drawable", context.getResources()));
            slot5Image.setVisibility(View.VISIBLE);
            slot5Count.setVisibility(View.VISIBLE);
            slot5Image.setTag(item.merchantId + "#" + item.sellerName + "#" + item.slot5Item + "#" + item.slot5Level + "#" + item.slot5Price + "#5");
            slot5Count.setTag(item.merchantId + "#" + item.sellerName + "#" + item.slot5Item + "#" + item.slot5Level + "#" + item.slot5Price + "#5c");
        }
        if (!item.slot6Level.equals("0") && !item.slot6Item.equals("")) {
            if (Integer.parseInt(item.slot6Level) < 6)
                slot6Count.setText("(+" + (Integer.parseInt(item.slot6Level) - 1) + ")");
            else
                slot6Count.setText("(+" + item.slot6Level + ")");
            slot6Image.setBackgroundDrawable(AppUtils.loadDrawable(context, context.getResources(), item.slot6Item, "drawable", context.getResources()));
            slot6Image.setVisibility(View.VISIBLE);
            slot6Count.setVisibility(View.VISIBLE);
            slot6Image.setTag(item.merchantId + "#" + item.sellerName + "#" + item.slot6Item + "#" + item.slot6Level + "#" + item.slot6Price + "#6");
            slot6Count.setTag(item.merchantId + "#" + item.sellerName + "#" + item.slot6Item + "#" + item.slot6Level + "#" + item.slot6Price + "#6c");
        }
        if (!item.slot7Level.equals("0") && !item.slot7Item.equals("")) {
            if (Integer.parseInt(item.slot7Level) < 6)
                slot7Count.setText("(+" + (Integer.parseInt(item.slot7Level) - 1) + ")");
            else
                slot7Count.setText("(+" + item.slot7Level + ")");
            slot7Image.setBackgroundDrawable(AppUtils.loadDrawable(context, context.getResources(), item.slot7Item, "drawable", context.getResources()));
            slot7Image.setVisibility(View.VISIBLE);
            slot7Count.setVisibility(View.VISIBLE);
            slot7Image.setTag(item.merchantId + "#" + item.sellerName + "#" + item.slot7Item + "#" + item.slot7Level + "#" + item.slot7Price + "#7");
            slot7Count.setTag(item.merchantId + "#" + item.sellerName + "#" + item.slot7Item + "#" + item.slot7Level + "#" + item.slot7Price + "#7c");
        }
        // The last slot; a listing with every level "0" or every item empty leaves all eight slots
        // as the layout defines them.
        if (!item.slot8Level.equals("0") && !item.slot8Item.equals(""))
        {
            if (Integer.parseInt(item.slot8Level) < 6)
                slot8Count.setText("(+" + (Integer.parseInt(item.slot8Level)-1 ) + ")");
            else
                slot8Count.setText("(+" + item.slot8Level + ")");
            slot8Image.setBackgroundDrawable(AppUtils.loadDrawable(context,context.getResources(), item.slot8Item, "drawable", context.getResources()));
            slot8Image.setVisibility(View.VISIBLE);
            slot8Count.setVisibility(View.VISIBLE);
            slot8Image.setTag(item.merchantId + "#" + item.sellerName + "#" + item.slot8Item + "#" + item.slot8Level + "#" + item.slot8Price + "#8");
            slot8Count.setTag(item.merchantId + "#" + item.sellerName + "#" + item.slot8Item + "#" + item.slot8Level + "#" + item.slot8Price + "#8c");
        }

        // The row is returned with only the filled slots changed; nothing from it is cached for
        // later calls except the view fields overwritten above.
        return view;
    }

}
