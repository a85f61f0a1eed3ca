// Stand-in for Google Play Billing 3 (billing service, not served here): the purchase flow's result
// listener.
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}
