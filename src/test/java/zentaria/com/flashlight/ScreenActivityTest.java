/*
 * Builds ScreenActivity with setup and checks its window, binding, title and up handling in one
 * test.
 */
package zentaria.com.flashlight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

@RunWith(RobolectricTestRunner.class)
public class ScreenActivityTest {

    @Test
    public void opensAtFullBrightnessWithItsLayoutAndUpClosesIt() {
        ScreenActivity activity = Robolectric.buildActivity(ScreenActivity.class).setup().get();
        // screenBrightness runs from 0 to 1, with negative values meaning the system default, so
        // exactly 1f means full brightness.
        assertEquals(1f, activity.getWindow().getAttributes().screenBrightness, 0f);
        assertTrue(activity.binding.rootLayout instanceof LinearLayout);
        assertEquals("", activity.getActionBar().getTitle().toString());
        assertTrue(activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home)));
        assertTrue(activity.isFinishing());
    }
}
