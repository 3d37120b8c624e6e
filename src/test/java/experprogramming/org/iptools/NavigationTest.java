package experprogramming.org.iptools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.ui.network.HomeFragment;
import app.ui.network.MobileInfoFragment;
import app.ui.network.NetworkDetailsFragment;
import app.ui.network.PingFragment;
import app.ui.network.WifiListFragment;

import experprogramming.org.iptools.activity.HomeActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The home tiles and Back, the refresh item, and the location prompt.
 */
public class NavigationTest extends AppTest {

    @Test
    public void eachTileOpensItsScreenAndBackReturnsHome() {
        HomeActivity home = home();
        // tiles[i] opens screens[i]; the two arrays must stay in the same order.
        int[] tiles = {R.id.networkInfo, R.id.mobile_info, R.id.list_all_saved_wifi, R.id.ping_network};
        Class<?>[] screens = {NetworkDetailsFragment.class, MobileInfoFragment.class, WifiListFragment.class, PingFragment.class};
        for (int i = 0; i < tiles.length; i++) {
            assertEquals(screens[i], open(home, tiles[i]).getClass());
            home.onBackPressed();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(shown(home) instanceof HomeFragment);
        }
    }

    @Test
    public void refreshBuildsTheScreenAgain() {
        HomeActivity home = home();
        // 0 means no tile, so refresh runs on home itself.
        for (int tile : new int[]{R.id.networkInfo, R.id.mobile_info, 0}) {
            Fragment screen = tile == 0 ? shown(home) : open(home, tile);
            View before = screen.getView();
            // True means the menu item was found and handled.
            assertTrue(shadowOf(home).clickMenuItem(R.id.action_refresh));
            shadowOf(Looper.getMainLooper()).idle();
            // A new view that is attached shows the screen was rebuilt in place, not just redrawn.
            assertNotSame(before, screen.getView());
            assertTrue(screen.getView().isAttachedToWindow());
            home.onBackPressed();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void locationOffAsksForTheSettings() {
        LocationManager location = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Both providers are off, so HomeActivity prompts.
        shadowOf(location).setLocationEnabled(false);
        HomeActivity home = home();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult settings = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, settings.intent.getAction());
        // The request code the settings listener passes.
        assertEquals(89, settings.requestCode);

        // A second activity for the Cancel path, since the first dialog's Settings was already
        // pressed.
        home();
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Cancel only closes the dialog.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void locationOnAsksNothing() {
        home();
        // Providers are on unless a test turns them off, so no dialog is made.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
