package c.b.b.a.d;

/**
 * Stand-in for the mobile ads SDK: wraps an object handed to the ad service.
 */
public class b_2<T> {
    public b_2(T wrapped) {
    }
}
