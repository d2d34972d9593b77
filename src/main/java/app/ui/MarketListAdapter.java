/*
 * Supplies MarketItem rows to a list view. Each getView call inflates a new row, with the sell or
 * buy layout chosen by the item's type. It fills the icon, the name with its upgrade level, the
 * seller and the locale-formatted price. It also tags the action button and the row layout with
 * item data.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braravik.chiefofknights.R;

import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

import app.util.AppUtils;

public class MarketListAdapter extends BaseAdapter {
    /**
     * These view fields are overwritten on every getView call, so they point only at the most
     * recently built row.
     */
    public LayoutInflater inflater;
    public List<MarketItem> items;
    public TextView nameView, descView;
    public Button sellButton;
    public ImageView itemIcon;
    public LinearLayout itemLayout;

    public MarketListAdapter(Activity activity, List<MarketItem> items) {
        this.inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.items = items;
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are list positions, so they shift if the list changes.
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rowView;
        MarketItem item = this.items.get(position);

        // Any type other than "sell" gets the buy layout.
        if (item.type.equals("sell")) {
            rowView = this.inflater.inflate(R.layout.kazanclarim_items, null);
        } else { //buy
            rowView = this.inflater.inflate(R.layout.buykazanclarim_items, null);
        }

        this.nameView = rowView.findViewById(R.id.itemadi);
        this.itemIcon = rowView.findViewById(R.id.itemiconu);
        this.descView = rowView.findViewById(R.id.itemaciklama);
        this.sellButton = rowView.findViewById(R.id.kazancekle);
        this.itemLayout = rowView.findViewById(R.id.linearkazanclarimitem);

        Context context = this.itemIcon.getContext();
        this.itemIcon.setBackgroundDrawable(AppUtils.getDrawableByName(context, context.getResources(), item.imageName, "drawable", context.getResources()));

        // Levels below 6 display one lower: level "5" shows +4, while level "6" shows +6. Both
        // paths throw NumberFormatException on a non-numeric level.
        if (Integer.parseInt(item.level) < 6) {
            this.nameView.setText(item.itemName + " (+" + (Integer.parseInt(item.level) - 1) + ")");
        } else {
            this.nameView.setText(item.itemName + " (+" + item.level + ")");
        }

        // The price must parse as a long; it is grouped for the device locale, so 1500000 becomes
        // "1,500,000 Coins" under an English locale.
        this.descView.setText(item.seller + " - " + NumberFormat.getNumberInstance(Locale.getDefault()).format(Long.parseLong(item.price)) + " Coins");
        // The button tag packs id, price, image name and level joined by '#', for example
        // "42#1500#sword#7", and must be split in that order.
        this.sellButton.setTag(item.itemId + "#" + item.price + "#" + item.imageName + "#" + item.level);
        // The row layout's tag is the item id with an "ln" suffix.
        this.itemLayout.setTag(item.itemId + "ln");
        return rowView;
    }
}
