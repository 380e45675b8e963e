package zentaria.com.flashlight;

import android.hardware.Camera;
import android.view.View;

/**
 * MyActivity's off image: a tap turns the flash on through the camera parameters and shows the on
 * image. FlashOffClickListener does the reverse.
 */
@SuppressWarnings("deprecation")
class FlashOnClickListener implements View.OnClickListener {

    private final MyActivity activity;
    private final View btnOn;
    private final View btnOff;
    private final boolean flashOn;

    FlashOnClickListener(MyActivity activity, View btnOn, View btnOff) {
        this(activity, btnOn, btnOff, true);
    }

    FlashOnClickListener(MyActivity activity, View btnOn, View btnOff, boolean flashOn) {
        this.activity = activity;
        this.btnOn = btnOn;
        this.btnOff = btnOff;
        this.flashOn = flashOn;
    }

    @Override
    public void onClick(View view) {
        setFlash(activity, flashOn);
        btnOn.setVisibility(flashOn ? View.VISIBLE : View.INVISIBLE);
        btnOff.setVisibility(flashOn ? View.INVISIBLE : View.VISIBLE);
    }

    /** Opens the camera again if it was released; does nothing when none can be opened. */
    static void setFlash(MyActivity activity, boolean on) {
        if (MyActivity.camera == null) {
            activity.initCamera();
        }
        Camera camera = MyActivity.camera;
        if (camera == null || activity.cameraParameters == null) {
            return;
        }
        activity.cameraParameters.setFlashMode(on ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
        camera.setParameters(activity.cameraParameters);
        if (on) {
            camera.startPreview();
            activity.cameraOpened = true;
        }
    }
}
