/*
 * Writes error logs only after init(true); the switch starts false, so calls made before init are
 * dropped.
 */
package org.cocos2dx.javascript.utils.klog;

import android.util.Log;

public class KLog {

    private static boolean isShowLog;

    public static void init(boolean show) {
        isShowLog = show;
    }

    public static void e(String tag, String msg) {
        if (isShowLog) {
            Log.e(tag, msg);
        }
    }
}
