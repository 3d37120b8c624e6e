package experprogramming.org.iptools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.widget.TextView;

import app.ui.network.NetworkDetailsFragment;
import app.util.AppCache;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWifiInfo;

/**
 * Network details: DHCP addresses, the Wi-Fi connection, the router's vendor, the cached location
 * and the interstitial.
 */
public class NetworkDetailsTest extends AppTest {

    private NetworkDetailsFragment openOnWifi(String bssid, int rssi) {
        // 192.168.1.20/24 through 192.168.1.1
        WifiManager wifi = onWifi(20 << 24 | 1 << 16 | 168 << 8 | 192, 1 << 24 | 1 << 16 | 168 << 8 | 192, 0xFFFFFF);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("Home");
        shadowOf(info).setBSSID(bssid);
        shadowOf(info).setNetworkId(3);
        shadowOf(info).setLinkSpeed(72);
        shadowOf(info).setRssi(rssi);
        shadowOf(wifi).setConnectionInfo(info);
        ScanResult scan = new ScanResult();
        scan.SSID = "Home";
        // Shown as it is as the security type.
        scan.capabilities = "[WPA2-PSK-CCMP][ESS]";
        shadowOf(wifi).setScanResults(Collections.singletonList(scan));
        // Details reads the cached location and IP, so no lookup is needed for them.
        AppCache.cachedLocationJson = "{\"ip\":\"203.0.113.9\",\"country_name\":\"Germany\",\"country_code\":\"DE\","
                + "\"region_name\":\"Berlin\",\"region_code\":\"BE\",\"city\":\"Berlin\",\"zip_code\":\"10115\","
                + "\"time_zone\":\"Europe/Berlin\",\"latitude\":52.52,\"longitude\":13.405}";
        AppCache.cachedPublicIp = "203.0.113.9";
        return (NetworkDetailsFragment) open(home(), R.id.networkInfo);
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    @Test
    public void showsTheWifiDetailsRouterVendorLocationAndTheAd() throws Exception {
        // The router-vendor lookup resolves the b8:27:eb prefix.
        NetworkDetailsFragment details = openOnWifi("b8:27:eb:12:34:56", -60);
        assertEquals("192.168.1.20", text(details.privateIpView));
        assertEquals("192.168.1.1", text(details.gatewayIpView));
        assertEquals("192.168.1.255", text(details.broadcastIpView));
        assertEquals("255.255.255.0", text(details.netmaskView));
        assertEquals("WIFI", text(details.connectionTypeView));
        assertEquals("Home", text(details.ssidView));
        assertEquals("b8:27:eb:12:34:56", text(details.bssidView));
        assertEquals("3", text(details.networkIdView));
        assertEquals("72Mbps", text(details.linkSpeedView));
        // RSSI -60 gives Good; the -90 in the next test gives Very Low.
        assertEquals("Good", text(details.signalStrengthView));
        assertEquals("[WPA2-PSK-CCMP][ESS]", text(details.securityTypeView));
        assertEquals("203.0.113.9", text(details.publicIpView));
        assertEquals("Berlin", text(details.cityNameView));
        assertEquals("52.52", text(details.latitudeView));
        // The vendor comes from a background request, so it stays empty until that request
        // answers.
        waitUntil(() -> details.routerNameView.length() > 0);
        assertEquals("Raspberry Pi Foundation", text(details.routerNameView));

        // Loaded at once, but shown only after 5 s of looper time.
        assertTrue(details.interstitialAd.isAdLoaded());
        ShadowLooper.idleMainLooper(4900, TimeUnit.MILLISECONDS);
        assertFalse(details.interstitialAd.shown);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertTrue(details.interstitialAd.shown);
    }

    @Test
    public void anUnknownRouterGetsTheNotFoundAnswer() throws Exception {
        NetworkDetailsFragment details = openOnWifi("02:00:00:00:00:01", -90);
        assertEquals("Very Low", text(details.signalStrengthView));
        waitUntil(() -> details.routerNameView.length() > 0);
        // For an unknown prefix the service's error body is shown unchanged.
        assertEquals("{\"errors\":{\"detail\":\"Not Found\"}}", text(details.routerNameView));
    }

    @Test
    public void withoutNetworkOnlyTheDialogShows() {
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        NetworkDetailsFragment details = (NetworkDetailsFragment) open(home(), R.id.networkInfo);
        // home's dialog, then this screen's
        assertEquals(2, ShadowDialog.getShownDialogs().size());
        // Without a network the screen fills nothing and creates no ad.
        assertEquals("", text(details.connectionTypeView));
        assertEquals(null, details.interstitialAd);
    }
}
