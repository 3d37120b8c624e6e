package app.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Network state, the loading message and the no-internet dialog
 */
public class NetworkUtils {

    /**
     * The last toast that showToast made; onRequestFinished cancels only that one.
     */
    public static Toast loadingToast;
    /** The list that refresh() redraws; the ping screen sets it. */
    public static RecyclerView.Adapter<?> refreshedList;

    /**
     * True only when an active network exists and is connected; no active network gives false.
     */
    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * "WIFI" on a Wi-Fi network, else "MOBILE".
     */
    public static String getNetworkType(Context context) {
        // Every type other than Wi-Fi, ethernet included, reports as MOBILE.
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info.getType() == ConnectivityManager.TYPE_WIFI ? "WIFI" : "MOBILE";
    }

    public static void showToast(Activity activity, String message) {
        // Replaces the kept toast, so an earlier one can no longer be cancelled from here.
        loadingToast = Toast.makeText(activity, message, Toast.LENGTH_LONG);
        loadingToast.show();
    }

    public static void onRequestFinished() {
        if (loadingToast != null) {
            loadingToast.cancel();
        }
    }

    /**
     * Redraws refreshedList on the main thread, the only one that may touch views.
     */
    public static void refresh() {
        // Read once into a local, so a change to the field between the check and the post can't
        // give a different adapter.
        RecyclerView.Adapter<?> list = refreshedList;
        if (list != null) {
            new Handler(Looper.getMainLooper()).post(list::notifyDataSetChanged);
        }
    }

    /**
     * A message dialog with an OK button, in the given AlertDialog theme.
     */
    public static AlertDialog buildMessageDialog(Context context, String message, String title, int theme) {
        return new AlertDialog.Builder(context, theme)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
