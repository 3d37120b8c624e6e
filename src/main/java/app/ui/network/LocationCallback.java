package app.ui.network;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;
import android.widget.Toast;

import app.util.AppCache;
import app.util.NetworkUtils;

import app.http.g0;

import java.io.IOException;

import org.json.JSONObject;

/**
 * Callback method to get IP details
 */
public class LocationCallback implements f.g_2 {

    public final HomeFragment fragment;

    public LocationCallback(HomeFragment homeFragment) {
        fragment = homeFragment;
    }

    /**
     * Method to process response of IP details
     *
     * @param call     API call
     * @param response Response of API call
     */
    @Override
    public void a(f.f_2 call, g0 response) {
        final String body = response.h.k().toString();
        Log.d("HomeFragment_Data ", "" + body);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                try {
                    NetworkUtils.onRequestFinished();
                    AppCache.responseJson = body; // cache the whole JSON response

                    JSONObject object = new JSONObject(body);
                    AppCache.publicIp = object.getString("ip");

                    fragment.publicIpView.setText(object.getString("ip"));
                    object.put("DeviceManufactrurer", Build.MANUFACTURER);
                    object.put("DeviceModel", Build.MODEL);
                    object.put("DeviceUserName", Settings.Secure.getString(fragment.j().getContentResolver(), "bluetooth_name"));
                    HomeFragment.saveToServer(fragment, object);
                } catch (Exception ex) {
                    Log.d("Exception_HomeFragment", "Error in pasring json" + ex.toString());
                    NetworkUtils.onRequestFinished();
                }
            }
        });
    }

    /**
     * If response is failed
     *
     * @param call      API call
     * @param exception Exception
     */
    @Override
    public void b(f.f_2 call, IOException exception) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Log.d("Error_HomeFragment", "onFailer : " + exception.getLocalizedMessage());
                Toast.makeText(fragment.j(), "Unable to get Details... Look like Network issue", Toast.LENGTH_LONG).show();
            }
        });
        NetworkUtils.onRequestFinished();
    }
}
