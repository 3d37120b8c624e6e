package app.ui.network;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;
import android.widget.Toast;

import app.util.AppCache;
import app.util.NetworkUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * Callback method to get IP details
 */
public class LocationCallback implements Callback {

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
    public void onResponse(Call call, Response response) throws IOException {
        // A response body can be read only once, so the string is kept for the posted runnable.
        final String body = response.body().string();
        Log.d("HomeFragment_Data ", "" + body);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                try {
                    NetworkUtils.onRequestFinished();
                    // The raw body is cached before parsing, so it is kept even when it is not
                    // valid JSON.
                    AppCache.cachedLocationJson = body; // cache the whole JSON response

                    JSONObject object = new JSONObject(body);
                    AppCache.cachedPublicIp = object.getString("ip");

                    fragment.publicIpView.setText(object.getString("ip"));
                    // The device fields are added after the IP is shown, and the same object is
                    // then sent to the server.
                    object.put("DeviceManufactrurer", Build.MANUFACTURER);
                    object.put("DeviceModel", Build.MODEL);
                    object.put("DeviceUserName", Settings.Secure.getString(fragment.getContext().getContentResolver(), "bluetooth_name"));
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
    public void onFailure(Call call, IOException exception) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Log.d("Error_HomeFragment", "onFailer : " + exception.getLocalizedMessage());
                // a fragment that the user has left has no context to show the toast in
                if (fragment.getContext() != null) {
                    Toast.makeText(fragment.getContext(), "Unable to get Details... Look like Network issue", Toast.LENGTH_LONG).show();
                }
            }
        });
        // This runs on the worker thread straight away, not in the posted runnable, so it can come
        // before the toast.
        NetworkUtils.onRequestFinished();
    }
}
