/*
 * Loads an interstitial for the ad unit id in the app's string resources with an empty request,
 * and its load callback shows the ad over the activity given at construction.
 */
package com.garlemex;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Loads an interstitial ad and shows it over the activity once it has loaded.
 */
public class AddsClass {
    private final Activity activity;

    public AddsClass(Activity activity) {
        this.activity = activity;
    }

    public void showInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        // Every call starts a fresh load; no loaded ad is kept between calls.
        InterstitialAd.load(activity, activity.getString(R.string.interstitial_ad_unit_id), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        interstitialAd.show(activity);
                    }
                });
    }
}
