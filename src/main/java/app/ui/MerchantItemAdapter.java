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

    public List<MerchantItem> items;
    public LayoutInflater inflater;
    /**
     * These fields are reassigned on each getView call, so they only point at the views of the row
     * built last.
     */
    public ImageView merchantBackground, slot1Image, slot2Image, slot3Image, slot4Image, slot5Image, slot6Image, slot7Image, slot8Image;
    public TextView slot1Count, slot2Count, slot3Count, slot4Count, slot5Count, slot6Count, slot7Count, slot8Count;

    public Typeface m_typeFace;

    /**
     * The list is kept as given, not copied; getCount and getView read it directly.
     */
    public MerchantItemAdapter(Activity activity, List<MerchantItem> items) {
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
        // The row position doubles as the id, so an item's id changes when items before it are
        // added or removed.
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {

        MerchantItem n = items.get(i);
        View view;

        // Only the exact type "sell" picks merchant_items; any other value gets the buy layout,
        // and a null type throws.
        if (n.type.equals("sell"))
        {
            // A fresh row is inflated on every call and convertView is never reused. Each row
            // therefore starts from the layout's own slot visibility and background, and only
            // filled slots are changed below.
            view = inflater.inflate(R.layout.merchant_items, null);
        }else {
            view = inflater.inflate(R.layout.buymerchant_items, null);
        }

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

        satici.setText(n.sellerName);
        Context context = satici.getContext();
        // The font is looked up again for every row.
        m_typeFace = ResourcesCompat.getFont(context, R.font.bariol);
        satici.setTypeface(m_typeFace);
        // The tag is set before the "(Yeni) " prefix is added below, so it always holds the bare
        // seller name while the shown text may not.
        satici.setTag(n.sellerName);

        // Listings added after the last seen time are highlighted as new
        if (Long.parseLong(n.lastSeenTime) < Long.parseLong(n.addedTime)) {
            satici.setTextColor(Color.parseColor("#f1c40f"));
            satici.setText("(Yeni) " + satici.getText());
            satici.setTypeface(satici.getTypeface(), Typeface.BOLD);
        }

        // Any filled slot among 5-8 switches to the alternate background
        if (((!n.slot5Level.equals("0") && !n.slot5Item.equals("")) || (!n.slot6Level.equals("0") && !n.slot6Item.equals("")) || (!n.slot7Level.equals("0") && !n.slot7Item.equals("")) || (!n.slot8Level.equals("0") && !n.slot8Item.equals(""))))
            merchantBackground.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.merchantitems2));


        // A slot counts as filled only when its level is not the string "0" and its item name is
        // non-empty. Both checks compare strings, so a level written as "00" still passes.
        if (!n.slot1Level.equals("0") && !n.slot1Item.equals(""))
        {
            // Levels below 6 are shown one lower, and levels from 6 up are shown as they are. So
            // "3" shows "(+2)", "5" shows "(+4)" and "6" shows "(+6)", which means "(+5)" never
            // appears. A non-numeric level throws NumberFormatException, and the same rule repeats
            // for every slot.
            if (Integer.parseInt(n.slot1Level) < 6)
                slot1Count.setText("(+" + (Integer.parseInt(n.slot1Level) - 1) + ")");
            else
                slot1Count.setText("(+" + n.slot1Level + ")");
            slot1Image.setBackgroundDrawable(AppUtils.loadDrawable(context,context.getResources(), n.slot1Item, "drawable", context.getResources()));
            slot1Image.setVisibility(View.VISIBLE);
            slot1Count.setVisibility(View.VISIBLE);
            // The tag is laid out as merchantId#sellerName#item#level#price#slot and carries the
            // raw level, not the displayed one. The count view's tag ends in the slot number plus
            // "c", so the two views of a slot can be told apart.
            slot1Image.setTag(n.merchantId + "#" + n.sellerName + "#" + n.slot1Item + "#" + n.slot1Level + "#" + n.slot1Price + "#1");
            slot1Count.setTag(n.merchantId + "#" + n.sellerName + "#" + n.slot1Item + "#" + n.slot1Level + "#" + n.slot1Price + "#1c");
        }
        if (!n.slot2Level.equals("0") && !n.slot2Item.equals("")) {
            if (Integer.parseInt(n.slot2Level) < 6)
                slot2Count.setText("(+" + (Integer.parseInt(n.slot2Level) - 1) + ")");
            else
                slot2Count.setText("(+" + n.slot2Level + ")");
            slot2Image.setBackgroundDrawable(AppUtils.loadDrawable(context, context.getResources(), n.slot2Item, "drawable", context.getResources()));
            slot2Image.setVisibility(View.VISIBLE);
            slot2Count.setVisibility(View.VISIBLE);
            slot2Image.setTag(n.merchantId + "#" + n.sellerName + "#" + n.slot2Item + "#" + n.slot2Level + "#" + n.slot2Price + "#2");
            slot2Count.setTag(n.merchantId + "#" + n.sellerName + "#" + n.slot2Item + "#" + n.slot2Level + "#" + n.slot2Price + "#2c");
        }
        if (!n.slot3Level.equals("0") && !n.slot3Item.equals("")) {
            if (Integer.parseInt(n.slot3Level) < 6)
                slot3Count.setText("(+" + (Integer.parseInt(n.slot3Level) - 1) + ")");
            else
                slot3Count.setText("(+" + n.slot3Level + ")");
            slot3Image.setBackgroundDrawable(AppUtils.loadDrawable(context, context.getResources(), n.slot3Item, "drawable", context.getResources()));
            slot3Image.setVisibility(View.VISIBLE);
            slot3Count.setVisibility(View.VISIBLE);
            slot3Image.setTag(n.merchantId + "#" + n.sellerName + "#" + n.slot3Item + "#" + n.slot3Level + "#" + n.slot3Price + "#3");
            slot3Count.setTag(n.merchantId + "#" + n.sellerName + "#" + n.slot3Item + "#" + n.slot3Level + "#" + n.slot3Price + "#3c");
        }
        if (!n.slot4Level.equals("0") && !n.slot4Item.equals("")) {
            if (Integer.parseInt(n.slot4Level) < 6)
                slot4Count.setText("(+" + (Integer.parseInt(n.slot4Level) - 1) + ")");
            else
                slot4Count.setText("(+" + n.slot4Level + ")");
            slot4Image.setBackgroundDrawable(AppUtils.loadDrawable(context, context.getResources(), n.slot4Item, "drawable", context.getResources()));
            slot4Image.setVisibility(View.VISIBLE);
            slot4Count.setVisibility(View.VISIBLE);
            slot4Image.setTag(n.merchantId + "#" + n.sellerName + "#" + n.slot4Item + "#" + n.slot4Level + "#" + n.slot4Price + "#4");
            slot4Count.setTag(n.merchantId + "#" + n.sellerName + "#" + n.slot4Item + "#" + n.slot4Level + "#" + n.slot4Price + "#4c");
        }
        if (!n.slot5Level.equals("0") && !n.slot5Item.equals("")) {
            if (Integer.parseInt(n.slot5Level) < 6)
                slot5Count.setText("(+" + (Integer.parseInt(n.slot5Level) - 1) + ")");
            else
                slot5Count.setText("(+" + n.slot5Level + ")");
            slot5Image.setBackgroundDrawable(AppUtils.loadDrawable(context, context.getResources(), n.slot5Item, "drawable", context.getResources()));
            slot5Image.setVisibility(View.VISIBLE);
            slot5Count.setVisibility(View.VISIBLE);
            slot5Image.setTag(n.merchantId + "#" + n.sellerName + "#" + n.slot5Item + "#" + n.slot5Level + "#" + n.slot5Price + "#5");
            slot5Count.setTag(n.merchantId + "#" + n.sellerName + "#" + n.slot5Item + "#" + n.slot5Level + "#" + n.slot5Price + "#5c");
        }
        if (!n.slot6Level.equals("0") && !n.slot6Item.equals("")) {
            if (Integer.parseInt(n.slot6Level) < 6)
                slot6Count.setText("(+" + (Integer.parseInt(n.slot6Level) - 1) + ")");
            else
                slot6Count.setText("(+" + n.slot6Level + ")");
            slot6Image.setBackgroundDrawable(AppUtils.loadDrawable(context, context.getResources(), n.slot6Item, "drawable", context.getResources()));
            slot6Image.setVisibility(View.VISIBLE);
            slot6Count.setVisibility(View.VISIBLE);
            slot6Image.setTag(n.merchantId + "#" + n.sellerName + "#" + n.slot6Item + "#" + n.slot6Level + "#" + n.slot6Price + "#6");
            slot6Count.setTag(n.merchantId + "#" + n.sellerName + "#" + n.slot6Item + "#" + n.slot6Level + "#" + n.slot6Price + "#6c");
        }
        if (!n.slot7Level.equals("0") && !n.slot7Item.equals("")) {
            if (Integer.parseInt(n.slot7Level) < 6)
                slot7Count.setText("(+" + (Integer.parseInt(n.slot7Level) - 1) + ")");
            else
                slot7Count.setText("(+" + n.slot7Level + ")");
            slot7Image.setBackgroundDrawable(AppUtils.loadDrawable(context, context.getResources(), n.slot7Item, "drawable", context.getResources()));
            slot7Image.setVisibility(View.VISIBLE);
            slot7Count.setVisibility(View.VISIBLE);
            slot7Image.setTag(n.merchantId + "#" + n.sellerName + "#" + n.slot7Item + "#" + n.slot7Level + "#" + n.slot7Price + "#7");
            slot7Count.setTag(n.merchantId + "#" + n.sellerName + "#" + n.slot7Item + "#" + n.slot7Level + "#" + n.slot7Price + "#7c");
        }
        if (!n.slot8Level.equals("0") && !n.slot8Item.equals(""))
        {
            if (Integer.parseInt(n.slot8Level) < 6)
                slot8Count.setText("(+" + (Integer.parseInt(n.slot8Level)-1 ) + ")");
            else
                slot8Count.setText("(+" + n.slot8Level + ")");
            slot8Image.setBackgroundDrawable(AppUtils.loadDrawable(context,context.getResources(), n.slot8Item, "drawable", context.getResources()));
            slot8Image.setVisibility(View.VISIBLE);
            slot8Count.setVisibility(View.VISIBLE);
            slot8Image.setTag(n.merchantId + "#" + n.sellerName + "#" + n.slot8Item + "#" + n.slot8Level + "#" + n.slot8Price + "#8");
            slot8Count.setTag(n.merchantId + "#" + n.sellerName + "#" + n.slot8Item + "#" + n.slot8Level + "#" + n.slot8Price + "#8c");
        }

        return view;
    }

}
