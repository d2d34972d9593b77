// Stand-in for firebase-auth's phone sign-in (FirebaseAuth with PhoneAuthProvider), whose result the phone-code
// listeners (SmsCodeVerifyListener, PhoneAuthCompleteListener) take. No SMS is sent: verifyPhoneNumber logs the
// code it "sends" (log tag "FirebaseAuth"); signInWithCode = signInWithCredential(getCredential(verificationId, code)),
// a completed task that succeeds (its AuthResult's user: the phone number) only with the code last sent, else fails
// with FirebaseAuthInvalidCredentialsException.
package com.google.firebase.auth;

import android.util.Log;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.security.SecureRandom;

public final class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();
    private final SecureRandom random = new SecureRandom();
    private String sentCode, sentTo;

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public void verifyPhoneNumber(String phoneNumber) {
        sentTo = phoneNumber;
        sentCode = String.format("%06d", random.nextInt(1000000));
        Log.i("FirebaseAuth", "verification code " + sentCode + " sent to " + phoneNumber);
    }

    public Task<AuthResult> signInWithCode(String code) {
        if (sentCode != null && sentCode.equals(code)) {
            return Tasks.forResult(() -> sentTo);
        }
        return Tasks.forException(new FirebaseAuthInvalidCredentialsException("The sms verification code used to create the phone auth credential is invalid."));
    }
}
