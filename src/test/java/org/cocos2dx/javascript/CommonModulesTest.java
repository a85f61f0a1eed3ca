/*
 * Checks the Global build's app info and device id from CommonJsTools, and what the AppsFlyer and
 * Bugly bridges pass on. Robolectric shadows replace the SDK methods with versions that record
 * their arguments in SEEN, so each test compares a single list.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.appsflyer.AppsFlyerLibCore;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.cocos2dx.javascript.jsbridge.CommonJsBridge;
import org.cocos2dx.javascript.utils.AppsFlyerJsBridge;
import org.cocos2dx.javascript.utils.BuglyTools;
import org.cocos2dx.javascript.utils.CommonJsTools;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * App info, device id, AppsFlyer and Bugly in the Global app. What reaches AppsFlyer and Bugly is
 * seen through shadows of their real classes.
 */
@Config(shadows = {CommonModulesTest.AppsFlyerSeen.class, CommonModulesTest.BuglySeen.class})
public class CommonModulesTest extends AppTestBase {

    // Static and shared by both shadows. Tests that compare it clear it first, because entries
    // from app start land in it too.
    static final List<Object> SEEN = new ArrayList<>();

    @Implements(AppsFlyerLibCore.class)
    public static class AppsFlyerSeen {
        @Implementation
        protected void trackEvent(Context context, String name, Map<String, Object> values) {
            SEEN.add(List.of(name, new HashMap<>(values)));
        }
    }

    @Implements(CrashReport.class)
    public static class BuglySeen {
        @Implementation
        protected static void initCrashReport(Context context, String appId, boolean debug) {
            SEEN.add("init '" + appId + "'");
        }

        @Implementation
        protected static void setAppChannel(Context context, String channel) {
            SEEN.add("channel " + channel);
        }

        @Implementation
        protected static void setAppVersion(Context context, String version) {
            SEEN.add("version " + version);
        }

        @Implementation
        protected static void setUserId(String userId) {
            SEEN.add("user " + userId);
        }

        @Implementation
        protected static void postCatchedException(Throwable throwable) {
            SEEN.add("exception " + throwable.getMessage());
        }
    }

    // The Application that Robolectric created for this test.
    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void appInfoForTheGameInGlobal() {
        assertEquals("1.0.0", CommonJsTools.getAppVersion());
        assertEquals("org.cocos2dx.global", CommonJsTools.getPackageName());
        assertEquals("global", CommonJsTools.getChannel());
        assertEquals("global", CommonJsBridge.getChannel());
        assertEquals("", CommonJsTools.getChannelCode());
        // The device string joins the Build manufacturer and model with fixed labels.
        assertEquals("Manufacturer:" + Build.MANUFACTURER + " Model:" + Build.MODEL, CommonJsTools.getDevice());
        assertEquals(Build.VERSION.RELEASE, CommonJsTools.getOSVersion());
        assertEquals("unknown", CommonJsTools.getGoogleAID());
        // ANDROID_ID is read again on each call, so setting it changes the next answer.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2");
        assertEquals("a1b2", CommonJsTools.getAndroidID());
    }

    @Test
    public void deviceIdIsAndroidIdAndImeiEvenWithoutImeiRightsElseOneKeptUuid() {
        // With no ANDROID_ID or IMEI available, a random 36-character UUID is generated. It is
        // kept in fc_prefs under device_id and returned again on the next call.
        String kept = CommonJsTools.getDeviceId();
        assertTrue(kept.matches("[0-9a-f-]{36}"));
        assertEquals(kept, CommonJsTools.getDeviceId());
        assertEquals(kept, app.getSharedPreferences("fc_prefs", Context.MODE_PRIVATE).getString("device_id", null));

        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2");
        TelephonyManager telephony = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(telephony).setDeviceId("356938035643809");
        // Once both exist, the id is their plain concatenation: a1b2 followed by 356938035643809.
        assertEquals("a1b2356938035643809", CommonJsTools.getDeviceId());

        shadowOf(telephony).setReadPhoneStatePermission(false);
        // Without phone-state permission the IMEI part becomes the text null, which gives
        // a1b2null.
        assertEquals("a1b2null", CommonJsTools.getDeviceId());
    }

    @Test
    public void appsFlyerGetsTheEventValuesAndAnEmptyMapForBadJson() {
        SEEN.clear();
        // Valid JSON gives a map in which level is an Integer and map is a String.
        AppsFlyerJsBridge.afTrackEvent("level_up", "{\"level\":3,\"map\":\"forest\"}");
        // Malformed JSON still sends the event, with an empty map.
        AppsFlyerJsBridge.afTrackEvent("level_up", "{\"level\":");
        // A revenue call becomes an af_purchase event whose af_revenue keeps the float value
        // 0.99f.
        AppsFlyerJsBridge.afRevenue("gem_100", "gem", "USD", 0.99f);
        Map<String, Object> revenue = new HashMap<>();
        revenue.put("af_revenue", 0.99f);
        revenue.put("af_content_type", "gem");
        revenue.put("af_content_id", "gem_100");
        revenue.put("af_currency", "USD");
        Map<String, Object> level = new HashMap<>();
        level.put("level", 3);
        level.put("map", "forest");
        assertEquals(List.of(List.of("level_up", level), List.of("level_up", Map.of()), List.of("af_purchase", revenue)), SEEN);
    }

    @Test
    public void buglyIsInitialisedAtStartAndGetsVersionChannelUserAndReports() {
        // Bugly is initialised when the application starts, before this test's body runs, so its
        // record is already there before SEEN is cleared.
        assertTrue(SEEN.contains("init ''"));
        SEEN.clear();
        BuglyTools.setAppVersion("2.0");
        BuglyTools.setUserID("user-1");
        BuglyTools.crashReport("boom");
        // setAppVersion records the channel, global here, before the version.
        assertEquals(List.of("channel global", "version 2.0", "user user-1", "exception boom"), SEEN);
    }
}
