// Stand-in for the AdTiming SDK (ad service, not served here), under the names the code calls: the
// SDK entry. Init always succeeds, reported later on the main thread as by an SDK that inits in the
// background; onResume (a) and onPause (b) are logged under the tag "AdTiming".
package com.adtiming.mediationsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class a_2 {
    static final String TAG = "AdTiming";

    /** The ad types to init. */
    public enum a_3 {
        REWARDED_VIDEO
    }

    public static void a(Activity activity, String appKey, final b_2 callback, a_3... adTypes) {
        Log.i(TAG, "init");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess();
            }
        });
    }

    public static void a(Activity activity) {
        Log.i(TAG, "onResume");
    }

    public static void b(Activity activity) {
        Log.i(TAG, "onPause");
    }
}
