package c.b.b.a.f.a;

import android.os.RemoteException;

/**
 * Stand-in for the mobile ads SDK: an interstitial's state. e is the loaded ad, null until it
 * loads; shown records that it was shown.
 */
public class zn2 {
    public zn2 e;
    public boolean shown;

    /** Whether the ad is ready. */
    public boolean t0() throws RemoteException {
        return e != null;
    }
}
