package experprogramming.org.iptools.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.location.LocationManager;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import app.ui.dialog.CancelDialogListener;
import app.ui.dialog.LocationSettingsListener;
import app.ui.network.HomeFragment;

import experprogramming.org.iptools.R;

/**
 * Hosts the screens, starting with HomeFragment, and asks for location services when they are off
 */
public class HomeActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // After a recreation the fragment manager restores HomeFragment itself; adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, new HomeFragment()).commit();
        }
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // Prompts only when both GPS and network location are off; either one being on is enough.
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                && !locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            // Positive opens the location settings; NavigationTest expects request code 89.
            new AlertDialog.Builder(this)
                    .setTitle(R.string.location_title)
                    .setMessage(R.string.location_msg)
                    .setPositiveButton(R.string.location_settings, new LocationSettingsListener(this))
                    .setNegativeButton(R.string.cancel, new CancelDialogListener(this))
                    .show();
        }
    }
}
