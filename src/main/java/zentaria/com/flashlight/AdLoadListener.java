package zentaria.com.flashlight;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

/**
 * MyActivity's banner listener: reports each load and failure, labelled with the ad region.
 */
class AdLoadListener extends AdListener {

    private final MyActivity activity;

    AdLoadListener(MyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {
        activity.sendEvent("Ads", "Loaded", activity.getAdRegionLabel());
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        activity.sendEvent("Ads", "Failed " + error.getCode(), activity.getAdRegionLabel());
    }
}
