/*
 * Implements press-back-twice-to-exit. The first onKeyDown shows a toast and sets a flag, and a
 * Runnable on the main looper clears that flag after 2000 ms. A second call while the flag is
 * still set cancels that Runnable and invokes the listener.
 */
package org.cocos2dx.javascript.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class DoubleClickExitHelper {

    private final Activity mActivity;
    private Handler mHandler;
    /**
     * Changed only by onKeyDown, which sets it, and by onBackTimeRunnable, which clears it.
     */
    private boolean isOnKeyBacking;
    private Runnable onBackTimeRunnable = new Runnable() {

        @Override
        public void run() {
            isOnKeyBacking = false;
        }
    };

    public DoubleClickExitHelper(Activity activity) {
        mActivity = activity;
        mHandler = new Handler(Looper.getMainLooper());
    }

    public boolean onKeyDown(OnExitListener mOnExitListener) {
        if (isOnKeyBacking) {
            // Removing the pending reset leaves the flag true after exiting, so any further press
            // invokes the listener again.
            mHandler.removeCallbacks(onBackTimeRunnable);
            if (mOnExitListener != null) {
                mOnExitListener.onExit();
            }
            return true;
        }
        isOnKeyBacking = true;
        TToast.show(mActivity, "再次点击退出");
        mHandler.postDelayed(onBackTimeRunnable, 2000);
        // Both branches return true, so the caller treats the key as consumed on the first and the
        // second press.
        return true;
    }

    public interface OnExitListener {
        void onExit();
    }

}
