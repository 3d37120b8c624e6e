/*
 * Interstitial ad listener for the network details screen. Once an ad loads, it schedules the
 * delayed show through NetworkDetailsFragment.scheduleInterstitial; errors, clicks, display,
 * dismissal and impressions are ignored.
 */
package app.ui.network;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

public class NetworkAdListener implements InterstitialAdListener {
    public final NetworkDetailsFragment networkFragment;

    public NetworkAdListener(NetworkDetailsFragment fragment) {
        this.networkFragment = fragment;
    }


    @Override
    public void onError(Ad ads, AdError adError) {
    }

    @Override
    public void onAdLoaded(Ad ad) {
        NetworkDetailsFragment.scheduleInterstitial(this.networkFragment);
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }
}
