/*
 * Drives the camera flash through the old Camera API. The constructor opens the default camera and
 * starts its preview, then caches its Parameters and the flash modes it supports. flashOnMode and
 * flashOff change the cached Parameters and apply them. releaseCamera stops the preview and frees
 * the camera, after which the flash methods cannot be used. As a SurfaceHolder callback, it stops
 * the preview when the surface goes away while the flash is off.
 */
package zentaria.com.flashlight;

import android.app.Activity;
import android.hardware.Camera;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.util.List;

/**
 * Controller for Android versions before Marshmallow.
 * Uses the deprecated Camera class to control the flash.
 */
@SuppressWarnings("deprecation")
class LegacyCameraController implements SurfaceHolder.Callback {

    private Camera camera;
    private Camera.Parameters parameters;
    private List<String> supportedFlashModes;
    private Activity activity;
    private SurfaceHolder surfaceHolder;
    /**
     * Written by flashOff and flashOnMode, read by surfaceDestroyed.
     */
    private boolean flashOn;
    /**
     * Set true by the no-argument constructor, which makes openCamera skip the preview-surface
     * setup.
     */
    private boolean noActivity;

    /**
     * Throws when no camera opens or the preview cannot start, so a returned object holds an open
     * camera with cached Parameters.
     */
    LegacyCameraController() throws Exception {
        Log.d("PreMarshmallowDebug", "PreMarshmallowNoActivity");
        noActivity = true;
        init();
    }

    private void openCamera() throws Exception {
        // Camera.open() opens the first back-facing camera and returns null when there is none,
        // hence the check.
        camera = Camera.open();
        if (camera == null) {
            throw new Exception("No camera");
        }
        if (!noActivity) {
            // Preview-surface failures are only logged, so flash control can go on without a
            // surface.
            try {
                SurfaceView sv = (SurfaceView) activity.findViewById(R.id.surfaceView);
                surfaceHolder = sv.getHolder();
                surfaceHolder.addCallback(this);

            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                if (surfaceHolder != null) {
                    camera.setPreviewDisplay(surfaceHolder);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        try {
            camera.startPreview();
            parameters = camera.getParameters();
        } catch (RuntimeException e) {
            // The constructor fails, so nothing else could release the open camera.
            camera.release();
            throw e;
        }
        // Null when the camera reports no flash modes; the flash methods check for this.
        supportedFlashModes = parameters.getSupportedFlashModes();
    }

    /**
     * Stops camera preview and releases camera.
     * Call this method to unbind camera.
     */
    void releaseCamera() throws Throwable {
        // A second call finds camera null and does nothing.
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
            parameters = null;
        }
    }

    /**
     * Turn off camera flash
     */
    void flashOff() {
        // Both branches set OFF, so the supported list does not change the result.
        if (supportedFlashModes != null && supportedFlashModes.contains(Camera.Parameters.FLASH_MODE_OFF)) {
            parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
        } else {
            parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
        }

        camera.setParameters(parameters);
        flashOn = false;
    }

    /**
     * Prefers TORCH, then ON, and falls back to TORCH; for example, a list of off, on and auto
     * picks ON. Needs an open camera, since releaseCamera nulls parameters.
     */
    void flashOnMode() {
        if (supportedFlashModes != null && supportedFlashModes.contains(Camera.Parameters.FLASH_MODE_TORCH)) {
            parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
        } else if (supportedFlashModes != null && supportedFlashModes.contains(Camera.Parameters.FLASH_MODE_ON)) {
            parameters.setFlashMode(Camera.Parameters.FLASH_MODE_ON);
        } else {
            parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
        }
        camera.setParameters(parameters);
        flashOn = true;
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        Log.d("PreMarshmallowDebug", "surfaceCreated()");
        this.surfaceHolder = surfaceHolder;
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i1, int i2) {
        Log.d("PreMarshmallowDebug", "surfaceChanged()");
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        Log.d("PreMarshmallowDebug", "surfaceDestroyed()");
        // While the flash is on, the preview and the holder are left as they are.
        if (!flashOn) {
            try {
                camera.stopPreview();
            } catch (Exception e) {
                e.printStackTrace();
            }
            this.surfaceHolder = null;
        }
    }

    private void init() throws Exception {
        openCamera();
    }
}
