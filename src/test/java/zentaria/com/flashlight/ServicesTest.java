/*
 * Drives BillingClientLifecycle and InterstitialAdsManager directly, without MainActivity. Billing
 * is a process singleton whose private instance setUp clears. It connects once it observes a
 * started activity's lifecycle, and it publishes products and purchases through holders that are
 * read with getValue.
 */
package zentaria.com.flashlight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.google.android.gms.ads.MobileAds;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

/** Billing and interstitial ads as the app drives them, through the stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class ServicesTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.resetProcessState();
    }

    /** Connects the billing lifecycle through the ON_CREATE of a started activity. */
    static BillingClientLifecycle connectBilling() throws Exception {
        BillingClientLifecycle billing = BillingClientLifecycle.getInstance(TestSupport.app());
        // An observer added to a lifecycle already past ON_CREATE is sent the missed events, so
        // connection starts at once. A non-null purchases value marks the connection as done.
        Robolectric.buildActivity(ScreenActivity.class).setup().get().getLifecycle().addObserver(billing);
        TestSupport.await(() -> billing.purchases.getValue() != null);
        return billing;
    }

    @Test
    public void billingConnectsOnCreateAndPublishesTheProductAndNoPurchases() throws Exception {
        BillingClientLifecycle billing = connectBilling();
        assertEquals(Collections.singleton("green_premium_no_ads"), billing.productDetails.getValue().keySet());
        assertTrue(billing.purchases.getValue().isEmpty());
    }

    @Test
    public void anAddedPurchaseReachesPurchases() throws Exception {
        Purchase purchase = new Purchase("green_premium_no_ads", "token-2");
        // The purchase has to be owned before connecting, because purchases are queried during
        // connection.
        BillingClient.ownedPurchases.add(purchase);
        assertEquals(Collections.singletonList(purchase), connectBilling().purchases.getValue());
    }

    @Test
    public void interstitialFallsBackOnceToItsSecondUnit() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // With only the primary unit failing, the manager's one retry uses the fallback unit,
        // which loads.
        MobileAds.failingAdUnits.add("YOUR_INTERSTITIAL_AD_UNIT_ID");
        InterstitialAdsManager ads = new InterstitialAdsManager(activity, null);
        ads.loadPrimaryAd();
        TestSupport.settle();
        assertTrue(ads.isAdLoaded());

        // The primary unit is still in the set, so now both units fail. Nothing loads, and
        // canStartLoad stays true so a later load may be tried.
        MobileAds.failingAdUnits.add("YOUR_FALLBACK_INTERSTITIAL_AD_UNIT_ID");
        InterstitialAdsManager failing = new InterstitialAdsManager(activity, null);
        failing.loadPrimaryAd();
        TestSupport.settle();
        assertFalse(failing.isAdLoaded());
        assertTrue(failing.canStartLoad());
    }
}
