package app.ui.network;

import android.os.RemoteException;

import c.b.b.a.f.a.zn2;

/**
 * Runnable posted with a delay by the interstitial ad listener
 */
public class InterstitialReloadRunnable implements Runnable {
    public final MobileInfoFragment fragment;

    public InterstitialReloadRunnable(MobileInfoFragment mobileInfoFragment) {
        fragment = mobileInfoFragment;
    }

    /**
     * Shows the interstitial only if it reports ready; a failed remote check is logged and leaves
     * it unshown.
     */
    @Override
    public void run() {
        zn2 adManager = fragment.interstitial.a;
        boolean isReady = false;
        try {
            if (adManager.e != null) {
                isReady = adManager.e.t0();
            }
        } catch (RemoteException e) {
            c.b.b.a.c.p.d_2.V1("#007 Could not call remote method.", e);
        }
        if (isReady) {
            fragment.interstitial.e();
        }
    }
}
