package c.b.b.a.f.a;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the mobile ads SDK: its main-thread handler.
 */
public class rn {
    public static final Handler b = new Handler(Looper.getMainLooper());
}
