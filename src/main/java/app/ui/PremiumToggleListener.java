/*
 * Switches a premium dialog between its item list and its credit-purchase views, with
 * activity.creditsVisible recording which one is showing. Each click flips that flag and swaps the
 * toggle button image and the visibility of the list, the scroll view and the layout. An extra
 * detail view is toggled as well, but only when the stored server name is FEZA.
 */
package app.ui;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;

import com.braravik.chiefofknights.MainActivity;
import com.braravik.chiefofknights.R;

public class PremiumToggleListener implements View.OnClickListener {
    public final MainActivity activity;
    public final Button toggleButton;
    public final ListView listView;
    public final ScrollView scrollView;
    public final LinearLayout layout;
    public final Dialog dialog;

    public PremiumToggleListener(MainActivity activity, Button toggleButton,
                                 ListView listView, ScrollView scrollView,
                                 LinearLayout layout, Dialog dialog) {
        this.activity = activity;
        this.toggleButton = toggleButton;
        this.listView = listView;
        this.scrollView = scrollView;
        this.layout = layout;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // creditsVisible true means the credit views are showing, so this branch returns to the
        // list.
        if (activity.creditsVisible) {
            toggleButton.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.kredial));
            activity.creditsVisible = false;
            listView.setVisibility(View.VISIBLE);
            scrollView.setVisibility(View.GONE);
            layout.setVisibility(View.GONE);

            // A missing serveradi preference counts as FEZA.
            String serverName = activity.prefs.getString("serveradi", "FEZA");
            if (serverName.equals("FEZA")) {
                dialog.findViewById(R.id.premiumlistesidetay).setVisibility(View.GONE);
            }
        } else {
            String serverName = activity.prefs.getString("serveradi", "FEZA");
            // A notice naming the current server is requested every time the credit views are
            // opened, before they become visible.
            activity.showMessageBox(
                "Önemli Bilgi!\n" +
                "Satın alınan oyun kredisi iki serverda etki etmez! Şu anda bulunduğun " +
                serverName + " serveri için geçerli olur.",
                "Tamam", 1, 1, 0);

            toggleButton.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.pusitemlerinigor));
            activity.creditsVisible = true;
            listView.setVisibility(View.GONE);
            scrollView.setVisibility(View.VISIBLE);
            layout.setVisibility(View.VISIBLE);

            // For servers other than FEZA, the detail view is left as it was.
            if (activity.prefs.getString("serveradi", "FEZA").equals("FEZA")) {
                dialog.findViewById(R.id.premiumlistesidetay).setVisibility(View.VISIBLE);
            }
        }
    }
}
