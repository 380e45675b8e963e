/*
 * Stand-in for Play Billing's ProductDetailsResponseListener (see BillingClient).
 */
package n1;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;

import java.util.List;

public interface e_2 {
    void e(BillingResult billingResult, List<ProductDetails> productDetailsList);
}
