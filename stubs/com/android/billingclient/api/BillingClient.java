/*
 * Stand-in for Google Play Billing, which can't be had here, under the obfuscated member names
 * BillingClientLifecycle calls. It answers unpaid: no purchase exists unless a test's own call adds
 * one to ownedPurchases, and a purchase flow ends without one. Answers come on the main looper.
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import n1.a_2;
import n1.b_2;
import n1.d_2;
import n1.e_2;
import n1.g_2;
import n1.h_2;
import n1.i_2;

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

    private final h_2 purchasesUpdatedListener;
    private boolean ready;

    private BillingClient(h_2 purchasesUpdatedListener) {
        this.purchasesUpdatedListener = purchasesUpdatedListener;
    }

    /** newBuilder */
    public static Builder e(Context context) {
        return new Builder();
    }

    public static class Builder {
        private h_2 listener;

        /** setListener */
        public Builder c(h_2 listener) {
            this.listener = listener;
            return this;
        }

        /** enablePendingPurchases */
        public Builder b() {
            return this;
        }

        /** build */
        public BillingClient a() {
            return new BillingClient(listener);
        }
    }

    /** isReady */
    public boolean c() {
        return ready;
    }

    /** startConnection */
    public void h(d_2 listener) {
        post(() -> {
            ready = true;
            listener.i(result(""));
        });
    }

    /** endConnection */
    public void b() {
        ready = false;
    }

    /** acknowledgePurchase */
    public void a(a_2 params, b_2 listener) {
        BillingResult answer = new BillingResult(BillingResponseCode.ITEM_NOT_OWNED, "No such purchase");
        for (Purchase purchase : ownedPurchases) {
            if (ready && purchase.getPurchaseToken().equals(params.getPurchaseToken())) {
                purchase.acknowledged = true;
                answer = result("");
            }
        }
        BillingResult finalAnswer = answer;
        post(() -> listener.a(finalAnswer));
    }

    /** launchBillingFlow: the flow ends without a purchase. */
    public BillingResult d(Activity activity, BillingFlowParams params) {
        if (ready) {
            post(() -> purchasesUpdatedListener.g(
                    new BillingResult(BillingResponseCode.USER_CANCELED, "Purchase flow ended without a purchase"), null));
        }
        return result("");
    }

    /** queryProductDetailsAsync */
    public void f(QueryProductDetailsParams params, e_2 listener) {
        List<ProductDetails> details = new ArrayList<>();
        for (QueryProductDetailsParams.Product product : params.products) {
            details.add(new ProductDetails(product.productId, product.productType));
        }
        BillingResult answer = result("");
        post(() -> listener.e(answer, ready ? details : new ArrayList<>()));
    }

    /** queryPurchasesAsync */
    public void g(i_2 params, g_2 listener) {
        List<Purchase> purchases = new ArrayList<>();
        if (ready && ProductType.INAPP.equals(params.getProductType())) {
            purchases.addAll(ownedPurchases);
        }
        BillingResult answer = result("");
        post(() -> listener.a(answer, purchases));
    }

    private BillingResult result(String debugMessage) {
        return ready ? new BillingResult(BillingResponseCode.OK, debugMessage)
                : new BillingResult(BillingResponseCode.SERVICE_DISCONNECTED, "Not connected");
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
