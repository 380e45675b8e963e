/*
 * Observer of the billing purchase list; onChanged checks every purchase for the no-ads product
 * and hands unacknowledged ones to MainActivity's billing lifecycle.
 */
package app;

import android.util.Log;

import androidx.lifecycle.Observer;

import com.android.billingclient.api.Purchase;

import java.util.List;

import zentaria.com.flashlight.MainActivity;

/**
 * A green_premium_no_ads purchase makes the user premium: KEY_IS_PREMIUM=1 is stored, isPremium is
 * set, and the purchase is acknowledged if it is not yet.
 */
public class PurchasesObserver implements Observer<List<Purchase>> {

    private final MainActivity activity;

    public PurchasesObserver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(List<Purchase> purchases) {
        // A null list is ignored, leaving the premium state unchanged.
        if (purchases == null) {
            return;
        }
        for (Purchase purchase : purchases) {
            if (purchase.getProducts().contains("green_premium_no_ads")) {
                // Mode 0 is Context.MODE_PRIVATE; apply writes the flag asynchronously, while
                // isPremium below changes at once.
                activity.getSharedPreferences("FLASHLIGHT_ADS", 0).edit().putInt("KEY_IS_PREMIUM", 1).apply();
                MainActivity.isPremium = true;
                // Purchases already acknowledged are not sent again; the result of an
                // acknowledgement is only logged.
                if (!purchase.isAcknowledged()) {
                    activity.billingLifecycle.acknowledgePurchase(purchase.getPurchaseToken(),
                            result -> Log.d("PurchasesObserver", "acknowledged: " + result.getResponseCode()));
                }
            }
        }
    }
}
