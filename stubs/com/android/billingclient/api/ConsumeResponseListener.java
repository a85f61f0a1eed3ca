// Stand-in for Google Play Billing 3 (billing service, not served here): the consume result
// listener.
package com.android.billingclient.api;

public interface ConsumeResponseListener {
    void onConsumeResponse(BillingResult billingResult, String purchaseToken);
}
