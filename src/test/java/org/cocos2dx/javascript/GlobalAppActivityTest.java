/*
 * Starts the Global activity and checks billing, AdTiming and the rewarded video that the game
 * plays through CommonJsTools.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.cocos2dx.javascript.utils.CommonJsTools;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The Global app's start, as its manifest starts it, and its rewarded video. */
public class GlobalAppActivityTest extends AppTestBase {

    @Test
    public void startConnectsBillingAndLoadsTheRewardedVideoWithoutTtAd() {
        Robolectric.buildActivity(GlobalAppActivity.class).setup();
        // Starting connects billing, initialises AdTiming and loads a rewarded video, but never
        // touches the TTAd SDK.
        assertEquals(Arrays.asList("connected"), log("BillingClient"));
        assertTrue(log("GlobalAppActivity").contains("adtiming init success"));
        assertTrue(log("AdTimingJsBridge").contains("onRewardedVideoAvailabilityChanged"));
        assertTrue(log("TTAdSdk").isEmpty());
    }

    @Test
    public void showVideoPlaysTheLoadedVideoOnceAndReportsItsEvents() {
        ActivityController<GlobalAppActivity> controller = Robolectric.buildActivity(GlobalAppActivity.class).setup();
        // One play sends end, reward and close in that order. The next call returns false and adds
        // nothing, since no video is loaded.
        assertTrue(CommonJsTools.showVideo());
        assertEquals(Arrays.asList("cc.onAdtimingPlayEnd()", "cc.onAdtimingDidReceiveReward()", "cc.onAdtimingDidClose()"), js());

        assertFalse(CommonJsTools.showVideo());
        assertEquals(3, js().size());

        // The click raised here reaches the game as onAdtimingDidClick.
        com.adtiming.mediationsdk.h.a_2.click();
        assertEquals("cc.onAdtimingDidClick()", lastJs());

        // Pause and resume are forwarded after init and the first resume.
        controller.pause().resume();
        assertEquals(Arrays.asList("init", "onResume", "onPause", "onResume"), log("AdTiming"));
    }
}
