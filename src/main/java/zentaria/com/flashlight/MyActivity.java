/*
 * Runs a flashlight screen backed by the device camera and decides whether to show ads. onCreate
 * opens the shared static camera through initCamera and, when the device reports a flash, shows
 * the "on" image and starts FlashCheckTask. The ad flow starts on the first window focus:
 * showRandomAd either picks one of three consent variants, until IS_ADS_REQUEST_DONE is stored, or
 * loads the ad and tracks a screen based on the stored flags. The pause, stop and back handlers
 * pause or destroy the ad view and release the camera.
 */
package zentaria.com.flashlight;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import zentaria.com.flashlight.analytics.Analytics;
import zentaria.com.flashlight.analytics.TrackerType;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.io.IOException;
import java.util.Locale;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import lib.ui.dialog.PromptDialog;

public class MyActivity extends Activity {

    /**
     * Static, so it outlives a single activity instance; onBackPressed and onStop release it and
     * reset it to null.
     */
    public static Camera camera = null;

    /**
     * Set by loadAd and cleared in onPause and onStop, so onResume knows to request a new ad.
     */
    boolean adShown = false;
    Timer timer;
    TimerTask timerTask;
    /**
     * Stays null until showRandomAd reaches its stored-choice branch; onResume loads an ad only
     * once it is non-null and true.
     */
    Boolean adsEnabled;
    boolean cameraOpened;
    boolean screenOn;
    AdView adView;
    PowerManager powerManager;
    Camera.Parameters cameraParameters;

    /**
     * Keeps showRandomAd to one run per activity instance, even though window focus is gained
     * again after each dialog closes.
     */
    private boolean adCheckStarted = false;

    /**
     * Advertising ID collection is switched on for the tracker on every call, before the screen
     * view is sent.
     */
    private void trackScreen(final String screenName) {
        final Tracker t = ((Analytics) getApplication())
                .getTracker(TrackerType.APP_TRACKER);
        t.enableAdvertisingIdCollection(true);
        t.setScreenName(screenName);
        t.send(new HitBuilders.ScreenViewBuilder().build());
    }

    final void sendEvent(final String category, final String action, final String label) {
        final Tracker t = ((Analytics) getApplication())
                .getTracker(TrackerType.APP_TRACKER);
        t.send(new HitBuilders.EventBuilder().
                setAction(action).
                setCategory(category).
                setLabel(label)
                .build());
    }

    private void loadAd() {
        adView = (AdView) findViewById(R.id.adView2);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.setAdListener(new AdLoadListener(this));
        adView.loadAd(adRequest);
        adShown = true;
    }

    /**
     * Maps the default locale's language to an event label, for example "de" gives "Ads DE", and
     * any language not listed, such as "pt", gives "NON_COUNTRY".
     */
    final String getAdRegionLabel() {
        String adLabel;
        switch (Locale.getDefault().getLanguage().toLowerCase()) {
            case "de":
                adLabel = "Ads DE";
                break;
            case "en":
                adLabel = "Ads EN";
                break;
            case "ru":
                adLabel = "Ads RU";
                break;
            case "fr":
                adLabel = "Ads FR";
                break;
            case "it":
                adLabel = "Ads IT";
                break;
            case "es":
                adLabel = "Ads ES";
                break;
            default:
                adLabel = "NON_COUNTRY";

        }
        return adLabel;
    }


    /**
     * Bottom-sheet consent variant; any exception while building it is reported as an analytics
     * event instead of reaching the caller.
     */
    private void showAllowAdDialog() {
        try {
            View view = getLayoutInflater().inflate(R.layout.bottom_sheet, null);

            TextView tvYes = (TextView) view.findViewById(R.id.tvYes);
            TextView tvNo = (TextView) view.findViewById(R.id.tvNo);

            Random random = new java.util.Random();
            // Gives 0 or 1 and so picks the "yes" or "allow" wording; the value is also passed to
            // YesDialogClickListener.
            int side = random.nextInt(2);

            if (side == 0) {
                tvYes.setText(getResources().getString(R.string.yes));
            } else {
                tvYes.setText(getResources().getString(R.string.allow));
            }

            final Dialog mBottomSheetDialog = new Dialog(MyActivity.this, R.style.MaterialDialogSheet);
            mBottomSheetDialog.setContentView(view);
            mBottomSheetDialog.setCancelable(true);
            mBottomSheetDialog.getWindow().setLayout(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT);
            mBottomSheetDialog.getWindow().setGravity(Gravity.BOTTOM);
            mBottomSheetDialog.show();
            // Listeners are attached after show(); both receive the dialog so they can act on it.
            tvYes.setOnClickListener(new YesDialogClickListener(this, mBottomSheetDialog, side));
            tvNo.setOnClickListener(new NoDialogClickListener(this, mBottomSheetDialog));

        } catch (Exception e) {
            sendEvent("Exception at allowAdDialog", "EXCEPTION", "EXCEPTION");
        }
    }


    private boolean isAdsEnabled() {
        return PreferenceStore.readBoolean(getApplicationContext(), "FLASHLIGHT_ADS", "IS_ADS_ENABLED", false);
    }

