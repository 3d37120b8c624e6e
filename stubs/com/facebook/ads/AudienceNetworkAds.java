package com.facebook.ads;

import android.content.Context;

/**
 * Stand-in for the audience ad SDK: there is no ad service to initialise.
 */
public class AudienceNetworkAds {
    /**
     * Does nothing here, unlike the real SDK initialisation.
     */
    public static void initialize(Context context) {
    }
}
