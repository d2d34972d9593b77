/*
 * Builds one row per MuteListEntry showing the character name, and uses id to tell muted entries
 * from friends. Muted rows hide the status text, while friend rows show an online or offline
 * status. The button tag gets a "#mute" or "#friend" suffix, so the kind of entry can be read back
 * from the button.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braravik.chiefofknights.R;

import java.util.List;

public class MuteListAdapter extends BaseAdapter {

	public LayoutInflater inflater;
	public List<MuteListEntry> items;

	public TextView charNameView;
	public TextView statusView;
	public Button unmuteButton;
	public LinearLayout muteLayout;

	public MuteListAdapter(Activity activity, List<MuteListEntry> items) {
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

		MuteListEntry item = items.get(i);

		view = inflater.inflate(R.layout.mutelediklerim_items,
				null);

		charNameView = (TextView) view.findViewById(R.id.charadi);
		statusView = (TextView) view.findViewById(R.id.charoyundami);

		charNameView.setText(item.name);

		unmuteButton = (Button) view.findViewById(R.id.mutekaldir);
		muteLayout = (LinearLayout) view
				.findViewById(R.id.mutelediklerimlayout);

		
		
		// Both branches below replace this button tag, while the row layout keeps the name plus
		// "ln".
		unmuteButton.setTag(item.name);
		muteLayout.setTag(item.name + "ln");

		// id must be non-null; the exact string "0" marks a muted entry, so name "abc" gives the
		// button tag "abc#mute".
		if (item.id.equals("0")) {
			statusView.setVisibility(View.GONE);
			unmuteButton.setTag(item.name + "#" + "mute");
		} else {
			unmuteButton.setTag(item.name + "#" + "friend");

			// imageName "1" shows "Çevrimiçi" in green (#27ae60), and any other value shows
			// "Çevrimdışı" in red (#e74c3c).
			if (item.imageName.equals("1")) {
				statusView.setText("Çevrimiçi");
				statusView.setTextColor(android.graphics.Color
						.parseColor("#27ae60"));

			} else {

				statusView.setText("Çevrimdışı");
				statusView.setTextColor(android.graphics.Color
						.parseColor("#e74c3c"));

			}
			statusView.setTag(item.name);

		}

		return view;
	}

}
