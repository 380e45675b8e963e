/*
 * Replaces the default back handling wherever it is registered; at each press it decides from
 * MainActivity's static interstitial manager.
 */
package app;

import android.app.Activity;

import androidx.activity.OnBackPressedCallback;

import zentaria.com.flashlight.InterstitialAdsManager;
import zentaria.com.flashlight.MainActivity;

/**
 * Back on the main screen shows the loaded interstitial; without one it leaves.
 */
public class MainBackPressedCallback extends OnBackPressedCallback {

    private final Activity activity;

    public MainBackPressedCallback(Activity activity) {
        // true makes the callback enabled from the start, so it intercepts back at once.
        super(true);
        this.activity = activity;
    }

    @Override
    public void handleOnBackPressed() {
        // Read at press time because the static manager may still be null or may have been
        // replaced since the callback was made.
        InterstitialAdsManager ads = MainActivity.interstitialAdsManager;
        if (ads != null && ads.isAdLoaded()) {
            ads.showWithPreloader();
        } else {
            activity.finish();
        }
    }
}
