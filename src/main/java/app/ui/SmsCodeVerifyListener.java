package app.ui;

import android.widget.Toast;

import com.braravik.chiefofknights.MainActivity;
import org.json.JSONObject;
import org.json.JSONException;

public class SmsCodeVerifyListener implements c.d.b.b.m.d_2<c.d.d.o.d_2> {

    public final MainActivity activity;

    public SmsCodeVerifyListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(c.d.b.b.m.i<c.d.d.o.d_2> task) {
        if (task.l()) {
            JSONObject param = new JSONObject();
            try {
                param.put("adaycharid", activity.selectedCandidate);
                param.put("model", activity.deviceModel);
                param.put("androidid", activity.androidId);
                param.put("telno", activity.phoneInput.getText().toString());
            } catch (JSONException pe) {
                pe.printStackTrace();
            }
            if (!(activity.loadingDialog.isShowing() || activity.isFinishing())) {
                activity.loadingDialog.show();
            }
            ConnectionHolder.serverConnection.emit(ConnectionHolder.cipher.decryptOrNull(""), param);
        } else {
            Toast toast;
            try {
                throw task.g();
            } catch (c.d.d.o.j e) {
                toast = Toast.makeText(activity, "Onaylama kodu yanlış.", Toast.LENGTH_LONG);
                toast.show();
            } catch (c.d.d.o.i iae) {
                toast = Toast.makeText(activity, iae.getMessage().toString(), Toast.LENGTH_LONG);
                toast.show();
            } catch (Exception e) {
                toast = Toast.makeText(activity, e.getMessage().toString(), Toast.LENGTH_LONG);
                toast.show();
            }
        }
    }
}
