package app.util;

/**
 * Values kept for the app's lifetime: the public IP and the location JSON that holds it.
 */
public class AppCache {
    /**
     * Empty means not fetched yet; tests reset both to empty before each run.
     */
    public static String cachedPublicIp = "";
    public static String cachedLocationJson = "";
}
