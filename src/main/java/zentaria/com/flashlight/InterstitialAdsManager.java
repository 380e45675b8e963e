/*
 * Loads one interstitial ad at a time and shows it behind a preloader dialog after a short delay.
 * loadPrimaryAd tries the primary unit and, if that fails, loadFallbackAd tries a second unit
 * once. Both install the same full-screen callbacks, which record clicks and impressions, close
 * the preloader and drop the spent ad. showWithPreloader opens the dialog and posts the real show
 * 1300 ms later on a Handler; onPause and onResume cancel that pending show and replay it when the
 * activity pauses and resumes.
 */
package zentaria.com.flashlight;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Each instance is tied to one Activity, which it uses both to load ads and to show them.
 */
public class InterstitialAdsManager {

    public interface AdsListener{

    }

    /**
     * Null until a load succeeds, and null again once the ad is dismissed or fails to show,
     * because a shown interstitial can't be shown twice.
     */
    private InterstitialAd interstitialAd;

    private Dialog preloaderDialog;

    private Activity activity;

    private Handler handler;

    /**
     * True from the start of a load until either load callback runs; canStartLoad reads it to
     * avoid overlapping loads.
     */
    private boolean isLoading;

    private boolean wasImpressed;

    private boolean wasClicked;

    /**
     * Set by onPause when the preloader was open, so onResume knows to restart the show.
     */
    private boolean showPending;

    private AdsListener listener;

    public InterstitialAdsManager(Activity activity, AdsListener listener){

        this.activity = activity;

        this.listener = listener;

        // The preloader is built once here and reused for every show.
        preloaderDialog = new Dialog(activity, R.style.DialogTheme);

        preloaderDialog.setContentView(R.layout.preloader_dialog);

        // Not cancelable, so back presses and outside touches can't close the preloader while the
        // delayed show is pending.
        preloaderDialog.setCancelable(false);

        preloaderDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {

                if (handler!=null){

                    handler.removeCallbacksAndMessages(null);

                    handler = null;
                }

            }
        });

    }

    /**
     * Runs when the delay ends; if the ad was dropped in the meantime, it only closes the
     * preloader so the dialog doesn't stay open.
     */
    private void showLoadedAd(){

        if (interstitialAd!=null){

            interstitialAd.show(activity);

        }
        else {

            Log.d("InterstitialAdsManager", "The interstitial wasn't loaded yet.");

            preloaderDialog.dismiss();

        }

    }

    /**
     * Read-and-clear: a click recorded by the ad callbacks is reported to one caller only, and
     * later calls return false until the next click.
     */
    public boolean consumeAdClicked(){

        if (wasClicked){
            wasClicked = false;
            return true;
        }

        return false;

    }

    public void loadPrimaryAd(){

        // Set before the request, so canStartLoad reports false while the request is in flight.
        isLoading = true;

        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(activity, "YOUR_INTERSTITIAL_AD_UNIT_ID", adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        // The interstitialAd reference will be null until
                        // an ad is loaded.

                        isLoading = false;

                        InterstitialAdsManager.this.interstitialAd = interstitialAd;

                        InterstitialAdsManager.this.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdClicked() {

                                Log.d("InterstitialAdsManager", "Ads_Clicked");

                                wasClicked = true;

                                super.onAdClicked();
                            }

                            @Override
                            public void onAdDismissedFullScreenContent() {
                                super.onAdDismissedFullScreenContent();

                                // Clearing the ad makes isAdLoaded false, and makes canStartLoad
                                // true again once no load is running.
                                preloaderDialog.dismiss();
                                InterstitialAdsManager.this.interstitialAd = null;

                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // A show that fails closes the preloader and drops the ad like a
                                // dismissal, so the next resume loads a new one.
                                preloaderDialog.dismiss();
                                InterstitialAdsManager.this.interstitialAd = null;
                            }

                            @Override
                            public void onAdImpression() {
                                super.onAdImpression();

                                wasImpressed = true;

                                preloaderDialog.dismiss();

                            }
                        });

                        Log.i("InterstitialAdsManager", "onAdLoaded");
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Handle the error
                        Log.i("InterstitialAdsManager", loadAdError.getMessage());
                        interstitialAd = null;

                        isLoading = false;


                        // A primary failure falls back to the second unit, and the fallback's own
                        // failure ends there, so each loadPrimaryAd call makes at most two
                        // requests.
                        loadFallbackAd();
                    }
                });

    }

    /**
     * Closes the preloader and drops a pending delayed show; onResume makes that show again.
     */
    public void onPause(){
        Log.d("InterstitialAdsManager", "onPause()");

        // Recorded before the dismiss below, which would otherwise make isShowing return false.
        showPending = preloaderDialog.isShowing();

        if (handler != null){
            // Cancels the delayed showLoadedAd so the ad isn't shown over a paused activity.
            handler.removeCallbacksAndMessages(null);
        }

        preloaderDialog.dismiss();

    }

    public void onResume(){

        if (showPending){
            showPending = false;
            // Repeats the whole show, delay included; if the ad was dropped meanwhile,
            // showWithPreloader does nothing.
            showWithPreloader();
        }

    }


    public void loadFallbackAd(){

        isLoading = true;

        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(activity, "YOUR_FALLBACK_INTERSTITIAL_AD_UNIT_ID", adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        // The interstitialAd reference will be null until
                        // an ad is loaded.

                        isLoading = false;

                        InterstitialAdsManager.this.interstitialAd = interstitialAd;

                        InterstitialAdsManager.this.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdClicked() {

                                Log.d("InterstitialAdsManager", "Ads_Clicked");

                                wasClicked = true;

                                super.onAdClicked();
                            }

                            @Override
                            public void onAdDismissedFullScreenContent() {
                                super.onAdDismissedFullScreenContent();

                                preloaderDialog.dismiss();
                                InterstitialAdsManager.this.interstitialAd = null;

                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // A show that fails closes the preloader and drops the ad like a
                                // dismissal, so the next resume loads a new one.
                                preloaderDialog.dismiss();
                                InterstitialAdsManager.this.interstitialAd = null;
                            }

                            @Override
                            public void onAdImpression() {
                                super.onAdImpression();

                                wasImpressed = true;

                                preloaderDialog.dismiss();


                            }
                        });

                        Log.i("InterstitialAdsManager", "onAdLoaded");
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Handle the error
                        Log.i("InterstitialAdsManager", loadAdError.getMessage());
                        interstitialAd = null;

                        isLoading = false;

                    }
                });

    }

    public void showWithPreloader(){

        // With no ad loaded, nothing is shown and no dialog opens.
        if (interstitialAd!=null){

            preloaderDialog.show();

            // new Handler() binds to the calling thread's Looper, so this must run on a thread
            // that has one, such as the main thread.
            handler = new Handler();

            // For example, called at time t, the dialog shows at once and the ad is shown at t +
            // 1300 ms unless onPause cancels it first.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {

                    showLoadedAd();

                }
            }, 1300);

        }

    }

    public boolean isAdLoaded(){

        return interstitialAd!=null;

    }

    /**
     * True only when no load is running and no ad is held, so a caller neither replaces an unshown
     * ad nor starts a second request.
     */
    public boolean canStartLoad(){

        return !isLoading && interstitialAd == null;

    }

}
