/*
 * Helpers shared by the tests: the application context, a reset of static fields in app classes, a
 * camera "0" registered with Robolectric's camera manager and its torch state, and loops that
 * drain the main looper while other threads work. Static fields can keep values from an earlier
 * test, so each test class calls resetProcessState in its setUp before anything else.
 */
package zentaria.com.flashlight;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Looper;

import com.android.billingclient.api.BillingClient;
import com.google.android.gms.ads.MobileAds;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCameraCharacteristics;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

/** Puts the process-wide state back between tests and gives the device a camera. */
final class TestSupport {

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    static void resetProcessState() throws Exception {
        TorchController.instance = null;
        // The billing singleton's instance field is private, so it is cleared by reflection and
        // the next getInstance builds a fresh one.
        Field billing = BillingClientLifecycle.class.getDeclaredField("instance");
        billing.setAccessible(true);
        billing.set(null, null);
        // The purchase and failing-unit sets that tests fill are cleared too, so an entry added by
        // one test doesn't reach the next.
        BillingClient.ownedPurchases.clear();
        MobileAds.failingAdUnits.clear();
        MobileAds.failingShowUnits.clear();
        MainActivity.isPremium = false;
        MainActivity.mobileAdsInitialized = false;
        MainActivity.interstitialAdsManager = null;
        MainActivity.bannerAdsManager = null;
        MainActivity.nativeAdsManager = null;
        MainActivity.adsInitStarted.set(false);
        MainActivity.launchedFromIntent = false;
        FlashlightFragment.torchOn = false;
        FlashlightWidget.isPremium = false;
        FlashlightWidget.torchEnabled = false;
        FlashlightWidget.cameraTorch = null;
        MyActivity.camera = null;
    }

    /** A camera "0" with the given facing and flash. */
    static void addCamera(int lensFacing, boolean flash) {
        CameraCharacteristics characteristics = ShadowCameraCharacteristics.newCameraCharacteristics();
        // The shadow lets the test set keys that CameraCharacteristics itself only offers for
        // reading.
        ShadowCameraCharacteristics shadow = Shadow.extract(characteristics);
        shadow.set(CameraCharacteristics.LENS_FACING, lensFacing);
        shadow.set(CameraCharacteristics.FLASH_INFO_AVAILABLE, flash);
        // The id is always "0", so adding twice in one test needs a removeCamera in between, as
        // RulesTest does.
        shadowOf(cameraManager()).addCamera("0", characteristics);
    }

    static CameraManager cameraManager() {
        return (CameraManager) app().getSystemService(Context.CAMERA_SERVICE);
    }

    static boolean torchLit() {
        // Reports the torch mode last set for camera "0" through the camera manager.
        return shadowOf(cameraManager()).getTorchMode("0");
    }

    /** Runs the main looper for a fifth of a second, letting other threads post to it. */
    static void settle() throws InterruptedException {
        // A condition that never holds makes this run all 20 rounds of idle plus a 10 ms sleep.
        await(20, () -> false);
    }

    /** Runs the main looper until the condition holds, for at most five seconds. */
    static void await(BooleanSupplier condition) throws InterruptedException {
        await(500, condition);
    }

    /**
     * The condition is checked before each round, so a condition that already holds skips the
     * loop. Each round idles the main looper and then sleeps 10 ms so that other threads can post.
     * After the loop the looper is idled once more. No failure is raised on timeout, which leaves
     * that to the caller's assertion.
     */
    private static void await(int rounds, BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < rounds && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
