/*
 * Builds one private-message row per PrivateMessage, showing the name in the bariol font and
 * tagging four views with the name plus a one-letter suffix. Rows whose unreadFlag is "1" get an
 * animated background that starts at once.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.braravik.chiefofknights.R;

import java.util.List;

public class PrivateMessageAdapter extends BaseAdapter {
	public LayoutInflater inflater;
	public List<PrivateMessage> messages;

	public TextView idView;
	public Button acButton;
	public ImageView iconView;
	public RelativeLayout messageLayout;
	public Typeface typeface;

	public PrivateMessageAdapter(Activity activity, List<PrivateMessage> messages) {
		inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.messages = messages;
	}

	@Override
	public int getCount() {
		return messages.size();
	}

	@Override
	public Object getItem(int i) {
		return messages.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewgroup) {

		view = inflater.inflate(R.layout.private_messages,
				null);


		idView = (TextView) view.findViewById(R.id.pmid);
		acButton = (Button) view.findViewById(R.id.pmac);
		messageLayout = (RelativeLayout) view.findViewById(R.id.rlmesaj);
		iconView = (ImageView) view
				.findViewById(R.id.pmarkaplan);


		Context context = idView.getContext();

		PrivateMessage message = messages.get(i);

		// idView's tag is set three times, and only the last value, the name plus "#t", remains.
		idView.setTag(message.name);
		idView.setText(message.name);
		// The suffixes tell the views apart: for the name "m1", the layout gets "m1#r", the icon
		// "m1#i", the text "m1#t" and the button "m1#b".
		messageLayout.setTag(message.name + "#r");
		iconView.setTag(message.name + "#i");


		// The font is looked up again for every row that is built.
		typeface = ResourcesCompat.getFont(context, R.font.bariol);
		idView.setTypeface(typeface);

		idView.setTag(message.name);

		if (message.unreadFlag.equals("1")) {

			iconView.setBackgroundResource(R.drawable.dr_pm_new_message);
			// The cast needs dr_pm_new_message to be an AnimationDrawable, or it throws
			// ClassCastException; start() then plays its frames.
			AnimationDrawable animation = (AnimationDrawable) iconView.getBackground();
			animation.start();

		}

		idView.setTag(message.name + "#t");
		acButton.setTag(message.name + "#b");

		return view;
	}

}
