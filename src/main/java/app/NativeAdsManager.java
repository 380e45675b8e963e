/*
 * The request goes through an AdLoader built on the application instance, so no activity is held,
 * and the outcome arrives later in the callbacks, which update both fields.
 */
package app;

import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;

import zentaria.com.flashlight.FlashlightApplication;

/**
 * Loads and keeps one native ad; a load starts only while none is kept or loading.
 */
public class NativeAdsManager {

    public NativeAd nativeAd;
    private boolean loading;

    public void load() {
        // A pending request or a kept ad makes load a no-op, so repeated calls do not stack
        // requests.
        if (loading || nativeAd != null) {
            return;
        }
        // Set before the request so a call made while it is in flight returns early.
        loading = true;
        new AdLoader.Builder(FlashlightApplication.getInstance(), "YOUR_NATIVE_AD_UNIT_ID")
                .forNativeAd(ad -> {
                    nativeAd = ad;
                    loading = false;
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError error) {
                        Log.d("NativeAdsManager", "onAdFailedToLoad: " + error.getMessage());
                        // Cleared on failure too, with nativeAd still null, so a later load can
                        // try again.
                        loading = false;
                    }
                })
                .build()
                .loadAd(new AdRequest.Builder().build());
    }
}
