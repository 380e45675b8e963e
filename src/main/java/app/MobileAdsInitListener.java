/*
 * Callback handed to the Mobile Ads SDK initialisation; it fills in the static flags and objects
 * in MainActivity and FlashlightApplication that the ad code reads.
 */
package app;

import android.util.Log;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import zentaria.com.flashlight.FlashlightApplication;
import zentaria.com.flashlight.InterstitialAdsManager;
import zentaria.com.flashlight.MainActivity;

/**
 * Once the Mobile Ads SDK is ready: marks it initialised, creates the interstitial manager and
 * starts the app-open ad.
 */
public class MobileAdsInitListener implements OnInitializationCompleteListener {

    private final MainActivity activity;

    public MobileAdsInitListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInitializationComplete(InitializationStatus status) {
        Log.d("MyAds", "Mobile Ads initialized");
        MainActivity.mobileAdsInitialized = true;
        // Replaces any earlier manager; MainBackPressedCallback reads this field to decide whether
        // back shows an interstitial.
        MainActivity.interstitialAdsManager = new InterstitialAdsManager(activity, null);
        // The app-open ads are set up with the activity before the first app-open load is
        // requested.
        FlashlightApplication.initAppOpenAds(activity);
        FlashlightApplication.loadAppOpenAd();
    }
}
