/*
 * Stand-in for the Mobile Ads InterstitialAdLoadCallback (see MobileAds).
 */
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.AdLoadCallback;

public abstract class InterstitialAdLoadCallback extends AdLoadCallback<InterstitialAd> {
}
