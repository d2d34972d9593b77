/*
 * Builds shop rows for a list view. For each position, getView inflates buyingmerchant_items and
 * shows the item's icon, name and class. It gives unique items a gold name and packs the item's
 * data into the buy button's tag. The count, items and ids come straight from the list given to
 * the constructor. The view fields are scratch slots overwritten on every call.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.util.AppUtils;

import com.braravik.chiefofknights.R;

import java.util.List;

public class ShopItemAdapter extends BaseAdapter {
    public LayoutInflater inflater;
    public List<ShopItem> items;
    public ImageView icon;
    public TextView nameView;
    public TextView classView;
    public Button buyButton;

    public ShopItemAdapter(Activity activity, List<ShopItem> items) {
        this.inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.items = items;
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int location) {
        return this.items.get(location);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated each call and convertView is ignored, so each row starts from
        // layout defaults.
        convertView = this.inflater.inflate(R.layout.buyingmerchant_items, null);

        this.classView = convertView.findViewById(R.id.itemaciklama);
        this.nameView = convertView.findViewById(R.id.itemadi);
        this.icon = convertView.findViewById(R.id.itemiconu);
        this.buyButton = convertView.findViewById(R.id.buyitemsec);

        ShopItem item = this.items.get(position);

        Context context = this.icon.getContext();
        // The icon is the drawable named exactly by item.icon.
        this.icon.setBackgroundDrawable(AppUtils.loadDrawable(context, context.getResources(), item.icon, "drawable", context.getResources()));

        this.nameView.setText(item.name);

        // item quality
        if (item.quality.equals("Unique"))
        {
            // Only the exact string "Unique" gets the gold name colour; other qualities keep the
            // layout colour.
            this.nameView.setTextColor(Color.parseColor("#DEC77B"));
        }

        // Item class
        if (item.jobRestriction.equals("1"))
        {
            // jobRestriction codes "1" to "6" map to class labels. Any other value leaves
            // classView as the layout sets it.
            this.classView.setText("Warrior");
        }
        else if (item.jobRestriction.equals("2"))
        {
            this.classView.setText("Rogue");
        }
        else if (item.jobRestriction.equals("3"))
        {
            this.classView.setText("Mage");
        }
        else if (item.jobRestriction.equals("4"))
        {
            this.classView.setText("Priest");
        }
        else if (item.jobRestriction.equals("5"))
        {
            this.classView.setText("Warrior & Priest");
        }
        else if (item.jobRestriction.equals("6"))
        {
            // Code "6" covers all classes; the label is in Turkish.
            this.classView.setText("Tüm Joblar");
        }

        // The tag joins icon, name and id with "#", e.g. "icon1#Sword#42". A '#' inside the name
        // would blur the three parts for anyone splitting the tag.
        this.buyButton.setTag(item.icon+"#"+item.name+"#"+item.id);
        return convertView;
    }
}
