/*
 * Click handler that shows a long Turkish toast: only credits bought with TL collect in this area,
 * and they can be used in trades.
 */
package app.ui;

import android.view.View;
import android.widget.Toast;

import com.braravik.chiefofknights.MainActivity;

public class TlCreditInfoListener implements View.OnClickListener {
    public final MainActivity activity;

    public TlCreditInfoListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Toast.makeText(this.activity, "Sadece TL ile satın alınan oyun kredilerin bu bölgede toplanır. Burdaki oyun kredilerini Trade işlemlerinde kullanabilirsin.", Toast.LENGTH_LONG).show();
    }
}
