package c.b.b.a.f.a;

/**
 * Stand-in for the mobile ads SDK: the status kept when initialisation is unavailable.
 */
public class do2 {
    public do2(co2 settingManager) {
    }
}
