/*
 * Builds the rows of a clan ranking list from ClanEntry records, inflating a new row on each
 * getView call. Each row shows the clan name, rank, character id, member count and two numbers
 * grouped by the device locale, and stores ids in view tags. Every row starts a left-to-right
 * shimmer that is cancelled when its view is detached. Only entries flagged "1" swap the plain
 * name view for the shimmering one.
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
import com.romainpiel.shimmer.Shimmer;
import com.romainpiel.shimmer.ShimmerTextView;

import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

public class ClanRankAdapter extends BaseAdapter {

	public LayoutInflater inflater;
	/**
	 * 
	 * list to store the clan rank details
	 * 
	 */
	public List<ClanEntry> items;

	/**
	 * 
	 * 
	 * Dynamic widgets
	 */

	public TextView clanNameView, rankView, charIdView, memberView, tpView,
			scoreView;

	/**
	 * 
	 * widget that shows the clan name with a shimmer effect for highlighted
	 * entries
	 * 
	 */
	public ShimmerTextView shimmerView;

	public ClanRankAdapter(Activity activity, List<ClanEntry> items) {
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

		view = inflater.inflate(R.layout.clanranklist_items, null);

		ClanEntry item = items.get(i);

		clanNameView = (TextView) view.findViewById(R.id.clanadi);
		rankView = (TextView) view.findViewById(R.id.sira);
		charIdView = (TextView) view.findViewById(R.id.strcharid);
		memberView = (TextView) view.findViewById(R.id.uye);
		tpView = (TextView) view.findViewById(R.id.tp);
		scoreView = (TextView) view.findViewById(R.id.skor);

		clanNameView.setText(item.clanName);
		rankView.setText(item.rank);
		charIdView.setText(item.charId);
		memberView.setText(item.members);
		// points must be integer text, or Integer.parseInt throws NumberFormatException; "12345"
		// shows as "12,345" in an English locale and "12.345" in a Turkish one.
		tpView.setText(NumberFormat.getNumberInstance(Locale.getDefault())
				.format(Integer.parseInt(item.points)) + "");
		scoreView.setText(NumberFormat.getNumberInstance(Locale.getDefault())
				.format(Integer.parseInt(item.score)) + "");

		// The clan name view carries clanId as its tag, not the visible name, while the character
		// id view carries charId.
		charIdView.setTag(item.charId);
		clanNameView.setTag(item.clanId);

		shimmerView = (ShimmerTextView) view.findViewById(R.id.shimmer_tv);
		// A new Shimmer is created and started for every row, whether or not the row is
		// highlighted.
		final Shimmer shimmer = new Shimmer();
		shimmer.start(shimmerView);
		shimmer.setDuration(3000).setStartDelay(0)
				.setDirection(Shimmer.ANIMATION_DIRECTION_LTR);
		shimmerView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
			public void onViewAttachedToWindow(View v) {}
			public void onViewDetachedFromWindow(View v) { shimmer.cancel(); } // a row that leaves the list stops shimmering
		});
		// highlightFlag must be non-null; only the exact string "1" hides the plain name view,
		// shows the shimmering copy and gives that copy clanId as its tag.
		if (item.highlightFlag.equals("1")) {
			shimmerView.setText(item.clanName);
			shimmerView.setTag(item.clanId);
			shimmerView.setVisibility(View.VISIBLE);
			clanNameView.setVisibility(View.GONE);

		}

		return view;
	}

}
