/*
 * Inflates one row per hostess item, showing its icon by drawable name and its name text. The
 * item's fields are packed into '#'-separated tags on the return button and the row layout, so
 * they can be read back from those views later.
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

import java.util.List;

import app.util.AppUtils;

/**
 * 
 * 
 * Adapter to hold Inn Hostess information (category, id)
 *
 */

public class InnHostessAdapter extends BaseAdapter {

	public LayoutInflater inflater;
	public List<InnHostessItem> items;

	public TextView nameView;
	public ImageView iconView;
	public Button returnButton;
	public LinearLayout rowLayout;

	/**
	 * 
	 * @param activity
	 *            - activity supplying the layout inflater
	 * @param items
	 *            - Inn Hostess items
	 */
	public InnHostessAdapter(Activity activity, List<InnHostessItem> items) {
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

		view = inflater.inflate(R.layout.innhostess_items, null);


		nameView = (TextView) view.findViewById(R.id.itemadi);

		iconView = (ImageView) view.findViewById(R.id.itemiconu);
		returnButton = (Button) view.findViewById(R.id.gerikoy);
		rowLayout = (LinearLayout) view
				.findViewById(R.id.linearinnhostessitem);

		InnHostessItem item = items.get(i);

		Context context = iconView.getContext();

		// The icon field is a drawable name, resolved through AppUtils.drawableByName with the
		// row's own context.
		iconView.setBackgroundDrawable(AppUtils.drawableByName(context, context
				.getResources(), item.icon, "drawable",
				iconView.getContext().getResources()));

		nameView.setText(item.name);

		// The tag format is icon#id#category#state; for example, icon "inn1", id "7", category "2"
		// and state "0" give "inn1#7#2#0".
		returnButton.setTag(item.icon
				+ "#" + item.id + "#"
				+ item.category + "#"
				+ item.state);

		// The row tag leaves out state and appends "ln" straight after the category with no '#',
		// for example "inn1#7#2ln", so it differs from the button tag.
		rowLayout.setTag(item.icon+ "#" + item.id
				+ "#" + item.category + "ln");

		return view;
	}

}
