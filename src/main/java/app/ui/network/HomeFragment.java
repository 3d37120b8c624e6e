/*
 * Home screen fragment that shows the device's private, gateway and public IP and opens four
 * detail screens. onCreateView binds the views and the Wi-Fi manager. onResume then fills them on
 * each resume. It takes the private address from Wi-Fi DHCP data or from a scan of the local
 * interfaces. It takes the public IP from AppCache, or, when that is empty, from an asynchronous
 * GET whose reply goes to LocationCallback. Taps on the four tiles and the refresh menu item swap
 * fragments through the fragment manager. saveToServer posts a JSON object asynchronously and
 * hands the reply to SaveCallback.
 */
package app.ui.network;

import android.app.AlertDialog;
import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.text.format.Formatter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.util.AppCache;
import app.util.NetworkUtils;

import experprogramming.org.iptools.R;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class HomeFragment extends Fragment implements View.OnClickListener {

    /**
     * Media type with no charset parameter, so saveToServer appends one before encoding.
     */
    public static final MediaType jsonMediaType = MediaType.get("application/json");
    /**
     * These three tiles, plus networkInfoLayout, send their clicks to onClick.
     */
    public RelativeLayout mobileInfoLayout, wifiListLayout, pingLayout;
    public LinearLayout networkInfoLayout;
    /**
     * Address views filled by onResume; onCreateView assigns them, and the fragment lifecycle runs
     * it before onResume.
     */
    public TextView gatewayIpView;
    public TextView privateIpView;
    public TextView publicIpView;
    /**
     * Read for DHCP info only when the network type is WIFI.
     */
    public WifiManager wifiManager;

    /**
     * Builds a new client on each call with a 60-second connect timeout, encodes the JSON and
     * enqueues a POST. It returns at once, and the outcome arrives on SaveCallback, which receives
     * the fragment. The URL comes from the iptools.save.url system property when that is set.
     */
    public static void saveToServer(HomeFragment fragment, JSONObject json) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // 60 second timeout
        builder.connectTimeout(60L, TimeUnit.SECONDS);
        OkHttpClient client = builder.build();
        // encode the JSON with the media type's charset, defaulting to UTF-8
        MediaType mediaType = jsonMediaType;
        String content = json.toString();
        Charset charset = StandardCharsets.UTF_8;
        // Trace: jsonMediaType is application/json with no charset, so charset(null) returns null.
        // The body is then encoded as UTF-8, and the media type becomes application/json;
        // charset=utf-8.
        if (mediaType != null) {
            charset = mediaType.charset(null);
            if (charset == null) {
                charset = StandardCharsets.UTF_8;
                mediaType = MediaType.get(mediaType + "; charset=utf-8");
            }
        }
        byte[] bytes = content.getBytes(charset);
        int length = bytes.length;
        // Offset 0 and the full length send every encoded byte.
        RequestBody requestBody = RequestBody.create(bytes, mediaType, 0, length);
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(System.getProperty("iptools.save.url", "https://backend.example/prod/save"));
        requestBuilder.method("POST", requestBody);
        requestBuilder.addHeader("accept", "application/json");
        requestBuilder.addHeader("content-type", "application/json");
        // enqueue runs the call on OkHttp's own threads, not on the caller's thread.
        Call call = client.newCall(requestBuilder.build());
        call.enqueue(new SaveCallback(fragment));
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // retain this fragment across configuration changes
        setRetainInstance(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Refresh detaches and re-attaches this fragment, which recreates its view. Any other item
        // returns false so other handlers can process it.
        if (menuItem.getItemId() == R.id.action_refresh) {
            FragmentManager fm = getFragmentManager();
            if (fm != null) {
                // detach and re-attach this fragment to reload its views
                FragmentTransaction transaction = fm.beginTransaction();
                transaction.detach(this);
                transaction.attach(this);
                transaction.commit();
                return true;
            }
            // With no fragment manager, throw null raises a NullPointerException.
            throw null;
        }
        return false;
    }

    @Override
    public void onResume() {
        Enumeration<?> interfaces;
        super.onResume();
        // Everything below needs connectivity; without it, only the no-internet dialog is shown.
        if (NetworkUtils.isNetworkAvailable(getContext())) {
            try {
                String networkType = NetworkUtils.getNetworkType(getContext());
                // On Wi-Fi the private IP and gateway come from the DHCP info, whose int addresses
                // Formatter.formatIpAddress turns into dotted quads.
                if (networkType.equalsIgnoreCase("WIFI")) {
                    TextView privateIpView2 = this.privateIpView;
                    String formatIpAddress = Formatter.formatIpAddress(this.wifiManager.getDhcpInfo().ipAddress);
                    privateIpView2.setText(formatIpAddress);
                    TextView gatewayIp = this.gatewayIpView;
                    String formatIpAddress2 = Formatter.formatIpAddress(this.wifiManager.getDhcpInfo().gateway);
                    gatewayIp.setText(formatIpAddress2);
                } else {
                    // On other networks, each address of each interface is checked, and every
                    // non-loopback IPv4 address is written to the private IP view, so the last one
                    // found stays on screen.
                    interfaces = NetworkInterface.getNetworkInterfaces();
                    while (interfaces.hasMoreElements()) {
                        NetworkInterface iface = (NetworkInterface) interfaces.nextElement();
                        Enumeration<?> inetAddresses = iface.getInetAddresses();
                        while (inetAddresses.hasMoreElements()) {
                            InetAddress inetAddress = (InetAddress) inetAddresses.nextElement();
                            Log.i("Hello", "111 inetAddress.getHostAddress(): " + inetAddress.getHostAddress());
                            StringBuilder logAddress = new StringBuilder();
                            logAddress.append("");
                            logAddress.append(inetAddress.getAddress());
                            Log.d("MSG", logAddress.toString());
                            if (!inetAddress.isLoopbackAddress()) {
                                if (inetAddress instanceof Inet4Address) {
                                    Inet4Address inet4 = (Inet4Address) inetAddress;
                                    Log.i("Hello", "111 return inetAddress.getHostAddress(): " + ((InetAddress) inet4).getHostAddress());
                                    this.privateIpView.setText(((InetAddress) inet4).getHostAddress());
                                }
                            }
                        }
                    }
                }
            } catch (Exception ex) {
                // A failure while reading addresses is only printed, and the public IP step still
                // runs.
                ex.printStackTrace();
            }
            // A non-empty cached public IP is shown directly, and no request is made.
            String cachedPublicIp = AppCache.cachedPublicIp;
            if (cachedPublicIp != "" && !cachedPublicIp.isEmpty()) {
                this.publicIpView.setText(AppCache.cachedPublicIp);
                return;
            }
            // The toast tells the user a request is pending.
            NetworkUtils.showToast(getActivity(), "Please wait Loading Details....");
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.connectTimeout(60L, TimeUnit.SECONDS);
            OkHttpClient client = builder.build();
            Request.Builder requestBuilder = new Request.Builder();
            // The iptools.location.url system property can override the lookup URL; the GET has no
            // body, hence the null.
            requestBuilder.url(System.getProperty("iptools.location.url", "https://freegeoip.app/json/"));
            requestBuilder.method("GET", null);
            requestBuilder.addHeader("accept", "application/json");
            requestBuilder.addHeader("content-type", "application/json");
            Call call = client.newCall(requestBuilder.build());
            // LocationCallback receives this fragment and handles the reply.
            call.enqueue(new LocationCallback(this));
            return;
        }
        NetworkUtils.buildMessageDialog(getContext(), getString(R.string.no_internet_msg2), getString(R.string.no_internet_title), AlertDialog.THEME_TRADITIONAL).show();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first leaves only menu_main's items, including the refresh action handled in
        // onOptionsItemSelected.
        menu.clear();
        inflater.inflate(R.menu.menu_main, menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without attaching it, because the fragment manager adds the
        // returned view to the container.
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        // Required for onCreateOptionsMenu and onOptionsItemSelected to be called.
        setHasOptionsMenu(true);
        // Taking the service from the application context keeps the Wi-Fi manager from referencing
        // the activity.
        this.wifiManager = (WifiManager) getContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        View findViewById = view.findViewById(R.id.networkInfo);
        this.networkInfoLayout = (LinearLayout) findViewById;
        this.mobileInfoLayout = (RelativeLayout) view.findViewById(R.id.mobile_info);
        this.wifiListLayout = (RelativeLayout) view.findViewById(R.id.list_all_saved_wifi);
        this.pingLayout = (RelativeLayout) view.findViewById(R.id.ping_network);
        View findViewById2 = view.findViewById(R.id.public_ip);
        this.publicIpView = (TextView) findViewById2;
        View findViewById3 = view.findViewById(R.id.gateway_ip);
        this.gatewayIpView = (TextView) findViewById3;
        View findViewById4 = view.findViewById(R.id.private_ip);
        this.privateIpView = (TextView) findViewById4;
        // All four tiles share one listener, and onClick tells them apart by view id.
        this.networkInfoLayout.setOnClickListener(this);
        this.mobileInfoLayout.setOnClickListener(this);
        this.wifiListLayout.setOnClickListener(this);
        this.pingLayout.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View view) {
        // Each case replaces the fragment container with a new destination and pushes the
        // transaction onto the back stack under this class name, so Back returns here. Unknown ids
        // are ignored.
        switch (view.getId()) {
            case R.id.list_all_saved_wifi:
                WifiListFragment fragment = new WifiListFragment();
                FragmentManager fm = getFragmentManager();
                if (fm != null) {
                    FragmentTransaction transaction = fm.beginTransaction();
                    transaction.replace(R.id.fragment_container, fragment, null);
                    transaction.addToBackStack(HomeFragment.class.getName());
                    transaction.commit();
                    return;
                }
                // As with refresh, a missing fragment manager ends in a NullPointerException.
                throw null;
            case R.id.mobile_info:
                MobileInfoFragment mobileInfoFragment = new MobileInfoFragment();
                FragmentManager fm2 = getFragmentManager();
                if (fm2 != null) {
                    FragmentTransaction transaction2 = fm2.beginTransaction();
                    transaction2.replace(R.id.fragment_container, mobileInfoFragment, null);
                    transaction2.addToBackStack(HomeFragment.class.getName());
                    transaction2.commit();
                    return;
                }
                throw null;
            case R.id.networkInfo:
                NetworkDetailsFragment networkDetailsFragment = new NetworkDetailsFragment();
                FragmentManager fm3 = getFragmentManager();
                if (fm3 != null) {
                    FragmentTransaction transaction3 = fm3.beginTransaction();
                    transaction3.replace(R.id.fragment_container, networkDetailsFragment, null);
                    transaction3.addToBackStack(HomeFragment.class.getName());
                    transaction3.commit();
                    return;
                }
                throw null;
            case R.id.ping_network:
                PingFragment pingFragment = new PingFragment();
                FragmentManager fm4 = getFragmentManager();
                if (fm4 != null) {
                    FragmentTransaction transaction4 = fm4.beginTransaction();
                    transaction4.replace(R.id.fragment_container, pingFragment, null);
                    transaction4.addToBackStack(HomeFragment.class.getName());
                    transaction4.commit();
                    return;
                }
                throw null;
            default:
                return;
        }
    }
}
