/*
 * Stand-in for the Mobile Ads LoadAdError (see MobileAds).
 */
package com.google.android.gms.ads;

public class LoadAdError extends AdError {

    public LoadAdError(int code, String message) {
        super(code, message);
    }
}
