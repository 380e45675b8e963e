/*
 * Drives the home-screen widget's click handling under Robolectric by handing a FlashlightWidget
 * the same click broadcast its button sends, then checking which path was taken. Without the
 * stored premium flag, a click starts MainActivity with a widget marker. With the flag, each click
 * toggles the torch on camera "0" through the camera manager. setUp clears static fields first,
 * because the widget keeps isPremium, torchEnabled and cameraTorch in statics that would otherwise
 * carry over between tests.
 */
package zentaria.com.flashlight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.hardware.camera2.CameraCharacteristics;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FlashlightWidgetTest {

    private final FlashlightWidget widget = new FlashlightWidget();

    @Before
    public void setUp() throws Exception {
        TestSupport.resetProcessState();
    }

    /**
     * The action string has to match the one the widget puts in its own PendingIntent, because the
     * FLAG_NO_CREATE lookup in the first test only finds an intent that is equal in action and
     * component.
     */
    static Intent click() {
        return new Intent(TestSupport.app(), FlashlightWidget.class).setAction("action_widget_click");
    }

    @Test
    public void anUpdateGivesTheWidgetItsClickIntent() {
        AppWidgetManager manager = AppWidgetManager.getInstance(TestSupport.app());
        int id = shadowOf(manager).createWidget(FlashlightWidget.class, R.layout.widget);
        shadowOf(manager).getViewFor(id).findViewById(R.id.widget_launch_button).performClick();
        // FLAG_NO_CREATE returns null unless a matching PendingIntent already exists, so a
        // non-null result shows that the update registered one for this click intent.
        assertNotNull(PendingIntent.getBroadcast(TestSupport.app(), 0, click(), PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE));
        Intent sent = shadowOf(TestSupport.app()).getBroadcastIntents().get(0);
        assertEquals("action_widget_click", sent.getAction());
    }

    @Test
    public void aClickWithoutPremiumOpensTheApp() {
        widget.onReceive(TestSupport.app(), click());
        Intent started = shadowOf(TestSupport.app()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(started.getBooleanExtra("launchedWidget", false));
    }

    @Test
    public void aPremiumClickTogglesTheTorch() {
        PreferenceStore.writeInt(TestSupport.app(), "FLASHLIGHT_ADS", "KEY_IS_PREMIUM", 1);
        TestSupport.addCamera(CameraCharacteristics.LENS_FACING_BACK, true);
        widget.onReceive(TestSupport.app(), click());
        assertTrue(TestSupport.torchLit());
        widget.onReceive(TestSupport.app(), click());
        assertFalse(TestSupport.torchLit());
        assertFalse(FlashlightWidget.torchEnabled);
    }

    @Test
    public void withoutAFlashThePremiumTorchStaysCountedOff() {
        PreferenceStore.writeInt(TestSupport.app(), "FLASHLIGHT_ADS", "KEY_IS_PREMIUM", 1);
        // No camera is added, so switching on must fail. The flag stays false, and no activity may
        // be started as a fallback.
        widget.onReceive(TestSupport.app(), click());
        assertFalse(FlashlightWidget.torchEnabled);
        assertEquals(null, shadowOf(TestSupport.app()).getNextStartedActivity());
    }
}
