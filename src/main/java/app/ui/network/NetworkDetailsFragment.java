/*
 * Network details screen that fills its text views when its view is created. It shows addresses
 * from DHCP or an interface scan, Wi-Fi link data, device maker and model, and location fields
 * parsed from the JSON cached in AppCache. Two network steps run asynchronously. One is the router
 * vendor lookup by BSSID, whose result is posted back to the main thread. The other is an
 * interstitial ad load, which starts only after the location JSON parses and is shown five seconds
 * after loading by NetworkAdListener and AdShowTask. The refresh menu item rebuilds the view to
 * rerun everything.
 */
package app.ui.network;

import android.app.AlertDialog;
import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.format.Formatter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;

import app.util.AppCache;
import app.util.NetworkUtils;

import experprogramming.org.iptools.R;

import java.io.IOException;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

public class NetworkDetailsFragment extends Fragment {

    /**
     * Null until the location JSON parses in onCreateView; AdShowTask checks for null before
     * showing.
     */
    public InterstitialAd interstitialAd;

    public WifiManager wifiManager;
    /**
     * Connection snapshot read once in each onCreateView and used for SSID, BSSID, network id,
     * link speed and RSSI.
     */
    public WifiInfo wifiInfo;
    public TextView privateIpView, publicIpView, serverIpView, broadcastIpView, netmaskView, gatewayIpView;
    public TextView dns1View, dns2View, connectionTypeView, ssidView, macAddressView, bssidView, routerNameView;
    public TextView vendorNameView, modelNameView, networkIdView, linkSpeedView, signalStrengthView, securityTypeView;
    public TextView countryNameView, countryCodeView, regionNameView, regionCodeView, cityNameView, zipCodeView, timeZoneView;
    public TextView latitudeView, longitudeView;
    /**
     * Client shared by all vendor lookups of this fragment instance.
     */
    public OkHttpClient httpClient = new OkHttpClient.Builder().build();

    /**
     * Posts AdShowTask with a 5000 ms delay. The no-argument Handler binds to the calling thread's
     * looper, so the caller's thread must have one.
     */
    public static void scheduleInterstitial(NetworkDetailsFragment fragment) {
        new Handler().postDelayed(new AdShowTask(fragment), 5000L);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_network_details, container, false);

        // Every view is bound before the data steps below, because each step writes into these
        // fields.
        privateIpView = (TextView) view.findViewById(R.id.txt_private_ip);
        publicIpView = (TextView) view.findViewById(R.id.txt_public_ip);
        serverIpView = (TextView) view.findViewById(R.id.txt_server_ip);
        broadcastIpView = (TextView) view.findViewById(R.id.txt_broadcast_ip);
        netmaskView = (TextView) view.findViewById(R.id.txt_netmask_ip);
        gatewayIpView = (TextView) view.findViewById(R.id.txt_gateway_ip);
        dns1View = (TextView) view.findViewById(R.id.txt_dns1_ip);
        dns2View = (TextView) view.findViewById(R.id.txt_dns2_ip);
        connectionTypeView = (TextView) view.findViewById(R.id.txt_connection_type);
        ssidView = (TextView) view.findViewById(R.id.txt_ssid);
        macAddressView = (TextView) view.findViewById(R.id.txt_mac_address);
        bssidView = (TextView) view.findViewById(R.id.txt_bss_id);
        routerNameView = (TextView) view.findViewById(R.id.txt_router_name);
        vendorNameView = (TextView) view.findViewById(R.id.txt_device_vendor_name);
        modelNameView = (TextView) view.findViewById(R.id.txt_device_model_name);
        networkIdView = (TextView) view.findViewById(R.id.txt_network_id);
        linkSpeedView = (TextView) view.findViewById(R.id.txt_link_speed);
        signalStrengthView = (TextView) view.findViewById(R.id.txt_signal_strength);
        securityTypeView = (TextView) view.findViewById(R.id.txt_security_type);
        countryNameView = (TextView) view.findViewById(R.id.txt_country_name);
        countryCodeView = (TextView) view.findViewById(R.id.txt_country_code);
        regionNameView = (TextView) view.findViewById(R.id.txt_region_name);
        regionCodeView = (TextView) view.findViewById(R.id.txt_region_code);
        cityNameView = (TextView) view.findViewById(R.id.txt_city_name);
        zipCodeView = (TextView) view.findViewById(R.id.txt_zip_code);
        timeZoneView = (TextView) view.findViewById(R.id.txt_time_zone);
        latitudeView = (TextView) view.findViewById(R.id.txt_latitude);
        longitudeView = (TextView) view.findViewById(R.id.txt_longitude);
        setHasOptionsMenu(true);

        // The connection info is read right away and reused by the Wi-Fi section.
        wifiManager = (WifiManager) getContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        wifiInfo = wifiManager.getConnectionInfo();

