/*
 * Checks the download notification item through a subclass whose overridden hook only counts its
 * calls. The item's accessors and its DownloadNotification log are compared with expected values.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;

import android.app.Notification;

import com.ss.android.socialbase.downloader.f.c;
import com.ss.android.socialbase.downloader.notification.a_2;

import java.util.Collections;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The download notification item, through a subclass as a caller writes it. */
public class DownloadNotificationTest extends AppTestBase {

    /**
     * fired counts how often the base class calls the overridden hook.
     */
    static class Item extends a_2 {
        int fired;

        Item(int id, String name) {
            super(id, name);
        }

        @Override
        protected void a(com.ss.android.socialbase.downloader.d.a_2 detail, boolean notify) {
            fired++;
        }
    }

    @Test
    public void itemFollowsItsTaskStatusAndProgressAndPostsOnlyWithAnIdAndANotification() throws Exception {
        Item item = new Item(0, null);
        item.a((c) null);
        assertEquals(0, item.a());
        item.a(new c(7, "game.apk"));
        assertEquals(7, item.a());
        assertEquals("game.apk", item.d());

        // Making the same call twice raises fired only once.
        item.a(2, null, false);
        item.a(2, null, false);
        assertEquals(1, item.fired);
        // After this call the accessors give 50, 100 and 4, and fired reaches 2.
        item.a(50L, 100L);
        assertEquals(50L, item.b());
        assertEquals(100L, item.c());
        assertEquals(4, item.e());
        assertEquals(2, item.fired);

        long firstSeen = item.f();
        // Five milliseconds later, f() still returns the first value.
        Thread.sleep(5);
        assertEquals(firstSeen, item.f());

        Notification notification = new Notification.Builder(RuntimeEnvironment.getApplication(), "downloads").build();
        item.a(notification);
        item.a((Notification) null);
        new Item(0, "other.apk").a(notification);
        // Only the item with id 7 and a non-null notification logs anything.
        assertEquals(Collections.singletonList("id=7 status=4"), log("DownloadNotification"));
    }
}
