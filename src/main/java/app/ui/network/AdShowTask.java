/*
 * Runnable, posted with a delay, that shows the fragment's interstitial ad, but only if the ad
 * exists, has loaded and has not been invalidated.
 */
package app.ui.network;

public class AdShowTask implements Runnable {
    public final NetworkDetailsFragment fragment;

    @Override
    public void run() {
        if (fragment.interstitialAd != null && fragment.interstitialAd.isAdLoaded()) {
            if (!fragment.interstitialAd.isAdInvalidated()) {
                fragment.interstitialAd.show();
            }
        }
    }

    public AdShowTask(NetworkDetailsFragment fragment) {
        this.fragment = fragment;
    }
}
