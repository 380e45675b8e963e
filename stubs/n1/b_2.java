/*
 * Stand-in for Play Billing's AcknowledgePurchaseResponseListener (see BillingClient).
 */
package n1;

import com.android.billingclient.api.BillingResult;

public interface b_2 {
    void a(BillingResult billingResult);
}
