/*
 * Builds an anonymous b callback and passes it to com.adtiming.mediationsdk.h.a_2.a. Each
 * overridden method writes its event name to the log under the AdTimingJsBridge tag. The four that
 * log clicked, closed, ended and rewarded also call a private helper. Each helper posts a Runnable
 * to the Cocos2d-x GL thread, and that Runnable evaluates a fixed cc.* JavaScript call. Because of
 * that, the script callbacks run on the GL thread and not on whichever thread invokes the
 * callback. JavaScript receives none of these notifications until initRewardListener has been
 * called.
 */
package org.cocos2dx.javascript.utils;

import com.adtiming.mediationsdk.h.b;
import com.adtiming.mediationsdk.utils.model.a_2;

import org.cocos2dx.javascript.utils.klog.KLog;
import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class AdTimingJsBridge {

    private static final String TAG = "AdTimingJsBridge";

    /**
     * 初始化激励视频监听器
     */
    public static void initRewardListener() {
        // Only the clicked, closed, ended and rewarded callbacks reach JavaScript; the
        // availability, shown, show-failed and started callbacks only write to the log.
        com.adtiming.mediationsdk.h.a_2.a(new b() {
            @Override
            public void b(boolean available) {
                KLog.e(TAG, "onRewardedVideoAvailabilityChanged");
            }

            @Override
            public void a(a_2 scene) {
                KLog.e(TAG, "onRewardedVideoAdShowed");
            }

            @Override
            public void a(a_2 scene, com.adtiming.mediationsdk.utils.a.a_2 error) {
                KLog.e(TAG, "onRewardedVideoAdShowFailed");
            }

            @Override
            public void b(a_2 scene) {
                // The JS notification is only queued here, so the log line below is written on the
                // current thread before the script call runs on the GL thread.
                onAdtimingDidClick();
                KLog.e(TAG, "onRewardedVideoAdClicked");
            }

            @Override
            public void c(a_2 scene) {
                onAdtimingDidClose();
                KLog.e(TAG, "onRewardedVideoAdClosed");
            }

            @Override
            public void d(a_2 scene) {
                KLog.e(TAG, "onRewardedVideoAdStarted");
            }

            @Override
            public void e(a_2 scene) {
                onAdtimingPlayEnd();
                KLog.e(TAG, "onRewardedVideoAdEnded");
            }

            @Override
            public void f(a_2 scene) {
                onAdtimingDidReceiveReward();
                KLog.e(TAG, "onRewardedVideoAdRewarded");
            }
        });
    }

    /**
     * 激励视频点击
     */
    private static void onAdtimingDidClick() {
        // runOnGLThread queues the Runnable instead of running it in place, so
        // cc.onAdtimingDidClick() runs after this method has returned; the three helpers below
        // follow the same pattern.
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("cc.onAdtimingDidClick()");
            }
        });
    }

    /**
     * 激励视频关闭
     */
    private static void onAdtimingDidClose() {
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("cc.onAdtimingDidClose()");
            }
        });
    }

    /**
     * 激励视频播放结束
     */
    private static void onAdtimingPlayEnd() {
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("cc.onAdtimingPlayEnd()");
            }
        });
    }

    /**
     * 激励视频获得奖励
     */
    private static void onAdtimingDidReceiveReward() {
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("cc.onAdtimingDidReceiveReward()");
            }
        });
    }
}
