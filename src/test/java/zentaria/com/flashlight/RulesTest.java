/*
 * Calls PreferenceStore, ElapsedTimer and TorchController directly under Robolectric, with no
 * activity, and gives each camera test its own camera "0" through TestSupport.
 */
package zentaria.com.flashlight;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.camera2.CameraCharacteristics;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules the jobs rest on: stored values, the lit-time split and the choice of camera. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.resetProcessState();
    }

    @Test
    public void preferenceStoreGivesTheDefaultOnlyForAnAbsentKey() {
        // -1 comes back only because the key is absent. Once 0 is written, 0 is read even though
        // it differs from the default. IS_ADS_ENABLED was never written, so its default true comes
        // back.
        assertEquals(-1, PreferenceStore.readInt(TestSupport.app(), "FLASHLIGHT_ADS", "KEY_IS_PREMIUM", -1));
        PreferenceStore.writeInt(TestSupport.app(), "FLASHLIGHT_ADS", "KEY_IS_PREMIUM", 0);
        assertEquals(0, PreferenceStore.readInt(TestSupport.app(), "FLASHLIGHT_ADS", "KEY_IS_PREMIUM", -1));
        assertTrue(PreferenceStore.readBoolean(TestSupport.app(), "FLASHLIGHT_ADS", "IS_ADS_ENABLED", true));
    }

    @Test
    public void elapsedTimerReportsTheStoredTotalSplitIntoDaysHoursMinutesSeconds() {
        // 90061000 ms is 90061 s, which is 86400 (1 day) + 3600 (1 hour) + 60 (1 minute) + 1
        // second, so the saved split must be 1, 1, 1, 1.
        PreferenceStore.writeLong(TestSupport.app(), "FLASHLIGHT_ADS", "KEY_ELAPSED_TIME", 90061000L);
        // A one-element array lets the anonymous listener pass its values out, since a captured
        // local must be effectively final.
        long[][] saved = new long[1][];
        new ElapsedTimer(TestSupport.app(), new ElapsedTimer.TimeListener() {
            @Override
            public void onTick(long d, long h, long m, long s) {
            }

            @Override
            public void onSaved(long d, long h, long m, long s) {
                saved[0] = new long[]{d, h, m, s};
            }
        }).stop();
        assertArrayEquals(new long[]{1, 1, 1, 1}, saved[0]);
    }

    @Test
    public void torchControllerUsesTheBackCameraWithAFlash() throws Exception {
        TestSupport.addCamera(CameraCharacteristics.LENS_FACING_BACK, true);
        TorchController torch = new TorchController(TestSupport.app(), null);
        torch.turnOn();
        assertTrue(TestSupport.torchLit());
        torch.turnOff();
        assertFalse(TestSupport.torchLit());
    }

    @Test
    public void torchControllerRefusesFrontAndFlashlessCameras() {
        // Two cases: a front camera with a flash, and a back camera without one. The constructor
        // must refuse both with the same message.
        for (boolean front : new boolean[]{true, false}) {
            TestSupport.addCamera(front ? CameraCharacteristics.LENS_FACING_FRONT : CameraCharacteristics.LENS_FACING_BACK, front);
            try {
                new TorchController(TestSupport.app(), null);
                fail("no back camera with a flash");
            } catch (Exception e) {
                assertEquals("No camera with flash available", e.getMessage());
            }
            // Camera "0" is removed after each case, so the next addCamera registers a fresh one
            // under the same id.
            shadowOf(TestSupport.cameraManager()).removeCamera("0");
        }
    }
}
