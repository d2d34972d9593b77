/*
 * Completion callback for Firebase phone sign-in. On success it sends the selected candidate id,
 * device model, Android id and typed phone number to the server and shows the loading dialog. On
 * failure it shows a long toast whose text depends on the exception type.
 */
package app.ui;

import android.widget.Toast;

import com.braravik.chiefofknights.MainActivity;
import org.json.JSONObject;
import org.json.JSONException;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException;
import com.google.firebase.auth.FirebaseAuthException;

public class SmsCodeVerifyListener implements OnCompleteListener<AuthResult> {

    public final MainActivity activity;

    public SmsCodeVerifyListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<AuthResult> task) {
        if (task.isSuccessful()) {
            JSONObject param = new JSONObject();
            try {
                param.put("adaycharid", activity.selectedCandidate);
                param.put("model", activity.deviceModel);
                param.put("androidid", activity.androidId);
                // The phone number is read from the input field when this callback runs, not when
                // the code was sent.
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
                // Rethrowing the task's exception lets the catch clauses pick the message. Invalid
                // credentials get a fixed wrong-code text, while other Firebase auth errors and
                // any other exception show their own message.
                throw task.getException();
            } catch (FirebaseAuthInvalidCredentialsException e) {
                toast = Toast.makeText(activity, "Onaylama kodu yanlış.", Toast.LENGTH_LONG);
                toast.show();
            } catch (FirebaseAuthException iae) {
                toast = Toast.makeText(activity, iae.getMessage().toString(), Toast.LENGTH_LONG);
                toast.show();
            } catch (Exception e) {
                toast = Toast.makeText(activity, e.getMessage().toString(), Toast.LENGTH_LONG);
                toast.show();
            }
        }
    }
}
