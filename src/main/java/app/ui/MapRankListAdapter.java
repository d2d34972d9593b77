/*
 * Feeds a list of MapRankEntry rows to a ListView, showing each row's rank, character id and
 * locale-formatted score. The list is held by reference, so changes to it appear on the next
 * redraw. The three TextView fields keep only the views of the row built last.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.braravik.chiefofknights.R;

import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

public class MapRankListAdapter extends BaseAdapter {

    public List<MapRankEntry> entries;

    public LayoutInflater inflater;

    public TextView rankView;

    public TextView charIdView;

    public TextView scoreView;

    public MapRankListAdapter(Activity activity, List<MapRankEntry> entries) {
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.entries = entries;
    }

    @Override
    public int getCount() {

        return entries.size();
    }

    @Override
    public Object getItem(int position) {

        return entries.get(position);
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A fresh row is inflated on every call and convertView is ignored, so rows are never
        // recycled.
        View rowView = inflater.inflate(R.layout.mapranklist_items, null);

        MapRankEntry entry = entries.get(position);
        rankView = (TextView) rowView.findViewById(R.id.sira);

        charIdView = (TextView) rowView.findViewById(R.id.strcharid);

        scoreView = (TextView) rowView.findViewById(R.id.map);

        rankView.setText(entry.rank);
        charIdView.setText(entry.charId);
        // The score is parsed as an int and grouped for the default locale: "1234567" shows as
        // "1,234,567" in English. A non-integer or out-of-range score throws
        // NumberFormatException.
        scoreView.setText("" + NumberFormat.getNumberInstance(Locale.getDefault()).format(Integer.parseInt(entry.score)));
        charIdView.setTag(entry.charId);

        return rowView;
    }
}
