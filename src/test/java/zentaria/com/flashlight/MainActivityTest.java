/*
 * Launches MainActivity under Robolectric and checks what start-up, navigation, ads, billing and
 * back handling leave behind. Much of that result lives in static fields of MainActivity,
 * FlashlightFragment and FlashlightApplication, which setUp clears before each test.
 */
package zentaria.com.flashlight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.camera2.CameraCharacteristics;
import android.preference.PreferenceManager;
import android.widget.FrameLayout;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.resetProcessState();
    }

    /** Starts the app and waits for its launch task. */
    static ActivityController<MainActivity> launch() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        activity.executor.shutdown();
        assertTrue(activity.executor.awaitTermination(5, TimeUnit.SECONDS));
        TestSupport.settle();
        return controller;
    }

    /**
     * Consumes the next entry in the shadow's queue of started activities, so successive calls see
     * successive starts. It throws NullPointerException when nothing was started.
     */
    static String nextStarted(MainActivity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void opensOnTheTorchScreenWithTheLedOn() throws Exception {
        TestSupport.addCamera(CameraCharacteristics.LENS_FACING_BACK, true);
        MainActivity activity = launch().get();
        assertTrue(activity.getFragmentManager().findFragmentById(R.id.nav_host_fragment) instanceof FlashlightFragment);
        assertTrue(TestSupport.torchLit());
        assertTrue(FlashlightFragment.torchOn);
    }

    @Test
    public void withoutAFlashShowsTheMessageAndOpensTheScreenLight() throws Exception {
        // No camera is added here, so torch setup fails. The test expects the toast and then a
        // start of ScreenActivity.
        MainActivity activity = launch().get();
        assertEquals("Failed to initialize LEDController", ShadowToast.getTextOfLatestToast());
        assertEquals(ScreenActivity.class.getName(), nextStarted(activity));
    }

    @Test
    public void settingsItemAndFabOpenTheirScreens() throws Exception {
        TestSupport.addCamera(CameraCharacteristics.LENS_FACING_BACK, true);
        MainActivity activity = launch().get();
        assertTrue(shadowOf(activity).clickMenuItem(R.id.btnSettings));
        assertEquals(SettingsActivity.class.getName(), nextStarted(activity));
        // Each nextStarted call consumes one started activity, so this checks the FAB's start
        // apart from the settings start above.
        activity.findViewById(R.id.fab).performClick();
        assertEquals(ScreenActivity.class.getName(), nextStarted(activity));
    }

    @Test
    public void afterConsentAndAdsInitialisationAResumeShowsTheBanner() throws Exception {
        TestSupport.addCamera(CameraCharacteristics.LENS_FACING_BACK, true);
        ActivityController<MainActivity> controller = launch();
        // Window focus is what the test uses to set off consent and ads initialisation. await then
        // spins the main looper until the static flag turns true, for at most five seconds.
        controller.get().onWindowFocusChanged(true);
        TestSupport.await(() -> MainActivity.mobileAdsInitialized);
        assertTrue(controller.get().getConsentChecked());
        // The pause and resume cycle is how the test gets the banner attached once initialisation
        // has finished.
        controller.pause().resume();
        FrameLayout adContainer = controller.get().findViewById(R.id.adContainer);
        assertTrue(adContainer.getChildAt(0) instanceof AdView);
    }

    @Test
    public void aStoredPremiumKeepsTheAdsFromStarting() throws Exception {
        // Written with commit, so the value is stored before launch reads it. The value 1 in this
        // key is what the later assertion reads as premium.
        TestSupport.app().getSharedPreferences("FLASHLIGHT_ADS", 0).edit().putInt("KEY_IS_PREMIUM", 1).commit();
        TestSupport.addCamera(CameraCharacteristics.LENS_FACING_BACK, true);
        ActivityController<MainActivity> controller = launch();
        controller.get().onWindowFocusChanged(true);
        // The test waits on adsInitStarted rather than on mobileAdsInitialized, because with
        // premium stored the latter must stay false. settle gives late posts a chance to run
        // before the negative checks.
        TestSupport.await(() -> MainActivity.adsInitStarted.get());
        TestSupport.settle();
        assertTrue(MainActivity.isPremium);
        assertFalse(MainActivity.mobileAdsInitialized);
        controller.pause().resume();
        assertEquals(0, ((FrameLayout) controller.get().findViewById(R.id.adContainer)).getChildCount());
    }

    @Test
    public void aPremiumPurchaseIsStoredAndAcknowledged() throws Exception {
        Purchase purchase = new Purchase("green_premium_no_ads", "token-1");
        // The owned purchase is added before launch, so it is already there when billing connects
        // and queries purchases.
        BillingClient.ownedPurchases.add(purchase);
        launch();
        // Acknowledgement happens asynchronously after launch, so the test polls for it before it
        // checks the stored flag and the static.
        TestSupport.await(purchase::isAcknowledged);
        assertEquals(1, TestSupport.app().getSharedPreferences("FLASHLIGHT_ADS", 0).getInt("KEY_IS_PREMIUM", -1));
        assertTrue(MainActivity.isPremium);
        assertTrue(purchase.isAcknowledged());
    }

    @Test
    public void eachLaunchCountsOnce() throws Exception {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(TestSupport.app());
        launch();
        // The test compares the counter after two launches, expecting exactly one more, so it
        // doesn't depend on the starting value of LAUNCH_COUNT_2.
        int first = preferences.getInt("LAUNCH_COUNT_2", 0);
        launch();
        assertEquals(first + 1, preferences.getInt("LAUNCH_COUNT_2", 0));
    }

    @Test
    public void upAtTheStartDestinationStaysAndBackLeaves() throws Exception {
        MainActivity activity = launch().get();
        // At the start destination there is nothing to navigate up to, so the call returns false
        // and the activity stays open. Back, with no interstitial manager set, finishes it.
        assertFalse(activity.onSupportNavigateUp());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backShowsALoadedInterstitialInsteadOfLeaving() throws Exception {
        MainActivity activity = launch().get();
        // The manager goes into the static field that the back handling reads. settle lets the
        // load callback arrive before back is pressed.
        MainActivity.interstitialAdsManager = new InterstitialAdsManager(activity, null);
        MainActivity.interstitialAdsManager.loadPrimaryAd();
        TestSupport.settle();
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Moving the main looper clock on by 1300 ms runs the work that back scheduled behind the
        // preloader dialog. After it, the ad counts as used and the dialog is closed.
        ShadowLooper.idleMainLooper(1300, TimeUnit.MILLISECONDS);
        assertFalse(MainActivity.interstitialAdsManager.isAdLoaded());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void anInterstitialThatFailsToShowClosesThePreloaderAndIsDropped() throws Exception {
        MainActivity activity = launch().get();
        // Putting the primary unit in failingShowUnits lets this ad load but makes it fail when
        // shown. canStartLoad being true afterwards shows that the failed ad was dropped.
        MobileAds.failingShowUnits.add("YOUR_INTERSTITIAL_AD_UNIT_ID");
        MainActivity.interstitialAdsManager = new InterstitialAdsManager(activity, null);
        MainActivity.interstitialAdsManager.loadPrimaryAd();
        TestSupport.settle();
        activity.onBackPressed();
        ShadowLooper.idleMainLooper(1300, TimeUnit.MILLISECONDS);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(MainActivity.interstitialAdsManager.canStartLoad());
    }

    @Test
    public void theAppOpenAdIsShownOnTheActivityLastStarted() throws Exception {
        launch();
        ScreenActivity screen = Robolectric.buildActivity(ScreenActivity.class).setup().get();
        // currentActivity is a private static field, so it is read by reflection with a null
        // receiver. It must point at the activity started last, not at MainActivity.
        Field currentActivity = FlashlightApplication.class.getDeclaredField("currentActivity");
        currentActivity.setAccessible(true);
        assertSame(screen, currentActivity.get(null));
    }

    @Test
    public void aWidgetStartIsMarkedSoNoAppOpenAdShows() throws Exception {
        // This is the same extra the widget's click sets. It alone must make the activity raise
        // the static launchedFromIntent flag.
        Intent intent = new Intent(TestSupport.app(), MainActivity.class).putExtra("launchedWidget", true);
        Robolectric.buildActivity(MainActivity.class, intent).setup();
        assertTrue(MainActivity.launchedFromIntent);
    }
}
