/*
 * Derives device identifiers for the script side. getDeviceID concatenates the ANDROID_ID setting
 * and the telephony device ID. When both are empty it falls back to a random UUID stored under
 * device_id in the fc_prefs preferences, so later calls and launches get the same value. Any
 * exception in that chain yields "unknown".
 */
package org.cocos2dx.javascript.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.UUID;

import org.cocos2dx.javascript.utils.klog.KLog;

public class DeviceIdTools {

    @SuppressLint("HardwareIds")
    public static String getAndroidID(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    @SuppressLint("HardwareIds")
    public static String getIMEI(Context context) {
        TelephonyManager TelephonyMgr = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        String imei;
        try {
            // getDeviceId throws SecurityException when the phone-state permission is missing;
            // that case becomes null, the same as a missing TelephonyManager.
            imei = (TelephonyMgr != null) ? TelephonyMgr.getDeviceId() : null;
        } catch (SecurityException e) {
            imei = null;
        }
        return imei;
    }

    private static final String PREFS_FILE = "fc_prefs";
    private static final String PREFS_DEVICE_ID = "device_id";

    public static String getDeviceID(Context context) {
        String deviceId;
        try {
            String androidId = getAndroidID(context);
            String imei = getIMEI(context);
            KLog.e("FcApplication", "androidId:" + androidId + " imei:" + imei);
            if (TextUtils.isEmpty(androidId) && TextUtils.isEmpty(imei)) {
                final SharedPreferences prefs = context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE);
                deviceId = prefs.getString(PREFS_DEVICE_ID, null);
                // The UUID is generated only on the first call that finds nothing stored; every
                // later call reads the stored value back.
                if (TextUtils.isEmpty(deviceId)) {
                    deviceId = UUID.randomUUID().toString();
                    // apply writes to disk asynchronously, and the new UUID is returned right away
                    // without waiting for the write.
                    prefs.edit().putString(PREFS_DEVICE_ID, deviceId).apply();
                }
                if (TextUtils.isEmpty(deviceId)) {
                    deviceId = "unknown";
                }
            } else {
                // Both values are joined as they are, so this ID changes if either source changes.
                deviceId = androidId + imei;
            }
        } catch (Exception e) {
            deviceId = "unknown";
        }
        return deviceId;
    }
}
