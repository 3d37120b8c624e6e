package c.b.b.a.f.a;

import android.content.Context;

import c.b.b.a.a.p;
import c.b.b.a.a.x.c_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the mobile ads SDK (no ad service here): the settings manager that initialises it.
 * d: initialising, e: initialised, a: the listeners waiting for the status.
 */
public class co2 {
    private static final co2 instance = new co2();
    public final List<c_2> a = new ArrayList<>();
    public final Object b = new Object();
    public sm2 c_4;
    public boolean d;
    public boolean e;
    public final p g = new p();
    public do2 h;

    public static co2 e() {
        return instance;
    }

    /** The initialisation status. */
    public String a() {
        return e ? "READY" : "NOT_READY";
    }

    /** The SDK version. */
    public String b() {
        return "0.0";
    }

    /** Connects to the ad service. */
    public void d(Context context) {
        c_4 = new sm2();
    }

    /** Told by the ad service that initialisation has completed. */
    public class a_2 {
        public a_2(Object unused) {
        }

        public void a() {
            synchronized (b) {
                d = false;
                e = true;
            }
            for (c_2 listener : a) {
                listener.a(co2.this.a());
            }
            a.clear();
        }
    }
}
