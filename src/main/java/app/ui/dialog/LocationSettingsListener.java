package app.ui.dialog;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

import experprogramming.org.iptools.activity.HomeActivity;

/**
 * On click event for update location settings in dialog
 */
public class LocationSettingsListener implements DialogInterface.OnClickListener {

    public final HomeActivity activity;

    public LocationSettingsListener(HomeActivity homeActivity) {
        activity = homeActivity;
    }

    /**
     * Opens the system location settings; the result returns to HomeActivity's onActivityResult
     * with request code 89.
     */
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        activity.startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), 89);
        dialogInterface.dismiss();
    }
}
