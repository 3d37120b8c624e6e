package app.ui.dialog;

import android.content.Intent;

import experprogramming.org.iptools.activity.HomeActivity;
import experprogramming.org.iptools.activity.SplashActivity;

/**
 * Runnable which opens HomeActivity
 */
public class OpenHomeRunnable implements Runnable {
    public final SplashActivity activity;

    public OpenHomeRunnable(SplashActivity splashActivity) {
        activity = splashActivity;
    }

    /**
     * Finishing the splash after starting HomeActivity keeps Back from returning to the splash
     * screen.
     */
    @Override
    public void run() {
        Intent mIntent = new Intent(activity.getApplicationContext(), HomeActivity.class);
        activity.startActivity(mIntent);
        activity.finish();
    }
}
