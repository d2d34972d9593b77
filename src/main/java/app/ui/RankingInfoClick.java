/*
 * Shows a fixed message box on click with the player ranking's refresh interval and the
 * recent-login requirement for being listed.
 */
package app.ui;

import android.view.View;

import com.braravik.chiefofknights.MainActivity;

public class RankingInfoClick implements View.OnClickListener {
    public final MainActivity activity;

    public RankingInfoClick(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showMessageBox("- Sıralama, her 3 saatte bir yenilenir.\n- Sıralamada yer alacak oyuncular 7 gün içerisinde en az 1 defa oyuna giriş yapmalıdır.", "Tamam", 1, 1, 0);
    }
}
