/*
 * Builds one shop row per PremiumItem, showing its icon, title, quantity text and a credit price
 * grouped by the device locale. The buy button's tag holds the purchase details, and the info
 * button's tag holds infoTag.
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
import android.widget.TextView;

import com.braravik.chiefofknights.R;

import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

import app.util.AppUtils;

public class ShopAdapter extends BaseAdapter {
	public LayoutInflater inflater;
	public List<PremiumItem> items;

	public TextView nameView, priceView, descView;
	public ImageView iconView;
	public Button buyButton, infoButton;

	public ShopAdapter(Activity activity, List<PremiumItem> items) {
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

		PremiumItem item = items.get(i);

		view = inflater.inflate(R.layout.pusitem_layout, null);

		nameView = (TextView) view.findViewById(R.id.pusitemadi);
		iconView = (ImageView) view.findViewById(R.id.pusitemicon);
		priceView = (TextView) view.findViewById(R.id.pusitemfiyati);
		descView = (TextView) view.findViewById(R.id.pusitemadedi);

		infoButton = (Button) view.findViewById(R.id.pusitembilgial);
		buyButton = (Button) view.findViewById(R.id.pusitemsatinal);

		Context context = iconView.getContext();

		// The icon name is resolved as a drawable and set as the view background.
		iconView.setBackgroundDrawable(AppUtils.drawableByName(context, context
				.getResources(), item.icon, "drawable",
				iconView.getContext().getResources()));
		nameView.setText(item.title);
		// price must be integer text, or Integer.parseInt throws; "1500" shows as "1,500 Kredi" in
		// an English locale.
		priceView.setText(NumberFormat.getNumberInstance(Locale.getDefault())
				.format(Integer.parseInt(item.price))
				+ " Kredi");
		descView.setText(item.description);
		// The tag keeps the raw price rather than the formatted one; for example, productId "p1",
		// price "1500" and title "Shield" give "p1#1500#Shield", and a '#' inside the title would
		// add an extra field.
		buyButton.setTag(item.productId + "#" + item.price + "#" + item.title);
		infoButton.setTag(item.infoTag);

		return view;
	}

}
