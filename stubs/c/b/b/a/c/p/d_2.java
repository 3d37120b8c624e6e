package c.b.b.a.c.p;

import android.util.Log;

/**
 * Stand-in for the mobile ads SDK: its logger.
 */
public class d_2 {
    public static void N1(String message, Throwable error) {
        Log.e("Ads", message, error);
    }

    public static void R1(String message, Throwable error) {
        Log.e("Ads", message, error);
    }

    public static void V1(String message, Throwable error) {
        Log.w("Ads", message, error);
    }

    public static void f2(String message) {
        Log.i("Ads", message);
    }
}
