package app.ui;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import com.braravik.chiefofknights.MainActivity;

public class WearItemListener implements View.OnClickListener {

    public final MainActivity activity;

    public final Dialog dialog;

    public WearItemListener(MainActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        String[] parts = ((String) activity.itemDataMap.get(activity.prefs.getString(activity.firstEquipKey, "null") + "1")).split("#");

        if (parts[5].equals("taki")) {
            e.b.c_2 pb = new e.b.c_2();
            try {
                pb.y("itemslot1", (activity.firstEquipKey.replace("itemslot", "")));
                pb.y("itemslot2", (activity.secondEquipKey.replace("itemslot", "")));
                pb.y("itemslot3", (activity.thirdEquipKey.replace("itemslot", "")));
                pb.y("trina", String.valueOf(activity.accessoryScrollUsed));
            } catch (e.b.b_2 pe) {
                pe.printStackTrace();
            }
            if (!(activity.loadingDialog.isShowing() || activity.isFinishing())) {
                activity.loadingDialog.show();
            }
            ConnectionHolder.serverConnection.a("takiitemibas", pb);
            dialog.dismiss();
        } else {
            Toast.makeText(activity, "Seçilen item takı olarak gözükmüyor. En iyisi relog at ;)",
                    Toast.LENGTH_LONG).show();
        }
    }
}
