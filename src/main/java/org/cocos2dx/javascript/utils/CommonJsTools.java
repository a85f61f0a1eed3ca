/*
 * Static getters that the script side calls for app, device and channel details, each resolved
 * against the Application returned by ApplicationHelper. showVideo checks a_2 and triggers it.
 * getChannelCode depends on getChannel: it falls back to QuickSDK's channel type only when
 * FC_CHANNEL is missing.
 */
package org.cocos2dx.javascript.utils;

import android.os.Build;

import com.adtiming.mediationsdk.h.a_2;
import com.quicksdk.Extend;

import org.cocos2dx.javascript.ApplicationHelper;
import org.cocos2dx.javascript.utils.klog.KLog;

public class CommonJsTools {

    /**
     * 获取版本号
     *
     * @return 版本号
     */
    public static String getAppVersion() {
        return AppUtils.getAppVersionName(ApplicationHelper.getApplication());
    }

    /**
     * 获取渠道信息
     *
     * @return 渠道名称
     */
    public static String getChannel() {
        String channel = AppUtils.doGetChannelFromMetaData(ApplicationHelper.getApplication(), "FC_CHANNEL");
        // Turning a missing entry into "" lets getChannelCode test for it with equals, with no
        // null check.
        if (channel == null) {
            channel = "";
        }
        return channel;
    }

    /**
     * 获取渠道编号，未配置渠道时取QuickSDK的渠道类型
     *
     * @return 渠道编号
     */
    public static String getChannelCode() {
        if ("".equals(getChannel())) {
            // With no FC_CHANNEL meta-data, a QuickSDK channel type of 24 is returned as "24", and
            // FC_CHANNEL_CODE is never read.
            return String.valueOf(Extend.getInstance().getChannelType());
        } else {
            String channel_code = AppUtils.doGetChannelFromMetaData(ApplicationHelper.getApplication(), "FC_CHANNEL_CODE");
            // If FC_CHANNEL is set but FC_CHANNEL_CODE is missing, the result is "" and not the
            // QuickSDK value.
            if (channel_code == null) {
                channel_code = "";
            }
            return channel_code;
        }
    }

    /**
     * 获取android_id
     *
     * @return android_id
     */
    public static String getAndroidID() {
        return DeviceIdTools.getAndroidID(ApplicationHelper.getApplication());
    }

    /**
     * 获取Android系统版本号
     *
     * @return Android系统版本号
     */
    public static String getOSVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * 获取设备ID
     *
     * @return android_id + imei，两者皆空时为本地保存的UUID
     */
    public static String getDeviceId() {
        return DeviceIdTools.getDeviceID(ApplicationHelper.getApplication());
    }

    /**
     * 获取设备信息
     *
     * @return 制造商 + 型号
     */
    public static String getDevice() {
        return "Manufacturer:" + DeviceUtils.getManufacturer() + " Model:" + DeviceUtils.getModel();
    }

    /**
     * 获取包名
     *
     * @return 包名
     */
    public static String getPackageName() {
        return AppUtils.getAppPackageName(ApplicationHelper.getApplication());
    }

    /**
     * 激励视频就绪时播放
     *
     * @return 是否已播放激励视频
     */
    public static boolean showVideo() {
        // a_2.c() is called only when a_2.a() is true, and the returned boolean reports which
        // branch was taken.
        if (a_2.a()) {
            KLog.e("CommonJsTools", "reward video ready");
            a_2.c();
            return true;
        } else {
            KLog.e("CommonJsTools", "reward video not ready");
            return false;
        }
    }

    /**
     * 获取Google推广ID
     *
     * @return 固定返回unknown
     */
    public static String getGoogleAID() {
        return "unknown";
    }

}
