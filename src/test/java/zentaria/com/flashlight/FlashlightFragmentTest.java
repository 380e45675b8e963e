/*
 * Robolectric tests that launch MainActivity on a device with a back camera that has a flash,
 * drive the fragment's buttons, and check the LED, images, visibility and stored stopwatch total.
 */
package zentaria.com.flashlight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.camera2.CameraCharacteristics;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class FlashlightFragmentTest {

    @Before
    public void setUp() throws Exception {
        // Process-wide state is reset before each test so flags such as torchOn do not carry over
        // from the previous test.
        TestSupport.resetProcessState();
        TestSupport.addCamera(CameraCharacteristics.LENS_FACING_BACK, true);
    }

    static void setMainScreenFlags(boolean strobe, boolean stopwatch) {
        Context app = TestSupport.app();
        // packageName_preferences is the default preferences file; commit writes synchronously, so
        // the flags are in place before the activity reads them.
        app.getSharedPreferences(app.getPackageName() + "_preferences", Context.MODE_PRIVATE).edit()
                .putBoolean("pref_stroboscope", strobe).putBoolean("pref_stopwatch", stopwatch).commit();
    }

    static int imageOf(ImageView view) {
        // Robolectric records which resource a drawable was created from, so the shown image can
        // be compared with R.drawable ids.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void torchButtonTogglesTheLedAndItsImage() throws Exception {
        MainActivity activity = MainActivityTest.launch().get();
        ImageView button = activity.findViewById(R.id.button);
        // The launch turns the LED on, so the first click turns it off and the second turns it
        // back on.
        button.performClick();
        assertFalse(TestSupport.torchLit());
        assertEquals(R.drawable.torch_off, imageOf(button));
        button.performClick();
        assertTrue(TestSupport.torchLit());
        assertTrue(FlashlightFragment.torchOn);
        assertEquals(R.drawable.torch_on, imageOf(button));
    }

    @Test
    public void strobeAndStopwatchButtonsFollowTheSettingsOnResume() throws Exception {
        setMainScreenFlags(true, true);
        ActivityController<MainActivity> controller = MainActivityTest.launch();
        MainActivity activity = controller.get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.strobeButton).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.stopwatchLabel).getVisibility());
        setMainScreenFlags(false, false);
        // Pausing and resuming makes the screen read the settings again, so the buttons and labels
        // hide with the new flags.
        controller.pause().resume();
        assertEquals(View.GONE, activity.findViewById(R.id.strobeLabel).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.stopwatchButton).getVisibility());
    }

    @Test
    public void strobeBlinksTheLedUntilTheSecondTap() throws Exception {
        setMainScreenFlags(true, false);
        MainActivity activity = MainActivityTest.launch().get();
        View strobe = activity.findViewById(R.id.strobeButton);
        strobe.performClick();
        Set<Boolean> seen = new HashSet<>();
        // Polls every 5 ms for at most 100 rounds, stopping once both states have been seen and
        // the LED is currently off, so the next tap lands in an off phase.
        for (int i = 0; i < 100 && (seen.size() < 2 || TestSupport.torchLit()); i++) {
            seen.add(TestSupport.torchLit());
            Thread.sleep(5);
        }
        assertEquals(2, seen.size());
        // Stopped in an off phase, the LED must still come back on as the torch button has it.
        strobe.performClick();
        // The pause lets the blinker thread finish its last step before the LED is checked 20
        // times over about 100 ms.
        Thread.sleep(200);
        for (int i = 0; i < 20; i++) {
            assertTrue(TestSupport.torchLit());
            Thread.sleep(5);
        }
    }

    @Test
    public void stopwatchCountsUpAndStoresTheTotalOnStop() throws Exception {
        setMainScreenFlags(false, true);
        MainActivity activity = MainActivityTest.launch().get();
        View stopwatch = activity.findViewById(R.id.stopwatchButton);
        TextView label = activity.findViewById(R.id.stopwatchLabel);
        stopwatch.performClick();
        // await polls until the label shows one second, so the check does not depend on exact tick
        // timing.
        TestSupport.await(() -> "0d 00:00:01".contentEquals(label.getText()));
        assertEquals("0d 00:00:01", label.getText().toString());
        stopwatch.performClick();
        // The second click stops the timer; after one displayed second the stored elapsed value
        // must be at least 1000.
        assertTrue(PreferenceStore.readLong(TestSupport.app(), "FLASHLIGHT_ADS", "KEY_ELAPSED_TIME", 0) >= 1000);
    }
}
