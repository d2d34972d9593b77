/*
 * Click handler that shows a long Turkish toast about bonus game credits: how they are earned,
 * that purchases use them first, and that trades cannot use them.
 */
package app.ui;

import android.view.View;
import android.widget.Toast;

import com.braravik.chiefofknights.MainActivity;

public class BonusCreditInfoListener implements View.OnClickListener {
    public final MainActivity activity;

    public BonusCreditInfoListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Toast.makeText(this.activity, "Tüm etkinliklerden, görevlerden, droplardan vs kazandığın (TL ile yükleme haricinde her şey) oyun kredileri bu bölgede toplanır. PUS'ta bir şey satın alırken öncelik olarak bonus oyun kredilerin azalır. Bonus oyun kredileri Tradede kullanılmaz.", Toast.LENGTH_LONG).show();
    }
}
