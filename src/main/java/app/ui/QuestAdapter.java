/*
 * Builds one quest row per QuestItem, inflating gorev_items each time and filling in an icon
 * looked up by drawable name and a title text. The public view fields hold only the views of the
 * most recently built row.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.braravik.chiefofknights.R;

import java.util.List;

import app.util.AppUtils;

public class QuestAdapter extends BaseAdapter {
	public LayoutInflater inflater;
	public List<QuestItem> items;

	public TextView titleView;
	public ImageView iconView;

	/**
	 * The activity is used only to obtain the layout inflater.
	 */
	public QuestAdapter(Activity activity, List<QuestItem> items) {
		inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
		return i;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewgroup) {

		view = inflater.inflate(R.layout.gorev_items, null);

		titleView = (TextView) view.findViewById(R.id.itemadi);
		iconView = (ImageView) view.findViewById(R.id.itemikon);

		QuestItem item = items.get(i);

		Context context = iconView.getContext();

		// item.icon is a drawable name, looked up through AppUtils.drawableByName with the icon
		// view's context and set as the background rather than as the image source.
		iconView.setBackgroundDrawable(AppUtils.drawableByName(context, context
				.getResources(), item.icon, "drawable",
				iconView.getContext().getResources()));
		titleView.setText(item.title);

		return view;
	}

}
