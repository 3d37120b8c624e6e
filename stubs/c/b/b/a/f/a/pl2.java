package c.b.b.a.f.a;

/**
 * Stand-in for the mobile ads SDK: holds the flag reader f.
 */
public class pl2 {
    public static final pl2 j = new pl2();
    public final a0 f = new a0();
}
