package c.b.b.a.f.a;

import android.content.Context;

/**
 * Stand-in for the mobile ads SDK: its feature flags and their reader.
 */
public class a0 {
    /** Whether initialisation is available in this session. */
    public static final p<Boolean> y2 = new p<>(true);

    public static void a(Context context) {
    }

    public <T> T a(p<T> flag) {
        return flag.a;
    }
}
