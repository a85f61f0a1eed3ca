/*
 * Drives the Bt activity under Robolectric and checks how it uses QuickSDK: permission handling at
 * start, login, logout, role info, payment and the double-back exit, plus the app info the game
 * reads. Each check reads the QuickSDK and JS log tags that AppTestBase collects.
 */
package org.cocos2dx.javascript;

import static android.Manifest.permission.READ_PHONE_STATE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.KeyEvent;

import com.quicksdk.QuickSDK;
import com.quicksdk.entity.UserInfo;

import java.security.Permission;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.cocos2dx.javascript.jsbridge.CommonJsBridge;
import org.cocos2dx.javascript.utils.CommonJsTools;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** The Bt app, as its manifest starts it. */
public class BtAppActivityTest extends AppTestBase {

    /**
     * The role as the game sends it, with every number written as a string.
     */
    private static final String ROLE_JSON = "{\"name\":\"Kai\",\"uid\":\"42\",\"masterLevel\":\"7\","
            + "\"createTs\":\"1700000000\",\"partyName\":\"Moon\",\"vipLevel\":\"2\"}";
    /**
     * How the QuickSDK log prints the role from ROLE_JSON: uid becomes id, masterLevel becomes
     * level, createTs becomes created, vipLevel becomes vip and partyName becomes party.
     */
    private static final String KAI = "role{server=/, name=Kai, id=42, level=7, created=1700000000, vip=2, party=Moon}";

