package experprogramming.org.iptools.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import app.ui.dialog.OpenHomeRunnable;

import experprogramming.org.iptools.R;

/**
 * Shows the splash, then opens HomeActivity
 */
public class SplashActivity extends Activity {
    /**
     * Milliseconds before OpenHomeRunnable runs; StartTest advances the looper by exactly this.
     */
    public static final long SPLASH_DELAY = 2000L;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        new Handler().postDelayed(new OpenHomeRunnable(this), SPLASH_DELAY);
    }
}
