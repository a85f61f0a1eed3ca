/*
 * Wraps Tencent Bugly's static CrashReport API. initCrashReport chooses the app ID with
 * AppUtils.isGlobal(), and the other methods attach a version, channel, user ID or manually
 * reported exception to later reports.
 */
package org.cocos2dx.javascript.utils;

import android.content.Context;
import android.util.Log;

import com.tencent.bugly.crashreport.CrashReport;

import org.cocos2dx.javascript.ApplicationHelper;

/**
 * 腾讯Bugly
 */
public class BuglyTools {

    /**
     * 海外版APP_ID
     */
    private static final String GLOBAL_BUGLY_ID = "";
    /**
     * 默认APP_ID
     */
    private static final String DEFAULT_BUGLY_ID = "";

    /**
     * 异常上报
     *
     * @param message 异常信息
     */
    public static void crashReport(String message) {
        // Wrapping the message in a new Throwable gives the report a stack trace that points at
        // this call.
        CrashReport.postCatchedException(new Throwable(message));
    }

    /**
     * 设置版本号和渠道
     *
     * @param version 版本号
     */
    public static void setAppVersion(String version) {
        Log.e("BuglyTools", "version=" + version + " channel=" + AppUtils.getChannel());
        // The channel comes from AppUtils.getChannel, which is a different method from the
        // FC_CHANNEL meta-data lookup used by the JS bridges.
        CrashReport.setAppChannel(ApplicationHelper.getApplication(), AppUtils.getChannel());
        CrashReport.setAppVersion(ApplicationHelper.getApplication(), version);
    }

    /**
     * 设置用户ID
     *
     * @param userId 用户ID
     */
    public static void setUserID(String userId) {
        Log.e("BuglyTools", userId);
        CrashReport.setUserId(userId);
    }

    public static void initCrashReport(Context context) {
        // The third argument, false, is Bugly's debug flag, so SDK debug logging stays off.
        CrashReport.initCrashReport(context, AppUtils.isGlobal() ? GLOBAL_BUGLY_ID : DEFAULT_BUGLY_ID, false);
    }

}
