package app.model;

/**
 * A saved Wi-Fi network
 */
public class WifiItem {
    public String name;

    /**
     * WifiListFragment passes the SSID with its enclosing quotes removed.
     */
    public WifiItem(String name) {
        this.name = name;
    }
}
