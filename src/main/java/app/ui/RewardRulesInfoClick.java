/*
 * Shows a fixed message box on click describing the reward ranking: its refresh interval, the
 * Magic Anvil Points each upgrade level earns, and the weekly top-ten rewards and reset.
 */
package app.ui;

import android.view.View;

import com.braravik.chiefofknights.MainActivity;

public class RewardRulesInfoClick implements View.OnClickListener {
    public final MainActivity activity;

    public RewardRulesInfoClick(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showMessageBox("- Sıralama, her 30 dakikada bir yenilenir.\n- (+2) takı 1, (+3) takı 3\n(+8) silah/kıyafet 1, (+9) silah/kıyafet 2 ve (+10) silah/kıyafet 5 Magic Anvil Point kazandırır.\n - Her pazartesi saat 00:01:00'da ilk 10'da olan oyunculara özel ödüller verilir ve sıralama sıfırlanır.", "Tamam", 1, 1, 0);
    }
}
