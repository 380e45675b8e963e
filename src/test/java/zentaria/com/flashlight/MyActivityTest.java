/*
 * Exercises MyActivity, which drives the flash through the older android.hardware.Camera API, with
 * the open camera held in the static MyActivity.camera. setUp declares the camera-flash system
 * feature on the package manager before any activity is built. The tests cover the on and off
 * views and the flash mode, the one-time ads question shown on first focus, the banner and
 * analytics hits sent when ads are enabled, and the release of the camera on back.
 */
package zentaria.com.flashlight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.view.View;

import com.google.android.gms.analytics.Tracker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import zentaria.com.flashlight.analytics.Analytics;
import zentaria.com.flashlight.analytics.TrackerType;

@RunWith(RobolectricTestRunner.class)
public class MyActivityTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.resetProcessState();
        shadowOf(TestSupport.app().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, true);
    }

    static String flashMode() {
        // Reads the mode from the static camera's current parameters. It throws
        // NullPointerException if no camera is open.
        return MyActivity.camera.getParameters().getFlashMode();
    }

    static boolean stored(String key) {
        // An absent key reads as false.
        return PreferenceStore.readBoolean(TestSupport.app(), "FLASHLIGHT_ADS", key, false);
    }

    @Test
    public void opensWithTheFlashOnAndTapsTurnItOffAndOn() throws Exception {
        MyActivity activity = Robolectric.buildActivity(MyActivity.class).setup().get();
        View on = activity.findViewById(R.id.on);
        View off = activity.findViewById(R.id.off);
        assertEquals(View.VISIBLE, on.getVisibility());
        // The torch mode is applied after setup returns, so the test polls the looper until it
        // shows up.
        TestSupport.await(() -> Camera.Parameters.FLASH_MODE_TORCH.equals(flashMode()));
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, flashMode());
        // Tapping the visible 'on' view turns the flash off and swaps which of the two views is
        // visible. 'off' does the reverse.
        on.performClick();
        assertEquals(View.VISIBLE, off.getVisibility());
        assertEquals(View.INVISIBLE, on.getVisibility());
        assertEquals(Camera.Parameters.FLASH_MODE_OFF, flashMode());
        off.performClick();
        assertEquals(View.VISIBLE, on.getVisibility());
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, flashMode());
    }

    @Test
    public void firstFocusAsksOnceAndTheAnswerIsOnlyReadAfterwards() {
        MyActivity activity = Robolectric.buildActivity(MyActivity.class).setup().get();
        activity.onWindowFocusChanged(true);
        // The question is only shown while no answer is stored. Both an AlertDialog and a custom
        // dialog with a tvNo view are handled, and the test refuses in either case.
        if (!stored("IS_ADS_REQUEST_DONE")) {
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog instanceof AlertDialog) {
                ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
            } else {
                dialog.findViewById(R.id.tvNo).performClick();
            }
            assertTrue(!dialog.isShowing());
        }
        assertTrue(stored("IS_ADS_REQUEST_DONE"));
        boolean enabled = stored("IS_ADS_ENABLED");

        // Both shadow registries are reset, so getLatestDialog returns null unless the second
        // activity shows a new dialog.
        ShadowDialog.reset();
        ShadowAlertDialog.reset();
        Robolectric.buildActivity(MyActivity.class).setup().get().onWindowFocusChanged(true);
        assertNull(ShadowDialog.getLatestDialog());
        // On the second focus the stored answer is only read, never overwritten.
        assertEquals(enabled, stored("IS_ADS_ENABLED"));
    }

    @Test
    public void withAdsEnabledTheBannerLoadsAndTheScreenIsTracked() throws Exception {
        PreferenceStore.writeBoolean(TestSupport.app(), "FLASHLIGHT_ADS", "IS_ADS_REQUEST_DONE", true);
        PreferenceStore.writeBoolean(TestSupport.app(), "FLASHLIGHT_ADS", "IS_ADS_ENABLED", true);
        MyActivity activity = Robolectric.buildActivity(MyActivity.class).setup().get();
        activity.onWindowFocusChanged(true);
        TestSupport.settle();
        Tracker tracker = ((Analytics) activity.getApplication()).getTracker(TrackerType.APP_TRACKER);
        // The tracker's sentHits keep send order: first the screen view named FLASHLIGHT_ADS, then
        // an event whose action is Loaded.
        Map<String, String> screen = tracker.sentHits.get(0);
        assertEquals("screenview", screen.get("&t"));
        assertEquals("FLASHLIGHT_ADS", screen.get("&cd"));
        assertEquals("Loaded", tracker.sentHits.get(1).get("&ea"));
    }

    @Test
    public void backReleasesTheCamera() {
        MyActivity activity = Robolectric.buildActivity(MyActivity.class).setup().get();
        // The camera is kept before back, because back nulls the static field and its shadow is
        // still needed to check the release.
        Camera camera = MyActivity.camera;
        activity.onBackPressed();
        assertNull(MyActivity.camera);
        assertTrue(shadowOf(camera).isReleased());
    }
}
