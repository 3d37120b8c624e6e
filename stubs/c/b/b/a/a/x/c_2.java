package c.b.b.a.a.x;

/**
 * Stand-in for the mobile ads SDK: told the status once initialisation has completed.
 */
public interface c_2 {
    void a(String initializationStatus);
}
