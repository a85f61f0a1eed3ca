/*
 * Reads app details from the package manager: a meta-data value, the version name and the package
 * name, plus the channel taken from CommonJsTools.
 */
package org.cocos2dx.javascript.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class AppUtils {

    /**
     * 读取application的meta-data，没有时为null
     */
    public static String doGetChannelFromMetaData(Context context, String key) {
        try {
            // GET_META_DATA is needed for metaData to be filled; a missing bundle or key yields
            // null rather than an exception.
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData == null ? null : info.metaData.getString(key);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * 渠道名称，未配置时为空字符串
     */
    public static String getChannel() {
        return CommonJsTools.getChannel();
    }

    /**
     * Comparing from the literal keeps a null channel from throwing; only exactly "global"
     * matches.
     */
    public static boolean isGlobal() {
        return "global".equals(getChannel());
    }

    public static String getAppVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getAppPackageName(Context context) {
        return context.getPackageName();
    }
}
