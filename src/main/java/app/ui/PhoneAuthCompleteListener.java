package app.ui;

import android.util.Log;

import com.braravik.chiefofknights.MainActivity;

public class PhoneAuthCompleteListener implements c.d.b.b.m.d_2<c.d.d.o.d_2> {

    public PhoneAuthCompleteListener(MainActivity activity) {
    }

    @Override
    public void a(c.d.b.b.m.i<c.d.d.o.d_2> task) {
        if (task.l()) {
            task.h().B();
        } else {
            Log.w("SMSONAY", "signInWithCredential:failure", task.g());
            if (task.g() instanceof c.d.d.o.j) {
            }
        }
    }
}