    /**
     * Stores both the enabled flag and the request-done flag before calling showRandomAd again.
     * That second call therefore takes the stored-choice branch: adsEnabled becomes true, loadAd
     * runs once more, and IS_ADS_FORCED leads to the "FORCED_AD" screen.
     */
    private void enableForcedAds() {
        PreferenceStore.writeBoolean(MyActivity.this, "FLASHLIGHT_ADS", "IS_ADS_ENABLED", true);
        PreferenceStore.writeBoolean(MyActivity.this, "FLASHLIGHT_ADS", "IS_ADS_REQUEST_DONE", true);
        loadAd();
        sendEvent("ForcedAds", "Forced Test", "Test");
        PreferenceStore.writeBoolean(getApplicationContext(), "FLASHLIGHT_ADS", "IS_ADS_FORCED", true);
        showRandomAd();
    }

    // Until the user has been asked once, picks one of three ad consent variants at random
    final void showRandomAd() {
        // Set before the branch, so a focus change while a dialog is open cannot start a second
        // run.
        adCheckStarted = true;
        if (!isAdRequestDone()) {
            Random random = new java.util.Random();
            // nextInt(3) returns only 0, 1 or 2, so each variant has one chance in three.
            int randomAdDialogVariant = random.nextInt(3);
            System.out.println(randomAdDialogVariant);
            switch (randomAdDialogVariant) {
                case 0:
                    showEnableAdsDialog();
                    break;
                case 1:
                    showAllowAdDialog();
                    break;
                case 2:
                    enableForcedAds();
                    break;
                default:
                    break;
            }
        } else {
            // Once the user has been asked, the stored preference alone decides whether ads load
            // on this and later launches.
            adsEnabled = isAdsEnabled();
            if (adsEnabled) {
                loadAd();
                if (PreferenceStore.readBoolean(getApplicationContext(), "FLASHLIGHT_ADS", "IS_ADS_FORCED", false)) {
                    trackScreen("FORCED_AD");
                } else {
                    trackScreen("FLASHLIGHT_ADS");
                }
            } else
                trackScreen("FLASHLIGHT_NO_ADS");
        }
    }

    @Override
    public void onBackPressed() {
        // Releases the camera before the activity finishes so that it is not left held.
        if (camera != null) {
            camera.release();
            camera = null;
        }
        super.onBackPressed();
    }

    /**
     * If Camera.open throws while camera is null, getParameters throws and the outer catch skips
     * the rest. In that case cameraParameters and screenOn keep their previous values.
     */
    final void initCamera() {
        try {
            powerManager = (PowerManager) this.getSystemService(Context.POWER_SERVICE);
            try {
                camera = Camera.open();
                camera.startPreview();
            } catch (Exception ignored) {
            }
            cameraParameters = camera.getParameters();
            screenOn = powerManager.isScreenOn();
            // From API 14, a SurfaceTexture gives the preview an off-screen target, so no visible
            // preview surface is needed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                try {
                    camera.setPreviewTexture(new SurfaceTexture(0));
                } catch (IOException ignored) {
                }
            }

        } catch (Exception ignored) {
        }
    }

    private TimerTask createReleaseTask() {
        return new CameraReleaseTask(this);

    }

    /**
     * Dialog consent variant; the title is fixed text, and the message and button labels come from
     * string resources.
     */
    public void showEnableAdsDialog() {
        PromptDialog dialog = new PromptDialog(this);
        dialog.setTitle("Flashlight").setMessage(getString(R.string.enable_ads)).setPositiveButton(getString(R.string.yes), new YesAdsClickListener(this, dialog))
                .setNegativeButton(getString(R.string.no), new NoAdsClickListener(this, dialog));
        dialog.show();
    }

    public boolean isAdRequestDone() {
        return PreferenceStore.readBoolean(getApplicationContext(), "FLASHLIGHT_ADS", "IS_ADS_REQUEST_DONE", false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);

        System.out.println(System.currentTimeMillis());

        ImageView btnOff = (ImageView) findViewById(R.id.off);
        ImageView btnOn = (ImageView) findViewById(R.id.on);

        initCamera();

        // Without a flash feature the buttons keep their layout visibility and no FlashCheckTask
        // runs.
        if (getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) {
            btnOff.setVisibility(View.INVISIBLE);
            btnOn.setVisibility(View.VISIBLE);
            FlashCheckTask task = new FlashCheckTask(this);
            task.execute();
        }
        btnOff.setOnClickListener(new FlashOnClickListener(this, btnOn, btnOff));
        btnOn.setOnClickListener(new FlashOffClickListener(this, btnOn, btnOff));
    }

    @Override
    protected void onPause() {
        super.onPause();
        adShown = false;
        if (adView != null) {
            adView.pause();
        }
        try {
            if (timerTask != null) {
                // A new Timer runs the release task with no delay, only when timerTask is
                // non-null.
                timer = new Timer();
                timer.schedule(createReleaseTask(), 0);
            }
        } catch (Exception e) {
            System.err.println("timer err " + e);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The null check comes first, because unboxing a null adsEnabled would throw.
        if ((adsEnabled != null && !adShown) && adsEnabled) {
            loadAd();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        adShown = false;
        if (adView != null) {
            adView.destroy();
        }
        // The timer is cancelled and the camera released only when cameraOpened is true; camera is
        // reset to null either way within that branch.
        if (cameraOpened) {
            try {
                if (timer != null) {
                    timer.cancel();
                }
            } catch (Exception ignored) {
            }
            if (camera != null) {
                camera.release();
                System.err.println("cam release");
            }
            camera = null;
        }

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Only a focus gain triggers the ad check; an exception is turned into an analytics event.
        if (hasFocus) {
            try {
                if (!adCheckStarted)
                    showRandomAd();
            } catch (Exception e) {
                sendEvent("Error at OnWindowFocus", "Exception", "Exception");
            }
        }
    }
}
