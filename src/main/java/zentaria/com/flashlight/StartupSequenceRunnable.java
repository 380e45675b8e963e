/*
 * Runnable that shows the strobe control, presses the LED button when lighting from the screen and
 * that button exists, then presses strobe three times.
 */
package zentaria.com.flashlight;

class StartupSequenceRunnable implements Runnable {

    final FlashlightActivity activity;

    @Override
    public void run() {
        activity.setStrobeVisible(true);
        if (activity.lightSource == LightSource.SCREEN && activity.ledButton != null) {
            activity.ledButton.performClick();
        }

        activity.strobeButton.performClick();
        activity.strobeButton.performClick();
        activity.strobeButton.performClick();
        // The light is turned on only if those presses left it off.
        if (activity.isOff) {
            activity.turnOnLight();
        }
    }

    StartupSequenceRunnable(FlashlightActivity activity) {
        this.activity = activity;
    }
}
