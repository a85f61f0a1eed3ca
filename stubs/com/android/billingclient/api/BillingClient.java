// Stand-in for Google Play Billing 3 (billing service, not served here). It connects at once,
// returns a detail for each sku asked, and logs each purchase flow it launches and answers it
// unpaid (user cancelled): nothing here ever pays. The account's owned purchases start empty;
// only a test's own call to addOwnedPurchase adds one, and consuming it removes it.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class BillingClient {
    private static final String TAG = "BillingClient";
    private static final List<Purchase> OWNED_PURCHASES = new ArrayList<>();

    private final PurchasesUpdatedListener listener;
    private boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static final class BillingResponseCode {
        public static final int FEATURE_NOT_SUPPORTED = -2;
        public static final int SERVICE_DISCONNECTED = -1;
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int ITEM_NOT_OWNED = 8;
    }

    public static final class SkuType {
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";
    }

    /** A test's own call: the account now owns this purchase, unconsumed. */
    public static void addOwnedPurchase(Purchase purchase) {
        OWNED_PURCHASES.add(purchase);
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public boolean isReady() {
        return ready;
    }

    public void startConnection(BillingClientStateListener stateListener) {
        // Setup finishes inside this call, before it returns, whereas Play Billing reports
        // onBillingSetupFinished later, on the main thread.
        ready = true;
        Log.i(TAG, "connected");
        stateListener.onBillingSetupFinished(result(BillingResponseCode.OK));
    }

    public void endConnection() {
        ready = false;
    }

    public Purchase.PurchasesResult queryPurchases(String skuType) {
        // skuType is ignored here, so every owned purchase comes back whatever the type, whereas
        // Play Billing lists only the type asked for.
        if (!ready) {
            return new Purchase.PurchasesResult(result(BillingResponseCode.SERVICE_DISCONNECTED), null);
        }
        return new Purchase.PurchasesResult(result(BillingResponseCode.OK), new ArrayList<>(OWNED_PURCHASES));
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener responseListener) {
        // Every sku asked for gets a detail, answered inside this call and even while
        // disconnected, whereas Play Billing answers later and only for skus it knows.
        List<SkuDetails> details = new ArrayList<>();
        for (String sku : params.skus) {
            details.add(new SkuDetails(sku));
        }
        responseListener.onSkuDetailsResponse(result(BillingResponseCode.OK), details);
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        Log.i(TAG, "launchBillingFlow " + params.skuDetails.getSku());
        listener.onPurchasesUpdated(result(BillingResponseCode.USER_CANCELED), null);
        return result(BillingResponseCode.OK);
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener responseListener) {
        for (Purchase purchase : OWNED_PURCHASES) {
            if (purchase.getPurchaseToken().equals(params.purchaseToken)) {
                OWNED_PURCHASES.remove(purchase);
                Log.i(TAG, "consumed " + params.purchaseToken);
                responseListener.onConsumeResponse(result(BillingResponseCode.OK), params.purchaseToken);
                return;
            }
        }
        responseListener.onConsumeResponse(result(BillingResponseCode.ITEM_NOT_OWNED), params.purchaseToken);
    }

    /** Only subscriptions are supported, and nothing while disconnected. */
    public BillingResult isFeatureSupported(String feature) {
        if (!ready) {
            return result(BillingResponseCode.SERVICE_DISCONNECTED);
        }
        return result("subscriptions".equals(feature) ? BillingResponseCode.OK : BillingResponseCode.FEATURE_NOT_SUPPORTED);
    }

    private static BillingResult result(int responseCode) {
        return new BillingResult(responseCode, responseCode == BillingResponseCode.OK ? "" : "response " + responseCode);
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
}
