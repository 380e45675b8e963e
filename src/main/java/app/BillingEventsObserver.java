/*
 * Each BillingResult delivered to onChanged goes to the debug log under the BillingEvents tag,
 * with its response code and debug message.
 */
package app;

import android.util.Log;

import androidx.lifecycle.Observer;

import com.android.billingclient.api.BillingResult;

/**
 * Logs a billing setup failure that BillingClientLifecycle publishes.
 */
public class BillingEventsObserver implements Observer<BillingResult> {

    @Override
    public void onChanged(BillingResult result) {
        Log.d("BillingEvents", "Billing setup failed: " + result.getResponseCode() + " " + result.getDebugMessage());
    }
}
