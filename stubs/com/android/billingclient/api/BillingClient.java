/*
 * Stand-in for Google Play Billing, which can't be had here. It answers unpaid: no purchase exists unless a test's own call adds
 * one to ownedPurchases, and a purchase flow ends without one. Answers come on the main looper.
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class BillingClient {

    public interface BillingResponseCode {
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int USER_CANCELED = 1;
        int SERVICE_UNAVAILABLE = 2;
        int BILLING_UNAVAILABLE = 3;
        int ITEM_UNAVAILABLE = 4;
        int DEVELOPER_ERROR = 5;
        int ERROR = 6;
        int ITEM_ALREADY_OWNED = 7;
        int ITEM_NOT_OWNED = 8;
    }

    public interface ProductType {
        String INAPP = "inapp";
        String SUBS = "subs";
    }

    /** For tests: the in-app purchases the user owns. */
    public static final List<Purchase> ownedPurchases = new ArrayList<>();

    private final PurchasesUpdatedListener purchasesUpdatedListener;
    private boolean ready;

    private BillingClient(PurchasesUpdatedListener purchasesUpdatedListener) {
        this.purchasesUpdatedListener = purchasesUpdatedListener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * The connection never drops here, so onBillingServiceDisconnected is never called, unlike
     * Play Billing.
     */
    public void startConnection(BillingClientStateListener listener) {
        post(() -> {
            ready = true;
            listener.onBillingSetupFinished(result(""));
        });
    }

    public void endConnection() {
        ready = false;
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        // When not connected, this answers ITEM_NOT_OWNED, where Play Billing answers
        // SERVICE_DISCONNECTED.
        BillingResult answer = new BillingResult(BillingResponseCode.ITEM_NOT_OWNED, "No such purchase");
        for (Purchase purchase : ownedPurchases) {
            if (ready && purchase.getPurchaseToken().equals(params.getPurchaseToken())) {
                purchase.acknowledged = true;
                answer = result("");
            }
        }
        BillingResult finalAnswer = answer;
        post(() -> listener.onAcknowledgePurchaseResponse(finalAnswer));
    }

    /** The flow ends without a purchase. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (ready) {
            post(() -> purchasesUpdatedListener.onPurchasesUpdated(
                    new BillingResult(BillingResponseCode.USER_CANCELED, "Purchase flow ended without a purchase"), null));
        }
        return result("");
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener listener) {
        // Every requested product gets details here, whatever its id, while Play Billing returns
        // only products that exist.
        List<ProductDetails> details = new ArrayList<>();
        for (QueryProductDetailsParams.Product product : params.products) {
            details.add(new ProductDetails(product.productId, product.productType));
        }
        BillingResult answer = result("");
        post(() -> listener.onProductDetailsResponse(answer, ready ? details : new ArrayList<>()));
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener listener) {
        List<Purchase> purchases = new ArrayList<>();
        // Subscriptions are never owned here, while Play Billing would return the user's active
        // subscriptions.
        if (ready && ProductType.INAPP.equals(params.getProductType())) {
            purchases.addAll(ownedPurchases);
        }
        BillingResult answer = result("");
        post(() -> listener.onQueryPurchasesResponse(answer, purchases));
    }

    private BillingResult result(String debugMessage) {
        return ready ? new BillingResult(BillingResponseCode.OK, debugMessage)
                : new BillingResult(BillingResponseCode.SERVICE_DISCONNECTED, "Not connected");
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
