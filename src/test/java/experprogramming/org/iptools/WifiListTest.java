/*
 * Checks that the saved Wi-Fi screen lists each network known to the WifiManager by its SSID
 * without the surrounding quotes, and lists nothing when none is saved; both tests reach the list
 * through openList.
 */
package experprogramming.org.iptools;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

/**
 * The saved Wi-Fi networks' list.
 */
public class WifiListTest extends AppTest {

    private RecyclerView openList() {
        return open(home(), R.id.list_all_saved_wifi).getView().findViewById(R.id.wifi_list);
    }

    @Test
    public void listsTheSavedNetworksWithoutQuotes() {
        WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        // SSIDs are stored quoted, as WifiConfiguration holds them, so the asserts below show that
        // the list strips the quotes and keeps the networks in the order they were added.
        for (String ssid : new String[]{"\"Home\"", "\"Office\""}) {
            WifiConfiguration network = new WifiConfiguration();
            network.SSID = ssid;
            wifi.addNetwork(network);
        }
        RecyclerView list = openList();
        assertEquals(2, list.getChildCount());
        assertEquals("Home", ((TextView) list.getChildAt(0).findViewById(R.id.wifi_name)).getText().toString());
        assertEquals("Office", ((TextView) list.getChildAt(1).findViewById(R.id.wifi_name)).getText().toString());
    }

    @Test
    public void noSavedNetworkGivesAnEmptyList() {
        assertEquals(0, openList().getAdapter().getItemCount());
    }
}
