/*
 * Stand-in for the Mobile Ads InitializationStatus (see MobileAds): no adapters.
 */
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
}
