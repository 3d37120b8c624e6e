package experprogramming.org.iptools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Build;
import android.os.Looper;

import app.ui.network.MobileInfoFragment;

import experprogramming.org.iptools.activity.HomeActivity;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLooper;

/**
 * Device info: build, hardware and screen details, and the interstitial.
 */
public class MobileInfoTest extends AppTest {

    @Test
    public void showsTheDeviceAndItsAdEachTimeItOpens() {
        // Shadowed build values, so the views show known text.
        ShadowBuild.setManufacturer("Acme");
        ShadowBuild.setModel("Rocket 7");
        ShadowBuild.setSerial("SN123");
        HomeActivity home = home();
        for (int time = 0; time < 2; time++) {
            MobileInfoFragment info = (MobileInfoFragment) open(home, R.id.mobile_info);
            assertEquals("Acme", info.manufacturerView.getText().toString());
            assertEquals("Rocket 7", info.modelView.getText().toString());
            assertEquals("SN123", info.serialNumberView.getText().toString());
            assertEquals(String.valueOf(Build.VERSION.SDK_INT), info.apiLevelView.getText().toString());
            // Matches the SDK level this test runs at.
            assertEquals("VANILLA_ICE_CREAM", info.androidNameView.getText().toString());
            // Weekday, then month name and day, four-digit year, then h:mm and AM or PM, joined by
            // commas as the view shows them.
            assertTrue(info.buildTimeView.getText().toString().matches("[A-Z][a-z]+day,[A-Z][a-z]+ \\d+,\\d{4} \\d+:\\d\\d,[AP]M"));
            // Screen of 320 x 470 px at 160 dpi. The diagonal is √(470²+320²) ≈ 568.6 px, and
            // 568.6 / 160 ≈ 3.55, shown as 3.6.
            assertEquals("470 * 320 Pixels", info.screenResolutionView.getText().toString());
            assertEquals("160 dpi", info.screenDensityView.getText().toString());
            assertEquals("3.6 Inches", info.screenSizeView.getText().toString());

            // The ad shows 5 s after opening and not earlier, on both openings.
            ShadowLooper.idleMainLooper(4900, TimeUnit.MILLISECONDS);
            assertFalse(info.interstitial.a.shown);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            assertTrue(info.interstitial.a.shown);
            home.onBackPressed();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
