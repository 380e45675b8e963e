/*
 * Stand-in base of the Mobile Ads full-screen formats (interstitial, app open): show() runs the
 * callbacks of an ad that is shown, seen and closed, or fails to show; nothing is drawn.
 */
package com.google.android.gms.ads;

import android.app.Activity;

public abstract class FullScreenAd {

    private final String adUnitId;
    private FullScreenContentCallback callback;

    protected FullScreenAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity) {
        if (callback != null && MobileAds.failingShowUnits.contains(adUnitId)) {
            callback.onAdFailedToShowFullScreenContent(new AdError(0, "Failed to show " + adUnitId));
        } else if (callback != null) {
            callback.onAdShowedFullScreenContent();
            callback.onAdImpression();
            callback.onAdDismissedFullScreenContent();
        }
    }
}
