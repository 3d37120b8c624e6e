package c.b.b.a.a;

/**
 * Stand-in for the mobile ads SDK: the request configuration; -1 means unset.
 */
public class p {
    public int a = -1;
    public int b = -1;
}
