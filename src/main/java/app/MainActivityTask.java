/*
 * A Runnable holding a MainActivity and a task code; run dispatches on the code, and every other
 * code does nothing.
 */
package app;

import android.util.Log;

import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;

import zentaria.com.flashlight.FlashlightFragment;
import zentaria.com.flashlight.MainActivity;

/**
 * MainActivity's work off the main thread. Case 0, once the LED controller is ready, turns the LED
 * on at launch. Case 7, on the first window focus, asks for consent and then initialises the ads.
 */
public class MainActivityTask implements Runnable {

    private final MainActivity activity;
    private final int task;

    public MainActivityTask(MainActivity activity, int task) {
        this.activity = activity;
        this.task = task;
    }

    @Override
    public void run() {
        switch (task) {
            case 0:
                try {
                    activity.ledController.turnOn();
                    // torchOn is set only after turnOn returns, so an exception leaves the flag as
                    // it was.
                    FlashlightFragment.torchOn = true;
                } catch (Exception e) {
                    Log.d("MainActivity", "LED on at launch failed: " + e.getMessage());
                }
                break;
            case 7:
                // Stored on the activity so the success callback below reads canRequestAds from
                // the same object.
                activity.consentInformation = UserMessagingPlatform.getConsentInformation(activity);
                activity.consentInformation.requestConsentInfoUpdate(activity,
                        new ConsentRequestParameters.Builder().build(),
                        () -> {
                            // Consent is marked checked on every successful update, even when ads
                            // may not be requested; initializeAds runs only when canRequestAds is
                            // true.
                            activity.setConsentChecked(true);
                            if (activity.consentInformation.canRequestAds()) {
                                activity.initializeAds();
                            }
                        },
                        error -> Log.d("MainActivity", "Consent update failed: " + error.getMessage()));
                break;
            default:
                break;
        }
    }
}
