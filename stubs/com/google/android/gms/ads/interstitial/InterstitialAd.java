// Stand-in for the Google Mobile Ads SDK's interstitial ad, which the registry doesn't serve: an
// ad service is not rebuilt here. Loading reaches no network and completes at once; showing writes
// one log line.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;

public class InterstitialAd {
    private final String adUnitId;

    private InterstitialAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static void load(Context context, String adUnitId, AdRequest adRequest,
                            InterstitialAdLoadCallback loadCallback) {
        loadCallback.onAdLoaded(new InterstitialAd(adUnitId));
    }

    public void show(Activity activity) {
        Log.i("Ads", "interstitial shown over " + activity.getClass().getSimpleName()
                + " (stand-in, unit " + adUnitId + ")");
    }
}
