package c.b.b.a.f.a;

import android.content.Context;

/**
 * Stand-in for the mobile ads SDK: its adapter registry; nothing to register here.
 */
public class wa {
    public static wa b;

    public void b(Context context, String unused) {
    }
}
