/*
 * Initialises the TTAd SDK at most once per process: a static flag is checked before TTAdSdk.init
 * and set only after it.
 */
package org.cocos2dx.javascript.config;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;

/**
 * 穿山甲广告SDK初始化，只初始化一次
 */
public class TTAdManagerHolder {

    private static final String APP_ID = "";

    private static boolean sInit;

    public static void init(Context context) {
        if (!sInit) {
            TTAdSdk.init(context, new TTAdConfig.Builder().appId(APP_ID).build());
            // If init throws, the flag stays false and the next call tries again.
            sInit = true;
        }
    }
}
