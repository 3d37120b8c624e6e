package app.ui.network;

import android.content.Context;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.model.WifiItem;
import app.ui.adapter.WifiListAdapter;

import experprogramming.org.iptools.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the phone's saved Wi-Fi networks.
 */
public class WifiListFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_wifi_list, container, false);
        // The application context is used so the WifiManager does not hold on to this fragment's
        // activity.
        WifiManager wifiManager = (WifiManager) getContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        List<WifiItem> items = new ArrayList<>();
        List<WifiConfiguration> saved = wifiManager.getConfiguredNetworks();
        // getConfiguredNetworks() can return null; the list is then shown empty.
        if (saved != null) {
            // The regex strips every leading and trailing quote, so "Home" becomes Home. Quotes
            // inside the name stay.
            for (WifiConfiguration network : saved) {
                // Android keeps an SSID in quotes
                items.add(new WifiItem(network.SSID.replaceAll("^\"+|\"+$", "")));
            }
        }
        RecyclerView list = view.findViewById(R.id.wifi_list);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(new WifiListAdapter(items, getContext()));
        return view;
    }
}
