// Stand-in for QuickSDK (sign-in and pay service): the logout result notifier.
package com.quicksdk.notifier;

public interface LogoutNotifier {
    void onSuccess();

    void onFailed(String message, String trace);
}
