/*
 * Shows a fixed message box on click that explains how often the clan ranking refreshes, how the
 * castle-owning clan appears and which score ranks first.
 */
package app.ui;

import android.view.View;

import com.braravik.chiefofknights.MainActivity;

public class ClanRankingInfoClick implements View.OnClickListener {
    public final MainActivity activity;

    public ClanRankingInfoClick(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showMessageBox("- Clan sıralaması, her 3 saatte bir yenilenir.\n- Kale sahibi clanın ismi sıralamada efektli gözükür.\n- Sıralamada, Castle Siege War'da elde edilen skor önceliklidir.", "Tamam", 1, 1, 0);
    }
}
