/*
 * Stand-in for the Google Mobile Ads SDK, which can't be had here: initialisation and every ad load
 * complete on the main looper. No ad is fetched; a test's own call can make a unit's loads or shows
 * fail.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.HashSet;
import java.util.Set;

public class MobileAds {

    /** For tests: the ad unit ids whose loads fail. */
    public static final Set<String> failingAdUnits = new HashSet<>();

    /** For tests: the ad unit ids whose full-screen ads fail to show. */
    public static final Set<String> failingShowUnits = new HashSet<>();

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        post(() -> listener.onInitializationComplete(new InitializationStatus()));
    }

    /** Completes a load of the unit on the main looper: the ad, or a no-fill error. */
    public static <T> void completeLoad(String adUnitId, AdLoadCallback<T> callback, T ad) {
        post(() -> {
            if (failingAdUnits.contains(adUnitId)) {
                callback.onAdFailedToLoad(new LoadAdError(3, "No fill for " + adUnitId));
            } else {
                callback.onAdLoaded(ad);
            }
        });
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
