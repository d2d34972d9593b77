// Stand-in for firebase-auth's phone sign-in (FirebaseAuth with PhoneAuthProvider), which the first commit's listeners
// (SmsCodeVerifyListener, PhoneAuthCompleteListener) take the result of. No SMS is sent: verifyPhoneNumber logs the
// code it "sends" (log tag "FirebaseAuth"); signInWithCode = signInWithCredential(getCredential(verificationId, code)),
// a completed task that succeeds (its AuthResult's user: the phone number) only with the code last sent, else fails
// with FirebaseAuthInvalidCredentialsException.
package c.d.d.o;

import android.util.Log;
import c.d.b.b.m.d0;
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

    public d0<d_2> signInWithCode(String code) {
        if (sentCode != null && sentCode.equals(code)) {
            return new d0<d_2>(() -> sentTo, null);
        }
        return new d0<d_2>(null, new j("The sms verification code used to create the phone auth credential is invalid."));
    }
}
