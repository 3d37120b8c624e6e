package experprogramming.org.iptools;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import app.util.AppCache;

import experprogramming.org.iptools.activity.HomeActivity;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import webservice.WebServices;

/**
 * Runs each test with the web services' replacement and an empty cache, as at the app's start.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected WebServices services;
    protected final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void startServices() throws Exception {
        // A fresh service for each test. The cache is emptied so no test sees another's public IP
        // or location.
        services = WebServices.start();
        AppCache.cachedPublicIp = "";
        AppCache.cachedLocationJson = "";
    }

    @After
    public void stopServices() {
        services.stop();
    }

    /** Runs the main looper until what a background thread hands it has happened. */
    protected static void waitUntil(BooleanSupplier done) throws InterruptedException {
        // Twenty-second cap. The final assertion then fails with "timed out" instead of hanging.
        long end = System.currentTimeMillis() + 20000;
        // Idles once first so a task that has already finished passes without sleeping;
        // waitUntil(() -> true) is just one idle.
        shadowOf(Looper.getMainLooper()).idle();
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /** Joins a Wi-Fi network whose DHCP gives the address, gateway and netmask (as ints, first octet lowest). */
    protected WifiManager onWifi(int ip, int gateway, int netmask) {
        // TYPE_WIFI and CONNECTED, so isNetworkAvailable is true and getNetworkType gives WIFI.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0,
                        true, NetworkInfo.State.CONNECTED));
        WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        DhcpInfo dhcp = new DhcpInfo();
        dhcp.ipAddress = ip;
        dhcp.gateway = gateway;
        dhcp.netmask = netmask;
        shadowOf(wifi).setDhcpInfo(dhcp);
        return wifi;
    }

    protected static HomeActivity home() {
        // setup() runs create, start, resume and visible, so HomeFragment is already added.
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    /** Taps the home tile and returns the screen it opens. */
    protected static Fragment open(HomeActivity home, int tile) {
        // Idling runs the fragment transaction the click commits, so shown() sees the new screen.
        home.findViewById(tile).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shown(home);
    }

    protected static Fragment shown(HomeActivity home) {
        return home.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }
}
