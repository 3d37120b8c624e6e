package c.b.b.a.f.a;

/**
 * Stand-in for the mobile ads SDK: a feature flag and its value.
 */
public class p<T> {
    public final T a;

    public p(T value) {
        a = value;
    }
}
