package c.b.b.a.a;

/**
 * Stand-in for the mobile ads SDK: an ad request, made from its builder a_2.
 */
public class e_2 {
    public e_2(a_2 builder, Object unused) {
    }

    public static class a_2 {
    }
}
