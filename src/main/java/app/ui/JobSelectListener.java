package app.ui;

import android.view.View;
import android.widget.Button;

import com.braravik.chiefofknights.MainActivity;

public class JobSelectListener implements View.OnClickListener {

    public final MainActivity activity;

    public final Button firstButton;

    public final Button secondButton;

    public final int job;

    public JobSelectListener(MainActivity activity, Button firstButton, Button secondButton, int job) {
        this.activity = activity;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.job = job;
    }

    @Override
    public void onClick(View v) {
        firstButton.setEnabled(false);
        secondButton.setEnabled(false);
        e.b.c_2 param = new e.b.c_2();
        try {
            param.y("job", String.valueOf(job));
        } catch (e.b.b_2 pe) {
            pe.printStackTrace();
        }
        if (!(activity.loadingDialog.isShowing() || activity.isFinishing())) {
            activity.loadingDialog.show();
        }

        ConnectionHolder.serverConnection.a(ConnectionHolder.adController.b(""), param);
    }
}
