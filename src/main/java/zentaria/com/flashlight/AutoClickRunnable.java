/*
 * Runnable that, when the activity reports flash available, clicks its screen button, then calls
 * turnOnLight on the activity regardless.
 */
package zentaria.com.flashlight;

class AutoClickRunnable implements Runnable {

    final FlashlightActivity activity;

    @Override
    public void run() {

        if (activity.flashAvailable) {
            activity.screenButton.performClick();
        }
        activity.turnOnLight();

    }

    AutoClickRunnable(FlashlightActivity activity) {
        this.activity = activity;
    }
}
