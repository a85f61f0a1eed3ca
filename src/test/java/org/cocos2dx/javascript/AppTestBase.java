/*
 * Base for the app tests: it resets process-wide statics after each test and reads back what was
 * logged through Robolectric's ShadowLog.
 */
package org.cocos2dx.javascript;

import android.util.Log;

import com.android.billingclient.api.BillingClient;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.javascript.config.TTAdManagerHolder;
import org.cocos2dx.javascript.googlepay.GooglePayManager;
import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Robolectric gives each test a new Application but keeps the classes' statics: the process-wide
 * singletons are cleared after each test, as a new process would have them.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    /**
     * The fields are found by name through reflection, so renaming one of these statics makes this
     * teardown throw NoSuchFieldException. Resetting sInit lets each test see TTAdSdk initialised
     * again. Emptying OWNED_PURCHASES stops purchases owned in one test from showing up in the
     * next.
     */
    @After
    public void clearProcessState() throws Exception {
        set(ApplicationHelper.class, "applicationHelper", null);
        set(GooglePayManager.class, "googlePayManager", null);
        set(TTAdManagerHolder.class, "sInit", false);
        ((List<?>) field(BillingClient.class, "OWNED_PURCHASES").get(null)).clear();
    }

    /** The messages logged under a tag, in order. */
    static List<String> log(String tag) {
        List<String> messages = new ArrayList<>();
        // ShadowLog keeps every entry logged since the test started, so the list comes back in
        // logging order.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    /** The scripts the game was told, in order. */
    static List<String> js() {
        return log("JS");
    }

    static String lastJs() {
        List<String> scripts = js();
        // Returns null, not an exception, when nothing was sent.
        return scripts.isEmpty() ? null : scripts.get(scripts.size() - 1);
    }

    private static void set(Class<?> owner, String name, Object value) throws Exception {
        // A null target makes this write the static field.
        field(owner, name).set(null, value);
    }

    private static Field field(Class<?> owner, String name) throws Exception {
        Field field = owner.getDeclaredField(name);
        // Lets private fields be read and set.
        field.setAccessible(true);
        return field;
    }
}
