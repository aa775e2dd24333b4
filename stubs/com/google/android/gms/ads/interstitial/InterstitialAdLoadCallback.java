// Stand-in for the Google Mobile Ads SDK's interstitial load callback, which the registry doesn't
// serve: an ad service is not rebuilt here.
package com.google.android.gms.ads.interstitial;

public abstract class InterstitialAdLoadCallback {
    public void onAdLoaded(InterstitialAd interstitialAd) {
    }
}