    /**
     * Granting both permissions before the activity is built means it asks for nothing and goes
     * straight to initialising QuickSDK.
     */
    private BtAppActivity startWithPermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ_PHONE_STATE, WRITE_EXTERNAL_STORAGE);
        return Robolectric.buildActivity(BtAppActivity.class).setup().get();
    }

    @Test
    public void startWithPermissionsInitsQuickSdkAndTheTtAdSdkOnce() {
        startWithPermissions();
        // QuickSDK is initialised first, then each lifecycle step is forwarded in order. TTAdSdk
        // logs a single init because AppTestBase resets its flag.
        assertEquals(Arrays.asList("init", "onCreate", "onStart", "onResume"), log("QuickSDK"));
        assertEquals(Collections.singletonList("init appId="), log("TTAdSdk"));
    }

    @Test
    public void missingPermissionsAreAskedForAndAGrantInitsQuickSdk() {
        // With no permission granted, the activity requests both and holds back QuickSDK init
        // until the answer arrives.
        BtAppActivity activity = Robolectric.buildActivity(BtAppActivity.class).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(new String[]{READ_PHONE_STATE, WRITE_EXTERNAL_STORAGE}, request.requestedPermissions);
        assertFalse(log("QuickSDK").contains("init"));

        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertTrue(log("QuickSDK").contains("init"));
    }

    @Test
    @SuppressWarnings("removal")
    public void anInterruptedPermissionRequestExitsAsADenialDoes() {
        BtAppActivity activity = Robolectric.buildActivity(BtAppActivity.class).setup().get();
        // This SecurityManager allows everything except System.exit, which it turns into an
        // exception carrying the exit status. That lets the test check the exit without stopping
        // the JVM.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            // Android delivers empty arrays when the request is interrupted; the activity must
            // exit with status 0, just as it does for a denial.
            activity.onRequestPermissionsResult(1, new String[0], new int[0]);
            fail("no exit");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            // The manager is removed in finally so that later tests can exit and check permissions
            // normally.
            System.setSecurityManager(null);
        }
        assertFalse(log("QuickSDK").contains("init"));
    }

    @Test
    public void loginReportsTheSignedInUserAndACancelOrAFailureAsksAgain() {
        startWithPermissions();
        BtAppActivity.doQuickSdkLogin();
        List<String> quick = log("QuickSDK");
        // The last QuickSDK log entry is the login with its uid. That uid must be the third
        // argument of sdkLoginRslt, and the second argument is a 36-character id made of hex
        // digits and dashes.
        String uid = quick.get(quick.size() - 1).replace("login uid=", "");
        assertTrue(lastJs(), lastJs().matches("window\\.sdkLoginRslt\\(0,'[0-9a-f-]{36}','" + uid + "'\\)"));

        // A cancel and a failure each start a new login. That makes three scripts in all, and the
        // last is a success again.
        QuickSDK.getInstance().getLoginNotifier().onCancel();
        QuickSDK.getInstance().getLoginNotifier().onFailed("network", "");
        assertEquals(3, js().size());
        assertTrue(lastJs().startsWith("window.sdkLoginRslt(0,"));
    }

    @Test
    public void logoutAndAnAccountSwitchSendTheGameToItsLoginScene() {
        startWithPermissions();
        BtAppActivity.doQuickSdkLogout();
        // A successful account switch is reported to the game in the same way as a logout.
        QuickSDK.getInstance().getSwitchAccountNotifier().onSuccess(new UserInfo("7", "other", "token"));
        assertEquals(Arrays.asList("window.sdkToLoginScene()", "window.sdkToLoginScene()"), js());
    }

    @Test
    public void roleInfoReachesTheSdkAndBadJsonChangesNothing() {
        startWithPermissions();
        BtAppActivity.doQuickSdkUpdateRoleInfo(ROLE_JSON);
        // After this truncated JSON, the role from ROLE_JSON must still be the only role set.
        BtAppActivity.doQuickSdkUpdateRoleInfo("{\"name\":");
        assertEquals(1, log("QuickSDK").stream().filter(m -> m.equals("setGameRoleInfo " + KAI)).count());
        assertEquals(0, log("QuickSDK").stream().filter(m -> m.startsWith("setGameRoleInfo") && !m.contains(KAI)).count());
    }

    @Test
    public void buyHandsPayTheOrderAndRoleAndOnlyAPaidAnswerReachesTheGame() {
        startWithPermissions();
        BtAppActivity.doQuickSdkUpdateRoleInfo(ROLE_JSON);
        // The arguments are goods id, goods name, order id, callback URL, extra, count 2 and
        // amount 6.0. The pay log also carries the role set just before.
        BtAppActivity.doQuickSdkBuy("gem_100", "100 Gems", "cp-1", "https://pay.test/cb", "ext-1", 2, 6.0f);
        assertTrue(log("QuickSDK").contains("pay order{cp=cp-1, goods=gem_100/100 Gems/100 Gems, count=2, amount=6.0,"
                + " callback=https://pay.test/cb, extra=ext-1} " + KAI));
        // Nothing reaches the game until the pay notifier reports success. Then sdkBuyRslt is sent
        // with the SDK's order id and the extra.
        assertTrue(js().isEmpty());

        QuickSDK.getInstance().getPayNotifier().onSuccess("sdk-9", "cp-1", "ext-1");
        assertEquals(Collections.singletonList("window.sdkBuyRslt(0,'sdk-9','ext-1')"), js());
    }

    @Test
    public void backTwiceWithinTwoSecondsExitsAndALateSecondPressWarnsAgain() {
        BtAppActivity activity = startWithPermissions();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        activity.dispatchKeyEvent(back);
        assertEquals("再次点击退出", ShadowToast.getTextOfLatestToast());

        // Moving the clock 2001 ms, past the two-second window, makes the next press count as a
        // first press again: a second toast appears and the activity does not finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2001));
        activity.dispatchKeyEvent(back);
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(activity.isFinishing());

        // This press falls inside the window, so QuickSDK exits and the activity finishes.
        activity.dispatchKeyEvent(back);
        assertTrue(log("QuickSDK").contains("exit"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void appInfoForTheGameInBt() {
        // Read without starting the activity: the Bt build's version, package, channel and channel
        // code.
        assertEquals("1.0.0", CommonJsTools.getAppVersion());
        assertEquals("org.cocos2dx.bt", CommonJsTools.getPackageName());
        assertEquals("", CommonJsTools.getChannel());
        assertEquals("", CommonJsBridge.getChannel());
        assertEquals("0", CommonJsTools.getChannelCode());
    }
}
