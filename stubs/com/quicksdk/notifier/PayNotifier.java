// Stand-in for QuickSDK (sign-in and pay service): the pay result notifier.
package com.quicksdk.notifier;

public interface PayNotifier {
    void onSuccess(String sdkOrderId, String cpOrderId, String extrasParams);

    void onCancel(String cpOrderId);

    void onFailed(String cpOrderId, String message, String trace);
}
