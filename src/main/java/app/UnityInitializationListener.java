/*
 * Both callbacks only log under the MyAds tag; neither retries nor changes app state, so the
 * outcome shows up nowhere but the log.
 */
package app;

import android.util.Log;

import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.UnityAds;

/**
 * Logs how the Unity Ads initialisation ended.
 */
public class UnityInitializationListener implements IUnityAdsInitializationListener {

    @Override
    public void onInitializationComplete() {
        Log.d("MyAds", "Unity Ads initialized");
    }

    @Override
    public void onInitializationFailed(UnityAds.UnityAdsInitializationError error, String message) {
        Log.d("MyAds", "Unity Ads failed: " + error + " " + message);
    }
}
