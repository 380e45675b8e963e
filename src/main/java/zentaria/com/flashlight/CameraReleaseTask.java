/*
 * A TimerTask, so run executes on the timer's thread; it releases the static camera if one is
 * open, clears the field, and marks the activity's camera closed either way.
 */
package zentaria.com.flashlight;

import java.util.TimerTask;

/**
 * Releases MyActivity's shared camera.
 */
class CameraReleaseTask extends TimerTask {

    private final MyActivity activity;

    CameraReleaseTask(MyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (MyActivity.camera != null) {
            MyActivity.camera.release();
            MyActivity.camera = null;
        }
        activity.cameraOpened = false;
    }
}
