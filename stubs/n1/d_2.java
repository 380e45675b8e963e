/*
 * Stand-in for Play Billing's BillingClientStateListener (see BillingClient).
 */
package n1;

import com.android.billingclient.api.BillingResult;

public interface d_2 {
    void i(BillingResult billingResult);

    void onBillingServiceDisconnected();
}
