// Stand-in for Google Mobile Ads' internal rewarded-ad implementation (obfuscated as c.d.b.b.h.a.xh):
// a = the remote ad, b = the context. No ad is ever available.
package c.d.b.b.h.a;

import android.content.Context;
import android.os.RemoteException;

public class xh {
    /** The remote rewarded ad (IRewardedAd): O0 = loadAd, S = isLoaded, i5 = setRewardedAdCallback, a0 = show. */
    public static class Remote {
        public void O0(ck2.Parcel request, ai callback) throws RemoteException {
        }

        public boolean S() throws RemoteException {
            return false;
        }

        public void i5(zh callback) throws RemoteException {
        }

        public void a0(c.d.b.b.f.b_2<?> activity) throws RemoteException {
        }
    }

    public final Remote a = new Remote();
    public final Context b;

    public xh(Context context) {
        this.b = context;
    }
}
