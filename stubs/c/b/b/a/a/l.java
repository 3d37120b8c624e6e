package c.b.b.a.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import c.b.b.a.f.a.zn2;

/**
 * Stand-in for the mobile ads SDK (no ad service here): an interstitial. It loads with no content
 * as soon as the main thread is free, then tells its listener; e() shows it.
 */
public class l {
    public final zn2 a = new zn2();
    public c_2 listener;

    public l(Context context) {
    }

    /** Sets the ad unit id. */
    public void c(String adUnitId) {
    }

    /** Loads the ad. */
    public void a(e_2 request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            a.e = a;
            if (listener != null) {
                listener.f();
            }
        });
    }

    /** Sets the listener. */
    public void b(c_2 adListener) {
        listener = adListener;
    }

    /** Shows the ad. */
    public void e() {
        a.shown = true;
    }
}
