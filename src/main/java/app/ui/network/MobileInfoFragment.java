package app.ui.network;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import c.b.b.a.a.l;
import c.b.b.a.a.p;
import c.b.b.a.f.a.a0;
import c.b.b.a.f.a.bo2;
import c.b.b.a.f.a.co2;
import c.b.b.a.f.a.do2;
import c.b.b.a.f.a.eo2;
import c.b.b.a.f.a.fb;
import c.b.b.a.f.a.pl2;
import c.b.b.a.f.a.rn;
import c.b.b.a.f.a.sm2;
import c.b.b.a.f.a.wa;

import experprogramming.org.iptools.R;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Fragment for showing all details of mobile hardware.
 */
public class MobileInfoFragment extends Fragment {


    public TextView manufacturerView;
    public TextView brandView;
    public TextView modelView;
    public TextView boardView;
    public TextView hardwareView;
    public TextView serialNumberView;
    public TextView androidIdView;
    public TextView bootLoaderView;
    public TextView userView;
    public TextView hostView;
    public TextView apiLevelView;

    public TextView versionView;

    public TextView androidNameView;
    public TextView buildIdView;
    public TextView buildTimeView;
    public TextView fingerprintView;
    public TextView screenResolutionView;
    public TextView screenDensityView;
    public TextView screenSizeView;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public l interstitial;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_device_info, container, false);

        manufacturerView = (TextView) view.findViewById(R.id.txt_manufacturer);
        brandView = (TextView) view.findViewById(R.id.txt_brand);
        modelView = (TextView) view.findViewById(R.id.txt_model);
        boardView = (TextView) view.findViewById(R.id.txt_board);
        hardwareView = (TextView) view.findViewById(R.id.txt_hardware);
        serialNumberView = (TextView) view.findViewById(R.id.txt_serial_number);
        androidIdView = (TextView) view.findViewById(R.id.txt_android_id);
        bootLoaderView = (TextView) view.findViewById(R.id.txt_boot_loader);
        userView = (TextView) view.findViewById(R.id.txt_user);
        hostView = (TextView) view.findViewById(R.id.txt_host);
        apiLevelView = (TextView) view.findViewById(R.id.txt_api_level);
        versionView = (TextView) view.findViewById(R.id.txt_version);
        androidNameView = (TextView) view.findViewById(R.id.txt_android_name);
        buildIdView = (TextView) view.findViewById(R.id.txt_build_id);
        buildTimeView = (TextView) view.findViewById(R.id.txt_build_time);
        fingerprintView = (TextView) view.findViewById(R.id.txt_fingerprint);
        screenResolutionView = (TextView) view.findViewById(R.id.txt_screen_resolution);
        screenDensityView = (TextView) view.findViewById(R.id.txt_screen_density);
        screenSizeView = (TextView) view.findViewById(R.id.txt_screen_size);

        // Without this, onCreateOptionsMenu is not called and the refresh item does not appear.
        setHasOptionsMenu(true);
        TelephonyManager manager;

        manager = (TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE);

        // Any exception below stops filling the remaining views and skips loadInterstitial; it is
        // only logged.
        try {

            manufacturerView.setText(Build.MANUFACTURER);
            brandView.setText(Build.BRAND);
            modelView.setText(Build.MODEL);
            boardView.setText(Build.BOARD);
            hardwareView.setText(Build.HARDWARE);

            // Build.SERIAL reads "unknown" on newer releases; getSerial is tried from Android O on
            // and throws SecurityException without the phone-state permission, leaving "unknown".
            String serialNumber = Build.SERIAL;
            if (serialNumber.equalsIgnoreCase("unknown")) {
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        serialNumber = Build.getSerial();
                    }
                } catch (SecurityException securityEx) {
                    securityEx.printStackTrace();
                    Log.d("Error_DeviceInfo", "Unable to get serial number : " + securityEx.getMessage());
                }
            }

            serialNumberView.setText(serialNumber);

            String androidId = Settings.Secure.getString(getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
            androidIdView.setText(androidId);

            bootLoaderView.setText(Build.BOOTLOADER);
            userView.setText(Build.USER);
            hostView.setText(Build.HOST);
            apiLevelView.setText(String.valueOf(Build.VERSION.SDK_INT));

            versionView.setText(Build.VERSION.RELEASE);

            String codeName = "UNKNOWN";

            // The code name is found by matching SDK_INT against the int constants of
            // VERSION_CODES; when several share the value the last one in field order wins, and
            // "UNKNOWN" stays when none match.
            Field[] fields = Build.VERSION_CODES.class.getFields();
            for (Field field : fields) {
                String fieldName = field.getName();
                // only the int constants are version codes; the host may add fields of other types
                if (field.getType() != int.class) continue;

                // -1 never equals a real SDK_INT, so a field that cannot be read is never chosen.
                int fieldValue = -1;

                try {
                    fieldValue = field.getInt(Build.VERSION_CODES.class);
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }

                if (fieldValue == Build.VERSION.SDK_INT) {
                    codeName = fieldName;
                }
            }

            androidNameView.setText(codeName);

            buildIdView.setText(Build.ID);

            // Build.TIME is milliseconds since the epoch; it is shown in UTC with English names as
            // weekday, month, day, year, then 12-hour time and AM or PM.
            Date buildDate = new Date(Build.TIME);
            SimpleDateFormat simpleDate = new SimpleDateFormat("EEEE,MMMM d,yyyy h:mm,a", Locale.ENGLISH);
            simpleDate.setTimeZone(TimeZone.getTimeZone("UTC"));

            String formattedBuildDate = simpleDate.format(buildDate);
            buildTimeView.setText(formattedBuildDate);

            fingerprintView.setText(Build.FINGERPRINT);

            WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
            Display display = windowManager.getDefaultDisplay();
            DisplayMetrics displayMetrics = new DisplayMetrics();
            display.getMetrics(displayMetrics);
            int screenResolutionWidth = displayMetrics.widthPixels;
            int screenResolutionHeight = displayMetrics.heightPixels;

            // Diagonal in inches from pixels over dpi on each axis, rounded to one decimal:
            // 1080/420 = 2.57 and 1920/420 = 4.57 give sqrt(6.61 + 20.90) = 5.245, stored as 52
            // and shown as 5.2.
            long multi = Math.round(Math.sqrt(Math.pow(displayMetrics.widthPixels / displayMetrics.xdpi, 2) + Math.pow(displayMetrics.heightPixels / displayMetrics.ydpi, 2)) * 10.0);
            double screenInches = ((double) multi) / 10.0;

            // Height comes first, e.g. "1920 * 1080 Pixels".
            screenResolutionView.setText(screenResolutionHeight + " * " + screenResolutionWidth + " Pixels");
            screenDensityView.setText(displayMetrics.densityDpi + " dpi");
            screenSizeView.setText(screenInches + " Inches");

            loadInterstitial();
        } catch (Exception ex) {
            Log.d("Exception_DeviceInfo", "Exception occure in getting device info : " + ex);
        }

        // Read after the try so the ads setup below runs even when the device info failed.
        Context appContext = getContext();

        c.b.b.a.a.x.c_2 onInitializationCompleteListener = initializationStatus -> {
        };

        // initialize the mobile ads SDK
        co2 settingManager = co2.e();
        // Under the manager's lock only the first call starts initialization; a call that sees the
        // d flag set only queues its listener.
        synchronized (settingManager.b) {
            if (settingManager.d) {
                co2.e().a.add(onInitializationCompleteListener);
            } else if (settingManager.e) {
                settingManager.a();
            } else {
                // The flag is set before the context check, so after a null context later calls
                // only queue their listener.
                settingManager.d = true;
                co2.e().a.add(onInitializationCompleteListener);
                if (appContext == null) {
                    throw new IllegalArgumentException("Context cannot be null.");
                }
                try {
                    if (wa.b == null) {
                        wa.b = new wa();
                    }
                    wa.b.b(appContext, null);
                    settingManager.d(appContext);
                    settingManager.c_4.G3(settingManager.new a_2(null));
                    settingManager.c_4.O0(new fb());
                    settingManager.c_4.initialize();
                    sm2 adsService = settingManager.c_4;
                    bo2 initTask = new bo2(settingManager, appContext);
                    adsService.p7(null, new c.b.b.a.d.b_2<>(initTask));
                    if (settingManager.g.a != -1 || settingManager.g.b != -1) {
                        p requestConfiguration = settingManager.g;
                        // A RemoteException here is logged and does not stop the rest of
                        // initialization.
                        try {
                            settingManager.c_4.u1(new c.b.b.a.f.a.f_2(requestConfiguration));
                        } catch (RemoteException e) {
                            c.b.b.a.c.p.d_2.N1("Unable to set request configuration parcel.", e);
                        }
                    }
                    a0.a(appContext);
                    c.b.b.a.f.a.p<Boolean> initFlag = a0.y2;
                    // When this branch is taken, the completion listener is notified from a task
                    // posted to rn.b.
                    if (!pl2.j.f.a(initFlag).booleanValue() && !settingManager.b().endsWith("0")) {
                        c.b.b.a.c.p.d_2.f2("Google Mobile Ads SDK initialization functionality unavailable for this session. Ad requests can be made at any time.");
                        settingManager.h = new do2(settingManager);
                        rn.b.post(new eo2(settingManager, onInitializationCompleteListener));
                    }
                } catch (RemoteException e) {
                    c.b.b.a.c.p.d_2.R1("MobileAdsSettingManager initialization failed", e);
                }
            }
        }

        return view;

    }

    /**
     * Called from onCreateView, so every refresh creates and loads a new interstitial.
     */
    public final void loadInterstitial() {
        interstitial = new l(getContext());
        interstitial.c(getString(R.string.iptools_Interstitial));
        c.b.b.a.a.e_2.a_2 requestBuilder = new c.b.b.a.a.e_2.a_2();
        interstitial.a(new c.b.b.a.a.e_2(requestBuilder, null));

        // Five seconds after the listener's f() callback, InterstitialReloadRunnable shows the ad
        // if it is ready.
        interstitial.b(new c.b.b.a.a.c_2() {
            @Override
            public void f() {
                // new Handler() uses the looper of the thread that calls f().
                new Handler().postDelayed(new InterstitialReloadRunnable(MobileInfoFragment.this), 5000L);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Detaching and reattaching recreates the view, so onCreateView reads every value again
        // and loads a new interstitial.
        if (item.getItemId() == R.id.action_refresh) {
            FragmentManager fragmentManager = getFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.detach(this);
            transaction.attach(this);
            transaction.commit();
            return true;
        }
        // Returning false lets the activity or other fragments handle other items.
        return false;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        // Clearing first replaces any items already in the menu instead of adding menu_main's
        // items next to them.
        menu.clear();
        menuInflater.inflate(R.menu.menu_main, menu);
    }

}
