/*
 * Opens the privacy policy document through an ACTION_VIEW intent when the bound view is clicked.
 */
package app.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.braravik.chiefofknights.MainActivity;

public class PrivacyPolicyClick implements View.OnClickListener {
    public final MainActivity activity;

    public PrivacyPolicyClick(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.studio.example/gizlilik.pdf"));
        // Throws ActivityNotFoundException if no installed app can handle the link.
        activity.startActivity(myIntent);
    }
}
