// Stand-in for QuickSDK (sign-in and pay service): init always succeeds, exit reports success, and
// the lifecycle calls are logged under the tag "QuickSDK".
package com.quicksdk;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

public class Sdk {
    static final String TAG = "QuickSDK";
    private static final Sdk INSTANCE = new Sdk();

    public static Sdk getInstance() {
        return INSTANCE;
    }

    /**
     * Product code and key are ignored here, and success is reported before init returns, so the
     * init notifier must be set first.
     */
    public void init(Activity activity, String productCode, String productKey) {
        Log.i(TAG, "init");
        QuickSDK.getInstance().getInitNotifier().onSuccess();
    }

    public void exit(Activity activity) {
        Log.i(TAG, "exit");
        QuickSDK.getInstance().getExitNotifier().onSuccess();
    }

    public void onCreate(Activity activity) {
        Log.i(TAG, "onCreate");
    }

    public void onStart(Activity activity) {
        Log.i(TAG, "onStart");
    }

    public void onRestart(Activity activity) {
        Log.i(TAG, "onRestart");
    }

    public void onResume(Activity activity) {
        Log.i(TAG, "onResume");
    }

    public void onPause(Activity activity) {
        Log.i(TAG, "onPause");
    }

    public void onStop(Activity activity) {
        Log.i(TAG, "onStop");
    }

    public void onDestroy(Activity activity) {
        Log.i(TAG, "onDestroy");
    }

    public void onNewIntent(Intent intent) {
        Log.i(TAG, "onNewIntent");
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        Log.i(TAG, "onActivityResult " + requestCode);
    }
}
