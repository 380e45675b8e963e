/*
 * Opens SettingsActivity under Robolectric and checks that its switches are read from and written
 * to the FLASHLIGHT_ADS store. It also checks that a resumed torch screen shows the buttons those
 * settings enable, and how the colour icon, privacy link, close and up controls and premium button
 * behave. One test pauses a launched MainActivity, changes settings and resumes it, as a round
 * trip to this screen would. The premium test reads the billing outcome back from the
 * BillingLifecycle log tag.
 */
package zentaria.com.flashlight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.resetProcessState();
    }

    static SettingsActivity open() {
        // setup runs create, start, resume and visible, so the returned activity has its views
        // inflated and its switches set from storage.
        return Robolectric.buildActivity(SettingsActivity.class).setup().get();
    }

    static int colorOf(SettingsActivity activity) {
        // The cast assumes the icon's drawable is a ColorDrawable and throws ClassCastException
        // otherwise.
        return ((ColorDrawable) ((ImageView) activity.findViewById(R.id.imageViewColor)).getDrawable()).getColor();
    }

    @Test
    public void opensWithTheToolbarAndTheStoredSwitches() {
        PreferenceStore.writeBoolean(TestSupport.app(), "FLASHLIGHT_ADS", "STROBE_STATUS", true);
        SettingsActivity activity = open();
        assertTrue(activity.getActionBar().isShowing());
        assertTrue(((Switch) activity.findViewById(R.id.switchStrobeSetting)).isChecked());
        // No USAGE_TIME_STATUS value was written, so that switch starts unchecked.
        assertFalse(((Switch) activity.findViewById(R.id.time)).isChecked());
    }

    @Test
    public void switchesAreStoredAndTheTorchScreenFollowsThemOnReturn() throws Exception {
        TestSupport.addCamera(android.hardware.camera2.CameraCharacteristics.LENS_FACING_BACK, true);
        ActivityController<MainActivity> main = MainActivityTest.launch();
        main.pause();
        SettingsActivity settings = open();
        // Each click turns its switch on from the unchecked default. The next loop waits for the
        // four matching keys.
        for (int id : new int[]{R.id.time, R.id.switchAdvancedMode, R.id.switchOffTimer, R.id.switchStrobeSetting}) {
            settings.findViewById(id).performClick();
        }
        for (String key : new String[]{"USAGE_TIME_STATUS", "ADVANCED_MODE_STATUS", "OFF_TIMER_STATUS", "STROBE_STATUS"}) {
            // A write may land after the click returns, so each key is polled before it is
            // asserted.
            TestSupport.await(() -> PreferenceStore.readBoolean(TestSupport.app(), "FLASHLIGHT_ADS", key, false));
            assertTrue(key, PreferenceStore.readBoolean(TestSupport.app(), "FLASHLIGHT_ADS", key, false));
        }
        Context app = TestSupport.app();
        // The off-timer switch also writes pref_off_timer to the default preferences file, which
        // is named after the package plus _preferences.
        assertTrue(app.getSharedPreferences(app.getPackageName() + "_preferences", 0).getBoolean("pref_off_timer", false));
        // Resuming the paused torch screen is what must bring the strobe and stopwatch buttons
        // into view.
        main.resume();
        assertEquals(View.VISIBLE, main.get().findViewById(R.id.strobeButton).getVisibility());
        assertEquals(View.VISIBLE, main.get().findViewById(R.id.stopwatchButton).getVisibility());
    }

    @Test
    public void colourIconChangesOnEachTapAndWraps() {
        SettingsActivity activity = open();
        int first = colorOf(activity);
        View icon = activity.findViewById(R.id.imageViewColor);
        // One tap changes the colour and four more bring back the first, so the colours repeat in
        // a cycle of exactly five.
        icon.performClick();
        assertNotEquals(first, colorOf(activity));
        for (int i = 0; i < 4; i++) {
            icon.performClick();
        }
        assertEquals(first, colorOf(activity));
    }

    @Test
    public void privacyLinkOpensABrowserOrSaysThereIsNone() {
        SettingsActivity activity = open();
        // With nothing resolving the view intent, the click shows the fallback toast instead of
        // starting an activity.
        activity.findViewById(R.id.privacy_policy).performClick();
        assertEquals("Can't find browser. Open policy from Market", ShadowToast.getTextOfLatestToast());

        // Registering a browser for an equal view intent lets the second click resolve it. The
        // activity it starts must carry the same data.
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("http://privacy.example/policy.html"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(view, browser);
        activity.findViewById(R.id.privacy_policy).performClick();
        assertEquals(view.getData(), shadowOf(activity).getNextStartedActivity().getData());
    }

    @Test
    public void closeButtonAndUpLeave() {
        SettingsActivity closed = open();
        // Two instances are used, one for each way out, so each isFinishing check sees only its
        // own route.
        closed.findViewById(R.id.imageViewClose).performClick();
        assertTrue(closed.isFinishing());
        SettingsActivity up = open();
        assertTrue(up.onOptionsItemSelected(new RoboMenuItem(android.R.id.home)));
        assertTrue(up.isFinishing());
    }

    @Test
    public void premiumStartsTheBillingFlowAndTheUserStaysUnpaid() throws Exception {
        MainActivityTest.launch();
        // The test waits for the product details from the billing connection that MainActivity
        // starts, before it taps premium.
        TestSupport.await(() -> BillingClientLifecycle.getInstance(TestSupport.app()).productDetails.getValue() != null);
        open().findViewById(R.id.premium_layout_const).performClick();
        TestSupport.settle();
        // Response 0 is BillingResponseCode.OK for launching the flow. The user-canceled update
        // that follows must leave isPremium false and store 0 as the premium value.
        assertTrue(ShadowLog.getLogsForTag("BillingLifecycle").stream()
                .anyMatch(log -> log.msg.equals("launchBillingFlow: BillingResponse 0 ")));
        assertTrue(ShadowLog.getLogsForTag("BillingLifecycle").stream()
                .anyMatch(log -> log.msg.startsWith("onPurchasesUpdated: User canceled")));
        assertFalse(MainActivity.isPremium);
        assertEquals(0, PreferenceStore.readInt(TestSupport.app(), "FLASHLIGHT_ADS", "KEY_IS_PREMIUM", -1));
    }
}
