/*
 * Turns a camera flash on and off through the camera2 CameraManager and tracks the state it last
 * set. The constructor picks a non-front camera with a flash up front and throws if none exists.
 * turnOn and turnOff repeat that setup after release has cleared the manager. getInstance keeps
 * one shared object built on the application context.
 */
package zentaria.com.flashlight;

import android.annotation.TargetApi;
import android.content.Context;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Build;
import android.util.Log;

public class TorchController {

    /**
     * Reflects only changes made through this object; the torch mode call is skipped when this
     * flag already matches the request.
     */
    private boolean torchOn;

    private Context context;

    private String cameraId;

    private CameraManager cameraManager;

    private CameraManager.TorchCallback torchCallback;

    /** Shared by MainActivity and FlashlightFragment, so both see one torch state. */
    static TorchController instance;

    /** Creates the shared controller on the first call; a failed creation is tried again next time. */
    public static synchronized TorchController getInstance(Context context) throws Exception {
        if (instance == null) {
            // The application context is kept, so the shared object doesn't hold on to an
            // activity.
            instance = new TorchController(context.getApplicationContext(), null);
        }
        return instance;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public TorchController(Context context, CameraManager.TorchCallback torchCallback) throws Exception {

        this.context = context;

        this.torchCallback = torchCallback;

        initCamera();

    }

    /**
     * Picks the first camera that has a flash and does not face the front. If none matches, it
     * throws and cameraId stays null.
     */
    @TargetApi(23)
    private void initCamera() throws Exception {
        cameraManager = (CameraManager)context.getSystemService(Context.CAMERA_SERVICE);

        // A null Handler makes the callback run on the calling thread's Looper. initCamera can run
        // again after release, and the callback is then registered again.
        if (torchCallback!=null)
            cameraManager.registerTorchCallback(torchCallback, null);

        // Pick the first camera with a flash that is not front-facing.
        for (String id : cameraManager.getCameraIdList()) {
            CameraCharacteristics characteristics = cameraManager.getCameraCharacteristics(id);
            if (characteristics.get(CameraCharacteristics.FLASH_INFO_AVAILABLE) != null && characteristics.get(CameraCharacteristics.FLASH_INFO_AVAILABLE) == true) {
                // For example, a back camera with a flash matches, while a front camera with a
                // flash, or any camera with no lens-facing value, is skipped.
                if (characteristics.get(CameraCharacteristics.LENS_FACING) != null && characteristics.get(CameraCharacteristics.LENS_FACING) != CameraCharacteristics.LENS_FACING_FRONT) {
                    cameraId = id;
                    break;
                }
            }
        }
        if (cameraId == null) {
            throw new Exception("No camera with flash available");
        }
    }

    @TargetApi(23)
    public void release(){
        if (cameraId!=null) {
            if (torchCallback!=null) {
                Log.d("PostMarshmallowDebug", "unregisterTorchCallback");

                try {
                    cameraManager.unregisterTorchCallback(torchCallback);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                Log.d("PostMarshmallowDebug", "no torch callback");
            }

            // A null manager makes the next turnOn or turnOff run initCamera again before using
            // the torch.
            cameraManager = null;
        }

    }

    @TargetApi(23)
    public void turnOff() throws Exception {

        if (cameraManager ==null || cameraId == null){
            initCamera();

        }

        if (torchOn){
            // torchOn changes only after setTorchMode returns, so a thrown exception leaves the
            // flag as it was.
            cameraManager.setTorchMode(cameraId, false);
            torchOn = false;

        }

    }


    @TargetApi(23)
    public void turnOn() throws Exception {

        if (cameraManager== null || cameraId == null){
            initCamera();

        }

        if (!torchOn){
            cameraManager.setTorchMode(cameraId, true);
            torchOn = true;

        }

    }



}
