package c.b.b.a.f.a;

/**
 * Stand-in for the mobile ads SDK: the adapter creator handed to the ad service.
 */
public class fb {
}
