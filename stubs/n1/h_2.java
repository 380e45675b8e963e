/*
 * Stand-in for Play Billing's PurchasesUpdatedListener (see BillingClient).
 */
package n1;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import java.util.List;

public interface h_2 {
    void g(BillingResult billingResult, List<Purchase> purchases);
}
