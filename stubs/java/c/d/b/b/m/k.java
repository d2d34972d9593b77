// Stand-in for the gms TaskExecutors (obfuscated as c.d.b.b.m.k): a = MAIN_THREAD.
package c.d.b.b.m;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class k {
    private k() {
    }

    public static final Executor a = command -> new Handler(Looper.getMainLooper()).post(command);
}
