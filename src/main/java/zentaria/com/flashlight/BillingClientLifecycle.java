/*
 * Keeps one process-wide Google Play BillingClient shared by the lifecycles that observe this
 * object: each ON_CREATE raises a reference count and builds and connects a client when none is
 * ready, and each ON_DESTROY lowers it, ending the connection when the count reaches zero. Once
 * setup succeeds, onBillingSetupFinished queries the details of one in-app product and the user's
 * existing subscription and in-app purchases; a failed setup is posted to billingEvents instead.
 * Product details are merged into the productDetails map and in-app purchases are posted to
 * purchases, while subscription purchases only reach the log. Purchases the library reports later
 * arrive in onPurchasesUpdated, which picks the in-app or subscription path from the first product
 * ID of the first purchase.
 */
package zentaria.com.flashlight;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.OnLifecycleEvent;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Singleton that owns the billing client connection, follows the lifecycle of the
 * observing activities and publishes the purchases and product details.
 */
public class BillingClientLifecycle implements
        LifecycleObserver,
        PurchasesUpdatedListener,
        ProductDetailsResponseListener,
        BillingClientStateListener {

    private static final String LOG_TAG = "BillingLifecycle";

    /**
     * Set only by onBillingSetupFinished on a failed setup, from the same result that is posted to
     * billingEvents.
     */
    private int billingResponseCode;
    private String debugMessage;

    /**
     * The purchase event is observable. Only one can exists.
     */
    public MutableLiveData<List<Purchase>> purchases =
            new MutableLiveData<>();

    /**
     * The products with their details event is observable. Only one can exists.
     */
    public MutableLiveData<Map<String, ProductDetails>> productDetails =
            new MutableLiveData<>();

    /**
     * Publishes a failed billing setup.
     */
    public MutableLiveData<BillingResult> billingEvents =
            new MutableLiveData<>();

    /**
     * Null until the first create(); replaced there whenever it is null or not ready, because a
     * client whose connection has been ended cannot be reconnected.
     */
    private BillingClient billingClient;
    /**
     * Holds the context passed to the first getInstance call; contexts passed to later calls are
     * ignored because the instance already exists.
     */
    private Context appContext;

    /**
     * Number of observed lifecycles between ON_CREATE and ON_DESTROY; for example two activities
     * created and one destroyed leaves 1, so the shared connection stays open.
     */
    private int clientRefCount = 0;

    /**
     * volatile so that the unsynchronized first null check in getInstance sees a fully constructed
     * instance published by another thread.
     */
    private static volatile BillingClientLifecycle instance;

    /**
     * Private so instances come only from getInstance; the stored context is the one every
     * BillingClient is built with.
     */
    private BillingClientLifecycle(@NonNull Context context) {
        appContext = context;
    }

    /**
     * Double-checked locking: the outer check skips the lock once the instance exists, and the
     * inner check stops two threads that both saw null from creating two instances.
     */
    public static BillingClientLifecycle getInstance(Context context) {
        if (instance == null) {
            synchronized (BillingClientLifecycle.class) {
                if (instance == null) {
                    instance = new BillingClientLifecycle(context);
                }
            }
        }

        return instance;
    }

    /**
     * In order to make purchases, you need the billing client. In order to get the
     * Billing client, you need to connect to a service.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void create() {
        // Create a new BillingClient in onCreate().
        // Since the BillingClient can only be used once, we need to create a new instance
        // after ending the previous connection to the Google Play Store in onDestroy().
        Log.d(LOG_TAG, "ON_CREATE");

        // Counted before the early return below, so every ON_CREATE is matched by the decrement in
        // destroy() even when the existing ready client is reused.
        clientRefCount++;

        // A client that is not ready, because it never connected, lost its connection or was ended
        // in destroy(), is discarded and rebuilt with this object as its purchases listener.
        if (billingClient == null || !billingClient.isReady()) {
            billingClient = BillingClient.newBuilder(appContext)
                    .setListener(this)
                    .enablePendingPurchases().build();
        } else {
            Log.d(LOG_TAG, "Billing client already connected and ready to use");
            return;
        }

        // A newly built client is not ready yet, so it starts connecting here; the outcome arrives
        // in onBillingSetupFinished or onBillingServiceDisconnected.
        if (!billingClient.isReady()) {
            Log.d(LOG_TAG, "BillingClient: Start connection...");
            billingClient.startConnection(this);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void destroy() {
        Log.d(LOG_TAG, "ON_DESTROY");

        // Only the call that brings the count to zero ends the connection; the client object is
        // kept, and the next create() replaces it because it is no longer ready.
        clientRefCount--;
        if (clientRefCount == 0) {
            if (billingClient.isReady()) {
                Log.d(LOG_TAG, "BillingClient can only be used once -- closing connection");
                // BillingClient can only be used once.
                // After calling endConnection(), we must create a new BillingClient.
                billingClient.endConnection();
            }
        } else {
            Log.d(LOG_TAG, "Billing client using by another activity");
        }
    }

    /**
     * Receives the product details requested in {@link #queryProductDetails()} and merges
     * them, keyed by product ID, into {@link #productDetails}.
     */
    @Override
    public void onProductDetailsResponse(@NonNull BillingResult billingResult, List<ProductDetails> productDetailsList) {

        int responseCode = billingResult.getResponseCode();
        String debugMessage = billingResult.getDebugMessage();

        switch (responseCode) {
            case BillingClient.BillingResponseCode.OK:
                Log.i(LOG_TAG, "onSkuDetailsResponse: " + responseCode + " " + debugMessage);
                // Keys the response by product ID, so a response listing the same ID twice keeps
                // only the later entry.
                Map<String, ProductDetails> newProductDetails = new HashMap<>();
                for (ProductDetails item : productDetailsList) {
                    newProductDetails.put(item.getProductId(), item);
                }
                // Merged rather than replaced, so details from earlier responses survive; for
                // example an old map {a} plus a response {a, b} gives {a, b} with the entry for a
                // updated.
                Map<String, ProductDetails> oldProductDetails
                        = productDetails.getValue();
                // On the first response there is no map yet, so a copy of the new one becomes the
                // published value.
                if (oldProductDetails == null) {
                    oldProductDetails = new HashMap<>(newProductDetails);
                } else {
                    // Mutates the map object the LiveData already holds, then posts that same
                    // object again so observers are notified.
                    oldProductDetails.putAll(newProductDetails);
                }
                productDetails.postValue(oldProductDetails);

                Log.i(LOG_TAG, "Products response : count " + oldProductDetails.size());

                break;

            // Failure codes are only logged; productDetails keeps its previous value.
            case BillingClient.BillingResponseCode.SERVICE_DISCONNECTED:
            case BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE:
            case BillingClient.BillingResponseCode.BILLING_UNAVAILABLE:
            case BillingClient.BillingResponseCode.ITEM_UNAVAILABLE:
            case BillingClient.BillingResponseCode.DEVELOPER_ERROR:
            case BillingClient.BillingResponseCode.ERROR:
                Log.e(LOG_TAG, "onSkuDetailsResponse: " + responseCode + " " + debugMessage);
                break;

            case BillingClient.BillingResponseCode.USER_CANCELED:
                Log.i(LOG_TAG, "onSkuDetailsResponse: " + responseCode + " " + debugMessage);
                break;

            // Any code not listed above, such as ITEM_ALREADY_OWNED, is logged at assert level.
            default:
                Log.wtf(LOG_TAG, "onSkuDetailsResponse: " + responseCode + " " + debugMessage);

        }
    }

    /**
     * Called by the Billing Library when new purchases are detected.
     */
    @Override
    public void onPurchasesUpdated(@NonNull BillingResult billingResult, @Nullable List<Purchase> purchases) {

        if (billingResult == null) {
            Log.wtf(LOG_TAG, "onPurchasesUpdated: null BillingResult");
            return;
        }

        int responseCode = billingResult.getResponseCode();
        String debugMessage = billingResult.getDebugMessage();
        Log.d(LOG_TAG, "onPurchasesUpdated: $responseCode $debugMessage");

        switch (responseCode) {
            case BillingClient.BillingResponseCode.OK:
                // Only the first product of the first purchase decides the path: an ID containing
                // "lifetime" sends the whole list to processInAppPurchases, which publishes it,
                // and anything else goes to processSubscriptionPurchases, which only logs it.
                if (purchases == null) {
                    Log.d(LOG_TAG, "onPurchasesUpdated: null purchase list");
                    return;
                } else if (purchases.get(0).getProducts()
                        .get(0).contains("lifetime")) {
                    processInAppPurchases(purchases);
                } else {
                    processSubscriptionPurchases(purchases);
                }
                break;
            // The remaining handled codes are only logged; codes not listed leave the switch with
            // no action.
            case BillingClient.BillingResponseCode.USER_CANCELED:
                Log.i(LOG_TAG, "onPurchasesUpdated: User canceled the purchase");
                break;
            case BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED:
                Log.i(LOG_TAG, "onPurchasesUpdated: The user already owns this item");
                break;
            case BillingClient.BillingResponseCode.DEVELOPER_ERROR:
                Log.e(LOG_TAG, "onPurchasesUpdated: Developer error means that Google Play " +
                        "does not recognize the configuration. If you are just getting started, " +
                        "make sure you have configured the application correctly in the " +
                        "Google Play Console. The SKU product ID must match and the APK you " +
                        "are using must be signed with release keys."
                );
                break;
        }
    }

    /**
     * Logs the in-app purchases and publishes them through {@link #purchases}.
     */
    private void processInAppPurchases(List<Purchase> nonConsumables) {
        if (null != nonConsumables) {
            Log.d(LOG_TAG, "processPurchases: " + nonConsumables.size()
                    + " purchase(s)");
        } else {
            Log.d(LOG_TAG, "processPurchases: with no purchases");
        }
        if (hasPurchasesChanged(nonConsumables)) {
            Log.d(LOG_TAG, "processPurchases: Purchase list has not changed");
            return;
        }
        // postValue allows this to run on a billing callback thread; observers receive the list on
        // the main thread, and a second post before delivery replaces the first.
        purchases.postValue(nonConsumables);
        if (null != nonConsumables) {
            // Acknowledgement is only counted here; acknowledging a purchase is left to callers of
            // acknowledgePurchase.
            logAcknowledgementStatus(nonConsumables);
        }
    }

    /**
     * Logs the subscription purchases; they are not published.
     */
    private void processSubscriptionPurchases(List<Purchase> subscriptions) {
            if (null != subscriptions) {
                Log.d(LOG_TAG, "processPurchases: " + subscriptions.size()
                        + " purchase(s)");
            } else {
                Log.d(LOG_TAG, "processPurchases: with no purchases");
            }
            if (hasPurchasesChanged(subscriptions)) {
                Log.d(LOG_TAG, "processPurchases: Purchase list has not changed");
                return;
            }
        // Unlike the in-app path, nothing is posted to purchases, so observers never see
        // subscription lists.
        if (null != subscriptions) {
            logAcknowledgementStatus(subscriptions);
        }
        }

    /**
     * Log the number of purchases that are acknowledged and not acknowledged.
     */
    private void logAcknowledgementStatus(List<Purchase> purchasesList) {
        int ack_yes = 0;
        int ack_no = 0;
        // Each purchase adds to exactly one counter, so the totals sum to the list size; three
        // purchases with one acknowledged log acknowledged=1 unacknowledged=2.
        for (Purchase purchase : purchasesList) {
            if (purchase.isAcknowledged()) {
                ack_yes++;
            } else {
                ack_no++;
            }
        }
        Log.d(LOG_TAG, "logAcknowledgementStatus: acknowledged=" + ack_yes +
                " unacknowledged=" + ack_no);
    }

    /**
     * Called by the Billing Library when the connection to Google Play is lost.
     */
    @Override
    public void onBillingServiceDisconnected() {
        // Only logs; the client is rebuilt and reconnected by the next create() that finds it not
        // ready.
        Log.d(LOG_TAG, "onBillingServiceDisconnected");
    }

    /**
     * Called by the Billing Library when the setup of {@link BillingClient} has finished.
     */
    @Override
    public void onBillingSetupFinished(@NonNull BillingResult billingResult) {

        int responseCode = billingResult.getResponseCode();
        String debugMessage = billingResult.getDebugMessage();
        Log.d(LOG_TAG, "onBillingSetupFinished: " + responseCode + " " + debugMessage);
        // Both queries are asynchronous: product details arrive in onProductDetailsResponse and
        // purchases in the two listeners of queryPurchases, in whatever order the library
        // responds.
        if (responseCode == BillingClient.BillingResponseCode.OK) {
            // The billing client is ready. You can query purchases here.
            // This doesn't mean that your app is set up correctly in the console -- it just
            // means that you have a connection to the Billing service.
            queryProductDetails();
            queryPurchases();
        } else {
            // A failed setup keeps the code and message in fields and posts the whole result, so
            // observers of billingEvents can react without another query.
            billingResponseCode = responseCode;
            this.debugMessage = debugMessage;
            billingEvents.postValue(billingResult);
        }
    }

    /**
     * Change detection is disabled: always returns false, so every purchase list is processed.
     */
    private boolean hasPurchasesChanged(List<Purchase> newPurchases) {
        return false;
    }

    /**
     * Sends the acknowledgement for one purchase token through the current client and forwards the
     * library's result unchanged to the caller's listener, whatever its response code; readiness
     * of the client is not checked first.
     */
    public void acknowledgePurchase(String purchaseToken, AcknowledgeListener listener) {

        Log.d(LOG_TAG, "acknowledgePurchase");

        Log.d(LOG_TAG, "Billing Flow Step: 2 - acknowledge purchase Google Play");
        AcknowledgePurchaseParams params =
                AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchaseToken).build();

        billingClient.acknowledgePurchase(params, new AcknowledgePurchaseResponseListener() {
            @Override
            public void onAcknowledgePurchaseResponse(@NonNull BillingResult billingResult) {

                int responseCode = billingResult.getResponseCode();
                String debugMessage = billingResult.getDebugMessage();

                Log.d(LOG_TAG, "acknowledgePurchase: " + responseCode + " " + debugMessage);

                listener.onAcknowledged(billingResult);

            }
        });
    }



    /**
     * Launch the billing flow from the given activity and return the response code.
     */
    public int launchBillingFlow(Activity activity, BillingFlowParams params) {
        Log.i(LOG_TAG, "launchBillingFlow");

        // Not being ready is only logged; the flow is still launched and the library's response
        // code is returned as is.
        if (!billingClient.isReady()) {
            Log.e(LOG_TAG, "launchBillingFlow: BillingClient is not ready");
        }
        BillingResult billingResult =
                billingClient.launchBillingFlow(activity, params);

        // This code only tells whether the flow started; the purchase outcome arrives later
        // through onPurchasesUpdated.
        int responseCode = billingResult.getResponseCode();
        String debugMessage = billingResult.getDebugMessage();
        Log.d(LOG_TAG, "launchBillingFlow: BillingResponse " +
                responseCode + " " + debugMessage);

        return responseCode;
    }

    /**
     * Query Google Play Billing for the details of the premium in-app product.
     */
    public void queryProductDetails() {
        Log.d(LOG_TAG, "queryProductDetails");
        // Requests a single in-app product; if Play knows it, its details come back keyed by its
        // ID through onProductDetailsResponse on this object.
        List<QueryProductDetailsParams.Product> productList = new ArrayList<>();
        productList.add(QueryProductDetailsParams.Product.newBuilder()
                .setProductId("green_premium_no_ads")
                .setProductType(BillingClient.ProductType.INAPP)
                .build());
        QueryProductDetailsParams params = QueryProductDetailsParams.newBuilder()
                .setProductList(productList).build();
        billingClient.queryProductDetailsAsync(params, this);
    }

    /**
     * Query Google Play Billing for existing subscription and in-app purchases.
     * <p>
     * New purchases will be provided to PurchasesUpdatedListener.
     */
    public void queryPurchases() {
        // As in launchBillingFlow, readiness is only logged and both queries are still sent.
        if (!billingClient.isReady()) {
            Log.e(LOG_TAG, "queryPurchases: BillingClient is not ready");
        }
        Log.d(LOG_TAG, "queryPurchases: SUBS");
        // Subscriptions and in-app purchases are queried separately, and each listener routes its
        // own type, so unlike onPurchasesUpdated no product-ID check is needed here.
        billingClient.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder().setProductType(
                        BillingClient.ProductType.SUBS
                ).build(), new PurchasesResponseListener() {
            @Override
            public void onQueryPurchasesResponse(@NonNull BillingResult billingResult,
                                     @NonNull List<Purchase> list) {
                // A non-OK result is only logged, so a failed query leaves what was previously
                // published unchanged.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    processSubscriptionPurchases(list);
                } else {
                    Log.i(LOG_TAG, "queryPurchases: no SUBS available for this user");
                }
            }
        });

        Log.d(LOG_TAG, "queryPurchases: PRODUCTS");
        billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(
                BillingClient.ProductType.INAPP).build(),
                new PurchasesResponseListener() {
                    @Override
                    public void onQueryPurchasesResponse(@NonNull BillingResult billingResult,
                                             @NonNull List<Purchase> list) {
                        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                            // In-app results are the ones posted to purchases, so observers
                            // receive them once this query succeeds.
                            processInAppPurchases(list);
                        } else {
                            Log.i(LOG_TAG, "queryPurchases: no IN_APPS available for this user");
                        }
                    }
                });
    }

    /**
     * Callback for acknowledgePurchase, invoked with the library's result once the acknowledgement
     * request completes, whether it succeeded or not.
     */
    public interface AcknowledgeListener {
        void onAcknowledged(BillingResult billingResult);
    }

}
