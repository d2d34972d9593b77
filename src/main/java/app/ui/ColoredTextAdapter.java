/*
 * List adapter that shows each ColoredItem as a row whose text is drawn in the item's own color.
 * Every getView call inflates a new row from the drop item layout. The supplied list is kept by
 * reference, not copied.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.braravik.chiefofknights.R;

import java.util.List;

public class ColoredTextAdapter extends BaseAdapter {

    public TextView textView;

    public LayoutInflater inflater;

    public List<ColoredItem> items;

    public ColoredTextAdapter(Activity activity, List<ColoredItem> items) {

        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        this.items = items;
    }

    @Override
    public int getCount() {

        return items.size();
    }

    @Override
    public Object getItem(int position) {

        return items.get(position);
    }

    @Override
    public long getItemId(int position) {

        // The row position doubles as its id, so ids are not stable if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View rowView = inflater.inflate(R.layout.madendropitemslayout, null);
        textView = (TextView) rowView.findViewById(R.id.dropText);

        ColoredItem item = items.get(position);
        // Color.parseColor throws IllegalArgumentException for a color string it does not
        // recognize.
        textView.setTextColor(Color.parseColor(item.color));
        textView.setText(item.text);

        return rowView;
    }
}
