package app;

import android.app.Activity;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * The main screen's banner: one AdView, loaded into the ad container. state is 1 once loading and
 * 2 after the screen stopped.
 */
public class BannerAdsManager {

    public AdView adView;
    public int state;

    public synchronized void loadBanner(FrameLayout container, Activity activity) {
        adView = new AdView(activity);
        adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
        container.removeAllViews();
        container.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
        state = 1;
    }
}
