package c.b.b.a.a;

/**
 * Stand-in for the mobile ads SDK: an ad listener; f() is told when the ad has loaded.
 */
public interface c_2 {
    void f();
}
