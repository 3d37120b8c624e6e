package c.b.b.a.f.a;

import c.b.b.a.a.p;

/**
 * Stand-in for the mobile ads SDK: the request configuration as handed to the ad service.
 */
public class f_2 {
    public f_2(p requestConfiguration) {
    }
}
