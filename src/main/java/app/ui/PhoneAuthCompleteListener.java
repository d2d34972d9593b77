/*
 * Firebase sign-in completion callback. On success it only reads the signed-in user. On failure it
 * logs a warning under tag SMSONAY together with the task's exception.
 */
package app.ui;

import android.util.Log;

import com.braravik.chiefofknights.MainActivity;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException;

public class PhoneAuthCompleteListener implements OnCompleteListener<AuthResult> {

    /**
     * The activity argument is not stored.
     */
    public PhoneAuthCompleteListener(MainActivity activity) {
    }

    @Override
    public void onComplete(Task<AuthResult> task) {
        if (task.isSuccessful()) {
            task.getResult().getUser();
        } else {
            Log.w("SMSONAY", "signInWithCredential:failure", task.getException());
            if (task.getException() instanceof FirebaseAuthInvalidCredentialsException) {
            }
        }
    }
}
