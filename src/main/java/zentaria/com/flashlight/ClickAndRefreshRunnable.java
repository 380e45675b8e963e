/*
 * Runnable that always clicks the activity's screen button and then calls turnOnLight, in that
 * order.
 */
package zentaria.com.flashlight;

class ClickAndRefreshRunnable implements Runnable {

    final FlashlightActivity activity;

    @Override
    public void run() {

        activity.screenButton.performClick();
        activity.turnOnLight();
    }

    ClickAndRefreshRunnable(FlashlightActivity activity) {
        this.activity = activity;
    }
}
