package zentaria.com.flashlight;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import zentaria.com.flashlight.analytics.Analytics;

import java.util.Date;

/**
 * Application that tracks the current activity and owns one app open ad manager. It observes the
 * process lifecycle so an ad can be shown when the app comes back to the foreground.
 */
public class FlashlightApplication
        extends Analytics

        implements Application.ActivityLifecycleCallbacks, LifecycleObserver {

    private boolean appOpenObserverRegistered = false;

    private static Activity currentActivity;
    private static FlashlightApplication instance;
    public static AppOpenAdManager appOpenAdManager;


    /**
     * Always stores the activity, but registers the process lifecycle observer only on the first
     * call. Reads instance, so onCreate must have run first.
     */
    public static void initAppOpenAds(Activity activity) {
        currentActivity = activity;

        if (instance.appOpenObserverRegistered){
            return;
        }

        instance.appOpenObserverRegistered = true;
        ProcessLifecycleOwner.get().getLifecycle().addObserver(instance);

    }

    /**
     * LifecycleObserver method that shows or loads the app open ad when the app moves to the foreground.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    protected void onMoveToForeground() {

        // A start caused by an intent launch shows no ad. It only preloads one so that a later
        // foreground start can show it.
        if (MainActivity.launchedFromIntent){

            if (!appOpenAdManager.isAdAvailable()) {
                appOpenAdManager.loadAd(getInstance());
            }
            return;

        }

        // Showing needs both a fresh ad and an activity to attach it to. Otherwise a load is
        // requested, and loadAd drops it if a load is running or an ad is ready.
        if (appOpenAdManager.isAdAvailable() && currentActivity != null) {

            appOpenAdManager.showAdIfAvailable(currentActivity);

        } else {

            appOpenAdManager.loadAd(getInstance());

        }

    }

    /**
     * ActivityLifecycleCallback methods
     */
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    /**
     * currentActivity is not replaced while an ad is showing, so it keeps the activity the ad was
     * shown from.
     */
    @Override
    public void onActivityStarted(Activity activity) {
        if (!appOpenAdManager.isShowingAd) {

            currentActivity = activity;

        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    @Override
    public void onCreate() {

        // The start time is taken before super.onCreate so that the logged point covers the whole
        // application start.
        TimeLogger.startTime = System.currentTimeMillis();

        super.onCreate();

        // Must be set before any static method here runs, because initAppOpenAds,
        // onMoveToForeground and loadAppOpenAd all go through instance.
        instance = this;

        appOpenAdManager = new AppOpenAdManager();

        registerActivityLifecycleCallbacks(this);

        TimeLogger.logPoint("app onCreate finished");

    }

    public static FlashlightApplication getInstance() {
        return instance;
    }

    /**
     * Holds at most one app open ad. isLoadingAd and isShowingAd keep loads and shows from
     * overlapping.
     */
    private class AppOpenAdManager {

        private AppOpenAd appOpenAd = null;
        private boolean isLoadingAd = false;
        private boolean isShowingAd = false;

        /** Keep track of the time an app open ad is loaded to ensure you don't show an expired ad. */
        private long loadTime = 0;

        /** Constructor. */
        public AppOpenAdManager() {
        }

        /**
         * Load an ad.
         *
         * @param context the context used to load the ad
         */
        private void loadAd(Context context) {

            // Premium users and a not yet initialised ads SDK both end the call here, with no
            // callback and no later retry.
            if (MainActivity.isPremium){
                return;
            }

            if (!MainActivity.mobileAdsInitialized){
                return;
            }


            // A request made while a load is running or a fresh ad is cached is dropped.
            if (isLoadingAd || isAdAvailable()) {

                return;

            }

            isLoadingAd = true;

            AdRequest request = new AdRequest.Builder().build();

            AppOpenAd.load(context, "YOUR_APP_OPEN_AD_UNIT_ID", request, new AppOpenAd.AppOpenAdLoadCallback() {
                @Override
                public void onAdLoaded(AppOpenAd ad) {
                    appOpenAd = ad;
                    isLoadingAd = false;
                    // Load time in milliseconds, which wasLoadedWithin uses to expire the ad.
                    loadTime = (new Date()).getTime();

                    Log.d("AppOpenAdManager", "onAdLoaded.");

                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    // On failure the cached ad is left as it was, and the next foreground start
                    // tries again.
                    isLoadingAd = false;

                    Log.d("AppOpenAdManager", "onAdFailedToLoad: " + loadAdError.getMessage());

                }
            });

        }

        /** Check if ad was loaded less than n hours ago. */
        private boolean wasLoadedWithin(long numHours) {
            // Example: for 4 hours the limit is 4 * 3,600,000 = 14,400,000 ms, so an ad loaded
            // exactly that long ago already counts as expired.
            long dateDifference = (new Date()).getTime() - loadTime;
            long numMilliSecondsPerHour = 3600000;
            return (dateDifference < (numMilliSecondsPerHour * numHours));
        }

        /** Check if ad exists and can be shown. */
        private boolean isAdAvailable() {
            // An ad is usable only while it is loaded and less than 4 hours old.
            return appOpenAd != null && wasLoadedWithin(4);
        }

        /**
         * Show the ad if one isn't already showing.
         *
         * @param activity the activity that shows the app open ad
         */
        private void showAdIfAvailable(final Activity activity) {

            if (MainActivity.isPremium){
                return;
            }


            showAd(activity, new OnAdDismissedListener() {
                @Override
                public void onAdDismissed() {
                }
            });
        }

        /**
         * Show the ad if one isn't already showing.
         *
         * @param activity the activity that shows the app open ad
         * @param onAdDismissedListener the listener to be notified when an app open ad is complete
         */
        private void showAd(Activity activity, OnAdDismissedListener onAdDismissedListener) {
            // If the app open ad is already showing, do not show the ad again.
            if (isShowingAd) {

                Log.d("AppOpenAdManager", "The app open ad is already showing.");
                return;

            }

            // If the app open ad is not available yet, invoke the callback then load the ad.
            if (!isAdAvailable()) {

                Log.d("AppOpenAdManager", "The app open ad is not ready yet.");

                // The listener is told the ad was dismissed even though nothing was shown, so
                // callers take the same path either way.
                onAdDismissedListener.onAdDismissed();

                loadAd(activity);

                return;

            }

            Log.d("AppOpenAdManager", "Will show ad.");

            // The callback is set before show so that dismissal and show failure are both caught.
            appOpenAd.setFullScreenContentCallback(
                    new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {

                            // Set the reference to null so isAdAvailable() returns false.
                            appOpenAd = null;
                            // Dismissal and show failure both clear the ad and the showing flag,
                            // notify the listener and then preload the next ad.
                            isShowingAd = false;

                            Log.d("AppOpenAdManager", "onAdDismissedFullScreenContent.");

                            onAdDismissedListener.onAdDismissed();

                            loadAd(activity);

                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {

                            // Set the reference to null so isAdAvailable() returns false.
                            appOpenAd = null;
                            isShowingAd = false;

                            Log.d("AppOpenAdManager", "onAdFailedToShowFullScreenContent: " + adError.getMessage());

                            onAdDismissedListener.onAdDismissed();

                            loadAd(activity);

                        }

                        @Override
                        public void onAdShowedFullScreenContent() {

                            Log.d("AppOpenAdManager", "onAdShowedFullScreenContent.");

                        }
                    });

            // The flag is set before show, so a start callback during the ad and any repeated show
            // call both see an ad in progress.
            isShowingAd = true;

            appOpenAd.show(activity);

        }

    }

    /**
     * Static entry point for loading. It needs onCreate to have run, and loadAd's premium and
     * initialisation checks still apply.
     */
    public static void loadAppOpenAd(){
        appOpenAdManager.loadAd(getInstance());
    }

    /** Interface definition for a callback to be invoked when an app open ad is complete. */
    public interface OnAdDismissedListener {
        void onAdDismissed();
    }
}
