package experprogramming.org.iptools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.net.ConnectivityManager;
import android.content.Context;
import android.provider.Settings;

import app.ui.network.HomeFragment;
import app.ui.network.LocationCallback;
import app.ui.network.SaveCallback;

import java.io.IOException;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import experprogramming.org.iptools.activity.HomeActivity;

/**
 * Home: private and gateway IP, the public IP from the location lookup, and the location saved.
 */
public class HomeTest extends AppTest {

    @Test
    public void onWifiShowsDhcpAddressesAndSavesTheLocationOnce() throws Exception {
        // 192.168.1.20 and 192.168.1.1, first octet in the lowest byte
        onWifi(20 << 24 | 1 << 16 | 168 << 8 | 192, 1 << 24 | 1 << 16 | 168 << 8 | 192, 0);
        // Read back as DeviceUserName in the saved location.
        Settings.Secure.putString(context.getContentResolver(), "bluetooth_name", "Kim's phone");
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeFragment home = (HomeFragment) shown(controller.get());
        // The loading toast shows during setup, before any reply arrives.
        assertEquals("Please wait Loading Details....", ShadowToast.getTextOfLatestToast());
        // Waiting on the save means the location reply has arrived and the views are filled.
        waitUntil(() -> services.saved.size() == 1);

        assertEquals("192.168.1.20", home.privateIpView.getText().toString());
        assertEquals("192.168.1.1", home.gatewayIpView.getText().toString());
        // The public IP is the one the location service answered; the same value is saved.
        assertEquals("127.0.0.1", home.publicIpView.getText().toString());
        JSONObject saved = services.saved.get(0);
        assertEquals("127.0.0.1", saved.getString("ip"));
        assertEquals("Berlin", saved.getString("city"));
        assertEquals(android.os.Build.MANUFACTURER, saved.getString("DeviceManufactrurer"));
        assertEquals(android.os.Build.MODEL, saved.getString("DeviceModel"));
        assertEquals("Kim's phone", saved.getString("DeviceUserName"));

        // the second resume takes the cached IP and asks nothing
        controller.pause().resume();
        waitUntil(() -> true);
        // Still only the first loading toast: with the IP cached, the resume neither toasts nor
        // asks.
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("127.0.0.1", home.publicIpView.getText().toString());
        assertEquals(1, services.saved.size());
    }

    @Test
    public void offWifiShowsTheLastInterfaceAddress() throws Exception {
        // The expected value is the last non-loopback IPv4 address over all interfaces, in
        // enumeration order.
        String last = "";
        for (NetworkInterface iface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
            for (InetAddress address : Collections.list(iface.getInetAddresses())) {
                if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                    last = address.getHostAddress();
                }
            }
        }
        HomeFragment home = (HomeFragment) shown(home());
        assertEquals(last, home.privateIpView.getText().toString());
        // Waits for the save so the request does not outlive this test's services.
        waitUntil(() -> services.saved.size() == 1);
    }

    @Test
    public void withoutNetworkOnlyTheDialogShows() {
        // No active network, so isNetworkAvailable is false.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        home();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(context.getString(R.string.no_internet_title), shadowOf(dialog).getTitle().toString());
        // No loading toast means no lookup was started.
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void anUnreachableServiceGivesTheNetworkIssueToast() throws Exception {
        // Stopped first, so every request fails to connect.
        services.stop();
        home();
        waitUntil(() -> ShadowToast.showedToast("Unable to get Details... Look like Network issue"));
    }

    @Test
    public void failuresAfterLeavingTheScreenAreOnlyLogged() throws Exception {
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeFragment home = (HomeFragment) shown(controller.get());
        waitUntil(() -> services.saved.size() == 1);
        // Destroyed first, so the failure callbacks below find no live screen.
        controller.pause().stop().destroy();
        new LocationCallback(home).onFailure(null, new IOException("refused"));
        new SaveCallback(home).onFailure(null, new IOException());
        waitUntil(() -> true);
        // After destroy, failures are only logged, never toasted.
        assertFalse(ShadowToast.showedToast("Unable to get Details... Look like Network issue"));
    }
}