        // Without connectivity, only the dialog is shown and no field is filled, but the ad SDK is
        // still initialized at the end.
        if (!NetworkUtils.isNetworkAvailable(getContext())) {
            NetworkUtils.buildMessageDialog(getContext(), getString(R.string.no_internet_msg2), getString(R.string.no_internet_title), AlertDialog.THEME_TRADITIONAL).show();
        } else {
            // Addresses are read in their own try block, so a failure here does not stop the Wi-Fi
            // and location sections.
            try {
                if (NetworkUtils.getNetworkType(getContext()).equalsIgnoreCase("WIFI")) {
                    TextView privateIpView = this.privateIpView;
                    privateIpView.setText(Formatter.formatIpAddress(wifiManager.getDhcpInfo().ipAddress));

                    TextView gatewayIpView = this.gatewayIpView;
                    gatewayIpView.setText(Formatter.formatIpAddress(wifiManager.getDhcpInfo().gateway));

                    TextView serverIpView = this.serverIpView;
                    serverIpView.setText(Formatter.formatIpAddress(wifiManager.getDhcpInfo().serverAddress));

                    // broadcast address: network part of the IP with all host bits set
                    TextView broadcastIpView = this.broadcastIpView;
                    broadcastIpView.setText(Formatter.formatIpAddress((wifiManager.getDhcpInfo().ipAddress & wifiManager.getDhcpInfo().netmask) | ~wifiManager.getDhcpInfo().netmask));

                    TextView netmaskView = this.netmaskView;
                    netmaskView.setText(Formatter.formatIpAddress(wifiManager.getDhcpInfo().netmask));

                    TextView dns1View = this.dns1View;
                    dns1View.setText(Formatter.formatIpAddress(wifiManager.getDhcpInfo().dns1));

                    TextView dns2View = this.dns2View;
                    dns2View.setText(Formatter.formatIpAddress(wifiManager.getDhcpInfo().dns2));
                } else {
                    InetAddress address;
                    Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();

                    // Every non-loopback IPv4 address is written in turn, so the last one found
                    // remains.
                    while (en.hasMoreElements()) {
                        Enumeration<InetAddress> enumIpAddr = ((NetworkInterface) en.nextElement()).getInetAddresses();
                        while (enumIpAddr.hasMoreElements()) {
                            address = enumIpAddr.nextElement();
                            Log.i("Hello", "111 inetAddress.getHostAddress(): " + address.getHostAddress());
                            Log.d("MSG", "" + address.getAddress());
                            if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                                Log.i("Hello", "111 return inetAddress.getHostAddress(): " + address.getHostAddress());
                                privateIpView.setText(address.getHostAddress());
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // Failures are only logged, and fields not yet reached keep their layout text.
                Log.d("Error_NewtrokDetails", "" + e.getLocalizedMessage());
            }

            try {
                // The network type is shown first, and the non-Wi-Fi branch sets it again.
                connectionTypeView.setText(NetworkUtils.getNetworkType(getContext()));
                // Empty when no wlan0 interface or hardware address is found.
                String mac = getMacAddress();
                macAddressView.setText(mac);
                String networkType = NetworkUtils.getNetworkType(getContext());
                if (networkType.equalsIgnoreCase("WIFI")) {

                    // Starts the vendor lookup for the access point's BSSID; it returns at once
                    // and fills the router name later.
                    lookupVendor(wifiInfo.getBSSID());

                    // The SSID is reported in double quotes, which the regex strips from both
                    // ends: "HomeNet" becomes HomeNet, so it can match the unquoted names in scan
                    // results.
                    String ssid = wifiInfo.getSSID().replaceAll("^\"+|\"+$", "");
                    ssidView.setText(ssid);

                    List<ScanResult> networkList = wifiManager.getScanResults();
                    if (networkList != null) {
                        // Each scan result with the same SSID overwrites the security text, so the
                        // last match wins; if none match, the view keeps its text.
                        for (ScanResult network : networkList) {
                            if (ssid.equalsIgnoreCase(network.SSID)) {
                                securityTypeView.setText(network.capabilities);
                            }
                        }
                    }

                    bssidView.setText(wifiInfo.getBSSID());
                    networkIdView.setText(String.valueOf(wifiInfo.getNetworkId()));
                    linkSpeedView.setText(wifiInfo.getLinkSpeed() + "Mbps");

                    // Interpret RSSI
                    int signal_strength = wifiInfo.getRssi();
                    // RSSI in dBm is bucketed: -45 gives Excellent, -65 Good, -75 Low and -85 Very
                    // Low. A positive value fails the first test and also lands in Very Low.
                    if (signal_strength <= 0 && signal_strength >= -50) {
                        signalStrengthView.setText("Excellent");
                    } else if (signal_strength < -50 && signal_strength >= -70) {
                        signalStrengthView.setText("Good");
                    } else if (signal_strength < -70 && signal_strength >= -80) {
                        signalStrengthView.setText("Low");
                    } else signalStrengthView.setText("Very Low");

                } else {
                    connectionTypeView.setText(NetworkUtils.getNetworkType(getContext()));
                }

            } catch (Exception e2) {
                Log.d("Error_NetWorkDetails", "Not getting wifi info " + e2.getLocalizedMessage());
            }

            // Maker and model come from Build constants and need no network.
            vendorNameView.setText(Build.MANUFACTURER);
            modelNameView.setText(Build.MODEL);

            try {
                // A missing key makes getString throw, which skips the remaining location fields
                // and the ad load.
                JSONObject location = new JSONObject(AppCache.cachedLocationJson);

                publicIpView.setText(location.getString("ip"));
                countryNameView.setText(location.getString("country_name"));
                countryCodeView.setText(location.getString("country_code"));
                regionNameView.setText(location.getString("region_name"));
                regionCodeView.setText(location.getString("region_code"));
                cityNameView.setText(location.getString("city"));
                zipCodeView.setText(location.getString("zip_code"));
                timeZoneView.setText(location.getString("time_zone"));
                latitudeView.setText(location.getString("latitude"));
                longitudeView.setText(location.getString("longitude"));

                // The ad is created only after every location field is set, and NetworkAdListener
                // schedules its display once it loads.
                interstitialAd = new InterstitialAd(getContext(), getString(R.string.IPTools_Interstitial_1));
                interstitialAd.setAdListener(new NetworkAdListener(this));
                interstitialAd.loadAd();
            } catch (Exception e) {
                Log.d("Error", "Error in parsing location data" + e.getLocalizedMessage());
            }
        }


        // Runs in both the online and offline cases, after any ad load has been requested.
        AudienceNetworkAds.initialize(getContext());
        return view;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Rebuilding the view runs onCreateView again, so every field is re-read. A missing
        // fragment manager ends in a NullPointerException.
        if (item.getItemId() == R.id.action_refresh) {
            FragmentManager fm = getFragmentManager();
            if (fm != null) {
                // detach and re-attach this fragment to reload its views
                FragmentTransaction transaction = fm.beginTransaction();
                transaction.detach(this);
                transaction.attach(this);
                transaction.commit();
                return true;
            }
            throw null;
        }
        return false;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first leaves only menu_main's items.
        menu.clear();
        inflater.inflate(R.menu.menu_main, menu);
    }

    /**
     * Appends the given address to the vendor URL, which the iptools.vendor.url property can
     * override, and enqueues a GET on the shared client.
     */
    public final void lookupVendor(String macAddress) {

        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(System.getProperty("iptools.vendor.url", "http://api.macvendors.com/") + macAddress);
        requestBuilder.method("GET", null);
        Request request = requestBuilder.build();
        Call call = httpClient.newCall(request);
        // OkHttp runs callbacks on its own threads, so the view update is posted to the main
        // looper through this handler.
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        Callback callback = new Callback() {
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read on the callback thread, and only the trimmed text is set on the
                // main thread.
                final String mystring = response.body().string();
                Log.d("SuccessData", "" + mystring);

                Runnable myRunnable = new Runnable() {

                    @Override
                    public void run() {
                        routerNameView.setText(mystring.trim());
                    }
                };
                mainHandler.post(myRunnable);

            }

            @Override
            public void onFailure(Call call, IOException e) {
                // The try also covers a null message, so a failure is only logged and the router
                // name stays unset.
                try {
                    Log.d("FailMessage", "" + e.getLocalizedMessage().toString());
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        };
        call.enqueue(callback);
    }

    /**
     * Finds the interface named wlan0 and formats its hardware address as colon-separated
     * uppercase hex. Returns an empty string when there is no such interface, its address is null,
     * or enumeration throws.
     */
    public final String getMacAddress() {
        StringBuilder res1 = new StringBuilder();
        String strMacAddr = "";
        try {
            List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface intf : all) {
                if (intf.getName().equalsIgnoreCase("wlan0")) {
                    byte[] mac = intf.getHardwareAddress();
                    if (mac == null) {
                        return "";
                    }
                    for (byte b1 : mac) {
                        // Each byte prints as two hex digits plus a colon, negative bytes
                        // included: bytes 0x02 and 0xB1 give 02:B1: before the final colon is
                        // dropped.
                        res1.append(String.format("%02X:", new Object[]{Byte.valueOf(b1)}));
                    }
                    // Removes the trailing colon; an empty array leaves the string empty.
                    if (res1.length() > 0) {
                        res1.deleteCharAt(res1.length() - 1);
                    }
                    strMacAddr = res1.toString();
                    StringBuilder sb = new StringBuilder();
                    sb.append("");
                    sb.append(strMacAddr);
                    Log.d("Mac", sb.toString());
                }
            }
            return strMacAddr;
        } catch (Exception e) {
            Log.d("Error_NetWorkDetails", "unable to get Mac address " + e.getLocalizedMessage());
            return strMacAddr;
        }
    }
}
