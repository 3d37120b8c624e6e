package c.b.b.a.f.a;

import android.content.Context;

/**
 * Stand-in for the mobile ads SDK: a task handed to the ad service at initialisation.
 */
public class bo2 {
    public bo2(co2 settingManager, Context context) {
    }
}
