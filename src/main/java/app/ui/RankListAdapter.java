/*
 * Supplies RankEntry rows to a list view. Each getView call inflates a new row and builds the job
 * and symbol drawable names from the entry. It shows the level, locale-formatted TP, character
 * name and rank, and rows whose highlight is "1" get a lighter name colour.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.braravik.chiefofknights.R;

import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

import app.util.AppUtils;

public class RankListAdapter extends BaseAdapter {
    public LayoutInflater inflater;
    public List<RankEntry> rows;
    public TextView levelView, tpView, charIdView, rankView;
    /**
     * These fields are overwritten on each getView call and refer only to the last row built.
     */
    public ImageView jobIcon, symbolIcon;

    public RankListAdapter(Activity activity, List<RankEntry> rows) {
        this.inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.rows = rows;
    }

    @Override
    public int getCount() {
        return this.rows.size();
    }

    @Override
    public Object getItem(int position) {
        return this.rows.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rowView = this.inflater.inflate(R.layout.userranklist_items, null);

        RankEntry entry = this.rows.get(position);

        this.levelView = rowView.findViewById(R.id.level);
        this.tpView = rowView.findViewById(R.id.tp);
        this.charIdView = rowView.findViewById(R.id.strcharid);
        this.rankView = rowView.findViewById(R.id.sira);
        this.jobIcon = rowView.findViewById(R.id.job);
        this.symbolIcon = rowView.findViewById(R.id.symbol);

        Context context = this.levelView.getContext();
        // Drawable names are built by prefixing, so job "2" loads "job2" and symbol "5" loads
        // "k005".
        this.jobIcon.setBackgroundDrawable(AppUtils.getDrawableByName(context, context.getResources(), AppUtils.newBuilder("job").append(entry.job).toString(), "drawable", context.getResources()));
        this.symbolIcon.setBackgroundDrawable(AppUtils.getDrawableByName(context, context.getResources(), AppUtils.newBuilder("k00").append(entry.symbol).toString(), "drawable", context.getResources()));

        this.levelView.setText(entry.level + " LV");
        // TP must fit an int, since parseInt throws on larger or non-numeric values; for example,
        // "1234567" shows as "1,234,567 TP" under an English locale.
        this.tpView.setText(NumberFormat.getNumberInstance(Locale.getDefault()).format(Integer.parseInt(entry.tp)) + " TP");
        this.charIdView.setText(entry.charId);
        // The tag carries the character name for whatever handles taps on this view.
        this.charIdView.setTag(entry.charId);
        // For example, rank "3" shows as "3.".
        this.rankView.setText(entry.rank + ".");

        // Only the exact string "1" highlights; rows are inflated fresh, so every other row keeps
        // the layout's colour.
        if (entry.highlight.equals("1")) {
            this.charIdView.setTextColor(Color.parseColor("#f4f4f4"));
        }

        return rowView;
    }
}
