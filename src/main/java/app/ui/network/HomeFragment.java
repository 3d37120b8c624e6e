package app.ui.network;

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

import b.l.d.r;
import b.l.d.z;

import d.a.a.e.AppCache;
import d.a.a.e.NetworkUtils;

import experprogramming.org.iptools.R;

import f.a0;
import f.b0;
import f.d0;
import f.e0;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.nio.charset.Charset;
import java.util.Enumeration;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class HomeFragment extends Fragment implements View.OnClickListener {

    public static final a0 jsonMediaType = a0.a_2.b("application/json");
    public RelativeLayout mobileInfoLayout, wifiListLayout, pingLayout;
    public LinearLayout networkInfoLayout;
    public TextView gatewayIpView;
    public TextView privateIpView;
    public TextView publicIpView;
    public WifiManager wifiManager;

    /**
     * Sends the JSON as a POST body and returns at once; the reply is handled asynchronously by
     * SaveCallback, which receives the fragment.
     */
    public static void saveToServer(HomeFragment fragment, JSONObject json) {
        b0.a_2 builder = new b0.a_2();
        // 60 second timeout
        builder.r = f.l0.c_2.d("timeout", 60L, TimeUnit.SECONDS);
        b0 client = new b0(builder);
        // encode the JSON with the media type's charset, defaulting to UTF-8
        a0 mediaType = jsonMediaType;
        String content = json.toString();
        Charset charset = e.o.a_2.a;
        // When the media type carries no charset, UTF-8 is used and appended to the type, so the
        // Content-Type header always names the encoding of the bytes.
        if (mediaType != null) {
            charset = mediaType.a(null);
            if (charset == null) {
                charset = e.o.a_2.a;
                mediaType = a0.a_2.b(mediaType + "; charset=utf-8");
            }
        }
        // The byte count, not the string length, sizes the body, since multibyte characters give
        // more bytes than chars.
        byte[] bytes = content.getBytes(charset);
        int length = bytes.length;
        // Bounds check of offset 0 and the full length against the array before the body wraps it.
        f.l0.c_2.e(bytes.length, 0, length);
        e0 requestBody = new e0(bytes, mediaType, length, 0);
        d0.a_2 requestBuilder = new d0.a_2();
        requestBuilder.f("https://backend.example/prod/save");
        requestBuilder.d("POST", requestBody);
        requestBuilder.a("accept", "application/json");
        requestBuilder.a("content-type", "application/json");
        f.f_2 call = client.a(requestBuilder.b());
        ((f.l0.g.e_2) call).e(new SaveCallback(fragment));
    }

    /**
     * Asks for the fragment to be retained; if no manager is attached yet, a flag is set so
     * retention happens on attach.
     */
    @Override
    public void H(Bundle bundle) {
        super.H(bundle);
        // retain this fragment across configuration changes
        B = true;
        r fm = this.s_2;
        if (fm != null) {
            fm.c(this);
        } else {
            C = true;
        }
    }

    @Override
    public boolean T(MenuItem menuItem) {
        // Only the refresh item is handled here; any other item returns false so other handlers
        // still see it.
        if (menuItem.getItemId() == R.id.action_refresh) {
            r fm = this.s_2;
            if (fm != null) {
                // detach and re-attach this fragment to reload its views
                z transaction = new b.l.d.a_2(fm);
                transaction.e(this);
                transaction.b(new z.a_2(7, this));
                transaction.d();
                return true;
            }
            // Reached when the fragment has no manager, so a refresh before attach fails with a
            // NullPointerException.
            throw null;
        }
        return false;
    }

    @Override
    public void b0() {
        Enumeration<?> interfaces;
        super.b0();
        // With no connectivity none of the lookups run and only the no-internet dialog is shown.
        if (NetworkUtils.isNetworkAvailable(j())) {
            try {
                String networkType = NetworkUtils.getNetworkType(j());
                // On Wi-Fi the private and gateway addresses come from DHCP info; on other links
                // the interfaces are scanned instead.
                if (networkType.equalsIgnoreCase("WIFI")) {
                    TextView privateIpView2 = this.privateIpView;
                    String formatIpAddress = Formatter.formatIpAddress(this.wifiManager.getDhcpInfo().ipAddress);
                    privateIpView2.setText(formatIpAddress);
                    TextView gatewayIp = this.gatewayIpView;
                    String formatIpAddress2 = Formatter.formatIpAddress(this.wifiManager.getDhcpInfo().gateway);
                    gatewayIp.setText(formatIpAddress2);
                } else {
                    // Every non-loopback IPv4 address overwrites the same view, so the last one
                    // listed is the one shown.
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
                ex.printStackTrace();
            }
            String cachedPublicIp = AppCache.cachedPublicIp;
            // A cached public IP skips the network request entirely; only an empty cache triggers
            // the lookup.
            if (cachedPublicIp != "" && !cachedPublicIp.isEmpty()) {
                this.publicIpView.setText(AppCache.cachedPublicIp);
                return;
            }
            NetworkUtils.showToast(g(), "Please wait Loading Details....");
            b0.a_2 builder = new b0.a_2();
            builder.r = f.l0.c_2.d("timeout", 60L, TimeUnit.SECONDS);
            b0 client = new b0(builder);
            d0.a_2 requestBuilder = new d0.a_2();
            requestBuilder.f("https://freegeoip.app/json/");
            requestBuilder.d("GET", null);
            requestBuilder.a("accept", "application/json");
            requestBuilder.a("content-type", "application/json");
            // The reply is handled asynchronously by LocationCallback with this fragment.
            f.f_2 call = client.a(requestBuilder.b());
            ((f.l0.g.e_2) call).e(new LocationCallback(this));
            return;
        }
        NetworkUtils.buildMessageDialog(j(), v(R.string.no_internet_msg2), v(R.string.no_internet_title), 1).show();
    }

    /**
     * Clears the menu first so the items are not duplicated when the menu is rebuilt.
     */
    @Override
    public void K(Menu menu, MenuInflater inflater) {
        menu.clear();
        inflater.inflate(R.menu.menu_main, menu);
    }

    @Override
    public View L(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        // Enables this fragment's options menu so the refresh item appears.
        p0(true);
        // The application context is used for the Wi-Fi service so the manager does not hold this
        // fragment's activity.
        this.wifiManager = (WifiManager) j().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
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
        this.networkInfoLayout.setOnClickListener(this);
        this.mobileInfoLayout.setOnClickListener(this);
        this.wifiListLayout.setOnClickListener(this);
        // The ping layout gets no click listener here, so its case in onClick is not reached from
        // this view.
        return view;
    }

    /**
     * Each case replaces the container and adds the change to the back stack under this class
     * name, so Back returns here.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.list_all_saved_wifi:
                WifiListFragment fragment = new WifiListFragment();
                r fm = this.s_2;
                if (fm != null) {
                    z transaction = new b.l.d.a_2(fm);
                    transaction.g(R.id.fragment_container, fragment, null);
                    transaction.c(HomeFragment.class.getName());
                    transaction.d();
                    return;
                }
                // A null manager means the fragment is detached; the click then fails with a
                // NullPointerException.
                throw null;
            case R.id.mobile_info:
                MobileInfoFragment fragment4 = new MobileInfoFragment();
                r fm2 = this.s_2;
                if (fm2 != null) {
                    z transaction2 = new b.l.d.a_2(fm2);
                    transaction2.g(R.id.fragment_container, fragment4, null);
                    transaction2.c(HomeFragment.class.getName());
                    transaction2.d();
                    return;
                }
                throw null;
            case R.id.networkInfo:
                NetworkDetailsFragment fragment7 = new NetworkDetailsFragment();
                r fm3 = this.s_2;
                if (fm3 != null) {
                    z transaction3 = new b.l.d.a_2(fm3);
                    transaction3.g(R.id.fragment_container, fragment7, null);
                    transaction3.c(HomeFragment.class.getName());
                    transaction3.d();
                    return;
                }
                throw null;
            case R.id.ping_network:
                PingFragment fragment10 = new PingFragment();
                r fm4 = this.s_2;
                if (fm4 != null) {
                    z transaction4 = new b.l.d.a_2(fm4);
                    transaction4.g(R.id.fragment_container, fragment10, null);
                    transaction4.c(HomeFragment.class.getName());
                    transaction4.d();
                    return;
                }
                throw null;
            default:
                return;
        }
    }
}
