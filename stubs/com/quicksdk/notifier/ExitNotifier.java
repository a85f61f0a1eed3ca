// Stand-in for QuickSDK (sign-in and pay service): the exit result notifier.
package com.quicksdk.notifier;

public interface ExitNotifier {
    void onSuccess();

    void onFailed(String message, String trace);
}
