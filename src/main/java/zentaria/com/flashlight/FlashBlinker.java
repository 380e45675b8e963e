/*
 * Blinks a light on a worker thread: run() alternates an on phase and an off phase, sleeping
 * onDuration and offDuration ms, until stopped is set, and then leaves the light as flashRequested
 * asks. mode picks the camera torch (LED), the two screen views (SCREEN), or both. With ledMode on
 * API 23 and up, the torch goes through CameraManager.setTorchMode on a cached camera id. With
 * ledMode below API 23, it goes through a camera2 capture session and request builder supplied by
 * setters. Otherwise it uses the old Camera API with two cached parameter sets. applyFlash stops
 * the loop and sets the light's state at once.
 */
package zentaria.com.flashlight;

import android.annotation.TargetApi;
import android.content.Context;
import android.hardware.Camera;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CameraMetadata;
import android.hardware.camera2.CaptureRequest;
import android.os.Build;
import android.util.Log;
import android.view.View;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class FlashBlinker implements Runnable {

    /**
     * Holds the final state chosen by applyFlash; run() applies it after leaving its loop.
     */
    public volatile boolean flashRequested = false;
    public Camera camera;
    public LightSource mode;
    public View primaryView;
    public View secondaryView;
    public MainActivity activity;
    /**
     * Written from other threads and read by the worker loop, hence volatile; once it is true,
     * run() exits at its next check.
     */
    public volatile boolean stopped = false;
    /**
     * The defaults of 40 ms on and 40 ms off give an 80 ms cycle, about 12 blinks per second
     * before the cost of the calls.
     */
    public volatile long onDuration = 40L;
    public volatile long offDuration = 40L;
    /**
     * Set when a runtime error ends the loop; otherwise it stays empty.
     */
    public volatile String errorMessage = "";
    public volatile boolean  ledMode;
    public volatile CameraManager cameraManager;
    public volatile CaptureRequest.Builder requestBuilder;
    public volatile CameraCaptureSession captureSession;
    public volatile String cameraId;
    /**
     * Shared across calls to getInstance; that method decides when it is replaced.
     */
    private static FlashBlinker instance;
    /**
     * Static, so every instance that uses the old Camera path shares these two parameter sets.
     */
    public static Camera.Parameters torchParams;
    public static Camera.Parameters offParams;
    /**
     * The last torch state set through setTorchMode; applyFlash and setTorchOn also overwrite it,
     * and its value decides whether the next call reaches the system.
     */
    private boolean torchOn;

    private CameraCharacteristics characteristics;

    public FlashBlinker(Camera camera, boolean ledMode, LightSource mode, View primaryView,
                        View secondaryView, MainActivity activity){
        this.camera = camera;
        this.ledMode = ledMode;
        this.mode = mode;
        this.primaryView = primaryView;
        this.secondaryView = secondaryView;
        this.activity = activity;

        // Two separate getParameters() copies let each hold one fixed flash mode, so switching
        // takes a single setParameters call. Any failure leaves them null, and hasCameraParams
        // then makes the old Camera path do nothing.
        if(camera != null && !ledMode){
            try {
                torchParams = camera.getParameters();
                offParams = camera.getParameters();
                torchParams.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                offParams.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
            } catch (Exception e) { }
        }
    }

    /**
     * Caches the first camera with a flash that does not face the front. If none matches,
     * cameraId stays null and setTorchMode later fails inside its try.
     */
    @TargetApi(23)
    private void findTorchCamera() {
        cameraManager = (CameraManager) activity.getSystemService(Context.CAMERA_SERVICE);
        try {
            for (String id : cameraManager.getCameraIdList()) {
                characteristics = cameraManager.getCameraCharacteristics(id);
                // get returns a Boolean that may be null, so it is checked before unboxing to
                // avoid a NullPointerException.
                if (characteristics.get(CameraCharacteristics.FLASH_INFO_AVAILABLE) != null
                        && characteristics.get(CameraCharacteristics.FLASH_INFO_AVAILABLE)) {
                    if (characteristics.get(CameraCharacteristics.LENS_FACING) != null
                            && characteristics.get(CameraCharacteristics.LENS_FACING) != CameraCharacteristics.LENS_FACING_FRONT) {
                        // Cache the torch-available camera
                        cameraId = id;
                        break;
                    }
                }
            }
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
        catch (Throwable e) { e.printStackTrace(); }
    }

    public static FlashBlinker getInstance(Camera camera, boolean ledMode,
                                           LightSource mode, View primaryView, View secondaryView, MainActivity activity ){
        // An LED request rebuilds the instance on every call, with no old Camera. A non-LED
        // request reuses any existing instance and ignores its new arguments, even when that
        // instance was built in LED mode.
        if(ledMode) {
            instance = new FlashBlinker(null, ledMode, mode, primaryView, secondaryView, activity );
        } else if(instance == null){
            instance = new FlashBlinker(camera, ledMode, mode, primaryView, secondaryView, activity );
        }
        return instance;
    }

    private void turnTorchOff(){
        if(ledMode){
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                // The camera id is looked up on the first torch call and then reused.
                if(cameraManager == null || cameraId == null) {
                    findTorchCamera();
                }
                //Set the status of the torch
                try {
                    // torchOn records the last state this class set, so repeated calls skip the
                    // system call.
                    if (torchOn) {
                        cameraManager.setTorchMode(cameraId, false);
                        torchOn = false;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // Below API 23 this acts only after both setCaptureSession and setRequestBuilder
                // have been called; before that the call does nothing.
                if(hasCaptureSession()){
                    try {
                        requestBuilder.set(CaptureRequest.FLASH_MODE, CameraMetadata.FLASH_MODE_OFF);
                        captureSession.capture(requestBuilder.build(), null, null);
                    } catch (Exception e) {
                        Log.d(FlashBlinker.class.getSimpleName(), "Error at while() turn OFF");
                    }
                }
            }
        } else if(hasCameraParams()){
            camera.setParameters(offParams);
        }
    }

    private void turnTorchOn(){
        if(ledMode){
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                if(cameraManager == null || cameraId == null) {
                    findTorchCamera();
                }
                //Set the status of the torch
                try {
                    // Skips the system call when torchOn already reads on. For example,
                    // applyFlash(true, false) reaches setTorchMode(id, true), while
                    // applyFlash(true, true) does nothing.
                    if (!torchOn) {
                        cameraManager.setTorchMode(cameraId, true);
                        torchOn = true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                if(hasCaptureSession()){
                    try {
                        requestBuilder.set(CaptureRequest.FLASH_MODE, CameraMetadata.FLASH_MODE_TORCH);
                        captureSession.capture(requestBuilder.build(), null, null);
                    } catch (Exception e) {
                        Log.d(FlashBlinker.class.getSimpleName(), "Error after while at Flash is ON");
                    }
                }
            }
        } else if(hasCameraParams()){
            camera.setParameters(torchParams);
        }
    }

    public void setViews(View primaryView, View secondaryView){
        this.primaryView = primaryView;
        this.secondaryView = secondaryView;
    }

    /**
     * Setting stopped ends a running loop at its next check. The loop's final step then reads the
     * same flashRequested and applies it again.
     */
    public void applyFlash(boolean status, boolean torchOn){
        this.torchOn = torchOn;
        stopped = true;
        flashRequested = status;
        // For any mode other than LED, this only hides the screen views.
        if(mode == LightSource.LED) {
            try {
                if (flashRequested) {
                    turnTorchOn();
                } else {
                    turnTorchOff();
                }
            } catch (Exception e){ }
        } else {
            hideViews();
        }
    }

    @Override
    @TargetApi(21)
    public void run() {
        // stopped is checked again before each phase, so a stop during the on phase skips the off
        // phase and its sleep.
        while (!stopped) {
            try {
                if (!stopped) {
                        // Any mode that is neither LED nor SCREEN drives both the torch and the
                        // views.
                        if(mode == LightSource.LED){
                            this.turnTorchOn();
                        } else if(mode == LightSource.SCREEN){
                            showScreenView();
                        } else {
                            this.turnTorchOn();
                            showScreenView();
                        }

                    Thread.sleep(onDuration);
                }
                if (!stopped) {
                        if(mode == LightSource.LED){
                            this.turnTorchOff();
                        }  else if(mode == LightSource.SCREEN){
                            showLedView();
                        } else {
                            this.turnTorchOff();
                            showLedView();
                        }

                    Thread.sleep(offDuration);
                }
            } catch (InterruptedException e) {
                // ignore
            }  catch (RuntimeException e) {
                // A runtime error, such as a failing setParameters, ends the blinking and leaves a
                // message in errorMessage.
                e.printStackTrace();
                stopped = true;
                errorMessage = "Error setting camera flash status. Your device may be unsupported.";
            }
        }
        // After the loop, the light is left in the requested state. For any mode but LED this step
        // only hides the views, whatever flashRequested holds.
        try {
            if (flashRequested) {
                if(mode == LightSource.LED){
                    this.turnTorchOn();
                } else {
                    hideViews();
                }
            } else {
                if(mode == LightSource.LED){
                    this.turnTorchOff();
                } else {
                    hideViews();
                }
            }
        } catch (Exception e){e.printStackTrace();}
    }

    private void showLedView(){
        // run() works on a worker thread, but view visibility must change on the UI thread. Each
        // view update is therefore posted there and may land after later torch calls.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                primaryView.setVisibility(View.INVISIBLE);
                secondaryView.setVisibility(View.VISIBLE);
            }
        });
    }

    private void showScreenView(){
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                primaryView.setVisibility(View.VISIBLE);
                secondaryView.setVisibility(View.INVISIBLE);
            }
        });
    }

    private void hideViews(){
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Either view may be null here; a null one is skipped.
                if(primaryView != null ) {
                    primaryView.setVisibility(View.INVISIBLE);
                }
                if(secondaryView != null ) {
                    secondaryView.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    public void setCaptureSession(CameraCaptureSession captureSession) {
        this.captureSession = captureSession;
    }

    public void setRequestBuilder(CaptureRequest.Builder requestBuilder) {
        this.requestBuilder = requestBuilder;
    }

    /**
     * True only when a Camera is set and the constructor's parameter copies succeeded.
     */
    private boolean hasCameraParams(){
        return camera != null && torchParams != null && offParams != null;
    }

    private boolean hasCaptureSession(){
        return requestBuilder != null && captureSession != null;
    }

    public void setCamera(Camera camera) {
        this.camera = camera;
    }

    public void setMode(LightSource mode) {
        this.mode = mode;
    }

    /**
     * Lets the caller set the cached torch state, which the next turnTorchOn or turnTorchOff then
     * decides from.
     */
    public void setTorchOn(boolean torchOn) {
        this.torchOn = torchOn;
    }
}
