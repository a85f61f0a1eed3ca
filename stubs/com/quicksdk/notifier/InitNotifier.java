// Stand-in for QuickSDK (sign-in and pay service): the init result notifier.
package com.quicksdk.notifier;

public interface InitNotifier {
    void onSuccess();

    void onFailed(String message, String trace);
}
